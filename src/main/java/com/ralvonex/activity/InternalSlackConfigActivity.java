/*
 * Shows, and lets the user edit, five tracking switches plus a Slack display name and password,
 * all held in the SlackConfig singleton. initView inflates the layout and fills each control from
 * stored values. initEvent, which relies on the views found in initView, saves every value back
 * only when the button is clicked. Leaving the screen without clicking discards the edits.
 */
package com.ralvonex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import com.dravoro.R;
import com.dravoro.base.business.ui.AbsBusinessActivity;
import com.dravoro.eventtrack.slack.SlackConfig;

public class InternalSlackConfigActivity extends AbsBusinessActivity {

    /**
     * Both EditText fields are assigned in initView and read later by the click listener.
     */
    private EditText passwordEditText;
    private EditText displayNameEditText;

    private Switch gaSwitch;
    private Switch mixpanelSwitch;
    private Switch inHouseTrackingSwitch;
    private Switch pageLoadSwitch;
    private Switch imageLoadSwitch;
    private Button effectiveButton;

    /**
     * Nothing is prepared here; all stored values are loaded in initView.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_internal_slack_config);

        passwordEditText = findViewById(R.id.etv_slack_password);
        displayNameEditText = findViewById(R.id.etv_slack_name);

        gaSwitch = findViewById(R.id.switch_ga);
        mixpanelSwitch = findViewById(R.id.switch_mixpanel);
        inHouseTrackingSwitch = findViewById(R.id.switch_iht);
        pageLoadSwitch = findViewById(R.id.switch_page_load);
        imageLoadSwitch = findViewById(R.id.switch_image_load);
        effectiveButton = findViewById(R.id.btn_slack_effective);

        // A key that was never stored shows the switch as off, because false is the default.
        gaSwitch.setChecked(SlackConfig.getInstance().getBoolean(SlackConfig.GA_SWITCH, false));
        mixpanelSwitch.setChecked(SlackConfig.getInstance().getBoolean(SlackConfig.MIXPANEL_SWITCH, false));
        inHouseTrackingSwitch.setChecked(SlackConfig.getInstance().getBoolean(SlackConfig.IN_HOUSE_TRACKING_SWITCH, false));
        pageLoadSwitch.setChecked(SlackConfig.getInstance().getBoolean(SlackConfig.PAGE_LOAD_SWITCH, false));
        imageLoadSwitch.setChecked(SlackConfig.getInstance().getBoolean(SlackConfig.IMAGE_LOAD_SWITCH, false));

        // Missing text values fall back to an empty string, so the fields start blank rather than
        // failing.
        displayNameEditText.setText(SlackConfig.getInstance().getString(SlackConfig.DISPLAY_NAME, ""));
        passwordEditText.setText(SlackConfig.getInstance().getString(SlackConfig.PASSWORD, ""));
    }

    @Override
    public void initEvent() {
        effectiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is stored exactly as typed, including empty, and overwrites any earlier
                // value.
                SlackConfig.getInstance().putString(SlackConfig.PASSWORD, passwordEditText.getText().toString());
                SlackConfig.getInstance().putString(SlackConfig.DISPLAY_NAME, displayNameEditText.getText().toString());

                // All five switches are written on every click, whether or not they were toggled.
                // Each key is independent, so the write order does not matter.
                SlackConfig.getInstance().putBoolean(SlackConfig.IN_HOUSE_TRACKING_SWITCH, inHouseTrackingSwitch.isChecked());
                SlackConfig.getInstance().putBoolean(SlackConfig.GA_SWITCH, gaSwitch.isChecked());
                SlackConfig.getInstance().putBoolean(SlackConfig.IMAGE_LOAD_SWITCH, imageLoadSwitch.isChecked());
                SlackConfig.getInstance().putBoolean(SlackConfig.PAGE_LOAD_SWITCH, pageLoadSwitch.isChecked());
                SlackConfig.getInstance().putBoolean(SlackConfig.MIXPANEL_SWITCH, mixpanelSwitch.isChecked());
            }
        });
    }

}
