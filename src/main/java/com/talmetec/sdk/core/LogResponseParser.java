/*
 * Decodes the collector's binary reply through the protocol's DataInput reader and copies the
 * fields into a LogResponse in one step at the end.
 */
package com.talmetec.sdk.core;

import java.io.DataInput;
import java.io.IOException;

public class LogResponseParser {
    private final ProtocolFactory.BinaryProtocol protocol;

    public LogResponseParser(ProtocolFactory.BinaryProtocol protocol) {
        this.protocol = protocol;
    }

    /**
     * Reads [int resultCode][int idCount][long id]...[UTF message]. The response is filled only
     * once the whole reply was read, so a cut-off reply leaves it untouched.
     */
    public void parse(LogResponse res, byte[] data) throws IOException {
        DataInput in = protocol.getReader(data);
        int resultCode = in.readInt();
        int count = in.readInt();
        // Each id needs 8 bytes of the reply, so a larger count can't be real. Example: a 40-byte
        // reply allows at most 5. Checking before allocating stops a corrupt count from creating a
        // huge array.
        if (count < 0 || count > data.length / 8)
            throw new IOException("bad id count " + count);
        long[] ids = new long[count];
        for (int i = 0; i < count; i++)
            ids[i] = in.readLong();
        String message = in.readUTF();
        res.ids = ids;
        res.message = message;
        res.resultCode = resultCode;
    }
}
