/*
 * Static helpers that read device, app and network facts through the application context held by
 * MyApp, for callers that report them or size views. Most lookups swallow failures and return
 * null, an empty string or 0 instead of throwing, so callers must check the results. Reads that
 * need the phone-state permission check the grant first and fall back to the empty value when it
 * is missing. installApk is the one method that acts: it launches the system package installer.
 */
package com.bean.littleearn.common.c;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.bean.littleearn.MyApp;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceInfo {

    /**
     * dp转px的方法
     */
    public static int dp2px(Context context, float dpValue) {
        // density is the dp-to-pixel factor, and adding 0.5 before the int cast rounds to the
        // nearest pixel; for example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取当前app的版本名称
     */
    public static String getVersionName() {
        // Returns null when the package lookup fails, so callers must handle a missing name.
        String versionName = null;
        PackageManager manager = MyApp.getAppContext().getPackageManager();
        try {
            PackageInfo packageInfo = manager.getPackageInfo(MyApp.getAppContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
            versionName = null;
        }
        return versionName;
    }

    /**
     * app包名
     */
    public static String getPackageName() {
        String packageName = null;
        PackageManager manager = MyApp.getAppContext().getPackageManager();
        try {
            // Looks up this app's own package, so the result equals the context's package name, or
            // null if the lookup throws.
            PackageInfo packageInfo = manager.getPackageInfo(MyApp.getAppContext().getPackageName(), 0);
            packageName = packageInfo.packageName;
        } catch (Exception ex) {
            ex.printStackTrace();
            packageName = null;
        }
        return packageName;

    }

    /**
     * 获取设备唯一识别码imei
     */
    public static String getDeviceId() {
        TelephonyManager telephonyManager = (TelephonyManager) MyApp.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "";
        // The result stays empty when READ_PHONE_STATE is not granted or there is no telephony
        // service; otherwise it is whatever the telephony service reports.
        if (ContextCompat.checkSelfPermission(MyApp.getAppContext(), Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED) {
            if (telephonyManager != null) {
                imei = telephonyManager.getDeviceId();
            }
        }
        return imei;
    }

    /**
     * 获取当前手机的屏幕密度dpi
     */
    public static int getDensityDpi() {
        DisplayMetrics displayMetrics = MyApp.getAppContext().getResources().getDisplayMetrics();
        return displayMetrics.densityDpi;
    }


    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth() {
        // Reads the default display's size in pixels through the window service of the application
        // context.
        Display display = ((WindowManager) MyApp.getAppContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight() {
        Display display = ((WindowManager) MyApp.getAppContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * 安装apk文件
     */
    public static void installApk(String fileName, Context cxt) {
        File file = new File(fileName);
        try {
            Intent installIntent = new Intent("android.intent.action.VIEW");
            // This flag is needed because cxt may be a non-Activity context, and starting an
            // activity from such a context requires a new task.
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //7.0 app私有蹙无权访问 解决办法
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24, apps targeting that level cannot pass a file URI to another app, so
                // the file is shared through this app's FileProvider authority with a read grant.
                // A file outside that provider's configured paths makes getUriForFile throw, and
                // the catch below only prints the error.
                Uri contentUri = FileProvider.getUriForFile(cxt, "com.bean.littleearn.fileprovider", file);
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            }else {
                installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive"); // File is a local object
            }
            cxt.startActivity(installIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前app的版本号
     */
    public static int getVersionCode() {
        PackageManager manager = MyApp.getAppContext().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = manager.getPackageInfo(MyApp.getAppContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionCode;
    }

    /**
     * 获取系统版本号
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }


    /**
     * 获取手机的品牌  重写 Build.BRAND
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取手机的型号 重写 Build.Model
     */
    public static String getModel() {
        return Build.MODEL;
    }


    /**
     * 获取 android id
     */
    public static String getAndroidId() {
        return Settings.System.getString(MyApp.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取mac地址
     */
    public static String getMacAddress() {
        WifiManager mWifiManager = (WifiManager) MyApp.getAppContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // Each missing piece (no Wi-Fi service, no connection info, an empty or null MAC) yields
        // an empty string, never null.
        if (mWifiManager != null) {
            WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
            if (mWifiInfo != null) {
                String macAddress = mWifiInfo.getMacAddress();
                return TextUtils.isEmpty(macAddress) ? "" : macAddress;
            }
        }

        return "";

    }

    /**
     * 获取userAgent
     */
    public static String getUserAgent() {
        // Returns the JVM's http.agent property, which is null if the property is unset.
        return System.getProperty("http.agent");
    }

    /**
     * 获取ip地址
     */
    public static String getIpAddress() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) MyApp.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Without a connected active network the answer is an empty string, and network types
        // other than mobile and Wi-Fi also fall through to the final empty string.
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return "";
        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) { //移动网络
            try {
                // Takes the first non-loopback IPv4 address across all interfaces in enumeration
                // order, and that address need not belong to the cellular interface. IPv6
                // addresses are skipped, and a SocketException ends in an empty string.
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface networkInterface = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddress = networkInterface.getInetAddresses(); enumIpAddress.hasMoreElements(); ) {
                        InetAddress intf = enumIpAddress.nextElement();
                        if (!intf.isLoopbackAddress() && intf instanceof Inet4Address) {
                            return intf.getHostAddress();
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) { //wifi
            WifiManager wifiManager = (WifiManager) MyApp.getAppContext()
                    .getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // WifiInfo gives the address as an int with the first octet in the lowest byte, which
            // intToIp unpacks.
            int ip = wifiInfo.getIpAddress();
            return intToIp(ip);
        }

        return "";
    }

    public static String intToIp(int i) {
        return (i & 0xff) + "." +
                ((i >> 8) & 0xff) + "." +
                ((i >> 16) & 0xff) + "." +
                (i >> 24 & 0xff);
    }


    /**
     * 获取网络运营商代码
     * 中国移动的代码是46000 ； 中国联通的代码是46001 ； 中国电信的代码是46003 。
     */
    public static int getSimOperator() {
        //仅仅是将一个手机所使用的SIM卡的运营商的网络区分出来
        TelephonyManager telephonyManager = (TelephonyManager) MyApp.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        // 0 means unknown: no telephony service, no permission, or no subscriber ID.
        int operator = 0;
        if (telephonyManager != null && ContextCompat.
                checkSelfPermission(MyApp.getAppContext(), Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED) {
            // The subscriber ID starts with the network's country and operator code, so matching
            // its first five digits picks the operator. 46000 and 46002 both map to 1, and any
            // unmatched prefix gives 4.
            String simOperator = telephonyManager.getSubscriberId();
            if (simOperator == null) {
                return operator;
            }
            if (simOperator.startsWith("46000") || simOperator.startsWith("46002")) { //中国移动
                operator = 1;
            } else if (simOperator.startsWith("46003")) {//中国电信
                operator = 2;
            } else if (simOperator.startsWith("46001")) {//中国联通
                operator = 3;
            } else {
                operator = 4;
            }
        }

        return operator;
    }

}
