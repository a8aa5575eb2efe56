/*
 * Turns a LogRecord into bytes with DataOutputStream: a big-endian count, then each name and value
 * as modified UTF-8 in the map's order.
 */
package com.talmetec.sdk.core;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class LogRecordEncoder {

    /**
     * [int count] then [UTF name][UTF value] per identifier; no bytes at all for an empty record,
     * so the upload leaves the header out.
     */
    public byte[] encode(LogRecord record) throws IOException {
        if (record.ids.isEmpty())
            return new byte[0];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Example: one entry named install_id gives 4 count bytes, then 2 length bytes plus 10
        // name bytes, then the value written the same way.
        out.writeInt(record.ids.size());
        for (Map.Entry<String, String> e : record.ids.entrySet()) {
            out.writeUTF(e.getKey());
            out.writeUTF(e.getValue());
        }
        out.flush();
        return bytes.toByteArray();
    }
}
