/*
 * Maps the payment page response: the shared base bean plus a result that holds the cart items,
 * settlement figures, offered payment methods with saved cards, contact and mailing data,
 * insurance state, SMS verification state and gift-card wallets.
 */
package com.ralvonex.net.paybean;

import com.dravoro.base_library.net.netbeans.CreditCartBean;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.OnlineBankingMethod;
import com.dravoro.base_library.net.netbeans.PayTypeMethod;
import com.ralvonex.modules.pay.model.MailingInfo;

import java.io.Serializable;
import java.util.List;

public class PayBean extends DravoroBaseBean implements Serializable {
    public mResult result;

    /**
     * A non-static inner class, so every instance is tied to an enclosing PayBean.
     */
    public class mResult {
        public List<PayShoppingcartItems> shoppingcart_items;
        public PaySettlementInfo settlement_info;
        public String payment_gateway;
        public String payment_gateway_sub_option;
        public String payment_deadline;
        public List<CreditCartBean.cReditcards> credit_cards;
        public PayTypeMethod alipay_method;
        public PayTypeMethod alipayhk_method;
        public PayTypeMethod paypal_method;
        public PayTypeMethod dragonpay_method;
        /**
         * Each *_method field describes one payment channel using the shared PayTypeMethod type;
         * online banking uses its own OnlineBankingMethod instead.
         */
        public PayTypeMethod googlepay_method;
        public PayTypeMethod wechatpay_method;
        public PayTypeMethod gcash_method;
        public OnlineBankingMethod onlinebanking_method;
        public String googlepay_support_currency;
        public PopUpRequest pop_up_request;
        public InsuranceInfoBean insurance_info;
        public MailingInfo mailing_info;
        public List<MailingInfo> mailing_info_list;
        public PayPayContact pay_contact;
        public boolean sms_open;
        public String mobile_verify_status;
        /** Gift-card wallets in other currencies the user may switch the payment to (same list as the settlement's giftcard_info_list). */
        public List<WalletInfo> giftcard_info_list;

        /**
         * Returns the giftcard_info_list reference itself rather than a copy, so it is null
         * whenever that field is null, and edits to the returned list change the field.
         */
        public List<WalletInfo> getSwitchWalletInfos() {
            return giftcard_info_list;
        }
    }

    /**
     * Page-level insurance state: upgraded, and the phone-code regions (comma separated) the insurance is open to.
     */
    public static class InsuranceInfoBean implements Serializable {
        public boolean upgraded;
        public String region;
    }
}
