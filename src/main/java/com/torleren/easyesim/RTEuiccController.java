/*
 * Exposes a process-wide facade whose methods each forward to an EuiccController built from the
 * application context. getInstance lazily creates the shared instance with double-checked locking
 * on a volatile field. init passes the public key and signature on as client credentials, and
 * onDestroy asks the delegate to release its resources.
 */
package com.torleren.easyesim;

import android.app.Activity;
import android.content.Context;

import com.torleren.easyesim.callback.DeleteProfileCallback;
import com.torleren.easyesim.callback.DownloadProfileCallback;
import com.torleren.easyesim.callback.EnableProfileCallback;
import com.torleren.easyesim.callback.GetEIDCallback;
import com.torleren.easyesim.callback.GetProfilesCallback;

import java.util.List;

public class RTEuiccController {
    public final EuiccController delegate;

    public volatile static RTEuiccController instance;

    /**
     * Uses the application context so the shared instance keeps no Activity alive; the check
     * outside the lock avoids locking once the instance exists.
     */
    public static RTEuiccController getInstance(Context context) {
        if (instance == null) {
            synchronized (RTEuiccController.class) {
                if (instance == null) {
                    instance = new RTEuiccController(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    /**
     * The constructor is public, so instances built directly are separate from the one getInstance
     * returns.
     */
    public RTEuiccController(Context context) {
        delegate = new EuiccController(context);
    }

    @Deprecated
    public boolean isESIMSupported() {
        return delegate.isEsimSupported();
    }

    public boolean isESIMSupportedSafe() {
        return delegate.isEuiccSupported();
    }

    @Deprecated
    public boolean isESIMEnabled() {
        return delegate.isEsimEnabled();
    }

    /**
     * Returns the delegate's getSimCount value unchanged.
     */
    public int getESimStatus() {
        return delegate.getSimCount();
    }

    public void setLogMode(boolean debug) {
        delegate.setDebugLogging(debug);
    }

    public void init(String publicKey, String signature) {
        delegate.setClientCredentials(publicKey, signature);
    }

    public void goToSimSettings(Context context) {
        delegate.openCarrierSettings(context);
    }

    public List<String> getEmbeddedIccidList() {
        return delegate.getIccids();
    }

    public List<String> getEnabledIccidList() {
        return delegate.getEnabledIccids();
    }

    public void getEid(GetEIDCallback callback) {
        delegate.getEid(callback);
    }

    public void getProfiles(GetProfilesCallback callback) {
        delegate.getProfiles(callback);
    }

    public void enableProfile(
        Activity activity, String iccid, EnableProfileCallback callback
    ) {
        delegate.enableProfile(activity, iccid, callback);
    }

    public void downloadProfile(
        Activity activity, String eid, String lpaAddress,
        String authenticationCode, boolean enableIfDownloaded,
        DownloadProfileCallback callback
    ) {
        delegate.downloadProfile(
            activity, eid, lpaAddress, authenticationCode, enableIfDownloaded, callback
        );
    }

    public void deleteProfile(
        Activity activity, String iccid,
        DeleteProfileCallback callback
    ) {
        delegate.deleteProfile(activity, iccid, callback);
    }

    /**
     * Releases the delegate's resources but leaves instance set, so getInstance afterwards still
     * returns this same object.
     */
    public void onDestroy() {
        delegate.releaseResources();
    }
}
