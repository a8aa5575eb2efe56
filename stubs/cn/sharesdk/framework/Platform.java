// Stand-in for ShareSDK's Platform (sign-in/share service, not served here): a WeChat client exists only after setAccount.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    // The stand-in's installed client and signed-in account (none unless a test sets one).
    private static volatile String unionid;
    private static volatile String openid;
    private static volatile String userName;
    private static volatile String userIcon;

    private final String name;
    private volatile PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    /** Sets up the installed client's account; a null unionid means no client. */
    public static synchronized void setAccount(String unionid, String openid, String userName, String userIcon) {
        Platform.unionid = unionid;
        Platform.openid = unionid == null ? null : openid;
        Platform.userName = unionid == null ? null : userName;
        Platform.userIcon = unionid == null ? null : userIcon;
    }

    public boolean isClientValid() {
        return unionid != null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is ignored in this stub, unlike ShareSDK, where true turns off sign-in through the
     * installed client.
     */
    public void SSOSetting(boolean disabled) {
    }

    /** Fetches the account's profile; the outcome arrives on a background thread. */
    public void showUser(String account) {
        // Only reports the stored ids in this stub, with no sign-in step, unlike ShareSDK, which
        // authorizes first when the account is not yet authorized.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener l = listener;
                if (l == null) return;
                String id = unionid;
                if (id == null) {
                    l.onError(Platform.this, ACTION_USER_INFOR, new Throwable("WeChat client not installed"));
                    return;
                }
                HashMap<String, Object> res = new HashMap<>();
                res.put("unionid", id);
                res.put("openid", openid);
                l.onComplete(Platform.this, ACTION_USER_INFOR, res);
            }
        }, "sharesdk-stub").start();
    }

    /** Drops the app's local authorisation; the stand-in's account stays. */
    public void removeAccount(boolean removeCookie) {
    }

    public PlatformDb getDb() {
        return new PlatformDb(userName, userIcon);
    }

    /** Shares; the outcome arrives synchronously on the calling thread. */
    public void share(ShareParams params) {
        PlatformActionListener l = listener;
        if (l == null) return;
        if (unionid == null) {
            l.onError(this, ACTION_SHARE, new Throwable("WeChat client not installed"));
        } else {
            l.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** What to share. */
    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
