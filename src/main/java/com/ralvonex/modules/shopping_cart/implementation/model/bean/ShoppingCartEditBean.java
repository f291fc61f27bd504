/*
 * The response bean for editing a cart item. Its result pairs the original booking info with new
 * info, whose spec levels are nested lists of integers.
 */
package com.ralvonex.modules.shopping_cart.implementation.model.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.ralvonex.net.netbeans.booking.BookingShopcBean;

import java.util.List;

public class ShoppingCartEditBean extends DravoroBaseBean {
    public Result result;

    public static class Result {
        public BookingShopcBean.Result original_info;
        public NewInfo new_info;
    }

    public static class NewInfo {
        public List<List<Integer>> spec_levels;
    }
}
