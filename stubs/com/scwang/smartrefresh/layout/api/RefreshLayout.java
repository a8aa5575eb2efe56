// Stand-in for SmartRefreshLayout's RefreshLayout interface (library not served here): what the listeners receive.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends a refresh. */
    void finishRefresh();

    /** Ends a load-more. */
    void finishLoadMore();

    /** Whether a refresh is running. */
    boolean isRefreshing();

    /** Whether a load-more is running. */
    boolean isLoading();

    /** Starts a refresh. */
    void autoRefresh();
}
