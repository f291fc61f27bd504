/*
 * Response model for a user's saved payment cards: result holds the list of card entries, and each
 * entry carries card details, status flags and optional payment-type data from
 * PayTypeAgreementMethod, PayTypeMethod and OnlineBankingMethod.
 */
package com.dravoro.base_library.net.netbeans;

import com.dravoro.base_library.net.netbeans.destination.PayTypeAgreementMethod;

import java.util.List;

public class CreditCartBean extends DravoroBaseBean {

    public mResult result;

    /**
     * Non-static inner class, as is mResult, so each instance belongs to an enclosing
     * CreditCartBean instance.
     */
    public class cReditcards {
        public String pay_type;
        public String credit_card_token;
        public String card_type;
        public String credit_card_number;
        public String expiration_year;
        public String expiration_month;
        public boolean is_warn;
        public boolean is_default;
        public boolean is_expired;
        public PayTypeAgreementMethod agreementMethod;
        public PayTypeMethod mDragonPayMethod;
        public List<OnlineBankingMethod.PaymentMethodDetailItem> banklist;




        public boolean checked;
        public boolean isDragonPay;
        public boolean isOnlineBankingRefundable;

    }

    public class mResult {
        public List<cReditcards> credit_cards;
    }
}
