/*
 * Implements the cashier model for a separate flow by sending every call to one CashierApis
 * service built with the object. Submit, execute and checkout go to fixed v1/cashier/payment
 * paths, with no header provider and no path switch, so each request depends only on its
 * arguments. Config is the one call that uses pageUrl, passing it through as the request path. The
 * voucher, query, delete and redirect calls forward their arguments unchanged.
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

class ZeroBindModelImpl : ICashierModel {
    /**
     * Created once per instance and shared by all the calls below.
     */
    val api: CashierApis = HttpServiceCreator.create(CashierApis::class.java)

    /**
     * pageUrl is ignored, the path is fixed, and no extra headers are added.
     */
    override fun submit(pageUrl: String, entity: SubmitEntity): CancelableWithResourceLiveData<SubmitResultBean> = api.submit("v1/cashier/payment/submit", entity)

    override fun execute(pageUrl: String, entity: ExecuteEntity): CancelableWithResourceLiveData<ExecuteResultBean> = api.execute("v1/cashier/payment/execute", entity)

    override fun queryOrder(invoiceGuid: String): CancelableWithResourceLiveData<QueryResultBean> = api.queryOrder(invoiceGuid)

    /**
     * Checkout here targets the getpaymethod path, not the v2/cashier/checkout path used by
     * PaymentSubmitModelImpl.
     */
    override fun checkout(pageUrl: String, entity: CheckoutEntity): CancelableWithResourceLiveData<CheckoutResultBean> = api.checkout("v1/cashier/payment/getpaymethod", entity)

    override fun deleteCreditcard(token: DeleteCreditCardEntity): CancelableWithResourceLiveData<DeleteResultBean> = api.deleteCreditcard(token)

    override fun getRedirectData(type: String, orderNo: String): CancelableWithResourceLiveData<TwRedirectDataResultBean> = api.getRedirectData(type, orderNo)

    override fun lockAssetVoucher(type: String, entity: TwVoucherEntity): CancelableWithResourceLiveData<QueryResultBean> = api.lockAssetVoucher(type, entity)

    /**
     * A null entity is forwarded as it is.
     */
    override fun checkPayment(entity: CheckPaymentEntity?): CancelableWithResourceLiveData<CheckPaymentResultBean> = api.checkPayment(entity)

    override fun unlockAssetVoucher(type: String, entity: TwVoucherEntity): CancelableWithResourceLiveData<QueryResultBean> = api.unlockAssetVoucher(type, entity)

    override fun redeemAssetVoucher(type: String, entity: TwVoucherEntity): CancelableWithResourceLiveData<QueryResultBean> = api.redeemAssetVoucher(type, entity)

    /**
     * Unlike the other methods that take a pageUrl, this one makes the caller's pageUrl the
     * request path, so the caller must pass a path the service accepts.
     */
    override fun creditcardConfig(pageUrl: String): CancelableWithResourceLiveData<ConfigResultBean> = api.creditcardConfig(pageUrl)
}
