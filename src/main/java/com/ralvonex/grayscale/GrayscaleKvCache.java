/*
 * Holds one named key-value store, shared through getInstance, for grayscale switch values;
 * GrayscaleBiz keys backend values by feature name and hand-set values by getFeatureTestKey.
 */
package com.ralvonex.grayscale;

import com.dravoro.base_library.kvdata.BaseKvCache;

/**
 * 灰度开关功能相关kv缓存
 */
public class GrayscaleKvCache extends BaseKvCache {

    private static final String NAME = "GrayscaleKv_Cache";
    private static final String TEST_KEY_SURFIX = "_test";
    /**
     * Lazily built singleton with double-checked locking on a volatile field.
     */
    private static volatile GrayscaleKvCache mInstance;

    public static GrayscaleKvCache getInstance() {
        if (mInstance == null) {
            synchronized (GrayscaleKvCache.class) {
                if (mInstance == null) {
                    mInstance = new GrayscaleKvCache();
                }
            }
        }
        return mInstance;
    }

    private GrayscaleKvCache() {
        super(NAME);
    }

    /**
     * Appends the suffix, so "pay" maps to "pay_test"; string concatenation turns a null feature
     * into "null_test".
     */
    public static final String getFeatureTestKey(String feature) {
        return feature + TEST_KEY_SURFIX;
    }
}
