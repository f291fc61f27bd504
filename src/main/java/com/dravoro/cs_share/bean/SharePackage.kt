/*
 * Names the Android package of each supported share app; toString returns that package name.
 */
package com.dravoro.cs_share.bean

enum class SharePackage(private val packageName: String) {
    WE_CHAT("com.tencent.mm"),
    /**
     * Has the same package name as WE_CHAT; the two differ only as constants.
     */
    WE_CHAT_MOMENT("com.tencent.mm"),
    FACEBOOK("com.facebook.katana"),
    MESSENGER("com.facebook.orca"),
    TWITTER("com.twitter.android"),
    WHATSAPP("com.whatsapp"),
    LINE("jp.naver.line.android"),
    PINTEREST("com.pinterest"),
    KAKAO("com.kakao.talk"),
    TELEGRAM("org.telegram.messenger"),
    INSTAGRAM("com.instagram.android");


    override fun toString(): String {
        return packageName
    }
}
