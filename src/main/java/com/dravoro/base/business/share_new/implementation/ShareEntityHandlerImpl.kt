/*
 * Wraps another ShareEntityHandler: onHandle first lets the wrapped handler transform the entity,
 * then adds channel-specific tracking parameters to its share URL. shareUrlHandle builds those
 * parameters, including a utm_content value made from platform, source page, experiment group and
 * share id. newUrl then strips any same-named parameters already in the URL before appending the
 * new ones, so each tracking key ends up once.
 */
package com.dravoro.base.business.share_new.implementation

import android.net.Uri
import android.text.TextUtils
import com.dravoro.cs_kepler.KeplerHelper
import com.dravoro.cs_share.bean.ShareEntity
import com.dravoro.cs_share.bean.ShareType
import com.dravoro.cs_share.util.ShareEntityHandler

/**
 * Mutable and nullable; when null, onHandle skips delegation and works on the entity it was given.
 */
internal class ShareEntityHandlerImpl(
    /**要代理的handler*/
    var shareEntityHandler: ShareEntityHandler?
) : ShareEntityHandler {
    /**
     * Returns url with each key of utmParams set to its new value; if stripping the old keys
     * throws, the url is used as given.
     */
    private fun newUrl(url: String, utmParams: Map<String, String>): String {
        val url = runCatching {
            removeEncodedQueryKeys(url, utmParams.keys)
        }.getOrDefault(url)

        val uri = Uri.parse(url)
        val builder = uri.buildUpon()
        // Appended in the map's order, with values percent-encoded by the builder, so the '='
        // signs inside utm_content become %3D.
        utmParams.forEach { (key, value) ->
            builder.appendQueryParameter(key, value)
        }
        return builder.build().toString()
    }


    /**
     * Drops query components whose decoded key is in keys, keeping the rest in order and in their
     * original encoding; e.g. ?utm_source=a&id=1 with utm_source in keys gives ?id=1.
     */
    private fun removeEncodedQueryKeys(url: String, keys: Set<String>): String {
        val uri = Uri.parse(url)
        val encodedQuery = uri.encodedQuery ?: return url

        val components = encodedQuery.split('&')
        // A component without '=' counts as a key with no value.
        val filtered = components.filter { component ->
            val key = Uri.decode(component.substringBefore('='))
            key !in keys
        }
        // When nothing matched, the input string is returned exactly as given.
        if (filtered.size == components.size) return url

        // If every component was removed, the query is set to null so no bare '?' remains.
        val newUri = uri.buildUpon()
            .encodedQuery(filtered.joinToString("&").ifEmpty { null })
            .build()
        return newUri.toString()
    }

    /**
     * Sets utm_campaign, utm_medium and utm_source for the channel, adds utm_content, then merges
     * them all into shareUrl through newUrl.
     */
    private fun shareUrlHandle(
        shareType: ShareType,
        shareUrl: String,
        shareId: String,
        sourcePageIHTSpm: String?
    ): String {
        // mutableMapOf keeps insertion order, which fixes the append order: campaign, medium,
        // source, then content.
        val utmMap = mutableMapOf<String, String>()

        // Every branch uses campaign platform-share, and medium and source vary by channel. For
        // channels not listed, both are the lowercased enum name.
        when (shareType) {
            ShareType.FACEBOOK -> utmMap.putAll(
                mapOf(
                    "utm_campaign" to "platform-share",
                    "utm_medium" to "facebook",
                    "utm_source" to "facebook"
                )
            )
            ShareType.TWITTER -> utmMap.putAll(
                mapOf(
                    "utm_campaign" to "platform-share",
                    "utm_medium" to "twitter",
                    "utm_source" to "twitter"
                )
            )
            ShareType.WHATS_APP -> utmMap.putAll(
                mapOf(
                    "utm_campaign" to "platform-share",
                    "utm_medium" to "whatsapp",
                    "utm_source" to "whatsapp"
                )
            )
            ShareType.INSTAGRAM -> utmMap.putAll(
                mapOf(
                    "utm_campaign" to "platform-share",
                    "utm_medium" to "instagram",
                    "utm_source" to "instagram"
                )
            )
            ShareType.LINE -> utmMap.putAll(
                mapOf(
                    "utm_campaign" to "platform-share",
                    "utm_medium" to "line",
                    "utm_source" to "line"
                )
            )

            ShareType.TELEGRAM -> utmMap.putAll(
                mapOf(
                    "utm_campaign" to "platform-share",
                    "utm_medium" to "telegram",
                    "utm_source" to "telegram"
                )
            )

            ShareType.WE_CHAT -> utmMap.putAll(
                mapOf(
                    "utm_campaign" to "platform-share",
                    "utm_medium" to "wechat",
                    "utm_source" to "wechat"
                )
            )

            ShareType.WE_CHAT_MOMENTS -> utmMap.putAll(
                mapOf(
                    "utm_campaign" to "platform-share",
                    "utm_medium" to "wechat-moment",
                    "utm_source" to "wechat"
                )
            )

            ShareType.KA_KAO_TALK -> utmMap.putAll(
                mapOf(
                    "utm_campaign" to "platform-share",
                    "utm_medium" to "kakao-talk",
                    "utm_source" to "kakao"
                )
            )

            ShareType.PINTEREST -> utmMap.putAll(
                mapOf(
                    "utm_campaign" to "platform-share",
                    "utm_medium" to "pinterest",
                    "utm_source" to "pinterest"
                )
            )

            ShareType.COPY -> utmMap.putAll(
                mapOf(
                    "utm_campaign" to "platform-share",
                    "utm_medium" to "link-copy",
                    "utm_source" to "link-copy"
                )
            )

            ShareType.EMAIL -> utmMap.putAll(
                mapOf(
                    "utm_campaign" to "platform-share",
                    "utm_medium" to "email",
                    "utm_source" to "email"
                )
            )

            ShareType.SMS -> utmMap.putAll(
                mapOf(
                    "utm_campaign" to "platform-share",
                    "utm_medium" to "sms",
                    "utm_source" to "sms"
                )
            )
            ShareType.MESSENGER -> utmMap.putAll(
                mapOf(
                    "utm_campaign" to "platform-share",
                    "utm_medium" to "facebook-messenger",
                    "utm_source" to "facebook"
                )
            )
            ShareType.MORE -> utmMap.putAll(
                mapOf(
                    "utm_campaign" to "platform-share",
                    "utm_medium" to "more",
                    "utm_source" to "more"
                )
            )

            else -> utmMap.putAll(
                mapOf(
                    "utm_campaign" to "platform-share",
                    "utm_medium" to shareType.name.lowercase(),
                    "utm_source" to shareType.name.lowercase()
                )
            )
        }

        // content
        val contentMap = mapOf(
            "platform" to "app",
            "pagespm" to if (sourcePageIHTSpm.isNullOrEmpty()) "NA" else sourcePageIHTSpm,// 分享来源页面的IHT_Spm（classA.classB.classC.ihtid）
            "textversion" to KeplerHelper.getEffectExperimentGroupName("page_sharing_optimisation").run {
                // Maps the experiment group to a flag: CONTROL gives 0, VARIANT gives 1, and any
                // other result gives -1.
                when (this) {
                    "CONTROL" -> "0"
                    "VARIANT" -> "1"
                    else -> "-1"
                }
            },
            "shareid" to shareId,
        )

        // Pairs are joined with underscores; e.g. no source spm, the control group and share id
        // abc give platform=app_pagespm=NA_textversion=0_shareid=abc.
        utmMap["utm_content"] = contentMap.map { entry -> "${entry.key}=${entry.value}" }
            .joinToString("_")


        return newUrl(shareUrl, utmMap)
    }

    /**
     * The delegate runs first so the tracking parameters land on whatever URL it produces. A null
     * delegate or a null return falls back to the input entity.
     */
    override suspend fun onHandle(
        shareId: String,
        shareType: ShareType,
        shareEntity: ShareEntity
    ): ShareEntity {
        // 代理
        val result = shareEntityHandler?.onHandle(
            shareId,
            shareType,
            shareEntity
        ) ?: shareEntity
        // 处理
        result.let {
            // A null or empty URL is left as is, and the entity is returned unchanged.
            if (it.shareUrl == null || TextUtils.isEmpty(it.shareUrl)) {
                return@let
            }
            // Set in place on result, which is the caller's own entity when the fallback was used.
            // The source page spm is read from the original entity, not from result.
            it.shareUrl = shareUrlHandle(
                shareType,
                it.shareUrl!!,
                shareId,
                shareEntity.sourcePageIHTSpm
            )
        }
        return result
    }
}
