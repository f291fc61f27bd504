/*
 * Holds the cashier screen's state and builds the request entities for checkout, submit, execute,
 * card, config and voucher calls, passing each to an ICashierModel picked by pageUrl. A checkout
 * result goes to setCheckoutSourceData, which re-inserts any pending new card, rebuilds the toss /
 * UnionPay IPP root through setTossModel and tossCache, and then stores the data. Most getters
 * read checkoutSourceData or submitResult and fall back to empty beans or defaults. The postSubmit
 * overloads combine that data with methodKey, newCardInfo and tossCache, and postExecute reads the
 * gateway fields that must already be in submitResult. The "Zero" variants send merchantId instead
 * of order numbers.
 */
package com.dravoro.cashier_implementation.viewmodel

import android.content.Context
import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.security.DravoRoSignatureToolUtil
import com.dravoro.cashier_implementation.BuildConfig
import com.dravoro.cashier_implementation.CashierChannelFactoryImpl
import com.dravoro.cashier_implementation.common.biz.CashierDataCache
import com.dravoro.cashier_implementation.common.biz.cardNumberBefore6
import com.dravoro.cashier_implementation.common.biz.cardNumberBefore8
import com.dravoro.cashier_implementation.common.biz.cardNumberLast4
import com.dravoro.cashier_implementation.common.biz.isCreditCard
import com.dravoro.cashier_implementation.common.biz.isNewCreditCard
import com.dravoro.cashier_implementation.common.biz.isTossInstallments
import com.dravoro.cashier_implementation.common.biz.isTossRoot
import com.dravoro.cashier_implementation.common.biz.isUnionPayIpp
import com.dravoro.cashier_implementation.common.constant.AssetVoucher
import com.dravoro.cashier_implementation.common.constant.MethodKey
import com.dravoro.cashier_implementation.common.utils.Base58
import com.dravoro.cashier_implementation.model.CashierModelImpl
import com.dravoro.cashier_implementation.model.ICashierModel
import com.dravoro.cashier_implementation.model.bean.CardInfos
import com.dravoro.cashier_implementation.model.bean.CheckPaymentResultBean
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean.AssetVoucherInfoBean
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean.GlobalTips
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean.IconModel
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean.InvoiceInfoModel
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean.MethodModelItemBean
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean.MethodTipsBean
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean.MethodsBean
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean.PaymentInfoBean
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean.PriceInfoBean
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean.ResultBean
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean.SupportedCardsBean
import com.dravoro.cashier_implementation.model.bean.ConfigResultBean
import com.dravoro.cashier_implementation.model.bean.DeleteResultBean
import com.dravoro.cashier_implementation.model.bean.ExecuteResultBean
import com.dravoro.cashier_implementation.model.bean.QueryResultBean
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean
import com.dravoro.cashier_implementation.model.bean.TossCacheInfo
import com.dravoro.cashier_implementation.model.bean.TwRedirectDataResultBean
import com.dravoro.cashier_implementation.model.entity.CheckPaymentEntity
import com.dravoro.cashier_implementation.model.entity.CheckoutEntity
import com.dravoro.cashier_implementation.model.entity.DeleteCreditCardEntity
import com.dravoro.cashier_implementation.model.entity.ExecuteEntity
import com.dravoro.cashier_implementation.model.entity.ExecuteEntity.PaymentDetailsBean
import com.dravoro.cashier_implementation.model.entity.SubmitEntity
import com.dravoro.cashier_implementation.model.entity.TwVoucherEntity
import com.dravoro.cashier_implementation.model.impl.PaymentSubmitModelImpl
import com.dravoro.cashier_implementation.model.impl.ZeroBindModelImpl
import com.dravoro.cashier_implementation.pay.gateway.LianlianPay
import com.dravoro.network.livedata.CancelableWithResourceLiveData

class CasherViewModel : ViewModel() {

    /**
     * Replaced on every assignment to pageUrl, so pageUrl must be set before any request is built.
     * The initial instance matches the default pageUrl.
     */
    private var mModel: ICashierModel = CashierModelImpl()
    /**
     * Used by both postSubmit overloads and postSubmitZero to add customizedData, and by
     * initPaySDK.
     */
    private val mChannelFactory: CashierChannelFactoryImpl = CashierChannelFactoryImpl()

