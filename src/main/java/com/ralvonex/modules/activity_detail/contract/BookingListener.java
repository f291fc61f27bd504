package com.ralvonex.modules.activity_detail.contract;

/**
 * Detail pages that book and keep a wish list: the add-wish view (changeWishStatus, rolled back by
 * the presenter on failure) plus the booking bar's results.
 */
public interface BookingListener extends AddWishContract.IView {

    void addShoppingCartSuccess();

    void addWishSuccess(boolean isFavourite);
}
