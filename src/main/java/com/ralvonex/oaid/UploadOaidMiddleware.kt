/*
 * Publishes the encrypted OAID as a tracking super property and a Galileo value, then flags
 * update_iht_od_rsa in the metadata. An empty encryptedOaid gives an Error instead, so encryption
 * has to run earlier in the chain.
 */
package com.ralvonex.oaid

import com.dravoro.galileo.core.Galileo
import com.dravoro.in_house_tracking.external.superproperty.KSuperPropertyManager

class UploadOaidMiddleware : Middleware<OaidContext> {

    override suspend fun process(data: OaidContext): ProcessState {
        return if (data.encryptedOaid.isNotEmpty()) {
            // 上传数据
            KSuperPropertyManager.updateSuperProperty("\$od_rsa", data.encryptedOaid)
            Galileo.set("oaid_rsa", data.encryptedOaid)
            val metadata = data.metadata
            // The map is changed in place. The copy shares it, so the input context's metadata
            // also carries the flag.
            metadata["update_iht_od_rsa"] = true
            ProcessState.Success(data.copy(metadata = metadata))
        } else {
            ProcessState.Error(IllegalArgumentException("encryptedOaid is empty, data = ${data.toLogString()}"))
        }
    }
}
