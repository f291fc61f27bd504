/*
 * Checks that a recycled SKU attribute row sends taps for the attribute last bound to it. One
 * holder is bound to an Adult model and then to a Child model, and a click must reach the listener
 * with Child alone.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.ralvonex.R;
import com.ralvonex.net.netbeans.booking.SkuEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PackageOptionsSkuItemModelTest {

    /**
     * Builds an attribute with only its name set, since the name is all the listeners record.
     */
    private static SkuEntity.SkuAttr attr(String name) {
        SkuEntity.SkuAttr attr = new SkuEntity.SkuAttr();
        attr.name = name;
        return attr;
    }

    @Test
    public void aRowReusedForAnotherAttributeReportsTheAttributeItShows() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<String> picked = new ArrayList<>();
        PackageOptionsSkuItemModel adult = new PackageOptionsSkuItemModel(attr("Adult"), false, a -> picked.add(a.name));
        PackageOptionsSkuItemModel child = new PackageOptionsSkuItemModel(attr("Child"), false, a -> picked.add(a.name));
        // The row is inflated from the first model's default layout with no parent, then wrapped
        // by a holder from createNewHolder.
        View row = LayoutInflater.from(context).inflate(adult.getDefaultLayout(), null);
        PackageOptionsSkuItemModel.ViewHolder holder = adult.createNewHolder(null);
        holder.bindView(row);
        adult.bind(holder);

        // The row made for "Adult" is rebound to "Child"; a tap picks what it shows
        child.bind(holder);
        row.performClick();
        // Exact list equality allows one callback only: Adult's listener, or a second dispatch,
        // would add another entry.
        assertEquals(List.of("Child"), picked);
    }
}
