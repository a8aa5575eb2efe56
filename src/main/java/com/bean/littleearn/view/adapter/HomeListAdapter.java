/*
 * Adapter for the home feed, with two row types over HomeItemBean. The one-picture row serves both
 * articles and ads; the three-picture row nests a picture grid. getItemType picks the type from
 * the item's type and ctype. The holder registered under that key then inflates its layout, binds
 * its views and receives each item through showData. Both holders use the context given to the
 * constructor for Glide and for sizing.
 */
package com.bean.littleearn.view.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bean.littleearn.R;
import com.bean.littleearn.common.network.model.HomeItemBean;
import com.bean.littleearn.common.c.DeviceInfo;
import com.bean.littleearn.view.ui.GridSpacingItemDecoration;
import com.bumptech.glide.Glide;

public class HomeListAdapter extends BaseRecycleAdapter<HomeItemBean> {

    private Context context;

    public HomeListAdapter(Context context) {
        this.context = context;
        // Keys 0 and 1 must match the values getItemType returns.
        registerViewHolder(0, this, OneImgHolder.class);
        registerViewHolder(1, this, ThreeImgHolder.class);
    }

    @Override
    protected int getItemType(int position) {
        //根据返回数据定
        HomeItemBean item = getItem(position);
        // Only type 1 with ctype 3 gets the three-picture row. For example, type 1 with ctype 2
        // gives 0, type 2 (an ad) gives 0, and so does any other type.
        if (item.getType() == 1) {
            if (item.getCtype() == 3) {
                return 1;
            } else {
                return 0;
            }
        } else if (item.getType() == 2) {
            return 0;
        } else {
            return 0;
        }
    }

    class OneImgHolder extends BaseViewHolder<HomeItemBean> {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_ad)
        TextView tvAd;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.rl_ad_gif)
        RelativeLayout rlAdGif;
        @BindView(R.id.iv_ad_gif)
        ImageView ivAdGif;

        private int currentPosition;

        @Override
        public void showData(int NO, HomeItemBean itemBean) {
            currentPosition = NO;

            //标题
            tvTitle.setText(itemBean.getTitle());

            // Only the first image is shown, so getImg must hold at least one entry.
            Glide.with(context)
                    .load(itemBean.getImg().get(0))
                    .placeholder(R.drawable.default_pic)
                    .into(ivPic);//图片

            // Type 2 is the ad case: the ad badge is either the animated gif or the text label,
            // and the source name is hidden. Every branch sets all three of rlAdGif, tvAd and
            // tvName, because a recycled holder keeps whatever visibility the previous item left.
            // INVISIBLE, unlike GONE, keeps the views' space in the layout.
            if (itemBean.getType() == 2) {
                //广告
                if (itemBean.isShowGif()) {
                    rlAdGif.setVisibility(View.VISIBLE);
                    tvAd.setVisibility(View.INVISIBLE);
                    Glide.with(context).load(R.drawable.ad_gif).asGif().into(ivAdGif);
                } else {
                    rlAdGif.setVisibility(View.INVISIBLE);
                    tvAd.setVisibility(View.VISIBLE);
                }
                tvName.setVisibility(View.INVISIBLE);
            } else {
                //普通文章
                rlAdGif.setVisibility(View.INVISIBLE);
                tvAd.setVisibility(View.INVISIBLE);
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(itemBean.getSource());
            }
        }

        @Override
        public int createLayoutXml() {
            return R.layout.item_home_list;
        }
    }

    class ThreeImgHolder extends BaseViewHolder<HomeItemBean> {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_comments)
        TextView tvComments;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rc_pic)
        RecyclerView rcPic;
        private int currentPosition;
        private HomeItemPicAdapter homeItemPicAdapter;

        @Override
        protected void customInit() {
            super.customInit();
            //recyclerview 分为三份
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            rcPic.setLayoutManager(gridLayoutManager);
            GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(DeviceInfo.dp2px(context, 5), 3);
            rcPic.addItemDecoration(itemDecoration);
            homeItemPicAdapter = new HomeItemPicAdapter(context);
            rcPic.setAdapter(homeItemPicAdapter);
        }


        @Override
        public void showData(int NO, HomeItemBean itemBean) {
            currentPosition = NO;

            //标题
            tvTitle.setText(itemBean.getTitle());
            //显示平台
            tvName.setText(itemBean.getSource());

            //展示3张图
            homeItemPicAdapter.setData(itemBean.getImg());
            // Makes the nested grid redraw with the new pictures each time the holder is rebound.
            homeItemPicAdapter.notifyDataSetChanged();

        }

        @Override
        public int createLayoutXml() {
            return R.layout.item_home_list2;
        }
    }


}
