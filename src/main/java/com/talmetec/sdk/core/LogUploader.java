/*
 * Uploads log data through a PayloadTransformer in one of two modes, chosen by send. When a
 * payload is set, it adds an encoded collector record to the payload header, skips the upload if
 * DuplicateChecker flags the bytes, wraps them with PayloadCipher and sends them. When no payload
 * is set, it resends each file queued by LocalLogStore. handleResponse turns a reply into SUCCESS
 * or FAILURE, a null reply counts as NO_RESPONSE, and on success the acknowledged ids are removed
 * from LogStorage. setPayload, setUseAlternateEncode and setSaveOnFail must be called before send.
 */
package com.talmetec.sdk.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.talmetec.sdk.LogConfig;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONObject;

public class LogUploader {
    /**
     * When true, failures are not kept: an unanswered payload is not saved, and every cached file
     * is reported to the queue as handled, whatever the outcome.
     */
    private boolean saveOnFail;
    private LogCollector collector;
    private JSONObject payload;
    private PayloadTransformer transformer;
    /**
     * Internal result codes: NO_RESPONSE means the transport returned null, and the other two come
     * from handleResponse.
     */
    private final int NO_RESPONSE = 1;
    private final int SUCCESS = 2;
    private final int FAILURE = 3;
    private boolean useAlternateEncode = false;
    private UploadListener uploadListener;
    /**
     * Static, so the context from the most recently constructed uploader is shared by every
     * instance; both send paths read it.
     */
    private static Context appContext;
    private LogStorage storage;


    public LogUploader(Context context, UploadListener uploadListener) {
        collector = LogCollector.getInstance(context);
        storage = LogStorage.getInstance(context);
        appContext = context;
        this.uploadListener = uploadListener;
        transformer = new PayloadTransformer(context);
        transformer.setListener(this.uploadListener);
    }

    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }

    public void setUseAlternateEncode(boolean alternateEncode) {
        this.useAlternateEncode = alternateEncode;
    }

    public void setSaveOnFail(boolean saveOnFail) {
        this.saveOnFail = saveOnFail;
    }


    public void registerListener(LogEventListener listener) {
        storage.addListener(listener);
    }


    /**
     * Any Throwable from either path is swallowed, so send never throws to its caller.
     */
    public void send() {
        try {
            if (payload != null)
                sendPayload();
            else
                sendCachedLogs();
        } catch (Throwable e) {
        }
    }

    private void sendCachedLogs() {
        // The value onFile returns is passed back to the file queue, which decides what happens to
        // that file.
        LocalLogStore.getInstance(appContext).getFileQueue().forEachFile(new LocalLogStore.FileCallback() {
            @Override
            public void onStart(File file) {

            }

            @Override
            public boolean onFile(File file) {
                FileInputStream in = null;
                byte[] data;
                try {
                    in = new FileInputStream(file);
                    // Reads the whole file into memory before sending.
                    data = IoUtils.readFully(in);
                } catch (Throwable e) {
                    // close the stream; exceptions give false, errors are rethrown
                    try {
                        IoUtils.closeQuietly(in);
                        throw e;
                    } catch (Exception closeError) {
                        return false;
                    }
                }
                try {
                    int resCode;
                    byte[] retData;
                    // On the success path this is the only close, and it runs before the network
                    // send, so the file is not held open during it.
                    IoUtils.closeQuietly(in);
                    retData = transformer.send(data);
                    resCode = (retData == null) ? NO_RESPONSE : handleResponse(retData);

                    // Example: with saveOnFail false, a null reply returns false while a FAILURE
                    // reply returns true, since only a missing reply counts against the file.
                    if (saveOnFail)
                        return true;
                    return (resCode != NO_RESPONSE);

                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public void onDone(File file) {
                uploadListener.onUploadFinished();
            }


        });
    }

    private void sendPayload() {
        try {
            // prepare runs before getRecord; both go to the collector singleton.
            collector.prepare();
            // get collector record
            try {
                LogRecord record = collector.getRecord();
                byte[] encoded = new LogRecordEncoder().encode(record);
                String encodedResult = Base64.encodeToString(encoded, Base64.DEFAULT);
                // The header is only touched when encoding yields text. Any failure in this block,
                // including a payload without a header object, is swallowed, and the payload is
                // sent without id_tracking.
                if (!TextUtils.isEmpty(encodedResult)) {
                    JSONObject headers = payload.getJSONObject("header");
                    headers.put("id_tracking", encodedResult);
                    payload.put("header", headers);
                }
            } catch (Exception e) {
            }
            // getBytes uses the platform default charset.
            byte[] payloadData = String.valueOf(payload).getBytes();
            if (payloadData != null) {
                // When DuplicateChecker flags these bytes, nothing is sent, saved or reported to
                // the listener.
                if (!DuplicateChecker.isDuplicate(appContext, payloadData)) {
                    // setUseAlternateEncode picks between the two cipher factories; both take the
                    // app context, the LogConfig and the plain bytes.
                    PayloadCipher pc = (useAlternateEncode) ? PayloadCipher.createAlternate(appContext, LogConfig.get(appContext), payloadData)
                            : PayloadCipher.create(appContext, LogConfig.get(appContext), payloadData);
                    payloadData = pc.toBytes();
                    LocalLogStore.getInstance(appContext).beginUpload();

                    int resCode;
                    byte[] retData;
                    retData = transformer.send(payloadData);
                    resCode = (retData == null) ? NO_RESPONSE : handleResponse(retData);
                    switch (resCode) {
                        case NO_RESPONSE:
                            if (!saveOnFail) {
                                // The cipher output, not the plain JSON, is what gets saved, so
                                // the cached-file path later sends it as it is.
                                LocalLogStore.getInstance(appContext).save(payloadData);
                            }
                            break;
                        case SUCCESS:
                            // The collector is cleared only after a success, so a failure keeps
                            // the record for the next payload.
                            collector.clear();
                            uploadListener.onUploadFinished();//if send success
                            break;
                        // A FAILURE reply is neither saved nor retried.
                        case FAILURE:
                            uploadListener.onUploadFinished();//if send fail
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Throwable e) {

        }


    }

    /**
     * Only a parsed resultCode of 1 counts as SUCCESS. A parse exception is swallowed, and the
     * code is judged on whatever the parser had set by then.
     */
    private int handleResponse(byte[] data) {
        LogResponse res = new LogResponse();
        LogResponseParser parser = new LogResponseParser(new ProtocolFactory.BinaryProtocol());
        try {
            parser.parse(res, data);
            if (res.resultCode == 1) {
                // Acknowledged ids are removed from storage and flushed right away.
                storage.remove(res.getIds());
                storage.flush();
            }
            DebugLog.debug("send log:" + res.getMessage());
        } catch (Throwable tr) {
        }
        if (res.resultCode == 1)
            return SUCCESS;
        return FAILURE;
    }
}
