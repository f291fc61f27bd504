/*
 * Shows one group of items as a horizontally paging row of cards with an optional header, and
 * records which items the user viewed. bindDataOnView takes a GroupsBean, sizes the pager from the
 * group type, sets up the left and right titles, fills the inner Epoxy adapter, and installs a
 * page listener. That listener remembers the page for each group id, pushes slide analytics and
 * records viewed items. Viewed items collect in viewedActivities and are uploaded in batches when
 * EventBus delivers an UploadActivityIds or when the view detaches. mGroups must be bound before
 * the view is attached, because onAttachedToWindow and the event handlers read it without a null
 * check.
 */
package com.ralvonex.view;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.GroupsBean;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_library.views.HorizontalGroupViewPager;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.recyclerviewpager.RecyclerViewPager;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cs_flutter.FlutterAdd2App;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.adapter.GroupItemModel_;
import com.ralvonex.bean.PostActivityBean;
import com.ralvonex.data.RecentbrowseCacheCenter;
import com.ralvonex.flutter.navigator.FlutterAdd2AppNavigatorBusinessExtKt;
import com.ralvonex.modules.citiy.CityAbTestUtil;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.utils.UploadRecommendAnalyticUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HorizontalGroupView extends RelativeLayout
{

    /**
     * The constructor's context; resolvePageName casts it to Activity, and it is also used for
     * dimensions, navigation and uploads.
     */
    public Context            mHostContext;

    public HorizontalGroupViewPager viewPager;

    /**
     * The bound group, null until bindDataOnView. Most members dereference it and its items list
     * directly.
     */
    public GroupsBean             mGroups;

    public OnGroupItemSelectListener itemSelectListener;

    /**
     * Created on the first bind and reused on later binds, so its models persist until unbind or
     * clearAll removes them.
     */
    public HorizontalGroupAdapter   mAdapter;

    /**
     * Only applied at the end of bindDataOnView, so setRecycledViewPool must be called before
     * binding to take effect.
     */
    public RecyclerView.RecycledViewPool recycledPool;

    /**
     * True once every item has a model in the adapter; addRemain returns early while it is set,
     * and clearAll and clearRemain reset it.
     */
    public boolean   mAllItemAdded;

    /**
     * Views recorded since the last upload; it is cleared on attach and after every push.
     */
    public ArrayList<PostActivityBean.ActivityViewBean> viewedActivities;

    /**
     * Batch threshold for the isUpload event. onDetachedFromWindow compares against the same value
     * written as a literal 6.
     */
    public static final int UPLOAD_LIMITED = 6;

    /**
     * One-based index of the furthest page reached, -1 until the first page change; swiping to
     * index 3 makes it 4.
     */
    public int       maxViewedPosition = -1;

    public KTextView leftTitle;

    public KTextView rightTitle;

    /**
     * Index of the anchor item: the model addFirst adds, clearRemain keeps, and addRemain builds
     * neighbours around.
     */
    public       int                     mLastShowIndex;
    public       boolean                 mIsRecent;
    /**
     * Maps a group id to the last page index seen, so rebinding a group with the same id can
     * restore that index.
     */
    public       SparseArray<Integer>    mPositionMap;
    /**
     * pageName and sectionName are passed into every item model as category and action; pageName
     * is only set when the host is MainActivity.
     */
    public       String                  pageName;
    public       String                  sectionName;
    public String cityId;
    public boolean                       mIsUseHotelPadding;
    public boolean                       mIsUseHotelRoundCorner;

    /**
     * Receives the item clicked in any card, through the click listener each model gets in
     * buildItemModel.
     */
    public interface OnGroupItemSelectListener
    {
        void onGroupItemSelect(GroupItem item);
    }

    /**
     * Marker event with no data; when delivered, each registered view fills in any models it has
     * not built yet.
     */
    public static class ParentScrollIdle
    {
        public ParentScrollIdle()
        {
        }
    }
    public static class CityScrollIdle
    {
        public CityScrollIdle()
        {

        }
    }

    /**
     * Upload request; each flag selects one independent branch of onReceiveUpload, and
     * activityTime ties the request to one host activity.
     */
    public static class UploadActivityIds
    {

        public boolean isUpload;
        public boolean onDestroy;
        public boolean addVisiableItem;
        public String  activityTime;
    }


    /**
     * Delegates with null attributes, so both card flags fall back to false.
     */
    public HorizontalGroupView(Context context)
    {
        this(context, null);

    }

    public HorizontalGroupView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * Reads the card flags, inflates the layout into this view, and configures the pager as a
     * horizontal list with dividers.
     */
    public HorizontalGroupView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        viewedActivities = new ArrayList<>();
        mPositionMap = new SparseArray<>();


        // Both attributes default to false when they are absent; recycle returns the TypedArray
        // once the values are copied out.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalGroupView);
        mIsUseHotelPadding = a.getBoolean(R.styleable.HorizontalGroupView_cardUseHotelPadding, false);
        mIsUseHotelRoundCorner = a.getBoolean(R.styleable.HorizontalGroupView_cardUseHotelRoundCorner, false);
        //释放
        a.recycle();

        // attachToRoot is true, so the inflated children become children of this layout and
        // findViewById finds them.
        LayoutInflater.from(context).inflate(R.layout.view_horizontal_group, this, true);

        mHostContext = context;

        leftTitle = findViewById(R.id.groups_tv_left_title);
        rightTitle = findViewById(R.id.groups_tv_right_title);

        viewPager = (HorizontalGroupViewPager) findViewById(R.id.groups_viewpager);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        viewPager.setLayoutManager(layoutManager);
        //设置右间距
        if (mIsUseHotelPadding) {
            // 16dp on the left and 52dp on the right let the next card show at the edge. The page
            // listener narrows the right side to 16dp on the last page.
            viewPager.setPadding(com.dravoro.base.business.util.CommonUtil.dip2px(context, 16), viewPager.getPaddingTop(),
                    com.dravoro.base.business.util.CommonUtil.dip2px(context, 52), viewPager.getPaddingBottom());
        }
        // Lets the layout manager prefetch two upcoming items during horizontal scrolling.
        layoutManager.setInitialPrefetchItemCount(2);

        //设置分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.group_iitem_divider));
        viewPager.addItemDecoration(itemDecoration);
        // Declares that adapter changes do not alter the pager's own size, so inserts and removals
        // do not trigger a full relayout.
        viewPager.setHasFixedSize(true);

    }

    /**
     * Returns the header link kind: display_type "2" gives 1, display_type "1" with type "3" gives
     * 2 and with type "7" gives 3, and anything else gives -1. Any positive value shows the right
     * title, but only kind 1 navigates.
     */
    public final int getHeaderLinkType(GroupsBean bean) {
        if (TextUtils.equals(bean.display_type, "1")) {
            if (TextUtils.equals(bean.type, "3")) {
                return 2;
            }
            if (TextUtils.equals(bean.type, "7")) {
                return 3;
            }
            return -1;
        }
        if (TextUtils.equals(bean.display_type, "2")) {
            return 1;
        }
        return -1;
    }

    /**
     * Used when cityId is set. Types without a case push nothing, and the caller checks that type
     * is non-empty before calling.
     */
    public final void trackDestinationSlide() {
        switch (mGroups.type) {
            case "3":
                GTMUtils.pushEvent(ScreenConstant.DESTINATION_SCREEN, "Destination Page Popular Activity Slided");
                break;
            case "7":
                GTMUtils.pushEvent(ScreenConstant.DESTINATION_SCREEN, "Recently Added Activities Slided");
                break;
            case "6":
                GTMUtils.pushEvent(ScreenConstant.DESTINATION_SCREEN, "Destination Page Theme Slided", String.valueOf(mGroups.id));
                break;
            default:
                break;
        }
    }

    /**
     * Used when cityId is empty; it follows the same rules as trackDestinationSlide with the home
     * screen's event names.
     */
    public final void trackHomeSlide() {
        switch (mGroups.type) {
            case "1":
                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Nearby Activity Slided");
                break;
            case "2":
                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Home Page Recently Viewed Activity Slided");
                break;
            case "3":
                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Home Page Dravoro Recommended Activity Slided");
                break;
            case "4":
                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Home Page Popular Destinations Slided");
                break;
            case "5":
                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Home Page Popular Activity Slided");
                break;
            case "6":
                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Home Page Trending Now Slided");
                break;
            default:
                break;
        }
    }

    /**
     * These three height setters each overwrite only the height of the pager's existing
     * RelativeLayout params, which the layout XML must supply.
     */
    public final void applyCardHeight() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        lp.height = CommonUtil.getCardHeight(mHostContext);
        viewPager.setLayoutParams(lp);
    }

    public final void applyCityViewHeight() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        lp.height = (int) mHostContext.getResources().getDimension(R.dimen.city_view_height);
        viewPager.setLayoutParams(lp);
    }

    public final void applyThemeHeight() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        lp.height = CommonUtil.getThemeHeight(mHostContext);
        viewPager.setLayoutParams(lp);
    }

    /**
     * Checks only the upper bound, because page listener positions are non-negative;
     * recordViewedItem itself does no checking.
     */
    public final void recordViewedIfInRange(int position) {
        if (position < mGroups.items.size()) {
            recordViewedItem(position);
        }
    }

    /**
     * Holds one GroupItemModel_ per item. addAll builds every model in order, while addFirst and
     * addRemain show mLastShowIndex first and then insert the others around firstModel, so the
     * final order matches the list.
     */
    public class HorizontalGroupAdapter extends EpoxyAdapter
    {
        public GroupItemModel_ firstModel;

        public void addAll()
        {
            // Models are collected first and added in one addModels call. Null models are skipped,
            // so firstModel stays unchanged if item 0 yields none.
            List<GroupItemModel_> models = new ArrayList<>();
            for (int i = 0; i < mGroups.items.size(); i++)
            {
                GroupItemModel_ model = buildItemModel(i);
                if (model != null)
                {
                    if (i == 0)
                    {
                        firstModel = model;
                    }
                    models.add(model);
                }
            }
            addModels(models);
            mAllItemAdded = true;
        }

        /**
         * Adds only the anchor item at mLastShowIndex, so a single card can show before the rest
         * are built.
         */
        public void addFirst()
        {
            LogUtil.d("HorizontalGroupView","addFirst");
            GroupItemModel_ model = buildItemModel(mLastShowIndex);
            if (model != null)
            {
                firstModel = model;
                addModel(model);
            }
        }

        /**
         * Example with five items and mLastShowIndex 2. The first loop inserts 0 and then 1 before
         * the anchor, giving 0,1,2. The second loop inserts 4 and then 3 after the anchor, giving
         * 0,1,2,3,4. If the anchor is not held, the insert throws and the model is appended
         * instead.
         */
        public void addRemain()
        {
            LogUtil.d("HorizontalGroupView","addRemain:"+mAllItemAdded);
            if (mAllItemAdded)
            {
                return;
            }
            LogUtil.d("HorizontalGroupView","mLastShowIndex:"+mLastShowIndex);
            for (int i = 0 ; i < mLastShowIndex ; i++)
            {
                GroupItemModel_ model = buildItemModel(i);
                if (model != null)
                {
                    try
                    {
                        insertModelBefore(model, firstModel);

                    } catch (Exception e)
                    {
                        addModel(model);
                    }
                }
            }
            for (int i = mGroups.items.size() - 1; i > mLastShowIndex; i--)
            {
                GroupItemModel_ model = buildItemModel(i);
                if (model != null)
                {
                    try
                    {
                        insertModelAfter(model, firstModel);
                    } catch (Exception e)
                    {
                        addModel(model);
                    }
                }
            }
            mAllItemAdded = true;

        }

        /**
         * Removes every model; mGroups, mLastShowIndex and the position map are kept.
         */
        public void clearAll()
        {
            LogUtil.d("HorizontalGroupView","clearAll");
            removeAllModels();
            mAllItemAdded = false;
        }

        /**
         * Keeps only the model at mLastShowIndex and makes it the anchor. With three models and
         * index 2, removeAllAfterModel leaves [0,1,2]; the loop then removes index 1 and then
         * index 0, leaving [2]. Any exception is swallowed and mAllItemAdded stays as it was.
         */
        public void clearRemain()
        {
            try
            {
                firstModel = (GroupItemModel_) models.get(mLastShowIndex);
                removeAllAfterModel(firstModel);
                int last = models.size() - 1;
                if (last > 0)
                {
                    for (int i = 0; i < last; i++)
                    {
                        removeModel(models.get(models.size() - 2));
                    }
                }
                mAllItemAdded = false;
            } catch (Exception e)
            {
            }
        }

        /**
         * Returns null when the list is null, empty or too short for i. Otherwise it writes the
         * group type into the shared item and builds a model with a one-based index; the theme
         * check is repeated for every model.
         */
        public final GroupItemModel_ buildItemModel(int i)
        {
            if (null == mGroups.items || mGroups.items.isEmpty() || i > mGroups.items.size() - 1)
            {
                return null;
            }
            GroupItem data = mGroups.items.get(i);
            data.groupType = mGroups.type;
            GroupItemModel_ model = new GroupItemModel_();
            model
                  .category(pageName)
                  .action(sectionName)
                  .cityId(cityId)
                  .index(i + 1)
                  .items(data)
                    .mIsHotelChangeCorner(mIsUseHotelRoundCorner)
                    .mIsMultipleTheme(containsMultipleThemeItems(mGroups.items))
                  .groupSize(mGroups.items.size());
            model.groupType(mGroups.type);
            // The listener is read at click time, so a listener set after binding still receives
            // clicks.
            model.mOnItemClickListener((item) ->
            {
                if (getOuterView().itemSelectListener != null)
                {
                    getOuterView().itemSelectListener.onGroupItemSelect(item);
                }
            });
            return model;
        }

        private HorizontalGroupView getOuterView()
        {
            return HorizontalGroupView.this;
        }
    }

    /**
     * Delivered only while registered through regieterEventBus. addRemain is a no-op once every
     * item has been added.
     */
    @Subscribe
    public void onCityScrollIdle(CityScrollIdle scrollIdle)
    {

        if (mAdapter != null)
        {
            mAdapter.addRemain();
        }
    }

    @Subscribe
    public void onParentScrollIdle(ParentScrollIdle scrollIdle)
    {

        if (mAdapter != null)
        {
            mAdapter.addRemain();
        }
    }

    /**
     * The three flags are checked independently, so one event can upload and also record the
     * current page.
     */
    @Subscribe
    public void onReceiveUpload(UploadActivityIds ids)
    {
        if (ids != null) {
            if (ids.isUpload && !viewedActivities.isEmpty() && mGroups.stat != null) {
                // The isUpload request pushes only batches of six or more and drops nothing; a
                // smaller list waits for a later event. isActivityInTaskTop is called only for the
                // log line.
                if (viewedActivities.size() >= UPLOAD_LIMITED) {
                    LogUtil.d("HorizontalGroupView",mGroups.class_name);
                    LogUtil.d("HorizontalGroupView","isActivityInTaskTop:"+isActivityInTaskTop()+"---getcontext:"+getContext().getClass().getSimpleName());
                    LogUtil.d("HorizontalGroupView","where:onReceiveEventBus----"+viewedActivities.size());
                    // The context is cast to BaseActivity here, so this branch needs an activity
                    // host. The upload happens only when the activity times match.
                    if (TextUtils.equals(((BaseActivity) getContext()).getActivityTime(), ids.activityTime)) {
                        UploadRecommendAnalyticUtil.pushActivity(mHostContext, viewedActivities,
                                mGroups.stat.dravoro_referral_type, mGroups.stat.dravoro_referral_id);
                        viewedActivities.clear();
                    }
                }
            }

            // The destroy request pushes any non-empty list regardless of size. It finds the
            // activity from the view hierarchy and checks its type before comparing the times.
            if (ids.onDestroy && !viewedActivities.isEmpty() && mGroups.stat != null) {
                Activity activity = AppUtil.getActivityFromView(this);
                if (activity != null && activity instanceof BaseActivity &&
                        TextUtils.equals(((BaseActivity) activity).getActivityTime(), ids.activityTime))
                {
                    UploadRecommendAnalyticUtil.pushActivity(mHostContext, viewedActivities,
                            mGroups.stat.dravoro_referral_type, mGroups.stat.dravoro_referral_id);
                    viewedActivities.clear();
                }
            }

            // Records the pager's current position without a range check, unlike
            // onAttachedToWindow.
            if (ids.addVisiableItem && mGroups.stat != null 
                    && TextUtils.equals(((BaseActivity) getContext()).getActivityTime(), ids.activityTime)){
                int currentPosition = viewPager.getCurrentPosition();
                recordViewedItem(currentPosition);
            }
        }

    }

    /**
     * Starts a fresh list on each attach and records the card already on screen, since no page
     * change fires for it.
     */
    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        viewedActivities.clear();
        if(viewPager.getCurrentPosition() < mGroups.items.size() && viewPager.getCurrentPosition() >= 0){
            recordViewedItem(viewPager.getCurrentPosition());
        }

    }

    /**
     * Pushes only batches of six or more on detach; smaller lists are cleared on the next attach.
     * A depth key such as "MainPage.Theme" is then built from pageName and sectionName and logged
     * with maxViewedPosition and the item count. Any other page or section returns early.
     */
    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (mGroups.stat!=null && !viewedActivities.isEmpty()) {
            if (viewedActivities.size() >= 6) {
                LogUtil.d("where:","onDetachedFromWindow-----"+viewedActivities.size());
                UploadRecommendAnalyticUtil.pushActivity(mHostContext, viewedActivities, mGroups.stat.dravoro_referral_type, mGroups.stat.dravoro_referral_id);
                viewedActivities.clear();
            }
        }

        if (maxViewedPosition >= 1){
            StringBuilder actionKey = new StringBuilder();
            if (TextUtils.equals(pageName,"Explore")){
                //place
                actionKey.append("MainPage");
            } else if (TextUtils.equals(pageName,"CityPage")){
                //city
                actionKey.append("City");
            } else {
                return;
            }

            actionKey.append(".");

            if (TextUtils.equals(sectionName,"Recommend")){
                actionKey.append("Recommend");
            } else if (TextUtils.equals(sectionName,"Theme")){
                actionKey.append("Theme");
            } else {
                return;
            }
            LogUtil.d("HorizontalGroupView","深度统计，action:"+actionKey.toString()+",lable:"+maxViewedPosition+","+mGroups.items.size());
        }

    }

    /**
     * cityId decides whether slide events go to the home or the destination screen; an empty value
     * means home.
     */
    public void bindDataOnView(GroupsBean groups,String cityId){
        this.cityId = cityId;
        bindDataOnView(groups);

    }

    /**
     * Stores the group and its names first, because the height, header and listener steps below
     * read them.
     */
    public void bindDataOnView(GroupsBean groups)
    {
        mGroups = groups;
        resolveSectionName(groups);
        resolvePageName();

        //city 自适应
        if (!TextUtils.isEmpty(groups.type) && TextUtils.equals(groups.type.trim(), "4")) {
            applyCityViewHeight();
        }

        //theme
        if (!TextUtils.isEmpty(groups.type) && TextUtils.equals(groups.type.trim(), "6")) {
            // Uses the theme height when the items hold two or more of type "5", and the card
            // height otherwise.
            if (containsMultipleThemeItems(groups.items)) {
                applyThemeHeight();
            } else {
                applyCardHeight();
            }
        } else if (TextUtils.isEmpty(groups.type) || !TextUtils.equals(groups.type.trim(), "4")) {
            // Every non-theme group other than type "4" gets card height here; type "4" keeps the
            // city height applied above.
            applyCardHeight();
        }

        // The pager gets a 16dp top margin only when the left title is shown; otherwise the margin
        // is reset to 0.
        int topMargin = 0;

        if (hasClassName(groups))
        {
            leftTitle.setVisibility(VISIBLE);
            leftTitle.setText(groups.class_name);
            topMargin = com.dravoro.base.business.util.CommonUtil.dip2px(getContext(), 16);
            //判断是否有右边的显示文字
            final int linkType = getHeaderLinkType(groups);
            if (linkType > 0) {
                rightTitle.setVisibility(VISIBLE);
                rightTitle.setText(groups.display_text);
                // The listener captures this bind's groups and linkType, and the next bind
                // replaces it.
                rightTitle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (linkType == 1) {
                            final String cityid = String.valueOf(groups.id);
                            // The group id is used as the city id. If the Flutter navigator
                            // handles it, the event is pushed and the fallback page is skipped;
                            // otherwise CityAbTestUtil opens the page and pushes the same event.
                            if (FlutterAdd2AppNavigatorBusinessExtKt.tryNavigateToJRPass(FlutterAdd2App.getInstance().getFlutterAdd2AppNavigator(), cityid)) {
                                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Nearby Destination Clicked", String.valueOf(groups.id));
                                return;
                            }

                            CityAbTestUtil.startPage(mHostContext, cityid);
                            GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Nearby Destination Clicked", String.valueOf(groups.id));
                        }

                        // These type checks run after any navigation, separately from linkType.
                        if (TextUtils.equals(groups.type,"3")){
                            GTMUtils.pushEvent(ScreenConstant.DESTINATION_SCREEN, "View All Popular Activities Button Clicked");
                        }

                        if (TextUtils.equals(groups.type,"7")){
                            GTMUtils.pushEvent(ScreenConstant.DESTINATION_SCREEN, "View All Recently Added Activity Button Clicked");
                        }

                    }
                });

            } else {
                rightTitle.setVisibility(GONE);
            }

        } else
        {
            leftTitle.setVisibility(GONE);
            rightTitle.setVisibility(GONE);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        lp.setMargins(0, topMargin, 0, 0);
        viewPager.setLayoutParams(lp);

        mIsRecent = TextUtils.equals("2", mGroups.type);
        // On the first bind a recent group marks its first item as shown in the shared cache, so
        // it matches the pager's start.
        if (mAdapter == null)
        {
            mAdapter = new HorizontalGroupAdapter();
            viewPager.setAdapter(mAdapter);
            mAdapter.addAll();
            if (mIsRecent && groups.items.size() > 0)
            {
                RecentbrowseCacheCenter.getInstance().setCurShowItem(groups.items.get(0));
            }
        } else
        {
            // On a rebind, recent groups take the index of the cached item, and other groups take
            // the position stored for their id, defaulting to 0. addAll appends to any models
            // still held, and unbind clears them.
            if (mIsRecent && groups.items.size() > 0)
            {
                mLastShowIndex = getRecentShowIndex();
                RecentbrowseCacheCenter.getInstance().setCurShowItem(groups.items.get(mLastShowIndex));
            } else
            {
                Integer lastPosition = mPositionMap.get(mGroups.id);
                if (lastPosition == null)
                {
                    mLastShowIndex = 0;
                } else
                {
                    mLastShowIndex = lastPosition;
                }
            }
            LogUtil.i("HorizontalGroupView", "adapter not null");
            mAdapter.addAll();
            
        }

        // Removes the previous bind's listener, so listeners do not stack and fire several times
        // per swipe.
        viewPager.clearOnPageChangedListeners();
        viewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener()
        {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition)
            {
                // The recent cache tracks the card currently in view; positions past the list are
                // ignored.
                if (mIsRecent && newPosition < mGroups.items.size())
                {
                    RecentbrowseCacheCenter.getInstance().setCurShowItem(mGroups.items.get(newPosition));
                }
                if (maxViewedPosition < newPosition + 1)
                {
                    maxViewedPosition = newPosition + 1;
                }
                mPositionMap.put(mGroups.id, newPosition);

                //add gtm：scroll data
                if (!TextUtils.isEmpty(mGroups.type)) {
                    if (TextUtils.isEmpty(cityId)) {
                        //home page events
                        trackHomeSlide();
                    } else {
                        //destination events
                        trackDestinationSlide();
                    }
                }

                //记录当前浏览的条目
                recordViewedIfInRange(newPosition);

                LogUtil.d("HorizontalGroupView","oldPosition:"+oldPosition+",newPosition:"+newPosition+",mGroups.id:"+mGroups.id);

                //如果是酒店最后一个Item，需要最后一个padding 和其它Item padding保持一致
                if (mIsUseHotelPadding) {
                    if (newPosition == (mGroups.items.size() - 1)) {
                        getViewPager().setPadding(getViewPager().getPaddingStart(), getViewPager().getPaddingTop(),
                                com.dravoro.base.business.util.CommonUtil.dip2px(getContext(), 16), getViewPager().getPaddingBottom());

                    } else {
                        getViewPager().setPadding(getViewPager().getPaddingStart(), getViewPager().getPaddingTop(),
                                com.dravoro.base.business.util.CommonUtil.dip2px(getContext(), 52), getViewPager().getPaddingBottom());
                    }
                }

            }

        });
        //设置RecycledViewPool 缓存池
        if (recycledPool != null)
        {
            viewPager.setRecycledViewPool(recycledPool);
        }
    }

    /**
     * Takes effect only at the next bindDataOnView.
     */
    public void setRecycledViewPool(RecyclerView.RecycledViewPool pool)
    {
        recycledPool = pool;
    }

    /**
     * EventBus throws when the same object is registered twice; that exception and any other is
     * swallowed here.
     */
    public void regieterEventBus()
    {
        try
        {
            EventBus.getDefault().register(this);
        } catch (Exception e)
        {

        }

    }

    public void unregisterEventBus()
    {
        try
        {
            EventBus.getDefault().unregister(this);
        } catch (Exception e)
        {

        }

    }

    /**
     * Clears the models so the next bindDataOnView's addAll starts empty; the bound data and
     * remembered positions stay.
     */
    public void unbind()
    {
        if (mAdapter != null)
        {
            mAdapter.clearAll();
        }
    }

    /**
     * 显示指定的GroupItem
     * @param item
     */
    public void showGroupItem(GroupItem item) {
        // Scrolls to the first item whose id and type both match; when nothing matches, position
        // stays 0 and the pager goes to the start. Errors are only logged.
        try {
            int position = 0;
            for (int i=0; i < mGroups.items.size(); i++) {
                GroupItem tempItem = mGroups.items.get(i);
                if (tempItem.id == item.id && TextUtils.equals(tempItem.type, item.type)) {
                    position = i;
                    break;
                }
            }
            // 滑动到该GroupItem Item位置
            viewPager.scrollToPosition(position);
        }catch (Exception e){
            LogUtil.d("HorizontalGroupView",e.getMessage());
        }
    }


    public void setOnGroupItemSelectListener(OnGroupItemSelectListener listener)
    {
        this.itemSelectListener = listener;
    }

    //helper for recent ptoduct
    private int getRecentShowIndex()
    {
        // Returns the index in mGroups of the cached item, matched by id and type, or 0 when there
        // is no cached item, no match or an exception.
        GroupItem item = RecentbrowseCacheCenter.getInstance().getCurShowItem();
        if (item == null)
        {
            return 0;
        }
        int newIndex = 0;
        try
        {
            for (int i = 0; i < mGroups.items.size(); i++)
            {
                GroupItem tempItem = mGroups.items.get(i);
                if (tempItem.id == item.id && TextUtils.equals(tempItem.type, item.type))
                {
                    return i;
                }
            }
        } catch (Exception e)
        {

        }
        return newIndex;
    }

    //update recent view
    public void updateRecentView(GroupsBean groups)
    {
        // Needs mAdapter, so it must follow bindDataOnView. The old index is taken from mGroups
        // before replacing it; the new index is the last match in groups. If the item is gone,
        // everything is rebuilt from 0. Otherwise only the anchor model is kept and the neighbours
        // are rebuilt around it; for example, an item moving from 2 to 0 keeps its card while
        // items 4 to 1 are inserted after it.
        if (groups == null || groups.items == null || groups.items.isEmpty())
        {
            return;
        }
        mLastShowIndex = getRecentShowIndex();
        int newIndex = -1;
        
        GroupItem item = RecentbrowseCacheCenter.getInstance().getCurShowItem();
        if (item != null)
        {
            LogUtil.d("HorizontalGroupView","mLastShowIndex---name:"+item.name);
            try
            {
                for (int i = 0; i < groups.items.size(); i++)
                {
                    GroupItem tempItem = groups.items.get(i);
                    if (tempItem.id == item.id && TextUtils.equals(tempItem.type, item.type))
                    {
                        newIndex = i;
                    }
                }
            } catch (Exception e)
            {

            }
        }
        LogUtil.d("HorizontalGroupView","mLastShowIndex:"+mLastShowIndex+",newIndex:"+newIndex);
        if (newIndex == -1)
        {
            mAdapter.clearAll();
            mGroups = groups;
            mLastShowIndex = 0;
            mAdapter.addAll();
        } else
        {
            mAdapter.clearRemain();
            mGroups = groups;
            mLastShowIndex = newIndex;
            mAdapter.addRemain();
        }
    }

    private HorizontalGroupViewPager getViewPager()
    {
        return viewPager;
    }

    /**
     * A non-empty class_name is what turns the header on.
     */
    public final boolean hasClassName(GroupsBean groups)
    {
        return !TextUtils.isEmpty(groups.class_name);
    }

    /**
     * Types outside these seven leave sectionName unchanged from any earlier bind.
     */
    public final void resolveSectionName(GroupsBean group)
    {
        if (TextUtils.equals(group.type, "1"))
        {
            sectionName = "Nearby";
        }
        else if (TextUtils.equals(group.type, "7"))
        {
            sectionName = "NewAct";
        } else if (TextUtils.equals(group.type, "5")) {
            sectionName = "HotAct";
        }
        else if (TextUtils.equals(group.type, "4"))
        {
            sectionName = "HotCity";
        }
        else if (TextUtils.equals(group.type, "2"))
        {
            sectionName = "Recent";
        }
        else if (TextUtils.equals(group.type, "3"))
        {
            sectionName = "Recommend";
        }
        else if (TextUtils.equals(group.type, "6"))
        {
            sectionName = "Theme";
        }

    }

    /**
     * Casting mHostContext to Activity throws if the view was built with a non-activity context.
     * Any other activity leaves pageName unchanged.
     */
    public final void resolvePageName()
    {
        if (((Activity) mHostContext) instanceof MainActivity)
        {
            pageName = "Explore";
        }
    }

    /**
     * Stores the item id with the current time in whole seconds. Repeat visits to the same card
     * add repeat entries, and the position must be in range.
     */
    public final void recordViewedItem(int newPosition) {
        GroupItem groupItem = mGroups.items.get(newPosition);
        PostActivityBean.ActivityViewBean activityViewBean = new PostActivityBean.ActivityViewBean();
        activityViewBean.act_id = groupItem.id;
        activityViewBean.viewed_time = System.currentTimeMillis() / 1000;
        viewedActivities.add(activityViewBean);
    }

    /**
     * Compares the class name of the first running task's top activity with the class of this
     * view's context.
     */
    public final boolean isActivityInTaskTop() {
        ActivityManager activityManager =
                (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo runningTaskInfo = activityManager.getRunningTasks(1).get(0);
        return runningTaskInfo.topActivity.getClassName().equals(getContext().getClass().getName());
    }

    /**
     * 是否有超过一个 type 为 "5" 的条目
     */
    public final boolean containsMultipleThemeItems(List<GroupItem> items) {
        // Counts items of type "5" and returns true at two. The in-loop check runs before each
        // item, so for types 5,1,5 the count reaches 2 on the last item and the final check
        // returns true.
        if (items == null || items.size() == 0)
            return false;
        int themeCount = 0;
        for (GroupItem item : items) {
            if (themeCount > 1)
                return true;

            if (TextUtils.equals(item.type, "5")) {
                themeCount++;
            }
        }

        if (themeCount > 1) {
            return true;
        }
        return false;
    }
}
