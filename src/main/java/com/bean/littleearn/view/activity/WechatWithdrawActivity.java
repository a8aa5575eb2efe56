/*
 * Offers a fixed grid of withdrawal amounts and sends the tapped one to a ModifyContract
 * presenter. On success it posts a ResultHolder with code 103 and closes. initView sets up a
 * two-column grid and the adapter, and initData creates the presenter and fills the amount list.
 * The click listener indexes the same list that was handed to the adapter, so a cell's position
 * matches the amount it shows.
 */
package com.bean.littleearn.view.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bean.littleearn.R;
import com.bean.littleearn.base.BaseActivity;
import com.bean.littleearn.base.ResultHolder;
import com.bean.littleearn.common.b.PresenterFactory;
import com.bean.littleearn.common.c.DeviceInfo;
import com.bean.littleearn.mvp.contract.ModifyContract;
import com.bean.littleearn.view.adapter.WithdrawItemAdapter;
import com.bean.littleearn.view.adapter.base.AdapterListeners;
import com.bean.littleearn.view.ui.GridSpacingItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class WechatWithdrawActivity extends BaseActivity implements ModifyContract.ModifyView {

    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;

    ModifyContract.ModifyPresenter presenter;
    private ArrayList<Integer> amounts;
    private WithdrawItemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        initToolbar("我要提现");

        // The decoration also receives 2, together with a 10 dp spacing converted to pixels by
        // DeviceInfo.dp2px, so the two values should be changed together.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(DeviceInfo.dp2px(this, 10.0F), 2);
        mRecyclerView.addItemDecoration(decoration);

        adapter = new WithdrawItemAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes amounts, so a tap on the third cell sends 80 to modifyInfo.
                WechatWithdrawActivity.this.presenter.modifyInfo(amounts.get(position));
            }
        });
    }

    @Override
    protected void initData() {
        PresenterFactory.createPresenter(this);

        // The four amounts, 30, 50, 80 and 100, appear in this display order, and
        // notifyDataSetChanged redraws the grid once they are set.
        amounts = new ArrayList<>();
        amounts.add(30);
        amounts.add(50);
        amounts.add(80);
        amounts.add(100);
        adapter.setData(amounts);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showModifySuccess() {
        // Code 103 on the default EventBus lets listeners elsewhere react to the withdrawal before
        // this screen closes.
        EventBus.getDefault().post(new ResultHolder(103, null));
        finish();
    }

    @Override
    public void showModifyError(Throwable e, String msg) {

    }

    @Override
    public void setPresenter(ModifyContract.ModifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter must have been set during initData, or this call throws NullPointerException.
        presenter.detach();
    }
}
