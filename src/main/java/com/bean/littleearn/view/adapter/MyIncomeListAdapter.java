/*
 * Shows a list of gold income records with a single row type. Each row colors and formats the gold
 * amount and names where the gold came from, based on its click type.
 */
package com.bean.littleearn.view.adapter;

import android.widget.TextView;

import butterknife.BindView;

import com.bean.littleearn.MyApp;
import com.bean.littleearn.R;
import com.bean.littleearn.common.network.model.FindMyInComeBean;

//我的金币收益列表
public class MyIncomeListAdapter extends BaseRecycleAdapter<FindMyInComeBean.UserClickResListBean> {

    public MyIncomeListAdapter() {
        registerViewHolder(0, this, ViewHolder.class);
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    class ViewHolder extends BaseViewHolder<FindMyInComeBean.UserClickResListBean> {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_gold)
        TextView tvGold;
        @BindView(R.id.tv_time)
        TextView tvTime;

        private int currentPosition;

        @Override
        public void showData(int NO, FindMyInComeBean.UserClickResListBean itemBean) {
            currentPosition = NO;
            int gold = itemBean.getGoldNum();
            // Zero counts as a gain: 0 and above get color28, and only negative amounts get
            // color12.
            if (gold >= 0) {
                // Resources come from the application context because this adapter holds no
                // context of its own.
                tvGold.setTextColor(MyApp.getAppContext().getResources().getColor(R.color.color28));
            } else {
                tvGold.setTextColor(MyApp.getAppContext().getResources().getColor(R.color.color12));
            }

            // The amount is passed as the format argument of the gold string resource.
            tvGold.setText(MyApp.getAppContext().getResources().getString(R.string.gold, gold));
            tvTime.setText(itemBean.getAddTime());
            // Click types 0 to 3 map to invite reward, reading income, ad income and conversion to
            // balance. Any other value sets no title, so the row keeps the text it last held.
            switch (itemBean.getClickType()) {
                case 0:
                    tvTitle.setText("邀请好友奖励");
                    break;
                case 1:
                    tvTitle.setText("阅读收益");
                    break;
                case 2:
                    tvTitle.setText("广告收益");
                    break;
                case 3:
                    tvTitle.setText("玩币转换余额");
                    break;
            }
        }

        @Override
        public int createLayoutXml() {
            return R.layout.item_bills;
        }
    }
}
