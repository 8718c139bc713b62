/*
 * Stand-in for the analytics service's SDK, which cannot be had here. It keeps the config that
 * the app starts it with and records each tracked event in memory; nothing is sent anywhere.
 */
package analytics;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Analytics {
    public static AnalyticsConfig config;
    public static final List<String> trackedEvents = new CopyOnWriteArrayList<>();

    private Analytics() {
    }

    public static void init(Context context, AnalyticsConfig analyticsConfig) {
        config = analyticsConfig;
    }

    public static void trackEvent(String event) {
        trackedEvents.add(event);
    }
}
