/*
 * Declares, judging from its signatures, what a payment screen's view must offer its presenter.
 * Setters render settlement, cart, account and card data, and getters return the contact and
 * per-ticket inputs used to build an order entity. Many methods show dialogs for failures, coupon
 * conflicts, unfinished or unreachable orders and disabled payment options. Others start web-based
 * card verification steps and pass calls and error responses to a JavaScript layer. The interface
 * fixes no call order; any sequence lives in its implementations and callers.
 */
package com.ralvonex.models.pay.view;

import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.baselibrary.net.netbeans.CreditCartBean;
import com.ralvonex.adapter.CreditCardAdapter;
import com.ralvonex.base.IBaseView;
import com.ralvonex.bean.AccountInfosBean;
import com.ralvonex.entity.JsResponseErrorEntity;
import com.ralvonex.entity.JsResponsePayEntity;
import com.ralvonex.net.paybean.GenerateOrderBean;
import com.ralvonex.net.paybean.PaySettlementInfo;
import com.ralvonex.net.paybean.PayShoppingcartItems;
import com.ralvonex.net.postinfoentity.GenerateOrderEntity;

import java.util.List;

public interface IPayView extends IBaseView {

    public void initSettlementInfo(PaySettlementInfo paySettlementInfo,int used_credit_type);
    public void initShopcCartInfos(List<PayShoppingcartItems> payShoppingcartItemsList);
    public void initAccountInfos(AccountInfosBean accountInfosBean);
    /**
     * Returns the contact block typed as GenerateOrderEntity.mTravellerInfo; together with the
     * next method it supplies the user-entered parts of an order.
     */
    public GenerateOrderEntity.mTravellerInfo getContactInfosForPay();
    public List<GenerateOrderEntity.mShoppingcartTicketInfos> getOtherInfosForPay();
    public void canclePay();
    public void initPayType(List<CreditCartBean.cReditcards> cards,boolean autoSelect);
    public void showCreditCardSelectDialog(final List<CreditCartBean.cReditcards> cardInfoLists, CreditCardAdapter.CreditCardOperateListener creditCardOperateListener, final int position, final int used_credit_type, String notEnoughMsgTips, int cur_currency_type);
    public void payFailed();
    public void delayBackable();
    /**
     * Overload of payFailed taking a flag named isFlutter; implementations decide how that flag
     * changes the failure handling.
     */
    public void payFailed(boolean isFlutter);
    public void showWechatNoinstallDialog();
    public void showCheckOrderNetErrorDialog(String orderno);
    public void showCouponNotCompatibleDislog(CreditCartBean.cReditcards creditcards, PaySettlementInfo paySettlementInfo);
    /**
     * The longer overload also carries the order number, the coupon code that cannot be used, a
     * token and a trade number.
     */
    public void showCouponNotCompatibleDislog(CreditCartBean.cReditcards creditcards, PaySettlementInfo paySettlementInfo,String orderno,String not_available_coupon_code,String token,String tradeno);
    public void loadCyberSourcePayUrl();
    public void loadAdyen3dsPayUrl();
    public void loadStripe3DS(String originalPaymentBrand);
    public String getCurPayGateway();
    public void seletPayType(int position);
    public void showPayNotCompletedForCheckOrderDialog(GenerateOrderBean bean);
    public String getMobile();
    public void setPhoneError();
    public void showAndroidPayDisableDialog();
    public void showCouponNotCompatiableDialog(PaySettlementInfo paySettlementInfo,int used_credit_type);
    public void verifyPhone();
    public void showSettlementChangeDialog(DravoroMaterialDialog.OperationButtonListener singleButtonCallback);
    public void hideCreditCardOperateLl();
    public void callJsMethod(String methodName,String parma1,String param2);
    public void respToJs(String methodName, JsResponseErrorEntity jsResponseEntity);
    public void showCyberSourcePayingDialog();
    public void showAnyenCyberSourcePayError(JsResponsePayEntity.ErrorInfo errorInfo);
}
