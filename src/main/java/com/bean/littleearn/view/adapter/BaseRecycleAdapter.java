/*
 * Base for list adapters whose item holders build each row by inflating a layout and binding its
 * fields with ButterKnife.
 */
package com.bean.littleearn.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bean.littleearn.view.adapter.base.AdapterListeners;
import com.bean.littleearn.view.adapter.base.ItemHolder;

/**
 * 列表Adapter的基类, 子类只需要写好对应的ViewHolder即可
 */
public abstract class BaseRecycleAdapter<T> extends AdapterListeners<T> {

    /**
     * 用ButterKnife绑定布局的ViewHolder
     *
     * @param <T>
     */
    abstract static class BaseViewHolder<T> extends ItemHolder<T> {
        @Override
        public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            // Passing false inflates against the parent so the row gets the parent's layout
            // params, but leaves attaching the row to the list.
            View convertView = layoutInflater.inflate(createLayoutXml(), viewGroup, false);
            ButterKnife.bind(this, convertView);
            // Runs after bind, so subclass setup can use the bound view fields.
            customInit();
            return convertView;
        }

        /**
         * 子类覆盖customInit来做初始化，而不是重写createView
         */
        protected void customInit() {}

        public abstract int createLayoutXml();
    }

}
