package com.dravoro.eventtrack.ga;

/**
 * The Google Analytics event entry point under the name these callers use; every push is
 * {@link GaEventTracker}'s.
 */
public class GoogleAnalyticsTracker extends GaEventTracker {
}
