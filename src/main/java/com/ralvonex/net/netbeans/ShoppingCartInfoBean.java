/*
 * Response bean describing one shopping cart entry: its cart, activity and arrangement ids, the
 * selected time, its price items and the activity's packages.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.SpecifcActivityBean;

import java.util.List;

public class ShoppingCartInfoBean extends DravoroBaseBean {
    public ShoppingCartInfo result;

    public static class ShoppingCartInfo {
        public int shoppingcart_id;
        public int activity_id;
        public int arrangement_id;
        public String selected_time;
        public List<SubmitOrderBean.mPrices> price_items;
        public List<SpecifcActivityBean.Packages> activity_packages;
    }
}
