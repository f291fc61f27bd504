/*
 * Builds the event Context from the shared context manager using the page source's URL and path;
 * returns null when no manager exists.
 */
package com.dravoro.galileo.core.data

import com.dravoro.galileo.core.Galileo
import com.dravoro.galileo.schema.common.Context

internal class ContextProvider : ValueProvider<Context?> {

    override fun get(store: Store): Context? {
        val contextManager = Galileo.contextManager() ?: return null
        val source = store.page.source
        return contextManager.assemble(source?.currentUrl, source?.urlPath)
    }
}
