/*
 * Shows a list of cash-balance changes in the shared item_bills layout. Each amount is colored by
 * its sign and titled by its amount type.
 */
package com.bean.littleearn.view.adapter;

import android.widget.TextView;

import butterknife.BindView;

import com.bean.littleearn.MyApp;
import com.bean.littleearn.R;
import com.bean.littleearn.common.network.model.UserIncomeItemBean;

//我的现金列表
public class UserIncomeListAdapter extends BaseRecycleAdapter<UserIncomeItemBean> {

    public UserIncomeListAdapter() {
        registerViewHolder(0, this, ViewHolder.class);
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    class ViewHolder extends BaseViewHolder<UserIncomeItemBean> {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_gold)
        TextView tvGold;
        @BindView(R.id.tv_time)
        TextView tvTime;

        private int currentPosition;

        @Override
        public void showData(int NO, UserIncomeItemBean itemBean) {
            currentPosition = NO;
            int gold = itemBean.getAmount();
            // As in the gold list, zero and positive amounts use color28 and negative ones use
            // color12.
            if (gold >= 0) {
                tvGold.setTextColor(MyApp.getAppContext().getResources().getColor(R.color.color28));
            } else {
                tvGold.setTextColor(MyApp.getAppContext().getResources().getColor(R.color.color12));
            }

            // The amount fills the rmb string resource, which is read through the application
            // context because the adapter keeps no context.
            tvGold.setText(MyApp.getAppContext().getResources().getString(R.string.rmb, gold));
            tvTime.setText(itemBean.getAddTime());
            // Type 1 is gold converted to balance and type 2 is a withdrawal. Any other type sets
            // no title, so a recycled row keeps its old one.
            switch (itemBean.getAmountType()) {
                case 1:
                    tvTitle.setText("金币兑换余额");
                    break;
                case 2:
                    tvTitle.setText("余额提现");
                    break;
            }
        }

        @Override
        public int createLayoutXml() {
            return R.layout.item_bills;
        }
    }
}
