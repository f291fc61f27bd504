/*
 * Describes one navigation to a page: its URL, its extras, its Bundle data, its request code, its
 * intent flags, its animations, its activity options and its callbacks. A Builder collects these
 * values, either directly or through create with a configuration block, and hands them to the
 * private constructor. The constructor's init merges the URL's queryParams() with the builder's
 * extras and records originalPageUrl. It then sets propertiesEditableFlag to true. While that
 * internal flag is false, every public setter throws IllegalStateException through check.
 */
package com.dravoro.router

import android.content.Context
import android.os.Bundle
import androidx.annotation.AnimRes
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import com.dravoro.router.util.queryParams

/**
 * The constructor is private, so instances are made only by Builder.build; both create functions
 * go through that path as well.
 */
class RouterRequest private constructor(
    val context: Context,
    val fragment: Fragment? = null,
    /**
     * page url
     */
    private var _pageUrl: String,
    // 传递给下一页面的普通数据
    private var _extraParams: Map<String, Any> = LinkedHashMap(),
    // 传递给下一页面的bitmap和bundle数据
    internal val extraBundle: Bundle,
    // activity for result 需要的request code
    private var _requestCode: Int? = null,
    private var _intentFlags: Int = 0,
    @AnimRes
    private var _enterAnim: Int = DEFAULT_ANIMATION,
    @AnimRes
    private var _exitAnim: Int = DEFAULT_ANIMATION,
    private var _activityOptions: ActivityOptionsCompat? = null,
    // 回调
    val completeHandler: ((ParseResult) -> Unit)? = null,
    // 接收Flutter页面返回数据的回调
    val flutterPopResultCallback: ((Any?) -> Unit)? = null
) {

    companion object {
        /**
         * The initial value of both animations, in the request and in the Builder, when no
         * animation resource is set.
         */
        const val DEFAULT_ANIMATION = -1
        const val INTENT_FLAGS = "intentFlags"

        @JvmOverloads
        @JvmStatic
        fun create(
            context: Context,
            pageUrl: String,
            block: Builder.() -> Unit = {}
        ): RouterRequest {
            val builder = Builder(context, pageUrl)
            builder.block()
            return builder.build()
        }

        @JvmOverloads
        @JvmStatic
        fun create(
            fragment: Fragment,
            pageUrl: String,
            block: Builder.() -> Unit = {}
        ): RouterRequest {
            // requireContext throws IllegalStateException if the fragment is not attached. Passing
            // the fragment makes request.fragment non-null.
            val builder = Builder(fragment.requireContext(), pageUrl, fragment)
            builder.block()
            return builder.build()
        }
    }

    var activityOptions: ActivityOptionsCompat?
        get() = _activityOptions
        set(value) {
            // check throws IllegalStateException with this message once propertiesEditableFlag is
            // false; every setter below does the same.
            check(propertiesEditableFlag) {
                "RouterRequest处于不能修改阶段"
            }
            _activityOptions = value
        }

    @get:AnimRes
    var enterAnim: Int
        get() = _enterAnim
        set(value) {
            check(propertiesEditableFlag) {
                "RouterRequest处于不能修改阶段"
            }
            _enterAnim = value
        }

    @get:AnimRes
    var exitAnim: Int
        get() = _exitAnim
        set(value) {
            check(propertiesEditableFlag) {
                "RouterRequest处于不能修改阶段"
            }
            _exitAnim = value
        }

    var extraParams: MutableMap<String, Any>
        get() = LinkedHashMap<String, Any>().apply {
            putAll(this@RouterRequest._extraParams)
        }
        set(value) {
            check(propertiesEditableFlag) {
                "RouterRequest处于不能修改阶段"
            }
            _extraParams = value
        }

    var intentFlags: Int
        get() = _intentFlags
        set(value) {
            check(propertiesEditableFlag) {
                "RouterRequest处于不能修改阶段"
            }
            _intentFlags = value
        }

    /**
     * This starts as the full page URL and may be reassigned, while originalPageUrl keeps the
     * value given at construction.
     */
    var relativeNodePath: String
        get() = _pageUrl
        set(value) {
            check(propertiesEditableFlag) {
                "RouterRequest处于不能修改阶段"
            }
            _pageUrl = value
        }

    var requestCode: Int?
    get() = _requestCode
    set(value) {
        check(propertiesEditableFlag) {
            "RouterRequest处于不能修改阶段"
        }
        _requestCode = value
    }

    /**
     * False during construction. The init block writes the backing fields directly, so it never
     * passes through the check.
     */
    internal var propertiesEditableFlag = false

    val originalPageUrl: String

   init {
       originalPageUrl = _pageUrl
       // 合并pageUrl和builder中的extraParams
       val associatedExtraParamsMap = _pageUrl.queryParams()
       associatedExtraParamsMap.putAll(_extraParams)
       _extraParams = associatedExtraParamsMap

        propertiesEditableFlag = true
    }

    /**
     * Goes through the intentFlags property, so it obeys the editable check. OR keeps the bits
     * already set: 0x10 plus 0x4 gives 0x14.
     */
    fun addIntentFlag(flag: Int) {
        intentFlags = intentFlags or flag
    }

    override fun toString(): String {
        return "RouterRequest(requestCode=$requestCode, " +
                "intentFlag=$intentFlags, enterAnim=$enterAnim, " +
                "exitAnim=$exitAnim, originalPageUrl='$originalPageUrl', " +
                "propertiesEditableFlag=$propertiesEditableFlag, " +
                "relativeNodePath='$relativeNodePath', extraParams=$extraParams)"
    }

    /**
     * Each setter returns this for chaining. build may be called more than once; each request gets
     * its own merged extras but the same extraBundle object.
     */
    class Builder @JvmOverloads constructor(
        private val context: Context,
        private val pageUrl: String,
        private val fragment: Fragment? = null
    ) {

        private var activityOptions: ActivityOptionsCompat? = null
        private var completeHandler: ((ParseResult) -> Unit)? = null
        private var intentFlags = 0
        private var requestCode: Int? = null
        private var extraParams: MutableMap<String, Any> = LinkedHashMap()
        /**
         * Public, so callers fill it directly. Every request built from this builder holds this
         * same Bundle instance.
         */
        val extraBundle = Bundle()
        @AnimRes
        private var enterAnim: Int = DEFAULT_ANIMATION
        @AnimRes
        private var exitAnim: Int = DEFAULT_ANIMATION
        /**
         * A public var set by assignment, unlike the other options, which have fluent setters.
         */
        var flutterPopResultCallback: ((Any?) -> Unit)? = null

        fun build(): RouterRequest {
            return RouterRequest(
                context,
                fragment,
                pageUrl,
                extraParams,
                extraBundle,
                requestCode,
                intentFlags,
                enterAnim,
                exitAnim,
                activityOptions,
                completeHandler,
                flutterPopResultCallback
            )
        }

        fun enterAnim(@AnimRes enterAnim: Int): Builder {
            this.enterAnim = enterAnim
            return this
        }

        fun exitAnim(@AnimRes exitAnim: Int): Builder {
            this.exitAnim = exitAnim
            return this
        }

        fun intentFlags(intentFlags: Int): Builder {
            this.intentFlags = intentFlags
            return this
        }

        /**
         * Null means the request carries no request code.
         */
        fun requestCode(requestCode: Int?): Builder {
            this.requestCode = requestCode
            return this
        }

        fun extraParams(extraParams: MutableMap<String, Any>): Builder {
            this.extraParams = extraParams
            return this
        }

        /** Callers' maps may hold null values: those keys are left out (a null carries no extra). */
        @JvmName("extraParamsNullable")
        fun extraParams(extraParams: Map<String, Any?>): Builder {
            // @JvmName is needed because both extraParams overloads take a Map and would otherwise
            // have the same JVM signature. The LinkedHashMap keeps the caller's key order.
            val map = LinkedHashMap<String, Any>()
            extraParams.forEach { (k, v) -> if (v != null) map[k] = v }
            return extraParams(map)
        }

        fun activityOptions(activityOptions: ActivityOptionsCompat?): Builder {
            this.activityOptions = activityOptions
            return this
        }

        fun completeHandler(completeHandler: ((ParseResult) -> Unit)?): Builder {
            this.completeHandler = completeHandler
            return this
        }
    }
}
