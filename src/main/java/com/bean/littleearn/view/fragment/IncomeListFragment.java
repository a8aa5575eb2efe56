/*
 * Shows one of two income lists, chosen by the int "mArgument". 0 uses MyIncomeListAdapter, fed by
 * loadIncomeDetail and showClickResList; any other value uses UserIncomeListAdapter, fed by
 * loadIncomeSummary and showIncomeList. initView builds the list and the retry handler, then
 * initData obtains the presenter and loads. Results arrive through the IncomeView callbacks, which
 * switch the LoadingLayout between content, empty and error. Both modes show a footer tip row
 * below the entries.
 */
package com.bean.littleearn.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bean.littleearn.R;
import com.bean.littleearn.base.BaseFragment;
import com.bean.littleearn.common.b.PresenterFactory;
import com.bean.littleearn.common.c.DeviceInfo;
import com.bean.littleearn.common.network.model.FindMyInComeBean;
import com.bean.littleearn.common.network.model.UserIncomeItemBean;
import com.bean.littleearn.mvp.contract.IncomeContract;
import com.bean.littleearn.view.adapter.BaseRecycleAdapter;
import com.bean.littleearn.view.adapter.MyIncomeListAdapter;
import com.bean.littleearn.view.adapter.UserIncomeListAdapter;
import com.bean.littleearn.view.ui.ListDividerDecoration;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;

public class IncomeListFragment extends BaseFragment implements IncomeContract.IncomeView {


    @BindView(R.id.rv_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;

    private int incomeType;
    private IncomeContract.IncomePresenter presenter;
    private BaseRecycleAdapter adapter;
    /**
     * Only the list for the chosen incomeType is created and the other stays null, so each show
     * callback works only in its matching mode.
     */
    private ArrayList<FindMyInComeBean.UserClickResListBean> myIncomeItems;
    private ArrayList<UserIncomeItemBean> userIncomeItems;

    public static IncomeListFragment newInstance(int type) {
        IncomeListFragment fragment = new IncomeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mArgument", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing key reads as 0 and selects the MyIncomeListAdapter mode.
        incomeType = bundle.getInt("mArgument");
    }

    @Override
    protected void initView() {
        initRecyclerView();
        initLoadLayout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bills;
    }

    @Override
    protected void initData() {
        PresenterFactory.createPresenter(this);
        // loadData calls the presenter without a check, so setPresenter must have been called by
        // the time createPresenter returns.
        loadData();

    }


    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        ListDividerDecoration itemDecoration = new ListDividerDecoration(getContext(), LinearLayout.VERTICAL);

        itemDecoration.setDivider(getResources().getDrawable(R.drawable.focus_line));
        itemDecoration.setInsets(DeviceInfo.dp2px(getContext(), 11.f), DeviceInfo.dp2px(getContext(), 11.f));
        mRecyclerView.addItemDecoration(itemDecoration);
        // The same incomeType test picks the request in loadData, keeping adapter, list and
        // callback in step.
        if (incomeType == 0) {
            adapter = new MyIncomeListAdapter();
            myIncomeItems = new ArrayList<>();
            adapter.setData(myIncomeItems);
        } else {
            userIncomeItems = new ArrayList<>();
            adapter = new UserIncomeListAdapter();
            adapter.setData(userIncomeItems);
        }
        TextView textView = new TextView(getContext());
        textView.setText(getString(R.string.bills_list_bottom_tip));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.color17));
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DeviceInfo.dp2px(getContext(), 45.f)));
        // The footer is a centered tip row 45dp tall, added in both modes before the adapter is
        // attached.
        adapter.addFooterView(textView);
        mRecyclerView.setAdapter(adapter);
    }

    private void initLoadLayout() {
        loadLayout.setErrorImage(R.drawable.error);
        loadLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLayout.showLoading();
                // Retry repeats the same request as the first load, chosen by incomeType.
                loadData();
            }
        });
    }

    private void loadData() {
        if (incomeType == 0) {
            presenter.loadIncomeDetail();
        } else {
            presenter.loadIncomeSummary();
        }
    }


    @Override
    public void showClickResList(ArrayList<FindMyInComeBean.UserClickResListBean> items) {
        // An empty result shows the empty state and leaves the list as it is; a non-empty result
        // is appended after any earlier rows rather than replacing them.
        if (items.isEmpty()) {
            loadLayout.showEmpty();
        } else {
            loadLayout.showContent();
            myIncomeItems.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showClickResError(Throwable t, String msg) {
        // Only the error page is shown; its retry listener shows loading and calls loadData again.
        loadLayout.showError();
    }

    @Override
    public void showIncomeList(ArrayList<UserIncomeItemBean> retBill) {
        if (retBill.isEmpty()) {
            loadLayout.showEmpty();
        } else {
            // Same rule as showClickResList: rows are appended and the adapter refreshed only for
            // a non-empty result.
            loadLayout.showContent();
            userIncomeItems.addAll(retBill);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showIncomeError(Throwable t, String msg) {
        loadLayout.showError();
    }

    @Override
    public void setPresenter(IncomeContract.IncomePresenter presenter) {
        this.presenter = presenter;
    }
}
