/*
 * Two checks on the review module. The first registers only the order-review and my-review nodes
 * in Cable and installs a listener that records each parsed URL's inner route and parameters. It
 * then opens three external links and asserts where each lands and what it carries. The second
 * binds review rows to MyReviewListAdapter twice while counting insert and remove notifications,
 * so a reload of page 1 must leave the counted rows equal to the adapter's.
 */
package com.ralvonex.userinfo.cable;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.router.Cable;
import com.dravoro.router.KLCableLifecycleListener;
import com.ralvonex.adapter.myReview.MyReviewListAdapter;
import com.ralvonex.bean.ReviewBaseBean;
import com.ralvonex.init.CableConfig;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OrderReviewNodeInitializerTest {

    /**
     * Filled by the lifecycle listener and keyed by the exact URL string passed to openExternal;
     * params holds a copy of the map Cable reports.
     */
    private final Map<String, String> routes = new HashMap<>();
    private final Map<String, Map<String, Object>> params = new HashMap<>();
    private Application app;

    /**
     * Reads the maps straight after openExternal, so parsing must report to the listener before
     * that call returns; an unparsed URL gives a null route and null params.
     */
    private Map<String, Object> open(String url, String expectedRoute) {
        Cable.get().openExternal(app, url);
        assertEquals(expectedRoute, routes.get(url));
        return params.get(url);
    }

    @Test
    public void reviewLinksOpenTheReviewFormOrMyReviews() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // Only this initializer's nodes: the full Cable.init stops on another module's node.
        Cable.get().setCableConfiguration(new CableConfig());
        // Existing routes are cleared, the two initializers add their nodes, and only then is the
        // tree built from them.
        Cable.get().clearRoutersAndConfig();
        new OrderReviewNodeInitializer().nodeInitialize();
        new com.ralvonex.modules.review.cable.MyReviewNodeInitializer().nodeInitialize();
        Cable.get().initTree();
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidCompleteParse(String url, String innerRoute, Map<String, ?> p) {
                routes.put(url, innerRoute);
                params.put(url, p == null ? null : new HashMap<>(p));
            }
        });

        assertEquals("T5", open("https://www.travel-site.example/review?ticketId=T5", "dravoro-flutter://consume_platform/un_review_detail").get("ticket_id"));
        assertEquals("", open("dravoro://review", "dravoro-flutter://consume_platform/un_review_detail").get("ticket_id"));
        assertEquals("review", open("dravoro://my_reviews", "dravoro-flutter://consume_platform/booking_list").get("tab"));
    }

    @Test
    public void pullingMyReviewsAgainReplacesTheRowsTheListShows() {
        app = RuntimeEnvironment.getApplication();
        MyReviewListAdapter adapter = new MyReviewListAdapter();
        // The rows the list believes it shows, as the adapter reports them.
        final int[] shown = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                shown[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                shown[0] -= itemCount;
            }
        });
        ReviewBaseBean.TicketReviewListBean first = new ReviewBaseBean.TicketReviewListBean();
        ReviewBaseBean.TicketReviewListBean second = new ReviewBaseBean.TicketReviewListBean();
        // Two beans bound with true give three inserted rows, one more than the beans.
        adapter.bindData(Arrays.asList(first, second), app, true, null, 1);
        assertEquals(3, shown[0]);
        // A pull to refresh loads page 1 again.
        adapter.bindData(Collections.singletonList(first), app, false, null, 1);
        // Rebinding one bean with false must leave one item and a notified count of one: the
        // removals must account for all rows dropped from three.
        assertEquals(1, adapter.getItemCount());
        assertEquals(1, shown[0]);
    }
}
