/*
 * Holds the outcome of parsing a route: either Complete, with an inner URL and a parameter map, or
 * the NotFound singleton. The constants name the h5, Flutter and native page kinds. Complete
 * guards both of its properties with propertiesEditableFlag, which only module-internal code can
 * set. Its setters throw IllegalStateException unless that flag is on.
 */
package com.dravoro.router

sealed class ParseResult private constructor() {
    companion object {
        const val PAGE_H5 = "dravoro-h5"

        const val PAGE_FLUTTER = "dravoro-flutter"

        const val PAGE_NATIVE = "dravoro-native"
    }

    /** 解析完成 */
    data class Complete(private var _innerUrl: String, private var _params: MutableMap<String, Any> = mutableMapOf()) : ParseResult() {
        /** 前置拦截的可编辑标识 */
        internal var propertiesEditableFlag = false

        companion object {
            /** For params typed Map<String, String>, <String, String?>, <String, Any?>: null values are dropped. */
            operator fun invoke(innerUrl: String, params: Map<String, Any?>): Complete {
                val nonNull = mutableMapOf<String, Any>()
                // Null values are dropped, so {a=1, b=null} becomes {a=1}.
                params.forEach { (key, value) -> if (value != null) nonNull[key] = value }
                return Complete(innerUrl, nonNull)
            }
        }

        var innerUrl: String
            get() = _innerUrl
            set(value) {
                if (propertiesEditableFlag) {
                    _innerUrl = value
                } else {
                    throw IllegalStateException("ParseResult处于不能修改阶段")
                }
            }

        var params: MutableMap<String, Any>
            get() {
                // Returns a copy, so mutating the result leaves _params unchanged; assign params
                // to replace the map.
                val result = mutableMapOf<String, Any>()
                result.putAll(_params)
                return result
            }
            set(value) {
                if (propertiesEditableFlag) {
                    _params = value
                } else {
                    throw IllegalStateException("ParseResult处于不能修改阶段")
                }
            }
    }

    /** 未命中 */
    object NotFound : ParseResult()
}