    /**
     * Filled by callers and sent unchanged with checkout and submit requests.
     */
    val supportedMethodList: HashSet<String> = HashSet()
    /**
     * Keyed by method key and read through getSaveTokenMap. A missing key reads as false.
     */
    val saveTokenMap: HashMap<String, Boolean> = HashMap()
    /**
     * PaymentSubmitModelImpl reads this through a lambda at call time, so changes made after
     * pageUrl is set still reach that model.
     */
    var extraHeaders: Map<String, String> = mapOf()
    /**
     * The initial value does not run the setter. It is passed as the first argument of every
     * checkout, submit and execute call.
     */
    var pageUrl: String? = "dravoro-native://payment/cashier"
        set(value) {
            field = value
            // Creates a new model even when the same URL is set again. The three add-card /
            // zero-bind URLs map to ZeroBindModelImpl, payment_submit maps to
            // PaymentSubmitModelImpl, and any other value, including null, maps to
            // CashierModelImpl.
            mModel = when (value) {
                "dravoro-native://payment/add_credit_card",
                "dravoro-native://payment/add_credit_card_bee",
                "dravoro-native://payment/zero_bind_card" -> ZeroBindModelImpl()
                "dravoro-native://payment/payment_submit" -> PaymentSubmitModelImpl({ extraHeaders }, { useCashierApi })
                else -> CashierModelImpl()
            }
        }
    /**
     * Key sent by postCheckout and by the token-based postSubmit. When it is a new-credit-card
     * key, those calls attach the card from newCardInfo.
     */
    var methodKey: MutableLiveData<String?> = MutableLiveData()
    /**
     * Set to true by addNewCreditCardInfo and never reset in this class.
     */
    var refreshCheckout: MutableLiveData<Boolean> = MutableLiveData()

    var selectedPaymentMethod: MethodsBean? = null

    var startParamsAddCard: HashMap<String, Any?>? = null

    /**
     * 选中支付方式
     */
    val selectedPaymentMethodLiveData = MutableLiveData<MethodsBean>()
    val assetYifunCallback = MutableLiveData<Intent>()

    /**
     * Shared by setTossModel, which fills it, and the method-based postSubmit, which reads the
     * plan and the sub options from it. It survives across checkout refreshes.
     */
    var tossCache = TossCacheInfo()

    /**
     * Receives "full" whenever setNotPayInInstallments resets an instalment plan.
     */
    val tossNotPayInInstallments = MutableLiveData<String?>()

    // 从checkout 服务的data部分复制来的数据
    var checkoutSourceData: MutableLiveData<ResultBean?> = MutableLiveData()

    /**
     * Starts as a non-null empty bean, so the submitResult getters and postExecute read nulls
     * instead of failing before a submit result is stored.
     */
    var submitResult: SubmitResultBean.ResultBean? = SubmitResultBean.ResultBean()

    val executeResult = MutableLiveData<ExecuteResultBean.ResultBean?>()

    /**
     * Overwritten on every setCheckoutSourceData with the payment coupon from the voucher info, or
     * null. Sent as couponCode.
     */
    var assetCouponCode: String? = null

    var cardNumber: MutableLiveData<String?> = MutableLiveData()

    // cvv保留在最外面
    var cardCvv: MutableLiveData<String?> = MutableLiveData()

    // 用户创建新卡的时候
    val newCardInfo = MutableLiveData<CardInfos?>()

    //当前添加信用卡的优惠
    var newCardDiscountCache: MutableLiveData<MethodTipsBean?> = MutableLiveData()

    // 用户协议
    var termsAccepted: String? = null

    /**
     * Read lazily by PaymentSubmitModelImpl, like extraHeaders.
     */
    var useCashierApi: Boolean = false

    // 验证银联卡短信验证码
    val verifyUnionCardSmsCode = MutableLiveData<String?>()

    /**
     * setActivityResult stores requestCode and resultCode before posting here, so observers can
     * read both.
     */
    val activityResult = MutableLiveData<Intent?>()
    var requestCode: Int = 0
    var resultCode: Int = 0

    /**
     * 存储新拉取的卡，如果原列表里已经存在，替换，保证弹框展示顺序
     * @param newCardInfo CardInfos?
     */
    private fun addNewCreditCardToPaymentMethod(newCardInfo: CardInfos?, allPaymentMethods: List<MethodsBean>?) {
        // Mutates the given list in place. If the first credit-card method has sub options [A,
        // B(disabled), C] and no new-card item, the card goes to index 1, giving [A, new, B, C].
        // An existing new-card item is replaced at its position. With no disabled item the card is
        // appended. If there is no credit-card method, nothing is added.
        val methodsBean = getNewCardInfoToMethods(newCardInfo)
        // 列表查询制定类型数据
        var creditsMethod = allPaymentMethods?.firstOrNull { it.method_key.isCreditCard() }
        val cviewMode = creditsMethod?.sub_options
        // Only the first new-card item is replaced.
        var itemPos: Int = cviewMode?.indexOfFirst { isNewCreditCard(it.method_key) } ?: -1
        if (itemPos > -1) {
            // 原列表子项中存在（新拉取的卡，数据刷新保持位置）
            cviewMode!![itemPos] = methodsBean
            return
        }
        // Only disable == true counts; a null disable is treated as usable.
        val dabiPos: Int = cviewMode?.indexOfFirst { it.disable == true } ?: -1
        if (dabiPos > -1) {
            // 如果存在不可用的（add card 在不可用卡之前）
            cviewMode!!.add(dabiPos, methodsBean)
            return
        }

        // addcard 插入列表尾部
        if (cviewMode == null) {
            // Gives a credit-card method with null sub_options a one-item list. This is a no-op
            // when there is no credit-card method.
            creditsMethod?.sub_options = arrayListOf<MethodsBean>(methodsBean)
        } else {
            cviewMode.add(methodsBean)
        }
    }

