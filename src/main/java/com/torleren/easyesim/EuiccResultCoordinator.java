/*
 * Turns the outcome of an eUICC download, delete or other eSIM operation into one integer code
 * delivered to a ResultCallback. initialize must run first: it stores the activity, target
 * subscription, operation and callbacks, resets the resolution state and snapshots the current
 * subscription count. handleReceiverResult is the entry point for a broadcast result. It reads the
 * embedded-subscription extras, then either reports success, launches the resolution activity, or
 * maps the error through handleResultCode, dispatchOldFailedResult or checkNetworkAndReport. Every
 * path ends in reportEuiccResult, which for two codes first polls the subscription list, and then
 * in invokeStartCallback.
 */
package com.torleren.easyesim;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.telephony.SubscriptionInfo;

import com.torleren.easyesim.model.ESimOperation;
import com.torleren.easyesim.model.StartResolutionStatus;

import java.util.List;
import java.util.Locale;

public class EuiccResultCoordinator {
    private static final String TAG = "EuiccResultCoordinator";
    public Activity activity;
    public PendingIntent callbackIntent;
    public ResultCallback callback;
    /**
     * Subscription count taken in initialize; the polling check compares a fresh count against it.
     */
    public int subscriptionCountBefore;
    /**
     * Target subscription for the enabled check; stays -1 until initialize sets it.
     */
    public int subscriptionId = -1;
    public ESimOperation operation = ESimOperation.DOWNLOAD;
    /**
     * Set to -100 by initialize and again after every callback. The resolution activity overwrites
     * it with its own result code, which resultStatusNeedHandle tests against 0.
     */
    public int pendingResultCode = -100;
    /**
     * Moves from INIT to START to FINISHED across startResolutionActivity and its result.
     * resultStatusNeedHandle reads it to decide whether a receiver error gets mapped.
     */
    public StartResolutionStatus resolutionStatus = StartResolutionStatus.INIT;

    /**
     * Maps a failure into a code and reports it. A resultCode of -1 is handled before any SDK
     * check, by a permission test and a readiness test. On Android R and later, errorCode picks
     * the code; when it matches none of the listed values, operationCode decides, and for
     * operation 10 so does the subject and reason pair. Below R, only resultCode is used, through
     * dispatchOldFailedResult.
     */
    public final void handleResultCode(final int resultCode,
                                       int operationCode,
                                       int errorCode,
                                       String subjectCode,
                                       String reasonCode) {
        String resultDetail = formatResultDetail(resultCode, operationCode,
                errorCode, subjectCode, reasonCode);
        // When called from handleReceiverResult this is the detailed code, whose extra is read
        // with -1 as its default.
        if (resultCode == -1) {
            if (!TelephonyUtil.hasRequiredPermission(activity, true)) {
                reportEuiccResult(10003, resultDetail);
                return;
            }
            if (TelephonyUtil.isEuiccReady(activity)) {
                reportEuiccResult(12001, resultDetail);
                return;
            }
            reportEuiccResult(13000, resultDetail);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            int result;
            // map the platform's error code to a result code
            switch (errorCode) {
                case 10000:
                    result = 12000;
                    break;
                case 10001:
                    result = 13002;
                    break;
                case 10002:
                    result = 13003;
                    break;
                case 10003:
                    result = 13004;
                    break;
                case 10004:
                    result = 10004;
                    break;
                case 10005:
                    result = 11000;
                    break;
                case 10006:
                    result = 12002;
                    break;
                case 10007:
                    result = 12004;
                    break;
                case 10008:
                    result = 12003;
                    break;
                case 10009:
                    result = 13005;
                    break;
                case 10010:
                    result = 13006;
                    break;
                case 10011:
                    result = 13007;
                    break;
                case 10012:
                    result = 13008;
                    break;
                case 10013:
                    result = 13009;
                    break;
                // 10014 is the one error code that reports through the asynchronous network check
                // instead of a fixed code.
                case 10014:
                    checkNetworkAndReport(resultDetail);
                    return;
                case 10015:
                    result = 13010;
                    break;
                case 10016:
                    result = 11001;
                    break;
                case 10017:
                    result = 11002;
                    break;
                default:
                    switch (operationCode) {
                        case 1:
                            result = 11003;
                            break;
                        case 10:
                            // Pairs are matched exactly as strings. So "8.1" with "4.8" gives
                            // 10004, while "8.1" with any other reason falls through to 13015.
                            if ("8.1".equals(subjectCode) && "4.8".equals(reasonCode)) {
                                result = 10004;
                                break;
                            }

                            if ("8.1.1".equals(subjectCode) && "3.8".equals(reasonCode)) {
                                result = 13013;
                                break;
                            }

                            if ("8.2".equals(subjectCode) && "1.2".equals(reasonCode)) {
                                result = 13011;
                                break;
                            }

                            if ("8.2.6".equals(subjectCode) && "3.8".equals(reasonCode)) {
                                result = 13012;
                                break;
                            }

                            if ("8.8.5".equals(subjectCode) && "6.4".equals(reasonCode)) {
                                result = 13014;
                                break;
                            }

                            result = 13015;
                            break;
                        case 8:
                            result = 11004;
                            break;
                        case 11:
                            result = 11005;
                            break;
                        default:
                            // Unknown operation codes repeat the permission and readiness test
                            // from the -1 branch but end in 13016 instead of 13000. Both codes
                            // trigger polling in reportEuiccResult.
                            if (!TelephonyUtil.hasRequiredPermission(activity, true)) {
                                result = 10003;
                            } else if (TelephonyUtil.isEuiccReady(activity)) {
                                result = 12001;
                            } else {
                                result = 13016;
                            }
                            break;
                    }
                    break;
            }
            reportEuiccResult(result, resultDetail);
        } else {
            dispatchOldFailedResult(resultCode);
        }
    }

