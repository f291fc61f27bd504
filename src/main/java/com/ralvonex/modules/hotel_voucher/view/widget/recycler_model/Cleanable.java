/*
 * Declares a clean() operation and a shared "reset" payload constant.
 */
package com.ralvonex.modules.hotel_voucher.view.widget.recycler_model;

public interface Cleanable {
    String PAYLOAD_RESET = "reset";

    void clean();
}
