/*
 * Inflates map card layouts under a throwaway FrameLayout parent, binds hand-made view holders to
 * them, and binds generated models the way a list would. The first test binds one holder twice,
 * first with pricing and then without, to check that the second bind clears what the first set.
 * The second test binds two card types with opposite selected flags and checks that their two
 * border views swap visibility.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.near_by_map_page;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dravoro.hotel_external.bean.NearbyDefine;
import com.dravoro.hotel_external.bean.PricingDefine;
import com.ralvonex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The hotel cards under the hotel map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotelVerticalMapFixedHeightNewCardModelTest {

    @Test
    public void cardWithoutPricingShowsNoPriceOfAnEarlierHotel() {
        // A card reused for a hotel with no price shows no price, not the 120 of the hotel it showed before
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout list = new FrameLayout(page);
        // Passing the parent with attachToRoot false gives the card the parent's layout params
        // without adding it; the parent is never shown.
        View card = LayoutInflater.from(page).inflate(R.layout.model_hotel_map_card_fixed_height_new, list, false);
        HotelVerticalMapFixedHeightNewCardModel.ViewHolder holder = new HotelVerticalMapFixedHeightNewCardModel.ViewHolder();
        // bindView ties the holder to the inflated card, so the model binds below write into that
        // same view.
        holder.bindView(card);

        PricingDefine price = new PricingDefine("", "120", "$", "120", "", true, "", "");
        new HotelVerticalMapFixedHeightNewCardModel_().nearbyDefine(new NearbyDefine(List.of(), null, null, price, "")).bind(holder);
        // Rebinding the same holder with null pricing is what a recycled row goes through; the
        // price view must then be GONE, not still show the earlier 120.
        new HotelVerticalMapFixedHeightNewCardModel_().nearbyDefine(new NearbyDefine(List.of(), null, null, null, "")).bind(holder);

        assertEquals(View.GONE, holder.getBinding().priceHotelMapCard.getVisibility());
    }

    @Test
    public void theChosenCardShowsTheSelectedBorderAndTheOthersThePlainOne() {
        // The hotel map's card of the chosen hotel is framed as selected, the list map's card of another hotel is not
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout list = new FrameLayout(page);
        // One hotel value with empty and null parts feeds both cards, so the selected flag is the
        // only input that differs between them.
        NearbyDefine hotel = new NearbyDefine(List.of(), null, null, null, "");

        HotelDetailMapNearbyNewCardModel.Holder chosen = new HotelDetailMapNearbyNewCardModel.Holder();
        chosen.bindView(LayoutInflater.from(page).inflate(R.layout.model_hotel_map_card_new, list, false));
        new HotelDetailMapNearbyNewCardModel_().nearbyDefine(hotel).selected(true).bind(chosen);
        // Each card has two border views, and selected shows one and hides the other. Both are
        // checked, so a card showing both borders or neither fails.
        assertEquals(View.VISIBLE, chosen.getBinding().nearbyCardBorderSelected.getVisibility());
        assertEquals(View.GONE, chosen.getBinding().nearbyCardBorderNotSelected.getVisibility());

        HotelVerticalMapNotFixedHeightNewCardModel.ViewHolder other = new HotelVerticalMapNotFixedHeightNewCardModel.ViewHolder();
        other.bindView(LayoutInflater.from(page).inflate(R.layout.model_hotel_map_card_not_fixed_height_new, list, false));
        new HotelVerticalMapNotFixedHeightNewCardModel_().nearbyDefine(hotel).selected(false).bind(other);
        assertEquals(View.GONE, other.getBinding().nearbyCardBorderSelected.getVisibility());
        assertEquals(View.VISIBLE, other.getBinding().nearbyCardBorderNotSelected.getVisibility());
    }
}
