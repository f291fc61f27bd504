/*
 * Chained setters for count and countryName call onMutation before writing, so Epoxy's debug
 * validation can reject a change made after the model was added to a controller. The getters
 * return the fields as set. The id overloads only delegate to the base and return this, so builder
 * calls keep chaining on this type.
 */
package com.ralvonex.modules.hotel_voucher.view.widget.recycler_model;

import androidx.annotation.Nullable;

/**
 * Counterpart of the class Epoxy's processor generates for {@link HotelVoucherActivityIndicationModel}
 * (this build runs no annotation processing): the chained attribute setters.
 */
public class HotelVoucherActivityIndicationModel_ extends HotelVoucherActivityIndicationModel {

    public HotelVoucherActivityIndicationModel_ count(int count) {
        onMutation();
        this.count = count;
        return this;
    }

    public int count() {
        return count;
    }

    /**
     * A null name is stored as is; getText later turns it into an empty country.
     */
    public HotelVoucherActivityIndicationModel_ countryName(String countryName) {
        onMutation();
        this.countryName = countryName;
        return this;
    }

    public String countryName() {
        return countryName;
    }

    @Override
    public HotelVoucherActivityIndicationModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HotelVoucherActivityIndicationModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public HotelVoucherActivityIndicationModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }
}
