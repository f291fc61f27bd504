/*
 * Checks SkuBookingPresenter.getOutstockPackages, which returns the IDs of the packages with no
 * stock on a given date. On a date the schedules list with stock, the set is empty. On a date they
 * leave out, it holds every package.
 */
package com.ralvonex.modules.booking.presenter;

import static org.junit.Assert.assertEquals;

import com.ralvonex.net.netbeans.order.ActivityPackagesBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SkuBookingPresenterTest {

    @Test
    public void aDateWithoutSchedulesHasEveryPackageOutOfStock() {
        ActivityPackagesBean.ActivityPackages info = new ActivityPackagesBean.ActivityPackages();
        ActivityPackagesBean.Package pkg = new ActivityPackagesBean.Package();
        pkg.package_id = "P1";
        info.packages = new ArrayList<>();
        info.packages.add(pkg);
        info.schedules = new HashMap<>();
        // P1 has a count of 3 on the first of May, so no package is out of stock that day.
        info.schedules.put("2026-05-01", new HashMap<>(Map.of("P1", 3)));

        assertEquals(new HashSet<>(), SkuBookingPresenter.getOutstockPackages("2026-05-01", info));
        // A day the schedules leave out has no stock, not a crash
        assertEquals(Set.of("P1"), SkuBookingPresenter.getOutstockPackages("2026-05-02", info));
    }
}
