/*
 * Keeps an in-memory table that maps spm names to track events and looks entries up by name.
 * loadMapping fills the table in the background in three steps. First it reads a cached JSON file
 * from app storage. Next it fetches a remote copy; if that copy has an event list, it replaces the
 * table and rewrites the cache. If the table is still null after both, it falls back to a JSON
 * resource bundled with the app. Until one of these steps succeeds, find returns null.
 */
package com.dravoro.deepknow.forter

import android.app.Application
import android.text.TextUtils
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.FileUtils
import com.dravoro.base_platform.util.fromJson
import com.dravoro.base_platform.util.toJson
import com.dravoro.deepknow.R
import com.dravoro.deepknow.forter.bean.ForterMapping
import com.dravoro.deepknow.forter.bean.ForterResultBean
import com.dravoro.deepknow.forter.bean.TrackEvent
import com.dravoro.network.http.HttpServiceCreator
import java.io.File

class ForterMappingManager {

    /**
     * Null until loadMapping's background work sets it; find reads it without taking the lock.
     */
    private var mapping: ForterMapping? = null

    companion object {

        const val TAG = "ForterManager"

        /**
         * Created once, on first access; the lazy initializer is synchronized.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ForterMappingManager()
        }
    }

    /**
     * 遍历查询 spmName 对应的配置信息
     */
    fun find(spmName: String?): TrackEvent? {
        // The field is copied into a local so the null checks and the search work on one snapshot,
        // even if the loader replaces the field meanwhile.
        val mapping = mapping ?: return null
        val trackEventList = mapping.trackEventList ?: return null
        // The first matching entry wins. TextUtils.equals treats two nulls as equal, so a null
        // spmName matches an entry whose spmName is null.
        return trackEventList.firstOrNull {
            TextUtils.equals(it.spmName, spmName)
        }
    }

    fun loadMapping(appContext: Application) {
        val fClientConfigFile = File(appContext.filesDir, "foter_mapping.json")
        LogUtil.d("log_deep_konw", "${fClientConfigFile}")
        async {
            await {
                // Serialises concurrent loads, so two calls cannot interleave their reads and
                // writes of the cache file and the field.
                synchronized(Companion.javaClass) {
                    // 先加载本地的
                    try {
                        val result: ForterResultBean? =
                            FileUtils.readFile2String(fClientConfigFile)?.fromJson()
                        mapping = result?.result
                        LogUtil.d("log_deep_konw", "loadConfig: local config version = ${mapping?.version}")
                    } catch (e: Exception) {
                        LogUtil.e("log_deep_konw", "loadConfig: load raw json exception: $e")
                    }
                    // 再拉取远端的
                    val result = HttpServiceCreator.create(Api::class.java, true).initForterMapping()
                    // A remote result without trackEventList is ignored, so the mapping read from
                    // the cache file stays in place.
                    if (result?.result?.trackEventList != null) {
                        mapping = result?.result
                        try {
                            FileUtils.writeFileFromString(fClientConfigFile, result?.toJson(), false)
                            LogUtil.d("log_deep_konw", "fetchConfig(): config is saved")
                        } catch (e: Exception) {
                            LogUtil.e("log_deep_konw", "fetchConfig(): write json exception: $e")
                        }
                    }
                    // 前两次都加载失败的话，尝试加载本地的配置
                    if (mapping == null) {
                        mapping = fetchRawMapping(appContext)
                    }
                }
            }
        }
    }

    // 尝试加载本地的配置
    fun fetchRawMapping(appContext: Application): ForterMapping? {
        LogUtil.d("log_deep_konw", "fetchConfig()")
        var forterMapping: ForterMapping? = null
        try {
            // Lines are joined without separators before parsing. Any read or parse failure is
            // logged and makes this return null.
            val stringBuilder = StringBuilder()
            appContext
                .resources
                .openRawResource(R.raw.forter_mapping)
                .bufferedReader()
                .use {
                    var line = it.readLine()
                    while (line != null) {
                        stringBuilder.append(line)
                        line = it.readLine()
                    }
                }
            LogUtil.d("log_deep_konw", "fetchConfig(): load raw json")
            val result: ForterResultBean? = stringBuilder.toString().fromJson()
            forterMapping = result?.result
        } catch (e: Exception) {
            LogUtil.e("log_deep_konw", "fetchConfig(): load raw json exception: $e")
        }
        return forterMapping
    }
}
