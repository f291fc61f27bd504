/*
 * Checks that a category menu grid holder, after one model binds and unbinds it, shows another
 * model's items once that model binds it. Two models are made over lists of two and three items
 * and share a listener that does nothing. The grid is inflated from the first model's default
 * layout and attached to a holder. The first model binds and unbinds it, then the second model
 * binds it.
 */
package com.ralvonex.modules.category.main_category.view.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.ralvonex.R;
import com.ralvonex.modules.local.IMenuClickListener;
import com.ralvonex.modules.local.bean.MenuItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CategoryMenuModelTest {

    /**
     * Fills both title and business name with the same text, so neither field is empty on a test
     * bean.
     */
    private static MenuItemBean item(String title) {
        MenuItemBean bean = new MenuItemBean();
        bean.title = title;
        bean.business_name = title;
        return bean;
    }

    @Test
    public void aGridReusedForAnotherMenuShowsThatMenusItems() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The listener does nothing, since no taps or scrolls happen in the test.
        IMenuClickListener listener = new IMenuClickListener() {
            @Override
            public void onClick(MenuItemBean data, int pos) {
            }

            @Override
            public void scrollStateIdle() {
            }
        };
        CategoryMenuModel tours = new CategoryMenuModel(context, List.of(item("Tours"), item("Cruises")), listener);
        CategoryMenuModel tickets = new CategoryMenuModel(context, List.of(item("Parks"), item("Museums"), item("Zoos")), listener);
        // The view comes from the first model's default layout, so the second model binds a grid
        // it did not create.
        View grid = LayoutInflater.from(context).inflate(tours.getDefaultLayout(), null);
        CategoryMenuModel.ViewHolder holder = tours.createNewHolder(null);
        holder.bindView(grid);
        tours.bind(holder);
        tours.unbind(holder);

        // The grid made for one menu is rebound to another; it shows the other menu's three items
        tickets.bind(holder);
        // Three is the second menu's size; two would mean the adapter still held the first menu's
        // items.
        assertEquals(3, holder.recyclerView.getAdapter().getItemCount());
    }
}