    /**
     * Delivers a code to the callback. For 13016 and 13000 it first checks the subscription list;
     * if the operation shows up as applied, the callback gets 0 with no detail instead.
     */
    public final void reportEuiccResult(final int code, final String resultDetail) {
        Logger2.logInfo(TAG, "EuiccResultCode(callback): " + code);

        if (code == 13016
                || code == 13000) {
            // The polling task is submitted with 3, 1000L and 1000L. onNotMet and onError both
            // fall back to the original code and detail.
            TaskExecutor.getInstance().submitRepeatingWithDelay(new PollingTask() {
                @Override
                public boolean checkCondition() {
                    List<SubscriptionInfo> subscriptionList =
                            TelephonyUtil.getAllSubscriptionInfoList(activity);
                    // A null list counts as 0, the same way initialize takes its snapshot.
                    int count = subscriptionList == null ? 0 : subscriptionList.size();
                    Logger2.logInfo(TAG, "current eSIM num after download: " + count);
                    // Example: for DOWNLOAD with 2 subscriptions before and 3 now, the check
                    // passes. For DELETE the count must drop. Any other operation passes once the
                    // target subscription sits in a slot.
                    if (operation == ESimOperation.DOWNLOAD) {
                        return count > subscriptionCountBefore;
                    } else if (operation == ESimOperation.DELETE) {
                        return count < subscriptionCountBefore;
                    } else {
                        return isESimEnabled(subscriptionList, subscriptionId);
                    }
                }

                @Override
                public void onSuccess() {
                    invokeStartCallback(0, null);
                }

                @Override
                public void onNotMet() {
                    invokeStartCallback(code, resultDetail);
                }

                @Override
                public void onError(Exception e) {
                    invokeStartCallback(code, resultDetail);
                }
            }, 3, 1000L, 1000L);
        } else {
            invokeStartCallback(code, resultDetail);
        }
    }

    /**
     * Runs for every outcome. pendingResultCode is reset before the null check, so it is cleared
     * even when no callback is set. Example: reportEuiccResult(-1, null) on a device where
     * isCnRegion is true reaches the callback as 12005.
     */
    public final void invokeStartCallback(int code, String resultDetail) {
        pendingResultCode = -100;
        if (callback != null) {
            Logger2.logInfo(TAG, "EuiccResultCode(startCallback): " + code);
            if (code == -1
                    && DeviceInfoUtil.isCnRegion()) {
                Logger2.logInfo(TAG, "startCallback: Domestic Restricted");
                code = 12005;
            }

            callback.onResult(code, resultDetail);
        }
    }

