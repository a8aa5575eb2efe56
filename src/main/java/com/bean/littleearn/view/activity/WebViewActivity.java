/*
 * Opens the address from the "url" extra in a JavaScript-enabled web view titled with the app
 * name. The plain WebViewClient keeps followed links inside the view.
 */
package com.bean.littleearn.view.activity;

import butterknife.BindView;

import com.bean.littleearn.R;
import com.bean.littleearn.base.BaseActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 网页界面，打开启动时传入的地址（"url"）
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        initToolbar(getString(R.string.app_name));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
