// Stand-in for SmartRefreshLayout's RefreshLayout interface (library not served here): what the listeners receive.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends a refresh. */
    void m();

    /** Ends a load-more. */
    void n();

    /** Whether a refresh is running. */
    boolean o();

    /** Whether a load-more is running. */
    boolean p();

    /** Starts a refresh. */
    void q();
}
