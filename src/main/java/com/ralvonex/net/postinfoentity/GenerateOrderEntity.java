/*
 * Request body for generating an order. It carries the gateway and wallet choice, credits, cart
 * ids, the expected payment total and currency, coupon and card details, traveller contact,
 * per-ticket extra info and product-specific fields. The nested types are static, so each can be
 * built on its own and assigned to the matching field. Only some of them implement Serializable.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;
import com.ralvonex.modules.pay.model.RailTravelerInfo;
import com.ralvonex.net.paybean.PayShoppingcartItems;

import java.io.Serializable;
import java.util.List;

public class GenerateOrderEntity extends BasePostEntity {

    public String gateway;
    public String wallet_guid;
    /**
     * An int, while wallet_money and user_total_pay_price are Strings.
     */
    public int credit;
    public String shoppingcart_id;
    public String user_total_pay_price;
    public String user_pay_currency;
    /**
     * A flag carried as an int, not a boolean.
     */
    public int is_cancel_order;
    public String wallet_money;
    public int settlement_type;
    public String kvalue;
    public String shoppingcart_guid;
    public mTravellerInfo traveller_info;
    /**
     * One entry per cart item, each with its own extra info list and optional insurance info.
     */
    public List<mShoppingcartTicketInfos> shoppingcart_ticket_infos;
    public String coupon_code;

    public PopUpSelection pop_up_selection;
    public String credit_card_number;
    public String credit_card_token;
    public String gateway_sub_option;
    /**
     * Wraps a single token string.
     */
    public AgreementMethodBean agreement_method;
    public String card_number_last4;
    public OtherFields other_fields;

    public static class AgreementMethodBean {
        public String token;
    }

    public static class PopUpSelection {
        public String singapore_auth_rule;
    }

    public static class mShoppingcartTicketInfos implements Serializable {
        public String shoppingcart_id;
        public String shoppingcart_guid;
        public List<mOtherInfos> other_infos;
        /**
         * Reuses the insurance type from PayShoppingcartItems rather than a type of its own.
         */
        public PayShoppingcartItems.InsuranceInfoBean insurance_info;
    }

    public static class mOtherInfos implements Serializable {
        public String type_id;
        public String id;
        public String content;
        public String other_info_snapshot_no;
        public String traveler_no;
    }

    /**
     * Holds the product-specific parts of the request, such as airport transfer and rail traveller
     * details.
     */
    public static class OtherFields {
        public String aid;
        public String aid_extra;
        public AirportTransferBean airport_transfer;
        public OtherFieldRailEurope rail_europe;
    }

    public static class OtherFieldRailEurope {
        public List<RailTravelerInfo> pax_info;
        public String printing_option;
        public String seat_preference;
    }

    public static class AirportTransferBean implements Serializable {
        /**
         * True on construction, so it must be set to false explicitly to turn it off.
         */
        public boolean phone_service =  true;
        public String search_id;
        public String result_id;
        public String country_code;
        public String phone_number;
        public String customer_special_instructions;
    }

    /**
     * Contact details of the person booking, sent beside the per-ticket extra info.
     */
    public static class mTravellerInfo {
        public String family_name;
        public String title;
        public String travel_country;
        public String traveller_email;
        public String mobile;
        public String first_name;
    }

}
