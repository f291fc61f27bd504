/*
 * Holds only the token of the credit card to delete.
 */
package com.dravoro.cashier.model.entity;

public class DeleteCreditCardEntity {
    String token;

    public DeleteCreditCardEntity(String token) {
        this.token = token;
    }
}
