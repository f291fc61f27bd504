/*
 * Runs eSIM profile work through the platform EuiccManager: it checks activation codes and device
 * state, downloads, enables and deletes profiles, lists embedded subscriptions, reads the EID and
 * opens a carrier settings screen. A download goes downloadProfile → checkDownloadPreconditions →
 * doDownloadProfile, which asks the remote client about the code on an I/O thread and then either
 * opens a provisioning URL or goes through checkSwitchThenDownload to startSubscriptionDownload.
 * Results arrive through operationTracker as a (resultCode, desc) pair, pass through
 * dispatchCallbackResult and uploadInstallResult, and end in finishInstall, which records them in
 * downloadCheckManager before calling back. The volatile fields carry one download's state across
 * these steps. Downloads are refused with 14000 until setClientCredentials has filled
 * StringConstants.defaultKey and defaultValue.
 */
package com.torleren.easyesim;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.SubscriptionInfo;
import android.telephony.euicc.DownloadableSubscription;
import android.telephony.euicc.EuiccManager;
import android.text.TextUtils;
import android.util.Log;

import com.torleren.easyesim.callback.DeleteProfileCallback;
import com.torleren.easyesim.callback.DownloadProfileCallback;
import com.torleren.easyesim.callback.EnableProfileCallback;
import com.torleren.easyesim.callback.EuiccCallback;
import com.torleren.easyesim.callback.EuiccError;
import com.torleren.easyesim.callback.GetEIDCallback;
import com.torleren.easyesim.callback.GetProfilesCallback;
import com.torleren.easyesim.downloadcheck.DownloadCheckManager;
import com.torleren.easyesim.model.ESimOperation;
import com.torleren.easyesim.model.ProfileInfo;
import com.torleren.easyesim.net.model.CheckAcResponse;
import com.torleren.easyesim.net.model.InstallType;
import com.torleren.easyesim.net.model.StatusCodeModel;
import com.torleren.easyesim.net.model.UploadInstallInfoResponse;
import com.torleren.easyesim.util.Rts;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Every helper field is built once by the constructor from one Context, and every public method
 * reads those fields, so an instance made with a null context or below API 28 has all of them left
 * null.
 */
class EuiccController {

    public Context context;
    public EuiccManager euiccManager;
    /**
     * prepare(operation) is called before each download, enable or delete, and executeOperation
     * ties a PendingIntent to the listener that receives the result; releaseResources calls finish
     * on it.
     */
    public EuiccBroadcastReceiver operationTracker;
    public SimStateChangeReceiver settingsStore;
    public RemoteStatisticsClient apiClient;
    public ApnUtil localCache;
    /**
     * Answers whether an activation code is already downloading, pending or downloaded, and stores
     * each final result that finishInstall reports.
     */
    public DownloadCheckManager downloadCheckManager;
    /**
     * Holds install results that have not yet reached the server; uploadInstallResult writes to it
     * and retryPendingResults empties it.
     */
    public InstallResultCache pendingResultStore;

    /**
     * Set by doDownloadProfile and read later, on other threads, by startSubscriptionDownload,
     * openActivationUrl and finishInstall, so a later download call replaces it for any earlier
     * one still running.
     */
    public volatile String activationCode;
    /**
     * ICCID the caller asked for; when it is empty, finishInstall fills it with the first embedded
     * ICCID that appeared during the download.
     */
    public volatile String downloadingIccid;
    /**
     * Snapshot of embedded ICCIDs taken before a download starts; finishInstall subtracts it from
     * the list taken afterwards.
     */
    public volatile List downloadedIccids;
    /**
     * Start time in wall-clock milliseconds; uploadInstallResult reports the difference, e.g. a
     * start at 10000 and an upload at 25000 give 15000.
     */
    public volatile long lastDownloadStartTime;
    /**
     * Prefix for the provisioning link; openActivationUrl appends the activation code after it,
     * with an "LPA:" prefix added when needed.
     */
    public static String provisioningUrl = "https://esimsetup.android.com/esim_qrcode_provisioning?carddata=";

    /**
     * Gets a support status from Rts and lets Rts judge it; no other method in this class calls
     * this one.
     */
    public boolean isEuiccSupported() {
        Integer status = Rts.getEuiccSupportedStatus(context);
        return Rts.isEuiccSupported(status);
    }

    public void setDebugLogging(boolean enabled2) {
        if (enabled2) {
            Logger2.setLogLevel(3);
        } else {
            Logger2.setLogLevel(0);
        }

    }

    public boolean isEsimEnabled() {
        return TelephonyUtil.isESIMEnabled(context);
    }

    public boolean isEsimSupported() {
        return TelephonyUtil.isSupportESIM(context);
    }

    /**
     * Accepts only codes whose first '$'-separated field is "1" and whose second field is
     * non-empty. A third field is optional, and any fields after it are ignored. For example,
     * "1$host$id" passes and "2$host$id" fails.
     */
    public final boolean isValidActivationCode(String ac) {
        if (ac == null) {
            return false;
        } else {
            String code = "";
            String matchingID = "";
            String confirmationCode = "";
            boolean flag = true;
            // The string is trimmed only when it starts with "LPA:", so " 1$h$i" keeps its leading
            // space, its first field becomes " 1" and the check fails. replace removes every
            // "LPA:" in the string, not just the prefix.
            if (ac.trim().startsWith("LPA:")) {
                ac = ac.trim().replace("LPA:", "");
            }

            // String.split drops trailing empty fields, so "1$host$" gives two fields, while
            // "1$$id" gives ["1", "", "id"] and fails on the empty second field.
            String[] split = ac.split("\\$");
            // A string with no '$' gives one field and is rejected.
            if (split.length < 2) {
                return false;
            } else if (split.length == 2) {
                // With exactly two fields the code is accepted only if it ended in '$'. "1$host$"
                // passes this check, but "1$host" returns false here.
                int n = ac.charAt(ac.length() - 1);
                if ('$' != n) {
                    return false;
                }

                // Clearing flag marks the trailing-'$' form, in which no third field is read.
                flag = false;
            }

            for (int i = 0; i < split.length; ++i) {
                switch (i) {
                    case 0:
                        code = split[i];
                        break;
                    case 1:
                        matchingID = split[i];
                        break;
                    case 2:
                        if (flag) {
                            confirmationCode = split[i];
                        }
                }
            }

            return "1".equals(code) && matchingID != null && !matchingID.isEmpty() && confirmationCode != null;
        }
    }

