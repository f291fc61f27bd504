/*
 * Callback pair signalling when a short-link request starts and completes.
 */
package com.dravoro.base.business.share_new.implementation

interface ShortUrlHandler {
    fun processing()
    fun complete()
}
