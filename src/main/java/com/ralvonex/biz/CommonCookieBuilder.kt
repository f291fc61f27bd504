/*
 * Default cookie set: ten cookies always added in this order, then the two mesh cookies only when
 * their value is non-empty; every value is read when the builder is constructed.
 */
package com.ralvonex.biz

class CommonCookieBuilder : CookieBuilder(commonCookies())

private fun commonCookies() : List<Cookie> {
    return mutableListOf<Cookie>().apply {
        add(Token())
        add(Currency())
        add(UserId())
        add(AppTrackDistinctId())
        add(KeplerId())
        add(ChatJWT())
        add(UserResidence())
        add(KSID())
        add(KLKLanguage())
        add(GalileoDebugMode())

        // 添加 mesh
        val meshLane = MeshLane()
        // Empty mesh values are skipped so no blank entry reaches the built map.
        if (meshLane.value.isNotEmpty()) { add(meshLane) }

        val meshTraffic = MeshTraffic()
        if (meshTraffic.value.isNotEmpty()) { add(meshTraffic) }
    }
}
