package com.dravoro.widget.image.url.parser

import android.net.Uri
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.widget.image.url.CloudinaryImageUrl
import com.dravoro.widget.image.url.CloudinaryImageUrl.Parameter
import com.sankuai.waimai.router.annotation.RouterService

/**
 * 用于解析Cloudinary URL的解析器
 * see also [CloudinaryImageUrl]
 * 这里们将Cloudinary CDN的URL解析为一个原图路径后跟随着 grid 的URL字段(可以有一个版本号)
 * 以及原图中的路径信息
 * 形如下面的格式
 * [传输协议]://[host]/image/upload/[grid；可选][version]/[路径1]/[路径2]/[路径3].[Extension]
 */
@RouterService(
    interfaces = [KImageUrlParser::class],
    key = [KImageUrlParser.KEY_CLOUDINARY],
    singleton = true
)
/**
 * Registered as a singleton router service under KEY_CLOUDINARY, so one instance serves every
 * caller and must hold no per-call state.
 */
class CloudinaryImageUrlParser : KImageUrlParser<CloudinaryImageUrl> {

    companion object {
        private const val TAG = "CloudinaryImageUrlParser"
    }

    /**
     * parse [CloudinaryImageUrl] from url, or return null if [url] is not a valid Cloudinary image url.
     */
    override fun parse(url: String): CloudinaryImageUrl? {
        val parsedUrl = Uri.parse(url)
        // A URL without a scheme falls back to "http" rather than being rejected.
        val scheme = parsedUrl.scheme ?: "http"
        val host = parsedUrl.host
        // Any other host, or a URL with no host at all, is rejected before the path is inspected.
        if (host != "images.cdn.example") {
            LogUtil.e(
                TAG,
                "parse -> original url($url) is invalid, host is not recognized."
            )
            return null
        }
        val origPath = parsedUrl.pathSegments
        val firstPathSegments = origPath.take(2)
        // The first two segments must be exactly "image" then "upload"; a path shorter than two
        // segments fails here too.
        if (!firstPathSegments.containsAll(setOf("image", "upload")) ||
            firstPathSegments.indexOf("image") != 0 ||
            firstPathSegments.indexOf("upload") != 1) {
            LogUtil.e(
                TAG,
                "parse -> original url($url) is invalid, path is not full."
            )
            // 不是标准的前置路径，返回hit失败
            return null
        } else {
            // Only the run of segments right after "upload" and before the file name is examined.
            // A segment counts as a grid entry when every comma-separated piece is empty or a
            // recognised parameter, so "w_100,,h_50" still qualifies.
            val parameterPath = origPath.drop(2).dropLast(1).takeWhile {
                val splitStr = it.split(",")
                splitStr.all { str ->
                    str.isEmpty() || Parameter.isParam(str)
                }
            }
            // The resource path begins after the last grid segment, or after "upload" when there
            // is none. indexOf returns the first match, so a grid segment repeated earlier in the
            // path moves the start back to that earlier copy.
            val resourcePathStart = origPath.indexOf(parameterPath.lastOrNull() ?: "upload")
            val grid = parameterPath.map { paramStr ->
                paramStr.split(",").map { Parameter.parse(it) }
            }
            // Keeps the segments between the resource start and the file name; the last segment is
            // always excluded because it becomes nameWithExtension.
            val originPath = origPath.filterIndexed { index, _ ->
                index > resourcePathStart && index < origPath.size - 1
            }
            val nameWithExtension = origPath.last().let {
                // When the decoded last segment differs from the raw URL tail, the raw text after
                // the final '/' is used, keeping any query or encoding as written.
                if (url.endsWith(it)) {
                    it
                } else {
                    url.substringAfterLast('/', it)
                }
            }
            return CloudinaryImageUrl(
                scheme,
                "images.cdn.example",
                listOf("image", "upload"),
                grid,
                originPath,
                nameWithExtension
            )
        }
    }
}
