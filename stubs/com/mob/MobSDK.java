// Stand-in for Mob's MobSDK (ShareSDK sign-in service, not served here): init has nothing to set up.
package com.mob;

import android.content.Context;

public final class MobSDK {

    private MobSDK() {
    }

    /**
     * Does nothing in this stub. MobSDK registers the key and secret.
     */
    public static void init(Context context, String appKey, String appSecret) {
    }
}
