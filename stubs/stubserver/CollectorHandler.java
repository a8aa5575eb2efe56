// Stand-in for the talmetec analytics collector (the real one can't be had): reads both encodings of
// com.talmetec.sdk.core.PayloadCipher, keeps the events by id and answers in the SDK's binary reply format.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.talmetec.sdk.LogConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class CollectorHandler implements HttpHandler {
    /** Reply code for a payload that can't be read. */
    public static final int UNREADABLE = 2;

    /** A code other than 0 is answered to every upload, with no ids and nothing kept; 0 answers normally. */
    public volatile int forcedResultCode = 0;

    private final Map<Long, String> events = new LinkedHashMap<>();

    /** The events kept, as "type:name" (e.g. "screen:HomeActivity"), one per event id, oldest first. */
    public synchronized List<String> receivedEvents() {
        return new ArrayList<>(events.values());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        int code = forcedResultCode;
        List<Long> ids = new ArrayList<>();
        String message = "refused";
        if (code == 0) {
            try {
                ids = keep(decode(body));
                code = 1;
                message = "kept " + ids.size();
            } catch (Exception e) {
                code = UNREADABLE;
                message = "unreadable payload: " + e;
            }
        }
        // [int resultCode][int idCount][long id]...[UTF message]
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(code);
        out.writeInt(ids.size());
        for (long id : ids)
            out.writeLong(id);
        out.writeUTF(message);
        byte[] reply = bytes.toByteArray();
        exchange.sendResponseHeaders(200, reply.length);
        OutputStream os = exchange.getResponseBody();
        os.write(reply);
        os.close();
    }

    /** "G" + Base64(gzip(json)), or "X" + Base64(json XOR the app key). */
    private static String decode(byte[] body) throws IOException {
        byte[] data = Base64.getMimeDecoder().decode(Arrays.copyOfRange(body, 1, body.length));
        if (body[0] == 'G') {
            data = readAll(new GZIPInputStream(new ByteArrayInputStream(data)));
        } else if (body[0] == 'X') {
            byte[] key = LogConfig.APP_KEY.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < data.length; i++)
                data[i] ^= key[i % key.length];
        } else {
            throw new IOException("unknown encoding " + (char) body[0]);
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    /** Reads every event of the payload first, so an unreadable one keeps nothing. */
    private synchronized List<Long> keep(String json) {
        JsonObject payload = new Gson().fromJson(json, JsonObject.class);
        Map<Long, String> read = new LinkedHashMap<>();
        for (JsonElement e : payload.getAsJsonObject("body").getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            read.put(event.get("id").getAsLong(), event.get("type").getAsString() + ":" + event.get("name").getAsString());
        }
        events.putAll(read);
        return new ArrayList<>(read.keySet());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1)
            out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
