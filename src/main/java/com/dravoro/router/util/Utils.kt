/*
 * Helpers for router URLs: they read query strings, trim paths, check the three internal page
 * schemes and normalise URLs. An internal route is judged valid by its scheme alone, through
 * internalFormatIsRight. assertExceptionWhenRouterIllegal builds on that check: in release it
 * uploads a CableException through the configured logger, and otherwise it throws. Several helpers
 * read the global Cable.get() configuration for web languages, the release flag and the logger, so
 * Cable must be set up before they run.
 */
package com.dravoro.router.util

import android.net.Uri
import com.dravoro.router.Cable
import com.dravoro.router.ILogger
import com.dravoro.router.crouter.CRouter
import com.dravoro.router.exception.CableException

/**
 * 将parmas转化以 key-value 的形式
 */
internal fun String.queryParams(): MutableMap<String, Any> {
    val uri = Uri.parse(this)
    var map = mutableMapOf<String, Any>()
    // Opaque URIs such as "mailto:x" are not hierarchical and Uri rejects query calls on them, so
    // they yield an empty map.
    if (uri.isHierarchical) {
        for (key in uri.queryParameterNames) {
            // For a repeated key only the first value is kept; a null result is stored as "".
            map[key] = uri.getQueryParameter(key) ?: ""
        }
    }
    return map
}

/**
 * 去除第一个层级
 */
internal fun String.dropFirstPath(): String {
    var path = this
    val uri = Uri.parse(path)
    if (uri.pathSegments.count() > 0) {
        var firstPath = uri.pathSegments[0]
        // Example: "/a/b" has first segment "a" and a leading slash, so substring(2) gives "/b".
        // "a/b" gives substring(1), also "/b".
        path = path.substring(if (path.startsWith("/")) firstPath.count() + 1 else firstPath.count())
    }
    return path
}

/**
 * 丢弃多语言节点
 */
internal fun Uri.dropMultiLanguage(): Uri {
    val new = this.buildUpon()
    // The segments are joined back without a leading slash, so "/en/help" becomes path "help" when
    // "en" is a supported language.
    new.path(this.pathSegments.filterNotLanguagePath().joinToString(separator = "/"))
    return new.build()
}

private fun List<String>.filterNotLanguagePath(): List<String> {
    // Only index 0 may be removed, so a language code deeper in the path stays.
    return this.filterIndexed { index, item ->
        index != 0 || !Cable.get().cableConfiguration.webSupportLanguages.contains(item)
    }
}

/**
 * 过滤出指定字符串target之后的所有字符
 * @param target 要过滤之后的所有字符
 */
internal fun String.filterStringAfter(target: String): String {
    // Only the first match counts: "a=b=c" with "=" gives "b=c". Without a match the whole string
    // is returned.
    val startIndex = this.indexOf(target)
    if (startIndex == -1) {
        return this
    }
    val endIndex = startIndex + target.length
    return this.substring(endIndex)
}

/**
 * 内部路由的格式是否合法
 *
 * @return  true 合法，false 不合法
 */
internal fun String.internalFormatIsRight(): Boolean {
    val uri = Uri.parse(this)
    return uri.isFlutterPage() || uri.isH5Page() || uri.isNativePage()
}

internal fun Uri.isFlutterPage(): Boolean {
    return this.scheme == "dravoro-flutter"
}

internal fun Uri.isH5Page(): Boolean {
    return this.scheme == "dravoro-h5"
}

internal fun Uri.isNativePage(): Boolean {
    return this.scheme == "dravoro-native"
}

internal fun Cable.isRelease(): Boolean {
    return this.cableConfiguration.isRelease()
}

internal fun Cable.logger(): ILogger {
    return this.cableConfiguration.logger()
}

@JvmName("loggerOf")
internal fun logger(cable: Cable): ILogger = cable.logger()

/**
 * 内部路由格式合法时执行 continueBlock，否则 release 上报异常，非 release 抛出异常
 */
internal inline fun String.assertExceptionWhenRouterIllegal(callerFunctionName: String, continueBlock: () -> Unit) {
    if (this.internalFormatIsRight()) {
        continueBlock()
    } else {
        // In release an illegal route is only reported, and continueBlock is skipped, so the
        // caller's action does not happen.
        if (Cable.get().isRelease()) {
            Cable.get().logger().upload(
                CableException().apply {
                    extraMessage["functionName"] = callerFunctionName
                    extraMessage["message"] = "openInternal()，pageUrl： ${this@assertExceptionWhenRouterIllegal}"
                }
            )
        } else if (!Cable.get().isRelease()) {
            throw IllegalArgumentException("内部路由格式不合法，pageUrl：${this}")
        }
    }
}

/**
 * 获取基础path，原path截取 指定的参数、后的部分
 */
internal fun String.basePathUrl(): String {
    val uri = Uri.parse(this)
    return "${uri.scheme ?: ""}://${uri.host ?: ""}${uri.path ?: ""}"
}

/**
 * 转换为节点路径：scheme/host/path，没有host时为 scheme+path
 */
internal fun String.transferToNodePath(): String {
    val uri = Uri.parse(this)
    return if (uri.host.isNullOrEmpty()) {
        "${uri.scheme ?: ""}${uri.path ?: ""}"
    } else {
        "${uri.scheme ?: ""}/${uri.host}${uri.path ?: ""}"
    }
}

internal fun Uri.replaceHttpToHttps(): Uri {
    var uri = this
    // Only the exact scheme "http" is rewritten; every other scheme comes back unchanged.
    if (this.scheme == "http") {
        val builder = this.buildUpon()
        builder.scheme("https")
        uri = builder.build()
    }

    return uri
}

internal fun String.isInnerRouter(): Boolean {
    val uri = Uri.parse(this)
    return CRouter.SUPPORTED_INNER_ROUTER.contains(uri.scheme)
}