    /**
     * Fallback for Android versions before R. It maps raw result codes in groups to the same codes
     * handleResultCode uses. The detail passed on is only the decimal result code, e.g. "83896084"
     * with code 10004. Unlisted codes give 13016, which then triggers the subscription poll.
     */
    public final void dispatchOldFailedResult(final int resultCode) {
        Logger2.logInfo(TAG, "dispatchOldFailedResult: " + resultCode);
        switch (resultCode) {
            case 65539:
            case 667648:
            case 16777216:
            case 168304658:
            case 176316472:
            case 176705636:
                reportEuiccResult(13000, String.valueOf(resultCode));
                break;
            case 131081:
            case 196611:
            case 33554432:
            case 50341654:
                reportEuiccResult(12001, String.valueOf(resultCode));
                break;
            case 655362:
            case 83896094:
            case 151004958:
                checkNetworkAndReport(String.valueOf(resultCode));
                break;
            case 83886080:
            case 117450521:
                reportEuiccResult(13005, String.valueOf(resultCode));
                break;
            case 83896084:
                reportEuiccResult(10004, String.valueOf(resultCode));
                break;
            case 176230456:
                // The same raw code gives 13013 on most devices, but 13000 (and thus a poll) on
                // Samsung.
                if (!DeviceInfoUtil.isSamsung()) {
                    reportEuiccResult(13013, String.valueOf(resultCode));
                } else {
                    reportEuiccResult(13000, String.valueOf(resultCode));
                }
                break;
            default:
                reportEuiccResult(13016, String.valueOf(resultCode));
                break;
        }
    }

