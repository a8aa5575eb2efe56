/*
 * Shows the signed-in user's profile (avatar, nickname, coin total and wallet balance) or a
 * signed-out placeholder, and routes the menu rows to their screens. The profile comes either from
 * the "user_info" object stored through SpUtils or from a re-login request made through the
 * presenter, which answers in showReLoginSuccess. EventBus ResultHolder events and the fragment
 * becoming visible again both refresh the figures. Click handlers share one pattern: ignore rapid
 * repeats through ClickThrottle, then open the target screen if logged in or LoginActivity if not.
 * The EventBus registration made in initView is released in onDestroy.
 */
package com.bean.littleearn.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bean.littleearn.R;
import com.bean.littleearn.base.BaseFragment;
import com.bean.littleearn.common.b.PresenterFactory;
import com.bean.littleearn.common.c.ClickThrottle;
import com.bean.littleearn.common.c.SpUtils;
import com.bean.littleearn.common.network.config.ApiConfig;
import com.bean.littleearn.common.network.model.LoginDataBean;
import com.bean.littleearn.mvp.contract.ReLoginContract;
import com.bean.littleearn.base.ResultHolder;
import com.bean.littleearn.view.activity.ExchangeActivity;
import com.bean.littleearn.view.activity.InputInviteCodeActivity;
import com.bean.littleearn.view.activity.LoginActivity;
import com.bean.littleearn.view.activity.MyIncomeActivity;
import com.bean.littleearn.view.ui.ShareView;
import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人主页
 */
public class MineFragment extends BaseFragment implements ReLoginContract.ReLoginView {

