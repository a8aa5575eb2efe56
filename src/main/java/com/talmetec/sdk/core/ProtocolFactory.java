/*
 * Gives collector replies a reader for big-endian binary values.
 */
package com.talmetec.sdk.core;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;

/** The wire formats the collector's replies come in. */
public class ProtocolFactory {

    /** Big-endian binary values, as java.io.DataOutput writes them. */
    public static class BinaryProtocol {
        /**
         * Each call wraps a fresh stream, so every reader starts at byte 0.
         */
        public DataInput getReader(byte[] data) {
            return new DataInputStream(new ByteArrayInputStream(data));
        }
    }
}
