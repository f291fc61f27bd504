/*
 * Keeps the application Context in two places, a top-level property and the AppContextHolder
 * object, and init sets both from the same value. It also records the default Locale the first
 * time init runs. Reading either property before init throws, except through getAppContextOrNull.
 */
package com.dravoro.base_platform

import android.app.Application
import android.content.Context
import java.util.Locale

/**
 * 应用级 Context，由 Application 在 attachBaseContext 时通过 [AppContextHolder.init] 设置。
 */
lateinit var appContext: Context

/**
 * 应用修改语言之前的系统 Locale（[AppContextHolder.init] 时记录）。
 */
@JvmField
var originalLocale: Locale? = null

@JvmName("requireAppContext")
fun getAppContext(): Context = appContext

object AppContextHolder {

    @get:JvmName("currentAppContext")
    lateinit var appContext: Context

    /**
     * 设置应用 Context；同时记录此刻的系统 Locale 作为 [originalLocale]。
     */
    @JvmStatic
    fun init(context: Context) {
        // Falls back to the given context when it has no application context yet.
        val app = context.applicationContext ?: context
        this.appContext = app
        com.dravoro.base_platform.appContext = app
        // Only the first init records the locale, so later inits keep that first value.
        if (originalLocale == null) {
            originalLocale = Locale.getDefault()
        }
    }

    @JvmStatic
    fun getAppContext(): Context = appContext

    /**
     * The cast fails if the stored context is not an Application.
     */
    @JvmStatic
    fun getApplication(): Application = appContext as Application

    /**
     * 尚未 [init] 时返回 null。
     */
    @JvmStatic
    fun getAppContextOrNull(): Context? = if (this::appContext.isInitialized) appContext else null
}