    /**
     * Returns null for a null card. Otherwise the entity carries only the BIN, the 8-digit issuer
     * BIN, the last four digits and a Base58 encoding of the card hash; the full number is not
     * placed in it.
     */
    private fun getCreditCardInfoEntity(newCardInfo: CardInfos?): SubmitEntity.CreditCardInfoBean? {
        return newCardInfo
            ?.let {
                val cardNumberBefore6 =
                    cardNumberBefore6(newCardInfo.cardNumber)
                val cardNumberBefore8 = cardNumberBefore8(newCardInfo)
                val last4 = cardNumberLast4(newCardInfo.cardNumber)
                // Kotlin's toByteArray() defaults to UTF-8, so kvalue is the Base58 form of the
                // hash string's UTF-8 bytes. getPaymentDetails derives it the same way.
                val kValue = DravoRoSignatureToolUtil.cardHash(newCardInfo.cardNumber).toByteArray()
                val base58KValue = Base58.encode(kValue)

                SubmitEntity.CreditCardInfoBean(
                    bin = cardNumberBefore6,
                    last4 = last4,
                    kvalue = base58KValue,
                    isNew = true,
                    saveCard = it.isSave,
                    issuerBin = cardNumberBefore8,
                    postalCode = it.postalCode,
                    telephoneNumber = it.mobileNumber
                )
            }
    }

    /**
     * 添加新卡返回内容整理
     * @param newCardInfo CardInfos?
     * @return MethodsBean
     */
    private fun getNewCardInfoToMethods(newCardInfo: CardInfos?): MethodsBean {
        // The content of the text_right_stroke item comes from newCardDiscountCache, which is why
        // setCheckoutSourceData updates that cache before inserting the card. icons is null
        // without an icon, but icon always holds one 48x48 entry.
        val newCardModel = MethodsBean(
            name = newCardInfo?.cardNumber,
            action = "select",
            method_key = MethodKey.NEW_CREDITCARD.type,
            icons = newCardInfo?.icon?.let { arrayListOf(it) },
            icon = arrayListOf<IconModel>(IconModel(url = newCardInfo?.icon, width = "48", height = "48")),
            modelList = arrayListOf(
                MethodModelItemBean(
                    type = "text_right_stroke",
                    content = newCardDiscountCache.value?.content
                )
            )
        )

        return newCardModel
    }

    /**
     * 添加新卡并刷新 checkout
     */
    fun addNewCreditCardInfo(newCardInfo: CardInfos?) {
        // Inserts into the current checkout list first, then publishes the card and the new-card
        // key. The next postCheckout therefore sends the card entity, because methodKey is now the
        // new-card key.
        addNewCreditCardToPaymentMethod(newCardInfo, checkoutPaymentMethods)
        this.newCardInfo.value = newCardInfo
        methodKey.value = MethodKey.NEW_CREDITCARD.type
        refreshCheckout.value = true
    }

    /**
     * Uses the cached order and asset numbers, so CashierDataCache must be filled first.
     */
    fun checkPayment(): CancelableWithResourceLiveData<CheckPaymentResultBean?>? {
        return mModel.checkPayment(
            CheckPaymentEntity(
                CashierDataCache.orderNo,
                CashierDataCache.paymentAssetNo
            )
        )
    }

    /**
     * Forces the new-card key and autoSelectCoupon = false. The card comes from the argument, not
     * newCardInfo, and a null argument sends no card info.
     */
    fun checkPostalCode(cardInfo: CardInfos? = null): CancelableWithResourceLiveData<CheckoutResultBean?>? {
        return mModel.checkout(
            pageUrl, CheckoutEntity(
                CashierDataCache.orderNo,
                CashierDataCache.paymentAssetNo,
                methodKey = MethodKey.NEW_CREDITCARD.type,
                couponCode = assetCouponCode,
                autoSelectCoupon = false,
                supportedMethodList = supportedMethodList,
                creditCardInfo = getCreditCardInfoEntity(cardInfo)
            )
        )
    }

    /**
     * Leaves every other CheckoutEntity field at its default.
     */
    fun checkPostalCodeAddCard(cardInfo: CardInfos? = null): CancelableWithResourceLiveData<CheckoutResultBean?>? {
        return mModel.checkout(
            pageUrl, CheckoutEntity(
                creditCardInfo = getCreditCardInfoEntity(
                    cardInfo
                )
            )
        )
    }

    /**
     * Zero-bind form, which identifies the request by merchantId instead of by order.
     */
    fun checkPostalCodeZero(cardInfo: CardInfos? = null): CancelableWithResourceLiveData<CheckoutResultBean?>? {
        return mModel.checkout(
            pageUrl, CheckoutEntity(
                merchantId = CashierDataCache.merchantId,
                creditCardInfo = getCreditCardInfoEntity(cardInfo)
            )
        )
    }


    // region 数据处理

