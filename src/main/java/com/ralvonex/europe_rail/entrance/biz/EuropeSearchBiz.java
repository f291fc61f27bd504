/*
 * Keeps a recent-searches history of origin and destination station pairs on top of the parent
 * search-history storage. saveSearchRecord reads the current list through getSearchRecord, moves
 * or inserts the pair at the front, caps the count at mMaxSearchNum and writes the entries back as
 * one string of Gson JSON objects joined by "##". getSearchRecord turns the stored strings back
 * into pair beans and drops entries lacking a station ruid, so saving always starts from
 * already-filtered entries.
 */
package com.ralvonex.europe_rail.entrance.biz;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;

import java.util.ArrayList;
import java.util.Iterator;

public class EuropeSearchBiz extends SearchBiz {

    /**
     * One Gson instance both reads and writes, so the JSON shape of DoublePlaceSearchBean is the
     * stored format; renaming its fields would leave old entries with null stations, which
     * getSearchRecord then skips.
     */
    private Gson gson = new Gson();

    public EuropeSearchBiz() {
        super(com.dravoro.base_library.kvdata.cache.CommonKvCache.EUROPE_RAIL_SEARCH_STATIONS_HISTORY);
    }

    /**
     * maxCount goes to the parent with the same storage key as the no-argument constructor, so
     * both share one history.
     */
    public EuropeSearchBiz(int maxCount) {
        super(com.dravoro.base_library.kvdata.cache.CommonKvCache.EUROPE_RAIL_SEARCH_STATIONS_HISTORY, maxCount);
    }

    /**
     * One history entry; Gson writes its two public fields as the stored JSON object, and
     * Parcelable lets a picked entry travel in an Intent.
     */
    public static class DoublePlaceSearchBean implements Parcelable {
        /**
         * 出发地
         */
        public EuropeRailHomeBean.ResultBean.StationsBean fromPlace;

        /**
         * 目的地
         */
        public EuropeRailHomeBean.ResultBean.StationsBean toPlace;

        public DoublePlaceSearchBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.fromPlace, flags);
            dest.writeParcelable(this.toPlace, flags);
        }

        /**
         * Reads fromPlace then toPlace, the order writeToParcel writes them; changing only one
         * side would swap the stations.
         */
        protected DoublePlaceSearchBean(Parcel in) {
            this.fromPlace = in.readParcelable(EuropeRailHomeBean.ResultBean.StationsBean.class.getClassLoader());
            this.toPlace = in.readParcelable(EuropeRailHomeBean.ResultBean.StationsBean.class.getClassLoader());
        }

        public static final Creator<DoublePlaceSearchBean> CREATOR = new Creator<DoublePlaceSearchBean>() {
            @Override
            public DoublePlaceSearchBean createFromParcel(Parcel source) {
                return new DoublePlaceSearchBean(source);
            }

            @Override
            public DoublePlaceSearchBean[] newArray(int size) {
                return new DoublePlaceSearchBean[size];
            }
        };
    }

    /**
     * 获取历史记录
     */
    public ArrayList<DoublePlaceSearchBean> getSearchRecord(Context context) {
        ArrayList<DoublePlaceSearchBean> historyList = new ArrayList<>();
        try {
            ArrayList<String> historyStrList = getSearchHistoryList(context);
            for (int i = 0; i < historyStrList.size(); i++) {
                // A field that is null in the stored JSON makes searchBean.fromPlace null, so
                // .ruid throws. The catch inside the loop skips only that entry and reading
                // goes on with the next one.
                try {
                    DoublePlaceSearchBean searchBean = gson.fromJson(historyStrList.get(i), DoublePlaceSearchBean.class);
                    if (searchBean == null
                            || TextUtils.isEmpty(searchBean.fromPlace.ruid)
                            || TextUtils.isEmpty(searchBean.toPlace.ruid)) {
                        continue;
                    }
                    historyList.add(searchBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return historyList;
    }

    /**
     * 保存历史记录
     */
    public void saveSearchRecord(EuropeRailHomeBean.ResultBean.StationsBean fromPlace, EuropeRailHomeBean.ResultBean.StationsBean toPlace, Context context) {
        try {
            ArrayList<DoublePlaceSearchBean> historyList = getSearchRecord(context);
            boolean isRepeated = false;
            DoublePlaceSearchBean bean = null;
            for (DoublePlaceSearchBean dBean : historyList) {
                // Entries are compared on ruid only, ignoring case, so a pair whose station names
                // differ still counts as a repeat.
                if (dBean.fromPlace.ruid.equalsIgnoreCase(fromPlace.ruid)
                        && dBean.toPlace.ruid.equalsIgnoreCase(toPlace.ruid)) {
                    isRepeated = true;
                    bean = dBean;
                    break;
                }
            }
            // Either way the searched pair ends up first: saving C→D into [A→B, C→D, E→F] gives
            // [C→D, A→B, E→F], keeping the older stored stations, and a new G→H gives [G→H, A→B,
            // C→D, E→F].
            if (!isRepeated) {
                DoublePlaceSearchBean searchBean = new DoublePlaceSearchBean();
                searchBean.fromPlace = fromPlace;
                searchBean.toPlace = toPlace;
                historyList.add(0, searchBean);
            } else {
                historyList.remove(bean);
                historyList.add(0, bean);
            }
            StringBuilder sb = new StringBuilder();
            // Only the newest entries up to mMaxSearchNum are written, so with a cap of 3 and four
            // entries the last one is dropped from storage.
            int size = historyList.size() > mMaxSearchNum ? mMaxSearchNum : historyList.size();
            // All but the last entry get a trailing "##" and the last is appended bare, so three
            // entries become json1##json2##json3 with no empty piece at the end.
            for (int i = 0; i < size - 1; i++) {
                sb.append(gson.toJson(historyList.get(i)))
                        .append("##");
            }
            sb.append(gson.toJson(historyList.get(size - 1)));
            saveSearchHistory(sb.toString(), context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
