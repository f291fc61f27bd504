/*
 * Describes the JSON body of a checkout response as nested Kotlin classes that hold no logic of
 * their own. The outer bean holds one ResultBean, which branches into order, payment and invoice
 * details. Payment details fan out into prices, payment methods with instalment plans, vouchers,
 * card rules, terms and tip or dialog content, and several of these reuse DialogBean, GlobalTips
 * and ItemBean. Keys come from @SerializedName where it is given and otherwise from the property
 * name itself, and nearly every property is nullable, so readers must handle absent branches.
 */
package com.dravoro.cashier_implementation.model.bean

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

/**
 * The single parameter has a default, so Kotlin generates a no-arg constructor; result is null
 * when the key is missing, and callers must check it before reading further.
 */
data class CheckoutResultBean(
    @JvmField
    var result: ResultBean? = null
) : BaseResponseBean() {
    /**
     * Every parameter has a default, so a no-arg constructor exists and config_version_code stays
     * 0 when its key is absent; it is one of only two non-nullable properties in the whole tree.
     */
    data class ResultBean(
        @JvmField
        var config_version_code: Int = 0,//收银台版本号
        @JvmField
        var order_info: OrderInfoBean? = null,
        @JvmField
        var payment_info: PaymentInfoBean? = null,
        @SerializedName("invoice_info")
        @JvmField
        var invoiceInfo: InvoiceInfoModel? = null,
    )

    /**
     * existPayment is a nullable Boolean, so callers have three states to handle: true, false and
     * null when the payload sends an explicit null.
     */
    data class InvoiceInfoModel(
        @SerializedName("exist_payment")
        @JvmField
        val existPayment: Boolean? = false,
        @SerializedName("invoice_guid")
        @JvmField
        var invoiceGuid: String? = null
    )

    /**
     * deadline has no default, so there is no no-arg constructor; the value is kept as a raw
     * string and is not parsed into a time here.
     */
    data class OrderInfoBean(
        @JvmField
        var deadline: String?
    )

    data class PaymentInfoBean(
        @JvmField
        var price_info: PriceInfoBean? = null,
        @SerializedName("default_method_key")
        @JvmField
        var defaultMethodKey: String?,
        var methods: List<MethodsBean>?,
        var supported_cards: SupportedCardsBean? = null,
        var terms: TermsBean? = null,
        @JvmField
        var other_tip: String?,
        @SerializedName("auto_submit")
        @JvmField
        var autoSubmit: Boolean? = false,
        @SerializedName("disable_payment_coupon")
        @JvmField
        var disablePaymentCoupon: Boolean? = false,
        @SerializedName("disable_booking_detail")
        @JvmField
        var disableBookingDetail: Boolean? = false,
        @SerializedName("new_card_method_tips")
        var newCardMethodTips: MethodTipsBean? = null,
        @SerializedName("new_card_info")
        var newCardInfo: NewCardInfo? = null,
        @SerializedName("terms_tips")
        @JvmField
        var termsTips: BannerTermsBean? = null,
        @SerializedName("asset_voucher_info")
        @JvmField
        var assetVoucherInfo: AssetVoucherInfoBean? = null,
        @SerializedName("global_tips")
        @JvmField
        var globalTips: List<GlobalTips>? = emptyList(),
        @SerializedName("card_info_extend")
        @JvmField
        var cardInfoExtend: CardInfoExtend? = null
    )

    /**
     * abRemark has no default, which removes the no-arg constructor. When the bean is parsed
     * reflectively, an absent postal_code_length reads as null rather than 5, and absent name
     * bounds read as null rather than 2 and 30, so readers need their own fallback.
     * cardholderNameRule is an opaque string that is not applied here.
     */
    data class CardInfoExtend(
        @SerializedName("postal_code_length")
        @JvmField
        val postalCodeLength: Int? = 5,
        @SerializedName("need_postal_code")
        @JvmField
        val needPostalCode: Boolean? = false,
        @SerializedName("ab_remark")
        @JvmField
        val abRemark: String?,
        @SerializedName("need_cardholder_name")
        @JvmField
        val needCardholderName: Boolean? = false,
        @SerializedName("cardholder_name_max_length")
        @JvmField
        val cardholderNameMaxLength: Int? = 30,
        @SerializedName("cardholder_name_min_length")
        @JvmField
        val cardholderNameMinLength: Int? = 2,
        @SerializedName("cardholder_name_rule")
        @JvmField
        val cardholderNameRule: String? = ""
    )

    /**
     * selectedType is the deprecated single-value form kept beside the selectedTypes list, so the
     * compiler warns at each use. All parameters have defaults, but an explicit JSON null still
     * replaces them.
     */
    data class AssetVoucherInfoBean(
        @SerializedName("selected_type")
        @Deprecated("废弃")
        @JvmField
        var selectedType: String? = "",
        @SerializedName("selected_types")
        @JvmField
        var selectedTypes: List<String>? = emptyList(),
        @SerializedName("available_types")
        @JvmField
        var availableTypes: List<AvailableTypeBean>? = emptyList(),
        @JvmField
        var list: AssetVoucherInfoListBean? = null
    )

    /**
     * Both voucher groups share the item type AssetVoucherObjectItem and differ only by their JSON
     * key.
     */
    data class AssetVoucherInfoListBean(
        @SerializedName("common_voucher")
        @JvmField
        var commonVoucher: List<AssetVoucherObjectItem>? = emptyList(),
        @SerializedName("payment_coupon")
        @JvmField
        var paymentCoupon: List<AssetVoucherObjectItem>? = emptyList()
    )

    /**
     * No parameter has a default. selected is a non-null Boolean, so a parser that skips the
     * constructor leaves it false when the key is missing. amount and availableAmount are strings,
     * so any comparison or sum needs explicit parsing by the caller.
     */
    data class AssetVoucherObjectItem(
        @JvmField
        var code: String?,
        @SerializedName("external_code")
        @JvmField
        var externalCode: String?,
        @JvmField
        var currency: String?,
        @JvmField
        var amount: String?,
        @SerializedName("available_amount")
        @JvmField
        var availableAmount: String?,
        @JvmField
        var selected: Boolean,
        /**
         * 增加消费码标签
         */
        @SerializedName("method_name")
        @JvmField
        var methodName: String?,
        /**
         * 有效期
         */
        @SerializedName("valid_date_utc")
        @JvmField
        var validDateUtc: String?,
    )

    /**
     * usable is nullable, so a server null is distinct from false; reason, text, icon and tips are
     * free strings.
     */
    data class AvailableTypeBean(
        @JvmField
        var name: String?,
        @JvmField
        var usable: Boolean?,
        @JvmField
        var reason: String?,
        @JvmField
        var text: String?,
        @JvmField
        var icon: String?,
        @JvmField
        var tips: String?
    )

    /**
     * prefix defaults to null while types defaults to an empty list, so the two absent cases look
     * different when the bean is built through the constructor.
     */
    data class SupportedCardsBean(
        @JvmField
        var prefix: List<String>? = null,
        @JvmField
        var types: List<TypesBean>? = emptyList()
    )

    /**
     * Both fields default to empty strings, not null, when the object is constructed without
     * arguments.
     */
    data class TermsBean(
        @JvmField
        var type: String? = "",
        @JvmField
        var link: String? = ""
    )

    /**
     * termsItems reuses TextStyleLinkItems, whose items can hold TermsItemData entries, which
     * gives a two-level structure under the banner.
     */
    data class BannerTermsBean(
        @JvmField
        var type: String? = null,
        @SerializedName("image_url")
        @JvmField
        var imageUrl: String? = null,
        @JvmField
        var content: String? = null,
        @SerializedName("light_text")
        @JvmField
        var lightText: String? = null,
        @JvmField
        var url: String? = null,
        @SerializedName("terms_items")
        @JvmField
        var termsItems: List<TextStyleLinkItems>? = null
    )

    /**
     * GlobalTips is also used inside DialogBean.customizedTop, and GlobalTipsItems carries a
     * DialogBean. A tip can therefore contain items whose dialogs contain further tips, to
     * whatever depth the payload sets.
     */
    data class GlobalTips(
        @JvmField
        val type: String? = "",
        @JvmField
        val content: String? = "",
        @JvmField
        val items: List<GlobalTipsItems>? = emptyList()
    )

    /**
     * None of these fields has a default, so all four are null when their keys are absent; style
     * and action are uninterpreted strings.
     */
    data class GlobalTipsItems(
        @JvmField
        val text: String?,
        @JvmField
        val style: String?,
        @JvmField
        val action: String?,
        @JvmField
        val dialog: DialogBean?
    )

    /**
     * Unlike its neighbours, this is a plain class rather than a data class, so equality is by
     * reference and it has no copy or componentN functions.
     */
    class TextStyleLinkItems(
        @JvmField
        var type: String? = null,
        @JvmField
        var key: String? = null,
        @JvmField
        var style: String? = null,
        @JvmField
        var text: String? = null,
        @JvmField
        var link: String? = null,
        @SerializedName("text_position_name")
        @JvmField
        var textPositionName: String? = null,
        @JvmField
        var items: List<TermsItemData>? = null
    )

    /**
     * items title
     */
    class TermsItemData(
        @JvmField
        var link: String? = null,
        @JvmField
        var title: String? = null
    )

    /**
     * Every price here is a PriceBean, and list holds more entries of the same shape. No code here
     * relates price, pay_price and the others to one another, so which value to show is left to
     * callers.
     */
    data class PriceInfoBean(
        @JvmField
        var price: PriceBean? = null,//订单金额,未使用优惠券之前的金额
        @JvmField
        var pay_price: PriceBean? = null,//用户需要付款的金额(显示在收银台结算按钮上的金额)

        @JvmField
        var tips: TipsBean? = null,
        @JvmField
        var original_price: PriceBean? = null,
        @SerializedName("asset_voucher_price")
        @JvmField
        var assetVoucherPrice: PriceBean? = null,
        @SerializedName("order_price")
        @JvmField
        var orderPrice: PriceBean? = null,
        @SerializedName("payment_amount")
        @JvmField
        var paymentAmount: PriceBean? = null,
        @SerializedName("total_saving")
        @JvmField
        var totalSaving: PriceBean? = null,
        @JvmField
        var list: List<PriceBean>? = emptyList()
    )

    /**
     * amount and value are both strings, so formatting and arithmetic happen outside this bean.
     * Each field defaults to an empty string, which a reader cannot tell apart from an empty
     * string sent by the server.
     */
    data class PriceBean(
        @JvmField
        var currency: String? = "",
        @JvmField
        var amount: String? = "",
        @JvmField
        var value: String? = "",
        @JvmField
        var type: String? = "",
        @JvmField
        var content: String? = "",
        @JvmField
        var symbol: String? = ""
    )

    /**
     * type and content have no defaults, so the bean has no no-arg constructor, and the null
     * default for dialog matches what a reflective parser leaves.
     */
    data class TipsBean(
        @JvmField
        var type: String?,
        @JvmField
        var content: String?,
        @JvmField
        var dialog: DialogBean? = null
    )

    /**
     * disable defaults to false only when the bean is constructed in Kotlin. Because type, icon
     * and provider have no defaults, a reflective parse without the disable key yields null.
     */
    data class TypesBean(
        @JvmField
        var type: String?,
        @JvmField
        var icon: String?,
        @JvmField
        var provider: String?,
        @JvmField
        var disable: Boolean? = false
    )

    /**
     * sub_options holds further MethodsBean values, so a method can nest child methods to any
     * depth the payload gives. action and method_key have no defaults, so there is no no-arg
     * constructor, and the defaults shown, such as multiLines = true or sub_options = ArrayList(),
     * are not applied by a reflective parser; absent keys then read as null. defaultInstalmentNum
     * is an Int? that is not checked against the num values in instalments. icons and code are
     * deprecated.
     */
    data class MethodsBean(
        @JvmField
        var name: String? = "",
        @JvmField
        var action: String?,
        @JvmField
        var method_key: String?,
        @JvmField
        var token: String? = "",
        @JvmField
        var card_type: String? = "",
        @JvmField
        var disable: Boolean? = false,
        @Deprecated("废弃")
        @JvmField
        var icons: List<String>? = emptyList(),
        @JvmField
        var icon: List<IconModel>? = emptyList(),
        @JvmField
        var sub_options: ArrayList<MethodsBean>? = ArrayList(),
        @Deprecated("废弃")
        @JvmField
        var code: String? = "",
        @SerializedName("multi_lines")
        @JvmField
        val multiLines: Boolean? = true,
        @SerializedName("model_list")
        @JvmField
        var modelList: List<MethodModelItemBean>? = emptyList(),
        @SerializedName("free_install_payment_plan")
        @JvmField
        var freeInstallPaymentPlan: List<Int>? = emptyList(),
        @SerializedName("ipp_bank_instalments")
        @JvmField
        var ippBankInstalments: List<IppBankInstalmentBean>? = emptyList(),
        @SerializedName("instalments")
        @JvmField
        var instalments: List<InstalmentBean>? = emptyList(),
        @SerializedName("default_instalment_num")
        @JvmField
        var defaultInstalmentNum: Int? = null
    )
    /**
     * width is a var while url and height are vals; all three are strings, so sizes need parsing
     * before use.
     */
    data class IconModel(
        @JvmField
        val url: String? = null,
        @JvmField
        var width: String? = null,
        @JvmField
        val height: String? = null,
    )

    /**
     * Each bank carries its own instalments list and defaultInstalmentNum, separate from those on
     * MethodsBean.
     */
    data class IppBankInstalmentBean(
        @SerializedName("abbr")
        @JvmField
        var abbr: String? = null,
        @JvmField
        var name: String? = null,
        @JvmField
        var icons: List<String>? = emptyList(),
        @JvmField
        var instalments:  List<InstalmentBean>? = emptyList(),

        @SerializedName("default_instalment_num")
        @JvmField
        var defaultInstalmentNum: Int? = null
    )

    /**
     * num is nullable, so a plan entry may arrive without a count; feeType and feeLabel are plain
     * strings.
     */
    data class InstalmentBean(
        @JvmField
        var num: Int? = null,
        @SerializedName("fee_type")
        @JvmField
        var feeType: String? = null,
        @SerializedName("fee_label")
        @JvmField
        var feeLabel: String? = null

    )

    /**
     * 样式选择列表
     */
    data class MethodModelItemBean(
        @JvmField
        val type: String? = "",
        @JvmField
        val icon: String? = "",
        @JvmField
        val title: String? = "",
        @JvmField
        val content: String? = "",
        @JvmField
        val action: String? = "",
        @SerializedName("multi_lines")
        @JvmField
        val multiLines: Boolean? = true,
        @JvmField
        val dialog: DialogBean? = null,
        @JvmField
        val delete: Delete? = null,
        @JvmField
        val input: InputModel? = null,
        @JvmField
        val banner: BannerModel? = null,
        @SerializedName("bottom_sheet")
        @JvmField
        val bottomSheet: BottomSheetModel? = null,
        @JvmField
        var items: List<TextStyleLinkItems>? = null
    )

    /**
     * 弹窗详情
     */
    data class DialogBean(
        @JvmField
        var title: String? = "",
        @JvmField
        var message: String? = "",
        @JvmField
        var positive: String? = "",
        @JvmField
        var negative: String? = "",
        @JvmField
        var items: List<ItemBean>? = emptyList(),
        @SerializedName("customized_top")
        @JvmField
        var customizedTop: List<GlobalTips>? = emptyList()
    )

    /**
     * 删除内容
     */
    data class Delete(
        @SerializedName("confirm_dialog")
        @JvmField
        val confirmDialog: DialogBean?
    )

    /**
     * Input输入数据
     */
    data class InputModel(
        @JvmField
        val hint: String? = null,
        @SerializedName("validate_type")
        @JvmField
        val validateType: String?,
    )

    /**
     * 顶部Banner内容
     */
    data class BannerModel(
        @JvmField
        val type: String?,
        @JvmField
        val url: String?,
        @SerializedName("image_url")
        @JvmField
        val imageUrl: String?,
    )

    data class BottomSheetModel(
        @JvmField
        val link: String? = null,
        @JvmField
        var title: String? = null,
        @SerializedName("credit_card_title")
        @JvmField
        val creditCardTitle: String? = null,
        @JvmField
        var items: List<ItemBean>? = emptyList(),
        @JvmField
        var method: String? = null,
        @JvmField
        var markdown_content: String? = null,
        @JvmField
        var markdownContent: String? = null
    )

    /**
     * ItemBean is shared by DialogBean.items and BottomSheetModel.items, and none of its fields
     * has a default.
     */
    data class ItemBean(
        @JvmField
        var icon: String?,
        @JvmField
        var title: String?,
        @JvmField
        var content: String?,
    )

    /**
     * 选择支付方式tip
     */
    data class MethodTipsBean(
        @Deprecated("废弃")
        @JvmField
        var code: String? = "",
        @JvmField
        var content: String? = ""
    )

    /**
     * Holds a key string from the server under a renamed JSON field; it has no default and is null
     * when the key is absent.
     */
    data class NewCardInfo(
        @SerializedName("lianlianpay_public_key")
        @JvmField
        var lianlianPublicKey: String?
    )

    /**
     * 输入框
     * title -> 标题
     * hint -> 提示内容
     */
    data class MethodInput(
        @JvmField
        var validate_type: String?,
        @JvmField
        var title: String?,
        @JvmField
        var hint: String?
    )
}
