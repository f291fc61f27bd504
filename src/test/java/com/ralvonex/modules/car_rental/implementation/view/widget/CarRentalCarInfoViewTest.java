/*
 * Checks that the car info view's label row does not duplicate labels when the same list is added
 * again, and does not show a label that lacks colours. A static helper builds a label bean from
 * text, background and font colour. The test sets up the app context and MMKV and builds the view
 * in a themed context. It adds the same one-label list twice and expects one child, then adds a
 * list with a colourless label plus the first one and still expects one.
 */
package com.ralvonex.modules.car_rental.implementation.view.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.dravoro.base_platform.AppContextHolder;
import com.ralvonex.R;
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRental;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CarRentalCarInfoViewTest {

    /**
     * Builds a label with the given text and colours; passing null colours gives a label sent
     * without them.
     */
    private static CarRental.ExtendCustomizedLabels label(String text, String background, String font) {
        CarRental.ExtendCustomizedLabels label = new CarRental.ExtendCustomizedLabels();
        label.label_content = text;
        label.background_color = background;
        label.font_color = font;
        return label;
    }

    @Test
    public void labelsShowOnceAndOneWithoutColoursIsLeftOut() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        MMKV.initialize(RuntimeEnvironment.getApplication().getFilesDir() + "/kv_cache");
        // The view is built on a ContextThemeWrapper over the application so that its layout can
        // resolve attributes of the app theme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        CarRentalCarInfoView view = new CarRentalCarInfoView(context);
        CarRental.ExtendCustomizedLabels free = label("Free cancellation", "#E8F5E9", "#2E7D32");

        // The settlement binds the car again (a new promo code, a new driver age): its labels once
        view.addExtendCustomizedLabels(List.of(free));
        view.addExtendCustomizedLabels(List.of(free));
        // One child after two adds means each add is expected to rebuild the row rather than
        // append to it.
        assertEquals(1, view.labelFlexLayout.getChildCount());
        // A label sent without its colours is left out, the others still show
        view.addExtendCustomizedLabels(List.of(label("Unlimited mileage", null, null), free));
        // Still one child: the colourless label adds nothing, and the repeated free-cancellation
        // label is not shown twice.
        assertEquals(1, view.labelFlexLayout.getChildCount());
    }
}
