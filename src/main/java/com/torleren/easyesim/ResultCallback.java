/*
 * Receives an integer result code together with a card id string.
 */
package com.torleren.easyesim;

public interface ResultCallback {
    void onResult(int callbackCode, String cardId);
}
