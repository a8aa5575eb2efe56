/*
 * Identifier name-value pairs in insertion order, which the encoder keeps.
 */
package com.talmetec.sdk.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** The device identifiers an upload reports in its "id_tracking" header, by name. */
public class LogRecord {
    final Map<String, String> ids = new LinkedHashMap<>();
}
