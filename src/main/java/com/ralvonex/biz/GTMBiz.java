/*
 * Holds one static activity type string and turns template ids and travel service types into
 * analytics labels. setActivityType has to run before getActivityCategory, because the category
 * lookup reads the stored string. The value is shared by every caller in the process and is
 * replaced on each set.
 */
package com.ralvonex.biz;

import android.text.TextUtils;

import com.dravoro.base.business.constant.ActivityTemplateIdConstants;

public class GTMBiz {

    /**
     * Written only by setActivityType and read only by getActivityCategory; it stays null until
     * the first set.
     */
    public static String languageCode;
    /** The shown activity's type (activity_type: ysim_buy / ysim_top_up ...), which getActivityCategory passes as the sub-type. */
    public static void setActivityType(String activityType) {
        languageCode = activityType;
    }
    public static String getActivityCategory(int activityTemplateId) {
        return ActivityTemplateIdConstants.getActivityCategory(activityTemplateId, languageCode);
    }
    /**
     * Maps a service_type to a fixed label by exact, case-sensitive match. For example, "fnb"
     * gives "F&B", while "FNB", null or any unlisted type gives an empty string.
     */
    public static String getGaTravelServiceLable(String service_type) {
        if (TextUtils.equals(service_type,"wifi_sim_card")){
            return "Wifi & SIM";
        }else if (TextUtils.equals(service_type,"jrpass")){
            return "Jrpass";
        }else if (TextUtils.equals(service_type,"tw_railway")){
            return "TW Rail";
        }else if (TextUtils.equals(service_type,"china_railway")){
            return "China Rail";
        }else if (TextUtils.equals(service_type,"europe_railway")){
            return "Euro Rail";
        }else if (TextUtils.equals(service_type,"fnb")){
            return "F&B";
        }else if (TextUtils.equals(service_type,"hotel_vertical")){
            return "Hotel";
        }else if (TextUtils.equals(service_type,"things_to_do")){
            return "TTD";
        }else if (TextUtils.equals(service_type,"vietnam_railway")){
            return "Vietnam Rail";
        }else if (TextUtils.equals(service_type,"car_rental")){
            return "Car Rental";
        }else if (TextUtils.equals(service_type,"taiwan_bus")){
            return "Bus";
        }else if (TextUtils.equals(service_type,"ferry")){
            return "Ferry";
        }else {
            return "";
        }
    }
}
