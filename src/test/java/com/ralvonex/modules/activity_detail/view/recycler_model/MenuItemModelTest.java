/*
 * Binds one menu dish to its view holder as a list would, with the local language chosen and only
 * a local name set, and checks that the name view still shows that name.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dravoro.base_platform.AppContextHolder;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Job: the menu preview on an activity page shows each dish in the chosen language. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuItemModelTest {

    @Test
    public void dishWithoutLocalDescriptionShowsItsName() {
        // Local language chosen, the dish has a local name but no local description
        Application app = RuntimeEnvironment.getApplication();
        // The plain Application replaces the app's own, so the context holder, the MMKV store and
        // the theme are set up here before any model code runs.
        AppContextHolder.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        app.setTheme(R.style.AppTheme);
        SpecifcActivityBean2.MenuDish dish = new SpecifcActivityBean2.MenuDish();
        dish.languageType = 2;
        dish.local_name = "Ramen";
        // Chained assignment gives price and local_price the same value, and the next line does
        // the same for both currencies.
        dish.price = dish.local_price = "10";
        dish.currency = dish.local_currency = "HKD";
        MenuItemModel model = new MenuItemModel(dish, new ArrayList<>(), new ArrayList<>(), 0, 0);
        MenuItemModel.ViewHolder holder = model.createNewHolder(null);
        // The holder is created without a parent and then given an inflated row; the FrameLayout
        // supplies only layout params, because attachToRoot is false.
        holder.bindView(LayoutInflater.from(app).inflate(R.layout.view_menu_item, new FrameLayout(app), false));
        model.bind(holder);
        assertTrue(holder.nameView.getText().toString().contains("Ramen"));
    }
}
