package com.dravoro.base_library.video;

import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.dravoro.base_library.ApplicationContainer;

import java.io.File;

/**
 * Lazily creates one process-wide SimpleCache under the app cache directory in "exoCache"; the
 * NoOpCacheEvictor means cached media is never evicted by size.
 */
public class VideoCache {

    private static SimpleCache sDownloadCache;

    /**
     * Synchronized, so concurrent first calls from different threads share a single
     * SimpleCache on the folder.
     */
    public static synchronized SimpleCache getInstance() {
        if (sDownloadCache == null) {
            sDownloadCache = new SimpleCache(new File(ApplicationContainer.getApplication().getCacheDir(), "exoCache"), new NoOpCacheEvictor());
        }
        return sDownloadCache;
    }
}
