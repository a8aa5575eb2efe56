// Stand-in for SmartRefreshLayout's SpinnerStyle (library not served here): how a header/footer is shown.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale
}
