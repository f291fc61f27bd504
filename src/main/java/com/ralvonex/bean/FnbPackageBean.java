/*
 * Response model listing packages, each with an id, names, an availability date, a stock flag and
 * a single spec price with its label.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.SpecPrice;

import java.util.List;

public class FnbPackageBean extends DravoroBaseBean {

    /**
     * package_id : 362
     * package_name :
     * sub_name :
     * market_price : US$44
     * sell_price : US$39
     * available_date : Wednesday 20 June 2018
     * has_stocks : true
     * spec_price : {"spec_price_label":"Adult Age11+","spec_price":"US$39"}
     */

    public List<Result> result;

    public static class Result {
        public int package_id;
        public String package_name;
        public String sub_name;
        public String market_price;
        public String sell_price;
        public String available_date;
        /**
         * Prices arrive as strings already carrying their currency, as the sample US$39 shows, so
         * they must be parsed before any arithmetic.
         */
        public boolean has_stocks;
        public SpecPrice spec_price;
    }
}
