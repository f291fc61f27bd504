/*
 * Stores and reads recent from/to station searches on top of SearchBiz's key-value history. Each
 * station pair is a DoublePlaceSearchBean stored as JSON. saveSearchRecord gets the current list
 * through getSearchRecord, moves or inserts the pair at the front, trims the list to the inherited
 * maximum and saves the records joined by "##". A separate static helper turns one cached station
 * JSON string back into a StationBean.
 */
package com.ralvonex.modules.china_rail.common.biz;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.ralvonex.europe_rail.entrance.biz.SearchBiz;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailSuggestionStationBean;

import java.util.ArrayList;

public class ChinaRailSearchBiz extends SearchBiz {

    /**
     * The read and write paths share this instance, so both use the same JSON layout.
     */
    private Gson gson = new Gson();

    public ChinaRailSearchBiz(int maxHisSize) {
        // Uses the China rail history key from CommonKvCache and passes the size cap to SearchBiz.
        super(CommonKvCache.China_RAIL_SEARCH_STATIONS_HISTORY, maxHisSize);
    }

    public static ChinaRailSuggestionStationBean.ResultBean.StationBean parseCachedStation(Context context, String cacheKey) {
        // With no entry the default is null, and Gson returns null for a null string, so callers
        // get null when nothing was cached.
        String stationCache = CommonKvCache.getInstance(context).getString(cacheKey, null);
        return parseJson(stationCache, ChinaRailSuggestionStationBean.ResultBean.StationBean.class);
    }

    private static <T> T parseJson(String json, Class<T> cls) {
        // A new Gson is made on each call because this static method cannot reach the instance
        // field.
        return new Gson().fromJson(json, cls);
    }

    public static class DoublePlaceSearchBean implements Parcelable {
        public ChinaRailSuggestionStationBean.ResultBean.StationBean fromPlace;
        public ChinaRailSuggestionStationBean.ResultBean.StationBean toPlace;


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Both stations are written as nested Parcelables, from before to, and the Parcel
            // constructor reads them back in that order.
            dest.writeParcelable(this.fromPlace, flags);
            dest.writeParcelable(this.toPlace, flags);
        }

        public DoublePlaceSearchBean() {
        }

        protected DoublePlaceSearchBean(Parcel in) {
            // StationBean's class loader lets readParcelable find that class's CREATOR.
            this.fromPlace = in.readParcelable(ChinaRailSuggestionStationBean.ResultBean.StationBean.class.getClassLoader());
            this.toPlace = in.readParcelable(ChinaRailSuggestionStationBean.ResultBean.StationBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<DoublePlaceSearchBean> CREATOR = new Parcelable.Creator<DoublePlaceSearchBean>() {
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
     * The history is returned most recent first. An entry that fails to parse is skipped, and
     * reading goes on with the next one.
     */
    public ArrayList<DoublePlaceSearchBean> getSearchRecord(Context context) {
        ArrayList<String> hisStrings;
        ArrayList<DoublePlaceSearchBean> hotDestinationBeens = new ArrayList<>();
        // If the history itself cannot be read, the outer catch leaves the returned list empty.
        try {
            hisStrings = getSearchHistoryList(context);
            for (int i = 0; i < hisStrings.size(); i++) {
                try {
                    DoublePlaceSearchBean doublePlaceSearchBean = gson.fromJson(hisStrings.get(i), DoublePlaceSearchBean.class);
                    hotDestinationBeens.add(doublePlaceSearchBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hotDestinationBeens;
    }

    public void saveSearchRecord(ChinaRailSuggestionStationBean.ResultBean.StationBean fromPlace,
                                 ChinaRailSuggestionStationBean.ResultBean.StationBean toPlace, Context context) {
        try {
            ArrayList<DoublePlaceSearchBean> doubleChinaRailPlaceSearchBean;
            // The method starts from the stored list, so the new pair is merged into it rather
            // than replacing it.
            doubleChinaRailPlaceSearchBean = getSearchRecord(context);
            boolean isExist = false;
            DoublePlaceSearchBean doublePlaceSearchBeen = null;
            for (DoublePlaceSearchBean doublePlaceSearchBean : doubleChinaRailPlaceSearchBean) {
                // Pairs match on both station codes, ignoring case, so the same route under other
                // display names counts as a repeat, while A to B and B to A stay separate entries.
                if (doublePlaceSearchBean.fromPlace.code.equalsIgnoreCase(fromPlace.code)
                        && doublePlaceSearchBean.toPlace.code.equalsIgnoreCase(toPlace.code)) {
                    isExist = true;
                    doublePlaceSearchBeen = doublePlaceSearchBean;
                    break;
                }
            }
            if (!isExist) {
                DoublePlaceSearchBean doublePlaceSearchBean = new DoublePlaceSearchBean();
                doublePlaceSearchBean.fromPlace = fromPlace;
                doublePlaceSearchBean.toPlace = toPlace;
                doubleChinaRailPlaceSearchBean.add(0, doublePlaceSearchBean);
            } else {
                // A repeat keeps its stored station objects and moves to the front; for example, a
                // match at index 2 becomes index 0 and entries 0 and 1 shift down by one.
                doubleChinaRailPlaceSearchBean.remove(doublePlaceSearchBeen);
                doubleChinaRailPlaceSearchBean.add(0, doublePlaceSearchBeen);
            }

            StringBuilder builder = new StringBuilder();
            int historyCount;
            // Caps the saved count; for example, with a limit of 5, five stored pairs plus a new
            // one give 6 entries, and only 5 are saved, dropping the oldest, which is now last.
            if (doubleChinaRailPlaceSearchBean.size() > mMaxSearchNum) {
                historyCount = mMaxSearchNum;
            } else {
                historyCount = doubleChinaRailPlaceSearchBean.size();
            }
            // Every entry except the last gets a trailing "##", so the saved string does not end
            // with a separator.
            for (int i = 0; i < historyCount - 1; i++) {
                builder.append(gson.toJson(doubleChinaRailPlaceSearchBean.get(i)));
                builder.append("##");
            }
            builder.append(gson.toJson(doubleChinaRailPlaceSearchBean.get(historyCount - 1)));
            saveSearchHistory(builder.toString(), context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
