/*
 * Shows the user's income summary above a two-tab pager and lets the user share a link by tapping
 * the all-bills text. initView builds the tabs. initData obtains the presenter through
 * PresenterFactory and immediately asks it to load the income, and the result fills four text
 * views in showFindMyIncome. On destroy, the income fragment cache is cleared and the share view
 * is released.
 */
package com.bean.littleearn.view.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bean.littleearn.R;
import com.bean.littleearn.base.BaseActivity;
import com.bean.littleearn.common.b.IncomeFragmentCache;
import com.bean.littleearn.common.b.PresenterFactory;
import com.bean.littleearn.common.network.config.ApiConfig;
import com.bean.littleearn.common.network.model.FindMyInComeBean;
import com.bean.littleearn.mvp.contract.FindMyIncomeContract;
import com.bean.littleearn.view.adapter.TabPagerAdapter;
import com.bean.littleearn.view.ui.ShareView;
import com.flyco.tablayout.SlidingTabLayout;

public class MyIncomeActivity extends BaseActivity implements FindMyIncomeContract.FindMyIncomeView {

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_last_bills)
    TextView tvLastBills;
    @BindView(R.id.tv_exchange_tip)
    TextView tvExchangeTip;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.tv_all_bills)
    TextView tvAllBills;

    private ShareView shareView;
    private FindMyIncomeContract.FindMyIncomePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bills;
    }

    @Override
    protected void initView() {
        initToolbar(getString(R.string.my_income_title));
        initTabs();
    }

    @Override
    protected void initData() {
        PresenterFactory.createPresenter(this);
        showLoading();
        // Called right after createPresenter, so it depends on setPresenter having already filled
        // the presenter field during that call.
        presenter.loadFindMyIncome();
    }

    private void initTabs() {
        String[] titles = {"玩币", "零钱包"};
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), titles);
        mViewPager.setAdapter(adapter);

        // Must come after setAdapter, because the tab layout builds its tabs from the pager's
        // adapter and rejects a pager that has none.
        slidingTabLayout.setViewPager(mViewPager);
    }

    @OnClick(R.id.tv_all_bills)
    void share() {
        // ShareView is built once and reused. Its URL is SHARE_URL followed by the user id, in that
        // order.
        if (shareView == null) {
            shareView = new ShareView(this);
            // Because the view is built only once, a later change to ApiConfig.userId is not
            // reflected in the link until the activity is created again.
            String shareUrl = ApiConfig.ApiPath.SHARE_URL + ApiConfig.userId;
            shareView.setShareInfo("", shareUrl, getString(R.string.share_title), getString(R.string.share_desc));
        }
        shareView.show();
    }

    @Override
    public void showFindMyIncome(FindMyInComeBean findMyInComeBean) {
        // String.valueOf turns the number into text; if an int were passed straight to setText, it
        // would be read as a string resource id.
        tvBalance.setText(String.valueOf(findMyInComeBean.getBalance()));
        tvLastBills.setText(String.valueOf(findMyInComeBean.getYesterdayIncome()));
        // last_exchange is a format string filled with yesterday's gold count and yesterday's
        // income, in that order. all_bills receives the total income already converted to a
        // String.
        tvExchangeTip.setText(getString(R.string.last_exchange, findMyInComeBean.getYesterdayGoldNum(), findMyInComeBean.getYesterdayIncome()));
        tvAllBills.setText(getString(R.string.all_bills, String.valueOf(findMyInComeBean.getIncomeSum())));
    }

    @Override
    public void showFindMyIncomeError(Throwable e, String msg) {

    }

    @Override
    public void setPresenter(FindMyIncomeContract.FindMyIncomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache is reached through getInstance rather than owned by this activity, so it is
        // emptied explicitly here. The share view is released and nulled for the same reason.
        IncomeFragmentCache.getInstance().clear();
        if (shareView != null) {
            shareView.release();
            shareView = null;
        }
    }
}
