/*
 * Binds two SIM cards into the SIM page adapter inside a live activity and follows the EventBus
 * registration of each card model shown in the head row. The row is detached and reattached, the
 * cards are bound again through a fresh adapter, and the activity is destroyed. After each step
 * the test checks that models on screen are registered and replaced or closed ones are not. A
 * finally block unregisters any model still on the process-wide default bus, so a failed assertion
 * leaves no subscriber behind for later tests.
 */
package com.ralvonex.adapter.myKsimcard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.ralvonex.R;
import com.ralvonex.bean.MyYsimHomeBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** Job: the travel SIM page shows the traveller's bound cards in a row at its head. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HorizontalSimcardModelTest {

    private static MyYsimHomeBean.IccidCardBean card(String iccid) {
        MyYsimHomeBean.IccidCardBean card = new MyYsimHomeBean.IccidCardBean();
        card.iccid = iccid;
        card.card_status = 2;
        return card;
    }

    /** The card models the row of cards at the head of the list shows now. */
    private static Object[] shownCards(RecyclerView list) {
        // The head row is the outer list's first child. Its own RecyclerView holds one view per
        // card, and the model is read back through each Epoxy view holder.
        RecyclerView cards = list.getChildAt(0).findViewById(R.id.recycler_view);
        Object[] out = new Object[cards.getChildCount()];
        for (int i = 0; i < out.length; i++) out[i] = ((EpoxyViewHolder) cards.getChildViewHolder(cards.getChildAt(i))).getModel();
        return out;
    }

    private static void showCards(ActivityController<Activity> screen, RecyclerView list) {
        // Each call makes a new adapter, so a second call swaps in a fresh set of card models, as
        // a reload would.
        MyYSimCardAdapter adapter = new MyYSimCardAdapter();
        list.setAdapter(adapter);
        adapter.bindSimcard(screen.get(), new ArrayList<>(Arrays.asList(card("8985200099990001111"), card("8985200099990002222"))), null, 0);
        // Idling the main looper runs the pending layout work, so the cards are on screen before
        // the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardsLoadedAgainOrAClosedScreenStopListeningForCardUpdates() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // The layouts are inflated under the app's theme rather than the default activity theme.
        screen.get().setTheme(R.style.AppTheme);
        RecyclerView list = new RecyclerView(screen.get());
        list.setLayoutManager(new LinearLayoutManager(screen.get()));
        screen.get().setContentView(list);
        // Both arrays start empty so the finally block can run even if a step fails before they
        // are filled.
        Object[] first = new Object[0], second = new Object[0];
        try {
            showCards(screen, list);
            first = shownCards(list);
            assertTrue("cards shown", first.length > 0);
            for (Object shown : first) assertTrue("a shown card listens for its updates", EventBus.getDefault().isRegistered(shown));
            // the row of cards off the screen and back, as when the page scrolls: the cards listen again
            screen.get().setContentView(new FrameLayout(screen.get()));
            // Replacing the content view detached the list; setting it back reattaches it, and the
            // card models' registration has to survive that round trip.
            screen.get().setContentView(list);
            shadowOf(Looper.getMainLooper()).idle();
            for (Object shown : first) assertTrue("a card shown again listens for its updates", EventBus.getDefault().isRegistered(shown));

            // the cards loaded again, as a pull to refresh does: the page gets a new list of them
            showCards(screen, list);
            second = shownCards(list);
            // The models from the first binding must be unregistered once the second adapter
            // replaces them.
            for (Object gone : first) assertFalse("a card no longer shown still listens", EventBus.getDefault().isRegistered(gone));
            for (Object shown : second) assertTrue("a shown card listens for its updates", EventBus.getDefault().isRegistered(shown));

            // Taking the activity down to destroy must unregister the cards that were still shown.
            screen.pause().stop().destroy();
            for (Object gone : second) assertFalse("a card of the closed screen still listens", EventBus.getDefault().isRegistered(gone));
        } finally {
            // Both the first and second sets are swept, since either may still be registered if an
            // assertion stopped the test early.
            for (Object[] cards : Arrays.asList(first, second)) {
                for (Object model : cards) if (EventBus.getDefault().isRegistered(model)) EventBus.getDefault().unregister(model);
            }
        }
    }
}