    /**
     * Runs the checks in a fixed order, and the first one that fails decides the code sent to the
     * callback. With a null callback it returns false and nothing is reported. True means the
     * caller may go on to doDownloadProfile.
     */
    public final boolean checkDownloadPreconditions(Activity activity, String activationCode, DownloadProfileCallback callback) {
        if (callback == null) {
            Logger2.logInfo("AndroidEuiccController", "downloadProfile: callback == null");
            return false;
        } else if (activity == null) {
            Logger2.logInfo("AndroidEuiccController", "downloadProfile: activity == null");
            callback.onResult(14004, (EuiccError) null);
            return false;
        } else if (Build.VERSION.SDK_INT < 28) {
            Log.i(Logger2.tagFor("AndroidEuiccController"), "downloadProfile: not support eSIM before Build.VERSION_CODES.P");
            callback.onResult(14002, (EuiccError) null);
            return false;
        } else if (!isAppValid()) {
            callback.onResult(14009, (EuiccError) null);
            return false;
        } else if (!isValidActivationCode(activationCode)) {
            Logger2.logInfo("AndroidEuiccController", "downloadProfile: ac is invalid");
            callback.onResult(14005, (EuiccError) null);
            return false;
        } else if (!isEsimSupported()) {
            Logger2.logInfo("AndroidEuiccController", "downloadProfile: !isESIMSupported()");
            callback.onResult(14001, (EuiccError) null);
            return false;
        } else if (!isEsimEnabled()) {
            Logger2.logInfo("AndroidEuiccController", "downloadProfile: !isESIMEnabled()");
            callback.onResult(10003, (EuiccError) null);
            return false;
        } else if (!CommonUtil2.isNetworkConnected(activity)) {
            Logger2.logInfo("AndroidEuiccController", "downloadProfile: network unavailable");
            callback.onResult(10000, (EuiccError) null);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Acts as the gate for download, enable and delete, which each report 14009 when it returns
     * false. It compares the package name, and then a hex string made from the app's signature
     * hash, against fixed values.
     */
    public final boolean isAppValid() {
        if (TextUtils.isEmpty("") &&
                TextUtils.isEmpty("")) return true;
        else if (TextUtils.equals("", context.getPackageName())
                && TextUtils.isEmpty(""))
            return true;
        else if (!TextUtils.equals("", context.getPackageName()))
            return false;
        String signature = CommonUtil2.getAppSignatureHash(context);
        byte[] bytes1 = signature.getBytes(StandardCharsets.UTF_8);
        // The UTF-8 bytes of the signature hash have their nibbles swapped and are formatted as
        // hex before the comparison.
        byte[] bytes = CommonUtil2.swapNibbles(bytes1);
        String hexstring = CommonUtil2.formatHexBytes(bytes);
        if (!TextUtils.equals(hexstring, "")) return false;
        else
            return true;

    }

    /**
     * Runs the duplicate checks in order: already downloading gives 14010, ICCID or code already
     * downloaded gives 14012, and pending gives 14011. Only a code that passes all of them starts
     * the asynchronous check-and-download task. A null callback is allowed here, and the
     * rejections are then only logged.
     */
    public final void doDownloadProfile(Activity activity, String activationCode, String iccid, String orderId, boolean switchAfterDownload, DownloadProfileCallback callback) {
        Logger2.logInfo("AndroidEuiccController", String.format(Locale.ENGLISH, "downloadProfile ac[%s, %b, %s]", CommonUtil2.desensitize(activationCode), switchAfterDownload, CommonUtil2.desensitize(iccid)));
        if (downloadCheckManager.isAcDownloading(activationCode)) {
            Logger2.logInfo("AndroidEuiccController", "downloadProfile check: isAcDownloading");
            if (callback != null)
                callback.onResult(14010, (EuiccError) null);
        } else {
            // The shared download state is set before the ICCID check because that check and the
            // later finishInstall both use the snapshot taken here.
            this.activationCode = activationCode;
            this.downloadingIccid = iccid;
            this.downloadedIccids = getIccids();
            if (downloadCheckManager.isIccidDownloaded(activationCode, iccid, downloadedIccids)) {
                Logger2.logInfo("AndroidEuiccController", "downloadProfile check: iccid is downloaded");
                if (callback != null)
                    callback.onResult(14012, (EuiccError) null);
            } else if (downloadCheckManager.isAcDownloaded(activationCode, downloadedIccids)) {
                Logger2.logInfo("AndroidEuiccController", "downloadProfile check: ac is downloaded");
                if (callback != null)
                    callback.onResult(14012, (EuiccError) null);
            } else if (!downloadCheckManager.isAcPending(activationCode)) {
                // Starts a background upload of results left from earlier installs before the new
                // download adds its own.
                retryPendingResults();
                // checkCondition runs on an I/O thread because it makes up to two blocking network
                // calls; returning true leads only to the onSuccess log.
                TaskExecutor.getInstance().submitIo(new PollingTask() {
                    @Override
                    public boolean checkCondition() {
                        String recordNo = "";
                        int installType = InstallType.API.getValue();

                        // When the first check returns null, it waits 2 s and tries exactly once
                        // more. If both calls fail, recordNo stays empty and the install type
                        // stays API.
                        CheckAcResponse response = getApiClient(EuiccController.this).checkAc(activationCode, orderId);
                        if (response == null) {
                            Logger2.logInfo("AndroidEuiccController", "requestCheckAC onRequest failed");

                            try {
                                Thread.sleep(2000L);
                            } catch (InterruptedException e) {
                                Logger2.logInfo("AndroidEuiccController", "requestCheckAC InterruptedException: " + e);
                            }

                            response = getApiClient(EuiccController.this).checkAc(activationCode, orderId);
                        }

                        if (response != null && response.getData() != null) {
                            recordNo = response.getData().getRecordNo();
                            installType = response.getData().getInstallType();
                            Logger2.logInfo("AndroidEuiccController", String.format("CheckAC recordNo: %s, installType: %d", new Object[]{recordNo, installType}));
                        }

                        // For the default package name, the device download path is taken whatever
                        // install type the server returned. Otherwise a LINK type opens the
                        // provisioning URL with no version suffix.
                        if (PackageUtil.defaultPackageName.equals(activity.getPackageName())) {
                            startSwitchDownload(EuiccController.this, activity, recordNo, switchAfterDownload, callback);
                        } else if (installType == InstallType.LINK.getValue()) {
                            launchActivationActivity(EuiccController.this, activity, null, recordNo, callback);
                        } else {
                            startSwitchDownload(EuiccController.this, activity, recordNo, switchAfterDownload, callback);
                        }

                        return true;
                    }

                    @Override
                    public void onSuccess() {
                        Logger2.logInfo("AndroidEuiccController", "downloadSubscription start success");
                    }

                    @Override
                    public void onError(Exception e) {
                        Logger2.logInfo("AndroidEuiccController", "downloadSubscription onException: " + e.getMessage());
                    }
                });
            } else {
                Logger2.logInfo("AndroidEuiccController", "downloadProfile check: ac is downloading");
                if (callback != null)
                    callback.onResult(14011, (EuiccError) null);
            }
        }
    }

    /**
     * On devices where isOppoFamily is true and the esim_switch_status setting reads 0 or 1, it
     * sends a SIM type update and polls that setting before downloading. The download starts from
     * onSuccess (status 1) and from onNotMet alike, so polling only delays it. Any other setting
     * value, or any other device, downloads at once.
     */
    public final void checkSwitchThenDownload(Activity activity, String recordNo, boolean switchAfterDownload, DownloadProfileCallback callback) {
        if (DeviceInfoUtil.isOppoFamily()) {
            int status = SystemPropertyUtils.getSettingsSystemInt(context, "esim_switch_status", -1);
            if (status == 0 || status == 1) {
                DeviceInfoUtil.sendSimTypeUpdate(activity);
                // submitRepeating gets a count of 5 and a 1000 ms interval for re-checking the
                // setting.
                TaskExecutor.getInstance().submitRepeating(new PollingTask() {
                    @Override
                    public boolean checkCondition() {
                        int eSimStatus = SystemPropertyUtils.getSettingsSystemInt(getContext(EuiccController.this), "esim_switch_status", -1);
                        Logger2.logInfo("AndroidEuiccController", "checkESimStatus: " + eSimStatus);
                        return eSimStatus == 1;
                    }

                    @Override
                    public void onNotMet() {
                        startDownloadAfterSwitch(EuiccController.this, activity, recordNo, switchAfterDownload, callback);
                    }

                    @Override
                    public void onSuccess() {
                        startDownloadAfterSwitch(EuiccController.this, activity, recordNo, switchAfterDownload, callback);
                    }
                }, 5, 1000L);
                // This return keeps the download from starting twice; in this branch only the
                // polling callbacks start it.
                return;
            }
        }

        startSubscriptionDownload(activity, recordNo, switchAfterDownload, callback);
    }

    /**
     * Below API 28 it returns without calling the callback. Otherwise it builds the subscription
     * from the stored activationCode, registers the result listener and starts the platform
     * download.
     */
    public final void startSubscriptionDownload(Activity activity, String recordNo, boolean switchAfterDownload, DownloadProfileCallback callback) {
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }

        // The tracker must be prepared for DOWNLOAD before registerOperationCallback attaches the
        // listener.
        this.operationTracker.prepare(ESimOperation.DOWNLOAD);
        DownloadableSubscription subscription = DownloadableSubscription.forActivationCode(this.activationCode);
        // On API 31 and above, when isMiuiEuiccSystemApp holds, the subscription is rebuilt with a
        // confirmation code of two spaces.
        if (Build.VERSION.SDK_INT >= 31 && DeviceInfoUtil.isMiuiEuiccSystemApp(this.context)) {
            subscription = DownloadableSubscriptionHelper.newBuilder(subscription).setConfirmationCode("  ").build();
            Logger2.logInfo("AndroidEuiccController", "XiaomiLpa fix: " + subscription.getConfirmationCode());
        }

        Intent intent = new Intent("download_profile");
        intent.setPackage(activity.getPackageName());
        // Using the uptime as the request code gives each PendingIntent its own request code. The
        // broadcast is limited to the caller's own package.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) SystemClock.uptimeMillis(), intent, 167772160);
        // The listener is attached before downloadSubscription so that the result broadcast has a
        // receiver when it arrives. Downloads pass subId -1.
        registerOperationCallback(activity, -1, recordNo, pendingIntent, callback);
        Logger2.logInfo("AndroidEuiccController", "downloadSubscription start");
        // Sets the start time that uploadInstallResult later turns into the reported duration.
        this.lastDownloadStartTime = System.currentTimeMillis();
        boolean flag = DeviceInfoUtil.isMiuiEuiccSystemApp(context);
        if (flag) {
            // For that system app, the caller's switchAfterDownload is replaced by the result of
            // the version check.
            switchAfterDownload = DeviceInfoUtil.isMiuiEuiccVersionOk(context);
            Logger2.logInfo("AndroidEuiccController", "downloadSubscription switchAfterDownload: " + switchAfterDownload);
        }

        this.euiccManager.downloadSubscription(subscription, switchAfterDownload, pendingIntent);
    }

    /**
     * Does nothing unless the store has results and the network is up. Each stored entry is
     * uploaded on an I/O thread.
     */
    public final void retryPendingResults() {
        if (pendingResultStore.hasCachedResults() && CommonUtil2.isNetworkConnected(this.context)) {
            Logger2.logInfo("AndroidEuiccController", "Retrying pending install results");
            TaskExecutor.getInstance().submitIo(new PollingTask() {
                @Override
                public boolean checkCondition() {
                    List pendingResults = getPendingResultStore(EuiccController.this).readAllResults();
                    Logger2.logInfo("AndroidEuiccController", "Found " + pendingResults.size() + " pending results to retry");
                    Iterator iterator = pendingResults.iterator();

                    while (iterator.hasNext()) {
                        // Each entry has its own try, so one malformed entry is logged and the
                        // loop goes on to the next.
                        JSONObject result = (JSONObject) iterator.next();

                        try {
                            String installResult = result.optString("installResult", "");
                            long installDuration = result.optLong("installDuration", 0L);
                            String recordNo = result.optString("recordNo", "");
                            InstallType installType = InstallType.API;
                            // Any stored type other than LINK's value is treated as API, including
                            // a missing key.
                            if (result.optInt("installType", installType.getValue()) == InstallType.LINK.getValue()) {
                                installType = InstallType.LINK;
                            }

                            boolean returnStatusCodeData = result.optBoolean("returnStatusCodeData", false);
                            // Entries missing installResult or recordNo are skipped and left in
                            // the store.
                            if (!TextUtils.isEmpty(installResult) && !TextUtils.isEmpty(recordNo)) {
                                UploadInstallInfoResponse response = getApiClient(EuiccController.this).reportInstallResult(installResult, installDuration, recordNo, installType, returnStatusCodeData);
                                // Any non-null response clears the entry, while
                                // uploadInstallResult clears only when isSuccess() is true.
                                if (response != null) {
                                    getPendingResultStore(EuiccController.this).clearResult(recordNo);
                                    Logger2.logInfo("AndroidEuiccController", "Successfully uploaded cached result for recordNo: " + recordNo);
                                }
                            }
                        } catch (Exception e) {
                            Logger2.logErrorWithStack("AndroidEuiccController", "Failed to retry cached result", e);
                        }
                    }

                    return true;
                }

                @Override
                public void onSuccess() {
                    Logger2.logInfo("AndroidEuiccController", "Retry pending install results completed");
                }

                @Override
                public void onError(Exception e) {
                    Logger2.logErrorWithStack("AndroidEuiccController", "Retry pending install results exception", e);
                }
            });
        }
    }

    /**
     * Public download entry point. An empty orderId gives 14006 and missing client credentials
     * give 14000; after that, checkDownloadPreconditions must pass before doDownloadProfile runs.
     */
    public void downloadProfile(final Activity activity, String activationCode, String iccid, String orderId, final boolean switchAfterDownload, final DownloadProfileCallback callback) {
        if (orderId != null && !orderId.isEmpty()) {
            if (StringConstants.defaultKey != null && !StringConstants.defaultKey.isEmpty()) {
                if (StringConstants.defaultValue != null && !StringConstants.defaultValue.isEmpty()) {
                    if (!checkDownloadPreconditions(activity, activationCode, callback))
                        return;
                    doDownloadProfile(activity, activationCode, iccid, orderId, switchAfterDownload, callback);
                } else {
                    Logger2.logInfo("AndroidEuiccController", "downloadProfile: clientId is null");
                    callback.onResult(14000, (EuiccError) null);
                }
            } else {
                Logger2.logInfo("AndroidEuiccController", "downloadProfile: clientId is null");
                callback.onResult(14000, (EuiccError) null);
            }
        } else {
            Logger2.logInfo("AndroidEuiccController", "downloadProfile: orderId == null");
            callback.onResult(14006, (EuiccError) null);
        }
    }

    /**
     * Opens the provisioning link for the stored activation code and uploads the outcome as a LINK
     * install. version is appended to the result code, and its presence sets returnStatusCodeData.
     * With a null activity it returns and nothing is reported.
     */
    public final void openActivationUrl(Activity activity, String version, String recordNo, DownloadProfileCallback callback) {
        if (activity == null) {
            return;
        }

        // The start time is reset here so the LINK duration counts from the moment the link opens.
        this.lastDownloadStartTime = System.currentTimeMillis();
        String url;
        // A code stored as "1$host$id" becomes the prefix followed by "LPA:1$host$id", and one
        // already starting with "LPA:1$" is appended unchanged.
        if (this.activationCode.startsWith("LPA:1$")) {
            url = provisioningUrl + this.activationCode;
        } else {
            url = provisioningUrl + "LPA:" + this.activationCode;
        }

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        int resultCode;
        // 9999 means a handler accepted the link. Otherwise the code depends on one package: 14015
        // when it is not installed, 14013 when it is disabled and 14014 when it is installed and
        // enabled.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            Logger2.logInfo("AndroidEuiccController", "startDownloadActivity start");
            activity.startActivity(intent);
            resultCode = 9999;
        } else {
            ApplicationInfo applicationInfo = PackageUtil.getApplicationInfo2(activity, "com.google.android.gms");
            if (applicationInfo == null) {
                resultCode = 14015;
            } else if (!applicationInfo.enabled) {
                resultCode = 14013;
            } else {
                resultCode = 14014;
            }
        }

        uploadInstallResult(resultCode, formatResultCode(resultCode, version), recordNo, InstallType.LINK, version != null, callback);
    }

