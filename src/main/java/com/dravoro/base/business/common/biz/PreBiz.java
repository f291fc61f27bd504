/*
 * Holds shared key names and product type strings as public static fields, plus one grayscale
 * switch check.
 */
package com.dravoro.base.business.common.biz;

import com.ralvonex.grayscale.GrayscaleBiz;

public class PreBiz {


    public static String KEY_PRODUCT_ID="product_id";
    
    public static String KEY_PRODUCT_TYPE="product_type";

    public static String KEY_RAIL_TYPE="rail_type";

    public static String KEY_REGION_TYPE="region_type";

    /**
     * 新干线 product type
     */
    public static String SHINKANSEN = "shinkansen";

    /**
     * jrpass product type
     */
    public static String JRPASS = "jrpass";

    /**
     * japan rail product type
     */
    public static String JAPAN_RAIL = "japan_rail";

    /**
     * 灰度开关
     */
    public static boolean needFlutter() {
        // Returns whatever GrayscaleBiz reports for this fixed function id; nothing is cached
        // here, so each call asks GrayscaleBiz again.
        boolean result = GrayscaleBiz.isGrayscaleFunctionOpen("1028765");
        return result;
    }
}
