/*
 * Main screen in which a bottom CommonTabLayout drives four fragments (home, video, play, mine)
 * stacked in fl_content and shown one at a time through hide/show transactions. onCreate restores
 * or creates the fragments and selects the saved tab. initView registers a download-complete
 * receiver and builds the tabs. initData requests the location permission, offers a login dialog
 * to users who are not logged in, and starts a version check whose result arrives in
 * showVersionUpdate. Reselecting the first tab spins its icon and posts an EventBus event,
 * quitting needs two back presses within two seconds, and onDestroy unregisters the receiver and
 * drops references.
 */
package com.bean.littleearn.view.activity;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bean.littleearn.R;
import com.bean.littleearn.base.BaseActivity;
import com.bean.littleearn.base.ResultHolder;
import com.bean.littleearn.common.a.AppConfig;
import com.bean.littleearn.common.b.FragmentFactory;
import com.bean.littleearn.common.b.PresenterFactory;
import com.bean.littleearn.common.c.AppExitManager;
import com.bean.littleearn.common.c.DeviceInfo;
import com.bean.littleearn.common.network.model.UpdateVersionBean;
import com.bean.littleearn.mvp.contract.UpdateVersionContract;
import com.bean.littleearn.view.broadcast.DownloadReceiver;
import com.bean.littleearn.view.fragment.HomeFragment;
import com.bean.littleearn.view.fragment.MineFragment;
import com.bean.littleearn.view.fragment.PlayFragment;
import com.bean.littleearn.view.fragment.VideoFragment;
import com.bean.littleearn.view.ui.TabEntity;
import com.bean.littleearn.view.ui.UpdateDialog;
import com.dashen.utils.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity implements UpdateVersionContract.UpdateVersionView {

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tl_bar)
    CommonTabLayout mTabLayout;

    /**
     * Tab order must match the fragment positions in switchFragment: 0 home, 1 video, 2 play, 3
     * mine.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Non-null only while the login tip dialog is showing; its dismiss listener sets it back to
     * null.
     */
    private Dialog loginTipDialog;
    private HomeFragment homeFragment;
    private VideoFragment videoFragment;
    private PlayFragment playFragment;
    private MineFragment mineFragment;

    private Animation rotateAnim;
    private ImageView rotateIconView;
    private TextView refreshTabText;
    private DownloadReceiver downloadReceiver;

    /**
     * Starts at 0, so the first back press always comes more than 2000 ms later and only shows the
     * hint toast.
     */
    private long lastBackPressTime = 0;

    /**
     * True while no spin is running; the animation listener flips it, and startRotateAnimation
     * starts a new spin only while it is true.
     */
    private boolean rotateAnimationEnded = true;

    /**
     * Assigned through setPresenter; initData calls checkVersion on it right after
     * PresenterFactory.createPresenter(this), so it must be set by then.
     */
    UpdateVersionContract.UpdateVersionPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initFragments runs after super.onCreate because it calls mTabLayout.setCurrentTab, which
        // needs the bound tab layout.
        super.onCreate(savedInstanceState);
        initFragments(savedInstanceState);
    }

    @Override
    protected void initView() {
        downloadReceiver = new DownloadReceiver();
        // Listens for the system DownloadManager completion broadcast until onDestroy unregisters
        // it. The two calls must stay paired, because unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        initTabs();
    }

    private void initTabs() {
        // Each entry takes a title plus selected and unselected icons; the first tab starts with
        // the refresh title, matching tab 0 being the default selection.
        tabEntities.add(new TabEntity(getString(R.string.home_bottom_tab_1_refresh), R.drawable.refresh_pressed_icon, R.drawable.home_normal_icon));
        tabEntities.add(new TabEntity(getString(R.string.home_bottom_tab_3), R.drawable.video_pressed_icon, R.drawable.video_normal_icon));
        tabEntities.add(new TabEntity(getString(R.string.home_bottom_tab_2), R.drawable.play_pressed_icon, R.drawable.play_normal_icon));
        tabEntities.add(new TabEntity(getString(R.string.home_bottom_tab_4), R.drawable.user_pressed_icon, R.drawable.user_normal_icon));
        mTabLayout.setTabData(tabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchFragment(position);

                // Only tab 0's title changes, so its view is fetched once and cached.
                if (refreshTabText == null) {
                    refreshTabText = mTabLayout.getTitleView(0);
                }
                // Tab 0 shows the refresh label while it is selected and its normal label
                // otherwise, e.g. selecting tab 3 switches it to home_bottom_tab_1.
                if (position == 0) {
                    refreshTabText.setText(getString(R.string.home_bottom_tab_1_refresh));
                } else {
                    refreshTabText.setText(getString(R.string.home_bottom_tab_1));
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Tapping the already-selected first tab starts the spin and the event;
                // reselecting any other tab does nothing.
                if (position == 0) {
                    startRotateAnimation();
                }
            }
        });
    }

    private void startRotateAnimation() {
        // The animation, its listener and the icon view are set up on the first reselect only and
        // reused afterwards.
        if (rotateAnim == null) {
            rotateAnim = AnimationUtils.loadAnimation(this, R.anim.roate_anim);
            rotateAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    rotateAnimationEnded = false;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rotateAnimationEnded = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            rotateIconView = mTabLayout.getIconView(0);
        }
        // A reselect during a running spin is ignored, so the animation does not restart and no
        // second event is posted.
        if (rotateAnimationEnded) {
            rotateIconView.startAnimation(rotateAnim);
            // Posts a ResultHolder with code 104 and no payload on the default EventBus, where any
            // subscriber for ResultHolder receives it.
            EventBus.getDefault().post(new ResultHolder(104, null));
        }
    }

    /**
     * Builds one transaction that shows the chosen fragment and hides the other three; a position
     * outside 0 to 3 commits an empty transaction and leaves visibility unchanged.
     */
    private void switchFragment(int position) {
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                mTransaction.show(homeFragment);
                mTransaction.hide(videoFragment);
                mTransaction.hide(playFragment);
                mTransaction.hide(mineFragment);
                break;
            case 1:
                mTransaction.hide(homeFragment);
                mTransaction.show(videoFragment);
                mTransaction.hide(playFragment);
                mTransaction.hide(mineFragment);
                break;
            case 2:
                mTransaction.hide(homeFragment);
                mTransaction.hide(videoFragment);
                mTransaction.show(playFragment);
                mTransaction.hide(mineFragment);
                break;
            case 3:
                mTransaction.hide(homeFragment);
                mTransaction.hide(videoFragment);
                mTransaction.hide(playFragment);
                mTransaction.show(mineFragment);
                break;
        }
        // commitAllowingStateLoss avoids the IllegalStateException that a plain commit throws
        // after onSaveInstanceState, at the cost of losing this change if the state is later
        // restored.
        mTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mTabLayout != null) {
            // Saves the current tab so initFragments can reopen it after recreation, e.g. tab 2
            // saved here leads to switchFragment(2) and setCurrentTab(2) on restore.
            outState.putInt(AppConfig.homeTabPositionKey, mTabLayout.getCurrentTab());
        }
    }

    @Override
    protected void initData() {
        // The permission check for showLocation. Results come back through
        // onRequestPermissionsResult.
        HomeActivityPermissions.showLocationWithCheck(this);
        // Users who are not logged in see the login tip dialog; logged-in users skip it.
        if (!app.isLoggedIn()) {
            showLoginTipDialog();
        }
        PresenterFactory.createPresenter(this);
        presenter.checkVersion();
    }

    private void showLoginTipDialog() {
        // Inflated without a parent, so the root layout attributes of dialog_login_tip are not
        // applied.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_login_tip, null);
        // Both buttons go to this activity's onClick, which tells them apart by view id.
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        contentView.findViewById(R.id.tv_submit).setOnClickListener(this);
        loginTipDialog = new Dialog(this, R.style.dialog);
        loginTipDialog.show();
        loginTipDialog.setContentView(contentView);
        // A tap outside the dialog also dismisses it and runs the same dismiss listener as the
        // buttons.
        loginTipDialog.setCanceledOnTouchOutside(true);
        loginTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Clearing the field lets onClick and onDestroy skip a dialog that is already
                // gone.
                loginTipDialog = null;
            }
        });
    }

    private void initFragments(Bundle savedInstanceState) {
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        // Defaults to tab 0 on a fresh start; a restored state without the key also reads 0.
        int position = 0;
        // After recreation the FragmentManager has already re-added the old fragments, so they are
        // looked up by the tags used below. Adding them again would stack duplicates in
        // fl_content.
        if (savedInstanceState != null) {
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("homeFragment");
            videoFragment = (VideoFragment) getSupportFragmentManager().findFragmentByTag("videoFragment");
            playFragment = (PlayFragment) getSupportFragmentManager().findFragmentByTag("playFragment");
            mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mineFragment");

            position = savedInstanceState.getInt(AppConfig.homeTabPositionKey);
        } else {
            // The fragments for positions 0 to 3 come from FragmentFactory and are added under
            // fixed tags, which the restore branch searches for.
            homeFragment = (HomeFragment) FragmentFactory.getInstance().getFragment(0);
            videoFragment = (VideoFragment) FragmentFactory.getInstance().getFragment(1);
            playFragment = (PlayFragment) FragmentFactory.getInstance().getFragment(2);
            mineFragment = (MineFragment) FragmentFactory.getInstance().getFragment(3);

            mTransaction.add(R.id.fl_content, homeFragment, "homeFragment");
            mTransaction.add(R.id.fl_content, videoFragment, "videoFragment");
            mTransaction.add(R.id.fl_content, playFragment, "playFragment");
            mTransaction.add(R.id.fl_content, mineFragment, "mineFragment");
        }
        // The add transaction is committed first; switchFragment then builds its own show/hide
        // transaction for the chosen position.
        mTransaction.commitAllowingStateLoss();
        switchFragment(position);
        // Keeps the tab bar's selection in step with the fragment just shown.
        mTabLayout.setCurrentTab(position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press is always consumed by returning true, while other keys get the default
        // handling.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The play fragment gets the back press first, but only while it exists and is
            // visible; if it reports the press as handled, nothing else happens. isHidden is
            // checked first, so handleBackPressed is not called on a hidden play tab.
            if (playFragment == null || playFragment.isHidden() || !playFragment.handleBackPressed()) {
                // Example: a press at 0 ms shows the toast, a second at 1500 ms exits, but a
                // second at 2500 ms shows the toast again and restarts the 2000 ms window.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    ToastUtils.show(getApplicationContext(), R.string.main_text_twice);
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    // All tracked activities are finished before System.exit(0) ends the process.
                    AppExitManager.getInstance().finishAllActivities();
                    System.exit(0);
                }
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void releaseViews() {
        // Runs last in onDestroy; tabEntities is null afterwards, so initTabs must not run again
        // on this instance.
        tabEntities.clear();
        tabEntities = null;
        rotateAnim = null;
        rotateIconView = null;
        refreshTabText = null;
        homeFragment = null;
        playFragment = null;
        videoFragment = null;
        mineFragment = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls clear on the FragmentFactory singleton that supplied the fragments in
        // initFragments.
        FragmentFactory.getInstance().clear();
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(downloadReceiver);
        // Dismisses a dialog that is still open so it does not outlive the activity's window.
        if (loginTipDialog != null) {
            loginTipDialog.dismiss();
        }
        releaseViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // Base handling runs first; the cases below cover only the two buttons of the login tip
        // dialog.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_close:
                if (loginTipDialog != null) {
                    loginTipDialog.dismiss();
                }
                break;
            case R.id.tv_submit:
                if (loginTipDialog != null) {
                    loginTipDialog.dismiss();
                }
                // The dialog is dismissed before LoginActivity opens, so it is closed when the
                // user comes back.
                openActivity(LoginActivity.class);
                break;
        }
    }

    // ----------------Permissions--------------------------------
    void showLocation() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code and results to HomeActivityPermissions, whose check in initData
        // started the request.
        HomeActivityPermissions.onLocationPermissionResult(this, requestCode, grantResults);
    }

    // ----------------Permissions END----------------------------
    @Override
    public void showVersionUpdate(UpdateVersionBean version) {
        // Only a strictly higher server version number shows the dialog, e.g. server 12 against
        // installed 11 shows it, while 11 against 11 does not.
        if (version.getVersionNum() > DeviceInfo.getVersionCode()) {
            UpdateDialog updateDialog = new UpdateDialog(this, version);
            updateDialog.show();
        }
    }

    @Override
    public void setPresenter(UpdateVersionContract.UpdateVersionPresenter presenter) {
        // Stores the presenter that initData calls checkVersion on.
        this.presenter = presenter;
    }
}