    /**
     * Joins the code and the description with no separator. For example, (5, "abc") gives "5abc",
     * and (12001, null) gives "12001".
     */
    public final String formatResultCode(int resultCode, String description) {
        String installResult = String.valueOf(resultCode);
        if (!TextUtils.isEmpty(description)) {
            installResult = resultCode + description;
        }
        return installResult;
    }

    /**
     * Returns null when no subscription is enabled, never an empty list. Subscriptions with a null
     * ICCID are skipped, and an exception during iteration returns the ICCIDs collected so far.
     */
    public List<String> getEnabledIccids() {
        List enabledSubscription = TelephonyUtil.getEnabledSubscriptionList(context);
        if (enabledSubscription != null && !enabledSubscription.isEmpty()) {
            List enabledIccids = new ArrayList();

            try {
                Iterator iterator = enabledSubscription.iterator();

                while (iterator.hasNext()) {
                    SubscriptionInfo subscriptionInfo = (SubscriptionInfo) iterator.next();
                    if (subscriptionInfo.getIccId() != null) {
                        enabledIccids.add(subscriptionInfo.getIccId());
                    }
                }
            } catch (Throwable e) {
                Logger2.logErrorWithStack("AndroidEuiccController", "getEnabledEmbeddedIccid", e);
            }

            return enabledIccids;
        } else {
            return null;
        }
    }

