/*
 * Host-supplied Cable settings: release mode, logger, web allow list, deep-link handling,
 * supported hosts, registrable root node names and string-keyed dynamic command lists.
 */
package com.dravoro.router

import android.content.Context
import com.dravoro.router.dynamic.command.ICommand

interface ICableConfiguration {
    fun isRelease(): Boolean
    fun logger(): ILogger
    val webViewWhiteList: List<String>?
    fun goDeepLink(context: Context, url: String, arguments: Map<String, Any>)
    fun innerWebViewRouter(): String
    val registrableRootNodeNames: Set<String>
    val webSupportLanguages: HashSet<String>
    fun supportedHosts(): List<String>
    val dynamicRouterConfiguration: Map<String, List<ICommand>>?
}
