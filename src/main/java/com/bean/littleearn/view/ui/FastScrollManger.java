/*
 * A LinearLayoutManager whose smooth scroll first jumps to within SMOOTH_ROWS rows of a distant
 * target. It then animates the remaining rows with a faster LinearSmoothScroller, so a long scroll
 * never animates more than a few rows.
 */
package com.bean.littleearn.view.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

//快速平滑滚动：目标较远时先跳到目标附近几行，再平滑滚过去
public class FastScrollManger extends LinearLayoutManager {

    // rows left to scroll smoothly after the jump
    private static final int SMOOTH_ROWS = 5;

    public FastScrollManger(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int first = findFirstVisibleItemPosition();
        // Example: with the first visible row at 40 and the target at 3, the gap of 37 is more
        // than 5, so it jumps to row 8 and animates the last five rows. NO_POSITION, as in an
        // empty list, skips the jump.
        if (first != RecyclerView.NO_POSITION && Math.abs(first - position) > SMOOTH_ROWS) {
            scrollToPosition(first > position ? position + SMOOTH_ROWS : position - SMOOTH_ROWS);
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // default is 25f; smaller means faster (ms per pixel)
                return 10f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
