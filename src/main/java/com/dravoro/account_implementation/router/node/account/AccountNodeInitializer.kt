package com.dravoro.account_implementation.router.node.account

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class AccountNodeInitializer : IRouterParserNodeInitializer {
    /**
     * Each call creates its own callback instance, even where two paths share a callback type.
     */
    override fun nodeInitialize() {
        // Both "login" and "signin" use the same callback type, so the two web paths lead to the
        // same parser logic.
        Cable.get().registerNodeToHosts(arrayOf("www.tripsite.example", "www.tripsite-cn.example"), path = "login", registerCallback = LoginNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.tripsite.example", "www.tripsite-cn.example"), path = "signin", registerCallback = LoginNodeRegisterCallback())
        Cable.get().registerNode("dravoro://coupons", CouponsNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.tripsite.example", "www.tripsite-cn.example"), path = "coupons", registerCallback = CouponsNodeRegisterCallback())
        Cable.get().registerNode("dravoro://credits", CreditsNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.tripsite.example", "www.tripsite-cn.example"), path = "credits", registerCallback = CreditsNodeRegisterCallback())
        // credits/landing is a separate path from credits and has its own callback, which opens
        // the original page URL in a webview instead of the credits page.
        Cable.get().registerNodeToHosts(arrayOf("www.tripsite.example", "www.tripsite-cn.example"), path = "credits/landing", registerCallback = CreditsLandingNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.tripsite.example", "www.tripsite-cn.example"), path = "reset-pwd", registerCallback = ResetPwdNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.tripsite.example", "www.tripsite-cn.example"), path = "email-link-login", registerCallback = EmailLinkLoginNodeRegisterCallback())
        // The QR login path and its upgrade variant share one callback type.
        Cable.get().registerNodeToHosts(arrayOf("www.tripsite.example", "www.tripsite-cn.example"), path = "app-qr-login", registerCallback = QrLoginNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.tripsite.example", "www.tripsite-cn.example"), path = "app-qr-login-upgrade", registerCallback = QrLoginNodeRegisterCallback())
        // The account web path goes to the security callback. That callback resolves only when the
        // relative path starts with /security and otherwise calls next().
        Cable.get().registerNodeToHosts(arrayOf("www.tripsite.example", "www.tripsite-cn.example"), path = "account", registerCallback = AccountSecurityNodeRegisterCallback())
        Cable.get().registerNode("dravoro://giftcard", EgiftCardNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.tripsite.example", "www.tripsite-cn.example"), path = "giftcard", registerCallback = EgiftCardNodeRegisterCallback())
        Cable.get().registerNode("dravoro://wishlist", WishlistNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.tripsite.example", "www.tripsite-cn.example"), path = "wishlist", registerCallback = WishlistNodeRegisterCallback())
        Cable.get().registerNode("dravoro://my_ysim", MyYsimNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.tripsite.example", "www.tripsite-cn.example"), path = "my_ysim", registerCallback = MyYsimNodeRegisterCallback())
        Cable.get().registerNode("dravoro://invite", InviteRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.tripsite.example", "www.tripsite-cn.example"), path = "invite", registerCallback = InviteRegisterCallback())
        Cable.get().registerNode("dravoro://account", AccountNodeRegisterCallback())
        Cable.get().registerNode("dravoro://account/reviews", AccountReviewsNodeRegisterCallback())
        Cable.get().registerNode("dravoro://account/feedback", AccountFeedbackNodeRegisterCallback())
        Cable.get().registerNode("dravoro://account/edit_account_info", AccountEditInfoNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.tripsite.example", "www.tripsite-cn.example"), path = "edit_profile", registerCallback = EditProfileNodeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.tripsite.example", "www.tripsite-cn.example"), path = "manage_passengers", registerCallback = ManagePassengersNodeRegisterCallback())
        // This route is registered only under the app scheme, with no web-host counterpart.
        Cable.get().registerNode("dravoro://all_notice_message", AccountAllNoticeMessageRegisterCallback())
    }
}