    /**
     * Final step of every download outcome. With a null callback it returns before anything is
     * recorded in downloadCheckManager. Only resultCode 0 counts as success.
     */
    public final void finishInstall(int resultCode, EuiccError err, InstallType installType, DownloadProfileCallback callback) {
        if (callback == null) {
            return;
        }

        // For API installs the new ICCID is found by difference: before [A, B] and after [A, B, C]
        // give C. When several appear, the first in list order is used, and a caller-given ICCID
        // is never replaced.
        if (installType == InstallType.API) {
            List currentIccids = getIccids();
            if (currentIccids == null) {
                currentIccids = new ArrayList();
            }

            List newIccids = new ArrayList((Collection) currentIccids);
            if (downloadedIccids != null) {
                newIccids.removeAll(downloadedIccids);
            }

            String newIccid = null;
            if (!newIccids.isEmpty()) {
                newIccid = (String) newIccids.get(0);
            }

            if (TextUtils.isEmpty(this.downloadingIccid)) {
                this.downloadingIccid = newIccid;
            }
        }

        boolean result = resultCode == 0;
        // The result is saved before the callback so that a retry started from inside the callback
        // already sees this code as downloaded.
        this.downloadCheckManager.saveDownloadResult(this.activationCode, this.downloadingIccid, result);
        callback.onResult(resultCode, err);
    }

