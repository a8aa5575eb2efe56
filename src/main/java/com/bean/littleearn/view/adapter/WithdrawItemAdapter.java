package com.bean.littleearn.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bean.littleearn.R;

//提现金额选项
public class WithdrawItemAdapter extends BaseRecycleAdapter<Integer> {

    /**
     * Single view type 0. Items are amounts in yuan.
     */
    public WithdrawItemAdapter() {
        registerViewHolder(0, this, ViewHolder.class);
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    class ViewHolder extends BaseViewHolder<Integer> {
        TextView tvAmount;

        private View itemView;

        /**
         * No _ViewBinding class here: the root is kept so customInit can look the view up.
         */
        @Override
        public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            itemView = layoutInflater.inflate(createLayoutXml(), viewGroup, false);
            customInit();
            return itemView;
        }

        @Override
        protected void customInit() {
            super.customInit();
            // tv_amount is the layout's root view.
            tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
        }

        @Override
        public void showData(int NO, Integer amount) {
            tvAmount.setText(tvAmount.getResources().getString(R.string.withdraw_amount, amount));
        }

        @Override
        public int createLayoutXml() {
            return R.layout.item_withdraw;
        }
    }
}
