/*
 * Passes a WebSharedCallBack to the toJson of a Gson made by GsonCreator.
 */
package com.dravoro.base.business.share_new

import com.dravoro.base_library.common.GsonCreator

fun WebSharedCallBack.toJson() {
    GsonCreator.create().toJson(this)
}
