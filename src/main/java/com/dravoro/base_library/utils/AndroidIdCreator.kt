/*
 * Derives a hex MD5 device identifier through the StringCreator chain. DEFAULT hashes the system
 * ANDROID_ID joined with a fixed suffix. MOCK hashes a fresh random long on each call, so its
 * value changes every time.
 */
package com.dravoro.base_library.utils

import android.annotation.SuppressLint
import android.provider.Settings
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.util.getMD5HexString
import java.util.Random

class AndroidIdCreator(sources: List<ValueCreator.Source<String>>) : StringCreator(sources) {
    class Mock : ValueCreator.Source<String> {
        override fun create(): String =
                Random().nextLong().toString().getMD5HexString()
    }

    class Provider : ValueCreator.Source<String> {
        override fun create(): String {
            @SuppressLint("HardwareIds")
            val androidId = Settings.Secure.getString(appContext.contentResolver,
                    Settings.Secure.ANDROID_ID) + "kMtbID/p1eWtm0AsQ+5A3g=="
            return androidId.getMD5HexString()
        }
    }

    companion object {
        val DEFAULT =
                AndroidIdCreator(listOf(Provider()))
        val MOCK =
                AndroidIdCreator(listOf(Mock()))
    }
}
