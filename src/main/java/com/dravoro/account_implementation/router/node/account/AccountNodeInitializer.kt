package com.dravoro.account_implementation.router.node.account

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

/**
 * The annotation marks this class as a node initializer for the router.
 */
@KNodeInitializer
class AccountNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        // Web links are registered on both hosts so the same path resolves for either site;
        // "login" and "signin" share one callback.
        Cable.get().registerNodeToHosts("www.tripsite.example", "www.tripsite-cn.example", path = "login", callback = LoginNodeRegisterCallback())
        Cable.get().registerNodeToHosts("www.tripsite.example", "www.tripsite-cn.example", path = "signin", callback = LoginNodeRegisterCallback())
        Cable.get().registerNode("dravoro://coupons", CouponsNodeRegisterCallback())
        Cable.get().registerNodeToHosts("www.tripsite.example", "www.tripsite-cn.example", path = "coupons", callback = CouponsNodeRegisterCallback())
        Cable.get().registerNode("dravoro://credits", CreditsNodeRegisterCallback())
        Cable.get().registerNodeToHosts("www.tripsite.example", "www.tripsite-cn.example", path = "credits", callback = CreditsNodeRegisterCallback())
        // "credits/landing" is registered apart from "credits" and goes to a webview instead of
        // the Flutter credits page.
        Cable.get().registerNodeToHosts("www.tripsite.example", "www.tripsite-cn.example", path = "credits/landing", callback = CreditsLandingNodeRegisterCallback())
        Cable.get().registerNodeToHosts("www.tripsite.example", "www.tripsite-cn.example", path = "reset-pwd", callback = ResetPwdNodeRegisterCallback())
        Cable.get().registerNodeToHosts("www.tripsite.example", "www.tripsite-cn.example", path = "email-link-login", callback = EmailLinkLoginNodeRegisterCallback())
        // Both QR login paths map to the same callback, so the upgrade link resolves the same way.
        Cable.get().registerNodeToHosts("www.tripsite.example", "www.tripsite-cn.example", path = "app-qr-login", callback = QrLoginNodeRegisterCallback())
        Cable.get().registerNodeToHosts("www.tripsite.example", "www.tripsite-cn.example", path = "app-qr-login-upgrade", callback = QrLoginNodeRegisterCallback())
        // The web "account" path only resolves "/security" paths itself; other paths fall through
        // via callback.next.
        Cable.get().registerNodeToHosts("www.tripsite.example", "www.tripsite-cn.example", path = "account", callback = AccountSecurityNodeRegisterCallback())
        Cable.get().registerNode("dravoro://giftcard", EgiftCardNodeRegisterCallback())
        Cable.get().registerNodeToHosts("www.tripsite.example", "www.tripsite-cn.example", path = "giftcard", callback = EgiftCardNodeRegisterCallback())
        Cable.get().registerNode("dravoro://wishlist", WishlistNodeRegisterCallback())
        Cable.get().registerNodeToHosts("www.tripsite.example", "www.tripsite-cn.example", path = "wishlist", callback = WishlistNodeRegisterCallback())
        Cable.get().registerNode("dravoro://my_ysim", MyYsimNodeRegisterCallback())
        Cable.get().registerNodeToHosts("www.tripsite.example", "www.tripsite-cn.example", path = "my_ysim", callback = MyYsimNodeRegisterCallback())
        Cable.get().registerNode("dravoro://invite", InviteRegisterCallback())
        Cable.get().registerNodeToHosts("www.tripsite.example", "www.tripsite-cn.example", path = "invite", callback = InviteRegisterCallback())
        // This node only passes requests on, so its child nodes such as reviews and feedback do
        // the resolving.
        Cable.get().registerNode("dravoro://account", AccountNodeRegisterCallback())
        Cable.get().registerNode("dravoro://account/reviews", AccountReviewsNodeRegisterCallback())
        Cable.get().registerNode("dravoro://account/feedback", AccountFeedbackNodeRegisterCallback())
        Cable.get().registerNode("dravoro://account/edit_account_info", AccountEditInfoNodeRegisterCallback())
        Cable.get().registerNodeToHosts("www.tripsite.example", "www.tripsite-cn.example", path = "edit_profile", callback = EditProfileNodeRegisterCallback())
        Cable.get().registerNodeToHosts("www.tripsite.example", "www.tripsite-cn.example", path = "manage_passengers", callback = ManagePassengersNodeRegisterCallback())
        Cable.get().registerNode("dravoro://all_notice_message", AccountAllNoticeMessageRegisterCallback())
    }
}
