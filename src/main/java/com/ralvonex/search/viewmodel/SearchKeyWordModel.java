/*
 * Epoxy model that shows a list of keyword chips in a flexbox, one inflated item view per bean.
 * Each chip gets an icon chosen from its type and a tap handler that routes by that same type.
 * Bind appends chips to the holder's flexbox and unbind empties it, so each bind starts from an
 * empty container. getTypeImage and onTypeClick share type strings but not every case: "country"
 * and "jr_ptp" have routes but only the fallback icon, while some icon types take the default
 * route.
 */
package com.ralvonex.search.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.dravoro.base.business.common.biz.PreBiz;
import com.dravoro.cs_flutter.FlutterAdd2App;
import com.dravoro.router.Cable;
import com.ralvonex.R;
import com.ralvonex.flutter.navigator.FlutterAdd2AppNavigatorBusinessExtKt;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;
import com.ralvonex.modules.car_rental.implementation.CarRentalBiz;
import com.ralvonex.modules.china_rail.PtpVerticalEntranceUtil;
import com.ralvonex.modules.citiy.CityAbTestUtil;
import com.ralvonex.modules.fnb_module.cable.FnbInternalPageParamsPair;
import com.ralvonex.modules.wifi.router.WifiSimCardNodeRegisterCallback;
import com.ralvonex.search.SearchResultABTestUtil;
import com.ralvonex.search.bean.LocationSearchKeyWordBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public class SearchKeyWordModel extends EpoxyModelWithHolder<SearchKeyWordModel.ViewHolder> {

    /**
     * Beans shown as chips in list order. When the list is null or empty, bind adds nothing.
     */
    public List<LocationSearchKeyWordBean> keyWords;
    /**
     * Used to inflate chip views and, in several routes, to start pages. The "ferry" route casts
     * it to Activity.
     */
    public Context context;

    public SearchKeyWordModel(Context context, List<LocationSearchKeyWordBean> keyWords) {
        this.keyWords = keyWords;
        this.context = context;
    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_search_key_word;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        if (keyWords == null || keyWords.isEmpty()){
            return;
        }
        for (int i = 0; i < keyWords.size(); i++) {
            final LocationSearchKeyWordBean keyWordBean = keyWords.get(i);
            // Inflated without a parent. The chip is attached to the flexbox only by addView at
            // the end of the loop.
            View keyWordView = View.inflate(context, R.layout.view_search_keyword_item,null);
            TextView keyWordTv = (TextView) keyWordView.findViewById(R.id.keyword_content_tv);
            ImageView iconImageView = (ImageView) keyWordView.findViewById(R.id.keyword_icon_iv);
            keyWordTv.setText(keyWordBean.name);
            iconImageView.setImageResource(getTypeImage(keyWordBean.type));
            // Copies the loop counter into a final local so the anonymous listener can capture it.
            // For example, the third chip gets position "2".
            final int index = i;
            keyWordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap uses the bean captured for this chip, not whatever the list holds at
                    // tap time.
                    onTypeClick(context,keyWordBean.type, String.valueOf(keyWordBean.id), keyWordBean.name,String.valueOf(index));
                }
            });
            // Each bind appends chips to whatever the flexbox already holds.
            holder.keyWordLayout.addView(keyWordView);
        }

    }

    /**
     * Maps a type string to an icon resource, falling back to the restaurant location icon for
     * empty or unmatched types. For example, "ysim_top_up" gives the wifi icon and "country" gives
     * the fallback.
     */
    public int getTypeImage(String type) {
        int defaultRes = R.drawable.icon_restaurant_location;
        if (TextUtils.isEmpty(type)){
            return defaultRes;
        }
        // Matching is exact and case-sensitive, so "Ferry" gets the fallback icon.
        switch (type){
            case "jrpass":
            case "chinarail":
            case "vietnam_railway":
            case "europerail":
                defaultRes = R.drawable.icon_navigation_s_trains;
                break;
            case "intercity":
                defaultRes = R.drawable.icon_category_intercity_bus_m;
                break;
            case "fnb":
            case "things_to_do_best_food_must_eats":
                defaultRes = R.drawable.icon_navigation_s_fnb;
                break;
            case "ferry":
                defaultRes = R.drawable.icon_ferry_l_colorful;
                break;
            case "wifi":
            case "ysim_buy":
            case "ysim_top_up":
               defaultRes = R.drawable.icon_navigation_s_wifi;
               break;
            case "car_rental":
                defaultRes = R.drawable.icon_category_carental_m;
               break;
            case "airport_transfers":
                defaultRes = R.drawable.airport_transfer;
               break;
            case "hotel_vertical":
                defaultRes = R.drawable.icon_hotel_vertical;
                break;
        }
        return defaultRes;
    }


    /**
     * Routes a chip tap by type. A null type is treated like an unlisted one. Unlisted types,
     * including "jrpass", "vietnam_railway" and "hotel_vertical", fall to the default branch.
     */
    public void onTypeClick(Context context,String type,String keyWordId,String keywordName,String position) {
        // A switch on a null String throws NullPointerException, so null is mapped to the empty
        // string first.
        switch (type == null ? "" : type) {
            case "car_rental":
                CarRentalBiz.INSTANCE.deepLinkToCarRentalHomePage(this.context);
                break;
            case "chinarail":
                PtpVerticalEntranceUtil.INSTANCE.startChinaRailVertical(context);
                break;
            case "europerail":
                PtpVerticalEntranceUtil.INSTANCE.startEuropeRailVertical(context);
                break;
            case "ysim_buy": //购买ysim卡
            case "ysim_top_up"://充值产品
                // Both ysim types open an activity detail page keyed by the keyword id.
                ActivityDetailRouter.with(context, keyWordId).start();
                break;
            case "intercity":
                Map<String,Object> busData = new HashMap<>();
                busData.put("product_type","twbus");
                // The bus and ferry routes use the same PTP entry point and differ only in the
                // product_type value placed in the map.
                PtpVerticalEntranceUtil.INSTANCE.pushToPtp(context, busData);
                break;
            case "ferry":
                Map<String,Object> ferryData = new HashMap<>();
                ferryData.put("product_type","thferry");
                PtpVerticalEntranceUtil.INSTANCE.pushToPtp(context, ferryData);
                ((Activity)context).finish();
                break;
            case "fnb": //美食
                Pair<String, Map<String, Object>> fnbVertical = FnbInternalPageParamsPair.getFnbVertical(keyWordId);
                // getFnbVertical can return null, and in that case the tap does nothing.
                if (fnbVertical == null) {
                    break;
                }
                Cable.get().openInternal(context, fnbVertical.getFirst(), fnbVertical.getSecond());
                break;
            case "wifi":
                Cable.get().openInternal(context, WifiSimCardNodeRegisterCallback.buildRoute(null, null));
                break;
            case "airport_transfers":
                Cable.get().openInternal(context, "dravoro-flutter://consolidated/home");
                break;
            case "country":
                // keywordName is passed twice, on either side of the id, with 0 as the last
                // argument.
                SearchResultABTestUtil.intentSearchResultPage(this.context,keywordName,keyWordId,keywordName,0);
                break;
            case "jr_ptp":
                HashMap<String, Object> ptpParams = new HashMap<>();
                ptpParams.put(PreBiz.KEY_REGION_TYPE, PreBiz.JAPAN_RAIL);
                ptpParams.put(PreBiz.KEY_RAIL_TYPE, PreBiz.SHINKANSEN);
                PtpVerticalEntranceUtil.INSTANCE.pushToPtp(context, ptpParams);
                break;
            default:
                // First asks the Flutter navigator to open JR Pass for this id. Only when that
                // returns false does it open the city page for the same id.
                if (!FlutterAdd2AppNavigatorBusinessExtKt.tryNavigateToJRPass(FlutterAdd2App.getInstance().getFlutterAdd2AppNavigator(), keyWordId)) {
                    CityAbTestUtil.startPage(this.context, keyWordId);
                }
                break;
        }

    }



    @Override
    public void unbind(@NonNull ViewHolder holder) {
        super.unbind(holder);
        // Removes the chips added in bind. Without this, a reused holder would show the old chips
        // alongside the new ones.
        holder.keyWordLayout.removeAllViews();
    }

    public class ViewHolder extends EpoxyHolder {

        public FlexboxLayout keyWordLayout;

        @Override
        public void bindView(@NonNull View view) {
            keyWordLayout = (FlexboxLayout) view.findViewById(R.id.mKeyWordFlexboxLayout);

        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

}