    /**
     * Routes a platform result by callback type. Enable and delete results go straight through,
     * and download results are uploaded first. A callback of any other type receives nothing.
     */
    public final void dispatchCallbackResult(EuiccCallback callback, Activity activity, String recordNo, int resultCode, String desc) {
        if (callback == null) {
            Logger2.logError("AndroidEuiccController", "setEuiccReceiverCallback onCall: callback == null");
        } else if (callback instanceof DownloadProfileCallback) {
            // When the device download reports 13000 or 13016 and hasLpaSupport holds, the install
            // falls back to the provisioning link, and desc becomes the suffix on that link's
            // result code.
            boolean hasLink = resultCode == 13000 || resultCode == 13016;
            if (DeviceInfoUtil.hasLpaSupport(context) && hasLink) {
                openActivationUrl(activity, desc, recordNo, (DownloadProfileCallback) callback);
            } else {
                String installResult = formatResultCode(resultCode, desc);
                // Server status detail is requested for every code except 0, -1 and 12001.
                boolean returnStatusCodeData = resultCode != 0 && resultCode != -1 && resultCode != 12001;
                uploadInstallResult(resultCode, installResult, recordNo, InstallType.API, returnStatusCodeData, (DownloadProfileCallback) callback);
            }
        } else if (callback instanceof EnableProfileCallback) {
            ((EnableProfileCallback) callback).onResult(resultCode);
        } else if (callback instanceof DeleteProfileCallback) {
            ((DeleteProfileCallback) callback).onResult(resultCode);
        }
    }

    /**
     * The duration is fixed when this is called. Each attempt saves the result locally before
     * sending it, so a failed send leaves a copy for retryPendingResults. The retry count passed
     * is 3 with network and 1 without.
     */
    public final void uploadInstallResult(final int resultCode, String installResult, String recordNo, InstallType installType, boolean returnStatusCodeData, DownloadProfileCallback callback) {
        final long duration = System.currentTimeMillis() - this.lastDownloadStartTime;
        TaskExecutor.getInstance().submitRepeating(new RetryableRequestTask<UploadInstallInfoResponse>() {
            @Override
            public UploadInstallInfoResponse fetchResponse() {
                getPendingResultStore(EuiccController.this).saveResult(installResult, duration, recordNo, installType.getValue(), returnStatusCodeData);
                UploadInstallInfoResponse response = getApiClient(EuiccController.this).reportInstallResult(installResult, duration, recordNo, installType, returnStatusCodeData);
                // The local copy is cleared only for a response that reports success.
                if (response != null && response.isSuccess()) {
                    getPendingResultStore(EuiccController.this).clearResult(recordNo);
                    Logger2.logInfo("AndroidEuiccController", "Cleared cached install result for recordNo: " + recordNo);
                }
                return response;
            }

            @Override
            public void onAccepted(UploadInstallInfoResponse response) {
                EuiccError err = null;
                if (response.getData() != null) {
                    StatusCodeModel statusCodeModel = response.getData().getStatusCodeModel();
                    if (statusCodeModel != null && !TextUtils.isEmpty(statusCodeModel.getStatusCode())
                            && !TextUtils.isEmpty(statusCodeModel.getReasonCode())) {
                        err = new EuiccError(statusCodeModel.getCode()
                                , statusCodeModel.getStatusCode(), statusCodeModel.getReasonCode());
                    } else {
                        String ssc = CommonUtil2.getValueByKey(installResult, "ssc");
                        String src = CommonUtil2.getValueByKey(installResult, "src");
                        if (!TextUtils.isEmpty(ssc) && !TextUtils.isEmpty(src)) {
                            err = new EuiccError("", ssc, src);
                        }
                    }
                }

                // All three outcome hooks pass on the original resultCode, so the server's answer
                // changes only the error detail and never the code the caller receives.
                notifyDownloadFinished(EuiccController.this, resultCode, err, installType, callback);
            }

            @Override
            public void onFallback(UploadInstallInfoResponse response) {
                Logger2.logInfo("AndroidEuiccController", "requestInstallResult onFailure");
                notifyDownloadFinished(EuiccController.this, resultCode, null, installType, callback);
            }

            @Override
            public void onError(Exception e) {
                Logger2.logInfo("AndroidEuiccController", "requestInstallResult onException");
                notifyDownloadFinished(EuiccController.this, resultCode, null, installType, callback);
            }
        }, CommonUtil2.isNetworkConnected(context) ? 3 : 1, 1000L);
    }

