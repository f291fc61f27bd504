/*
 * Payload naming one saved card, by its token, for deletion.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

public class DeleteCreditCardEntity extends BasePostEntity {
    public String credit_card_token;
}
