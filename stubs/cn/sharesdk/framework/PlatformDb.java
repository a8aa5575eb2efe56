// Stand-in for ShareSDK's PlatformDb (sign-in service, not served here): the signed-in account's name and icon.
package cn.sharesdk.framework;

public class PlatformDb {
    private final String userName;
    private final String userIcon;

    PlatformDb(String userName, String userIcon) {
        this.userName = userName;
        this.userIcon = userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
