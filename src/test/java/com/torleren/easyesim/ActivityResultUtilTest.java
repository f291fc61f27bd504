/*
 * Checks how ActivityResultUtil routes intent-sender launches through router fragments added to
 * the activity's platform FragmentManager. Two launches with the same request code must each add
 * their own fragment, and a result delivered to one must remove only that fragment. A router
 * fragment that cannot launch must report RESULT_CANCELED to the callback before startIntentSender
 * returns.
 */
package com.torleren.easyesim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Fragment;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityResultUtilTest {

    /**
     * Result codes the callback receives, in order; JUnit builds a new test instance per test, so
     * each test starts with an empty list.
     */
    private final List<Integer> results = new ArrayList<>();

    private final ActivityResultCallback callback = new ActivityResultCallback() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            results.add(resultCode);
        }
    };

    /**
     * An immutable PendingIntent for a plain Activity, turned into the IntentSender that the
     * launches need.
     */
    private static IntentSender sender(Activity activity) {
        return PendingIntent.getActivity(activity, 0, new Intent(activity, Activity.class),
                PendingIntent.FLAG_IMMUTABLE).getIntentSender();
    }

    @Test
    public void overlappingLaunchesEachKeepTheirOwnRouterFragment() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityResultUtil.startIntentSenderForResult(activity, sender(activity), 1000, null, callback);
        // The same request code 1000 twice, so the two routers cannot be told apart by request
        // code.
        ActivityResultUtil.startIntentSenderForResult(activity, sender(activity), 1000, null, callback);
        List<Fragment> routers = new ArrayList<>(activity.getFragmentManager().getFragments());
        assertEquals(2, routers.size());

        routers.get(0).onActivityResult(1000, Activity.RESULT_OK, null);
        // Removing the fragment is a transaction, so it is run now, before the fragments are
        // counted.
        activity.getFragmentManager().executePendingTransactions();

        assertEquals(1, activity.getFragmentManager().getFragments().size());
        // The survivor is the second router, which shows the result removed the fragment that
        // received it.
        assertSame(routers.get(1), activity.getFragmentManager().getFragments().get(0));
    }

    @Test
    public void failedLaunchIsReportedAsCancelled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A router fragment that is not attached cannot launch the sender.
        RouterFragment.newInstance().startIntentSender(sender(activity), 1000, null, callback);

        // The callback ran once, synchronously, inside startIntentSender.
        assertEquals(1, results.size());
        assertEquals(Activity.RESULT_CANCELED, (int) results.get(0));
    }
}
