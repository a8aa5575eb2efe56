/*
 * Holds one feed entry with read-only getters for its server fields. showGif is the only value
 * that can change after the object is filled.
 */
package com.bean.littleearn.common.network.model;

import java.io.Serializable;
import java.util.List;

/**
 * 信息流的一条：新闻（type 1）或广告（type 2）。会放进 Bundle 传给详情页。
 */
public class HomeItemBean implements Serializable {
    /**
     * Sent as the item id with the reading reward request in NewsDetailActivity.
     */
    private String id;
    /**
     * 1 新闻，2 广告
     */
    private int type;
    /**
     * 新闻样式：1 单图，3 三图（img 中三张）
     */
    private int ctype;
    private String title;
    /**
     * Can be null or empty. VideoListAdapter checks both before taking the first image as the
     * cover.
     */
    private List<String> img;
    /**
     * 来源
     */
    private String source;
    /**
     * 广告点击动作：1 打开详情，2 下载（clkurl 为 APK 地址），3 浏览器打开 clkurl
     */
    private int atact;
    /**
     * NewsDetailActivity loads this address as the detail page.
     */
    private String clkurl;
    /**
     * 列表中是否显示广告动图，只在本地设置
     */
    private boolean showGif;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getCtype() {
        return ctype;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImg() {
        return img;
    }

    public String getSource() {
        return source;
    }

    public int getAtact() {
        return atact;
    }

    public String getClkurl() {
        return clkurl;
    }

    public boolean isShowGif() {
        return showGif;
    }

    public void setShowGif(boolean showGif) {
        this.showGif = showGif;
    }
}
