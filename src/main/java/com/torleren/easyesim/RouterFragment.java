/*
 * Launches an IntentSender from inside a retained fragment and hands the result back to one stored
 * callback. startIntentSender records the callback and starts the sender; onActivityResult then
 * forwards the result the system delivers.
 */
package com.torleren.easyesim;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import static com.torleren.easyesim.Logger2.logErrorWithStack;

public class RouterFragment extends Fragment {

    /**
     * Replaced on each startIntentSender call, so only the most recent caller receives results.
     */
    public ActivityResultCallback listener;

    public static RouterFragment newInstance(){
        return new RouterFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (listener != null) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps listener across configuration changes such as rotation, so
        // a result that arrives after recreation still reaches it.
        setRetainInstance(true);
    }

    public void startIntentSender(IntentSender sender, int requestCode, Intent intent, ActivityResultCallback listener){
        this.listener = listener;
        try {
            // Launch failures are logged and reported to the listener as a cancelled result.
            startIntentSenderForResult(sender, requestCode, intent, 0, 0, 0, null);
        } catch (Exception e){
            logErrorWithStack("RouterFragment", "startIntentSenderForResult", e);
            if (listener != null) {
                listener.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
            }
        }
    }
}
