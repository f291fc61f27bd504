package com.ralvonex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.WorkManager;

import com.ralvonex.R;
import com.ralvonex.modules.airport_transfer.model.bean.AirlineBean;
import com.ralvonex.modules.airport_transfer.view.TransferSearchActivity;
import com.ralvonex.modules.hotel.voucher.view.HotelVoucherActivity;
import com.ralvonex.modules.hotel.white_label.view.HotelWhiteLabelActivity;
import com.ralvonex.modules.chat.KLChatConversationActivity;
import com.ralvonex.modules.main_destinations.AllDestinationsActivity;
import com.ralvonex.modules.pay.view.AirportTransfersVehicleDetailsActivity;
import com.ralvonex.net.paybean.PayAirportTransferBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * The native all-destinations, hotel-voucher, partner-hotel, rail-pass, city-events and chat
 * conversation pages come up with their content (a fragment page's fragment inflates its layout and shows), as their
 * in-app openers start them; rows of opened pages measure.
 */
@RunWith(RobolectricTestRunner.class)
public class VerticalPagesLayoutTest {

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

    /** Null when the page came up and shows its fragment, else what went wrong. */
    private static String open(Application app, Class<? extends Activity> page) {
        try {
            Activity a = Robolectric.buildActivity(page, new Intent(app, page)).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
            if (a.isFinishing()) return "closed itself";
            List<Fragment> fragments = a instanceof FragmentActivity ? ((FragmentActivity) a).getSupportFragmentManager().getFragments() : new ArrayList<>();
            if (fragments.isEmpty()) return a.findViewById(android.R.id.content).isShown() ? null : "no content shown";
            for (Fragment f : fragments) {
                if (f.isAdded() && f.getView() != null && f.getView().isShown()) return null;
            }
            return "no content shown";
        } catch (RuntimeException e) {
            Throwable root = e;
            while (root.getCause() != null) root = root.getCause();
            return root.toString();
        }
    }

    @Test
    public void verticalPagesComeUpWithTheirContent() {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        List<String> broken = new ArrayList<>();
        Class<?>[] pages = {AllDestinationsActivity.class, HotelVoucherActivity.class, HotelWhiteLabelActivity.class, JRPassActivity.class,
                CityEventsActivity.class, KLChatConversationActivity.class};
        for (Class<?> page : pages) {
            @SuppressWarnings("unchecked") String why = open(app, (Class<? extends Activity>) page);
            if (why != null) broken.add(page.getSimpleName() + ": " + why);
        }
        // Rows of such pages whose guidelines need an orientation and place to measure: the reservation list's no-result
        // row, the search result's two-city row of a country.
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        for (int row : new int[]{R.layout.layout_fnb_no_more_results, R.layout.view_country_hot_destination}) {
            try {
                FrameLayout parent = new FrameLayout(host);
                parent.addView(LayoutInflater.from(host).inflate(row, parent, false));
                parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            } catch (RuntimeException e) {
                broken.add(host.getResources().getResourceEntryName(row) + ": " + e);
            }
        }
        assertTrue(broken.toString(), broken.isEmpty());
        // An airline search that found nothing, cut back to one letter: the no-result line goes, the list shows again
        Intent airline = new Intent(app, TransferSearchActivity.class).putExtra("launch_type", 3);
        TransferSearchActivity search = Robolectric.buildActivity(TransferSearchActivity.class, airline).setup().get();
        AirlineBean none = new AirlineBean();
        none.result = new AirlineBean.ResultBean();
        none.result.airlines = new ArrayList<>();
        search.getAirlineSuccess(none);
        ((EditText) search.findViewById(R.id.search_etv_search)).setText("a");
        assertEquals(View.GONE, search.findViewById(R.id.ln_empty_search).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.rv_hot_airport).getVisibility());
        // A transfer booked with no flight number yet shows "SQ", not "SQnull", and still shows its 60 minutes
        // of free waiting although it carries no wait-time details
        PayAirportTransferBean transfer = new PayAirportTransferBean();
        transfer.airline_code = "SQ";
        transfer.free_wait_time = "60 mins";
        Activity vehicle = Robolectric.buildActivity(AirportTransfersVehicleDetailsActivity.class,
                new Intent(app, AirportTransfersVehicleDetailsActivity.class).putExtra("airport_transfer_data", transfer)).setup().get();
        assertEquals("SQ", ((TextView) vehicle.findViewById(R.id.flight_number_tv)).getText().toString());
        assertEquals("60 mins", ((TextView) vehicle.findViewById(R.id.min_included_tv)).getText().toString());
        // The partner-hotel page, turned to landscape and back, shows one hotel list, not two stacked on each other
        ActivityController<HotelWhiteLabelActivity> partner = Robolectric.buildActivity(HotelWhiteLabelActivity.class,
                new Intent(app, HotelWhiteLabelActivity.class)).setup();
        partner.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int lists = 0;
        for (Fragment f : partner.get().getSupportFragmentManager().getFragments()) {
            if (f.getId() == com.dravoro.R.id.activity_load_fragment) lists++;
        }
        assertEquals(1, lists);
    }
}
