/*
 * Maps vertical category type strings to list icons and to how a category entry behaves, and
 * reports entrance menus to analytics. getTypeImage and isTravelService both switch on the same
 * string constants. itemInPageCanClickable and itemInPageCanExpansion are both derived from
 * isTravelService, so a new type usually needs a case in both switches. The two push methods turn
 * one MenuItemBean or a list of them into GaProduction records and hand them to GTMUtils.
 */
package com.ralvonex.adapter.explore;

import android.text.TextUtils;

import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.bean.GaProduction;
import com.ralvonex.R;
import com.ralvonex.modules.local.bean.MenuItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 大垂类的入口常量
 */

public class VerticalEntranceConstant {
    /**
     * The switches below compare these values with String.equals, so an incoming type must match
     * exactly, including case.
     */
    public static final String HOTEL_VERTICAL = "hotel_vertical";                   //hotel
    public static final String AIRPORT_TRANSFERS = "airport_transfers";             //机场
    /**
     * In getTypeImage this value gets the same airport icon as AIRPORT_TRANSFERS.
     */
    public static final String WHITE_LABLE = "white_lable";                         //机场 别名
    public static final String WIFI_SIM_CARD = "wifi_sim_card";
    public static final String THINGS_TO_DO = "things_to_do";
    public static final String TRANSPORTATION = "transportation";
    public static final String PUBLIC_TRANSFER = "public_transfer";
    public static final String BEST_FOOD_MUST_EATS = "fnb";
    public static final String MOVICES = "movie";
    public static final String RAILWAYS = "railways";
    public static final String JRPASS = "jrpass";
    public static final String CHINA_RAILWAY = "china_railway";
    public static final String TW_RAILWAY = "tw_railway";
    public static final String INTERCITY = "intercity";
    public static final String YSIM = "ysim";
    public static final String BUS = "taiwan_bus";
    public static final String THAILAND_FERRY = "ferry";
    public static final String EUROPE_RAILWAY = "europe_railway";//欧洲铁路
    public static final String BUS_FERRY = "bus_ferry";
    public static final String AT_THE_SEA = "at_the_sea";
    public static final String CAR_RENTAL = "car_rental";
    public static final String SHOPPING = "shopping";
    public static final String WIFI_AND_SIM_CARD = "wifi_and_sim_card";
    /**
     * Holds the same string as WIFI_AND_SIM_CARD, so either name matches the same type, and a
     * switch may use only one of them as a case label.
     */
    public static final String WIFI_AND_SIM_CARD_ITERABLE = "wifi_and_sim_card";
    public static final String WORKSHOPS = "workshops";                             //WORKSHOPS
    public static final String STAY_CATION = "stay_cation";                         //stay_cation
    public static final String VIETNAM_RAILWAY = "vietnam_railway";                 //Vietnam Railway
    public static final String SPA_MASSAGE = "spa_massage";
    public static final String THEME_PARK = "theme_park";
    public static final String ATHOME = "at_home";                         //at_home
    /**
     * The capital T is part of the value, so a lowercase things_to_do_tours does not match and
     * gets the default icon.
     */
    public static final String THINGS_TO_DO_TOURS = "things_to_do_Tours";
    public static final String THINGS_TO_DO_BEST_FOOD_MUST_EATS = "things_to_do_best_food_must_eats";
    public static final String THINGS_TO_DO_TRANSFER = "things_to_do_transfer";
    public static final String THINGS_TO_DO_ACTIVITIES_EXPERIENCES = "things_to_do_activities_experiences";
    public static final String THINGS_TO_DO_ATTRACTIONS = "things_to_do_attractions";
    public static final String OUTDOOR = "outdoor";
    /**
     * 用于Entrance列表的展示，根据type不同展示不同的图片
     *
     * @param type 类型
     * @return resource id
     */
    public static int getTypeImage(String type) {
        // Null and empty types get the same fallback icon as unknown types.
        if (TextUtils.isEmpty(type)) {
            return R.drawable.icon_navigation_s_things_to_do;
        }
        // Stacked case labels fall through to share one icon; for example jrpass and china_railway
        // both return the trains icon.
        switch (type) {
            case PUBLIC_TRANSFER:
            case TRANSPORTATION:
            case THINGS_TO_DO_TRANSFER:
                return R.drawable.icon_navigation_s_transport;
            case TW_RAILWAY:
            case JRPASS:
            case VIETNAM_RAILWAY:
            case CHINA_RAILWAY:
            case EUROPE_RAILWAY:
            case RAILWAYS:
                return R.drawable.icon_navigation_s_trains;
            case BEST_FOOD_MUST_EATS:
            case THINGS_TO_DO_BEST_FOOD_MUST_EATS:
                return R.drawable.icon_navigation_s_fnb;
            case WHITE_LABLE:
            case AIRPORT_TRANSFERS:
                return R.drawable.airport_transfer;
            case WIFI_SIM_CARD:
            case WIFI_AND_SIM_CARD:
                return R.drawable.icon_navigation_s_wifi;
            case MOVICES:
                return R.drawable.icon_navigation_s_movies;
            case ATHOME:
                return R.drawable.icon_category_at_home_m;
            case HOTEL_VERTICAL:
                return R.drawable.icon_hotel_vertical;
            case THINGS_TO_DO_TOURS:
                return R.drawable.icon_category_local_tours_m;
            case SHOPPING:
                return R.drawable.icon_category_shopping;
            case THEME_PARK:
                return R.drawable.icon_category_theme_parks_m;
            case STAY_CATION:
                return R.drawable.icon_category_staycation_m;
            case THINGS_TO_DO_ACTIVITIES_EXPERIENCES:
                return R.drawable.icon_navigation_s_activities_experiences;
            case THINGS_TO_DO_ATTRACTIONS:
                return R.drawable.icon_category_attractions_m;
            case SPA_MASSAGE:
                return R.drawable.icon_category_spa_massage_m;
            case OUTDOOR:
                return R.drawable.icon_category_outdoor_m;
            case BUS_FERRY:
                return R.drawable.icon_category_bus_ferry_m;
            case AT_THE_SEA:
                return R.drawable.icon_category_at_the_sea_m;
            case WORKSHOPS:
                return R.drawable.icon_category_workshops_m;
            case CAR_RENTAL:
                return R.drawable.icon_category_carental_m;
            case BUS:
                return R.drawable.icon_category_intercity_bus_m;
            case THINGS_TO_DO:
                return R.drawable.icon_navigation_s_things_to_do;
            case THAILAND_FERRY:
                return R.drawable.icon_ferry_l_colorful;
            // Unlisted types such as ysim or intercity land here and get the things-to-do icon.
            default:
                break;
        }
        return R.drawable.icon_navigation_s_things_to_do;
    }

