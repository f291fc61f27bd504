/*
 * Implements the cashier model by turning each call into a request on one CashierApis service
 * created with the object. Two constructor functions are read on every call rather than once. One
 * picks between the cashier and order-payment paths for submit and execute, and the other supplies
 * optional headers for those same two calls. The other operations pass their arguments straight to
 * the service, with checkout and config sent to fixed paths.
 */
package com.dravoro.cashier_implementation.model.impl

import com.dravoro.cashier_implementation.api.CashierApis
import com.dravoro.cashier_implementation.model.ICashierModel
import com.dravoro.cashier_implementation.model.bean.CheckPaymentResultBean
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean
import com.dravoro.cashier_implementation.model.bean.ConfigResultBean
import com.dravoro.cashier_implementation.model.bean.DeleteResultBean
import com.dravoro.cashier_implementation.model.bean.ExecuteResultBean
import com.dravoro.cashier_implementation.model.bean.QueryResultBean
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean
import com.dravoro.cashier_implementation.model.bean.TwRedirectDataResultBean
import com.dravoro.cashier_implementation.model.entity.CheckPaymentEntity
import com.dravoro.cashier_implementation.model.entity.CheckoutEntity
import com.dravoro.cashier_implementation.model.entity.DeleteCreditCardEntity
import com.dravoro.cashier_implementation.model.entity.ExecuteEntity
import com.dravoro.cashier_implementation.model.entity.SubmitEntity
import com.dravoro.cashier_implementation.model.entity.TwVoucherEntity
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.livedata.CancelableWithResourceLiveData

/**
 * Both parameters are functions, so their answers can change between requests; the defaults send
 * no extra headers and use the order-payment paths.
 */
class PaymentSubmitModelImpl(
    private val extraHeaders: () -> Map<String, String> = { emptyMap() },
    private val useCashierApi: () -> Boolean = { false }
) : ICashierModel {
    // Built once per instance, and every request of this model goes through it.
    val api: CashierApis = HttpServiceCreator.create(CashierApis::class.java)

    // A getter rather than a stored value, so it follows useCashierApi at each request: true gives
    // v1/cashier/execute and false gives v1/order/payment/cashier/execute.
    private val executeUrl: String
        get() = if (useCashierApi()) "v1/cashier/execute" else "v1/order/payment/cashier/execute"

    private val submitUrl: String
        get() = if (useCashierApi()) "v1/cashier/submit" else "v1/order/payment/cashier/submit"

    // Extra headers are only sent when the provider returns a non-empty map
    override fun submit(pageUrl: String, entity: SubmitEntity): CancelableWithResourceLiveData<SubmitResultBean> {
        // The provider is called once, so the map tested for emptiness is the same one that gets
        // sent.
        val map = extraHeaders()
        return if (map.isEmpty()) api.submit(submitUrl, entity) else api.submit(submitUrl, entity, map)
    }

    // Uses the same header rule as submit, against the execute path chosen by executeUrl.
    override fun execute(pageUrl: String, entity: ExecuteEntity): CancelableWithResourceLiveData<ExecuteResultBean> {
        val map = extraHeaders()
        return if (map.isEmpty()) api.execute(executeUrl, entity) else api.execute(executeUrl, entity, map)
    }

    override fun queryOrder(invoiceGuid: String): CancelableWithResourceLiveData<QueryResultBean> = api.queryOrder(invoiceGuid)

    // The path is fixed and does not follow useCashierApi, and pageUrl is not used.
    override fun checkout(pageUrl: String, entity: CheckoutEntity): CancelableWithResourceLiveData<CheckoutResultBean> = api.checkout("v2/cashier/checkout", entity)

    override fun deleteCreditcard(token: DeleteCreditCardEntity): CancelableWithResourceLiveData<DeleteResultBean> = api.deleteCreditcard(token)

    override fun getRedirectData(type: String, orderNo: String): CancelableWithResourceLiveData<TwRedirectDataResultBean> = api.getRedirectData(type, orderNo)

    override fun lockAssetVoucher(type: String, entity: TwVoucherEntity): CancelableWithResourceLiveData<QueryResultBean> = api.lockAssetVoucher(type, entity)

    // The entity may be null and is passed on as it is.
    override fun checkPayment(entity: CheckPaymentEntity?): CancelableWithResourceLiveData<CheckPaymentResultBean> = api.checkPayment(entity)

    override fun unlockAssetVoucher(type: String, entity: TwVoucherEntity): CancelableWithResourceLiveData<QueryResultBean> = api.unlockAssetVoucher(type, entity)

    override fun redeemAssetVoucher(type: String, entity: TwVoucherEntity): CancelableWithResourceLiveData<QueryResultBean> = api.redeemAssetVoucher(type, entity)

    // Always requests v1/cashier/config, and pageUrl plays no part in the path.
    override fun creditcardConfig(pageUrl: String): CancelableWithResourceLiveData<ConfigResultBean> = api.creditcardConfig("v1/cashier/config")
}
