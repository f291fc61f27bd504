/*
 * Shows and edits the user's notification choices for promotions, reminders and account messages
 * over email, SMS and push, keeping seven of them as bits of an int mask. On every resume it
 * fetches the server settings, fills the checkboxes and records the result in savedPreferenceMask.
 * It then copies that value to selectedPreferenceMask and attaches the check listeners. Each
 * toggle updates the selected mask, and the save row is enabled only while the two masks differ.
 * Saving may first ask for confirmation when choices are only being turned off, then sends all
 * seven values, logs analytics events and closes on success. Push boxes cannot be turned on while
 * the system blocks the app's notifications; the system settings page opens instead.
 */
package com.dravoro.account_implementation.account.personal_center.notification_setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.personal_center.notification_setting.api.NotificationPrefSettingApi;
import com.dravoro.account_implementation.account.personal_center.notification_setting.model.bean.NotificationPrefSettingBean;
import com.dravoro.account_implementation.account.personal_center.notification_setting.model.bean.UpdateNotificationPreferenceBean;
import com.dravoro.base.business.mainpage.IMainPageService;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * Serves as the check listener for the seven tracked checkboxes and as the click listener for the
 * save row; the account email and SMS boxes get no listener and are disabled once data loads.
 */
public class NotificationPreferenceSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private LoadIndicatorView loadIndicator;
    private CheckBox promotionsEmailCheckBox, promotionsSmsCheckBox, promotionsPushCheckBox;
    private CheckBox remindersEmailCheckBox, remindersSmsCheckBox, remindersPushCheckBox;
    private CheckBox accountEmailCheckBox, accountSmsCheckBox, accountPushCheckBox;
    private RelativeLayout saveLayout;
    //0001 accountPush ｜ 0010 remindersPush｜0100 remindersSms | 1000 remindersEmail | 0001 0000 promotionsPush | 0010 0000 promotionsSms | 0100 0000 promotionsEmail
    private KTextView remindersPushDescTextView, promotionsPushDescTextView, accountPushDescTextView;
    /**
     * Index i labels bit i of the masks, so index 0 is account push and index 6 is promotion
     * email; trackPreferenceChanges depends on this order and on the length of seven.
     */
    private final String[] eventLabels = {"System,Push","Reminder,Push", "Reminder,SMS", "Reminder,Email", "Promotion,Push", "Promotion,SMS", "Promotion,Email"};
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NotificationPreferenceSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.NOTIFICATION_PREFERENCE_SCREEN;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.notification_preference_setting_activity);
        loadIndicator = findViewById(R.id.loadIndicator);
        promotionsEmailCheckBox = findViewById(R.id.promotionsEmailCb);
        promotionsSmsCheckBox = findViewById(R.id.promotionsSMSCb);
        promotionsPushCheckBox = findViewById(R.id.promotionsPushCb);

        remindersEmailCheckBox = findViewById(R.id.remindersEmailCb);
        remindersSmsCheckBox = findViewById(R.id.remindersSMSCb);
        remindersPushCheckBox = findViewById(R.id.remindersPushCb);

        accountEmailCheckBox = findViewById(R.id.accountEmailCb);
        accountSmsCheckBox = findViewById(R.id.accountSMSCb);
        accountPushCheckBox = findViewById(R.id.accountPushCb);

        saveLayout = findViewById(R.id.saveRl);

        remindersPushDescTextView = findViewById(R.id.remindersPushDescKtv);
        promotionsPushDescTextView = findViewById(R.id.promotionsPushDescKtv);
        accountPushDescTextView = findViewById(R.id.accountPushDescKtv);

        // After a failed load the indicator offers a retry, which simply runs the same fetch
        // again.
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadPreferenceSetting();
            }
        });
    }

    /**
     * Runs after the boxes are filled from server data, so the first load's setChecked calls do
     * not touch selectedPreferenceMask; on later loads the listeners are already attached, and
     * whatever they change is overwritten when the selected mask is reset to the saved one.
     */
    private void registerCheckListeners(){
        promotionsEmailCheckBox.setOnCheckedChangeListener(this);
        promotionsSmsCheckBox.setOnCheckedChangeListener(this);
        promotionsPushCheckBox.setOnCheckedChangeListener(this);

        remindersEmailCheckBox.setOnCheckedChangeListener(this);
        remindersSmsCheckBox.setOnCheckedChangeListener(this);
        remindersPushCheckBox.setOnCheckedChangeListener(this);

        // Account push is the only account box that takes part in the mask.
        accountPushCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    protected void bindEvent() {
        saveLayout.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the login launched when a save finds the user logged out. A
        // successful login retries the save with the current selection, unless the result reports
        // an account switch; then the app goes to the main page's first tab and nothing is
        // submitted.
        if (100 == requestCode && Activity.RESULT_OK == resultCode) {
            if (null != data && (data.getBooleanExtra("data_account_exchanged", false))) {
                KRouter.get().getService(IMainPageService.class, "MainPageServiceImpl").jumpMainPageShowTab(this, 0);
                return;
            }
            submitPreferenceSetting();
        }
    }

    /**
     * Both masks start with all seven bits set; a group missing from the server response keeps its
     * earlier bits in savedPreferenceMask, which on the first load means on.
     */
    int savedPreferenceMask = 0x7F, selectedPreferenceMask = 0x7F;
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (compoundButton.getId() == R.id.promotionsEmailCb) {
            // Example: unchecking promotions email with the mask at 0x7F gives 0x7F & ~0x40 =
            // 0x3F; checking it again restores 0x7F.
            selectedPreferenceMask = checked ? (selectedPreferenceMask | (1 << 6)) : (selectedPreferenceMask & ~(1 << 6));
        } else if (compoundButton.getId() == R.id.promotionsSMSCb) {
            selectedPreferenceMask = checked ? (selectedPreferenceMask | (1 << 5)) : (selectedPreferenceMask & ~(1 << 5));
        } else if (compoundButton.getId() == R.id.promotionsPushCb) {
            // A push bit changes only if the helper allows it. When a box is checked while system
            // notifications are off, the helper unchecks it again, which calls this method a
            // second time with checked false and clears the bit, so the bit ends at 0.
            if (revertIfNotificationsDisabled(checked, compoundButton)) {
                selectedPreferenceMask = checked ? (selectedPreferenceMask | (1 << 4)) : (selectedPreferenceMask & ~(1 << 4));
            }
        } else if (compoundButton.getId() == R.id.remindersEmailCb) {
            selectedPreferenceMask = checked ? (selectedPreferenceMask | (1 << 3)) : (selectedPreferenceMask & ~(1 << 3));
        } else if (compoundButton.getId() == R.id.remindersSMSCb) {
            selectedPreferenceMask = checked ? (selectedPreferenceMask | (1 << 2)) : (selectedPreferenceMask & ~(1 << 2));
        } else if (compoundButton.getId() == R.id.remindersPushCb) {
            if (revertIfNotificationsDisabled(checked, compoundButton)) {
                selectedPreferenceMask = checked ? (selectedPreferenceMask | (1 << 1)) : (selectedPreferenceMask & ~(1 << 1));
            }
        } else if (compoundButton.getId() == R.id.accountPushCb) {
            if (revertIfNotificationsDisabled(checked, compoundButton)) {
                selectedPreferenceMask = checked ? (selectedPreferenceMask | 1) : (selectedPreferenceMask & ~(1));
            }
        }
        // Save is enabled exactly while some bit differs from the loaded state, so putting a box
        // back disables it again.
        if ((selectedPreferenceMask ^ savedPreferenceMask) != 0) {
            saveLayout.setEnabled(true);
        } else {
            saveLayout.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.saveRl) {
            String message = "";
            // Masks 0x70, 0x0E and 0x01 select the promotions, reminders and account-push groups.
            // This branch applies when only promotions changed, and gives message one if every
            // changed bit went from on to off. Example: saved 0x7F, selected 0x6F compares 0x70
            // with 0x60, isOnlyChangeTo returns true, so message one is chosen.
            if (((selectedPreferenceMask & 0x70) ^ (savedPreferenceMask & 0x70)) != 0 && ((selectedPreferenceMask & 0x0E) ^ (savedPreferenceMask & 0x0E)) == 0 && ((selectedPreferenceMask & 0x1) ^ (savedPreferenceMask & 0x1)) == 0) {
                if (isOnlyChangeTo(savedPreferenceMask & 0x70, selectedPreferenceMask & 0x70, false)) {
                    message = getString(R.string.notification_pref_popup_message_one);
                };
            } else if (((selectedPreferenceMask & 0x70) ^ (savedPreferenceMask & 0x70)) == 0 && ((selectedPreferenceMask & 0x0E) ^ (savedPreferenceMask & 0x0E)) != 0 && ((selectedPreferenceMask & 0x1) ^ (savedPreferenceMask & 0x1)) == 0) {
                // Same rule for a change confined to reminders, which gives message two.
                if (isOnlyChangeTo(savedPreferenceMask & 0x0E, selectedPreferenceMask & 0x0E, false)) {
                    message = getString(R.string.notification_pref_popup_message_two);
                };
            } else if (((selectedPreferenceMask & 0x70) ^ (savedPreferenceMask & 0x70)) == 0 && ((selectedPreferenceMask & 0x0E) ^ (savedPreferenceMask & 0x0E)) == 0 && (selectedPreferenceMask & 0x1) < (savedPreferenceMask & 0x1)) {
                message = getString(R.string.notification_pref_popup_message_two);
            }
            // Classifies the whole change as all turned on, all turned off, or mixed for
            // analytics. A turn-off that matched no group rule, e.g. saved 0x7F and selected 0x67
            // (promotions push and reminders email off), gets message three here.
            if ((savedPreferenceMask ^ selectedPreferenceMask) != 0) {
                if (isOnlyChangeTo(savedPreferenceMask, selectedPreferenceMask, true)) {
                    GaEventTracker.pushEvent(ScreenConstant.NOTIFICATION_PREFERENCE, "Preference Update Clicked", "Preference Turned On");
                } else if (isOnlyChangeTo(savedPreferenceMask, selectedPreferenceMask, false)) {
                    GaEventTracker.pushEvent(ScreenConstant.NOTIFICATION_PREFERENCE, "Preference Update Clicked", "Preference Turned Off");
                    if (TextUtils.isEmpty(message)) {
                        message = getString(R.string.notification_pref_popup_message_three);
                    }
                } else {
                    GaEventTracker.pushEvent(ScreenConstant.NOTIFICATION_PREFERENCE, "Preference Update Clicked", "Preference Turned Both");
                }
            }
            // Any message means the user confirms first; changes that only turn things on, or mix
            // both directions, are sent straight away.
            if (!TextUtils.isEmpty(message)) {
                showConfirmDialog(message);
            } else {
                submitPreferenceSetting();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume reads the system notification setting again, so a change made
        // in the settings page shows up; it also drops any unsaved selection.
        loadPreferenceSetting();
    }


    /**
     * 开始 loading 请求偏好设置
     */
    private void loadPreferenceSetting() {
        HttpServiceCreator.create(NotificationPrefSettingApi.class)
                .getNotificationPreferenceSetting()
                .observe(this, new com.dravoro.network.common.AbstractObserver<NotificationPrefSettingBean>(getNetworkErrorView()) {
                    @Override
                    public void dealLoading() {
                        loadIndicator.setLoadingMode();
                    }

                    @Override
                    public void dealSuccess(@NonNull NotificationPrefSettingBean response) {
                        loadIndicator.setLoadSuccessMode();
                        // Push boxes take bindPushOption's result, so a push the server has on but
                        // the system blocks is stored as off in both masks and counts as
                        // unchanged.
                        if (null != response.getResult() && null != response.getResult().getPromo()) {

                            promotionsEmailCheckBox.setChecked(response.getResult().getPromo().isEmail());
                            promotionsSmsCheckBox.setChecked(response.getResult().getPromo().isSms());
                            // 保存初始状态
                            savedPreferenceMask = response.getResult().getPromo().isEmail() ? (savedPreferenceMask | 1 << 6) : (savedPreferenceMask & ~(1 << 6));
                            savedPreferenceMask = response.getResult().getPromo().isSms() ? (savedPreferenceMask | 1 << 5) : (savedPreferenceMask & ~(1 << 5));

                            savedPreferenceMask = bindPushOption(promotionsPushDescTextView, response.getResult().getPromo().isPush(),promotionsPushCheckBox) ? (savedPreferenceMask | 1 << 4) : (savedPreferenceMask & ~(1 << 4));
                        }
                        if (null != response.getResult() && null != response.getResult().getRemind()) {
                            remindersEmailCheckBox.setChecked(response.getResult().getRemind().isEmail());
                            remindersSmsCheckBox.setChecked(response.getResult().getRemind().isSms());
                            savedPreferenceMask = response.getResult().getRemind().isEmail() ?
                                    (savedPreferenceMask | 1 << 3) :
                                    (savedPreferenceMask & ~(1 << 3));
                            savedPreferenceMask = response.getResult().getRemind().isSms() ?
                                    (savedPreferenceMask | 1 << 2) :
                                    (savedPreferenceMask & ~(1 << 2));
                            savedPreferenceMask = bindPushOption(remindersPushDescTextView, response.getResult().getRemind().isPush(),remindersPushCheckBox) ?
                                    (savedPreferenceMask | 1 << 1) :
                                    (savedPreferenceMask & ~(1 << 1));
                        }
                        // ticket
                        if (null != response.getResult() && null != response.getResult().getTicket()) {
                            // Account email and SMS are only shown disabled; they have no mask bit
                            // and are never sent.
                            accountEmailCheckBox.setEnabled(false);
                            accountSmsCheckBox.setEnabled(false);
                            savedPreferenceMask = bindPushOption(accountPushDescTextView, response.getResult().getTicket().isPush(),accountPushCheckBox) ?
                                    (savedPreferenceMask | 1) :
                                    (savedPreferenceMask & ~(1));
                        }

                        // Copying only after every group is processed resets the selection and,
                        // with the next lines, starts with save disabled.
                        selectedPreferenceMask = savedPreferenceMask;
                        registerCheckListeners();
                        saveLayout.setEnabled(false);
                    }

                    @Override
                    public boolean dealNotLogin(Resource<NotificationPrefSettingBean> error) {
                        // Each error path switches the indicator to its failed state before
                        // passing the error to the base observer.
                        loadIndicator.setLoadFailedMode();
                        return super.dealNotLogin(error);
                    }

                    @Override
                    public boolean dealOtherError(Resource<NotificationPrefSettingBean> error) {
                        loadIndicator.setLoadFailedMode();
                        return super.dealOtherError(error);
                    }

                    @Override
                    public boolean dealFailed(Resource<NotificationPrefSettingBean> error) {
                        loadIndicator.setLoadFailedMode();
                        return super.dealFailed(error);
                    }
                });
    }

    private boolean bindPushOption(KTextView textView,boolean isPushOpen,CheckBox checkBox){
        // A box is checked only when the server has push on and the app may post notifications;
        // the hint text shows whenever notifications are blocked, whatever the server flag.
        boolean checked = isPushOpen && NotificationManagerCompat.from(this).areNotificationsEnabled();
        checkBox.setChecked(checked);
        if(NotificationManagerCompat.from(this).areNotificationsEnabled()){
            textView.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.VISIBLE);
        }
        return checked;
    }

    /**
     * 判断从 mask1 到 mask2 变化的位是否全部为打开（turnedOn 为 true）或全部为关闭（turnedOn 为 false）
     */
    private boolean isOnlyChangeTo(int mask1, int mask2, boolean turnedOn) {
        // The accumulator starts at 0 for turnedOn and ORs in each changed bit's old value, so it
        // stays 0 only if every changed bit was off before; for turned off it starts at 1 and
        // ANDs, staying 1 only if every changed bit was on. Only bits 0 to 6 are read, and equal
        // masks give false. Example: 0x7F to 0x6E changes 0x11, both old bits are 1, so the
        // turned-off check is true and the turned-on check false.
        int onlyChangeTo = turnedOn ? 0 : 1;
        int modifiedMask = mask1 ^ mask2;
        if (modifiedMask != 0) {
            for (int i = 0; i < 7; i++) {
                if (((modifiedMask >> i) & 1) == 1) {
                    int curModifiedBit = (mask1 >> i) & 1;
                    if (turnedOn) {
                        onlyChangeTo |= curModifiedBit;
                    } else {
                        onlyChangeTo &= curModifiedBit;
                    }
                }
            }
            return turnedOn ? onlyChangeTo == 0 : onlyChangeTo == 1;
        } else {
            return false;
        }
    }

    /**
     * @param notEnabled   @see(CompoundButton.OnCheckedChangeListener onCheckedChanged isChecked  )
     */
    private boolean revertIfNotificationsDisabled(boolean notEnabled, CompoundButton compoundButton) {
        // Despite its name, notEnabled receives the new checked state; only an attempt to turn
        // push on while notifications are blocked is refused, and turning off always passes.
        if (notEnabled && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            openAppNotificationSettings();
            // Unchecking here re-enters onCheckedChanged with checked false, which clears the bit.
            compoundButton.setChecked(false);
            return false;
        } else {
            return true;
        }
    }

    private void openAppNotificationSettings() {
        try {
            Intent intent = new Intent();
            // Opens this app's notification settings page, adding "app_package" and "app_uid"
            // extras beside the standard package extra; any exception is caught and printed, and
            // the box stays unchecked.
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isBitChanged(int mask1, int mask2, int position) {
        // True when the two masks hold different values at the given bit position.
        return ((mask1 >> position) & 0x1) != ((mask2 >> position) & 0x1);
    }

    private void trackPreferenceChanges() {
        // Sends one event per changed bit, labelled by its new value; it runs before the request,
        // so events are sent whatever the request's outcome.
        for (int i = 0; i < eventLabels.length; i++) {
            if (isBitChanged(selectedPreferenceMask, savedPreferenceMask, i)) {
                if (((selectedPreferenceMask >> i) & 1) == 1) {
                    GaEventTracker.pushEvent(ScreenConstant.NOTIFICATION_PREFERENCE, "Preference Turned On", eventLabels[i]);
                } else {
                    GaEventTracker.pushEvent(ScreenConstant.NOTIFICATION_PREFERENCE, "Preference Turned Off", eventLabels[i]);
                }
            }
        }
    }

    /**
     * 提交偏好设置
     */
    private void submitPreferenceSetting() {
        UpdateNotificationPreferenceBean preferenceBean = new UpdateNotificationPreferenceBean();
        // Each bit maps to 1 for on and -1 for off, and all seven fields are sent every time, not
        // only the changed ones.
        preferenceBean.email_promo = ((selectedPreferenceMask & (1 << 6)) > 0) ? 1 : -1;
        preferenceBean.sms_promo = ((selectedPreferenceMask & (1 << 5)) > 0) ? 1 : -1;
        preferenceBean.push_promo = ((selectedPreferenceMask & (1 << 4)) > 0) ? 1 : -1;
        preferenceBean.email_remind = ((selectedPreferenceMask & (1 << 3)) > 0) ? 1 : -1;
        preferenceBean.sms_remind = ((selectedPreferenceMask & (1 << 2)) > 0) ? 1 : -1;
        preferenceBean.push_remind = ((selectedPreferenceMask & (1 << 1)) > 0) ? 1 : -1;
        preferenceBean.push_ticket = ((selectedPreferenceMask & (1)) > 0) ? 1 : -1;
        trackPreferenceChanges();
        HttpServiceCreator.create(NotificationPrefSettingApi.class)
                .updateNotificationPreferenceSetting(preferenceBean)
                .observe(this, new com.dravoro.network.common.AbstractObserver<BaseResponseBean>(getNetworkErrorView()) {
                    @Override
                    public void dealLoading() {
                        showMdProgressDialog();
                    }

                    @Override
                    public boolean dealOtherError(Resource<BaseResponseBean> error) {
                        dismissMdProgressDialog();
                        Toast.makeText(NotificationPreferenceSettingActivity.this, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        return super.dealOtherError(error);
                    }

                    @Override
                    public boolean dealNotLogin(Resource<BaseResponseBean> error) {
                        dismissMdProgressDialog();
                        // A logged-out user is sent to login for result with request code 100,
                        // which onActivityResult picks up to retry the save.
                        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").jumpLoginForResult(NotificationPreferenceSettingActivity.this, 100, false, true, false);
                        return true;
                    }

                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean response) {
                        // On success the screen closes, so savedPreferenceMask is never updated
                        // with the sent values.
                        dismissMdProgressDialog();
                        ToastUtil.showToast(NotificationPreferenceSettingActivity.this, getString(R.string.notification_pref_confirm_app));
                        finish();
                    }

                    @Override
                    public boolean dealFailed(Resource<BaseResponseBean> error) {
                        dismissMdProgressDialog();
                        return false;
                    }
                });
    }

    private void showConfirmDialog(String message) {
        com.afollestad.materialdialogs.MaterialDialog dialog = new DravoroMaterialDialog.Builder(this)
                .content(message)
                .positiveButton(getString(R.string.notification_pref_confirm), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(com.afollestad.materialdialogs.MaterialDialog dialog, View v) {
                        // Submits, then logs the confirmed event with the same on, off or mixed
                        // classification as the click; submitting leaves both masks untouched, so
                        // both events agree.
                        submitPreferenceSetting();
                        if ((savedPreferenceMask ^ selectedPreferenceMask) != 0) {
                            if (isOnlyChangeTo(savedPreferenceMask, selectedPreferenceMask, true)) {
                                GaEventTracker.pushEvent(ScreenConstant.NOTIFICATION_PREFERENCE, "Preference Update Confirmed", "Preference Turned On");
                            } else if (isOnlyChangeTo(savedPreferenceMask, selectedPreferenceMask, false)) {
                                GaEventTracker.pushEvent(ScreenConstant.NOTIFICATION_PREFERENCE, "Preference Update Confirmed", "Preference Turned Off");
                            } else {
                                GaEventTracker.pushEvent(ScreenConstant.NOTIFICATION_PREFERENCE, "Preference Update Confirmed", "Preference Turned Both");
                            }
                        }
                    }
                })
                .negativeButton(getString(R.string.notification_pref_cancel), null)
                .build();
        dialog.show();
    }

}
