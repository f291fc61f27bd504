/*
 * Declares what a payment screen must do for the code that drives it. It is told to bind data as
 * it arrives: currencies, settlement info, account details, shopping cart items, insurance, saved
 * cards and pay types. It is asked to show countdowns and many dialogs, and to open external
 * payment flows by URL or redirect object. Through its getters it hands back user input, such as
 * mailing info, gateway, contact and traveller details, seat option and mobile number, for
 * building an order. A pair of methods also bridges calls to and from JavaScript.
 */
package com.ralvonex.modules.pay.view;

import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_library.net.netbeans.CreditCartBean;
import com.dravoro.base_library.net.netbeans.OnlineBankingMethod;
import com.ralvonex.adapter.CreditCardAdapter;
import com.ralvonex.base.IBaseView;
import com.dravoro.base.business.widget.account_info_view.AccountInfosBean;
import com.ralvonex.entity.JsResponseErrorEntity;
import com.ralvonex.entity.JsResponsePayEntity;
import com.ralvonex.modules.pay.model.MailingInfo;
import com.ralvonex.modules.pay.model.RailTravelerInfo;
import com.ralvonex.net.netbeans.OnlineBankingPayBean;
import com.ralvonex.net.paybean.PayBean;
import com.ralvonex.net.paybean.PaySettlementInfo;
import com.ralvonex.net.paybean.PayShoppingcartItems;
import com.ralvonex.net.paybean.RailChinaBookingCarBean;
import com.ralvonex.net.paybean.RailChinaBookingCartStatusBean;
import com.ralvonex.net.paybean.WalletInfo;
import com.ralvonex.net.postinfoentity.GenerateOrderEntity;

import java.util.List;

/**
 * Extends IBaseView, so an implementing screen must meet that base contract too. Every method here
 * is public abstract, whether or not it is written with the public modifier.
 */
public interface IPayView extends IBaseView {


    /**
     * 切换货币/币种时 会获取到的数据，绑定数据
     *
     * @param walletInfos
     * @param curAccountCurrency
     */
    public void initSwitchCurrency(List<WalletInfo> walletInfos, String curAccountCurrency);


    /**
     * 获取到订单货币数据时， 会获取到的数据，绑定数据，显示界面
     * @param payType 保存用户选中的支付方式
     */
    public void initSettlementInfo(boolean insuranceIsMust, PaySettlementInfo settlementInfo, int payType, String creditGateway);


    public void hideCreditCardOperateLl();

    /**
     * 获取到账号信息，初始化账号信息
     *
     * @param accountInfos
     */
    public void initAccountInfos(AccountInfosBean accountInfos);

    /**
     * 获取到订单信息时，需要初始化一些数据
     *
     * @param shoppingCartItems
     */
    public void initShopcCartInfos(List<PayShoppingcartItems> shoppingCartItems, String mainOrderGuid, MailingInfo mailingInfo, String startTime);

    /**
     * 设置支付点击状态
     */
    public void seletPayType(int payTypeId, String payTypeName, String payTypeIcon);

    /**
     * 初始化默认支付方式
     */
    public void initDefaultPayType(int payTypeId, String payTypeName, String payTypeIcon, String payUrl);

    /**
     * 用户在切换币种/ 货币的时候， 计算费用。 根据用户选的 用户支付。 userPayPrice 支付方式 算出折扣
     */
    public void updatePayTypeByUserPayPrice(double userPayPrice);

    /**
     * 初始化倒计时
     */
    public void initCountDown(String totalTimeFormat);

    /**
     * Takes an already formatted string, like initCountDown, so the view only displays the time
     * text and does no time arithmetic itself.
     */
    public void showCountDown(String timeFormat);



    //初始化保险信息
    public void initInsuranceInfo(List<PayShoppingcartItems> items, PayBean.InsuranceInfoBean insuranceInfosBean, boolean isMustSelectInsurance, String region);


    /**
     * 添加保险view 时， 该方法会返回true ,未添加时，返回 false
     *
     * @return
     */
    public boolean isHasInsuranceViewShow();


    //显示得到的状态
    public void showRailChinaSeatStatus(RailChinaBookingCartStatusBean.mResult result, int mainAdultPeopleNum);

    /**
     * 用户选择保险的数量
     */
    public int getInsuranceCount();

    /**
     * 获取保险是否已经显示
     */
    public boolean getInsuranceViewIsShown();

    //可以返回
    public void delayBackable();

    public void frozen();

    public void verifyPhone();

    /**
     * Takes no URL, unlike loadDragonPay, loadGCash or loadRedirectUrl, so the implementation must
     * get the address from its own state.
     */
    public void loadCyberSourcePayUrl();

    /**
     * Has no parameters, like loadCyberSourcePayUrl, so the 3DS address has to come from the
     * implementation's own state.
     */
    public void loadAdyen3dsPayUrl();

    //跳转到DragonPay完成支付的方法
    public void loadDragonPay(String data);

    //GCash 在线支付的方法
    public void loadGCash(String url);

    /**
     * 跳转到paypal 支付页面
     */
    public void loadRedirectUrl(String webUrl);


