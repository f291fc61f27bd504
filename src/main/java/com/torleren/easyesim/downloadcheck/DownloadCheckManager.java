package com.torleren.easyesim.downloadcheck;

import android.content.Context;
import android.text.TextUtils;

import com.torleren.easyesim.Logger2;
import com.torleren.easyesim.PrefSettings;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Guards against downloading one activation code twice: codes in flight are held in memory, and a
 * finished download binds the code to its ICCID (PrefSettings) so a later request for the same
 * code is refused while that profile is still on the device.
 */
public class DownloadCheckManager {

    private static volatile DownloadCheckManager instance;

    private final Context context;
    private final Set<String> inFlightAcs = new HashSet<>();

    private DownloadCheckManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DownloadCheckManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadCheckManager.class) {
                if (instance == null) {
                    instance = new DownloadCheckManager(context);
                }
            }
        }
        return instance;
    }

    /** The code is being downloaded right now. */
    public synchronized boolean isAcDownloading(String ac) {
        return !TextUtils.isEmpty(ac) && inFlightAcs.contains(ac);
    }

    /**
     * Claims the code for a new download: false (and the code is now in flight) when nobody held it,
     * true when another download already holds it.
     */
    public synchronized boolean isAcPending(String ac) {
        if (TextUtils.isEmpty(ac)) {
            return false;
        }
        if (inFlightAcs.contains(ac)) {
            return true;
        }
        inFlightAcs.add(ac);
        return false;
    }

    /** The ICCID the caller names is already among the installed profiles. */
    public boolean isIccidDownloaded(String ac, String iccid, List<String> installedIccids) {
        return !TextUtils.isEmpty(iccid) && installedIccids != null && installedIccids.contains(iccid);
    }

    /**
     * The code was downloaded before and its profile is still installed. A binding whose profile is
     * gone (deleted by the user) is dropped so the code may be downloaded again.
     */
    public boolean isAcDownloaded(String ac, List<String> installedIccids) {
        String boundIccid = PrefSettings.getBoundIccid(context, ac);
        if (TextUtils.isEmpty(boundIccid)) {
            return false;
        }
        if (installedIccids != null && installedIccids.contains(boundIccid)) {
            return true;
        }
        PrefSettings.removeAcBinding(context, ac);
        return false;
    }

    /**
     * Ends the download of the code; on success the code is bound to the new profile's ICCID.
     */
    public void saveDownloadResult(String ac, String iccid, boolean success) {
        synchronized (this) {
            if (ac != null) {
                inFlightAcs.remove(ac);
            }
        }
        Logger2.logInfo("DownloadCheckManager", "saveDownloadResult: " + success);
        if (success && !TextUtils.isEmpty(ac) && !TextUtils.isEmpty(iccid)) {
            // bindAcToIccid keys the entry by its first argument, which getBoundIccid(ac) reads back
            PrefSettings.bindAcToIccid(context, ac, iccid);
        }
    }
}
