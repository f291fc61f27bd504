package com.ralvonex.modules.voucher.offline_redeem;

import static org.junit.Assert.assertEquals;

import com.ralvonex.entity.OfflineRedeemUnitEntity;
import com.ralvonex.myApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = myApp.class)
public class OfflineRedeemViewModelTest {

    private static OfflineRedeemUnitEntity sku(String id, String name, int count, int redeemed) {
        OfflineRedeemUnitEntity entity = new OfflineRedeemUnitEntity();
        entity.sku_id = id;
        entity.price_name = name;
        entity.price_local_name = name;
        entity.count = count;
        entity.redeemedCount = redeemed;
        return entity;
    }

    @Test
    public void selectAllSelectsEveryRemainingUnitForRedeeming() {
        OfflineRedeemViewModel viewModel = new OfflineRedeemViewModel();
        viewModel.setTicketLanguage("en_US");
        viewModel.setMerchantLanguage("en_US");
        viewModel.setRedeemList(Arrays.asList(sku("11", "Adult", 2, 0), sku("12", "Child", 3, 1)));

        // After tapping select-all alone, the redeem holds every remaining unit
        viewModel.onSelectAllChange();
        assertEquals(Boolean.TRUE, viewModel.getAllSelectedLiveData().getValue());
        assertEquals("Adult x2、Child x2", viewModel.getRedeemText());
    }
}
