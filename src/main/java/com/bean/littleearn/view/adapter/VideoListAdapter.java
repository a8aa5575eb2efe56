/*
 * Shows video feed items with one row layout: the title, a cover loaded through Glide, and the
 * source. The holder is an inner class, so the adapter registers itself as the outer instance that
 * AdapterListeners passes to the holder's constructor.
 */
package com.bean.littleearn.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bean.littleearn.R;
import com.bean.littleearn.common.network.model.HomeItemBean;
import com.bumptech.glide.Glide;

import java.util.List;

//视频列表：标题、封面、来源
public class VideoListAdapter extends BaseRecycleAdapter<HomeItemBean> {

    private Context context;

    /**
     * Single view type 0. The context is kept for Glide.
     */
    public VideoListAdapter(Context context) {
        this.context = context;
        registerViewHolder(0, this, ViewHolder.class);
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    class ViewHolder extends BaseViewHolder<HomeItemBean> {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;

        private int currentPosition;

        @Override
        public void showData(int NO, HomeItemBean itemBean) {
            currentPosition = NO;

            tvTitle.setText(itemBean.getTitle());
            //封面：第一张图
            List<String> img = itemBean.getImg();
            // An item with no images passes null to Glide instead of failing on get(0).
            String cover = img == null || img.isEmpty() ? null : img.get(0);
            // Glide ties the load to the adapter's context, and into(ivPic) replaces any load
            // still pending on a recycled row's image view.
            Glide.with(context)
                    .load(cover)
                    .placeholder(R.drawable.default_pic)
                    .into(ivPic);
            //来源
            tvName.setText(itemBean.getSource());
        }

        @Override
        public int createLayoutXml() {
            return R.layout.item_video;
        }
    }
}