    /**
     * @return 获取物流信息
     */
    public MailingInfo getMailingInfo();


    /**
     * @return 获取支付的网关
     */
    public String getCurPayGateway();

    public String getPrintType();


    /**
     * 显示信用卡的支付方式
     */
    public void showCreditCardSelectDialog(List<CreditCartBean.cReditcards> creditCards, CreditCardAdapter.CreditCardOperateListener listener, int curCreditCardId, String creditUnavailableTip, String creditTipTilte, int updateCouponCreditCardId, String title, String titleToDelete, String toDeleteMsg, String cancel);


    //展示信用卡是否兼容excludeDialog
    public void showCouponNotCompatiableDialog(PaySettlementInfo settlementInfo, int paytype, String payUrl);

    /**
     * 显示3DS 验证窗口
     *
     * @param url
     */
    public void loadStripe3DS(String url);

    /**
     * Gets the whole redirect object instead of a URL string, leaving it to the implementation to
     * read what it needs from it.
     */
    public void loadOnlinebankingPayUrl(OnlineBankingPayBean.Redirect redirect);

    public void scroolToPayArea();

    /**
     * Looks up a bank detail item by an id string; despite the missing modifier it is public, as
     * are the later members written the same way.
     */
    OnlineBankingMethod.PaymentMethodDetailItem getSelectBank( String selectBankId);

    public void initCreditInfo(PaySettlementInfo settlementInfo);

    //当用户在使用储值卡或者优惠券的时候，更改信用卡时，会弹出变更用户信用卡是否兼容的提示。
    public void showCouponNotCompatiableDialog(PaySettlementInfo settlementInfo);

    //使用当前的信用卡支付时，显示是否取消信用卡的支付方式
    public void showCouponNotCompatibleDislog(CreditCartBean.cReditcards cReditcards, PaySettlementInfo settlementInfo);

    public void canclePay();

    /**
     * Two overloads follow, one with a flag and one without; how the no-argument form relates to
     * the flag is left to the implementation.
     */
    public void payFailed();
    public void payFailed(boolean needDelayBack);

    public void showCheckOrderNetErrorDialog(String msg);

    //检测订单时支付未完成，显示dialog
    public void showPayNotCompletedForCheckOrderDialog();

    /**
     * Takes the same result type that showRailChinaSeatStatus receives, so one booking-cart status
     * object can be passed to both.
     */
    public void stopRailChinaPollingTicket(RailChinaBookingCartStatusBean.mResult result);

    //铁轨客订单有所有变化时弹框显示
    public void showRailChinaGenerateOrderStatus(RailChinaBookingCarBean.ResultBean result);

    /**
     * The view only shows the dialog; the caller supplies the button callback, so what happens on
     * confirm stays with the caller.
     */
    public void showSettlementChangeDialog(DravoroMaterialDialog.OperationButtonListener singleButtonCallback);

    public void showCyberSourcePayingDialog();

    public void showAnyenCyberSourcePayError(JsResponsePayEntity.ErrorInfo errorInfo);

    //微信未安装时显示dialog
    public void showWechatNoinstallDialog();

    /**
     * Receives the saved cards together with flags for foreign cards and a pay mode, so the
     * pay-type choices are built from all three at once.
     */
    public void initPayType(List<CreditCartBean.cReditcards> creditCards, boolean showForeignCrad, int payMode);

    //通过调用js 方法
    public void callJsMethod(String method, String paramStr1, String paramStr2);

    /**
     * Forms a JavaScript bridge with callJsMethod: that one calls a named method with two string
     * arguments, and this one answers a named method with an error entity.
     */
    public void respToJs(String method, JsResponseErrorEntity errorEntity);

    /**
     * The getters from here down hand user input back to the caller, which needs it to build the
     * order and payment request.
     */
    public String getSeatOption();

    public String getMobile();

    /**
     * Both this and the next getter return types nested in GenerateOrderEntity, so the view
     * returns its input already in the shape of the order request.
     */
    public GenerateOrderEntity.mTravellerInfo getContactInfosForPay();

    public List<GenerateOrderEntity.mShoppingcartTicketInfos> getOtherInfosForPay();

    public List<RailTravelerInfo> getRailTravelerInfos();

    public void setPhoneError();

    /**
     * A further overload that also carries the card number, cvv, expiration, save flag, country
     * code and mobile as plain strings, so the dialog can pass on the entered card details.
     */
    void showCouponNotCompatibleDislog(CreditCartBean.cReditcards payCard, PaySettlementInfo settlementInfo, String cardNumber, String cvv, String expiration, String saveCreditCard, String countryCode, String mobile);

    void showGetSettlementByCountryChangeFailedDialog(String errorMessage);

    void showInsuranceInfoDialog();

    void showMomoPaymentCompletedDialog();

    void showStockErrorDialog(String title, String message);

    /**
     * Takes a URL string like loadGCash, so the payment page address comes from the caller.
     */
    void loadGrabPay(String url);

    /**
     * Returns a token string from the view; it is the last of the getters the caller reads input
     * from.
     */
    String getAgreementMethodToken();
}