    /**
     * The lambda captures callback, activity and recordNo, so each operation's result reaches the
     * callback of the call that started it.
     */
    public final void registerOperationCallback(final Activity activity, int subId, final String recordNo, PendingIntent pendingIntent, final EuiccCallback callback) {
        this.operationTracker.executeOperation(activity, subId, pendingIntent,
                (resultCode, desc) -> dispatchCallbackResult(callback, activity, recordNo, resultCode, desc));
    }

    /**
     * iccid must not be null; enableProfile checks it before streaming.
     */
    public static boolean matchesIccid(String iccid, SubscriptionInfo subscriptionInfo) {
        return iccid.equals(subscriptionInfo.getIccId());
    }

    /**
     * Checks run in the same order as for a download, with an ICCID format check in place of the
     * activation code check. A profile that is already enabled reports 0 at once without a
     * platform call. An ICCID with no valid subscription id gives 10005.
     */
    public void enableProfile(final Activity activity, final String iccid, final EnableProfileCallback callback) {
        if (callback == null) {
            Logger2.logInfo("AndroidEuiccController", "enableProfile: callback == null");
            return;
        }

        if (activity == null) {
            Logger2.logInfo("AndroidEuiccController", "enableProfile: activity == null");
            callback.onResult(14004);
        } else if (Build.VERSION.SDK_INT < 28) {
            Log.i(Logger2.tagFor("AndroidEuiccController"), "enableProfile: not support eSIM before Build.VERSION_CODES.P");
            callback.onResult(14002);
        } else if (!isAppValid()) {
            callback.onResult(14009);
        } else if (!ValidationUtil.isValidIccid(iccid)) {
            callback.onResult(14007);
        } else if (!isEsimSupported()) {
            Logger2.logInfo("AndroidEuiccController", "enableProfile: !isESIMSupported()");
            callback.onResult(14001);
        } else if (!isEsimEnabled()) {
            Logger2.logInfo("AndroidEuiccController", "enableProfile: !isESIMEnabled()");
            callback.onResult(10003);
        } else {
            Logger2.logInfo("AndroidEuiccController", String.format(Locale.ENGLISH, "enableProfile[%s]", CommonUtil2.desensitize(iccid)));
            List<SubscriptionInfo> enabledSubscription = TelephonyUtil.getEnabledSubscriptionList(context);
            if (enabledSubscription != null && iccid != null
                    && enabledSubscription.stream().anyMatch((subscriptionInfo) -> matchesIccid(iccid, subscriptionInfo))) {
                Logger2.logInfo("AndroidEuiccController", "enableProfile: enabledSubscription.getIccId() == iccid");
                callback.onResult(0);
            } else {
                final int subId = TelephonyUtil.getSubIdByIccid(context, iccid);
                if (!ValidationUtil.isValidSubId(subId)) {
                    callback.onResult(10005);
                } else {
                    this.operationTracker.prepare(ESimOperation.ENABLE);
                    // The listener is registered inside the task, just before
                    // switchToSubscription, with a fresh PendingIntent and no recordNo. The result
                    // reaches EnableProfileCallback through dispatchCallbackResult without any
                    // upload.
                    TaskExecutor.getInstance().submitScheduled(new PollingTask() {
                        @Override
                        public boolean checkCondition() {
                            Intent intent = new Intent("switch_profile");
                            intent.setPackage(activity.getPackageName());
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(EuiccController.this), (int) SystemClock.uptimeMillis(), intent, 167772160);
                            startOperationWithCallback(EuiccController.this, activity, subId, null, pendingIntent, callback);
                            Logger2.logInfo("AndroidEuiccController", "enableProfile start");
                            getEuiccManager(EuiccController.this).switchToSubscription(subId, pendingIntent);
                            return true;
                        }

                        @Override
                        public void onSuccess() {
                            Logger2.logInfo("AndroidEuiccController", "enableProfile start success");
                        }

                        @Override
                        public void onError(Exception e) {
                            Logger2.logInfo("AndroidEuiccController", "enableProfile onException: " + e.getMessage());
                        }
                    });
                }
            }
        }
    }

    /**
     * Same checks and flow as enableProfile, except that no already-enabled shortcut exists: an
     * enabled profile is still sent to deleteSubscription.
     */
    public void deleteProfile(final Activity activity, final String iccid, final DeleteProfileCallback callback) {
        if (callback == null) {
            Logger2.logInfo("AndroidEuiccController", "deleteProfile: callback == null");
            return;
        }

        if (activity == null) {
            Logger2.logInfo("AndroidEuiccController", "deleteProfile: activity == null");
            callback.onResult(14004);
        } else if (Build.VERSION.SDK_INT < 28) {
            Log.i(Logger2.tagFor("AndroidEuiccController"), "deleteProfile: not support eSIM before Build.VERSION_CODES.P");
            callback.onResult(14002);
        } else if (!isAppValid()) {
            callback.onResult(14009);
        } else if (!ValidationUtil.isValidIccid(iccid)) {
            callback.onResult(14007);
        } else if (!isEsimSupported()) {
            Logger2.logInfo("AndroidEuiccController", "deleteProfile: !isESIMSupported()");
            callback.onResult(14001);
        } else if (!isEsimEnabled()) {
            Logger2.logInfo("AndroidEuiccController", "deleteProfile: !isESIMEnabled()");
            callback.onResult(10003);
        } else {
            Logger2.logInfo("AndroidEuiccController", String.format(Locale.ENGLISH, "deleteProfile[%s]", CommonUtil2.desensitize(iccid)));
            final int subId = TelephonyUtil.getSubIdByIccid(context, iccid);
            if (!ValidationUtil.isValidSubId(subId)) {
                callback.onResult(10005);
            } else {
                this.operationTracker.prepare(ESimOperation.DELETE);
                TaskExecutor.getInstance().submitScheduled(new PollingTask() {
                    @Override
                    public boolean checkCondition() {
                        Intent intent = new Intent("delete_profile");
                        intent.setPackage(activity.getPackageName());
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(EuiccController.this), (int) SystemClock.uptimeMillis(), intent, 167772160);
                        startOperationWithCallback(EuiccController.this, activity, subId, null, pendingIntent, callback);
                        Logger2.logInfo("AndroidEuiccController", "deleteSubscription start");
                        getEuiccManager(EuiccController.this).deleteSubscription(subId, pendingIntent);
                        return true;
                    }

                    @Override
                    public void onSuccess() {
                        Logger2.logInfo("AndroidEuiccController", "deleteSubscription start success");
                    }

                    @Override
                    public void onError(Exception e) {
                        Logger2.logInfo("AndroidEuiccController", "deleteSubscription onException: " + e.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Builds ProfileInfo objects on an I/O thread. Success reports 0 with the list, onEmpty
     * reports 0 with null and an exception reports 14008; a null callback gets nothing.
     */
    public void getProfiles(final GetProfilesCallback profilesCallback) {
        if (profilesCallback == null) {
            Logger2.logInfo("AndroidEuiccController", "getProfilesInfo: callback == null");
        } else if (Build.VERSION.SDK_INT < 28) {
            Log.i(Logger2.tagFor("AndroidEuiccController"), "not support eSIM before Build.VERSION_CODES.P");
            profilesCallback.onResult(14002, null);
        } else {
            TaskExecutor.getInstance().submitIo(new ResultTask<List<ProfileInfo>>() {
                @Override
                public List<ProfileInfo> compute() {
                    if (Build.VERSION.SDK_INT < 28) {
                        return null;
                    }

                    List profiles = new ArrayList();
                    List subscriptions = TelephonyUtil.getEmbeddedSubscriptionList(getContext(EuiccController.this));
                    if (subscriptions != null) {
                        Iterator iterator = subscriptions.iterator();

                        while (iterator.hasNext()) {
                            SubscriptionInfo subscription = (SubscriptionInfo) iterator.next();
                            ProfileInfo profile = new ProfileInfo();
                            String iccid;
                            try {
                                // A failing getIccId gives that profile an empty ICCID instead of
                                // dropping it from the list.
                                iccid = subscription.getIccId();
                            } catch (Throwable e) {
                                iccid = "";
                                Logger2.logErrorWithStack("AndroidEuiccController", "getIccId", e);
                            }

                            profile.setIccid(iccid);
                            profile.setNumber(subscription.getNumber());
                            profile.setSlotId(subscription.getSimSlotIndex());
                            profile.setSubId(subscription.getSubscriptionId());
                            CharSequence name = subscription.getDisplayName();
                            if (name != null) {
                                profile.setDisplayName(name.toString());
                            }

                            profile.setMcc(subscription.getMcc());
                            profile.setMnc(subscription.getMnc());
                            // State is 1 for a subscription that sits in a SIM slot and 0 for one
                            // with slot index -1.
                            profile.setProfileState(subscription.getSimSlotIndex() != -1 ? 1 : 0);
                            profiles.add(profile);
                        }
                    }

                    Logger2.logInfo("AndroidEuiccController", "getProfilesInfo size: " + profiles.size());
                    return profiles;
                }

                @Override
                public void onError(Exception ex) {
                    Logger2.logInfo("AndroidEuiccController", "getProfilesInfo onException");
                    if (profilesCallback != null) {
                        profilesCallback.onResult(14008, null);
                    }

                }

                @Override
                public void onResult(List<ProfileInfo> profiles) {
                    Logger2.logInfo("AndroidEuiccController", "getProfilesInfo onSuccess");
                    if (profilesCallback != null) {
                        profilesCallback.onResult(0, profiles);
                    }

                }

                @Override
                public void onEmpty() {
                    Logger2.logInfo("AndroidEuiccController", "getProfilesInfo onFailure");
                    if (profilesCallback != null) {
                        profilesCallback.onResult(0, null);
                    }

                }
            });
        }
    }

    /**
     * Runs synchronously on the caller's thread. A thrown exception or a null EID both become ""
     * with code 0, so the code alone does not show a failure.
     */
    public void getEid(GetEIDCallback callback) {
        if (callback == null) {
            Logger2.logInfo("AndroidEuiccController", "getEid: callback == null");
        } else if (Build.VERSION.SDK_INT < 28) {
            Log.i(Logger2.tagFor("AndroidEuiccController"), "not support eSIM before Build.VERSION_CODES.P");
            callback.onResult(14002, "");
        } else {
            String eid = "";

            try {
                eid = this.euiccManager.getEid();
            } catch (Exception e) {
                Logger2.logError("AndroidEuiccController", "getEid: " + e.getMessage());
            }

            if (eid == null) {
                eid = "";
            }

            callback.onResult(0, eid);
        }
    }

    /**
     * Picks candidate settings screens by manufacturer and launches the first one that resolves.
     * If none resolves, it opens the general settings screen without a resolve check. A null
     * context does nothing.
     */
    public void openCarrierSettings(Context context) {
        if (context == null) {
            return;
        }

        String lowerCase = android.os.Build.MANUFACTURER;
        if (lowerCase == null) {
            lowerCase = "";
        }

        lowerCase = lowerCase.toLowerCase();
        List intents = new ArrayList();
        int manufacturerType = -1;
        // Manufacturer names are compared in lower case, and any unlisted name leaves the value at
        // -1, which takes the API-level default below.
        switch (lowerCase) {
            case "xiaomi":
                manufacturerType = 0;
                break;
            case "zte":
                manufacturerType = 1;
                break;
            case "jovi":
                manufacturerType = 2;
                break;
            case "poco":
                manufacturerType = 3;
                break;
            case "vivo":
                manufacturerType = 4;
                break;
            case "honor":
                manufacturerType = 5;
                break;
            case "meizu":
                manufacturerType = 6;
                break;
            case "nubia":
                manufacturerType = 7;
                break;
            case "redmi":
                manufacturerType = 8;
                break;
            case "samsung":
                manufacturerType = 9;
                break;
            default:
                break;
        }
        Intent intent;
        switch (manufacturerType) {
            case 0:
                intent = new Intent().setClassName("com.android.phone", "com.android.phone.settings.MobileNetworkSettings");
                intents.add(intent);
                break;
            case 1:
            case 7:
                intents.add(new Intent("com.android.settings.sim.DSIM_SUB_INFO_SETTINGS"));
                intent = new Intent("android.settings.WIRELESS_SETTINGS");
                intents.add(intent);
                break;
            case 2:
            case 4:
                intent = new Intent("vivo.settings.mobile_network_settings");
                intents.add(intent);
                break;
            case 3:
            case 8:
                intent = new Intent().setClassName("com.android.phone", "com.android.phone.settings.MobileNetworkSettings");
                intents.add(intent);
                break;
            case 5:
                intent = new Intent("android.settings.NETWORK_OPERATOR_SETTINGS").
                        putExtra("android.provider.extra.SUB_ID", 1);
                intents.add(intent);
                break;
            case 6:
                intent = new Intent("android.settings.SETTINGS");
                intents.add(intent);
                break;
            case 9:
                intent = new Intent("android.settings.WIRELESS_SETTINGS");
                intents.add(intent);
                break;
            default:
                // The default screen depends on the API level: one action for 31 and above,
                // another for 29–30 and wireless settings below that.
                if (Build.VERSION.SDK_INT >= 31) {
                    intent = new Intent("android.settings.MANAGE_ALL_SIM_PROFILES_SETTINGS");
                    intents.add(intent);
                } else if (Build.VERSION.SDK_INT >= 29) {
                    intent = new Intent("android.settings.MOBILE_NETWORK_LIST");
                    intents.add(intent);
                } else {
                    intent = new Intent("android.settings.WIRELESS_SETTINGS");
                    intents.add(intent);
                }
        }

        Iterator iterator = intents.iterator();

        while (iterator.hasNext()) {
            Intent intentItem = (Intent) iterator.next();
            // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity.
            intentItem.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intentItem.resolveActivity(context.getPackageManager()) != null) {
                Logger2.logInfo("AndroidEuiccController", "startActivity: " + intentItem.getAction());
                context.startActivity(intentItem);
                return;
            }

            Logger2.logInfo("AndroidEuiccController", "startActivity fail: " + intentItem.getAction());
        }

        Intent intent1 = new Intent("android.settings.SETTINGS");
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
    }

    public int getSimCount() {
        return TelephonyUtil.getPhoneCount(context);
    }

    /**
     * Gives the before and after snapshots that doDownloadProfile and finishInstall compare.
     */
    public List<String> getIccids() {
        return TelephonyUtil.getEmbeddedIccidList(context);
    }

    /**
     * Credentials are stored in static fields, so they apply to every instance. The executor is
     * initialised before retryPendingResults, which submits work to it.
     */
    public void setClientCredentials(String clientId, String clientKey) {
        StringConstants.defaultKey = clientId;
        StringConstants.defaultValue = clientKey;

        TaskExecutor.getInstance().init();

        retryPendingResults();
    }

    /**
     * Shuts down the TaskExecutor singleton, which also stops tasks submitted by any other
     * controller instance.
     */
    public void releaseResources() {
        if (this.operationTracker != null) {
            this.operationTracker.finish();
        }

        TaskExecutor.getInstance().shutdown();
    }

    /**
     * With a null context or below API 28 it only logs, and every field stays null. The manager,
     * trackers and API client are built from the application context, while ApnUtil,
     * DownloadCheckManager and InstallResultCache receive the context as passed.
     */
    public EuiccController(Context context) {
        if (context == null) {
            Log.i(Logger2.tagFor("AndroidEuiccController"), "context == null");
        } else {
            CommonUtil2.getSdkVersion(context);
            if (Build.VERSION.SDK_INT < 28) {
                Log.i(Logger2.tagFor("AndroidEuiccController"), "not support eSIM before Build.VERSION_CODES.P");
            } else {
                this.context = context.getApplicationContext();
                this.euiccManager = (EuiccManager) this.context.getSystemService(Context.EUICC_SERVICE);
                this.operationTracker = new EuiccBroadcastReceiver(this.context);
                this.settingsStore = new SimStateChangeReceiver(this.context);
                this.apiClient = RemoteStatisticsClient.getInstance().setContext(this.context);
                this.localCache = new ApnUtil(context);
                this.downloadCheckManager = DownloadCheckManager.getInstance(context);
                this.pendingResultStore = new InstallResultCache(context);
            }
        }
    }

    /**
     * These static forwarders give the anonymous task classes access to the controller's fields
     * and methods through an explicit instance.
     */
    public static void notifyDownloadFinished(EuiccController controller, int resultCode, EuiccError err, InstallType installType, DownloadProfileCallback callback) {
        controller.finishInstall(resultCode, err, installType, callback);
    }

    public static RemoteStatisticsClient getApiClient(EuiccController controller) {
        return controller.apiClient;
    }

    public static EuiccManager getEuiccManager(EuiccController controller) {
        return controller.euiccManager;
    }

    public static Context getContext(EuiccController controller) {
        return controller.context;
    }

    public static InstallResultCache getPendingResultStore(EuiccController controller) {
        return controller.pendingResultStore;
    }

    public static void launchActivationActivity(EuiccController controller, Activity activity, String fallbackAction, String recordNo, DownloadProfileCallback callback) {
        controller.openActivationUrl(activity, fallbackAction, recordNo, callback);
    }

    public static void startDownloadAfterSwitch(EuiccController controller, Activity activity, String recordNo, boolean switchAfterDownload, DownloadProfileCallback callback) {
        controller.startSubscriptionDownload(activity, recordNo, switchAfterDownload, callback);
    }

    public static void startSwitchDownload(EuiccController controller, Activity activity, String recordNo, boolean switchAfterDownload, DownloadProfileCallback callback) {
        controller.checkSwitchThenDownload(activity, recordNo, switchAfterDownload, callback);
    }

    public static void startOperationWithCallback(EuiccController controller, Activity activity, int subId, String recordNo, PendingIntent pendingIntent, EuiccCallback callback) {
        controller.registerOperationCallback(activity, subId, recordNo, pendingIntent, callback);
    }
}
