/*
 * Installs a fake Google Maps package, opens the map-navigation page through the router with a
 * place's coordinates, then clicks through it like a user: the floating button opens a dialog of
 * map apps, and tapping its single row starts the map app, whose intent data is checked.
 */
package com.ralvonex.activity.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.router.Cable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** The map-navigation page offers the installed map app and hands it the place's coordinates to navigate to. */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
public class MapNavigationActivityTest {

    @Test
    public void choosingGoogleMapsStartsNavigationToThePlace() {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        maps.applicationInfo = new ApplicationInfo();
        maps.applicationInfo.packageName = maps.packageName;
        maps.applicationInfo.name = "Maps";
        // The count of one below expects this to be the only map app the page finds.
        shadowOf(app.getPackageManager()).installPackage(maps);

        Map<String, Object> params = new HashMap<>();
        params.put("latitude", 48.8584);
        params.put("longitude", 2.2945);
        params.put("city_name", "Paris");
        Cable.get().openInternal(app, "dravoro-native://common/map_navigation", params);
        // The router starts an activity rather than returning the page, so its intent is taken
        // from the shadow and used to build the page.
        Intent opened = shadowOf(app).getNextStartedActivity();
        MapNavigationActivity page = Robolectric.buildActivity(MapNavigationActivity.class, opened).setup().get();

        page.findViewById(com.ralvonex.R.id.navigationFab).performClick();
        // Runs what the click posted, so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView apps = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        RecyclerView.Adapter adapter = apps.getAdapter();
        assertEquals(1, adapter.getItemCount());
        // The row is made and bound by hand, so no layout of the list is needed to click it.
        RecyclerView.ViewHolder row = adapter.createViewHolder(apps, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.performClick();

        Intent navigate = shadowOf(page).getNextStartedActivity();
        // 48.8584 and 2.2945 go through unchanged, latitude first.
        assertEquals("google.navigation:q=48.8584,2.2945", navigate.getDataString());
    }

    // Depth-first search returning the first RecyclerView met, or null when there is none.
    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
