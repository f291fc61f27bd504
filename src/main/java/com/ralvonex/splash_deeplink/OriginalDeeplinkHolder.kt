package com.ralvonex.splash_deeplink

/** Holds the original cold-start deeplink URL. */
object OriginalDeeplinkHolder {
    @Volatile
    private var url: String? = null

    fun get(): String? = url

    fun set(url: String?) {
        this.url = url
    }
}