    /**
     * The view fields below are filled by MineFragment_ViewBinding and set back to null when it
     * unbinds, so they are only usable while the view exists.
     */
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_currency)
    TextView tvCurrency;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_sign_out)
    TextView tvSignOut;

    /**
     * Created on the first share click while logged in, dismissed whenever the fragment is hidden,
     * and dropped in onDestroy.
     */
    private ShareView shareView;

    /**
     * Assigned only in setPresenter. refreshData and onHiddenChanged call reLogin on it without a
     * null check.
     */
    private ReLoginContract.ReLoginPresenter presenter;

    /**
     * Profile last shown. It comes from stored "user_info" in initData and refreshData, or from
     * the server result in showReLoginSuccess.
     */
    private LoginDataBean loginData;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        // Registers once per initView call. A second register of the same instance without the
        // unregister in onDestroy would make EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        PresenterFactory.createPresenter(this);
        if (app.isLoggedIn()) {
            // showLoggedInState dereferences loginData, so the stored "user_info" object must be
            // present whenever isLoggedIn is true.
            loginData = SpUtils.getObject(getContext(), "user_info", LoginDataBean.class);
            showLoggedInState();
        } else {
            //未登录

            showLoggedOutState();
        }
    }

    /**
     * 未登录或登出状态
     */
    private void showLoggedOutState() {
        tvSignOut.setVisibility(View.INVISIBLE);
        // Both counters are formatted with 0, so a signed-out user sees the same layout as a
        // signed-in one, with zero values.
        tvCurrency.setText(getString(R.string.currency, 0));
        tvMoney.setText(getString(R.string.wallet_money, 0));
        tvName.setText(getString(R.string.please_login));
        Glide.with(this)
                .load(R.drawable.default_head)
                .bitmapTransform(new CropCircleTransformation(getContext()))
                .into(ivHead);
    }

    private void showLoggedInState() {
        tvSignOut.setVisibility(View.VISIBLE);
        tvCurrency.setText(getString(R.string.currency, loginData.getGoldSum()));
        tvMoney.setText(getString(R.string.wallet_money, loginData.getBalance()));
        Glide.with(this)
                .load(loginData.getIconUrl())
                .bitmapTransform(new CropCircleTransformation(getContext()))
                .into(ivHead);
        tvName.setText(loginData.getNickname());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(ResultHolder holder) {
        // Runs on the main thread, so it may update views directly. Code 100 rereads the stored
        // profile with no network call. Codes 101 and 103 ask the server again, and the answer
        // arrives in showReLoginSuccess. Any other code is ignored.
        if (holder.getCode() == 100) {
            loginData = SpUtils.getObject(getContext(), "user_info", LoginDataBean.class);
            showLoggedInState();
        } else if (holder.getCode() == 101 || holder.getCode() == 103) {
            presenter.reLogin();
        }
    }

    @OnClick(R.id.rl_share)
    void goShareActivity() {
        // A rapid repeat click is dropped here, before any login check, so it opens neither the
        // share view nor the login screen.
        if (!ClickThrottle.isFastClick()) {
            if (app.isLoggedIn()) {
                // ShareView is built once and reused. Its share info is fixed at creation, so
                // later changes to ApiConfig.userId do not reach this instance.
                if (shareView == null) {
                    shareView = new ShareView(getContext());
                    // The link is SHARE_URL with the current user id appended, for example
                    // SHARE_URL + "42" when userId is 42. Title and description come from string
                    // resources.
                    shareView.setShareInfo("", ApiConfig.ApiPath.SHARE_URL + ApiConfig.userId,getString(R.string.share_title),getString(R.string.share_desc));
                }
                shareView.show();
            } else {
                openActivity(LoginActivity.class);
            }
        }
    }

    //去登录
    @OnClick({R.id.iv_head, R.id.tv_name})
    void goLogin() {
        // When already logged in, a tap on the avatar or name does nothing.
        if (!ClickThrottle.isFastClick()) {
            if (!app.isLoggedIn()) {
                openActivity(LoginActivity.class);
            }
        }
    }

    @OnClick(R.id.rl_bind)
    void goCommentsActivity() {
        if (!ClickThrottle.isFastClick()) {
            if (!app.isLoggedIn()){
                openActivity(LoginActivity.class);
            }

        }
    }

    @OnClick(R.id.rl_invite)
    void goInviteActivity() {
        if (!ClickThrottle.isFastClick()) {
            if (app.isLoggedIn()) {
                openActivity(InputInviteCodeActivity.class);
            } else {
                openActivity(LoginActivity.class);
            }
        }
    }

    @OnClick(R.id.rl_exchange)
    void goExchangeActivity() {
        if (!ClickThrottle.isFastClick()) {
            if (app.isLoggedIn()) {
                openActivity(ExchangeActivity.class);
            } else {
                openActivity(LoginActivity.class);
            }
        }
    }

    @OnClick(R.id.rl_bills)
    void goBillsActivity() {
        if (!ClickThrottle.isFastClick()) {
            if (app.isLoggedIn()) {
                openActivity(MyIncomeActivity.class);
            } else {
                openActivity(LoginActivity.class);
            }
        }
    }

    //点击退出当前登录账号
    @OnClick(R.id.tv_sign_out)
    void signOut() {
        if (!ClickThrottle.isFastClick()) {
            // Session and stored user info are cleared before the views are reset. loginData keeps
            // the old object until the next login refresh replaces it.
            app.logout();
            showLoggedOutState();
        }
    }

    @Override
    public void onDestroy() {
        // The share view reference and the EventBus subscription are released only here, so events
        // keep reaching this fragment while it is merely hidden.
        super.onDestroy();
        shareView = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding closes an open share view. Becoming visible while logged in triggers a server
        // re-login so the balance and coin figures are current.
        if (hidden) {
            //界面切换为其他界面
            if (shareView != null) {
                shareView.dismiss();
            }
        } else {
            //切换回本界面
            if (app.isLoggedIn()) {
                presenter.reLogin();
            }
        }
    }

    @Override
    public void showReLoginSuccess(LoginDataBean loginData) {
        // Replaces the shown profile with the server result. Nothing here writes it back to
        // SpUtils, so refreshData with code 100 still reads the stored copy.
        this.loginData = loginData;
        showLoggedInState();
    }

    @Override
    public void showReLoginError(Throwable t, String s) {

    }


    @Override
    public void setPresenter(ReLoginContract.ReLoginPresenter presenter) {
        this.presenter = presenter;
    }
}
