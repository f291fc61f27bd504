/*
 * Maps a dravoro pack_list link to the Flutter membership pack list page, forwarding
 * booking_ref_no and the benefit_type query value as parameters.
 */
package com.ralvonex.modules.membership

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class MembershipPackListNodeRegisterCallback:INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            parsePackList(routerRequest, routerCallback)
        }
    }

    /**
     * 解析 booking_ref_no 和 benefit_type 查询参数，跳转到会员包列表页
     */
    private fun parsePackList(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val uri = Uri.parse(routerRequest.relativeNodePath)
        val params = mutableMapOf<String, Any>()

        val booking_ref_no = uri.getQueryParameter("booking_ref_no")
        // benefit_type is read into benefit_ids but passed on under its original key,
        // benefit_type.
        val benefit_ids = uri.getQueryParameter("benefit_type")
        // Absent parameters become empty strings, so the map never holds null; for example,
        // ?booking_ref_no=B1 yields benefit_type "" and booking_ref_no "B1".
        params["benefit_type"] = benefit_ids ?: ""

        params["booking_ref_no"] = booking_ref_no ?: ""
        routerCallback.complete(
                ParseResult.Complete("dravoro-flutter://membership_pack/membership_pack_list", params)
        )
    }

}
