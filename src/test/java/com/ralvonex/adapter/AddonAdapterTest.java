/*
 * Builds one add-on package with adult and child prices, a shared cap of 2 people and ample stock,
 * preselects 2 adults, and asks the adapter whether each unit may change to a count of 1,
 * expecting the cap to be applied over all units together.
 */
package com.ralvonex.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.dravoro.base_platform.AppContextHolder;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.booking.AddonPackage;
import com.ralvonex.net.netbeans.booking.UnitInfoEntity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AddonAdapterTest {

    private static UnitInfoEntity.Unit unit(String priceId) {
        UnitInfoEntity.Unit unit = new UnitInfoEntity.Unit();
        unit.price_id = priceId;
        unit.price_name = priceId;
        // Each unit's own cap of 5 is above the package cap, so only the package cap can refuse a
        // count.
        unit.price_max_pax = 5;
        return unit;
    }

    @Test
    public void aPackageTakesNoMoreThanItsMaximumOverAllUnits() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        MMKV.initialize(RuntimeEnvironment.getApplication().getFilesDir() + "/kv_cache");
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        AddonPackage pack = new AddonPackage();
        pack.package_id = "P1";
        pack.has_stocks = true;
        pack.unit_info = new UnitInfoEntity();
        pack.unit_info.package_pax = new UnitInfoEntity.PackagePax();
        pack.unit_info.package_pax.package_max_pax = 2;
        UnitInfoEntity.Unit adult = unit("adult");
        UnitInfoEntity.Unit child = unit("child");
        pack.unit_info.units = new ArrayList<>(List.of(adult, child));
        AddonPackage.ScheduleExtra day = new AddonPackage.ScheduleExtra();
        // Stock of 10 exceeds any total tried, so stock never decides.
        day.stock = 10;
        pack.schedule_extra = List.of(day);
        HashMap<String, HashMap<String, Integer>> selected = new HashMap<>();
        // Selected counts are keyed by package id, then by price id.
        selected.put("P1", new HashMap<>(java.util.Map.of("adult", 2)));
        AddonAdapter adapter = new AddonAdapter(context, List.of(pack), selected, null);
        FrameLayout page = new FrameLayout(context);
        // Plain views tagged with each unit are passed as the tapped plus buttons; they are added
        // to a parent first.
        View adultPlus = new View(context);
        adultPlus.setTag(adult);
        View childPlus = new View(context);
        childPlus.setTag(child);
        page.addView(adultPlus);
        page.addView(childPlus);

        // Passes although 2 adults are chosen, so the 1 is the adult count after the change rather
        // than an amount added: 1 adult is within the cap of 2.
        assertTrue(adapter.beforePriceCountChange(adultPlus, pack, "adult", 1));
        // With 2 adults, a first child would make 3 in a package of at most 2
        assertFalse(adapter.beforePriceCountChange(childPlus, pack, "child", 1));
    }
}
