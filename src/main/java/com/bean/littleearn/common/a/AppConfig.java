/*
 * Shared constants; the package name is read from the app context once, when the class loads.
 */
package com.bean.littleearn.common.a;

import com.bean.littleearn.MyApp;

public class AppConfig {

    //获取包名
    public static final String packageName = MyApp.getAppContext().getPackageName();
    public  static String homeTabPositionKey="home_current_tab_position";

}
