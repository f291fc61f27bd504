/*
 * Tests offline redeeming from two sides. One is the view model that turns ticket units into a
 * selection and a summary text. The other is the store that keeps finished redeems. The second
 * test points the records path at a place that cannot be written, adds a redeem, and expects to
 * read it back from the same store. It then clears the path.
 */
package com.ralvonex.modules.voucher.offline_redeem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvonex.biz.VouncherDetailBiz;
import com.ralvonex.dbentity.OfflineRedeemUnitInfo;
import com.ralvonex.entity.OfflineRedeemUnitEntity;
import com.ralvonex.myApp;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = myApp.class)
public class OfflineRedeemViewModelTest {

    /**
     * Builds one unit with the same name in both languages. The units left to redeem are count
     * minus redeemedCount, as the select-all check below shows.
     */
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
        // Worked numbers: Adult 2 with 0 redeemed leaves 2, and Child 3 with 1 redeemed leaves 2.
        // The items are joined in list order with "、".
        assertEquals("Adult x2、Child x2", viewModel.getRedeemText());
    }

    @Test
    public void aRedeemThatCouldNotBeWrittenToItsFileIsStillKept() throws Exception {
        // MMKV has to be initialized before the store can use it. Its files go under the app's
        // files directory.
        MMKV.initialize(RuntimeEnvironment.getApplication().getFilesDir() + "/kv_cache");
        // The records' folder is taken by a plain file, so writing the records file fails.
        File taken = new File(RuntimeEnvironment.getApplication().getFilesDir(), "offline_vouncher_taken");
        assertTrue(taken.createNewFile());
        // The path's parent is a regular file, so no folder can be made there and the records file
        // cannot be written.
        VouncherDetailBiz.redeemUnitFilePath = new File(taken, "records").getPath();
        try {
            OfflineRedeemUnitInfo.SkuRedeemEntity sku = new OfflineRedeemUnitInfo.SkuRedeemEntity();
            sku.sku_id = "11";
            sku.redeem_time = 1700000000L;
            sku.count = 2;
            VouncherDetailBiz.addRedeemUnit(Collections.singletonList(sku), "voucher-1");
            // Read back right after the failed write; the token, sku id and count are expected
            // unchanged.
            OfflineRedeemUnitInfo stored = VouncherDetailBiz.getOfflineRedeemUnitInfo();
            assertEquals("voucher-1", stored.items.get(0).voucher_token);
            assertEquals("11", stored.items.get(0).skus.get(0).sku_id);
            assertEquals(2, stored.items.get(0).skus.get(0).count);
        } finally {
            // The path is a static field, so it is cleared here or the blocked path would stay in
            // place for later code in this JVM.
            VouncherDetailBiz.redeemUnitFilePath = null;
        }
    }
}
