/*
 * Checks that GrayscaleWorker fetches feature switches from a local Backend and stores them, so
 * that GrayscaleBiz answers from what it stored. The app context holders and MMKV are initialised
 * first, and the base URL manager is pointed at the backend before the worker runs.
 */
package com.ralvonex.grayscale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.network.http.DefaultBaseUrlManager;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.UUID;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GrayscaleWorkerTest {

    @Test
    public void workerStoresTheBackendSwitchesOfTheListedFeatures() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        // MMKV is given a directory under the app's files dir, before the worker stores anything.
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        try (Backend backend = Backend.start(0)) {
            DefaultBaseUrlManager urls = DefaultBaseUrlManager.getInstance();
            urls.addApi(backend.baseUrl());
            // Selects the list's last entry as the base URL, which the test expects to be the
            // backend just added.
            urls.setSelectedBaseUrlIndex(urls.getBaseUrlList().size() - 1);
            backend.store.features.put("feature_insurance", true);
            backend.store.features.put("feature_airport_transfer", false);

            // Runnable::run makes the worker's executor run tasks on the calling thread. doWork is
            // then called directly rather than scheduled.
            WorkerParameters params = new WorkerParameters(UUID.randomUUID(), androidx.work.Data.EMPTY,
                    Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0,
                    Runnable::run, null, null, null, null);
            ListenableWorker.Result result = new GrayscaleWorker(app, params).doWork();

            assertEquals(ListenableWorker.Result.success(), result);
            assertTrue(GrayscaleBiz.isGrayscaleFunctionOpen("feature_insurance"));
            assertFalse(GrayscaleBiz.isGrayscaleFunctionOpen("feature_airport_transfer"));
            // Not under rollout: open for everyone, whatever the backend holds.
            assertTrue(GrayscaleBiz.isGrayscaleFunctionOpen("new_settlement"));
        }
    }
}
