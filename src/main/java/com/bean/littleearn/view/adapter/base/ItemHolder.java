package com.bean.littleearn.view.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表中一种条目的视图：createView 建一次视图，showData 每次绑定时显示数据
 */
public abstract class ItemHolder<T> {

    /**
     * Builds the row view once per holder; the list attaches it itself.
     */
    public abstract View createView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    /**
     * position is the position in the data list (header rows not counted).
     */
    public abstract void showData(int position, T item);
}
