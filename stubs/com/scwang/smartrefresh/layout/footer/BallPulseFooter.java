// Stand-in for SmartRefreshLayout's BallPulseFooter (library not served here): a small bar with a ProgressBar.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BallPulseFooter extends FrameLayout {
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public BallPulseFooter(Context context) {
        super(context);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        int pad = size / 2;
        setPadding(0, pad, 0, pad);
        addView(new ProgressBar(context), new LayoutParams(size, size, Gravity.CENTER));
    }

    /** Sets the spinner style; returns this footer. */
    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        // Stored but never applied in this stub, unlike SmartRefreshLayout's footer.
        spinnerStyle = style;
        return this;
    }
}
