/*
 * Holds one mutable int, mExpendPosition, which starts at 0.
 */
package com.ralvonex.bean;

public class ShowUnitVoucherPositionBean {
    public int mExpendPosition;
    public ShowUnitVoucherPositionBean() {
    }
}
