/*
 * Stand-in for the analytics service's SDK, which cannot be had here: the app id and key that
 * MyApplication_speakerwavecleaner.initAnalytics hands to Analytics.init.
 */
package analytics;

public class AnalyticsConfig {
    public final String appId;
    public final String appKey;

    public AnalyticsConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
