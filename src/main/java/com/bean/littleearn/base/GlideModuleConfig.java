/*
 * Glide configuration module that only sets the preferred decode format to RGB_565.
 * registerComponents adds nothing.
 */
package com.bean.littleearn.base;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

/**
 * Description:glidemoudle配置类
 */

public class GlideModuleConfig implements GlideModule {

    /**
     * RGB_565只占用ARGB_8888的一半内存，让图片在加载的时候占用的内存更小，加载速度更快；
     * RGB_565对透明度支持不好，图片显示可能出现黑底。
     *
     * @param context
     * @param builder
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // For example, a 1080×1920 bitmap takes 1080×1920×2 = 4,147,200 bytes in RGB_565, against
        // 8,294,400 bytes in ARGB_8888.
        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
