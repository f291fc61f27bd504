/*
 * Checks under Robolectric that the car rental price-detail bottom sheet still shows its order
 * total after its host activity is recreated. The test sets up the app context holder and MMKV
 * storage, and builds a plain AppCompatActivity with the app theme. It shows the sheet with a
 * payment info holding two amounts, recreates the activity, and reads the total text from the
 * sheet the fragment manager restores under the same tag.
 */
package com.ralvonex.modules.car_rental.implementation.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dravoro.base_platform.AppContextHolder;
import com.ralvonex.R;
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRental;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CarRentalOrderPaymentDetailBottomSheetFragmentTest {

    @Test
    public void theSheetKeepsItsPricesWhenThePageIsRecreated() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        MMKV.initialize(RuntimeEnvironment.getApplication().getFilesDir() + "/kv_cache");
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, which runs onCreate, so the activity and the sheet
        // inflate with the app theme.
        page.get().setTheme(R.style.AppTheme);
        page.setup();
        // OrderPaymentInfo is an inner class, so it is created through an enclosing CarRental
        // instance.
        CarRental.OrderPaymentInfo info = new CarRental().new OrderPaymentInfo();
        info.online_original_amt = "USD 120.00";
        info.order_total_amt = "USD 168.00";
        new CarRentalOrderPaymentDetailBottomSheetFragment(info).show(page.get().getSupportFragmentManager(), "CarRentalPriceDetail");
        // Idling the main looper lets the transaction started by show commit, so the sheet exists
        // before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle();

        // The price sheet is open when the phone turns: it comes back with its total
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The recreated activity holds a new fragment instance, so the sheet is found again by the
        // tag passed to show.
        Fragment sheet = page.get().getSupportFragmentManager().findFragmentByTag("CarRentalPriceDetail");
        assertEquals("USD 168.00", ((TextView) sheet.requireView().findViewById(R.id.checkout_price_total)).getText().toString());
    }
}
