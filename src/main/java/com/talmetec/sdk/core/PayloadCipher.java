/*
 * Builds an upload body in one of two encodings and keeps its bytes for sending. Either factory
 * transforms the payload, then the private constructor puts the one-character tag in front of the
 * single-line Base64 text and stores the result, which toBytes returns.
 */
package com.talmetec.sdk.core;

import android.content.Context;
import android.util.Base64;

import com.talmetec.sdk.LogConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * The two encodings an upload can take, told apart by their first character:
 * "G" + Base64(gzip(payload)), or the alternate "X" + Base64(payload XOR the app key).
 */
public class PayloadCipher {
    private final byte[] bytes;

    private PayloadCipher(char tag, byte[] body) {
        // A char plus a String concatenates, and NO_WRAP keeps the Base64 text on one line.
        bytes = (tag + Base64.encodeToString(body, Base64.NO_WRAP)).getBytes();
    }

    public static PayloadCipher create(Context context, LogConfig config, byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(data);
        // close writes the gzip trailer, so the stream must be closed before the bytes are taken
        // out.
        gzip.close();
        return new PayloadCipher('G', out.toByteArray());
    }

    public static PayloadCipher createAlternate(Context context, LogConfig config, byte[] data) {
        byte[] key = config.appKey.getBytes();
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++)
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        return new PayloadCipher('X', out);
    }

    public byte[] toBytes() {
        return bytes;
    }
}
