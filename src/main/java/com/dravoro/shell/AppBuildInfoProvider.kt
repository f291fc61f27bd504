/*
 * Reports build metadata: the build time and commit id are read once from a bundled JSON asset,
 * while the API, library and app versions are fixed strings.
 */
package com.dravoro.shell

import android.content.Context

import com.dravoro.base_platform.app.IAppBuildInfoProvider

import org.json.JSONObject

class AppBuildInfoProvider(private val context: Context) : IAppBuildInfoProvider {
    /**
     * Loaded on first access of either getter and then cached, so the asset is read at most once
     * per instance, and a failed load stays an empty map.
     */
    private val buildInfo: Map<String, String> by lazy {
        loadBuildInfo()
    }

    private fun loadBuildInfo(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        val reader = try {
            context.assets.open("build_info.json").bufferedReader()
        } catch (e: Exception) {
            e.printStackTrace()
            // If the asset is missing or cannot be opened, the empty map makes both getters return
            // empty strings.
            return map
        }
        try {
            val string = reader.use { it.readText() }
            val myJSONObject = JSONObject(string)
            // optString gives an empty string for an absent key, so after a successful parse both
            // keys are always present.
            map["BUILD_TIME"] = myJSONObject.optString("BUILD_TIME")
            map["GIT_COMMIT_ID"] = myJSONObject.optString("GIT_COMMIT_ID")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }

    override val apiVersion: String
        get() = "10.5"

    override val buildGitCommitId: String
        get() = buildInfo["GIT_COMMIT_ID"] ?: ""

    override val buildTime: String
        get() = buildInfo["BUILD_TIME"] ?: ""

    override val flutterAarVersion: String
        get() = "7.57.0-RC6"

    override val versionName: String
        get() = "7.57.0"
}
