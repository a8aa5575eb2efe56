/*
 * Adapter over image URLs for the pictures inside a home list item. Its one holder type sizes each
 * picture to about a third of the screen width and loads it with Glide.
 */
package com.bean.littleearn.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bean.littleearn.R;
import com.bean.littleearn.common.c.DeviceInfo;
import com.bumptech.glide.Glide;

//首页item里面的图片
public class HomeItemPicAdapter extends BaseRecycleAdapter<String> {

    private Context context;

    public HomeItemPicAdapter(Context context) {
        this.context = context;
        // Key 0 matches the only value getItemType returns.
        registerViewHolder(0, this, ViewHolder.class);
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    class ViewHolder extends BaseViewHolder<String> {

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        private int currentPosition;

        @Override
        protected void customInit() {
            super.customInit();
            //高宽比 0.667
            int width = (DeviceInfo.getScreenWidth() - DeviceInfo.dp2px(context, 22)) / 3;
            int height = (int) (width * 0.667 + 0.5);
            ivPic.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        }

        @Override
        public void showData(int NO, String itemBean) {
            currentPosition = NO;

            //图片
            Glide.with(context)
                    .load(itemBean)
                    .placeholder(R.drawable.default_pic)
                    .into(ivPic);

        }

        @Override
        public int createLayoutXml() {
            return R.layout.item_home_item_image;
        }
    }
}
