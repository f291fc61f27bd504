/*
 * Holds the options for opening one page, gathered through a fluent Builder and read by
 * WMRouterAdapter.startPage when start() is called. Optional values left null or at
 * DEFAULT_ANIMATION are skipped when the request is built. Instances come only from Builder.build,
 * usually reached through the with factories.
 */
package com.dravoro.base_platform.router

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment

/**
 * Router Start Page Config
 *
 */
class StartPageConfig private constructor(
    val context: Context,
    val uri: String,
    val sourceFragment: Fragment?,
    val linkAction: String?,
    val startParam: Parcelable?,
    val requestCode: Int?,
    val flags: Int?,
    val enterAnim: Int = DEFAULT_ANIMATION,
    val exitAnim: Int = DEFAULT_ANIMATION,
    val activityOptions: ActivityOptionsCompat?,
    val extraParamsBundle: Bundle,
) {
    /**
     * 启动页面
     */
    fun start() {
        // Delegates to the KRouter singleton, which forwards to WMRouterAdapter.startPage.
        KRouter.get().startPage(this)
    }

    class Builder(
        private val context: Context,
        private val uri: String,
        private val sourceFragment: Fragment? = null
    ) {
        /**
         * Nullable settings stay null until their setter is called; null means the request leaves
         * that option untouched.
         */
        private var linkAction: String? = null
        private var startParam: Parcelable? = null
        private var requestCode: Int? = null
        private var flags: Int? = null
        /**
         * Both animations default to -1; setting only one still passes -1 for the other.
         */
        private var enterAnim = DEFAULT_ANIMATION
        private var exitAnim = DEFAULT_ANIMATION
        private var activityOptions: ActivityOptionsCompat? = null
        /**
         * build passes this Bundle itself rather than a copy, so configs built from the same
         * Builder share it and see later put*Extra calls.
         */
        private val extraParamsBundle = Bundle()

        fun activityOptions(value: ActivityOptionsCompat) = apply {
            this.activityOptions = value
        }

        fun build() = StartPageConfig(
            context,
            uri,
            sourceFragment,
            linkAction,
            startParam,
            requestCode,
            flags,
            enterAnim,
            exitAnim,
            activityOptions,
            extraParamsBundle
        )

        fun enterAnim(value: Int) = apply {
            this.enterAnim = value
        }

        fun exitAnim(value: Int) = apply {
            this.exitAnim = value
        }

        fun flags(value: Int) = apply {
            this.flags = value
        }

        fun linkAction(value: String) = apply {
            this.linkAction = value
        }

        /**
         * Repeating a key replaces the earlier value, as a Bundle keeps one value per key.
         */
        fun putBooleanExtra(key: String, value: Boolean) = apply {
            this.extraParamsBundle.putBoolean(key, value)
        }

        fun putFloatExtra(key: String, value: Float) = apply {
            this.extraParamsBundle.putFloat(key, value)
        }

        fun putStringExtra(key: String, value: String) = apply {
            this.extraParamsBundle.putString(key, value)
        }

        fun requestCode(value: Int) = apply {
            this.requestCode = value
        }

        fun startParam(value: Parcelable) = apply {
            this.startParam = value
        }
    }

    companion object {
        /**
         * Means no custom transition; startPage compares each animation against it.
         */
        const val DEFAULT_ANIMATION = -1
        @JvmStatic
        fun with(context: Context, uri: String): Builder = Builder(context, uri)

        /**
         * requireContext throws if the fragment is not attached; the fragment is kept so the page
         * is started from it.
         */
        @JvmStatic
        fun with(sourceFragment: Fragment, uri: String): Builder =
            Builder(
                context = sourceFragment.requireContext(),
                uri = uri,
                sourceFragment = sourceFragment
            )
    }
}
