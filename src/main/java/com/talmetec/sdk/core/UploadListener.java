/*
 * A callback with no arguments: it signals the end of an upload, not its reply.
 */
package com.talmetec.sdk.core;

/** Told by LogUploader when an upload has ended with a reply from the collector. */
public interface UploadListener {
    void onUploadFinished();
}
