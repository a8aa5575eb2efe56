/*
 * Tells whether a byte payload was seen recently. It keeps a comma-separated list of hex SHA-1
 * digests in a private preferences file, newest last.
 */
package com.talmetec.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Remembers the SHA-1 of the last KEEP payloads checked, in SharedPreferences. */
public class DuplicateChecker {
    private static final int KEEP = 10;

    /** True when these exact bytes were checked before; otherwise they are remembered and false. */
    public static synchronized boolean isDuplicate(Context context, byte[] data) {
        String digest = sha1(data);
        SharedPreferences prefs = context.getSharedPreferences("talmetec_sent", Context.MODE_PRIVATE);
        List<String> seen = new ArrayList<>(Arrays.asList(TextUtils.split(prefs.getString("digests", ""), ",")));
        if (seen.contains(digest))
            return true;
        seen.add(digest);
        // The oldest digests sit at the front. After the eleventh new payload, the first digest is
        // dropped, and that payload would count as new again.
        while (seen.size() > KEEP)
            seen.remove(0);
        // The method is synchronized, so concurrent callers in this process cannot lose each
        // other's updates to the list.
        prefs.edit().putString("digests", TextUtils.join(",", seen)).apply();
        return false;
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            // Every Java platform must support SHA-1, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
