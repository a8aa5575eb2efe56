/*
 * Shows the page at ApiConfig.PLAY_URL in a WebView bound from the layout. initView turns on
 * JavaScript and sets a plain WebViewClient, initData loads the page, and the host can send the
 * back key through handleBackPressed.
 */
package com.bean.littleearn.view.fragment;

import butterknife.BindView;

import com.bean.littleearn.R;
import com.bean.littleearn.base.BaseFragment;
import com.bean.littleearn.common.network.config.ApiConfig;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 游戏页：在X5 WebView里打开游戏页面
 */
public class PlayFragment extends BaseFragment {

    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play;
    }

    @Override
    protected void initView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(ApiConfig.PLAY_URL);
    }

    /**
     * 页面能后退时先后退，返回是否处理了返回键
     */
    public boolean handleBackPressed() {
        // The null check covers calls made before the view is bound. Returning false lets the host
        // handle the back key itself.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }
}
