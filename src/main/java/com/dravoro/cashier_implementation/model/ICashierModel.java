/*
 * Contract for the cashier's remote calls, implemented by CashierModelImpl: each method returns a
 * CancelableWithResourceLiveData typed to that call's response bean, so callers can observe the
 * result and cancel the request. Most calls take an invoice guid and a request entity.
 * checkPayment and deleteCreditcard take only an entity, and getRedirectData takes a gateway name
 * and a status.
 */
package com.dravoro.cashier_implementation.model;

import com.dravoro.cashier_implementation.model.bean.CheckPaymentResultBean;
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean;
import com.dravoro.cashier_implementation.model.bean.ConfigResultBean;
import com.dravoro.cashier_implementation.model.bean.DeleteResultBean;
import com.dravoro.cashier_implementation.model.bean.ExecuteResultBean;
import com.dravoro.cashier_implementation.model.bean.QueryResultBean;
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean;
import com.dravoro.cashier_implementation.model.bean.TwRedirectDataResultBean;
import com.dravoro.cashier_implementation.model.entity.CheckPaymentEntity;
import com.dravoro.cashier_implementation.model.entity.CheckoutEntity;
import com.dravoro.cashier_implementation.model.entity.DeleteCreditCardEntity;
import com.dravoro.cashier_implementation.model.entity.ExecuteEntity;
import com.dravoro.cashier_implementation.model.entity.SubmitEntity;
import com.dravoro.cashier_implementation.model.entity.TwVoucherEntity;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;

public interface ICashierModel {

    CancelableWithResourceLiveData<CheckPaymentResultBean> checkPayment(CheckPaymentEntity entity);

    CancelableWithResourceLiveData<CheckoutResultBean> checkout(String guid, CheckoutEntity entity);

    /**
     * Config is looked up by guid alone and returns ConfigResultBean.
     */
    CancelableWithResourceLiveData<ConfigResultBean> creditcardConfig(String guid);

    CancelableWithResourceLiveData<DeleteResultBean> deleteCreditcard(DeleteCreditCardEntity entity);

    CancelableWithResourceLiveData<ExecuteResultBean> execute(String guid, ExecuteEntity entity);

    CancelableWithResourceLiveData<TwRedirectDataResultBean> getRedirectData(String paymentGateway, String status);

    /**
     * The three voucher calls and queryOrder all return QueryResultBean, so callers read the same
     * invoice status and guid from each of them.
     */
    CancelableWithResourceLiveData<QueryResultBean> lockAssetVoucher(String guid, TwVoucherEntity entity);

    CancelableWithResourceLiveData<QueryResultBean> queryOrder(String guid);

    CancelableWithResourceLiveData<QueryResultBean> redeemAssetVoucher(String guid, TwVoucherEntity entity);

    CancelableWithResourceLiveData<SubmitResultBean> submit(String guid, SubmitEntity entity);

    CancelableWithResourceLiveData<QueryResultBean> unlockAssetVoucher(String guid, TwVoucherEntity entity);
}
