// Stand-in for ezy LoadingLayout (library not served here): shows one of content / loading / empty / error.
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    private View content;
    private View loading;
    private View empty;
    private View error;
    private ImageView errorImage;
    private OnClickListener retryListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The state views are built only here, so in this stub a LoadingLayout created in code
        // changes nothing on any show call. ezy LoadingLayout inflates each state view when it is
        // first shown.
        content = getChildCount() > 0 ? getChildAt(0) : null;
        Context context = getContext();

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setTag("loading");
        loading = progressBar;
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView emptyText = new TextView(context);
        emptyText.setText("暂无数据");
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setTag("empty");
        empty = emptyText;
        addView(empty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout errorLayout = new LinearLayout(context);
        errorLayout.setOrientation(LinearLayout.VERTICAL);
        errorLayout.setGravity(Gravity.CENTER);
        errorLayout.setTag("error");
        errorImage = new ImageView(context);
        errorLayout.addView(errorImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView errorText = new TextView(context);
        errorText.setText("加载失败，点击重试");
        errorLayout.addView(errorText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        errorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) retryListener.onClick(v);
            }
        });
        error = errorLayout;
        addView(error, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        show(content);
    }

    /** Sets the error view's image. */
    public void setErrorImage(int resId) {
        if (errorImage != null) errorImage.setImageResource(resId);
    }

    /** Sets what a tap on the error view does. */
    public void setRetryListener(OnClickListener listener) {
        retryListener = listener;
    }

    /** Shows the loading view. */
    public void showLoading() {
        show(loading);
    }

    /** Shows the empty view. */
    public void showEmpty() {
        show(empty);
    }

    /** Shows the error view. */
    public void showError() {
        show(error);
    }

    /** Shows the content. */
    public void showContent() {
        show(content);
    }

    private void show(View target) {
        View[] all = {content, loading, empty, error};
        for (View v : all) {
            if (v != null) v.setVisibility(v == target ? VISIBLE : GONE);
        }
    }
}
