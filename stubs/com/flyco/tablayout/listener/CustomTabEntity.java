// Stand-in for FlycoTabLayout's CustomTabEntity (library not served here): one bottom tab's title and icons.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
