/*
 * Checks that the review sort sheet colors a recycled row by the option it now shows. The test
 * builds the dialog with two options and option 0 selected, then records the text color of a newly
 * inflated row for option 0. It gets a row for option 1 and passes it back as convertView for
 * option 0. That reused row must end up with the same color.
 */
package com.ralvonex.view.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.base_platform.AppContextHolder;
import com.ralvonex.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: the review list's sort sheet marks the chosen order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReviewSortDialogTest {

    /** A row reused from an unselected option, now showing the chosen one, is not left gray. */
    @Test
    public void reusedRowForChosenOrderIsNotGray() {
        Activity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        AppContextHolder.init(host.getApplication());
        MMKV.initialize(host.getFilesDir() + "/kv_cache");
        ReviewSortDialog dialog = new ReviewSortDialog.Builder(host).setArrays(new String[]{"Newest", "Highest rated"}).setSelected(0).build();
        // The dialog is shown so that findViewById can reach the list in its content view.
        dialog.show();
        ListView list = dialog.findViewById(R.id.listview);
        ListAdapter adapter = list.getAdapter();
        // The text color of a fresh row for the selected position is the reference value.
        int chosenColor = ((TextView) adapter.getView(0, null, list).findViewById(android.R.id.text1)).getCurrentTextColor();
        View row = adapter.getView(1, null, list);
        // Passing the option-1 row as convertView makes the adapter reuse it, as a ListView does
        // when rows scroll.
        row = adapter.getView(0, row, list);
        assertEquals(chosenColor, ((TextView) row.findViewById(android.R.id.text1)).getCurrentTextColor());
    }
}
