/*
 * Lists withdrawal amounts one per row, using an inner holder that the adapter registers with
 * itself as the outer instance.
 */
package com.bean.littleearn.view.adapter;

import android.widget.TextView;

import butterknife.BindView;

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
        // tv_amount is the layout's root view.
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        @Override
        public void showData(int NO, Integer amount) {
            // The amount fills the placeholder of the withdraw_amount string, so 50 gives that
            // string with 50 in place; a null item passes null as the argument.
            tvAmount.setText(tvAmount.getResources().getString(R.string.withdraw_amount, amount));
        }

        @Override
        public int createLayoutXml() {
            return R.layout.item_withdraw;
        }
    }
}
