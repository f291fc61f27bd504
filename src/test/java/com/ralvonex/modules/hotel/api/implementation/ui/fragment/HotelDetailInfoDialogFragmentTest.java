/*
 * Hosts the info sheet in a bare FragmentActivity under a plain Application. The sheet is built
 * from three parts: empty facility and policy lists and a text-only description. The test then
 * checks that the description's text is among the sheet's views.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dravoro.hotel_external.bean.HotelDetailVariant;
import com.dravoro.hotel_external.bean.HotelRecommendDetailInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Hotels: the detail page's "view all" opens the hotel's facilities, policies and description. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotelDetailInfoDialogFragmentTest {

    /**
     * Collects every TextView's text whatever its visibility, so the check is that the description
     * was bound, not that it is on screen.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void descriptionWithoutPictureIsShown() {
        // A hotel's description with no picture has its section in the sheet
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<HotelDetailVariant> parts = new ArrayList<>(List.of(
                new HotelDetailVariant.HotelFacilityListPart(List.of(), List.of(), List.of()),
                new HotelDetailVariant.HotelPolicyListPart(List.of()),
                new HotelDetailVariant.HotelRecommendPart(new HotelRecommendDetailInfo(null, null, "A quiet hotel by the river."))));
        HotelDetailInfoDialogFragment sheet = HotelDetailInfoDialogFragment.Companion.newInstance(parts, 0);
        sheet.show(page.getSupportFragmentManager(), "info");
        // show commits its transaction asynchronously. Idling runs it, so requireView returns the
        // sheet's view instead of throwing IllegalStateException.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        texts(sheet.requireView(), shown);
        assertTrue(shown.toString(), shown.contains("A quiet hotel by the river."));
    }
}