    /**
     * 清除 toss 分期默认选择
     */
    fun clearTossDefaultSelected() {
        // Once this is cleared, the method-based postSubmit sends no instalment plan, and
        // setDefaultSelected can pick a new child on the next refresh.
        tossCache.defaultSelected = null
    }

    /**
     * Reads as false before any checkout data is stored.
     */
    val autoSubmit: Boolean
        get() = checkoutSourceData.value?.payment_info?.autoSubmit ?: false

    /**
     * 卡持卡人姓名最大长度
     */
    val cardholderNameMaxLength: Int
        get() = checkoutSourceData.value?.payment_info?.cardInfoExtend?.cardholderNameMaxLength ?: 30

    /**
     * 卡持卡人姓名最小长度
     */
    val cardholderNameMinLength: Int
        get() = checkoutSourceData.value?.payment_info?.cardInfoExtend?.cardholderNameMinLength ?: 2

    /**
     * 卡持卡人的规则
     */
    val cardholderNameRule: String
        get() = checkoutSourceData.value?.payment_info?.cardInfoExtend?.cardholderNameRule ?: ""

    val checkoutAssetVoucher: AssetVoucherInfoBean?
        get() = checkoutSourceData.value?.payment_info?.assetVoucherInfo

    /**
     * Without checkout data this returns a fresh empty list, so edits to it are lost. With data it
     * returns the stored list itself, so changes made by addNewCreditCardToPaymentMethod and
     * removeNewCardInfo reach checkoutSourceData without posting it.
     */
    val checkoutPaymentMethods: List<MethodsBean>
        get() = checkoutSourceData.value?.payment_info?.methods ?: arrayListOf()

    val checkoutPriceInfo: PriceInfoBean
        get() = checkoutSourceData.value?.payment_info?.price_info ?: PriceInfoBean()

    /**
     * A non-empty api wins. Otherwise the zero_bind_card page uses the payment config path with
     * channel=1, and any other page uses the default path. For example, api = null on the
     * zero-bind page gives "v1/cashier/payment/config?channel=1".
     */
    fun getCreditcardConfig(
        api: String? = ""
    ): CancelableWithResourceLiveData<ConfigResultBean> {
        var path: String? = "v1/cashier/config"
        if (!api.isNullOrEmpty()) {
            path = api
        } else if (pageUrl == "dravoro-native://payment/zero_bind_card") {
            path = "v1/cashier/payment/config?channel=1"
        }
        return mModel.creditcardConfig(path)
    }

    val defaultMethodKey: String
        get() = checkoutSourceData.value?.payment_info?.defaultMethodKey ?: ""

    /**
     * Returns the first tip whose type equals the argument, where a null type matches a tip with a
     * null type. Returns an empty GlobalTips when none match.
     */
    fun getGlobalTips(type: String?): GlobalTips {
        return checkoutSourceData.value?.payment_info?.globalTips?.find { it.type == type }
            ?: GlobalTips()
    }

    val invoiceInfo: InvoiceInfoModel
        get() = checkoutSourceData.value?.invoiceInfo ?: InvoiceInfoModel()

    /**
     * 生成支付参数
     */
    fun getPaymentDetails(
        cardToken: String?,
        cardInfos: CardInfos? = null,
        twiceVerifyToken: String? = null
    ): PaymentDetailsBean {
        // is_new is true exactly when cardInfos is given, and the card fields are derived as in
        // getCreditCardInfoEntity. abRemark and twiceVerifyToken are set for saved and new cards
        // alike.
        val paymentDetails = PaymentDetailsBean()
        paymentDetails.token = cardToken
        paymentDetails.is_new = cardInfos != null
        cardInfos?.let {
            paymentDetails.bin = cardNumberBefore6(cardInfos.cardNumber)
            paymentDetails.issuerBin = cardNumberBefore8(cardInfos)
            paymentDetails.last4 = cardNumberLast4(cardInfos.cardNumber)
            paymentDetails.save_card = cardInfos.isSave
            val kValue = DravoRoSignatureToolUtil.cardHash(cardInfos.cardNumber).toByteArray()
            paymentDetails.kvalue = Base58.encode(kValue)
            paymentDetails.telephone_number = cardInfos.mobileNumber
            paymentDetails.postalCode = cardInfos.postalCode
        }
        paymentDetails.abRemark = checkoutSourceData.value?.payment_info?.cardInfoExtend?.abRemark
        paymentDetails.twiceVerifyToken = twiceVerifyToken
        return paymentDetails
    }

    fun getRedirectData(type: String?): CancelableWithResourceLiveData<TwRedirectDataResultBean?>? {
        return mModel.getRedirectData(type, CashierDataCache.orderNo)
    }

    /**
     * Empty string when no submit result or no GUID is present.
     */
    val submitResultInvoiceGuid: String
        get() = submitResult?.invoice_guid ?: ""

    /**
     * 三方支付 h5 的媒体采集 host 白名单
     * @return List<String?>?
     */
    val submitResultMediaCaptureHostWhiteList: List<String?>?
        get() = submitResult?.action?.action_details?.mediaCaptureHostWhiteList


