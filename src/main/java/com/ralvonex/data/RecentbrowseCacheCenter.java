/*
 * Keeps an in-memory, process-wide history of up to ten recently browsed activities and turns it
 * into list items for display. saveRecentbrowse stores each activity's detail JSON under its id in
 * recentbrowseDataMap and keeps recentbrowseKeys ordered newest first, evicting the oldest entry
 * once the list passes RECENT_SHOW_COUNT. getGroupItem then parses each stored JSON with Gson into
 * a detail result bean, in key order, and copies its fields into a GroupItem, using isSoldOut and
 * getEarlisAvaliableDate for the stock and date fields. The map and the key list are kept in step,
 * so every key in the list has data in the map.
 */
package com.ralvonex.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dravoro.base.business.util.TimeUtil;
import com.dravoro.base_library.net.netbeans.DetailHotelAvailableDateBean;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class RecentbrowseCacheCenter {

    /**
     * Created lazily by getInstance with double-checked locking; volatile so other threads see a
     * fully built object.
     */
    public static volatile RecentbrowseCacheCenter instance;
    /**
     * Raw map from activity id to the detail JSON string saved for it.
     */
    public HashMap                          recentbrowseDataMap = new HashMap();
    /**
     * Activity ids with the most recently saved first; this order is the order of getGroupItem's
     * result.
     */
    public LinkedList                       recentbrowseKeys    = new LinkedList();
    public static final int                 RECENT_SHOW_COUNT   = 10;
    /**
     * Copied as-is into the stat field of every GroupItem that getGroupItem builds.
     */
    public ReferralStat                     mReferralStat;
    public GroupItem                        curShowItem;

    public static RecentbrowseCacheCenter getInstance() {
        if (instance == null) {
            synchronized (RecentbrowseCacheCenter.class) {
                if (instance == null) {
                    instance = new RecentbrowseCacheCenter();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the shared instance and with it all saved history, so the next getInstance starts
     * empty.
     */
    public static void clear() {
        instance = null;
    }

    /**
     * Example: with ten ids A to J saved and A newest, saving K puts K first and the size becomes
     * 11, so J and its JSON are removed. Saving C instead moves C to the front and evicts nothing.
     * A repeated id also overwrites its stored JSON.
     */
    public void saveRecentbrowse(String id, String result) {
        recentbrowseDataMap.put(id, result);
        if (recentbrowseKeys.indexOf(id) == -1) {
            recentbrowseKeys.addFirst(id);
        } else {
            recentbrowseKeys.remove(id);
            recentbrowseKeys.addFirst(id);
        }
        if (recentbrowseKeys.size() > RECENT_SHOW_COUNT) {
            // One removal is enough because each call adds at most one key, so the size never goes
            // above RECENT_SHOW_COUNT + 1.
            String temp_id = (String) recentbrowseKeys.remove(recentbrowseKeys.size() - 1);
            recentbrowseDataMap.remove(temp_id);
        }
    }

    public List<GroupItem> getGroupItem() {
        List<GroupItem> groupItems = new ArrayList<>();
        Gson gson = new Gson();
        // The cast is needed because the list is declared without a type; every key put by
        // saveRecentbrowse is a String.
        for (String id : (LinkedList<String>) recentbrowseKeys) {
            SpecifcActivityBean2.ResultBean             resultBean = gson.fromJson(
                    (String) recentbrowseDataMap.get(id), SpecifcActivityBean2.ResultBean.class);
            GroupItem                                   groupItem  = new GroupItem();
            groupItem.instant = resultBean.instant;
            groupItem.city_name = resultBean.city_name;
            // The currency is the app's setting at the time of this call, not the one in force
            // when the activity was browsed.
            KCurrencyService currencyService = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
            groupItem.currency = currencyService.getAppCurrencyKey();
            try {
                groupItem.id = resultBean.id;
            }catch (Exception e){
                continue;
            }
            groupItem.sold_out = isSoldOut(resultBean);
            groupItem.image_url = resultBean.recent_view_image_url;
            groupItem.favorite = resultBean.favorite;
            groupItem.market_price = resultBean.market_price;
            groupItem.selling_price = resultBean.selling_price;
            groupItem.review_total = String.valueOf(resultBean.review_count);
            groupItem.name = resultBean.title;
            groupItem.subname = resultBean.subtitle;
            groupItem.hot_state = resultBean.hot_state;
            // Participant text is left unset for items whose hot_state is exactly "new".
            if (!TextUtils.equals("new", groupItem.hot_state)) {
                groupItem.participants_format = resultBean.participants_format;
            }
            groupItem.score = resultBean.score;
            groupItem.start_time = getEarlisAvaliableDate(resultBean.packages);
            if (TextUtils.isEmpty(resultBean.video_url)) {
                groupItem.video = false;
            } else {
                groupItem.video = true;
            }
            // Every item built here gets type "2".
            groupItem.type = "2";
            groupItem.stat = mReferralStat;
            groupItem.spec_price = resultBean.spec_price;
            if (resultBean.detail_hotel != null && resultBean.detail_hotel.hotel_info != null) {
                DetailHotelAvailableDateBean.HotelInfo hotelInfo = new DetailHotelAvailableDateBean.HotelInfo();
                hotelInfo.available_start = resultBean.detail_hotel.hotel_info.available_start;
                hotelInfo.available_end = resultBean.detail_hotel.hotel_info.available_end;
                DetailHotelAvailableDateBean detailHotelAvailableDateBean = new DetailHotelAvailableDateBean();
                detailHotelAvailableDateBean.hotel_info = hotelInfo;
                groupItem.detail_hotel = detailHotelAvailableDateBean;
            }
            groupItem.template_id = resultBean.template_id;

            groupItems.add(groupItem);

        }
        return groupItems;
    }

    /**
     * Returns true for a null or empty package list, and false as soon as any package has stock;
     * for example, packages [no stock, has stock] give false.
     */
    public final boolean isSoldOut(SpecifcActivityBean2.ResultBean detailbean) {
        if (detailbean.packages == null || detailbean.packages.size() < 1) {
            return true;
        }
        for (ActivityPackagesBean.Package p: detailbean.packages) {
            if (p.has_stocks) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts from an empty string and passes the running value and each in-stock package's
     * available_date to TimeUtil.getCompareDate with flag true, keeping what it returns. Packages
     * without stock are skipped, so a null list or one with no stocked package yields "".
     */
    public static String getEarlisAvaliableDate(List<ActivityPackagesBean.Package> packageList) {
        String earlisAvaliableDate = "";
        if (packageList == null) {
            return earlisAvaliableDate;
        }

        for (ActivityPackagesBean.Package p : packageList) {
            if (!p.has_stocks) {
                continue;
            }
            earlisAvaliableDate = TimeUtil.getCompareDate(earlisAvaliableDate, p.available_date, true);
        }
        return earlisAvaliableDate;
    }

    /**
     * curShowItem is plain shared state, not linked to the history list or the map.
     */
    public GroupItem getCurShowItem() {
        return curShowItem;
    }

    public void setCurShowItem(GroupItem groupItem) {
        this.curShowItem = groupItem;
    }
}
