/*
 * Exchange screen with three option rows, wired up by ExchangeActivity_ViewBinding. The rl_wechat
 * row opens WechatWithdrawActivity, while rl_flow and rl_ali only show the stay_tuned toast.
 * initData loads nothing.
 */
package com.bean.littleearn.view.activity;

import butterknife.OnClick;

import com.bean.littleearn.R;
import com.bean.littleearn.base.BaseActivity;
import com.dashen.utils.ToastUtils;

public class ExchangeActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void initView() {
        initToolbar(getString(R.string.exchange_title));
    }

    @Override
    protected void initData() {

    }

    /**
     * The handlers are package-private because the binding class calls them directly from the same
     * package.
     */
    @OnClick(R.id.rl_flow)
    void goFlowActivity() {
        ToastUtils.show(this, getString(R.string.stay_tuned));
    }

    @OnClick(R.id.rl_wechat)
    void goWechatActivity() {
        openActivity(WechatWithdrawActivity.class);
    }

    @OnClick(R.id.rl_ali)
    void goAliActivity() {
        ToastUtils.show(this, getString(R.string.stay_tuned));
    }
}
