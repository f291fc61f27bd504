/*
 * Tests InstallResultCache, which keeps install results as files in its cacheDir, one per record
 * number through fileNameFor. A second save for the same record replaces the first, and
 * clearResult removes it. An empty result is never stored, and a file that is not JSON is deleted
 * when read. Saving into a full cache of one hundred files drops the file with the oldest
 * modification time.
 */
package com.torleren.easyesim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InstallResultCacheTest {

    private InstallResultCache cache;

    @Before
    public void setUp() {
        cache = new InstallResultCache(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pendingInstallResultIsKeptPerRecordUntilCleared() throws Exception {
        // Two saves for a record number that contains a slash; only one result is read back, and
        // it holds every field of the later SUCCESS save.
        cache.saveResult("FAILED", 1200L, "R-1/a", 1, false);
        cache.saveResult("SUCCESS", 3400L, "R-1/a", 2, true);

        List<JSONObject> results = cache.readAllResults();
        assertEquals(1, results.size());
        JSONObject r = results.get(0);
        assertEquals("SUCCESS", r.getString("installResult"));
        assertEquals(3400L, r.getLong("installDuration"));
        assertEquals("R-1/a", r.getString("recordNo"));
        assertEquals(2, r.getInt("installType"));
        assertTrue(r.getBoolean("returnStatusCodeData"));

        cache.clearResult("R-1/a");
        assertFalse(cache.hasCachedResults());
    }

    @Test
    public void emptyResultIsDroppedAndCorruptFileIsRemovedOnRead() {
        // An empty result string leaves nothing cached.
        cache.saveResult("", 1L, "R-2", 1, false);
        assertFalse(cache.hasCachedResults());

        // Writes broken JSON straight to R-3's file, bypassing saveResult, so that readAllResults
        // meets a corrupt entry.
        File bad = new File(cache.cacheDir, cache.fileNameFor("R-3"));
        cache.writeFile(bad, "{not json");
        assertTrue(cache.readAllResults().isEmpty());
        assertFalse(bad.exists());
    }

    @Test
    public void onlyTheNewestHundredResultsAreKept() {
        for (int i = 0; i < 100; i++) {
            File f = new File(cache.cacheDir, cache.fileNameFor("old" + i));
            cache.writeFile(f, "{}");
            // Modification times rise by one second per file, so old0 is the oldest and old1 the
            // next.
            f.setLastModified(1_000_000_000L + i * 1000L);
        }
        cache.saveResult("SUCCESS", 1L, "new", 1, false);

        // After the save, the count is still 100: old0 was deleted and new was added.
        assertEquals(100, cache.cacheDir.listFiles().length);
        assertFalse(new File(cache.cacheDir, cache.fileNameFor("old0")).exists());
        assertTrue(new File(cache.cacheDir, cache.fileNameFor("old1")).exists());
        assertTrue(new File(cache.cacheDir, cache.fileNameFor("new")).exists());
    }
}
