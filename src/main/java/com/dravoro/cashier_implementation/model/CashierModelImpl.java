/*
 * Network implementation of ICashierModel: each method gets a CashierApis implementation from
 * HttpServiceCreator on that call and returns the API's CancelableWithResourceLiveData unchanged,
 * so the caller observes or cancels the request. No state is kept between calls. Most methods pass
 * their arguments straight through. checkout, execute and submit instead send a fixed relative
 * path string as the first argument, together with the entity.
 */
package com.dravoro.cashier_implementation.model;

import com.dravoro.cashier_implementation.api.CashierApis;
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
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;

public class CashierModelImpl implements ICashierModel {


    @Override
    public CancelableWithResourceLiveData<CheckPaymentResultBean> checkPayment(CheckPaymentEntity entity) {
        // checkPayment and deleteCreditcard send only their entity and take no guid.
        return HttpServiceCreator.create(CashierApis.class).checkPayment(entity);
    }

    @Override
    public CancelableWithResourceLiveData<CheckoutResultBean> checkout(String guid, CheckoutEntity entity) {
        // Checkout sends the v2 path, while execute and submit send v1 paths.
        return HttpServiceCreator.create(CashierApis.class).checkout("v2/cashier/checkout", entity);
    }

    @Override
    public CancelableWithResourceLiveData<ConfigResultBean> creditcardConfig(String guid) {
        // Only the guid is sent, and the reply is read as ConfigResultBean.
        return HttpServiceCreator.create(CashierApis.class).creditcardConfig(guid);
    }

    @Override
    public CancelableWithResourceLiveData<DeleteResultBean> deleteCreditcard(DeleteCreditCardEntity entity) {
        return HttpServiceCreator.create(CashierApis.class).deleteCreditcard(entity);
    }

    @Override
    public CancelableWithResourceLiveData<ExecuteResultBean> execute(String guid, ExecuteEntity entity) {
        return HttpServiceCreator.create(CashierApis.class).execute("v1/cashier/execute", entity);
    }

    @Override
    public CancelableWithResourceLiveData<TwRedirectDataResultBean> getRedirectData(String paymentGateway, String status) {
        // The gateway name and status go through as given, with no guid involved.
        return HttpServiceCreator.create(CashierApis.class).getRedirectData(paymentGateway, status);
    }

    @Override
    public CancelableWithResourceLiveData<QueryResultBean> lockAssetVoucher(String guid, TwVoucherEntity entity) {
        // Lock, redeem and unlock all send the guid with a TwVoucherEntity and share
        // QueryResultBean as the response type.
        return HttpServiceCreator.create(CashierApis.class).lockAssetVoucher(guid, entity);
    }

    @Override
    public CancelableWithResourceLiveData<QueryResultBean> queryOrder(String guid) {
        return HttpServiceCreator.create(CashierApis.class).queryOrder(guid);
    }

    @Override
    public CancelableWithResourceLiveData<QueryResultBean> redeemAssetVoucher(String guid, TwVoucherEntity entity) {
        return HttpServiceCreator.create(CashierApis.class).redeemAssetVoucher(guid, entity);
    }

    @Override
    public CancelableWithResourceLiveData<SubmitResultBean> submit(String guid, SubmitEntity entity) {
        // The fixed v1 submit path is sent, and the reply is read as SubmitResultBean.
        return HttpServiceCreator.create(CashierApis.class).submit("v1/cashier/submit", entity);
    }

    @Override
    public CancelableWithResourceLiveData<QueryResultBean> unlockAssetVoucher(String guid, TwVoucherEntity entity) {
        return HttpServiceCreator.create(CashierApis.class).unlockAssetVoucher(guid, entity);
    }
}
