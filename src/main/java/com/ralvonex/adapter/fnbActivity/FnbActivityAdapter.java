/*
 * Builds the food-and-drink page as one Epoxy list. The list holds a header banner, optional
 * article and theme sections, and an activities title row followed by one card per activity; a
 * load-more row can be appended at the end. bindData must run first. It adds the initial rows and
 * registers three broadcast receivers that later insert or remove the location row and the
 * share-permission row. unregister must be called with the same context to release those
 * receivers. The header model is the anchor for both optional rows, which are inserted directly
 * after it. Paging calls addActivityData either to replace everything after the activities title
 * or to append more cards.
 */
package com.ralvonex.adapter.fnbActivity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_library.net.netbeans.ContentItem;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.permisson.PermissionBiz;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.LoadingMoreView;
import com.ralvonex.R;
import com.ralvonex.activity.FnbFragment;
import com.ralvonex.adapter.ContentArticleModel;
import com.ralvonex.adapter.orderList.LoadMoreModel_;
import com.ralvonex.bean.FnbHomeBean;
import com.ralvonex.bean.ThemeItem;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.view.FnbActivityView;

import java.util.ArrayList;
import java.util.List;

public class FnbActivityAdapter extends EpoxyAdapter {
    private static String TAG = "FnbActivityAdapter";
    /**
     * Anchor row for the location and share-permission rows. It is null until bindData runs, and
     * both show methods do nothing while it is null.
     */
    private FnbHeaderModel mHeaderModel;
    /**
     * Created in bindData even when there are no activities, but added to the list only when at
     * least one activity exists; addActivityData adds it later if it is missing.
     */
    private FnbTitleModel mActivityTitleModel;
    /**
     * Created lazily by bindLoadMoreView and reused on later calls, so the list never needs a
     * second instance.
     */
    private LoadMoreModel_ mLoadMoreModel;
    private BroadcastReceiver mReceiver;
    private BroadcastReceiver mGetLocationPermissionReceiver;
    private BroadcastReceiver mLocatedReceiver;
    private FnbLocationModel mFnbLocationModel;
    /**
     * Remembered so getFirstActivityItemPosition can find the first card; addActivityData resets
     * it whenever the cards are replaced.
     */
    private FnbActivityModel mFirstActivityItemModel;//活动第一个item
    /**
     * Created in bindHomeData but not added there; only showSharePermissionModel inserts it, and
     * the receivers and its own callback remove it.
     */
    private SharePermissionModel mSharePermissionModel;
    /**
     * Broadcast action whose receipt removes the share-permission row.
     */
    public static String GET_LOCATION_PERMISSION = "get_location_permission";