    /**
     * A root entry of the category tree that opens a page of its own: the travel services, each of
     * which has its vertical page.
     */
    public static boolean itemInPageCanClickable(String type) {
        return isTravelService(type);
    }

    /**
     * A root entry that unfolds into its sub-categories: every entry that is not a travel service.
     */
    public static boolean itemInPageCanExpansion(String type) {
        // Always the negation of itemInPageCanClickable, so for any type, null included, exactly
        // one of the two is true.
        return !isTravelService(type);
    }

    //是否是旅行服务类
    public static boolean isTravelService(String type) {
        // Null or empty is not a travel service, which makes itemInPageCanExpansion return true
        // for it.
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        // Only these nine types return true; railways itself is not among them, so a railways
        // entry expands while a jrpass entry opens its own page.
        switch (type) {
            case WIFI_SIM_CARD:
            case JRPASS:
            case YSIM:
            case BEST_FOOD_MUST_EATS:
            case HOTEL_VERTICAL:
            case VIETNAM_RAILWAY:
            case EUROPE_RAILWAY:
            case CHINA_RAILWAY:
            case TW_RAILWAY:
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Reports a click on one menu entry; a null bean sends nothing, otherwise business_name
     * becomes the id, title the name, and position is passed on as the caller gave it.
     */
    public static void pushClickVerticalEntranceMenu(int position, MenuItemBean bean, String TitleName) {
        if (bean == null) {
            return;
        }
        GaProduction production = new GaProduction();
        production.setId(bean.business_name);
        production.setName(bean.title);
        production.setPosition(position);
        GTMUtils.pushClickVerticalEntranceMenu(production, TitleName);
    }

    /**
     * Reports a whole menu as one batch; a null or empty list sends nothing. Each element must be
     * non-null because its fields are read directly, and position is its zero-based index, so the
     * third item is sent with position 2.
     */
    public static void pushVerticalEntrance(List<MenuItemBean> verticalList, String name) {
        if (verticalList != null && !verticalList.isEmpty()) {
            List<GaProduction> data = new ArrayList<>();
            for (int i = 0; i < verticalList.size(); i++) {
                MenuItemBean bean = verticalList.get(i);
                GaProduction production = new GaProduction();
                production.setId(bean.business_name);
                production.setName(bean.title);
                production.setPosition(i);
                data.add(production);
            }
            // All items go out in a single call after the loop, in list order.
            GTMUtils.pushVerticalEntrance(data, name);
        }

    }
}