    /**
     * This getter and the next ones return empty beans, so callers never receive null.
     */
    val submitResultNativeBean: SubmitResultBean.NativeBean
        get() = submitResult?.action?.action_details?.nativeBean ?: SubmitResultBean.NativeBean()

    val submitResultPriceInfo: CheckoutResultBean.PriceBean
        get() = submitResult?.price_info?.pay_price
            ?: CheckoutResultBean.PriceBean()

    val submitResultRedirectBean: SubmitResultBean.RedirectBean
        get() = submitResult?.action?.action_details?.redirect ?: SubmitResultBean.RedirectBean()

    val supportedCard: SupportedCardsBean?
        get() = checkoutSourceData.value?.payment_info?.supported_cards

    val supportedCardTypes: List<CheckoutResultBean.TypesBean>
        get() = supportedCard?.types ?: arrayListOf()

    /**
     * A null key is a valid HashMap lookup and reads as false unless true was stored under null.
     */
    fun getSaveTokenMap(key: String?): Boolean {
        return saveTokenMap[key]
            ?: false
    }

    fun initPaySDK(context: Context) {
        mChannelFactory.initPaySdk(context)
    }

    /**
     * True only when the terms type is "singapore" and termsAccepted is null or empty. It becomes
     * false once termsAccepted holds any text.
     */
    fun isShowSingaporeTerms(): Boolean {
        return checkoutSourceData.value?.payment_info?.terms?.type == "singapore" && termsAccepted.isNullOrEmpty()
    }

    /**
     * Passes type through unchanged and identifies the voucher by code for the cached order.
     */
    fun lockDravoroVoucher(
        type: String?,
        code: String?
    ): CancelableWithResourceLiveData<QueryResultBean?>? {
        return mModel.lockAssetVoucher(
            type, TwVoucherEntity(
                orderNo = CashierDataCache.orderNo,
                code = code
            )
        )
    }

    // endregion

    fun needCardholderName(): Boolean {
        // False before any checkout data is stored.
        return checkoutSourceData.value?.payment_info?.cardInfoExtend?.needCardholderName ?: false
    }

    fun postCheckout(
        _autoSelectCoupon: Boolean? = false,
        ihtSessionId: String? = null,
        galileoSessionId: String? = null,
        globalId: String? = null
    ): CancelableWithResourceLiveData<CheckoutResultBean?>? {
        // creditCardInfo is built from newCardInfo only while methodKey is a new-card key; for a
        // saved method it is null. The session ids are passed through unchanged.
        return mModel.checkout(
            pageUrl, CheckoutEntity(
                orderNo = CashierDataCache.orderNo,
                paymentAssetNo = CashierDataCache.paymentAssetNo,
                methodKey = methodKey.value,
                couponCode = assetCouponCode,
                autoSelectCoupon = _autoSelectCoupon,
                supportedMethodList = supportedMethodList,
                creditCardInfo = if (isNewCreditCard(methodKey.value)) getCreditCardInfoEntity(newCardInfo.value) else null,
                ihtSessionId = ihtSessionId,
                galileoSessionId = galileoSessionId,
                globalId = globalId
            )
        )
    }

    /**
     * Sends only merchantId.
     */
    fun postCheckoutZero(): CancelableWithResourceLiveData<CheckoutResultBean?>? {
        return mModel.checkout(
            pageUrl, CheckoutEntity(
                merchantId = CashierDataCache.merchantId
            )
        )
    }

    /**
     * Identifies the card only by its token.
     */
    fun postDeleteCreditcard(token: String?): CancelableWithResourceLiveData<DeleteResultBean?>? {
        return mModel.deleteCreditcard(
            DeleteCreditCardEntity(
                token
            )
        )
    }

    /**
     * Requires submitResult from a previous submit for the gateway and invoice GUIDs. A null
     * paymentDetails is replaced with an empty bean.
     */
    fun postExecute(paymentDetails: PaymentDetailsBean?): CancelableWithResourceLiveData<ExecuteResultBean?>? {
        val executeEntity = ExecuteEntity()
        executeEntity.orderNo = CashierDataCache.orderNo
        executeEntity.payment_gateway = submitResult?.payment_gateway
        executeEntity.invoice_guid = submitResult?.invoice_guid
        executeEntity.invoice_submission_guid = submitResult?.invoice_submission_guid
        executeEntity.payment_details = paymentDetails ?: PaymentDetailsBean()
        return mModel.execute(pageUrl, executeEntity)
    }

    /**
     * Zero-bind execute sends transactionNo from the submit result instead of the order number and
     * invoice GUIDs.
     */
    fun postExecuteZero(paymentDetails: PaymentDetailsBean?): CancelableWithResourceLiveData<ExecuteResultBean?>? {
        val executeEntity = ExecuteEntity()
        executeEntity.payment_gateway = submitResult?.payment_gateway
        executeEntity.transactionNo = submitResult?.transactionNo
        executeEntity.payment_details = paymentDetails ?: PaymentDetailsBean()
        return mModel.execute(pageUrl, executeEntity)
    }

