/*
 * Sends the edit-profile web path to the personal_info_v2 Flutter page, forwarding auto_open_edit
 * only when the link carries it.
 */
package com.dravoro.account_implementation.router.node.account

import android.net.Uri
import com.dravoro.router.ParseResult
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class EditProfileNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            val autoOpenEdit = Uri.parse(request.relativeNodePath).getQueryParameter("auto_open_edit")

            val map: MutableMap<String, Any?> = LinkedHashMap()
            // Null and empty values are both skipped, so ?auto_open_edit= yields an empty map,
            // while ?auto_open_edit=1 yields a map holding auto_open_edit set to 1.
            if (!autoOpenEdit.isNullOrEmpty()) {
                map["auto_open_edit"] = autoOpenEdit
            }
            callback.complete(ParseResult.Complete("dravoro-flutter://account/personal_info_v2", map))
        }
    }
}
