/*
 * Holds EventParams, a string-to-string map that keeps insertion order.
 */
package analytics;

import java.util.LinkedHashMap;

public final class AnalyticsEvent {

    public static final class EventParams extends LinkedHashMap<String, String> {
    }
}
