/*
 * Checks the info button on the wifi and SIM card list card for a product that has mailing cities
 * and an empty pickup list. The test binds a GroupItem to the card, clicks the info view and takes
 * the latest dialog Robolectric recorded. It then gathers the text of every visible TextView in
 * the dialog window with texts. The joined text must contain a mailing city and the mail-to-city
 * label string.
 */
package com.ralvonex.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_platform.AppContextHolder;
import com.ralvonex.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job: the wifi and SIM card list's card, whose "i" button lists every city it serves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiActivityViewTest {

    /**
     * Walks the tree depth-first: a visible TextView adds its text, and any ViewGroup recurses
     * into its children in order. Only the view's own visibility is checked, so a TextView inside
     * a hidden parent still counts.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** With an empty pickup list, the "i" button lists the mailing cities the card shows. */
    @Test
    public void infoButtonWithEmptyPickupListShowsMailingCities() {
        // The card is built from an AppCompatActivity with the app theme, and the context holder
        // and MMKV are set up before the card is created.
        Activity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        AppContextHolder.init(host.getApplication());
        MMKV.initialize(host.getFilesDir() + "/kv_cache");
        WifiActivityView card = new WifiActivityView(host);
        GroupItem item = new GroupItem();
        item.title = "Pocket WiFi";
        item.start_time = "2026-12-20";
        // The pickup list is empty rather than null, which is the case under test.
        item.pickup_cities = new ArrayList<>();
        item.mailing_cities = Arrays.asList("Tokyo", "Osaka", "Kyoto");
        card.bindDataOnView(item, null);
        card.findViewById(R.id.information_click_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> shown = new ArrayList<>();
        texts(dialog.getWindow().getDecorView(), shown);
        // The joined text is also the assertion message, so a failure prints everything the dialog
        // showed.
        String all = String.join("|", shown);
        assertTrue(all, all.contains("Tokyo") && all.contains(host.getString(R.string.wifi_activity_mail_to_city)));
    }
}
