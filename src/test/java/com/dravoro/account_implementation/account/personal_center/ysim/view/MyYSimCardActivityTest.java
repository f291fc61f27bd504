package com.dravoro.account_implementation.account.personal_center.ysim.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.dravoro.account_external.bean.MyYsimHomeBean;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.personal_center.ysim.view.adapter.MyYSimCardAdapter;
import com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model.MyYSimBindedHeaderModel;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.router.Cable;
import com.ralvonex.testing.ScreenCheck;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ralvonex.testing.ScreenCheck;

import backend.Backend;
import backend.Store;

/**
 * The travel SIM page shows the traveller's bound card with the data packages bought for it (the one in use and the
 * one waiting after it), each with its details, and how to activate one; its top-up history lists what was bought, newest
 * first, each as successful.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyYSimCardActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** Every row of the list, bound as the list binds it, as its shown texts. */
    private static List<List<String>> rows(RecyclerView list) {
        List<List<String>> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            List<String> shown = new ArrayList<>();
            texts(row.itemView, shown);
            out.add(shown);
        }
        return out;
    }

    private static List<List<String>> waitForRows(RecyclerView list, String text) throws InterruptedException {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < 300 && !rows.toString().contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            rows = rows(list);
        }
        return rows;
    }

    @Test
    public void simPageShowsTheCardsPackagesAndTopUpHistory() throws Exception {
        Store store = backend.store;
        Store.User user = store.register("sim.owner@example.com", "password123");
        String token = store.openSession(user);
        store.issueSimCard("8985200099990001111", "11112222");
        store.bindSimCard(user, "8985200099990001111", "11112222");
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        store.support.topUp("8985200099990001111", "Japan 1 GB / 7 days", 1024, 7, "9.90", now.minusDays(2));
        store.support.topUp("8985200099990001111", "Asia 3 GB / 15 days", 3072, 15, "19.90", now.minusDays(1));

        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-sim-owner");
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        Cable.get().openInternal(app, "dravoro-native://account/ysim", Collections.emptyMap());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the SIM card link opened no page", opened);
        MyYSimCardActivity page = Robolectric.buildActivity(MyYSimCardActivity.class, opened).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        List<List<String>> rows = waitForRows(list, "Asia 3 GB / 15 days");
        String all = rows.toString();
        assertTrue(all, all.contains(app.getString(R.string.ysim_using_data_package_list_title)) && all.contains("Japan 1 GB / 7 days"));
        assertTrue(all, all.contains(app.getString(R.string.ysim_inactive_package_title)) && all.contains("Asia 3 GB / 15 days"));
        assertTrue(all.indexOf("Japan 1 GB") < all.indexOf("Asia 3 GB"));
        // What the traveller sees (LAYOUTS.md): the card list under the title bar, with a size, no text of the page over another
        // (but within the list's rows, their own layouts)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> overlaps = new ArrayList<>(ScreenCheck.overlappingTexts(page.getWindow().getDecorView()));
        overlaps.removeAll(ScreenCheck.overlappingTexts(list));
        assertTrue(overlaps.toString(), overlaps.isEmpty());
        assertNull(ScreenCheck.unusable(list));

        // With a card bound, the title reads on one line beside the title bar's add-a-card entry
        TextView title = page.findViewById(R.id.title_tv_name), add = page.findViewById(R.id.title_tv_right);
        assertNull(ScreenCheck.unusable(add));
        Rect titleBox = new Rect(), addBox = new Rect();
        boolean onScreen = title.getGlobalVisibleRect(titleBox) && add.getGlobalVisibleRect(addBox);
        assertTrue(title.getLineCount() + " lines, shown " + titleBox + " beside " + addBox, onScreen && title.getLineCount() == 1
                && titleBox.height() == title.getHeight() && titleBox.right <= addBox.left);

        // Tapped with a finger, the "how to activate" row opens its help, and each package's "View details" (the
        // waiting one's and the one in use) its details: its data and its days.
        assertTrue(tapInRow(list, R.id.title_tv, app.getString(R.string.how_do_i_activete_data_package_title))
                .contains(app.getString(R.string.how_do_i_activete_data_package_content)));
        assertEquals(List.of(app.getString(R.string.ysim_data_package_dialog_title), "Data", "3 GB of data", "Validity",
                "15 days from the day it starts", app.getString(R.string.dialog_close_click)),
                tapInRow(list, R.id.package_view_detail_tv, "Asia 3 GB / 15 days"));
        List<String> inUse = tapInRow(list, R.id.package_view_detail_tv, "Japan 1 GB / 7 days");
        assertTrue(inUse.toString(), inUse.contains("1 GB of data") && inUse.contains("7 days from the day it starts"));

        startActivityFromHeader(list);
        Intent history = shadowOf(page).getNextStartedActivity();
        assertEquals(TopUpHistoryActivity.class.getName(), history.getComponent().getClassName());
        TopUpHistoryActivity historyPage = Robolectric.buildActivity(TopUpHistoryActivity.class, history).setup().visible().get();
        List<List<String>> bought = waitForRows(historyPage.findViewById(R.id.recycler_view), "Japan 1 GB / 7 days");
        List<String> titles = new ArrayList<>();
        for (List<String> r : bought) for (String t : r) if (t.contains(" GB / ") && !t.contains(" x ")) titles.add(t);
        assertEquals(List.of("Asia 3 GB / 15 days", "Japan 1 GB / 7 days"), titles);
        for (List<String> r : bought) if (r.toString().contains(" GB / ")) assertTrue(r.toString(), r.contains(app.getString(R.string.ysim_top_up_status_successful)));

        // Both top-ups show on the screen, each row's texts apart.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView historyList = historyPage.findViewById(R.id.recycler_view);
        assertTrue("top-up rows on the screen: " + ScreenCheck.rowsOnScreen(historyList), ScreenCheck.rowsOnScreen(historyList) >= 2);
        assertTrue(ScreenCheck.overlappingTexts(historyList).toString(), ScreenCheck.overlappingTexts(historyList).isEmpty());
        // Each row's date line shows whole, not cut at the row's foot.
        for (int i = 0; i < historyList.getChildCount(); i++) {
            TextView date = historyList.getChildAt(i).findViewById(R.id.top_up_time_tv);
            Rect shown = new Rect();
            if (date == null) continue;
            date.getGlobalVisibleRect(shown);
            assertEquals(date.getText() + ": " + shown, date.getHeight(), shown.height());
        }

        // With two cards whose packages are loaded, a switch to the second card and straight back to the first (within
        // the page's 200 ms delay) shows the first card's packages only, not the second card's after them.
        store.issueSimCard("8985200099990002222", "33334444");
        store.bindSimCard(user, "8985200099990002222", "33334444");
        store.support.topUp("8985200099990002222", "Europe 5 GB / 30 days", 5120, 30, "29.90", now.minusDays(1));
        MyYSimCardActivity twoCards = Robolectric.buildActivity(MyYSimCardActivity.class, opened).setup().visible().get();
        RecyclerView cardList = twoCards.findViewById(R.id.recycler_view);
        waitForRows(cardList, "Japan 1 GB / 7 days");
        Field cardsField = MyYSimBindedHeaderModel.class.getDeclaredField("mIccidCards");
        cardsField.setAccessible(true);
        List<MyYsimHomeBean.IccidCardBean> cards = (List) cardsField.get(((MyYSimCardAdapter) cardList.getAdapter()).mMyYSimBindedHeaderModel);
        assertEquals(2, cards.size());
        twoCards.onChange(1, cards.get(1));
        twoCards.onChange(0, cards.get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        String switched = rows(cardList).toString();
        assertTrue(switched, switched.contains("Japan 1 GB / 7 days") && !switched.contains("Europe 5 GB / 30 days"));

        // Opened again over itself, the page loads its cards anew, and closed it lets go of them: no card it no longer shows
        // listens for card updates.
        ActivityController<MyYSimCardActivity> again = Robolectric.buildActivity(MyYSimCardActivity.class, opened).setup().visible();
        RecyclerView againList = again.get().findViewById(R.id.recycler_view);
        waitForRows(againList, "Japan 1 GB / 7 days");
        List<Object> before = shownCards(againList);
        assertTrue(before.toString(), !before.isEmpty() && before.stream().allMatch(EventBus.getDefault()::isRegistered));
        again.newIntent(opened);
        for (int i = 0; i < 300 && before.containsAll(shownCards(againList)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        List<Object> after = shownCards(againList);
        assertTrue(after.toString(), !after.isEmpty() && after.stream().allMatch(EventBus.getDefault()::isRegistered));
        assertTrue("cards no longer shown still listen", before.stream().noneMatch(EventBus.getDefault()::isRegistered));
        again.pause().stop().destroy();
        assertTrue("cards of the closed page still listen", after.stream().noneMatch(EventBus.getDefault()::isRegistered));
    }

    /** The card models the row of cards at the head of the list shows now. */
    private static List<Object> shownCards(RecyclerView list) {
        List<Object> out = new ArrayList<>();
        View header = list.getLayoutManager().findViewByPosition(0);
        RecyclerView cards = header == null ? null : header.findViewById(R.id.recycler_view);
        for (int i = 0; cards != null && i < cards.getChildCount(); i++) {
            out.add(((EpoxyViewHolder) cards.getChildViewHolder(cards.getChildAt(i))).getModel());
        }
        return out;
    }

    /**
     * Scrolls the list to the row that shows the text and the control of that id, taps the control with a finger and gives the
     * shown texts of the dialog it opened (then closed), in order.
     */
    private static List<String> tapInRow(RecyclerView list, int id, String rowText) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.getLayoutManager().findViewByPosition(i), control = row == null ? null : row.findViewById(id);
            List<String> shown = new ArrayList<>();
            if (control != null) texts(row, shown);
            if (!shown.contains(rowText)) continue;
            assertNull(ScreenCheck.unusable(control));
            ScreenCheck.tap(control);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue("the tap opened no dialog", dialog != null && dialog.isShowing());
            List<String> out = new ArrayList<>();
            texts(dialog.getWindow().getDecorView(), out);
            out.removeIf(String::isBlank);
            dialog.dismiss();
            return out;
        }
        throw new AssertionError("no row with " + rowText);
    }

    /** Taps "top-up history" in the list's card header. */
    private static void startActivityFromHeader(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            View click = row.itemView.findViewById(R.id.top_up_history_click);
            if (click != null) {
                click.performClick();
                return;
            }
        }
        throw new AssertionError("no top-up history link");
    }
}
