package com.ralvonex.bean;

import java.util.List;

/**
 * Claim form for insurance; it inherits the viewed-activity fields, which are serialized with it.
 */
public class PostClaimBean extends PostActivityBean {


    /**
     * title : Mr.
     * first_name : xxxxx
     * surname : yyyyyyy
     * reason : bvv caa cbe
     * insurance_no : Ccl-1562142153456
     */

    public String title;
    public String first_name;
    public String surname;
    public String email;
    public String reason;
    public String insurance_no;
    /**
     * unit_detail_no : Unit-232312
     * sku_id : 1430767786698
     */

    public List<UnitListBean> app_unit_list;

    /**
     * Identifies one unit being claimed, by unit code and SKU.
     */
    public static class UnitListBean {
        public String unit_detail_no;
        /**
         * Kept as long because the sample SKU id is too big for an int.
         */
        public long sku_id;
    }
}
