package com.ralvonex.inf;

/**
 * 选中item监听器
 */

public interface ItemCheckChangeListener {
    /**
     * 当前某项被选中了
     */
    void onCheckedChange();
}
