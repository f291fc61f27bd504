/*
 * Checks FileCacheManager's video cache: a download is marked started, its data file is written at
 * cacheFilePath, and it is then marked completed with its expected size, after which it counts as
 * cached by key. Each test gets a fresh manager.
 */
package com.galralio.better_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileCacheManagerTest {

    private FileCacheManager cache;

    @Before
    public void setUp() {
        cache = new FileCacheManager(RuntimeEnvironment.getApplication());
    }

    /**
     * Writes size zero bytes to the cache path for url and key and returns that file.
     */
    private File write(String url, String key, int size) throws IOException {
        File f = cache.cacheFilePath(url, key);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    @Test
    public void downloadedVideoIsServedFromCacheUnderItsKey() throws IOException {
        String url = "https://cdn.example.com/v/1.mp4?sig=a";
        assertTrue(cache.markFileDownloadStarted(url, "video-1"));
        // A second start for the same download is refused while the first is still open.
        assertFalse(cache.markFileDownloadStarted(url, "video-1"));
        write(url, "video-1", 2048);
        // A written data file is not cached until it is marked completed.
        assertFalse(cache.isFileCached(url, "video-1"));

        cache.markFileAsCompleted(url, "video-1", 2048);

        assertFalse(cache.isFileDownloading(url, "video-1"));
        // The lookup goes by key: a URL with a different sig query still finds video-1.
        assertTrue(cache.isFileCached("https://cdn.example.com/v/1.mp4?sig=b", "video-1"));
        assertEquals(1, cache.getCacheFileCount());
    }

    @Test
    public void sizeMismatchOrMissingMarkerNeverCountsAsCached() throws IOException {
        File short1 = write("u1", null, 1000);
        // Expected 1001 bytes against 1000 written: the data file is deleted and no completion
        // marker is made.
        cache.markFileAsCompleted("u1", null, 1001);
        assertFalse(short1.exists());
        assertFalse(cache.completedFilePath("u1", null).exists());

        File partial = write("u2", null, 4096);
        // A data file without a marker is not cached, and the check deletes it.
        assertFalse(cache.isFileCached("u2", null));
        assertFalse(partial.exists());
    }

    // A download whose data file never came may be started again.
    @Test
    public void completingAMissingFileEndsItsDownload() {
        String url = "https://cdn.example.com/v/2.mp4";
        assertTrue(cache.markFileDownloadStarted(url, "video-2"));
        // No data file was written, yet completing with size -1 still ends the download.
        cache.markFileAsCompleted(url, "video-2", -1);
        assertFalse(cache.isFileDownloading(url, "video-2"));
        assertTrue(cache.markFileDownloadStarted(url, "video-2"));
    }

    @Test
    public void completingOneOverTheLimitEvictsTheLeastRecentlyUsed() throws IOException {
        for (int i = 0; i < 26; i++) {
            // Modification times one second apart make u0 the least recently used.
            write("u" + i, null, 10).setLastModified(1_000_000_000L + i * 1000L);
            cache.markFileAsCompleted("u" + i, null, -1);
        }
        // 25 files remain; u0, the oldest, is gone, while u1 and u25 stay.
        assertEquals(25, cache.getCacheFileCount());
        assertFalse(cache.cacheFilePath("u0", null).exists());
        assertTrue(cache.cacheFilePath("u1", null).exists());
        assertTrue(cache.cacheFilePath("u25", null).exists());
    }
}