    fun postSubmit(
        paymentMethod: MethodsBean?,
        phoneNumber: String?
    ): CancelableWithResourceLiveData<SubmitResultBean?>? {
        val isNewCard: Boolean = isNewCreditCard(paymentMethod?.method_key)
        // Set only when the method key is one of tossCache.subOptions and the cached plan is an
        // instalment plan. For a full-payment plan or a non-toss method it is null.
        var tossInstalmentNo = getTossChild(paymentMethod?.method_key)?.let {
            // 分期计划
            tossCache.defaultSelected
                ?.takeIf { selected -> selected.payPlan.isTossInstallments() }
                ?.installmentPlan   // 当前计划
        }
        // 分期支持
        val unionpayInstalmentNo = tossCache.supportFullPayment == false
                && getTossChild(paymentMethod?.method_key) != null
        val selectDrop = if (unionpayInstalmentNo) paymentMethod?.method_key else null
        // 使用新卡
        val creditsInfoEntity = if (isNewCard) getCreditCardInfoEntity(newCardInfo.value) else null
        // 优惠券
        val assetVoucherCode: String? = checkoutAssetVoucher.getAssetVoucherCode()
        val assetVoucherCodeList = checkoutAssetVoucher.getAssetVoucherCodeList()
        // A new card sends the value from LianlianPay.encryptNewCard; a saved method sends its own
        // token.
        val selectToken = if (isNewCard) {
            LianlianPay.encryptNewCard(checkoutSourceData.value, newCardInfo.value)
        } else paymentMethod?.token
        // A new card takes priority over the IPP case. Otherwise the method's own key is used.
        val selectMethodKey = when {
            isNewCard -> MethodKey.NEW_CREDITCARD.type
            unionpayInstalmentNo -> MethodKey.UNIONPAY_IPP.type
            else -> paymentMethod?.method_key
        }
        // The saved choice from saveTokenMap applies only to methods without a token. Methods with
        // a token always send false.
        val saveToken = if (paymentMethod?.token.isNullOrEmpty()) {
            getSaveTokenMap(paymentMethod?.method_key)
        } else false

        return mModel.submit(
            pageUrl, SubmitEntity(
                token = selectToken,
                orderNo = CashierDataCache.orderNo,
                paymentAssetNo = CashierDataCache.paymentAssetNo,
                methodKey = selectMethodKey,
                saveToken = saveToken,
                couponCode = assetCouponCode,
                phoneNumber = phoneNumber,
                termsAccepted = termsAccepted,
                assetVoucherCode = assetVoucherCode,
                assetVoucherCodeList = assetVoucherCodeList?.filterNotNull(),
                installPaymentPlan = tossInstalmentNo, // 分期
                instalBankAbbr = selectDrop,
                supportedMethodList = supportedMethodList,
                creditCardInfo = creditsInfoEntity,
                customizedData = mChannelFactory.getSubmitCustomizedData()
            )
        )
    }

    /**
     * Always sends saveToken = true with the plain credit-card key, and takes the card from
     * newCardInfo.
     */
    fun postSubmitZero(): CancelableWithResourceLiveData<SubmitResultBean?>? {
        return mModel.submit(
            pageUrl, SubmitEntity(
                saveToken = true,
                merchantId = CashierDataCache.merchantId,
                methodKey = MethodKey.CREDITCARD.type,
                creditCardInfo = getCreditCardInfoEntity(newCardInfo.value),
                customizedData = mChannelFactory.getSubmitCustomizedData()
            )
        )
    }

    fun queryOrder(invoiceGuid: String?): CancelableWithResourceLiveData<QueryResultBean?>? {
        return mModel.queryOrder(invoiceGuid)
    }

    /**
     * 删除新增卡的 item
     * */
    fun removeNewCardInfo() {
        // Removes every new-card item from the first credit-card method of the stored checkout
        // list, then clears newCardInfo. The next setCheckoutSourceData therefore does not
        // re-insert the card.
        var creditsMethod = checkoutPaymentMethods.firstOrNull {
            it.method_key.isCreditCard()
        }
        creditsMethod?.sub_options?.removeAll { isNewCreditCard(it.method_key) }
        newCardInfo.value = null
    }

