/*
 * Lays rows out as headers, then the data list, then footers, and maps each position to a view
 * type that says which of the three it is. Headers and footers get negative types built from their
 * index, and data rows take the non-negative type from getItemType. onCreateViewHolder decodes the
 * type again and builds data holders by reflection from the registered class. Every row is wrapped
 * in the same Holder, and a null item holder marks a header or footer, which onBindViewHolder
 * leaves alone.
 */
package com.bean.littleearn.view.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView.Adapter 基类：按类型注册 ItemHolder，支持头部、尾部和条目点击
 * 条目类型 (getItemType) 须为非负数，负数留给头部和尾部
 */
public abstract class AdapterListeners<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // header i has type TYPE_HEADER + i, footer i has type TYPE_FOOTER + i
    private static final int TYPE_HEADER = -2000000;
    /**
     * Header types run from TYPE_HEADER up to just below TYPE_FOOTER, and footer types from
     * TYPE_FOOTER up to -1, so up to a million of each fit without overlapping.
     */
    private static final int TYPE_FOOTER = -1000000;

    private List<T> data;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    /**
     * holderClasses and outers share keys: each registered type has a holder class and an outer
     * instance, which may be null.
     */
    private final Map<Integer, Class<?>> holderClasses = new HashMap<>();
    private final Map<Integer, Object> outers = new HashMap<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * position is the position in the data list, header rows not counted.
         */
        void onItemClick(View view, int position);
    }

    /**
     * outer is the enclosing instance for inner (non-static) holder classes, may be null.
     */
    public void registerViewHolder(int type, Object outer, Class<? extends ItemHolder<T>> holderClass) {
        // Registering the same type again replaces both its class and its outer instance.
        holderClasses.put(type, holderClass);
        outers.put(type, outer);
    }

    /**
     * 条目类型，position 为数据列表中的位置
     */
    protected abstract int getItemType(int position);

    public T getItem(int position) {
        // Throws while no list is set, because data stays null until setData.
        return data.get(position);
    }

    /**
     * Keeps the given list instance: callers change it and then call notifyDataSetChanged.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    /**
     * The RecyclerView is not notified here, so a view added after attachment appears only after a
     * notify call.
     */
    public void addHeaderView(View view) {
        headerViews.add(view);
    }

    public void addFooterView(View view) {
        footerViews.add(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private int getDataCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + getDataCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = headerViews.size();
        if (position < headerCount) {
            return TYPE_HEADER + position;
        }
        int dataPosition = position - headerCount;
        if (dataPosition < getDataCount()) {
            return getItemType(dataPosition);
        }
        // With 2 headers and 5 data rows, position 8 gives dataPosition 6, and 6 - 5 = 1 makes it
        // TYPE_FOOTER + 1, the second footer.
        return TYPE_FOOTER + dataPosition - getDataCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every header type is below TYPE_FOOTER and every footer type lies between it and zero,
        // so these two checks split the negative range; subtracting the base gives back the list
        // index.
        if (viewType < TYPE_FOOTER) {
            return new Holder<T>(headerViews.get(viewType - TYPE_HEADER), null);
        }
        if (viewType < 0) {
            return new Holder<T>(footerViews.get(viewType - TYPE_FOOTER), null);
        }
        ItemHolder<T> itemHolder = newItemHolder(viewType);
        // The item holder inflates its own row, and that view becomes the ViewHolder's itemView.
        View view = itemHolder.createView(LayoutInflater.from(parent.getContext()), parent);
        return new Holder<T>(view, itemHolder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ItemHolder<T> itemHolder = ((Holder<T>) holder).itemHolder;
        if (itemHolder == null) {
            return; // header or footer
        }
        // Data rows start after the headers: with 2 headers, adapter position 2 is data index 0.
        int dataPosition = position - headerViews.size();
        itemHolder.showData(dataPosition, getItem(dataPosition));
        // Only set when there is a listener, since a click listener makes the row clickable.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured, because rows may
                    // move after binding. A row outside the data range, or with NO_POSITION (-1),
                    // is ignored.
                    int clicked = holder.getAdapterPosition() - headerViews.size();
                    if (onItemClickListener != null && clicked >= 0 && clicked < getDataCount()) {
                        onItemClickListener.onItemClick(v, clicked);
                    }
                }
            });
        }
    }

    /**
     * Holder classes are often inner classes of the adapter, so they are built with the outer instance.
     */
    @SuppressWarnings("unchecked")
    private ItemHolder<T> newItemHolder(int viewType) {
        Class<?> holderClass = holderClasses.get(viewType);
        if (holderClass == null) {
            throw new IllegalStateException("No holder registered for view type " + viewType);
        }
        Object outer = outers.get(viewType);
        try {
            // The first declared one-argument constructor whose parameter accepts outer is used,
            // which fits an inner class's implicit constructor. When none fits, or outer is null,
            // a no-argument constructor is required.
            if (outer != null) {
                for (Constructor<?> constructor : holderClass.getDeclaredConstructors()) {
                    Class<?>[] params = constructor.getParameterTypes();
                    if (params.length == 1 && params[0].isAssignableFrom(outer.getClass())) {
                        // setAccessible allows private or package-private holder constructors to
                        // be called from this class.
                        constructor.setAccessible(true);
                        return (ItemHolder<T>) constructor.newInstance(outer);
                    }
                }
            }
            Constructor<?> constructor = holderClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (ItemHolder<T>) constructor.newInstance();
        } catch (Exception e) {
            // Any reflection failure, including a missing constructor or one that throws, surfaces
            // as an unchecked exception naming the holder class.
            throw new RuntimeException("Cannot create " + holderClass.getName(), e);
        }
    }

    private static class Holder<T> extends RecyclerView.ViewHolder {
        /**
         * Null for header and footer rows, set for data rows.
         */
        final ItemHolder<T> itemHolder;

        Holder(View itemView, ItemHolder<T> itemHolder) {
            super(itemView);
            this.itemHolder = itemHolder;
        }
    }
}
