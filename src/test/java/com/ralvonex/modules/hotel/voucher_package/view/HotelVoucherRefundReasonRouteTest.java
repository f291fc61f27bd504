/*
 * Robolectric test of the refund reason route. It asks HotelRouter to open the reason route for
 * result from a plain activity, checks the recorded start and its request code, and then builds
 * the picker from that Intent. The picker's visible rows are read as text, with a "(chosen)" mark
 * for checked boxes. A row is then clicked, and the result set on the picker is read back from its
 * result Intent.
 */
package com.ralvonex.modules.hotel.voucher_package.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.ralvonex.modules.hotel.api.implementation.ui.router.HotelRouter;
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundReason;
import com.ralvonex.modules.hotel.voucher_package.param.HotelVoucherRefundReasonPageParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Refund of a stay voucher: the route the refund page's reason row opens
 * (dravoro-native://hotels/hotel_voucher_refund_reason, with the reasons and the current choice, request code 101) opens
 * the reason picker; it lists the reasons and hands the chosen one back. The host page stands in for the refund page,
 * which only the Flutter voucher pages open.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelVoucherRefundReasonRouteTest {

    /**
     * Builds a reason whose two text fields both get the title and whose children are copied into
     * a new mutable list; the last two arguments are the same for every reason here.
     */
    private static HotelVoucherRefundReason reason(String code, String title, HotelVoucherRefundReason... children) {
        return new HotelVoucherRefundReason(code, title, title, new ArrayList<>(List.of(children)), "select", "");
    }

    @Test
    public void reasonRouteOpensThePickerWhichReturnsTheChosenReason() {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);

        // The tree has two top-level reasons: R1 with no children, and R2 with children R21 and
        // R22.
        HotelVoucherRefundReason trip = reason("R2", "My trip is cancelled", reason("R21", "Flight cancelled"), reason("R22", "Illness"));
        List<HotelVoucherRefundReason> reasons = List.of(reason("R1", "Booked by mistake"), trip);
        Activity refundPage = Robolectric.buildActivity(Activity.class).setup().get();
        // The preselected reason is child 1 of reasons.get(1), that is R2's second child, R22
        // "Illness".
        HotelRouter.INSTANCE.jumpToPage(refundPage, "dravoro-native://hotels/hotel_voucher_refund_reason",
                new HotelVoucherRefundReasonPageParams(reasons.get(1).getChildRefundReason().get(1), reasons), 101);
        // The router started the picker for result from the host page, so the start is recorded on
        // that activity with its request code; null here means nothing was started.
        ShadowActivity.IntentForResult opened = shadowOf(refundPage).getNextStartedActivityForResult();
        assertNotNull("the reason route opened no page", opened);
        assertEquals(HotelVoucherRefundReasonActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(101, opened.requestCode);

        Activity picker = Robolectric.buildActivity(HotelVoucherRefundReasonActivity.class, opened.intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = picker.findViewById(com.ralvonex.R.id.eprv);
        List<String> shown = new ArrayList<>();
        // Only rows currently attached as children of the list are read, in on-screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            shown.add(((TextView) row.findViewById(com.ralvonex.R.id.reason_item_tv)).getText()
                    + (((CompoundButton) row.findViewById(com.ralvonex.R.id.checkbox)).isChecked() ? " (chosen)" : ""));
        }
        // the preselected reason's parent is open, showing its children, the preselected one chosen
        assertEquals(List.of("Booked by mistake", "My trip is cancelled", "Flight cancelled", "Illness (chosen)"), shown);

        // By the order asserted just above, child 2 is "Flight cancelled", R21.
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The reason is read as a Parcelable extra under this key; R21 shows that the clicked row,
        // not the preselected R22, was returned.
        HotelVoucherRefundReason chosen = result.getParcelableExtra("com.dravoro.base.business.extra.hotel_page_result_data_key");
        assertEquals("R21", chosen.getReasonCode());
    }
}
