/*
 * Base class for the app's fragments. It inflates the subclass layout, then binds views in
 * onViewCreated and runs initView and initData. It re-applies the hidden or shown state saved by
 * onSaveInstanceState when the fragment is recreated. It runs lazyLoad once, on first visibility,
 * from either onActivityCreated or setUserVisibleHint, guarded by the firstVisible flag. It
 * reports page start and end to analytics on resume and pause, and hides its loading dialog on
 * stop.
 */
package com.bean.littleearn.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talmetec.agent.AnalyticsAgent;
import com.bean.littleearn.MyApp;
import com.bean.littleearn.R;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment implements View.OnClickListener {

    private View rootView;
    public MyApp app;
    /**
     * activity is set by onAttach through a cast, so the host activity must extend BaseActivity,
     * or attaching throws a ClassCastException.
     */
    protected BaseActivity activity;
    private AlertDialog loadingDialog;

    /**
     * firstVisible stays true until dispatchLazyLoad consumes it. resetLazyLoad sets it back to
     * true.
     */
    private boolean firstVisible = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (MyApp) getActivity().getApplication();
        // After recreation the saved hidden flag is re-applied, so a fragment hidden before the
        // state save is not shown again. commitAllowingStateLoss avoids an exception if the state
        // has already been saved.
        if (savedInstanceState != null) {
            // 重建前是否已经隐藏界面
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commitAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), getLayoutId(), null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound against the view passed in, which is the rootView returned from
        // onCreateView.
        ButterKnife.bind(this, view);
        initView();
        initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This covers a fragment that is already visible when its activity is created. An earlier
        // setUserVisibleHint call would have failed the isVisible check, because the view did not
        // yet exist.
        if (getUserVisibleHint()) {
            dispatchLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // onVisible runs every time the fragment becomes visible, but lazyLoad runs only on the
        // first visibility, for example the first swipe to a page.
        if (isVisibleToUser && isVisible()) {
            dispatchLazyLoad();
            onVisible();
        }
    }

    /**
     * 懒加载：Fragment第一次对用户可见时才加载数据，之后不再重复加载
     */
    private final void dispatchLazyLoad() {
        if (firstVisible) {
            // The flag is cleared before lazyLoad is called, so a nested call to dispatchLazyLoad
            // during loading cannot load a second time.
            firstVisible = false;
            lazyLoad();
        }
    }

    /**
     * Fragment对用户可见时调用
     */
    public void onVisible() {
    }

    /**
     * 重置懒加载标志，下次可见时重新加载
     */
    public void resetLazyLoad() {
        firstVisible = true;
    }

    /**
     * 加载界面数据
     */
    public void lazyLoad() {
    }

    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The hidden flag saved here is the value that onCreate reads back after recreation.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    protected abstract void initView();

    public abstract int getLayoutId();

    protected abstract void initData();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
    }

    protected void openActivityWithBundle(Class<?> cls, Bundle bundleInfo) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundleInfo);
        startActivity(intent);
    }

    protected void openActivity(Class<?> cls) {
        startActivity(new Intent(activity, cls));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start sent here pairs with the page end in onPause, and both use the subclass's
        // simple name.
        AnalyticsAgent.onPageStart(this.getClass().getSimpleName());
    }

    public void showLoading() {
        // Failures while building the dialog, for example after the fragment has lost its
        // activity, are printed instead of thrown.
        try {
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
                loadingDialog = new AlertDialog.Builder(getActivity(), R.style.dialog).setView(contentView).show();
                loadingDialog.setCancelable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void hideLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // The loading dialog is hidden whenever the fragment stops, so it never stays on screen
        // behind another page.
        hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean isActive() {
        // Unlike BaseActivity, this class counts as active only while it is added to an activity.
        return isAdded();
    }

}
