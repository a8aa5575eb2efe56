/*
 * Shows a feed item's page in a web view and, for a signed-in user, asks the presenter for the
 * reading reward. It shows a toast with the gold amount only when the result is positive. The item
 * comes from the "data" extra and the page loaded is its clkurl. The presenter is assigned only
 * through setPresenter and is detached in onDestroy.
 */
package com.bean.littleearn.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bean.littleearn.R;
import com.bean.littleearn.base.BaseActivity;
import com.bean.littleearn.common.b.PresenterFactory;
import com.bean.littleearn.common.network.model.HomeItemBean;
import com.bean.littleearn.mvp.contract.SmsCodeContract;
import com.dashen.utils.ToastUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 新闻详情：打开条目页面，登录时领取阅读奖励
 */
public class NewsDetailActivity extends BaseActivity implements SmsCodeContract.SmsCodeView {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.pb)
    ProgressBar progressBar;

    SmsCodeContract.SmsCodePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initView() {
        initToolbar(getString(R.string.news_detail_title));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to an
        // outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and reappears when a later load reports less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        PresenterFactory.createPresenter(this);
        // The intent must carry a HomeItemBean under "data"; without it, item is null and
        // getClkurl throws.
        HomeItemBean item = (HomeItemBean) getIntent().getSerializableExtra("data");
        mWebView.loadUrl(item.getClkurl());
        // 阅读奖励，点击类型1
        if (app.isLoggedIn()) {
            // Click type 1 is the reading reward. A missing crid extra passes null.
            presenter.sendSmsCode(1, item.getId(), getIntent().getStringExtra("crid"));
        }
    }

    @Override
    public void showSmsCodeResult(Integer gold) {
        if (gold != null && gold > 0) {
            ToastUtils.show(this, getString(R.string.gold_toast, gold));
        }
    }

    @Override
    public void setPresenter(SmsCodeContract.SmsCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }
}
