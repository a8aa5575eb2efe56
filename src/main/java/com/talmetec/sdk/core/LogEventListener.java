/*
 * Callback interface for changes in the stored event count.
 */
package com.talmetec.sdk.core;

/** Told by LogStorage whenever events are added or removed; count is how many it now holds. */
public interface LogEventListener {
    void onEventsChanged(int count);
}