    /**
     * Launches the platform's resolution UI for an error the user can resolve. It needs both
     * callbackIntent from initialize and the resolution PendingIntent in the result extras. If
     * either is missing, it logs and returns without reporting anything to the callback.
     */
    public final void startResolutionActivity(Intent result, final String resultDetail) {
        if (callbackIntent == null) {
            Logger2.logError(TAG, "startResolutionActivity: param == null");
            return;
        }

        PendingIntent pendingIntent = result.getParcelableExtra(
                "android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_RESOLUTION_INTENT");
        if (pendingIntent == null) {
            Logger2.logError(TAG, "startResolutionActivity: " +
                    "EXTRA_EMBEDDED_SUBSCRIPTION_RESOLUTION_INTENT == null");
            return;
        }

        // The fill-in intent carries callbackIntent under the platform's resolution-callback
        // extra.
        Intent intent = new Intent();
        intent.putExtra("android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_RESOLUTION_CALLBACK_INTENT",
                callbackIntent);
        // START is set before launching, so receiver results that arrive during the resolution
        // pass through resultStatusNeedHandle, which ignores a detailed code of -1 in this state.
        resolutionStatus = StartResolutionStatus.START;
        Logger2.logInfo(TAG, "startResolutionActivity");
        ActivityResultUtil.startIntentSenderForResult(activity, pendingIntent.getIntentSender(),
                1000, intent,
                new ActivityResultCallback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        Logger2.logInfo(TAG, "startResolutionActivity result: " + resultCode);
                        // Only results 12 and 13 report at once, as 13016. Any other result is
                        // just stored for resultStatusNeedHandle to consult on a later receiver
                        // result.
                        pendingResultCode = resultCode;
                        resolutionStatus = StartResolutionStatus.FINISHED;
                        if (resultCode == 12
                                || resultCode == 13) {
                            reportEuiccResult(13016, resultDetail);
                        }
                    }
                });
    }

    /**
     * Reports 10000 without any request when there is no connection. Otherwise it pings two URLs
     * on an IO thread, trying the second only when the first returns -1. The status is mapped as
     * follows: -1 gives 10001, any 2xx such as 204 gives 13001, anything else such as 503 gives
     * 10002, and an exception gives 14008.
     */
    public final void checkNetworkAndReport(final String resultDetail) {
        if (!CommonUtil2.isNetworkConnected(activity)) {
            reportEuiccResult(10000, resultDetail);
            return;
        }

        TaskExecutor.getInstance().submitIo(new ResultTask<Integer>() {
            @Override
            public Integer compute() {
                // 尝试测试外网
                int responseCode = HttpRequests.pingUrl("https://www.esim-provider.example");
                if (responseCode == -1) {
                    responseCode = HttpRequests.pingUrl("https://www.google.com");
                }
                return responseCode;
            }

            @Override
            public void onEmpty() {
            }

            @Override
            public void onResult(Integer result) {
                int resultCode;
                if (result == -1) {
                    resultCode = 10001;
                } else if (HttpRequests.isSuccessCode(result)) {
                    resultCode = 13001;
                } else {
                    resultCode = 10002;
                }

                reportEuiccResult(resultCode, resultDetail);
            }

            @Override
            public void onError(Exception e) {
                reportEuiccResult(14008, resultDetail);
            }
        });
    }

    /**
     * resultCode 0 reports success and 1 starts the resolution activity. Any other value is mapped
     * through handleResultCode only when resultStatusNeedHandle allows it; otherwise -1 is
     * reported with no detail.
     */
    public void handleReceiverResult(final int resultCode, Intent result) {
        int detailedCode = IntentExtras.getExtra(result,
                "android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_DETAILED_CODE", -1);
        Logger2.logInfo(TAG, String.format(Locale.ENGLISH,
                "eUICC Receiver, resultCode: %d, detailCode: %d", resultCode, detailedCode));

        int operationCode = IntentExtras.getExtra(result,
                "android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_OPERATION_CODE", -1);
        int errorCode = IntentExtras.getExtra(result,
                "android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_ERROR_CODE", -1);
        String smdxSubjectCode = IntentExtras.getExtra(result,
                "android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_SMDX_SUBJECT_CODE", "");
        String smdxReasonCode = IntentExtras.getExtra(result,
                "android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_SMDX_REASON_CODE", "");

        Logger2.logInfo(TAG, String.format(Locale.ENGLISH,
                "eUICC Receiver, operationCode: %1$d, errorCode: %2$d, " +
                        "smdxSubjectCode: %3$s, smdxReasonCode: %4$s",
                operationCode, errorCode, smdxSubjectCode, smdxReasonCode));

        // The detail string is built before branching, but the success path and the suppressed
        // path pass null instead.
        String resultDetail = formatResultDetail(detailedCode, operationCode,
                errorCode, smdxSubjectCode, smdxReasonCode);

        if (resultCode == 0) {
            reportEuiccResult(0, null);
            return;
        }

        if (resultCode == 1) {
            startResolutionActivity(result, resultDetail);
            return;
        }

        if (resultStatusNeedHandle(detailedCode)) {
            handleResultCode(detailedCode, operationCode, errorCode, smdxSubjectCode, smdxReasonCode);
        } else {
            reportEuiccResult(-1, null);
        }
    }

    /**
     * Decides from the resolution state. INIT always maps. START maps unless the detailed code is
     * -1. FINISHED maps on Samsung, or when the resolution returned something other than 0.
     * Example: a resolution that finished with 0 on a non-Samsung device suppresses the error, and
     * -1 is reported.
     */
    private boolean resultStatusNeedHandle(int resultCode) {
        if (resolutionStatus == StartResolutionStatus.INIT) {
            return true;
        }

        if (resolutionStatus == StartResolutionStatus.START) {
            return resultCode != -1;
        }

        return DeviceInfoUtil.isSamsung()
                || pendingResultCode != 0;
    }

    /**
     * Example: with every extra at the defaults handleReceiverResult passes, the result is
     * "(dc=-1, oc=-1, ec=-1, ssc=, src=)".
     */
    public final String formatResultDetail(int detailedCode,
                                           int operationCode,
                                           int errorCode,
                                           String smdxSubjectCode,
                                           String smdxReasonCode) {
        return String.format("(dc=%d, oc=%d, ec=%d, ssc=%s, src=%s)", detailedCode, operationCode,
                errorCode, smdxSubjectCode, smdxReasonCode);
    }

    /**
     * Must run before any other method, since every path uses activity and callback. It resets the
     * resolution state so a reused instance starts at INIT, and snapshots the subscription count,
     * counting a null list as 0.
     */
    public void initialize(Activity activity,
                           int subId,
                           ESimOperation operation,
                           PendingIntent callbackIntent,
                           ResultCallback callback) {
        this.activity = activity;
        this.subscriptionId = subId;
        this.operation = operation;
        this.callbackIntent = callbackIntent;
        this.callback = callback;
        this.resolutionStatus = StartResolutionStatus.INIT;
        this.pendingResultCode = -100;
        List<SubscriptionInfo> subscriptionList = TelephonyUtil.getAllSubscriptionInfoList(activity);
        this.subscriptionCountBefore = subscriptionList == null ? 0 : subscriptionList.size();
        Logger2.logInfo(TAG, "current eSIM num: " + subscriptionCountBefore);
    }

    /**
     * Returns whether the first entry with the given id has a slot index of 0 or more. Null
     * entries are skipped, and a null list or no match gives false. Example: id 5 in slot 1 gives
     * true; in slot -1 it gives false.
     */
    public boolean isESimEnabled(List<SubscriptionInfo> subscriptionList, int subId) {
        Logger2.logInfo(TAG, "checkESimEnabled targetSubId: " + subId);
        if (subscriptionList == null) {
            return false;
        } else {
            for (SubscriptionInfo subInfo : subscriptionList) {
                if (subInfo == null) {
                    continue;
                }

                Logger2.logInfo(TAG, String.format(
                        "checkESimEnabled subId: %d, slotId: %d",
                        subInfo.getSubscriptionId(),
                        subInfo.getSimSlotIndex()));
                if (subInfo.getSubscriptionId() == subId) {
                    return subInfo.getSimSlotIndex() > -1;
                }
            }
        }
        return false;
    }
}
