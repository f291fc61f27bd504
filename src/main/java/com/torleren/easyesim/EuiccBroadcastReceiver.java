/*
 * Listens for the download, switch and delete profile broadcasts and forwards each result code and
 * intent to an EuiccResultCoordinator. Callers call prepare with the operation type first, which
 * registers the receiver once. executeOperation then hands the activity, request code, pending
 * intent, callback and that operation to the coordinator, and finish unregisters. The registered
 * flag, changed only inside the synchronized prepare and finish, keeps registration from being
 * repeated.
 */
package com.torleren.easyesim;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.torleren.easyesim.model.ESimOperation;

public class EuiccBroadcastReceiver extends BroadcastReceiver {
    public boolean registered = false;
    public Context context;
    public final EuiccResultCoordinator operationHandler;
    public ESimOperation operation = ESimOperation.DOWNLOAD;

    public EuiccBroadcastReceiver(Context context) {
        this.context = context;
        this.operationHandler = new EuiccResultCoordinator();
    }

    /**
     * Unregisters only when the flag is set. The flag is cleared even if unregistering throws, so
     * a later prepare registers again.
     */
    public synchronized void finish() {
        Logger2.logInfo("EuiccBroadcastReceiver", "finish");
        if (this.registered) {
            try {
                this.context.unregisterReceiver(this);
            } catch (Exception e) {
                Logger2.logErrorWithStack("EuiccBroadcastReceiver", "unregisterReceiver", e);
            }
        }
        this.registered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "download_profile":
            case "switch_profile":
            case "delete_profile":
                // This is the broadcast's result code, readable only while onReceive runs.
                int resultCode = getResultCode();
                operationHandler.handleReceiverResult(resultCode, intent);
                break;
        }
    }

    public synchronized void prepare(ESimOperation operationType) {
        Logger2.logInfo("EuiccBroadcastReceiver", "prepare: " + operationType.name());
        this.operation = operationType;
        if (!this.registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("download_profile");
            filter.addAction("switch_profile");
            filter.addAction("delete_profile");
            try {
                // From API 33 the receiver is registered as not exported, so other apps can't
                // deliver these actions to it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    this.context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    this.context.registerReceiver(this, filter);
                }
            } catch (Exception e) {
                Logger2.logErrorWithStack("EuiccBroadcastReceiver", "registerReceiver", e);
            }
            this.registered = true;
        }
    }

    public void executeOperation(
            Activity sourceActivity, int requestCode, PendingIntent pendingIntent, ResultCallback callback) {
        // Uses the operation from the last prepare call, or DOWNLOAD if prepare never ran.
        operationHandler.initialize(sourceActivity, requestCode, operation, pendingIntent, callback);
    }
}
