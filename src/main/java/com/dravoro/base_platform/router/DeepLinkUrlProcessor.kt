/*
 * Converts link actions to app URIs; by default returns them unchanged.
 */
package com.dravoro.base_platform.router

interface DeepLinkUrlProcessor {
    /**
     * 将linkAction转换成app内部uri
     */
    fun transfer2AppUri(linkAction: String): String = linkAction
}
