/*
 * Turns an analytics Bundle into JSON, always writes it to the debug log, and posts it on a
 * background thread when a stored flag is on. log() passes the Bundle to logBundle, which converts
 * it through bundleToJson. logBundle then queues a LogPostTask on one shared single-thread
 * executor, so posts run one at a time in submit order. The flag and the executor are each created
 * lazily on first use and then reused.
 */
package com.dravoro.eventtrack.ga

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.http.bean.BaseResponseBean
import com.dravoro.network.http.Resource
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

public object GAInternalLog {
    /**
     * The flag is read once, on the first log call, and cached for the process, so later changes
     * to the stored value are not seen.
     */
    private val httpLogEnabled by lazy { HttpLogFlagProvider() }

    private val executor by lazy { SingleThreadExecutorProvider() }

    @JvmStatic
    public fun log(bundle: Bundle) {
        logBundle(bundle)
    }

    // Nested bundles become objects, collections become arrays; null values and blank strings are skipped.
    private fun bundleToJson(bundle: Bundle): JSONObject = JSONObject().apply {
        bundle.keySet().forEach { key ->
            when (val value = bundle.get(key)) {
                is Bundle -> put(key, bundleToJson(value))
                is Collection<*> -> {
                    put(key, JSONArray().apply {
                        value.forEach { item ->
                            item ?: return@forEach
                            if (item is Bundle) {
                                put(bundleToJson(item))
                            } else {
                                put(JSONObject.wrap(item))
                            }
                        }
                    })
                }
                else -> when (val item = JSONObject.wrap(value)) {
                    // JSONObject.wrap gives null for values it cannot convert, and return@forEach
                    // then skips only this key. Blank strings are dropped at this level but kept
                    // inside collections, so {a="", c=["", "x"]} becomes {"c":["","x"]}.
                    null -> return@forEach
                    is String -> if (item.isNotBlank()) {
                        put(key, item)
                    }
                    else -> put(key, item)
                }
            }
        }
    }

    private fun logBundle(bundle: Bundle) {
        val json = bundleToJson(bundle)
        LogUtil.d("GAInternalLog", json.toString(4))
        if (isLogEnabled) {
            executor.execute(LogPostTask(json))
        }
    }

    private val isLogEnabled : Boolean
        get() = httpLogEnabled


    public interface GAService {
        @POST
        fun postGaLog(@Url url : String,@Body json: RequestBody): LiveData<Resource<BaseResponseBean>>
    }
}
