/*
 * Builds and maintains the ordered list of Epoxy models for the discovery home page. bindData must
 * run first. It stores the Context that the notification, credit-banner and logout paths use
 * later. It also lays out the header, an optional vertical menu, the ad banner, a one-time
 * language banner, rows for the server groups, the invite block and the credit banner. Later calls
 * such as showNotification, showUpdateInfo, addOrUpdateNearByData and updateRecentViewModel place
 * their models next to whichever anchor models exist. Credit-banner close times are persisted per
 * account in CommonKvCache.
 */
package com.ralvonex.adapter;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.GroupsBean;
import com.ralvonex.R;
import com.ralvonex.adapter.explore.VerticalPageGroupModel;
import com.ralvonex.adapter.specificActivity.ysim.YSimHomeBanner;
import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.bean.CreditBannerBean;
import com.ralvonex.bean.HomeBean;
import com.ralvonex.bean.HomeNotification;
import com.ralvonex.biz.LanguageBiz;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.data.RecentbrowseCacheCenter;
import com.ralvonex.data.account.UserAccountCacheCenter;
import com.ralvonex.myApp;
import com.ralvonex.utils.AnalyticDecorator;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.view.DiscoveryNotificationView;
import com.ralvonex.view.InviteView;
import com.ralvonex.view.UpdateInfosView;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryAdapter extends EpoxyAdapter {
    private static final String TAG = DiscoveryAdapter.class.getSimpleName();

    /**
     * bindData puts this at position 0, and most top-of-page insertions anchor on it or on
     * mVerticalPageGroupModel through getTopModelInsertAfter.
     */
    private DiscoveryHeaderModel_ headerModel;
    private PopularDestinationHorizontalModel mDestinationHorizontalModel;
    private HorizontalGroupMode_ mRecentMode;
    private HorizontalGroupMode_ mNearByMode;
    /**
     * Used by the single HomeGetCreditModel instance. On close it hides the banner and records the
     * close time, so addCreditModel keeps the banner hidden for two weeks.
     */
    private HomeGetCreditModel.Listener listener = new HomeGetCreditModel.Listener() {

        @Override
        public void onClose() {
            if (mModelToAdd != null) {
                removeModel(mModelToAdd);
                CreditBannerBean tempData = null;
                // The stored value is one CreditBannerBean holding a list of per-identity entries;
                // the first close ever starts a fresh bean with an empty list.
                Object objectValue = CommonKvCache.getInstance(myApp.getApplication()).getObjectValue("get_credit_close_time", CreditBannerBean.class, null);
                if (objectValue == null) {
                    tempData = new CreditBannerBean();
                    tempData.mBanners = new ArrayList<>();
                } else {
                    tempData = (CreditBannerBean) objectValue;
                }
                ArrayList<CreditBannerBean.Banner> bannerList = tempData.mBanners;
                boolean find = false;
                long currentTimeMillis = System.currentTimeMillis();
                // Finds the entry for the current identity, which is the logged-in account's
                // globalId or LOGOUT_ID when logged out, so each account keeps its own close time.
                // Once an entry is stamped, the find flag ends the loop on the next pass.
                for (int i = 0; i < bannerList.size(); i++) {
                    if (find) {
                        break;
                    }
                    if (UserKvCache.getInstance(mContext).isLogin()) {
                        if (TextUtils.equals(bannerList.get(i).globalId, UserKvCache.getInstance(mContext).getAccountPersistenceInfo().globalId)) {
                            find = true;
                            bannerList.get(i).closeMillis = currentTimeMillis;
                        }
                    } else {
                        if (TextUtils.equals(bannerList.get(i).globalId, LOGOUT_ID)) {
                            find = true;
                            bannerList.get(i).closeMillis = currentTimeMillis;
                        }
                    }
                }
                // With no entry for this identity, a new one is appended, leaving other
                // identities' records untouched.
                if (!find) {
                    CreditBannerBean.Banner banner = new CreditBannerBean.Banner();
                    banner.closeMillis = currentTimeMillis;
                    if (UserKvCache.getInstance(mContext).isLogin()) {
                        // The new entry stores the persisted account info's globalId, the same
                        // value the lookup above matches.
                        banner.globalId = UserKvCache.getInstance(mContext).getAccountPersistenceInfo().globalId;
                    } else {
                        banner.globalId = LOGOUT_ID;
                    }
                    tempData.mBanners.add(banner);
                }
                CommonKvCache.getInstance(myApp.getApplication()).putObjectValue("get_credit_close_time", tempData, CreditBannerBean.class);
            }
        }
    };
    /**
     * 14 × 24 × 60 × 60 × 1000 = 1,209,600,000, which still fits in an int (limit 2,147,483,647).
     */
    private static final int TWO_WEEKS_MILLIS = 14 * 24 * 60 * 60 * 1000;
    public HomeGetCreditModel mModelToAdd;
    public static final String LOGOUT_ID = "logout_id";
    public static boolean SHOW_CREDIT_BANNER = true;
    private UpdateModel_ updateModel;
    private BannerListViewModel_ bannerModel;
    private InviteModel_ mInviteModel;
    private ChangeLanguageModel mChangeLanguageModel;
    private DiscoveryNotificationModel_ notificationModel;
    private VerticalPageGroupModel mVerticalPageGroupModel;
    /**
     * Shared by the horizontal group rows so their nested lists can reuse each other's item views.
     */
    private RecyclerView.RecycledViewPool mRecycledViewPool;
    /**
     * Set only in bindData. showNotification, addCreditModel and the credit close listener read
     * it, so bindData has to be called before them.
     */
    private Context mContext;


    /**
     * With diffing on, notifyModelsChanged works out the actual inserts, removals and changes from
     * the models list.
     */
    public DiscoveryAdapter() {
        enableDiffing();
        mRecycledViewPool = new RecyclerView.RecycledViewPool();
    }

    /**
     * Adds to whatever is already in the list. This means an update panel or notification added
     * earlier is used as an anchor when placing the ad banner.
     */
    public void bindData(HomeBean.mResult data, boolean isNearBy, Context mContext) {
        this.mContext = mContext;
        LogUtil.d(TAG, "bindNoWalletData");
        headerModel = new DiscoveryHeaderModel_();
        headerModel.mData(data);
        // Index 0 puts the header above anything inserted at the top before bindData, such as an
        // update panel added while no header existed.
        models.add(0, headerModel);
        notifyModelsChanged();

        //添加收缩翻页列表
        if (data.vertical_menus != null && data.vertical_menus.size() > 0) {
            mVerticalPageGroupModel = new VerticalPageGroupModel(mContext, data.vertical_menus);
            models.add(1, mVerticalPageGroupModel);
            notifyModelsChanged();
        }

        // 绑定顶部Banner
        if (data.home_ads != null && data.home_ads.size() > 0) {
            bannerModel = new BannerListViewModel_();
            bannerModel.mData(data.home_ads);
            // The ad banner goes below the update panel if there is one, else below the
            // notification, else under the header or vertical menu.
            if (updateModel == null) {
                if (notificationModel == null) {
                    insertModelAfter(bannerModel, getTopModelInsertAfter());
                } else {
                    insertModelAfter(bannerModel, notificationModel);
                }
            } else {
                insertModelAfter(bannerModel, updateModel);
            }
        }
        // Clearing the static flag stops later bindData calls in this process from adding the
        // banner again, and a persisted flag records that it was shown.
        if (LanguageBiz.showEnChangeBanner) {
            mChangeLanguageModel = new ChangeLanguageModel(mContext, new ChangeLanguageModel.HidenChangeLanguage() {
                @Override
                public void onHiden() {
                    removeModel(mChangeLanguageModel);
                }
            });
            addModel(mChangeLanguageModel);
            LanguageBiz.showEnChangeBanner = false;
            CommonKvCache.getInstance(mContext).putBoolean("have_show_change_direct_english_language", true);
        }

        // Expects data.groups to be non-null. Groups without items are skipped, and groups.type
        // chooses the row model.
        for (GroupsBean groups : data.groups) {
            if (groups.items == null || groups.items.size() < 1) {
                continue;
            }
            if (TextUtils.equals("1", groups.type)) {
                // Nearby rows appear only when isNearBy is true. If addOrUpdateNearByData already
                // created mNearByMode, that row is updated instead of added twice.
                if (isNearBy) {
                    if (mNearByMode == null) {
                        mNearByMode = new HorizontalGroupMode_();
                        mNearByMode.mGroups(groups);
                        addModel(mNearByMode);
                    } else {
                        mNearByMode.mGroups(groups);
                        notifyModelsChanged();
                    }
                }
            } else if (TextUtils.equals("2", groups.type)) {
                // The stat is cached before the sold-out filter. If every item is sold out, no
                // recent row is added and no Latest.Show event is sent.
                RecentbrowseCacheCenter.getInstance().mReferralStat = groups.stat;
                groups.items = getNotSoldOutItems(groups);
                if (groups.items != null && !groups.items.isEmpty()) {
                    AnalyticDecorator.sendActivityEvent("Explore", "Latest.Show", null, null);
                    mRecentMode = new HorizontalGroupMode_();
                    mRecentMode.mGroups(groups);
                    mRecentMode.mRecycledViewPool(mRecycledViewPool);
                    mRecentMode.mIsRecentView(true);
                    addModel(mRecentMode);
                }
            } else if (TextUtils.equals("4", groups.type)) {
                mDestinationHorizontalModel = new PopularDestinationHorizontalModel(groups);
                addModel(mDestinationHorizontalModel);
            } else {
                // A type "6" group gets a YSim banner directly above its own row, but only when
                // ysim_info is present. Every other unmatched type gets a plain horizontal row.
                if (TextUtils.equals("6", groups.type) && data.extend_activities != null && data.extend_activities.ysim_info != null) {
                    addModel(new YSimHomeBanner(mContext, data.extend_activities.ysim_info));
                }
                HorizontalGroupMode_ mode = new HorizontalGroupMode_();
                mode.mGroups(groups).mRecycledViewPool(mRecycledViewPool);
                addModel(mode);
            }
        }


        //底部邀请好友模块
        if (data.inviation != null && data.inviation.visable && InviteView.shouldShowByLocal()) {
            // Shown only when the server marks it visible and InviteView's local check allows it.
            mInviteModel = new InviteModel_();
            mInviteModel.mData(data.inviation);
            mInviteModel.mOnColose(new InviteView.OnColose() {
                @Override
                public void onClose() {
                    removeModel(mInviteModel);
                }
            });
            addModel(mInviteModel);
        }
        addCreditModel();
    }

    /**
     * Anchor for top-of-page inserts: the vertical menu when it exists, since it sits under the
     * header, otherwise the header, which is null before bindData.
     */
    private EpoxyModel getTopModelInsertAfter() {
        if (mVerticalPageGroupModel != null) {
            return mVerticalPageGroupModel;
        } else {
            return headerModel;
        }
    }

    /**
     * Returns a new list, empty for null or empty input, holding the items whose sold_out is false
     * in their original order.
     */
    private List<GroupItem> getNotSoldOutItems(final GroupsBean groups) {
        List<GroupItem> mItems = new ArrayList<>();
        if (groups.items == null || groups.items.isEmpty()) {
            return mItems;
        }
        for (GroupItem item : groups.items) {
            if (!item.sold_out) {
                mItems.add(item);
            }
        }
        return mItems;
    }

    /**
     * With no models there is nothing to append to. With no stored data, or no entry for the
     * current identity, the banner is shown. Otherwise it is shown only if the recorded close time
     * is more than TWO_WEEKS_MILLIS from now.
     */
    private void addCreditModel() {
        if (models.size() == 0) {
            return;
        }
        Object objectValue = CommonKvCache.getInstance(mContext).getObjectValue("get_credit_close_time", CreditBannerBean.class, null);
        if (objectValue == null) {
            addLast(getCreditModel());
        } else {
            CreditBannerBean claimBannerInfo = (CreditBannerBean) objectValue;
            ArrayList<CreditBannerBean.Banner> bannerList = claimBannerInfo.mBanners;
            boolean find = false;
            for (int i = 0; i < bannerList.size(); i++) {
                if (find) {
                    break;
                }
                if (UserKvCache.getInstance(mContext).isLogin()) {
                    if (TextUtils.equals(bannerList.get(i).globalId, UserKvCache.getInstance(mContext).getAccountPersistenceInfo().globalId)) {
                        find = true;
                        // Math.abs makes a close time in the future also count once it is over two
                        // weeks away. Example: closed 15 days ago gives 1,296,000,000 ms, which is
                        // more than 1,209,600,000, so the banner is shown; closed 3 days ago keeps
                        // it hidden.
                        if (Math.abs(System.currentTimeMillis() - bannerList.get(i).closeMillis) > TWO_WEEKS_MILLIS) {
                            addLast(getCreditModel());
                        } else {
                            removeModel(getCreditModel());
                        }
                    }
                } else {
                    if (TextUtils.equals(bannerList.get(i).globalId, LOGOUT_ID)) {
                        find = true;
                        if (Math.abs(System.currentTimeMillis() - bannerList.get(i).closeMillis) > TWO_WEEKS_MILLIS) {
                            addLast(getCreditModel());
                        } else {
                            removeModel(getCreditModel());
                        }
                    }
                }
            }
            if (!find) {
                addLast(getCreditModel());
            }
        }
    }

    /**
     * Lazily creates one HomeGetCreditModel, so showing, hiding and the close listener all act on
     * the same instance.
     */
    private HomeGetCreditModel getCreditModel() {
        if (mModelToAdd == null) {
            mModelToAdd = new HomeGetCreditModel(listener);
        }
        return mModelToAdd;
    }

    /**
     * A model already in the list is made visible with showModel instead of being added twice.
     * Otherwise it is appended; with 7 models it is inserted and announced at position 7.
     */
    private void addLast(EpoxyModel model) {
        if (models.contains(model)) {
            showModel(model);
        } else {
            int size = models.size();
            models.add(model);
            notifyItemRangeInserted(size, 1);
        }
    }

    /**
     * Removes the notification only when it is the location type "1". The field stays set, so
     * addNotificationModel keeps returning true and adds no other notification.
     */
    public void getLocation() {
        if (notificationModel == null) {
            return;
        }
        if (TextUtils.equals(notificationModel.getType(), "1")) {
            removeModel(notificationModel);
        }
    }


    /**
     * Null or empty groups are ignored. On the first call the nearby row goes after the first
     * anchor found, in this order: recent row, language banner, ad banner, update panel,
     * notification, then the vertical menu or header, else index 0. Later calls replace its groups
     * and let diffing refresh it.
     */
    public void addOrUpdateNearByData(GroupsBean data) {
        LogUtil.d(TAG, "addOrUpdateNearByData");
        if (data == null) {
            return;
        }
        if (data.items == null) {
            return;
        }
        if (data.items.size() < 1) {
            return;
        }
        if (mNearByMode == null) {
            mNearByMode = new HorizontalGroupMode_();
            mNearByMode.mGroups(data);
            mNearByMode.mIsRecentView(true);
            if (mRecentMode != null && getModelPosition(mRecentMode) != -1) {
                insertModelAfter(mNearByMode, mRecentMode);
            } else if (mChangeLanguageModel != null && getModelPosition(mChangeLanguageModel) != -1) {
                insertModelAfter(mNearByMode, mChangeLanguageModel);
            } else if (bannerModel != null) {
                insertModelAfter(mNearByMode, bannerModel);
            } else if (updateModel != null && getModelPosition(updateModel) != -1) {
                insertModelAfter(mNearByMode, updateModel);
            } else if (notificationModel != null && getModelPosition(notificationModel) != -1) {
                insertModelAfter(mNearByMode, notificationModel);
            } else if (mVerticalPageGroupModel != null) {
                insertModelAfter(mNearByMode, getTopModelInsertAfter());
            } else if (headerModel != null) {
                insertModelAfter(mNearByMode, getTopModelInsertAfter());
            } else {
                models.add(0, mNearByMode);
                notifyModelsChanged();
            }
        } else {
            mNearByMode.mGroups(data);
            notifyModelsChanged();
        }
    }

    /**
     * Returns true when the update panel is in place, whether it was already there or just added.
     * Returns false for null data or when UpdateInfosView rejects it. Closing keeps updateModel
     * set, so later calls still return true.
     */
    public boolean showUpdateInfo(UpdateInfosView.UpdateInfoData updateInfoViewEvent) {
        LogUtil.d(TAG, "showUpdateInfo");
        if (updateModel != null) {
            return true;
        }
        if (updateInfoViewEvent == null) {
            return false;
        }
        if (UpdateInfosView.shouldShowUpdateInfo(updateInfoViewEvent)) {
            updateModel = new UpdateModel_();
            updateModel.updateInfoViewEvent(updateInfoViewEvent);
            updateModel.mOnClose(new UpdateInfosView.UpdateInfosCloseListener() {
                @Override
                public void onClose() {
                    removeModel(updateModel);
                }
            });
            if (headerModel == null) {
                models.add(0, updateModel);
                notifyItemInserted(0);
            } else {
                insertModelAfter(updateModel, getTopModelInsertAfter());
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * Shows at most one notification row. addNotificationModel returns true once notificationModel
     * exists, which ends the chain, and the update panel is tried only when no type 2, 6 or 3
     * notification is present.
     */
    public void showNotification(List<HomeNotification> homeNotifications, UpdateInfosView.UpdateInfoData updateInfoViewEvent) {
        //弹出条优先级：类型2 > 类型6 > 类型3 > 更新面板 > 地理位置(类型1)
        LogUtil.d(TAG, "showNotification");
        // 未登录
        if (!UserKvCache.getInstance(mContext).isLogin()) {
            showUpdateInfo(updateInfoViewEvent);
            return;
        }
        if (addNotificationModel(getHomeNotification(homeNotifications, "2"))) {
            return;
        }
        if (addNotificationModel(getHomeNotification(homeNotifications, "6"))) {
            return;
        }

        if (addNotificationModel(getHomeNotification(homeNotifications, "3"))) {
            return;
        }
        if (showUpdateInfo(updateInfoViewEvent)) {
            return;
        }
        // The location notification is added only while location services are off; a null lookup
        // adds nothing.
        HomeNotification locationNotification = getHomeNotification(homeNotifications, "1");
        if (!CommonUtil.isLocationServiceOpen(myApp.getApplication())) {
            addNotificationModel(locationNotification);
        }
    }

    /**
     * Returns the first notification whose notify_type matches, or null for a null or empty list
     * or when nothing matches.
     */
    private HomeNotification getHomeNotification(List<HomeNotification> homeNotifications, String locationType) {
        if (homeNotifications == null || homeNotifications.size() < 1) {
            return null;
        }
        HomeNotification locationNotification = null;
        for (HomeNotification notification : homeNotifications) {
            if (TextUtils.equals(notification.notify_type, locationType)) {
                locationNotification = notification;
                break;
            }
        }
        return locationNotification;
    }

    /*返回值 true 表示已经添加 插入成功*/
    private boolean addNotificationModel(HomeNotification homeNotifications) {
        // An existing notification, even one the user closed, counts as added and blocks any
        // further notification.
        if (notificationModel != null) {
            return true;
        }
        if (homeNotifications == null) {
            return false;
        }
        notificationModel = new DiscoveryNotificationModel_();
        notificationModel.notification(homeNotifications);
        notificationModel.mOnClose(new DiscoveryNotificationView.OnCloseListener() {
            @Override
            public void onClose() {
                removeModel(notificationModel);
            }
        });
        if (headerModel != null) {
            insertModelAfter(notificationModel, getTopModelInsertAfter());
        } else {
            models.add(0, notificationModel);
            notifyItemInserted(0);
        }
        return true;
    }


    /**
     * With no recent row, builds one from the local browse cache, skipping this while isRecreate
     * is set. It is placed before the nearby row, else before the destination row, else at the
     * end. With an existing row, merges the cache into it through getGroupsBean.
     */
    public void updateRecentViewModel(Context context) {
        if (mRecentMode == null) {
            if (DataCacheCenter.getInstance().isRecreate) {
                return;
            }
            GroupsBean recentGroups = getRecentGroupsFirst(context);
            if (recentGroups == null) {
                return;
            }
            mRecentMode = new HorizontalGroupMode_().mGroups(recentGroups).mRecycledViewPool(mRecycledViewPool).mIsRecentView(true);
            if (mNearByMode != null && getModelPosition(mNearByMode) != -1) {
                insertModelBefore(mRecentMode, mNearByMode);
            } else if (mDestinationHorizontalModel != null && getModelPosition(mDestinationHorizontalModel) != -1) {
                insertModelBefore(mRecentMode, mDestinationHorizontalModel);
            } else {
                addModel(mRecentMode);
            }
        } else {
            GroupsBean groupsBean = getGroupsBean();
            if (groupsBean != null) {
                mRecentMode.updateRecentView(groupsBean);
            }
        }
    }

    /**
     * Wraps cached browse items in a type "2" group with display_type "0" and id 0; returns null
     * when the cache has no items.
     */
    private GroupsBean getRecentGroupsFirst(Context context) {
        List<GroupItem> groupItems = RecentbrowseCacheCenter.getInstance().getGroupItem();
        if (groupItems == null) {
            return null;
        }
        if (groupItems.size() < 1) {
            return null;
        }
        GroupsBean groupsBeanItems = new GroupsBean();
        groupsBeanItems.items = groupItems;
        groupsBeanItems.type = "2";
        groupsBeanItems.class_name = context.getString(R.string.group_title_recently_view);
        groupsBeanItems.display_type = "0";
        groupsBeanItems.id = 0;
        return groupsBeanItems;
    }

    /**
     * Merges the browse cache with the recent row's current items, capped at 10. mRecentMode must
     * be non-null, which the only caller ensures.
     */
    @Nullable
    private GroupsBean getGroupsBean() {
        List<GroupItem> groupItems = RecentbrowseCacheCenter.getInstance().getGroupItem();
        if (groupItems == null) {
            return null;
        }
        if (groupItems.size() < 1) {
            return null;
        }
        GroupsBean groupsBeanItems = new GroupsBean();
        List<GroupItem> commonId = new ArrayList<>();
        // Collects the shown items whose id also appears in the cache, so they can be taken out
        // below.
        for (int i = 0; i < groupItems.size(); i++) {
            int id = groupItems.get(i).id;
            for (int j = 0; j < mRecentMode.mGroups().items.size(); j++) {
                if (id == mRecentMode.mGroups().items.get(j).id) {
                    commonId.add(mRecentMode.mGroups().items.get(j));
                }
            }
        }
        // Cache items come first, then the shown items, and removeAll drops entries equal to the
        // collected ones. The list returned by getGroupItem itself is modified.
        groupItems.addAll(mRecentMode.mGroups().items);
        groupItems.removeAll(commonId);
        // Keeps at most the first 10; for example, 13 merged items leave 10 (subList is a view of
        // the merged list). Type, title and id come from the existing row.
        groupsBeanItems.items = groupItems.size() > 10 ? groupItems.subList(0, 10) : groupItems;
        groupsBeanItems.type = mRecentMode.mGroups().type;
        groupsBeanItems.class_name = mRecentMode.mGroups().class_name;
        groupsBeanItems.display_type = mRecentMode.mGroups().display_type;
        groupsBeanItems.id = mRecentMode.mGroups().id;
        return groupsBeanItems;
    }

    /**
     * The notification is removed and its field nulled so showNotification can add one again. The
     * invite block is removed if the local check now rejects it. One diff then refreshes the list,
     * and the credit banner is re-evaluated for the logged-out entry.
     */
    public void loagout() {
        if (notificationModel != null) {
            models.remove(notificationModel);
            notificationModel = null;
        }
        if (mInviteModel != null && !InviteView.shouldShowByLocal()) {
            models.remove(mInviteModel);
            mInviteModel = null;
        }
        notifyModelsChanged();
        addCreditModel();
    }

    /**
     * Header video: played while the home page is shown, paused when it is left, released with the view.
     */
    public void startPlayer() {
        if (headerModel != null) {
            headerModel.startPlayer();
        }
    }

    public void stopPlayer() {
        if (headerModel != null) {
            headerModel.stopPlayer();
        }
    }

    public void releaseHeaderPlayer() {
        if (headerModel != null) {
            headerModel.releasePlayer();
        }
    }

    /**
     * Refreshes the existing header in place; does nothing before bindData.
     */
    public void updateHeader(HomeBean.mResult data) {
        if (headerModel != null) {
            headerModel.mData(data);
            headerModel.update();
        }
    }

    /**
     * Clears the browsed items and isRecreate, then rebuilds the recent row from the server's type
     * "2" group with sold-out items removed. It is inserted before the nearby row, else before the
     * destination row; when neither exists it is kept only in mRecentMode.
     */
    public void doRecentViewLogout(HomeBean.mResult data) {
        RecentbrowseCacheCenter.clear();
        DataCacheCenter.getInstance().isRecreate = false;
        removeModel(mRecentMode);
        mRecentMode = null;
        GroupsBean groupBean = null;
        if (data.groups != null) {
            for (int i = 0; i < data.groups.size(); i++) {
                if (TextUtils.equals(data.groups.get(i).type, "2")) {
                    groupBean = data.groups.get(i);
                    groupBean.items = getNotSoldOutItems(groupBean);
                    break;
                }
            }
        }
        if (groupBean != null) {
            mRecentMode = new HorizontalGroupMode_().mGroups(groupBean).mRecycledViewPool(mRecycledViewPool).mIsRecentView(true);
            if (mNearByMode != null) {
                insertModelBefore(mRecentMode, mNearByMode);
            } else if (mDestinationHorizontalModel != null) {
                insertModelBefore(mRecentMode, mDestinationHorizontalModel);
            }
        }
    }
}
