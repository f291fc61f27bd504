/*
 * Stores one SnatchInitBean.UserInit per event in a named key-value store and shares it through a
 * lazily created singleton. Save, read and remove all build the key with getKey, so every entry is
 * kept apart per signed-in account and event id.
 */
package com.ralvonex.modules.snatch.date;

import com.dravoro.base_library.kvdata.BaseKvCache;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.ralvonex.net.netbeans.SnatchInitBean;
import com.ralvonex.myApp;

public class SnatchKvCache extends BaseKvCache {
    private static  final String NAME = "dravoro_snatch_kv_cache";

    private SnatchKvCache() {
        super(NAME);
    }

    private static volatile SnatchKvCache sSnatchKvCacheInstance;
    /**
     * Double-checked lazy singleton on a volatile field.
     */
    public static SnatchKvCache getInstance() {
        if(sSnatchKvCacheInstance == null) {
            synchronized (SnatchKvCache.class) {
                if(sSnatchKvCacheInstance == null) {
                    sSnatchKvCacheInstance = new SnatchKvCache();
                }
            }
        }
        return sSnatchKvCacheInstance;
    }

    /**
     * The entry is stored under the account-scoped key, so a different signed-in user will not
     * read it back.
     */
    public void saveUserInit(String id, SnatchInitBean.UserInit userInit) {
        putObjectValue(getKey(id), userInit, SnatchInitBean.UserInit.class );
    }

    /**
     * Callers in this module treat a null result as no stored entry for the event.
     */
    public SnatchInitBean.UserInit getUserInit(String id) {
        return getObjectValue(getKey(id), SnatchInitBean.UserInit.class, null);
    }

    public void removeUserInit(String id) {
        removeValueForKey(getKey(id));
    }

    // Cached entries are scoped to the current user's global id
    private String getKey(String id) {
        // For example, global id "g1" and event id "42" give the key "g142".
        return UserKvCache.getInstance(myApp.getApplication()).getAccountPersistenceInfo().globalId + id;
    }
}
