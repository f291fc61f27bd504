/*
 * Robolectric test that reloads the white-label tab strip from three tabs, the third selected, to
 * two tabs with none selected, then taps the first tab and checks that it becomes selected.
 */
package com.ralvonex.modules.hotel.white_label.view.widget;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvonex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WhiteLabelTabLayoutTest {

    @Test
    public void aTabOfAShorterListWithNoneSelectedCanBeTapped() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        WhiteLabelTabLayout tabs = new WhiteLabelTabLayout(context);
        tabs.setupTabs(List.of(new WhiteLabelTabLayout.TabItem(1, "Agoda", null), new WhiteLabelTabLayout.TabItem(2, "Booking", null),
                new WhiteLabelTabLayout.TabItem(3, "Expedia", null).isSelected(true)));
        List<WhiteLabelTabLayout.TabItem> shorter = List.of(new WhiteLabelTabLayout.TabItem(4, "Trip", null), new WhiteLabelTabLayout.TabItem(5, "Hotels", null));
        // The previously selected position, 2, lies past the end of this two-tab list.
        tabs.setupTabs(shorter);
        // Measuring at an exact width of 1080 and at most 200 high, then laying out, makes the
        // inner RecyclerView create its tab views; without this there would be no child to click.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        tabs.layout(0, 0, 1080, tabs.getMeasuredHeight());

        // After the suppliers reload to two tabs with none selected, tapping the first one selects it, no crash
        ((RecyclerView) tabs.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(shorter.get(0).isSelected);
    }
}
