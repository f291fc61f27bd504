/*
 * Maps ShareType values to their target app package and icon resource, and parses a platform name
 * string into a ShareType. Both ShareType lookups return null for types outside the listed apps,
 * so callers must handle a missing package or icon. Instagram and Instagram Stories share one
 * package and one icon. Java callers reach these functions through the ShareItemKt class.
 */
@file:JvmName("ShareItemKt")

package com.dravoro.cs_share.bean

import com.dravoro.cs_share.R

/**
 * WE_CHAT and WE_CHAT_MOMENTS map to different SharePackage constants, although both constants
 * print the same package name.
 */
fun ShareType.getSharePackage() = when (this) {
    ShareType.WE_CHAT -> SharePackage.WE_CHAT
    ShareType.WE_CHAT_MOMENTS -> SharePackage.WE_CHAT_MOMENT
    ShareType.FACEBOOK -> SharePackage.FACEBOOK
    ShareType.MESSENGER -> SharePackage.MESSENGER
    ShareType.TWITTER -> SharePackage.TWITTER
    ShareType.WHATS_APP -> SharePackage.WHATSAPP
    ShareType.LINE -> SharePackage.LINE
    ShareType.PINTEREST -> SharePackage.PINTEREST
    ShareType.KA_KAO_TALK -> SharePackage.KAKAO
    ShareType.TELEGRAM -> SharePackage.TELEGRAM
    ShareType.INSTAGRAM, ShareType.INSTAGRAM_STORIES -> SharePackage.INSTAGRAM
    else -> null
}

fun ShareType.getIconRes(): Int? {
    return when (this) {
        ShareType.WE_CHAT -> R.drawable.share_icon_wechat
        ShareType.WE_CHAT_MOMENTS -> R.drawable.share_icon_moments
        ShareType.FACEBOOK -> R.drawable.share_icon_facebook
        ShareType.MESSENGER -> R.drawable.share_icon_messenger
        ShareType.TWITTER -> R.drawable.share_icon_twitter
        ShareType.WHATS_APP -> R.drawable.share_icon_whatsapp
        ShareType.LINE -> R.drawable.share_icon_line
        ShareType.PINTEREST -> R.drawable.share_icon_pinterest
        ShareType.KA_KAO_TALK -> R.drawable.share_icon_kaokatalk
        ShareType.TELEGRAM -> R.drawable.share_icon_telegram
        ShareType.INSTAGRAM, ShareType.INSTAGRAM_STORIES -> R.drawable.share_icon_instagram
        else -> null
    }
}

 /**
  * Matching is exact and case-sensitive: "WeChat" gives WE_CHAT, while "wechat" or any unknown
  * name falls back to MORE.
  */
 fun String.toShareTypeOf(): ShareType {
    val shareType = this
    return when (shareType) {
        "WeChat" -> ShareType.WE_CHAT
        "Messenger" -> ShareType.MESSENGER
        "Facebook" -> ShareType.FACEBOOK
        "FacebookStories" -> ShareType.FACEBOOK_STORIES
        "Line" -> ShareType.LINE
        "Pinterest" -> ShareType.PINTEREST
        "Twitter" -> ShareType.TWITTER
        "WeChatMoments" -> ShareType.WE_CHAT_MOMENTS
        "Instagram" -> ShareType.INSTAGRAM
        "InstagramStories" -> ShareType.INSTAGRAM_STORIES
        "Telegram" -> ShareType.TELEGRAM
        "Kakao" -> ShareType.KA_KAO_TALK
        "WhatsApp" -> ShareType.WHATS_APP
        "Email" -> ShareType.EMAIL
        "SMS" -> ShareType.SMS
        "More" -> ShareType.MORE
        "Copy" -> ShareType.COPY
        "Download" -> ShareType.DOWNLOAD
        else -> ShareType.MORE
    }
}
