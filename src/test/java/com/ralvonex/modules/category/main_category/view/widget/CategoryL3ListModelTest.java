/*
 * Checks that a third-level category list model, bound to a holder already used by another model,
 * shows the new model's items. It sets up the app context and MMKV and inflates the vertical list
 * layout into a holder created by the first model. It binds and unbinds that model, then binds a
 * second model with two menu items and counts the nested adapter's items.
 */
package com.ralvonex.modules.category.main_category.view.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.dravoro.base_platform.AppContextHolder;
import com.ralvonex.R;
import com.ralvonex.modules.local.bean.MenuItemBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CategoryL3ListModelTest {

    /**
     * Builds a menu bean holding only a title.
     */
    private static MenuItemBean menu(String title) {
        MenuItemBean bean = new MenuItemBean();
        bean.title = title;
        return bean;
    }

    @Test
    public void aRecycledRowShowsTheNewModelsItems() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        MMKV.initialize(RuntimeEnvironment.getApplication().getFilesDir() + "/kv_cache");
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        CategoryL3ListModel tours = new CategoryL3ListModel(context, List.of(menu("Day tours")), null);
        // The holder is created without a parent and then gets its view through bindView with the
        // inflated vertical list layout.
        CategoryL3ListModel.ViewHolder holder = tours.createNewHolder(null);
        holder.bindView(LayoutInflater.from(context).inflate(R.layout.model_vertical_list, null));
        tours.bind(holder);
        // Unbinding before the next bind mirrors a row leaving the screen, so the second bind
        // starts from a used holder.
        tours.unbind(holder);

        // The row scrolled off and back for another group shows that group's two items and their divider
        CategoryL3ListModel museums = new CategoryL3ListModel(context, List.of(menu("Museums"), menu("Parks")), null);
        museums.bind(holder);
        // The expected three counts the two menus and the single divider that separates them.
        assertEquals(3, holder.recyclerView.getAdapter().getItemCount());
    }
}
