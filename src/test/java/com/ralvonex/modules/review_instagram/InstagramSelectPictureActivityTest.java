/*
 * Checks that the Instagram picture picker asks for the second page of media exactly once, however
 * often the user scrolls to the end. App singletons are set up by hand, then the shared OkHttp
 * client provider gets an interceptor that answers every request locally: the first page names a
 * next page, the second does not. The grid is scrolled twice and the recorded cursors and final
 * item count are checked. The provider's two static fields are saved before and restored in the
 * finally block.
 */
package com.ralvonex.modules.review_instagram;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.di.KDi;
import com.dravoro.network.http.OkHttpClientProvider;
import com.dravoro.network.http.config.DravoRoOkHttpConfiguration;
import com.ralvonex.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InstagramSelectPictureActivityTest {

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The holders, key-value store, dependency injection and account token are set up here
        // because the bare Application configured for this test does not do it.
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        KDi.Companion.init(true);
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").setInstagramAccessToken("token");
        // Instagram's media pages: the first names the one after it, the second is the last
        List<String> asked = new CopyOnWriteArrayList<>();
        // Reads the provider's private static fields by reflection so they can be swapped and
        // later restored.
        Field shared = OkHttpClientProvider.class.getDeclaredField("sClient");
        Field configuration = OkHttpClientProvider.class.getDeclaredField("sConfiguration");
        shared.setAccessible(true);
        configuration.setAccessible(true);
        Object sharedBefore = shared.get(null), configurationBefore = configuration.get(null);
        // The cached client is emptied so the configuration installed below is the one in use for
        // the page's requests.
        shared.set(null, null);
        try {
            OkHttpClientProvider.initConfiguration(new DravoRoOkHttpConfiguration.Builder().addInterceptor(chain -> {
                // The first request has no "after" parameter; String.valueOf records it as "null",
                // which is why the expected list reads "[null, P2]".
                String after = chain.request().url().queryParameter("after");
                asked.add(String.valueOf(after));
                StringBuilder body = new StringBuilder("{\"data\":[");
                // Fifteen items per page, with ids and file names prefixed by the cursor: "null1"
                // to "null15", then "P21" to "P215", so the two pages never share an id.
                for (int i = 1; i <= 15; i++) {
                    body.append(i > 1 ? "," : "").append("{\"id\":\"").append(after).append(i)
                            .append("\",\"media_type\":\"IMAGE\",\"media_url\":\"https://cdn.example.com/").append(after).append(i).append(".jpg\"}");
                }
                // Only the first page carries a next URL; the second has a cursor but no next,
                // which marks it as the last.
                body.append(after == null ? "],\"paging\":{\"cursors\":{\"after\":\"P2\"},\"next\":\"https://graph.instagram.com/me/media?after=P2\"}}"
                        : "],\"paging\":{\"cursors\":{\"after\":\"P3\"}}}");
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(body.toString(), MediaType.get("application/json"))).build();
            }).build());

            InstagramSelectPictureActivity page = Robolectric.buildActivity(InstagramSelectPictureActivity.class).setup().visible().get();
            RecyclerView grid = page.findViewById(R.id.recyclerView);
            // 17 rows: 1 + 15 + 1.
            waitForItems(grid, 1 + 15 + 1); // switch-account cell, the pictures, the footer

            // After the first scroll the grid should hold 32 rows; the second scroll would make a
            // third request if the end of the media were not recognised.
            for (int turn = 0; turn < 2; turn++) { // the user scrolls to the end, and then again
                grid.smoothScrollBy(0, 100000);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                // waitForItems returns even when the count is not reached, so the assertions below
                // decide the outcome.
                waitForItems(grid, 1 + 30 + 1);
            }
            assertEquals("[null, P2]", asked.toString());
            // 32 rows: the 30 pictures from both pages plus the two extra cells.
            assertEquals(1 + 30 + 1, grid.getAdapter().getItemCount());
        } finally { // the other tests in this JVM get the shared client back
            shared.set(null, sharedBefore);
            configuration.set(null, configurationBefore);
        }
    }

    /**
     * Up to 200 rounds of a 20 ms sleep followed by draining the main looper: about 4 s of real
     * time at most.
     */
    private static void waitForItems(RecyclerView grid, int count) throws InterruptedException {
        for (int i = 0; i < 200 && grid.getAdapter().getItemCount() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
