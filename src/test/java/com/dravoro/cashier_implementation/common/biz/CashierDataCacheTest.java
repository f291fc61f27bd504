/*
 * Nests two pages that each set the origin business and later restore it from the snapshot they
 * got. The check is that a restore only changes the value when its page is the latest to have set
 * it. The value is traced from start to cashier_payment to bee_payment and back.
 */
package com.dravoro.cashier_implementation.common.biz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CashierDataCacheTest {

    @Test
    public void nestedPaymentPageRestoresTheOuterOriginOnlyForItsOwner() {
        Object cashier = new Object();
        Object addCard = new Object();
        // Records whatever value the cache held before, so the final check does not depend on
        // earlier tests.
        String before = CashierDataCache.getOriginBusiness();
        CashierDataCache.OriginBusinessSnapshot beforeCashier =
                CashierDataCache.applyOriginBusiness(cashier, "cashier_payment");
        CashierDataCache.OriginBusinessSnapshot beforeAddCard =
                CashierDataCache.applyOriginBusiness(addCard, "bee_payment");
        assertEquals("bee_payment", CashierDataCache.getOriginBusiness());

        // The outer page is no longer the owner, so its restore leaves the inner value alone.
        CashierDataCache.restoreOriginBusiness(cashier, beforeCashier);
        assertEquals("bee_payment", CashierDataCache.getOriginBusiness());

        CashierDataCache.restoreOriginBusiness(addCard, beforeAddCard);
        assertEquals("cashier_payment", CashierDataCache.getOriginBusiness());
        // After the inner page has restored, the outer page's restore takes effect and returns the
        // value from the start.
        CashierDataCache.restoreOriginBusiness(cashier, beforeCashier);
        assertEquals(before, CashierDataCache.getOriginBusiness());
    }
}
