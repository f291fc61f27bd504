/*
 * Signs a Base64 argument: the string is decoded with NO_WRAP, and DravoRoSignatureToolUtil signs
 * the raw bytes with a fixed key string.
 */
package com.ralvonex.flutter.bridgeimpl

import android.util.Base64
import com.dravoro.base_platform.security.DravoRoSignatureToolUtil
import com.dravoro.cs_flutter.SignatureHandler

class SignatureHandlerImpl : SignatureHandler {
    override fun sign(argument: String): String {
        val base64Decode = Base64.decode(argument, Base64.NO_WRAP)

        return DravoRoSignatureToolUtil.sign(base64Decode, "YOUR_SIGNATURE_KEY")
    }
}
