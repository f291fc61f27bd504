/*
 * Wraps a single token string that the constructor assigns.
 */
package com.dravoro.cashier_implementation.model.entity;

public class DeleteCreditCardEntity {
    public DeleteCreditCardEntity(String token) {
        this.token = token;
    }
    String token;
}
