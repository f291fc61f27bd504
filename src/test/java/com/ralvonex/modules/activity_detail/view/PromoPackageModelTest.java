package com.ralvonex.modules.activity_detail.view;

import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/**
 * The promo packages sheet rebuilds its rows under the same ids; a row whose radio mark moved to another package
 * must differ from the row it replaces, or the diff keeps the old mark on screen.
 */
public class PromoPackageModelTest {

    @Test
    public void aRowThatBecameTheChosenPackageIsRebound() {
        PromoPackageModel before = new PromoPackageModel().id("packagePromotion", "7").packageName("Package 1").sellingPrice("120").checked(false);
        PromoPackageModel after = new PromoPackageModel().id("packagePromotion", "7").packageName("Package 1").sellingPrice("120").checked(true);
        assertNotEquals(before, after);
    }
}
