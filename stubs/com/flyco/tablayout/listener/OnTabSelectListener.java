// Stand-in for FlycoTabLayout's OnTabSelectListener (library not served here): a = select, b = reselect.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** Another tab was tapped and is now selected. */
    void a(int position);

    /** The current tab was tapped again. */
    void b(int position);
}
