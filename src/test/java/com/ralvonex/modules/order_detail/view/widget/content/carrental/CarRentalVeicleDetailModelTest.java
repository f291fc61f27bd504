/*
 * Checks that the vehicle detail adapter builds a cell for a feature that has only its text set,
 * with its icon URL and type left null. The adapter is called directly through getView, with no
 * list view around it.
 */
package com.ralvonex.modules.order_detail.view.widget.content.carrental;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravoro.order_external.order_detail.bean.CarRentalBean;
import com.ralvonex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CarRentalVeicleDetailModelTest {

    @Test
    public void aVehicleFeatureWithNoIconOrTypeStillShowsItsText() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        CarRentalBean.VehicleInfo.VehicleBrief feature = new CarRentalBean.VehicleInfo.VehicleBrief();
        feature.text = "Free cancellation";
        // The model gets an empty vehicle info because only its adapter is exercised.
        CarRentalVeicleDetailModel model = new CarRentalVeicleDetailModel(context, new CarRentalBean.VehicleInfo());
        // The adapter is an inner class, so it is created through the model instance.
        CarRentalVeicleDetailModel.VeicleAdapter features = model.new VeicleAdapter(List.of(feature));

        // A vehicle feature comes with neither an icon URL nor a type; the car rental booking page
        // does not crash and the feature's text shows
        View cell = features.getView(0, null, new FrameLayout(context));
        // A null convertView makes getView inflate a new cell, and its type text view holds the
        // feature's text.
        assertEquals("Free cancellation", ((TextView) cell.findViewById(R.id.car_rental_veicle_type)).getText().toString());
    }
}
