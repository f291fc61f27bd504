package com.ralvonex.flutter.bridgeimpl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.cs_flutter.ShareParams;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import backend.Backend;

/** Job 84: a share asked for by a Flutter page opens the share sheet over the current page; "Copy" puts the page's link on the clipboard. */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
public class ShareHandlerImplTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void copyInTheShareSheetCopiesThePageLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        String link = "https://www.dravoro.com/en-US/activity/1001-tokyo-disneyland-ticket/";
        ShareParams params = new ShareParams("Tokyo Disneyland Ticket", "One-day admission", link, "", "Share this activity",
                "activity_detail", Collections.emptyList());

        assertTrue(new ShareHandlerImpl(app).share(params));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        RecyclerView others = sheet.getView().findViewById(com.dravoro.base.business.R.id.recyclerOtherShareItems);
        RecyclerView.Adapter adapter = others.getAdapter();
        String copyLabel = app.getString(com.dravoro.base.business.R.string._29331);
        View copy = null;
        for (int i = 0; i < adapter.getItemCount() && copy == null; i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(others, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if (find(row.itemView, copyLabel) != null) copy = row.itemView;
        }
        copy.findViewById(com.dravoro.base.business.R.id.llItem).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        for (int i = 0; i < 100 && !clipboard.hasPrimaryClip(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The backend gives no short link here, so the page link itself is copied, tagged as a copied link.
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith(link + "?") && copied.contains("utm_medium=link-copy"));
    }
}
