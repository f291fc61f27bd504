/*
 * Puts the notification adapter in a real RecyclerView inside a Robolectric activity, loads three
 * notifications and checks one with a long press. It then inserts and removes the permission
 * banner above the rows, reading the checked ids after each change, and finally taps the row at
 * its shifted position. Each step idles the main looper so the list rebinds before the next read.
 */
package com.ralvonex.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_platform.AppContextHolder;
import com.ralvonex.bean.NotificationBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A notification checked in edit mode stays checked when the permission banner above it comes or goes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotificationAdapterTest {

    @Test
    public void checkedNotificationStaysCheckedWhenTheBannerComesAndGoes() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Four empty strings fill the array the constructor takes; no row text is checked.
        NotificationAdapter adapter = new NotificationAdapter(new String[]{"", "", "", ""});
        list.setAdapter(adapter);
        activity.setContentView(list);
        List<NotificationBean.Notification> inbox = new ArrayList<>();
        // Ids 11 to 13; without the banner, position 1 holds id 12.
        for (int id = 11; id <= 13; id++) {
            NotificationBean.Notification n = new NotificationBean.Notification();
            n.id = id;
            n.title = "Notice " + id;
            n.time = "1500000000";
            inbox.add(n);
        }
        adapter.notifyDataItemChanged(inbox, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // A long press on the second notification checks it.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        // Idling for a second also runs work the press posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The checked ids come back as a string: one checked row gives just its id.
        assertEquals("12", adapter.getCheckedItemIds());

        adapter.notifyItemInsertedBanner();
        shadowOf(Looper.getMainLooper()).idle();
        // The banner shifts every row down by one, yet id 12 stays checked.
        assertEquals("12", adapter.getCheckedItemIds());

        adapter.notifyItemRemovedBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12", adapter.getCheckedItemIds());

        // A tap on it, below a banner inserted since the row was bound, unchecks it.
        adapter.notifyItemInsertedBanner();
        shadowOf(Looper.getMainLooper()).idle();
        // With the banner shown, id 12 sits at position 2; tapping it there unchecks it, leaving
        // none checked.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, adapter.getCheckCount());
    }
}