    /**
     * ActivityResult 统一处理，携带 requestCode、resultCode
     */
    fun setActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // These are assigned before the LiveData so observers see matching codes.
        this.requestCode = requestCode
        this.resultCode = resultCode
        activityResult.value = data
    }

    /**
     * Order matters. The discount cache is updated before the pending card is inserted, so the
     * card item shows the new tips. The card and the toss root are placed into the incoming
     * methods before the data is published. The CVV is cleared on every refresh, and the coupon
     * code is recomputed, becoming null if there is none.
     */
    fun setCheckoutSourceData(resultBean: ResultBean) {
        newCardInfo.value?.let {
            newCardDiscountCache.value = resultBean.payment_info?.newCardMethodTips
            addNewCreditCardToPaymentMethod(it, resultBean.payment_info?.methods)
        }
        setTossModel(resultBean.payment_info)
        checkoutSourceData.value = resultBean
        cardCvv.value = ""
        assetCouponCode = checkoutAssetVoucher.getAssetListPaymentCoupon()?.code
    }

    /**
     * Unlike the method-based overload, the caller supplies the token, plan, save flag and bank
     * abbreviation, and the method key comes from methodKey.
     */
    fun postSubmit(
        phoneNumber: String?,
        tossPlan: Int?,
        token: String?,
        saveToken: Boolean?,
        instalBankAbbr: String? = null
    ): CancelableWithResourceLiveData<SubmitResultBean?>? {
        val isNewCard: Boolean = isNewCreditCard(methodKey.value)
        val assetVoucherCode: String? = checkoutAssetVoucher.getAssetVoucherCode()
        val assetVoucherCodeList = checkoutAssetVoucher.getAssetVoucherCodeList()
        val selectMethodKey = when {
            isNewCard -> MethodKey.NEW_CREDITCARD.type
            else -> methodKey.value
        }
        val creditsInfoEntity = if (isNewCard) getCreditCardInfoEntity(newCardInfo.value) else null

        return mModel.submit(
            pageUrl, SubmitEntity(
                token = token,
                orderNo = CashierDataCache.orderNo,
                paymentAssetNo = CashierDataCache.paymentAssetNo,
                methodKey = selectMethodKey,
                saveToken = saveToken,
                couponCode = assetCouponCode,
                phoneNumber = phoneNumber,
                termsAccepted = termsAccepted,
                assetVoucherCode = assetVoucherCode,
                assetVoucherCodeList = assetVoucherCodeList?.filterNotNull(),
                installPaymentPlan = tossPlan, // 分期
                instalBankAbbr = instalBankAbbr,
                supportedMethodList = supportedMethodList,
                creditCardInfo = creditsInfoEntity,
                customizedData = mChannelFactory.getSubmitCustomizedData()
            )
        )
    }

    /**
     * Uses the fixed TW_GUOLV type, with the voucher number and PIN for the cached order.
     */
    fun twGuolvRedeem(voucherCode: String?, pass: String?): CancelableWithResourceLiveData<QueryResultBean?>? {
        return mModel.redeemAssetVoucher(
            AssetVoucher.TW_GUOLV.type, TwVoucherEntity(
                voucherNo = voucherCode,
                pincode = pass,
                orderNo = CashierDataCache.orderNo
            )
        )
    }

    /**
     * Forwards type and entity unchanged.
     */
    fun twRedeem(
        type: String?,
        entity: TwVoucherEntity?
    ): CancelableWithResourceLiveData<QueryResultBean?>? {
        return mModel.redeemAssetVoucher(type, entity)
    }

    /**
     * The code is taken from the first selected common voucher whose methodName equals type; a
     * null type matches a null methodName. The unlock type falls back to getSelectedZX, and
     * lockAmount comes from the checkout price.
     */
    fun unlockAssetVoucher(type: String? = null): CancelableWithResourceLiveData<QueryResultBean?>? {
        var code: String? = null
        checkoutAssetVoucher?.list?.commonVoucher?.let { list ->
            code = list.firstOrNull { it.selected && it.methodName == type }?.code
        }
        val voucherType = type ?: checkoutAssetVoucher.getSelectedZX()
        return mModel.unlockAssetVoucher(
            voucherType, TwVoucherEntity(
                code = code,
                orderNo = CashierDataCache.orderNo,
                lockAmount = checkoutPriceInfo.price?.amount,
            )
        )
    }

    /**
     * Returns early when payment info or methods are missing, and does nothing when no toss or IPP
     * root exists. Non-release builds show a toast if more than one root is found.
     */
    private fun setTossModel(paymentInfo: PaymentInfoBean?) {
        paymentInfo ?: return
        val tossMethods = paymentInfo.methods ?: return
        // 存在多个分期根时仅取第一个
        if (tossMethods.any { it.method_key.isTossRoot() || it.method_key.isUnionPayIpp() }) {
            val tossBeans = tossMethods.filter { it.method_key.isTossRoot() || it.method_key.isUnionPayIpp() }
            if (!BuildConfig.IS_RELEASE && tossBeans.size > 1) {
                val msg = StringBuilder("检测到多个分期根")
                msg.append("，仅第一个生效: ")
                msg.append(tossBeans.map { it.method_key })
                ToastUtil.showToast(appContext, msg.toString())
            }

            val tossBean = tossMethods.firstOrNull { it.method_key.isTossRoot() || it.method_key.isUnionPayIpp() }
            // 是否为Union Pay IPP, 将银行分期列表转换为该分期根的子项
            if (tossBean?.method_key.isUnionPayIpp()) {
                if (tossBean != null) {
                    // Each non-null bank becomes a selectable child keyed by its abbr. Null
                    // entries are dropped, and a null bank list gives an empty list.
                    tossBean.sub_options = ArrayList(tossBean.ippBankInstalments
                        ?.mapNotNull { bank ->
                            bank?.let {
                                MethodsBean(
                                    name = it.name,
                                    action = "select",
                                    method_key = it.abbr,
                                    icons = it.icons,
                                    instalments = it.instalments,
                                    defaultInstalmentNum = it.defaultInstalmentNum
                                )
                            }
                        }
                            ?: emptyList())
                }
                // Set to false only here. postSubmit uses this flag to recognise IPP bank
                // children.
                tossCache.supportFullPayment = false
            }

            // toMutableList copies the list, so emptying the root's sub_options on the next line
            // leaves the cache intact.
            tossCache.subOptions = tossBean?.sub_options?.toMutableList()
            // 提前移除
            tossBean?.sub_options?.removeAll { true }
            // 当前选择计划相关状态更新
            setDefaultSelected(paymentInfo.defaultMethodKey)
            // 当前 `defaultKey` 不为 `union pay IPP` && 不为任何分期，则表示不选择 分期，清除分期相关缓存
            if (!paymentInfo.defaultMethodKey.isUnionPayIpp() && null == getTossChild(paymentInfo.defaultMethodKey)) {
                // A default key that is neither IPP nor a toss child means no instalment is
                // chosen, so the cached plan is dropped.
                clearTossDefaultSelected()
            }
            // `union pay IPP`, 将 cache 中已选的 `methodKey` 作为 `defaultMethodKey`
            if (paymentInfo.defaultMethodKey.isUnionPayIpp()) {
                // Replaces the IPP root key with the cached bank child, so the defaultMethodKey
                // getter reports that child. If nothing is cached, the root key is kept.
                paymentInfo.defaultMethodKey = tossCache
                    .defaultSelected
                    ?.methodKey ?: paymentInfo.defaultMethodKey
            }

            // 默认选项
            val selected = tossCache.defaultSelected?.let { defaultSelected ->
                tossCache.subOptions?.firstOrNull { it.method_key == defaultSelected.methodKey }
            }
            // When the cached selection matches a child, the root shows that child as a drop_down
            // with its stroke text. Otherwise a NEW_TOSS placeholder is used. Either way, the
            // root's sub_options end with just this one item.
            val root = if (null != selected) {
                setNotPayInInstallments(selected)
                val install = selected
                    .modelList
                    ?.firstOrNull { it.type == "text_right_stroke" }

                MethodsBean(
                    name = selected.name,
                    action = "drop_down",
                    method_key = selected.method_key,
                    icons = selected.icons,
                    icon = if (selected.icon.isNullOrEmpty()) {
                        // Uses selected.icon if it is non-empty, then the icons mapped to
                        // IconModels, and otherwise null.
                        if (selected.icons.isNullOrEmpty()) null else {
                            selected.icons?.map { IconModel(url = it) }
                        }
                    } else selected.icon,
                    modelList = arrayListOf(
                        MethodModelItemBean(type = "text_below"),
                        MethodModelItemBean(
                            type = "text_right_stroke",
                            content = install?.content,
                            items = install?.items
                        )
                    )
                )
            } else {
                MethodsBean(
                    action = "drop_down",
                    method_key = MethodKey.NEW_TOSS.type
                )
            }
            // 将默认项添加到最前面
            tossBean?.sub_options?.add(0, root)
        }
    }

    /**
     * 所选项不支持分期且当前计划为分期时，将计划重置为全额支付
     */
    private fun setNotPayInInstallments(methodsBean: MethodsBean) {
        // A child supports instalments if its modelList has an install_payment item or its
        // instalments list is non-empty. If it does not while the cached plan is an instalment,
        // the plan is forced to "full" and observers are notified.
        val paymentInfo = methodsBean.modelList?.any { "install_payment" == it.type } == true
                || (methodsBean.instalments?.isNotEmpty() == true)
        if (!paymentInfo && tossCache.defaultSelected
                ?.payPlan
                .isTossInstallments()
        ) {
            tossCache.defaultSelected?.payPlan = "full"
            tossNotPayInInstallments.value = "full"
        }
    }

    /**
     * toss 分期子项
     */
    private fun getTossChild(methodKey: String?) = tossCache.subOptions?.firstOrNull { it?.method_key == methodKey }

    /**
     * 默认 cache TossCacheInfo.DefaultSelected 初始化
     */
    private fun setDefaultSelected(tossInstalmentTargetMethodKey: String?) {
        // Only fills an empty selection, using the matching child and a "full" plan. An existing
        // selection is kept across refreshes even when the default key changes, and a key that is
        // not a child changes nothing.
        val cache = tossCache
        val child = getTossChild(tossInstalmentTargetMethodKey)
        // 未进行分期计划选择
        if (cache.defaultSelected == null && child != null) {
            // 第一次进入，默认选择 分期子项，分期计划默认为 全额
            cache.defaultSelected = TossCacheInfo.DefaultSelected(
                methodKey = child.method_key,
                payPlan = "full"
            )
        }
    }

}
