/*
 * Checks that an Epoxy recommendation row keeps its id across rebuilds yet reports a change when
 * its restaurant list changes. buildModels reads the restaurants field on each build. The test
 * therefore swaps that field between two requestModelBuild calls and records the positions the
 * adapter reports as changed.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.ralvonex.net.netbeans.SpecifcActivityBean2.ResultBean.FnbRecommendActivityBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FnbEventDetailsRecommendRestaurantsModelTest {

    /**
     * Read by buildModels at build time. Reassigning it takes effect only on the next model build.
     */
    private List<FnbRecommendActivityBean> restaurants;

    /**
     * Each list holds one restaurant with the same activityId 5001, so only the title differs
     * between builds.
     */
    private static List<FnbRecommendActivityBean> restaurant(String title) {
        FnbRecommendActivityBean bean = new FnbRecommendActivityBean();
        bean.activityId = "5001";
        bean.title = title;
        return List.of(bean);
    }

    @Test
    public void theRowBuiltAgainWithOtherRestaurantsIsRedrawn() {
        // The recommendation row, built again with another restaurant, is redrawn instead of keeping the one before
        EpoxyController controller = new EpoxyController() {
            @Override
            protected void buildModels() {
                // The fixed id "recommend" makes Epoxy's diff treat both builds as the same item.
                // A difference in content then shows up as a change rather than a removal and
                // insertion.
                new FnbEventDetailsRecommendRestaurantsModel_(RuntimeEnvironment.getApplication(), 11, restaurants).id("recommend").addTo(this);
            }
        };
        List<Integer> redrawn = new ArrayList<>();
        // Only range changes are recorded. The insertion from the first build does not reach
        // onItemRangeChanged.
        controller.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                redrawn.add(positionStart);
            }
        });

        restaurants = restaurant("Sushi Kanda Omakase");
        controller.requestModelBuild();
        // Model builds are posted to the main looper, so it is drained before the field is
        // swapped.
        shadowOf(Looper.getMainLooper()).idle();
        restaurants = restaurant("Shinjuku Ramen Yokocho");
        controller.requestModelBuild();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one change at position 0 is expected: the second build's, since the first was an
        // insertion.
        assertEquals(List.of(0), redrawn);
    }
}
