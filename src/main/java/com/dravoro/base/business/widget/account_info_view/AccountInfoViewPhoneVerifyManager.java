/*
 * Requests SMS verification codes for a phone number and enforces a 60-second resend cooldown per
 * number. The cooldown runs on a CountDownTimer per number, and the remaining time is kept in a
 * map so a reopened dialog resumes from it. Each tick and the finish are broadcast on the default
 * EventBus, tagged with the number. requestSendPhoneVerifyCode handles two flows: a first request,
 * which shows progress, errors and then the verify dialog, and a resend from inside the dialog,
 * which reports only through Re-ask events. Server code 5033 is treated like success, and 5031
 * shows a dialog and notifies the optional VerifyCallBack.
 */
package com.dravoro.base.business.widget.account_info_view;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.dravoro.base.business.R;
import com.dravoro.base.business.ui.common.UiBusinessDelegator;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AccountInfoViewPhoneVerifyManager {
    /**
     * 60,000 ms cooldown ticking every 1,000 ms, so subscribers see about one event per second.
     */
    public static final long COUNT_DOWN_TIME = 60 * 1000;
    public static final long COUNT_DOWN_PERIOD = 1000;
    private VerifyCallBack mVerifyCallBack;

    /**
     * 倒计时
     * 存放计时器
     * key
     */
    private HashMap<String, TimeCount> mTimeCountMap = new HashMap<String, TimeCount>();
    /**
     * Last known remaining time per number. Missing or 0 means no cooldown is running, so
     * startCountDown may start a new one.
     */
    private HashMap<String, Long> mMillisUntilFinishedMap = new HashMap<String, Long>();

    public interface AccountInfoViewApi {
        @FormUrlEncoded
        @POST("v3/userserv/user/profile_service/send_sms_code")
        CancelableWithResourceLiveData<BaseResponseBean> requestSendPhoneVerifyCode(@Field("phone") String phone);

        @FormUrlEncoded
        @POST("v3/userserv/user/profile_service/verify_mobile")
        CancelableWithResourceLiveData<BaseResponseBean> requestAccountVerifyMobile(@Field("code") String code,
                                                                                    @Field("mobile") String mobile);
    }

    /**
     * Inner class, so its callbacks write this manager's maps directly.
     */
    public class TimeCount extends CountDownTimer {
        public String verifyPhoneNumber;

        public TimeCount(long millisInFuture, long countDownInterval, String verifyPhoneNumber) {
            super(millisInFuture, countDownInterval);
            this.verifyPhoneNumber = verifyPhoneNumber;
        }

        @Override
        public void onFinish() {
            // Setting 0 rather than removing the entry lets startCountDown restart the timer on
            // the next request.
            mMillisUntilFinishedMap.put(verifyPhoneNumber, (long) 0);
            EventBus.getDefault().post(new CountDownFinishEvent(verifyPhoneNumber));
            TimeCount timeCount = mTimeCountMap.get(verifyPhoneNumber);
            if (timeCount != null) {
                timeCount.cancel();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Stored so that showPhoneVerifyDialog can open with the true remaining time.
            mMillisUntilFinishedMap.put(verifyPhoneNumber, millisUntilFinished);
            EventBus.getDefault().post(new CountDownTickEvent(millisUntilFinished, verifyPhoneNumber));
        }
    }

    /**
     * startCountDown runs first, so the map always has a value here. A dialog reopened 20 s into a
     * cooldown starts near 40,000 ms instead of restarting at 60,000.
     */
    private void showPhoneVerifyDialog(FragmentActivity fragmentActivity, String verifyPhoneNumber) {
        startCountDown(verifyPhoneNumber);
        Long aLong = mMillisUntilFinishedMap.get(verifyPhoneNumber);
        PhoneNumberVerifyDialog verifyDialog = PhoneNumberVerifyDialog.getInstance(verifyPhoneNumber, aLong == null ? AccountInfoViewPhoneVerifyManager.COUNT_DOWN_TIME : aLong);
        verifyDialog.show(fragmentActivity.getSupportFragmentManager(), "");
    }

    private void startCountDown(String verifyPhoneNumber) {
        Long millisUntilFinished = mMillisUntilFinishedMap.get(verifyPhoneNumber);
        // An existing non-zero entry means a timer is still running. Repeated requests then leave
        // it untouched rather than resetting the cooldown.
        if (millisUntilFinished == null || millisUntilFinished == 0) {
            millisUntilFinished = AccountInfoViewPhoneVerifyManager.COUNT_DOWN_TIME;
            TimeCount downTimer = new TimeCount(COUNT_DOWN_TIME, COUNT_DOWN_PERIOD, verifyPhoneNumber);
            downTimer.start();
            // Stores the full duration at once, so a read before the first tick sees 60,000 rather
            // than null.
            mMillisUntilFinishedMap.put(verifyPhoneNumber, millisUntilFinished);
            mTimeCountMap.put(verifyPhoneNumber, downTimer);
        }
    }

    /**
     * askFromDialog is true for a resend from the open verify dialog. Outcomes then go out as
     * Re-ask events instead of progress dialogs, error toasts or a new dialog.
     */
    public void requestSendPhoneVerifyCode(@NonNull LifecycleOwner owner,
                                           @NonNull final FragmentActivity fragmentActivity,
                                           @NonNull final String completePhoneNum,
                                           final boolean askFromDialog) {
        final UiBusinessDelegator uiBusinessDelegator = new UiBusinessDelegator(fragmentActivity);
        AccountInfoViewApi accountInfoViewApi = HttpServiceCreator.create(AccountInfoViewApi.class);
        accountInfoViewApi.requestSendPhoneVerifyCode(completePhoneNum).observe(owner, new AbstractObserver<BaseResponseBean>(uiBusinessDelegator) {
            @Override
            public void dealLoading() {
                if (!askFromDialog) {
                    uiBusinessDelegator.showProgressDialog();
                }
            }

            @Override
            public boolean dealFailed(Resource<BaseResponseBean> resource) {
                uiBusinessDelegator.dismissProgressDialog();
                if (askFromDialog) {
                    EventBus.getDefault().post(new ReAskCodeFailedEvent());
                }else {
                    uiBusinessDelegator.showHttpError(resource.getErrorMessage());
                }
                // Each handler here returns true, except dealOtherError for codes it does not
                // recognise.
                return true;
            }

            @Override
            public void dealSuccess(@NonNull BaseResponseBean baseResponseBean) {
                uiBusinessDelegator.dismissProgressDialog();
                if (askFromDialog) {
                    startCountDown(completePhoneNum);
                    EventBus.getDefault().post(new ReAskCodeSuccessEvent());
                } else {
                    showPhoneVerifyDialog(fragmentActivity, completePhoneNum);
                }
            }

            @Override
            public boolean dealNotLogin(Resource<BaseResponseBean> resource) {
                if (askFromDialog) {
                    EventBus.getDefault().post(new ReAskCodeFailedEvent());
                }
                // A not-logged-in response closes the hosting activity in both flows.
                fragmentActivity.finish();
                return true;
            }

            @Override
            public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                uiBusinessDelegator.dismissProgressDialog();
                // A missing or non-numeric error code becomes 0 and falls through to return false.
                int errorCode = StringUtils.convertToInt(resource.getErrorCode(), 0);
                if (errorCode == 5031) { // 手机号已被占用
                    if (askFromDialog) {
                        EventBus.getDefault().post(new ReAskCodeFailedEvent());
                    }

                    showPhoneNumUsedDialog(fragmentActivity, resource.getErrorMessage());
                    if (mVerifyCallBack != null) {
                        mVerifyCallBack.phoneNumAlreadyUsed();
                    }
                    return true;
                } else if (errorCode == 5033) { // 已经获取过验证码了
                    if (askFromDialog) {
                        // Pushes the dialog back to a full 60 s display. startCountDown then
                        // starts a timer only if none is running.
                        EventBus.getDefault().post(new CountDownTickEvent(AccountInfoViewPhoneVerifyManager.COUNT_DOWN_TIME, completePhoneNum));
                        startCountDown(completePhoneNum);
                        EventBus.getDefault().post(new ReAskCodeSuccessEvent());
                    } else {
                        showPhoneVerifyDialog(fragmentActivity, completePhoneNum);
                    }
                    return true;
                }
                // Other codes are left unhandled here.
                return false;
            }
        });
    }

    /**
     * Optional; when unset, only the "already used" dialog appears for code 5031.
     */
    public void setVerifyCallBack(VerifyCallBack verifyCallBack) {
        mVerifyCallBack = verifyCallBack;
    }

    public interface VerifyCallBack {
        void phoneNumAlreadyUsed();
    }

    /**
     * Shows the server's message with a single button that only closes the dialog.
     */
    public void showPhoneNumUsedDialog(Context context, String errorMessage) {
        new DravoroMaterialDialog.Builder(context)
                .title(R.string.phonenumused_dialog_tvtitle)
                .content(errorMessage)
                .positiveButton(context.getString(R.string.phonenumused_dialog_bt_enter), null)
                .build().show();
    }
}
