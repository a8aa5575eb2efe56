// Stand-in for FlycoTabLayout's OnTabSelectListener (library not served here): a tab selected or tapped again.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** Another tab was tapped and is now selected. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
