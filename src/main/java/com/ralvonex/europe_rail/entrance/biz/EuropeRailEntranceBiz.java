/*
 * Static helpers for the rail entrance page: they total passenger counts, null-check parts of the
 * home response, open the passenger dialog, and persist the last search. saveSearchHistory writes
 * the stations and passengers as Gson JSON under fixed CommonKvCache keys. parseCachedStation and
 * parseCachedPassengersInfo read that JSON back, so the key strings on both sides must match.
 */
package com.ralvonex.europe_rail.entrance.biz;

import android.content.Context;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravoro.base_library.common.GsonCreator;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;
import com.ralvonex.europe_rail.entrance.fragment.SelectPassengerDialogFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>name: EuropeRailEntranceBiz</p>
 * <p>Package: com.ralvonex.europe_rail.entrance.biz</p>
 */
public class EuropeRailEntranceBiz {


    /**
     * 获取乘客总数
     */
    public static int  getTotalPassengerNum(ArrayList<EuropeRailHomeBean.ResultBean.BuyTypesBean> passenger){
        // A null list gives 0. Each element must be non-null; for example, counts 2, 1 and 0 give
        // 3.
        int total = 0;
        if (passenger == null )
        {
            return total;
        }
        for (EuropeRailHomeBean.ResultBean.BuyTypesBean buyTypesBean : passenger) {
            total += buyTypesBean.count;
        }

        return total;
    }


    /**
     * validNews and validHotStations both build on this check, so a null bean or a null result
     * fails all three.
     */
    public static boolean validResult(EuropeRailHomeBean europeRailHomeBean) {
        return europeRailHomeBean != null && europeRailHomeBean.result != null ;
    }


    public static boolean validNews(EuropeRailHomeBean europeRailHomeBean) {
        return validResult(europeRailHomeBean) && europeRailHomeBean.result.news != null;
    }


    public static boolean validHotStations(EuropeRailHomeBean europeRailHomeBean) {
        return validResult(europeRailHomeBean) && europeRailHomeBean.result.hot_positions != null;
    }


    /**
     * If the list is null, no dialog is shown. maxNum becomes the dialog's cap on total
     * passengers, and the argument order changes in the getInstance call.
     */
    public static void showSelectPassengerDialog(FragmentManager manager, ArrayList<EuropeRailHomeBean.ResultBean.BuyTypesBean> passenger , boolean isPassholderMode , int maxNum) {
        if (passenger != null )
        {
            SelectPassengerDialogFragment dialogFragment = SelectPassengerDialogFragment.getInstance(passenger, maxNum , isPassholderMode);
            dialogFragment.show(manager,"passenger");
        }
    }


    public static void saveSearchHistory(Context context , EuropeRailHomeBean.ResultBean.StationsBean mDepartureStationBean, EuropeRailHomeBean.ResultBean.StationsBean mDestinationStationBean , ArrayList<EuropeRailHomeBean.ResultBean.BuyTypesBean> mPassengerTypeInfos   ,boolean isPassHolderModel) {
        // If any one argument is null, nothing is saved, not even the station history record.
        if (mDepartureStationBean == null || mDestinationStationBean == null || mPassengerTypeInfos == null )
        {
            return ;
        }

        // 保存搜索记录
        EuropeSearchBiz europeSearchBiz = new EuropeSearchBiz();
        // This record is kept by EuropeSearchBiz, separately from the four cache keys written
        // below.
        europeSearchBiz.saveSearchRecord(mDepartureStationBean, mDestinationStationBean ,context);
        Gson gson = GsonCreator.create();
        CommonKvCache.getInstance(context).putString("europe_rail_entrance_departure_place",gson.toJson(mDepartureStationBean));
        CommonKvCache.getInstance(context).putString("europe_rail_entrance_destination_place",gson.toJson(mDestinationStationBean));
        CommonKvCache.getInstance(context).putString("europe_rail_entrance_passengers",gson.toJson(mPassengerTypeInfos));
        // Each key is written on its own; the pass-holder flag is not read back by any method in
        // this class.
        CommonKvCache.getInstance(context).putBoolean("europe_rail_entrance_is_pass_holder", isPassHolderModel);

    }

    private static <T> T parseSearchCache(String result, Class<T> resultBeanClass) {
        // Gson returns null for a null string, so a missing cache key yields null rather than an
        // exception.
        return GsonCreator.create().fromJson(result, resultBeanClass);
    }


    /**
     * The caller supplies the key, which must be one of the place keys written by
     * saveSearchHistory.
     */
    public static EuropeRailHomeBean.ResultBean.StationsBean parseCachedStation(Context context, String defaultStationKey) {
        String result = CommonKvCache.getInstance(context).getString(defaultStationKey, null);
        return parseSearchCache(result, EuropeRailHomeBean.ResultBean.StationsBean.class);
    }

    public static ArrayList<EuropeRailHomeBean.ResultBean.BuyTypesBean> parseCachedPassengersInfo(Context context) {
        String result = CommonKvCache.getInstance(context).getString("europe_rail_entrance_passengers", null);
        Gson gson = GsonCreator.create();
        // A TypeToken keeps the generic element type, which erasure would otherwise drop. Gson
        // builds an ArrayList for a List target by default, which is what the ArrayList return
        // type relies on.
        Type token = new TypeToken<List<EuropeRailHomeBean.ResultBean.BuyTypesBean>>() {
        }.getType();
        return gson.fromJson(result, token);
    }
}
