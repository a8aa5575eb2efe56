/*
 * Base class for the app's screens. onCreate locks portrait, registers the activity with
 * AppExitManager, sets the subclass layout, binds views with ButterKnife, then calls initView and
 * initData in that order. Each onResume builds and registers a new connectivity receiver, and the
 * matching onPause unregisters it. The receiver reports back through onNetChange, which stores the
 * latest value in netState. The class also supplies toolbar wiring, a loading dialog, and a
 * lifecycle transformer, with signatures that match the BaseView methods.
 */
package com.bean.littleearn.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talmetec.agent.AnalyticsAgent;
import com.bean.littleearn.MyApp;
import com.bean.littleearn.R;
import com.bean.littleearn.common.c.AppExitManager;
import com.bean.littleearn.common.c.Logger;
import com.bean.littleearn.view.broadcast.NetBroadcastReceiver;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * The class implements NetworkListener because registerNetReceiver passes this to the receiver, so
 * connectivity callbacks land in onNetChange.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements View.OnClickListener, NetBroadcastReceiver.NetworkListener {


    /**
     * 全局app
     */
    public MyApp app;

    /**
     * Toolbar布局
     */
    public RelativeLayout toolbarLayout;
    /**
     * The toolbar view fields stay null until initToolbar runs, so a subclass must call
     * initToolbar before it touches any of them.
     */
    public ImageView backButton;
    public TextView titleView;
    public TextView rightTextView;
    public TextView leftTextView;
    public ImageView rightImageView;
    public ImageView rightImageView2;

    /**
     * 记录网络状态
     */
    public int netState;
    /**
     * 网络广播
     */
    private NetBroadcastReceiver netReceiver;
    private AlertDialog progressDialog;
    /**
     * loadingDialog is created lazily by showLoading and replaced by a new instance whenever the
     * old one is no longer showing.
     */
    private AlertDialog loadingDialog;

    /**
     * Description:返回布局文件的ID
     */
    protected abstract int getLayoutId();

    /**
     * Description:初始化组件
     */
    protected abstract void initView();

    /**
     * Description:初始化数据
     */
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is fixed before the content is set, so the layout is inflated for
        // portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        app = (MyApp) getApplication();
        AppExitManager.getInstance().addActivity(this);
        // setContentView must run before ButterKnife.bind, because binding looks its views up in
        // the inflated layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // initView runs before initData, so data loading can rely on views that are already bound
        // and set up.
        initView();
        initData();
        Logger.error(getClass().getSimpleName(), "======================onCreate============================" + getClass().getSimpleName());
    }

    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        // Streams composed with this transformer stop when the activity reaches its DESTROY event.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    // 注册网络广播接收者
    public void registerNetReceiver() {
        // A new receiver is built on each call, so onPause must have unregistered the previous one
        // before the next onResume registers again.
        netReceiver = new NetBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netReceiver, filter);
    }

    /**
     * 初始化通用toolbar
     *
     * @param title toolbar标题
     */
    public void initToolbar(String title) {
        // The layout must contain every toolbar id. A missing one makes findViewById return null,
        // and the setOnClickListener call below then throws a NullPointerException.
        toolbarLayout = (RelativeLayout) this.findViewById(R.id.rl_toolbar);
        backButton = (ImageView) this.findViewById(R.id.iv_back);
        titleView = (TextView) this.findViewById(R.id.tv_title);
        rightTextView = (TextView) this.findViewById(R.id.tv_right);
        leftTextView = (TextView) this.findViewById(R.id.tv_lift);
        rightImageView = (ImageView) this.findViewById(R.id.iv_right);
        rightImageView2 = (ImageView) this.findViewById(R.id.iv_right2);
        // All five toolbar views route clicks to onClick. The base class handles only iv_back, so
        // a subclass that overrides onClick must call super to keep the back behaviour.
        backButton.setOnClickListener(this);
        leftTextView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        rightImageView.setOnClickListener(this);
        rightImageView2.setOnClickListener(this);
        titleView.setText(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.error(getClass().getSimpleName(), "======================onResume============================" + getClass().getSimpleName());
        AnalyticsAgent.onResume(this);
        // Registering here pairs with the unregister in onPause, so the receiver is only active
        // while the activity is in the foreground.
        registerNetReceiver();
    }

    /**
     * 打开指定界面 执行给定的动画
     *
     * @param mClass 指定的class
     */
    public void openActivity(Class<?> mClass) {
        startActivity(new Intent(this, mClass));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. Closing goes through AppExitManager and plays the
        // reverse of the slide animation used by openActivity.
        AppExitManager.getInstance().finishActivity(this);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsAgent.onPause(this);
        Logger.error(getClass().getSimpleName(), "======================onPause============================" + getClass().getSimpleName());
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view holds focus, and then there is no window token to
        // hide the keyboard from.
        if (this.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        // netReceiver is set only by registerNetReceiver, so this line needs onResume to have run
        // first, or it throws a NullPointerException.
        netReceiver.unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Dismissing here keeps the loading dialog window from outliving the destroyed activity.
        hideLoading();
        Logger.error(getClass().getSimpleName(), "======================onDestroy============================" + getClass().getSimpleName());
        AppExitManager.getInstance().removeActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                AppExitManager.getInstance().finishActivity(this);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        this.netState = netMobile;
    }

    public void showLoading() {
        // A new dialog is built only when none is showing, so repeated calls never stack dialogs
        // on top of each other.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            View contentView = getLayoutInflater().inflate(R.layout.loading_dialog, null);
            loadingDialog = new AlertDialog.Builder(this, R.style.dialog).setView(contentView).show();
            loadingDialog.setCancelable(true);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            // dismiss keeps the reference. The next showLoading sees the dialog is not showing and
            // builds a fresh one.
            loadingDialog.dismiss();
        }
    }

    public boolean isActive() {
        // isActive turns false as soon as finish has been called, even before onDestroy runs.
        return !isFinishing();
    }
}
