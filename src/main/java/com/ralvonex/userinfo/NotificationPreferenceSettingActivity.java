/*
 * Shows and edits seven notification channels: promotion email, SMS and push; reminder email, SMS
 * and push; and an account push switch. They are held as bits of two int masks, one loaded from
 * the server and one edited by the user. Each resume fetches the saved preferences, sets the
 * checkboxes, copies the loaded mask into the edited one and only then attaches the change
 * listener, so loading never counts as an edit. Toggles flip bits in the edited mask and enable
 * the save area whenever the two masks differ, and push switches can only turn on while the app's
 * system notifications are allowed. Saving asks for confirmation when the change only turns
 * switches off, then posts every channel as 1 or -1 and closes the screen on success.
 */
package com.ralvonex.userinfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;

import com.ralvonex.MainActivity;
import com.ralvonex.base.BaseActivity;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.net.netbeans.NotificationPrefSettingBean;
import com.ralvonex.net.netbeans.refund.UpdateNotificationPreferenceBean;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.dravoro.base.business.account.OnLoginSuccess;
import com.lidroid.xutils.exception.HttpException;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.utils.ToastUtil;

public class NotificationPreferenceSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Event labels indexed by bit position, so entry i names the channel stored at bit i of the
     * masks: index 0 is the account push bit and index 6 promotion email. The array length of 7
     * also bounds the loop in trackChangedPreferences.
     */
    private final String[] channelNames = new String[]{
        "System,Push",
        "Reminder,Push",
        "Reminder,SMS",
        "Reminder,Email",
        "Promotion,Push",
        "Promotion,SMS",
        "Promotion,Email"
    };
    private LoadIndicatorView loadIndicator;

    private CheckBox promoEmailCheckBox;
    private CheckBox promoSmsCheckBox;
    private CheckBox promoPushCheckBox;

    private CheckBox remindEmailCheckBox;
    private CheckBox remindSmsCheckBox;
    private CheckBox remindPushCheckBox;

    private CheckBox accountEmailCheckBox;
    private CheckBox accountSmsCheckBox;
    private CheckBox accountPushCheckBox;

    private RelativeLayout saveLayout;

    /**
     * Hint texts beside the push boxes, visible only while the app's system notifications are
     * blocked.
     */
    private KTextView remindPushDesc;
    private KTextView promoPushDesc;
    private KTextView accountPushDesc;
    // Bit flags: 6 promo email, 5 promo sms, 4 promo push, 3 remind email, 2 remind sms, 1 remind push, 0 ticket push
    int originalState = 0x7f;
    /**
     * Holds the user's edits. loadPreferences resets it to originalState after each successful
     * load, so edits not yet saved are dropped whenever the screen resumes.
     */
    int currentState = 0x7f;

    /**
     * Starts the screen with no extras; everything shown is fetched in onResume.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NotificationPreferenceSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        // Only the save area gets a listener here; the checkbox listeners are attached by
        // registerCheckListeners after the first successful load, so boxes toggled before that
        // change no mask.
        saveLayout.setOnClickListener(this);
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.NOTIFICATION_PREFERENCE_SCREEN;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.notification_preference_setting_activity);
        loadIndicator = findViewById(R.id.loadIndicator);

        promoEmailCheckBox = findViewById(R.id.promotionsEmailCb);
        promoSmsCheckBox = findViewById(R.id.promotionsSMSCb);
        promoPushCheckBox = findViewById(R.id.promotionsPushCb);
        remindEmailCheckBox = findViewById(R.id.remindersEmailCb);
        remindSmsCheckBox = findViewById(R.id.remindersSMSCb);
        remindPushCheckBox = findViewById(R.id.remindersPushCb);
        accountEmailCheckBox = findViewById(R.id.accountEmailCb);
        accountSmsCheckBox = findViewById(R.id.accountSMSCb);
        accountPushCheckBox = findViewById(R.id.accountPushCb);

        saveLayout = findViewById(R.id.saveRl);

        remindPushDesc = findViewById(R.id.remindersPushDescKtv);
        promoPushDesc = findViewById(R.id.promotionsPushDescKtv);
        accountPushDesc = findViewById(R.id.accountPushDescKtv);

        // The retry action repeats the same fetch that onResume runs.
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadPreferences();
            }
        });

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case sets or clears the single bit for that box. The three push boxes go through
        // handleToggleRequest first; when it refuses, it has already unchecked the box, and that
        // nested callback clears the bit, so mask and box stay in line. Account email and SMS have
        // no case because they never get this listener.
        switch (buttonView.getId()) {
            case R.id.promotionsEmailCb:
                currentState = isChecked ? (currentState | (1 << 6)) : (currentState & ~(1 << 6));
                break;
            case R.id.promotionsSMSCb:
                currentState = isChecked ? (currentState | (1 << 5)) : (currentState & ~(1 << 5));
                break;
            case R.id.promotionsPushCb:
                if(handleToggleRequest(isChecked,buttonView)){
                    currentState = isChecked ? (currentState | (1 << 4)) : (currentState & ~(1 << 4));
                }
                break;
            case R.id.remindersEmailCb:
                currentState = isChecked ? (currentState | (1 << 3)) : (currentState & ~(1 << 3));
                break;
            case R.id.remindersSMSCb:
                currentState = isChecked ? (currentState | (1 << 2)) : (currentState & ~(1 << 2));
                break;
            case R.id.remindersPushCb:
                if(handleToggleRequest(isChecked,buttonView)){
                    currentState = isChecked ? (currentState | (1 << 1)) : (currentState & ~(1 << 1));
                }
                break;
            case R.id.accountPushCb:
                if(handleToggleRequest(isChecked, buttonView)){
                    currentState = isChecked ? (currentState | (1 << 0)) : (currentState & ~(1 << 0));
                }
                break;
            default:
                break;
        }

        // XOR is zero only when every bit matches, so flipping a box back to its loaded value
        // disables save again. Example: 0x7f loaded, promotion email off gives 0x3f and enables
        // save; turning it back on restores 0x7f and disables it.
        if((currentState ^ originalState) == 0){
            saveLayout.setEnabled(false);
        } else {
            saveLayout.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.saveRl) {
            String confirmContent = "";
            // The masks split the bits into groups: 0x70 is promotion (bits 4 to 6), 0xe reminders
            // (bits 1 to 3), 0x01 account push. When only the promotion group changed and every
            // change there is a turn-off, the first message is chosen; a mixed change inside the
            // group leaves the text empty here.
            if (((currentState & 0x70) ^ (originalState & 0x70)) != 0 && ((currentState & 0xe) ^ (originalState & 0xe)) == 0 && ((currentState & 0x01) ^ (originalState & 0x01)) == 0) {
                if(hasEffectiveChange(originalState & 0x70,currentState & 0x70,false)) {
                    confirmContent = getString(R.string.notification_pref_popup_message_one);
                }
            } else if (((currentState & 0x70) ^ (originalState & 0x70)) == 0 && ((currentState & 0xe) ^ (originalState & 0xe)) != 0 && ((currentState & 0x01) ^ (originalState & 0x01)) == 0){
                // Reached when only the reminder group changed; the second message applies only
                // when every reminder change is a turn-off.
                if(hasEffectiveChange(originalState & 0xe,currentState & 0xe,false)) {
                    confirmContent = getString(R.string.notification_pref_popup_message_two);
                }
            } else if (((currentState & 0x70) ^ (originalState & 0x70)) == 0 && ((currentState & 0xe) ^ (originalState & 0xe)) == 0 && (currentState & 0x01) < (originalState & 0x01)){
                // Account push alone changed and went from 1 to 0, which the less-than test
                // detects; it shares the reminder message, and turning it on leaves the text
                // empty.
                confirmContent = getString(R.string.notification_pref_popup_message_two);
            }

            // Classifies the whole change for tracking as all on, all off or both. An all-off
            // change that no group rule covered, such as promotion email and reminder SMS both off
            // (0x7f to 0x3b), gets the third message, so every pure turn-off asks for confirmation
            // while turn-ons and mixes save at once.
            if((originalState ^ currentState) != 0){
                if(hasEffectiveChange(originalState,currentState,true)){
                    GTMUtils.pushEvent(ScreenConstant.NOTIFICATION_PREFERENCE,"Preference Update Clicked","Preference Turned On");
                } else if(hasEffectiveChange(originalState,currentState,false)) {
                    GTMUtils.pushEvent(ScreenConstant.NOTIFICATION_PREFERENCE,"Preference Update Clicked","Preference Turned Off");
                    confirmContent = TextUtils.isEmpty(confirmContent) ? getString(R.string.notification_pref_popup_message_three) : confirmContent ;
                } else {
                    GTMUtils.pushEvent(ScreenConstant.NOTIFICATION_PREFERENCE,"Preference Update Clicked","Preference Turned Both");
                }
            }

            // With no confirmation text the request is posted straight away.
            if (!TextUtils.isEmpty(confirmContent)) {
                showConfirmDialog(confirmContent);
            } else {
                submitPreferences();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume also picks up the user's choice after returning from the system
        // notification settings, since the push boxes depend on whether notifications are allowed.
        loadPreferences();
    }

    private void showConfirmDialog(String confirmContent) {
        // Only the confirm button saves; it also pushes a Confirmed tracking event with the same
        // on, off or both split used when save was tapped. The cancel button has no listener, so
        // nothing here changes the masks.
        new DravoroMaterialDialog.Builder(this).content(confirmContent).positiveButton(getString(R.string.notification_pref_confirm), new DravoroMaterialDialog.OperationButtonListener() {
            @Override
            public void onButtonClicked(MaterialDialog dialog, View v) {
                submitPreferences();

                if((originalState ^ currentState) != 0){
                    if(hasEffectiveChange(originalState,currentState,true)){
                        GTMUtils.pushEvent(ScreenConstant.NOTIFICATION_PREFERENCE,"Preference Update Confirmed","Preference Turned On");
                    } else if(hasEffectiveChange(originalState,currentState,false)) {
                        GTMUtils.pushEvent(ScreenConstant.NOTIFICATION_PREFERENCE,"Preference Update Confirmed","Preference Turned Off");
                    } else {
                        GTMUtils.pushEvent(ScreenConstant.NOTIFICATION_PREFERENCE,"Preference Update Confirmed","Preference Turned Both");
                    }
                }
            }
        }).negativeButton(getString(R.string.notification_pref_cancel), null).build().show();
    }

    private void loadPreferences() {
        // The indicator shows loading until one of the callbacks below switches it to success,
        // failed or error-code mode.
        loadIndicator.setLoadingMode();
        HttpClient.get(HMApi.GET_NOTIFICATION_PREFERENCE_SETTING, new JsonCallback<NotificationPrefSettingBean>(NotificationPrefSettingBean.class, this) {
            @Override
            protected void onSuccess(NotificationPrefSettingBean obj) {
                // The indicator switches to success mode on any successful answer. Each group
                // is applied only when its section is present, so a missing section keeps its
                // previous bits.
                loadIndicator.setLoadSuccessMode();
                if (obj.getResult() != null && obj.getResult().getPromo() != null) {
                    promoEmailCheckBox.setChecked(obj.getResult().getPromo().isEmail());
                    promoSmsCheckBox.setChecked(obj.getResult().getPromo().isSms());

                    // Email and SMS bits copy the server flags directly, while the push bit takes
                    // what syncToggleState returns, which is false whenever system notifications
                    // are blocked even if the server has push on; a later save then posts that
                    // push channel as -1.
                    originalState = obj.getResult().getPromo().isEmail() ? (originalState | (1 << 6)) : (originalState & ~(1 << 6));
                    originalState = obj.getResult().getPromo().isSms() ? (originalState | (1 << 5)) : (originalState & ~(1 << 5));
                    originalState =  syncToggleState(promoPushDesc,obj.getResult().getPromo().isPush(), promoPushCheckBox) ? (originalState | (1 << 4)) : (originalState & ~(1 << 4));
                }

                if (obj.getResult() != null && obj.getResult().getRemind() != null) {
                    remindEmailCheckBox.setChecked(obj.getResult().getRemind().isEmail());
                    remindSmsCheckBox.setChecked(obj.getResult().getRemind().isSms());
                    originalState = obj.getResult().getRemind().isEmail() ? (originalState | (1 << 3)) : (originalState & ~(1 << 3));
                    originalState = obj.getResult().getRemind().isSms() ? (originalState | (1 << 2)) : (originalState & ~(1 << 2));
                    originalState =  syncToggleState(remindPushDesc,obj.getResult().getRemind().isPush(), remindPushCheckBox) ? (originalState | (1 << 1)) : (originalState & ~(1 << 1));
                }

                if (obj.getResult() != null && obj.getResult().getTicket() != null) {
                    // When the account section is present its email and SMS boxes are disabled and
                    // only its push switch is kept, in bit 0.
                    accountEmailCheckBox.setEnabled(false);
                    accountSmsCheckBox.setEnabled(false);
                    originalState =  syncToggleState(accountPushDesc,obj.getResult().getTicket().isPush(), accountPushCheckBox) ? (originalState | (1 << 0)) : (originalState & ~(1 << 0));
                }
                // Listeners attached by an earlier load can fire during the setChecked calls above
                // and change currentState; resetting it here and disabling save afterwards
                // discards those changes.
                currentState = originalState;
                registerCheckListeners();
                saveLayout.setEnabled(false);
            }

            @Override
            protected void onFailed(HttpException e, String msg) {
                // A failed fetch only switches the indicator; its retry action calls
                // loadPreferences again.
                loadIndicator.setLoadFailedMode();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                // Both server error kinds show the error-code state and start no retry.
                loadIndicator.setErrorCodeMode();
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                loadIndicator.setErrorCodeMode();
                return false;
            }
        });

    }

    /**
     * 跳转到系统的通知设置界面
     */
    private void openSystemNotificationSettings() {

        try {
            // On API 21 and above, unless the maker is OPPO, the app's own notification page is
            // opened, with the package passed under the platform extra and also under the
            // app_package and app_uid keys. API 19 gets the app details page; anything else, OPPO
            // devices included, gets the details page in a new task.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !TextUtils.equals(Build.MANUFACTURER.toUpperCase(),"OPPO")) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", getPackageName());
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
                startActivity(intent);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        }catch(Exception e){
            // A screen that cannot be started is printed and ignored; the caller has already
            // unchecked the push box either way.
            e.printStackTrace();
        }
    }

    /**
     * Runs after each successful load; a CompoundButton keeps one listener, so registering again
     * just replaces it. Account email and SMS are left out.
     */
    private void registerCheckListeners() {
        promoEmailCheckBox.setOnCheckedChangeListener(this);
        promoSmsCheckBox.setOnCheckedChangeListener(this);
        promoPushCheckBox.setOnCheckedChangeListener(this);
        remindEmailCheckBox.setOnCheckedChangeListener(this);
        remindSmsCheckBox.setOnCheckedChangeListener(this);
        remindPushCheckBox.setOnCheckedChangeListener(this);
        accountPushCheckBox.setOnCheckedChangeListener(this);
    }

    private void trackChangedPreferences() {
        // Sends one tracking event per differing bit, labelled by channelNames at the same index.
        // Example: original 0x7f and current 0x6f differ only at bit 4, giving one Turned Off
        // event for Promotion,Push.
        int i = 0;
        while (i < channelNames.length){
            if(isBitDifferent(currentState,originalState,i)) {
                if (((currentState >> i) & 1) == 1) {
                    GTMUtils.pushEvent(ScreenConstant.NOTIFICATION_PREFERENCE,"Preference Turned On",channelNames[i]);
                } else {
                    GTMUtils.pushEvent(ScreenConstant.NOTIFICATION_PREFERENCE,"Preference Turned Off",channelNames[i]);
                }
            }
            i++;
        }
    }

    /**
     * 设置偏好
     */
    private void submitPreferences() {
        showMdProgressDialog();
        UpdateNotificationPreferenceBean updateNotificationPreferenceBean = new UpdateNotificationPreferenceBean();
        // Each channel is sent as 1 when its bit is set and -1 when clear, never 0. Example:
        // currentState 0x6f posts push_promo as -1 and the other six as 1.
        updateNotificationPreferenceBean.email_promo = (currentState & 0x40 )> 0 ? 1 : -1;
        updateNotificationPreferenceBean.sms_promo = (currentState & 0x20 )> 0 ? 1 : -1;
        updateNotificationPreferenceBean.push_promo = (currentState & 0x10 )> 0 ? 1 : -1;
        updateNotificationPreferenceBean.email_remind = (currentState & 0x8 )> 0 ? 1 : -1;
        updateNotificationPreferenceBean.sms_remind = (currentState & 0x4 )> 0 ? 1 : -1;
        updateNotificationPreferenceBean.push_remind = (currentState & 0x2 )> 0 ? 1 : -1;
        updateNotificationPreferenceBean.push_ticket = (currentState & 0x1 )> 0 ? 1 : -1;

        // Per-channel events go out before the request, so they are recorded even if the save
        // fails.
        trackChangedPreferences();
        HttpClient.post(HMApi.UPDATE_NOTIFICATION_PREFERENCE_SETTING, HMApi.createJsonParams(updateNotificationPreferenceBean), new JsonCallback<DravoroBaseBean>(DravoroBaseBean.class, this) {
            @Override
            protected void onSuccess(DravoroBaseBean obj) {
                // The screen closes only here; a failed request leaves it open with the edits in
                // place so save can be tapped again.
                dismissMdProgressDialog();
                ToastUtil.showToast(NotificationPreferenceSettingActivity.this, getString(R.string.notification_pref_confirm_app));
                finish();
            }

            @Override
            protected void onFailed(HttpException e, String msg) {
                dismissMdProgressDialog();
                showHttpError(e.getMessage());
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                // For an expired login, a true result from the login check opens MainActivity and
                // a false one runs submitPreferences again, which shows the progress dialog and
                // posts the current mask anew.
                LoginChecker.with(NotificationPreferenceSettingActivity.this.getContext()).isTokenExpire(true).onLoginSuccess(new OnLoginSuccess() {
                    @Override
                    public void onLoginSuccess(boolean isLoginSuccess) {
                        if (isLoginSuccess) {
                            startActivity(new Intent(NotificationPreferenceSettingActivity.this, MainActivity.class));
                        } else {
                            submitPreferences();
                        }
                    }
                }).startCheck();
                return true;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                // Other server errors only show the server's message; the screen stays open.
                Toast.makeText(NotificationPreferenceSettingActivity.this, error.message, Toast.LENGTH_SHORT).show();
                return false;
            }
        });
    }

    private boolean syncToggleState(KTextView pushDesc,boolean isPush,CheckBox pushCb){
        // A push box counts as on only when the server has it on and the app's notifications are
        // allowed. Example: server push true with notifications blocked leaves the box unchecked,
        // shows the hint and returns false.
        boolean showSystemNotification = isPush && NotificationManagerCompat.from(this).areNotificationsEnabled();
        pushCb.setChecked(showSystemNotification);

        if(NotificationManagerCompat.from(this).areNotificationsEnabled()){
            pushDesc.setVisibility(View.GONE);
        } else {
            pushDesc.setVisibility(View.VISIBLE);
        }

        return showSystemNotification;
    }

    private boolean handleToggleRequest(boolean isChecked,CompoundButton buttonView){
        // Only a request to turn on is checked; turning off is always accepted. When blocked, the
        // settings page opens, the box is unchecked again and false tells the caller not to set
        // the bit.
        if(isChecked && !NotificationManagerCompat.from(this).areNotificationsEnabled()){
            openSystemNotificationSettings();
            buttonView.setChecked(false);
            return false;
        }
        return true;
    }

    private boolean isBitDifferent(int source,int target,int bitIndex){
        // Example: 0x7f and 0x6f at index 4 give 1 and 0, so true; at any other index the result
        // is false.
        return ((source >> bitIndex) & 1) != ((target >> bitIndex) & 1);
    }

    //判断对比对象是否有生效的开关改动
    private boolean hasEffectiveChange(int source,int target,boolean isTurnOn){
        // source is the earlier mask and target the newer. With isTurnOn the mask starts at 0 and
        // ORs in the old value of each differing bit, staying 0 only if every change went from 0
        // to 1; otherwise it starts at 1 and ANDs them, staying 1 only if every change went from 1
        // to 0. Identical masks and mixed changes return false for both.
        int mask = isTurnOn ? 0 : 1;
        int diffBits = (source ^ target);

        if(diffBits == 0) return false;

        int bit = 0;
        while(bit < 7){
            if (((diffBits >> bit) & 1) == 1){
                if(isTurnOn){
                    mask = mask | ((source >> bit) & 1);
                } else {
                    mask = mask & ((source >> bit) & 1);
                }
            }
            bit ++;
        }
        // Example: 0x7f to 0x6f with isTurnOn false, only bit 4 differs and its old value 1 keeps
        // the mask at 1, so true; with isTurnOn true the mask becomes 1 and the result is false.
        return isTurnOn ? mask == 0 : mask == 1;
    }


}
