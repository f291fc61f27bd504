/*
 * Rewrites URLs by running a chain of Action objects over a parsed Uri. Subclasses of the abstract
 * actions supply needHandle to decide when each one applies. progress feeds each action's output
 * into the next.
 */
package com.dravoro.base_library.utils

import android.net.Uri

/**
 * 链接工具类
 */
object UrlUtils {
    interface Operable {
        fun needHandle(uri: Uri): Boolean
    }

    interface Action : Operable {
        fun run(uri: Uri): Uri
    }

    abstract class AppendParams(private val params: Map<String, String>) : Action {
        override fun run(uri: Uri): Uri {
            val builder = uri.buildUpon()
            for ((key, value) in params) {
                // Values are appended, not replaced: ?a=1 plus a=2 gives ?a=1&a=2.
                builder.appendQueryParameter(key, value)
            }
            return builder.build()
        }
    }

    abstract class RemoveParams(private val paramKeys: Set<String>) : Action {
        override fun run(uri: Uri): Uri {
            val builder = uri.buildUpon()
            // The query is cleared and rebuilt, keeping every value of each kept key, so
            // ?a=1&b=2&a=3 minus {b} becomes ?a=1&a=3.
            builder.clearQuery()
            for (key in uri.queryParameterNames) {
                if (paramKeys.contains(key)) {
                    continue
                }
                val values: List<String> = uri.getQueryParameters(key)
                for (value in values) {
                    builder.appendQueryParameter(key, value)
                }
            }
            return builder.build()
        }
    }

    abstract class ReplaceHost(val host: String) : Action {
        override fun run(uri: Uri): Uri {
            var uri : Uri= uri
            val authority = uri.authority
            val oldHost = uri.host
            if (!authority.isNullOrEmpty() && !oldHost.isNullOrEmpty()) {
                // Only the host part of the authority changes, so user info and port stay:
                // a.com:8080 becomes b.com:8080.
                val newAuthority = authority.replace(oldHost, host)
                uri = uri.buildUpon().authority(newAuthority).build()
            }
            return uri
        }
    }

    @JvmStatic
    fun progress(originalUrl: String?, vararg actions: Action): String {
        if (originalUrl.isNullOrEmpty()) {
            return ""
        } else if (actions.isEmpty()) {
            // With no actions, the original string is returned as-is, without parsing.
            return originalUrl
        }
        var uri: Uri = Uri.parse(originalUrl)
        for (action in actions) {
            // An action that throws is skipped, and the Uri keeps its previous value.
            try {
                if (action.needHandle(uri)) {
                    uri = action.run(uri)
                }
            } catch (e: Exception) {

            }
        }
        return uri.toString()
    }

}
