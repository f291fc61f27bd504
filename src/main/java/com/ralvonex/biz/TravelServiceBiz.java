/*
 * Routes the user from an order to a travel service page and closes the current screen. Only the
 * first TravelService in the list is used: its type selects one branch, and the first match wins.
 * Most branches lowercase and trim the type before comparing, but the YSIM types are matched
 * exactly. The context must be an Activity, because the branches cast it to call finish().
 */
package com.ralvonex.biz;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dravoro.base_library.net.netbeans.TravelService;
import com.dravoro.router.Cable;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;
import com.ralvonex.modules.china_rail.PtpVerticalEntranceUtil;
import com.ralvonex.modules.hotel.api.implementation.ui.router.RouterUtils;
import com.ralvonex.modules.wifi.router.WifiSimCardNodeRegisterCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  Describe : 负责根据travel service的返回进行跳转
 */
public class TravelServiceBiz {


    public static void goTravelServiceActivity(Context context, List<TravelService> travelServices, String orderNo, String accountId,boolean is_from_account,String accountToken) {
        // A null or empty list returns at once. A type that matches no branch likewise opens
        // nothing and leaves the screen open.
        if(travelServices == null || travelServices.size()<=0){
            return;
        }
        TravelService travelService = travelServices.get(0);
        // For example, " WiFi " matches here after toLowerCase and trim, while "YSIM_BUY" would
        // miss the exact ysim_buy check below.
        if(TextUtils.equals(travelService.type.toLowerCase().trim(),"wifi")){
            Cable.get().openInternal(context, WifiSimCardNodeRegisterCallback.buildRoute(orderNo,null));
            ((Activity)context).finish();
        }else if(TextUtils.equals(travelService.type.toLowerCase().trim(),"europerail") ){
            PtpVerticalEntranceUtil.INSTANCE.startEuropeRailVertical(context);
            ((Activity)context).finish();
        } else if(TextUtils.equals(travelService.type, "ysim_buy")
                || TextUtils.equals(travelService.type, "ysim_top_up")) {
            // YSIM services open the activity detail page using the service id.
            ActivityDetailRouter.start(context,String.valueOf(travelService.id));
            ((Activity)context).finish();
        }else if(TextUtils.equals(travelService.type.toLowerCase().trim(),"chinarail")){
            PtpVerticalEntranceUtil.INSTANCE.startChinaRailVertical(context);
            ((Activity)context).finish();
        }else if (TextUtils.equals(travelService.type.toLowerCase().trim(),"hotel_vertical")){
            RouterUtils.jumpToPage(context, "dravoro-flutter://hotels/vertical_page");
            ((Activity)context).finish();
        }else if (TextUtils.equals(travelService.type.toLowerCase().trim(),"airport_transfers")){
            Cable.get().openInternal(context, "dravoro-flutter://consolidated/home");
            ((Activity)context).finish();
        }else if (TextUtils.equals(travelService.type.toLowerCase().trim(),"jr_ptp")){
            Map<String,String> cableParams = new HashMap<>();
            // The JR route opens the PTP page preset with region_type japan_rail and rail_type
            // shinkansen.
            cableParams.put("region_type","japan_rail");
            cableParams.put("rail_type","shinkansen");
            PtpVerticalEntranceUtil.INSTANCE.pushToPtp(context,cableParams);
            ((Activity)context).finish();
        }else if (TextUtils.equals(travelService.type.toLowerCase().trim(),"car_rental")){
            Map<String,String> cableParams = new HashMap<>();
            // Car rental opens the same consolidated home route as airport transfers, with a
            // product_type_id parameter added.
            cableParams.put("product_type_id", "90101");
            Cable.get().openInternal(context,"dravoro-flutter://consolidated/home",cableParams);
            ((Activity)context).finish();
        } else if(TextUtils.equals(travelService.type.toLowerCase().trim(),"ferry")){
            Map<String,String> params = new HashMap<>();
            params.put("product_type","thferry");
            PtpVerticalEntranceUtil.INSTANCE.pushToPtp(context,params);
            ((Activity)context).finish();
        }else if(TextUtils.equals(travelService.type.toLowerCase().trim(),"intercity")){
            Map<String,String> params = new HashMap<>();
            params.put("product_type", "twbus");
            PtpVerticalEntranceUtil.INSTANCE.pushToPtp(context,params);
        }
    }
}
