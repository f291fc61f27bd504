/*
 * Base contract shared by the Config, Data and Event plugin kinds: one callback that receives
 * caught errors.
 */
package com.dravoro.galileo.core.plugins

interface Plugin {
    /**
     * 异常捕获
     *
     */
    fun onError(throwable: Throwable)
}
