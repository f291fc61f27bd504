/*
 * Response bean for editing a cart item: result pairs the original booking cart info with new
 * info, whose spec_levels is a list of integer lists.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.ralvonex.net.netbeans.booking.BookingShopcBean;

import java.util.List;

public class ShoppingCartEditBean extends DravoroBaseBean {
    public Result result;

    public static class Result {
        public BookingShopcBean.Result original_info;
        public NewInfo new_info;
    }

    public static class NewInfo{
        public List<List<Integer>> spec_levels;
    }

}
