/*
 * Logs the user in by first authorizing with WeChat through ShareSDK and then calling the app's
 * LoginContract presenter. A tap on the WeChat icon registers this activity as the platform
 * listener and requests the user's profile. The SDK callbacks store the union id, open id, name
 * and icon in fields and send a message code through UIHandler, which brings the message to
 * handleMessage on the UI thread. There, completion calls presenter.login with the stored fields,
 * while error or cancel hides the loading indicator. When the presenter reports success, the login
 * is saved to preferences, a ResultHolder with code 100 is posted and the screen closes.
 */
package com.bean.littleearn.view.activity;

import android.os.Handler;
import android.os.Message;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bean.littleearn.R;
import com.bean.littleearn.base.BaseActivity;
import com.bean.littleearn.base.ResultHolder;
import com.bean.littleearn.common.b.PresenterFactory;
import com.bean.littleearn.common.network.model.LoginDataBean;
import com.bean.littleearn.common.c.ClickThrottle;
import com.bean.littleearn.common.c.Logger;
import com.bean.littleearn.common.c.SpUtils;
import com.bean.littleearn.mvp.contract.LoginContract;
import com.dashen.utils.ToastUtils;
import com.mob.MobSDK;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements Handler.Callback, PlatformActionListener, LoginContract.LoginView {
    /**
     * These codes are final with constant initializers, which lets them serve as case labels in
     * handleMessage. They must stay distinct from each other so the switch can tell the messages
     * apart.
     */
    private final int msgAuthCancel = 3;
    private final int msgAuthError = 4;
    private final int msgAuthComplete = 5;
    private String userIcon;
    private String unionId;
    private String openId;
    private String userName;
    LoginContract.LoginPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        initToolbar(getString(R.string.login));
    }

    @Override
    protected void initData() {
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        PresenterFactory.createPresenter(this);
    }

    @OnClick(R.id.iv_wechat)
    void wechatLogin() {
        if (ClickThrottle.isFastClick()) return;
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // Without a valid WeChat client, the method shows a toast and returns before showLoading,
        // so no loading indicator is left on screen.
        if (wechat.isClientValid()) {
            ToastUtils.show(this, getString(R.string.login_wechat_reminder));
        } else {
            ToastUtils.show(this, getString(R.string.no_wechat_installed_login));
            return;
        }
        showLoading();
        authorize(wechat);
    }

    private void authorize(Platform plat) {
        // The listener is set before showUser so that the outcome of the request reaches
        // onComplete, onError or onCancel on this activity. onDestroy clears it again.
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
        plat.removeAccount(true);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only the user-info action is handled. The ids are read from the result map under the
        // keys "unionid" and "openid" and cast to String, so a value of another type would throw
        // ClassCastException.
        if (action == Platform.ACTION_USER_INFOR) {
            unionId = (String) res.get("unionid");
            openId = (String) res.get("openid");
            userName = platform.getDb().getUserName();
            userIcon = platform.getDb().getUserIcon();
            // The fields are filled before the message is sent because handleMessage reads them
            // when the message arrives.
            UIHandler.sendEmptyMessage(msgAuthComplete, this);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        UIHandler.sendEmptyMessage(msgAuthError, this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        UIHandler.sendEmptyMessage(msgAuthCancel, this);
    }

    @Override
    public void showLoginSuccess(LoginDataBean loginDataBean) {
        // Saved before the event is posted and app.reloadSession runs, so anything reacting to them can
        // read the new login from preferences.
        SpUtils.put(this, "user_id", loginDataBean.getDdUserId());
        SpUtils.putObject(this, "user_info", loginDataBean);
        EventBus.getDefault().post(new ResultHolder(100, null));
        app.reloadSession();
        finish();
    }

    @Override
    public void showLoginError(Throwable e, String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void setPresenter(LoginContract.LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case msgAuthComplete:
                // Uses the four values stored by onComplete. The loading indicator shown in
                // wechatLogin is not hidden in this branch; only the error and cancel branches
                // hide it.
                presenter.login(userName, userIcon, unionId, openId);
                Logger.debug(getClass().getSimpleName(), "-------MSG_AUTH_COMPLETE--------");
                break;

            case msgAuthError:
                hideLoading();
                Logger.debug(getClass().getSimpleName(), "-------MSG_AUTH_ERROR--------");
                break;

            case msgAuthCancel:
                hideLoading();
                Logger.debug(getClass().getSimpleName(), "-------MSG_AUTH_CANCEL--------");
                break;

            default:
                break;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter must have been set by the time this runs, or the call throws
        // NullPointerException. Clearing the platform listener afterwards leaves the SDK with no
        // reference to this destroyed activity.
        presenter.detach();
        ShareSDK.getPlatform(Wechat.NAME).setPlatformActionListener(null);
    }

    /**
     * Left empty; this screen takes no action when pointer capture changes.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
