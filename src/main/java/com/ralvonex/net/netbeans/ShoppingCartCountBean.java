/*
 * Response whose result is a single integer, not an object.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

/**
 * Desc: 更新购物车的数量
 */
public class ShoppingCartCountBean extends DravoroBaseBean {
    public int result;
}
