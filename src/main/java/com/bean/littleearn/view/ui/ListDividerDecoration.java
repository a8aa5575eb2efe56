/*
 * Draws a divider after each child of a linear RecyclerView and reserves room for it through
 * getItemOffsets. In a vertical list the divider is a full-width strip, less padding and insets,
 * under each item. Any other orientation value is treated as horizontal: a full-height strip to
 * the right of each item, with no insets. The drawable comes from the theme unless setDivider
 * replaces it. Its intrinsic size sets both the space reserved and the thickness drawn.
 */
package com.bean.littleearn.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

//列表分割线：竖直列表画在每个条目下方，可左右缩进
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int orientation;
    private int insetLeft;
    private int insetRight;

    /**
     * orientation is LinearLayout.VERTICAL or HORIZONTAL. The divider defaults to the theme's listDivider.
     */
    public ListDividerDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // The theme may not define listDivider. Then divider is null, size() returns 0, and
        // nothing is reserved or drawn.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
    }

    /**
     * Left and right insets in px for the vertical list's divider.
     */
    public void setInsets(int left, int right) {
        this.insetLeft = left;
        this.insetRight = right;
    }

    private int size() {
        if (divider == null) {
            return 0;
        }
        int size = orientation == LinearLayout.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // A drawable with no intrinsic size, such as a ColorDrawable reporting -1, still gets one
        // pixel.
        return Math.max(size, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayout.VERTICAL) {
                int left = parent.getPaddingLeft() + insetLeft;
                int right = parent.getWidth() - parent.getPaddingRight() - insetRight;
                // Adding the bottom margin and the translation keeps the divider under the item
                // while it animates.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(left, top, right, top + size);
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                // Horizontal dividers ignore insetLeft and insetRight and span the parent's height
                // inside its padding.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, top, left + size, bottom);
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayout.VERTICAL) {
            // Every item reserves room below itself, the last one included, which matches what
            // onDraw paints.
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }
}