    public void bindData(Context context, FnbFragment fragment,
                         FnbHomeBean rootBean, final String cityId) {
        // Compares the city id cached in DataCacheCenter with the cityId given to bindData, and
        // shows the location row only when they match. For example, cached "12" and page "12"
        // gives showFnbLocationModel(true). TextUtils.equals also treats two nulls as equal.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String currentLatLngCityId = DataCacheCenter.getInstance().mLatLngCityId;
                if (TextUtils.equals(currentLatLngCityId,cityId)) {
                    showFnbLocationModel(true);
                    LogUtil.d(TAG,"same city");
                } else {
                    LogUtil.d(TAG,"not same city");
                }
            }
        };
        context.registerReceiver(mReceiver, new IntentFilter("com.dravoro.getlocation.city.id"));
        // Both this receiver and the next do the same thing: they drop the share-permission row
        // once a location or a location permission has been obtained.
        mLocatedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                removeModel(mSharePermissionModel);
            }
        };
        mGetLocationPermissionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                removeModel(mSharePermissionModel);
            }
        };
        context.registerReceiver(mLocatedReceiver, new IntentFilter("com.dravoro.getlocation"));
        context.registerReceiver(mGetLocationPermissionReceiver, new IntentFilter(GET_LOCATION_PERMISSION));

        // Header and section rows are added before the activities, so the title and cards always
        // come after them in list order.
        bindHomeData(context, fragment, rootBean);
        final List<GroupItem> activityList = rootBean.result.activities;
        mActivityTitleModel = new FnbTitleModel(context.getString(R.string.fnb_all_activity_model_title));
        if (activityList != null && !activityList.isEmpty()) {

            addModel(mActivityTitleModel);

            for (int i = 0; i < activityList.size(); i++) {
                // Cards built here get the page's referral stat and a listener that stores
                // tracking category and entrance-path values on click; cards added later by paging
                // get neither.
                final FnbActivityModel fnbActivityModel = new FnbActivityModel(activityList.get(i), rootBean.result.stat,
                        new FnbActivityView.ItemClickListener() {
                            @Override
                            public void onItemClickListener(int position, ReferralStat stat) {
                                MixpanelUtil.saveActivityVerticalCategory("Vertical Page All Restaurants Activity"); // 頂置灌入Data for Mixpanel Tracking Event
                                MixpanelUtil.saveActivityEntrancePath("F&B Vertical"); // 頂置灌入Data for Mixpanel Tracking Event
                            }
                        });
                if (i == 0) {
                    mFirstActivityItemModel = fnbActivityModel;
                }
                addModel(fnbActivityModel);
            }
        }
    }

    /**
     * Adds the header, then the article section, then the theme carousel. When result.city is
     * null, the city name stays empty, the location row gets the empty city id and a null latlng,
     * and the theme carousel gets the empty id.
     */
    private void bindHomeData(Context context, FnbFragment fragment, FnbHomeBean rootBean) {
        String cityName = "";
        String cityId = "";
        if (rootBean.result.city != null) {
            cityName = rootBean.result.city.city_name;
        }
        mHeaderModel = new FnbHeaderModel(cityName, rootBean.result.banner);
        addModel(mHeaderModel);
        //如果需要分享,需要展示分享的Model
        mFnbLocationModel = new FnbLocationModel(context, fragment,
                rootBean.result.city != null ? rootBean.result.city.id : cityId, cityName,
                rootBean.result.city != null ? rootBean.result.city.latlng : null, rootBean.result.options);
        mSharePermissionModel = new SharePermissionModel(context, new SharePermissionModel.RemoveCallBack() {
            @Override
            public void onRemove() {
                removeModel(mSharePermissionModel);
                LogUtil.d(TAG,"remove shareModel");
            }
        });
        // The article section needs a non-empty list. It appears as a title row plus a single
        // ContentArticleModel built from the converted items.
        if (rootBean.result.contents != null && !rootBean.result.contents.isEmpty()) {
            addModel(new FnbTitleModel(context.getString(R.string.fnb_food_content_article_model_title)));

            addModel(new ContentArticleModel(getContentItem(rootBean.result.contents), 3, false, null));
        }

        List<ThemeItem> themeLists = rootBean.result.themes;
        if (themeLists != null && !themeLists.isEmpty()) {
            addModel(new FnbTitleModel(context.getString(R.string.fnb_feature_restaurants_model_title)));
            // cityId is filled here only for the carousel; it stays at its initial empty value
            // when the response has no city.
            if (rootBean.result.city != null) {
                cityId = rootBean.result.city.id;
            }
            addModel(new HorizontalTemplateModel(cityId, themeLists, context, cityName));
        }
    }

    /**
     * convert FnbContentBean to ContentItem
     *
     * @param list
     * @return
     */
    private List<ContentItem> getContentItem(List<FnbHomeBean.FnbContentBean> list) {
        // Copies each entry's cover image, article URL and title into a new ContentItem in the
        // same order; an empty input yields an empty list.
        List<ContentItem> itemLists = new ArrayList<>();
        for (FnbHomeBean.FnbContentBean fnbContentBean : list) {
            ContentItem item = new ContentItem();
            item.img_url = fnbContentBean.cover_image;
            item.link = fnbContentBean.article_url;
            item.title = fnbContentBean.article_title;
            itemLists.add(item);
        }
        return itemLists;
    }

    /**
     * 只有当地人才有就近活动需求,可以分享
     *
     * @param isLocal
     */
    public void showFnbLocationModel(boolean isLocal) {
        //当mFnbLocationModel是null,证明聚类页还没有这个model
        if (mHeaderModel != null && mFnbLocationModel != null && isLocal) {
            // A position of -1 means the row is absent, so repeated city broadcasts do not insert
            // it twice. The share-permission row is removed first, so the location row ends up
            // directly under the header.
            if (getModelPosition(mFnbLocationModel) == -1) {
                removeModel(mSharePermissionModel);
                insertModelAfter(mFnbLocationModel, mHeaderModel);
            }
        }
    }

    /**
     * Each receiver is unregistered only if bindData created it; calling this before bindData does
     * nothing.
     */
    public void unregister(Context context) {
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
        }
        if (mLocatedReceiver != null) {
            context.unregisterReceiver(mLocatedReceiver);
        }
        if (mGetLocationPermissionReceiver != null) {
            context.unregisterReceiver(mGetLocationPermissionReceiver);
        }
    }


    /**
     * 最上面的图片高度(对image进行滑动)
     *
     * @param context
     * @return
     */
    public int getImageHeight(Context context) {
        // Gives a 16:9 height from the screen width, with integer division. For example, 1080 px
        // wide gives 1080*9/16 = 607.
        return ScreenUtil.getScreenWidth(context) * 9 / 16;
    }

    /**
     * 获取活动第一个item的位置,有这个item才能够计算高度,所以default值需要最大,item.getY()=活动title.getY()
     * @return
     */
    public int getFirstActivityItemPosition() {
        // The first card's current adapter position; it shifts when the location or
        // share-permission rows are inserted above it.
        if (mFirstActivityItemModel != null) {
            return getModelPosition(mFirstActivityItemModel);
        }
        // With no activity card, the largest int is returned, so any scroll position compared
        // against it is treated as not yet reached.
        return Integer.MAX_VALUE;
    }

    /**
     *
     * @param groupItems
     * @param refreshAll if refresh all ,remove all and addAll
     * @param countType 在title显示的数量类型
     * @param hasTitleNum 是否需要显示条目总数
     */
    public void addActivityData(List<GroupItem> groupItems, int refreshAll, int countType, boolean hasTitleNum) {
        // A null list is ignored. An empty list with refreshAll == 1 still clears the existing
        // cards.
        if (groupItems == null) {
            return;
        }
        // Only the value 1 replaces the cards; any other value appends.
        if (refreshAll == 1) {
            if (mActivityTitleModel != null) {
                if (hasTitleNum) {
                    // When hasTitleNum is true the title shows a count of the given type;
                    // otherwise it is switched to the plain title form.
                    mActivityTitleModel.setCountType(countType);
                } else {
                    mActivityTitleModel.setTitleType();
                }
            }
            // A page that opened with no activities has no title row yet; it goes at the end.
            if (getModelPosition(mActivityTitleModel) == -1) {
                addModel(mActivityTitleModel);
            }
            // Drops every row after the title, including old cards and any load-more row, so the
            // caller must bind the load-more row again afterwards.
            removeAllAfterModel(mActivityTitleModel);
            mFirstActivityItemModel = null;

            // Rebuilds the cards with a null stat and an empty click listener, and records the new
            // first card.
            for (int i = 0; i < groupItems.size(); i++) {

                final FnbActivityModel      fnbActivityModel = new FnbActivityModel(groupItems.get(i), null,
                        new FnbActivityView.ItemClickListener() {
                            @Override
                            public void onItemClickListener(int position, ReferralStat stat) {
                            }
                        }
                );
                if (i == 0) {
                    mFirstActivityItemModel = fnbActivityModel;
                }
                addModel(fnbActivityModel);
            }
        } else {
            // Appended cards go to the very end of the list, and the first-card reference is left
            // unchanged.
            for (int i = 0; i < groupItems.size(); i++) {
                addModel(new FnbActivityModel(groupItems.get(i), null, new FnbActivityView.ItemClickListener() {
                    @Override
                    public void onItemClickListener(int position, ReferralStat stat) {
                    }
                }));
            }
        }
    }

    /**
     * The listener and mode are set on every call. A row already in the list is updated in place
     * through updateLoadType; otherwise it is appended at the end.
     */
    public void bindLoadMoreView(int loadState, LoadingMoreView.ReloadListener listener) {
        if (mLoadMoreModel == null) {
            mLoadMoreModel = new LoadMoreModel_();
        }
        mLoadMoreModel.mReloadListener(listener);
        mLoadMoreModel.mode(loadState);
        if (models.contains(mLoadMoreModel)) {
            updateLoadType(loadState);
        } else {
            addModel(mLoadMoreModel);
        }
    }

    /**
     * Does nothing until bindLoadMoreView has created the row.
     */
    public void updateLoadType(int loadType) {
        if (mLoadMoreModel != null) {
            mLoadMoreModel.update(loadType);
        }
    }

    public void removeLoadMoreView() {
        removeModel(mLoadMoreModel);
    }

    public int getActivityTitleModelPosition() {
        // Returns 0 when no title model exists yet, which happens before bindData.
        return mActivityTitleModel != null ? getModelPosition(mActivityTitleModel) : 0;
    }

    /**
     * @param isLogin 为true时不展示分享权限Model,否则根据地理位置的权限判断
     */
    public void showSharePermissionModel(boolean isLogin, Context context) {

        // Does nothing before bindData has created the header and share-permission models.
        if (mHeaderModel != null && mSharePermissionModel != null) {
            //权限
            boolean hasPermission = PermissionBiz.
                    hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION);

            // The stored close time defaults to 0, which is treated as "never closed".
            long closeTime = CommonKvCache.getInstance(context).getLong(CommonKvCache.CLOSE_MILLIS_TIME,0);
            long delayTime = System.currentTimeMillis() - closeTime;

            //关闭时间保存在文件
            boolean showClose = delayTime > 7*(24 * 60 * 60 * 1000) || closeTime == 0;

            // The row is shown only when the user is logged out, lacks both location permissions
            // and did not close it within the last 7 days (604,800,000 ms). For example, closing
            // it 3 days ago (259,200,000 ms) keeps it hidden. Any other case removes it.
            if (!isLogin && !hasPermission && showClose) {
                if (getModelPosition(mSharePermissionModel) == -1) {
                    insertModelAfter(mSharePermissionModel, mHeaderModel);
                }
            } else {
                removeModel(mSharePermissionModel);
            }
        }
    }
}
