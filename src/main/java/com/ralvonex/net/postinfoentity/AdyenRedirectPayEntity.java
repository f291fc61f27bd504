package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

/**
 * Request body for an Adyen card payment; the 3D Secure fields carry the issuer challenge and its
 * result back to the server.
 */
public class AdyenRedirectPayEntity extends BasePostEntity {
    public String card_encrypted_json;  //Encrypted cardholder details
    public String pay_type;
    public String order_guid;
    public boolean save_credit_card;
    public String pa_request;   // 3D Secure

    public boolean is_default; // 3D Secure
    public String card_token; // 3D Secure

    public String pa_response; // 3D secure

    public String md; // 3D secure issuer
    public String issuer_url; // 3D secure issuer

    public String psp_reference;// 3D secure pay gate;
}
