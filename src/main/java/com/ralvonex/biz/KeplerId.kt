/*
 * Cookie named kepler_id, valued with the device's Android id from AppUtil.
 */
package com.ralvonex.biz

import com.dravoro.base_library.utils.AppUtil

class KeplerId : Cookie(NAME, AppUtil.getAndroidId()) {
    companion object {
        private const val NAME = "kepler_id"
    }
}
