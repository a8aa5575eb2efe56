/*
 * Plain holder filled by LogResponseParser. ids starts empty and message stays null until a parse
 * succeeds.
 */
package com.talmetec.sdk.core;

/** The collector's reply: resultCode 1 means it kept the events whose ids it lists. */
public class LogResponse {
    int resultCode;
    long[] ids = new long[0];
    String message;

    public long[] getIds() {
        return ids;
    }

    public String getMessage() {
        return message;
    }
}
