package com.dravoro.eventtrack.slack;

import com.dravoro.base_library.kvdata.BaseKvCache;

/**
 * Slack reporting settings of the internal test build (set on InternalSlackConfigActivity):
 * which tracking channels are mirrored to Slack, and the display name / password used there.
 */
public class SlackConfig extends BaseKvCache {

    private static final String NAME = "SlackConfig_Cache";

    public static final String GA_SWITCH = "slack_ga_switch";
    public static final String MIXPANEL_SWITCH = "slack_mixpanel_switch";
    public static final String IN_HOUSE_TRACKING_SWITCH = "slack_in_house_tracking_switch";
    public static final String PAGE_LOAD_SWITCH = "slack_page_load_switch";
    public static final String IMAGE_LOAD_SWITCH = "slack_image_load_switch";
    public static final String DISPLAY_NAME = "slack_display_name";
    public static final String PASSWORD = "slack_password";

    private static volatile SlackConfig mInstance;

    public static SlackConfig getInstance() {
        if (mInstance == null) {
            synchronized (SlackConfig.class) {
                if (mInstance == null) {
                    mInstance = new SlackConfig();
                }
            }
        }
        return mInstance;
    }

    private SlackConfig() {
        super(NAME);
    }
}
