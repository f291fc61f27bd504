/*
 * Open base implementation of ICableConfiguration in which every member it overrides throws
 * NotImplementedError when reached, functions and property getters alike. A subclass must override
 * each member that will be used. The error comes at call time, not at construction, so a member
 * left as is fails only when it is first read or called.
 */
package com.dravoro.router.internal

import android.content.Context
import com.dravoro.router.ICableConfiguration
import com.dravoro.router.ILogger
import com.dravoro.router.dynamic.command.ICommand

/**
 * ### 基础配置文件，
 *
 */
open class DefaultCableConfig : ICableConfiguration {
    override fun logger(): ILogger {
        throw NotImplementedError("subclass should override this function!")
    }

    /**
     * This is a getter, not a stored value, so creating a subclass does not throw; only reading
     * the property does.
     */
    override val webViewWhiteList: List<String>? get() {
        throw NotImplementedError("subclass should override this function!")
    }

    override fun supportedHosts(): MutableList<String> {
        throw NotImplementedError("subclass should override this function!")
    }

    override fun goDeepLink(context: Context, url: String, arguments: Map<String, Any>) {
        throw NotImplementedError("subclass should override this function!")
    }

    override fun innerWebViewRouter(): String {
        throw NotImplementedError("subclass should override this function!")
    }

    override val webSupportLanguages: HashSet<String> get() {
        throw NotImplementedError("subclass should override this function!")
    }

    override val dynamicRouterConfiguration: Map<String, List<ICommand>>? get() = throw NotImplementedError("subclass should override this function!")

    override val registrableRootNodeNames: Set<String> get() {
        throw NotImplementedError("subclass should override this function!")
    }

    override fun isRelease(): Boolean {
        throw NotImplementedError("subclass should override this function!")
    }

}
