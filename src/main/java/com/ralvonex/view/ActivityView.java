/*
 * Renders one activity card in a list, filling its image, titles, price, city, participant count,
 * rating, booking time and sold-out label from one of three sources: a home or city group item, a
 * search result, or a wishlist entry. Each bind method records the activity id and puts a click
 * listener on the shadow overlay that sends analytics and then opens the activity detail screen.
 * Sold-out state is shared with other cards through the set of sold-out ids in DataCacheCenter and
 * through local broadcasts keyed by activity id, which the view receives only while attached to a
 * window. Binding an item that the server reports as available, but whose id is cached as sold
 * out, removes the id and broadcasts so other attached cards clear their label too.
 * setAnalyticInfos supplies the category, action and index that the non-search click event uses.
 */
package com.ralvonex.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.baselibrary.net.netbeans.GroupItem;
import com.dravoro.baselibrary.net.netbeans.destination.SearchResultBeanDravoro;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.activity.CityActivityRelease;
import com.ralvonex.activity.CityEventsActivity;
import com.ralvonex.activity.SpecifcEventsActivity;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.entity.ActivityIntentInfo;
import com.ralvonex.net.netbeans.AllWishBean;
import com.ralvonex.utils.AnalyticDecorator;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 活动列表上，每个item对应的View
 */
public class ActivityView extends RelativeLayout {
    private static final String TAG = ActivityView.class.getSimpleName();
    private ImageView mImvActivityImg;

    private KTextView mTvName;

    private KTextView mTvDesc;

    private ShellPriceView mPriceView;

    private ImageView mImvCity;

    private KTextView mTvCity;

    private ImageView mImvNumber;

    private KTextView mTvNumber;

    private TextView mActviewTxShadow;

    private ImageView mImvVideo;

    private LinearLayout mLlBookTime;

    private KTextView mTvBookTime;

    private SimpleRatingBar mRatingBar;

    private KTextView mTvRate;

    private LinearLayout mLlCity;

    private KTextView mTvSoldOut;

    /**
     * Analytics fields read by MyActivityClickListener; setAnalyticInfos fills category, action
     * and index, while the search binding overwrites category and action and sets searchLable.
     */
    private String action;
    private int    index;
    private String category;
    private String searchLable;

    /**
     * Key matched against broadcast extras and the shared sold-out id set; each bind method sets
     * it, and it stays null until the first bind.
     */
    private String mActivityId;

    /**
     * Shows the sold-out label when another component broadcasts that this card's activity has
     * sold out; broadcasts for other ids are ignored.
     */
    private BroadcastReceiver mActivitySoldOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String activityId = intent.getStringExtra("intent_data_activity_id");
            if (TextUtils.equals(activityId, mActivityId)) {
                initSouldOut(true);
            }
        }
    };

    /**
     * Counterpart receiver for the not-sold-out broadcast that a bind method sends after removing
     * an id from the cache, so every attached card showing that activity clears its label.
     */
    private BroadcastReceiver mActivityNotSoldOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String activityId = intent.getStringExtra("intent_data_activity_id");
            if (TextUtils.equals(activityId, mActivityId)) {
                initSouldOut(false);
            }
        }
    };

    public ActivityView(Context context) {
        this(context, null);
    }

    public ActivityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this as root and attachToRoot true makes the layout's views children of
        // this card, so initView, which runs next, can find them by id.
        LayoutInflater.from(context).inflate(R.layout.view_activityview, this, true);
        setBackgroundDrawable(getResources().getDrawable(R.drawable.activity_info_bg));
        initView();
        initEvent();
    }

    private void initView() {
        mImvActivityImg = (ImageView) findViewById(R.id.actview_iv_background);

        mTvName = (KTextView) findViewById(R.id.actview_tv_name);
        mTvDesc = (KTextView) findViewById(R.id.actview_tv_description);

        mImvCity = (ImageView) findViewById(R.id.actview_iv_city);
        mTvCity = (KTextView) findViewById(R.id.actview_tv_city);

        mImvNumber = (ImageView) findViewById(R.id.actview_iv_number);
        mTvNumber = (KTextView) findViewById(R.id.actview_tv_number);

        mPriceView = (ShellPriceView) findViewById(R.id.actview_spv_price);

        mImvVideo = (ImageView) findViewById(R.id.actview_iv_video);
        mActviewTxShadow = (TextView) findViewById(R.id.actview_tx_shadow);

        mLlBookTime = (LinearLayout) findViewById(R.id.actview_ll_booktime);
        mTvBookTime = (KTextView) findViewById(R.id.actview_tv_booktime);
        mRatingBar = (SimpleRatingBar) findViewById(R.id.actview_rb_rate);
        mTvRate = (KTextView) findViewById(R.id.actview_tv_rate);
        mLlCity = (LinearLayout) findViewById(R.id.actview_ll_city);
        mTvSoldOut = (KTextView) findViewById(R.id.actview_tv_soldout);
    }

    /**
     * 初始化SouldOut(sold out)标签
     *
     * @param isSouldOut
     */
    private void initSouldOut(boolean isSouldOut) {
        // The label is hidden only when the argument is false and the id is absent from the shared
        // cache; initSouldOut(false) still shows it while the cache holds the id, which is why the
        // bind methods remove the id before calling it.
        if (!isSouldOut && !DataCacheCenter.getInstance().mResponseSoldOutActivityIds.contains(mActivityId)) {
            mTvSoldOut.setVisibility(View.GONE);
            // Available items use the dark color for the name and the lighter unused color for the
            // other texts; the sold-out branch greys all five.
            mTvName.setTextColor(getResources().getColor(R.color.use_coupon_dark_text_color));
            mTvDesc.setTextColor(getResources().getColor(R.color.use_coupon_unuse_text_color));
            mTvCity.setTextColor(getResources().getColor(R.color.use_coupon_unuse_text_color));
            mTvBookTime.setTextColor(getResources().getColor(R.color.use_coupon_unuse_text_color));
            mTvNumber.setTextColor(getResources().getColor(R.color.use_coupon_unuse_text_color));
        } else {
            mTvSoldOut.setVisibility(View.VISIBLE);
            mTvName.setTextColor(getResources().getColor(R.color.use_coupon_gray_text_color));
            mTvDesc.setTextColor(getResources().getColor(R.color.use_coupon_gray_text_color));
            mTvCity.setTextColor(getResources().getColor(R.color.use_coupon_gray_text_color));
            mTvBookTime.setTextColor(getResources().getColor(R.color.use_coupon_gray_text_color));
            mTvNumber.setTextColor(getResources().getColor(R.color.use_coupon_gray_text_color));
        }
    }

    /**
     * 初始化instant标签
     *
     * @param instant
     */
    private void initInstant(boolean instant) {
        if (instant) {
            Drawable drawable = getResources().getDrawable(R.drawable.activityfast);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to 15dp
            // square here; without them the icon would have zero size.
            drawable.setBounds(0, 0, CommonUtil.dip2px(getContext(), 15), CommonUtil.dip2px(getContext(), 15));
            mTvName.setCompoundDrawables(null, null, drawable, null);
        } else {
            mTvName.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 初始化videoIcon
     *
     * @param showVideoIcon
     */
    private void initVideoIcon(boolean showVideoIcon) {
        if (showVideoIcon) {
            mImvVideo.setVisibility(View.VISIBLE);
        } else {
            mImvVideo.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化subname（小标题）
     *  如果小标题不存在，则大标题占两行；
     *
     * @param subname
     */
    private void initSubname(String subname) {
        // With no subname the description row is hidden and the name gets two lines; otherwise
        // each gets one line.
        if (TextUtils.isEmpty(subname)) {
            mTvName.setMaxLines(2);
            mTvDesc.setVisibility(View.GONE);
        } else {
            mTvDesc.setVisibility(View.VISIBLE);
            mTvName.setMaxLines(1);
            mTvDesc.setText(subname);
        }
    }

    /**
     * 初始化城市标签
     *
     * @param cityName
     */
    private void initCity(String cityName) {
        // City text and icon are shown or hidden together, so an empty city name leaves no stray
        // icon.
        if (TextUtils.isEmpty(cityName)) {
            mTvCity.setVisibility(View.GONE);
            mImvCity.setVisibility(View.GONE);
        } else {
            mTvCity.setVisibility(View.VISIBLE);
            mImvCity.setVisibility(View.VISIBLE);
            mTvCity.setText(cityName);
        }
    }

    /**
     * 初始化预定数量（或活跃度）
     *
     * @param number
     */
    private void initNumber(String number, String hotState) {
        // Count text and icon are shown or hidden together; a hot_state of "normal" picks the
        // first icon, and any other value, including null, picks the second.
        if (TextUtils.isEmpty(number)) {
            mTvNumber.setVisibility(View.GONE);
            mImvNumber.setVisibility(View.GONE);
        } else {
            mTvNumber.setVisibility(View.VISIBLE);
            mImvNumber.setVisibility(View.VISIBLE);
            mTvNumber.setText(number);
            // 图标按drawable资源的数字id加载
            if ("normal".equals(hotState)) {
                ImageLoader.getInstance().displayImage("drawable://2131165520", mImvNumber);
            } else {
                ImageLoader.getInstance().displayImage("drawable://2131165522", mImvNumber);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Receivers are registered on attach and unregistered on detach, so a card only reacts to
        // sold-out changes while it is on screen and a recycled card does not keep receivers from
        // earlier attachments.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mActivitySoldOutReceiver, new IntentFilter("action_activity_sold_out"));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mActivityNotSoldOutReceiver, new IntentFilter("action_activity_not_sold_out"));
        super.onAttachedToWindow();
        // Re-applies the cached sold-out state, which may have changed while the card was detached
        // and missed broadcasts; it is skipped before the first bind, when the id is still null.
        if (mActivityId != null && DataCacheCenter.getInstance().mResponseSoldOutActivityIds.contains(mActivityId)) {
            initSouldOut(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mActivitySoldOutReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mActivityNotSoldOutReceiver);
        super.onDetachedFromWindow();
    }

    private void setHighStyle() {
        // Changes only the height and reuses the existing params object, so params must already be
        // assigned, for example by the parent list, before a bind method runs.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = (int) getResources().getDimension(R.dimen.activity_view_high_height);
        setLayoutParams(layoutParams);
    }

    private void setNormalStyle() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = (int) getResources().getDimension(R.dimen.activity_view_height);
        setLayoutParams(layoutParams);
    }

    private void initBookTime(String startTime) {
        // TimeUtil turns the raw start time into display text; the row containing it is shown or
        // hidden by the bind methods.
        String formatBookTime = TimeUtil.formatBookTime(getContext(), startTime);
        mTvBookTime.setText(formatBookTime);
    }

    private void initRating(float rating) {
        // A score of exactly 0 counts as unrated; INVISIBLE rather than GONE keeps the row's
        // space, so cards keep the same layout. A score of 4.5 sets the bar to 4.5 and the text to
        // "4.5".
        if (rating == 0) {
            mRatingBar.setVisibility(View.INVISIBLE);
            mTvRate.setVisibility(View.INVISIBLE);
        } else {
            mRatingBar.setVisibility(View.VISIBLE);
            mTvRate.setVisibility(View.VISIBLE);
            mRatingBar.setRating(rating);
            mTvRate.setText(String.valueOf(rating));
        }
    }

    private void bindDataOnView(final GroupItem mItems, String cityId, final String groupType) {
        // The numeric item id becomes the string key used by the cache, the broadcasts and the
        // detail screen payload.
        mActivityId = String.valueOf(mItems.id);
        ImageLoader.getInstance().displayImage(mItems.image_url, mImvActivityImg);
        initSubname(mItems.subname);
        mTvName.setText(mItems.name);
        mPriceView.setPrice(mItems.market_price, mItems.selling_price);
        initInstant(mItems.instant);
        initCity(mItems.city_name);
        initNumber(mItems.participants_format, mItems.hot_state);
        initVideoIcon(mItems.video);
        // Applied before the cache reconciliation below, so a cached sold-out id can still show
        // the label at this point.
        initSouldOut(mItems.sold_out);
        initRating(mItems.score);
        initBookTime(mItems.start_time);
        // Payload handed to the detail screen on click; the four trailing fields are not filled
        // from list data.
        final ActivityIntentInfo activityIntentInfo = new ActivityIntentInfo(String.valueOf(mItems.id), mItems.image_url, mItems.name, mItems.subname, mItems.selling_price, mItems.market_price, mItems.video, null, null, null, null);
        mActviewTxShadow.setOnClickListener(new MyActivityClickListener(activityIntentInfo) {
            @Override
            public void onClick(View v) {
                // The base listener sends the generic analytics event and starts the detail
                // screen; the screen-specific events below are chosen by the type of the hosting
                // context, and a context matching none of the four types sends nothing extra.
                super.onClick(v);
                //条目点击埋点
                if (getContext() instanceof MainActivity) {
                    LogUtil.d(TAG, "首页，type:" + groupType);
                    pushHomeClickEvent(mItems, groupType);
                } else if (getContext() instanceof CityEventsActivity) {
                    LogUtil.d(TAG, "活动列表页，type:" + groupType);
                    pushCityEventClickEvent(mItems, groupType);
                } else if (getContext() instanceof CityActivityRelease) {
                    LogUtil.d(TAG, "城市页，type:" + groupType);
                    pushCityClickEvent(mItems, groupType);
                } else if (getContext() instanceof SpecifcEventsActivity) {
                    LogUtil.d(TAG, "活动详情页面，type:" + groupType);
                    GTMUtils.pushEvent(ScreenConstant.ACTIVITY_SCREEN, "Activity Screen Recommended Activity Clicked", String.valueOf(mItems.id));
                    MixpanelUtil.saveActivityEntrancePath("Activity Page Recommendation");
                }


            }
        });
        // Group items always use the normal height; an empty cityId shows the city row and hides
        // the booking time row, and a non-empty one does the reverse.
        setNormalStyle();
        if (TextUtils.isEmpty(cityId)) {
            mLlCity.setVisibility(View.VISIBLE);
            mLlBookTime.setVisibility(View.GONE);
        } else {
            mLlCity.setVisibility(View.GONE);
            mLlBookTime.setVisibility(View.VISIBLE);
        }
        // The server says this item is available, but the shared cache still marks it sold out.
        // The id is removed first, and then this view and other attached views clear their label.
        // The order matters because initSouldOut(false) still shows the label while the id stays
        // in the cache.
        if (!mItems.sold_out && DataCacheCenter.getInstance().mResponseSoldOutActivityIds.contains(mActivityId)) {
            DataCacheCenter.getInstance().mResponseSoldOutActivityIds.remove(mActivityId);
            initSouldOut(false);
            Intent intent = new Intent("action_activity_not_sold_out");
            intent.putExtra("intent_data_activity_id", mActivityId);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    /**
     * The cast relies on the caller having checked that the context is a CityEventsActivity; its
     * id is the value logged for theme events.
     */
    private void pushCityEventClickEvent(GroupItem mItems, String groupType) {
        String id = ((CityEventsActivity) getContext()).getId();
        GTMUtils.pushEvent(ScreenConstant.ACTIVITY_LISTING_SCREEN, "Listed Activity Clicked", String.valueOf(mItems.id));
        // A null groupType throws NullPointerException from this string switch; unmatched types
        // send only the listing event above.
        switch (groupType) {
            case "1":
                GTMUtils.pushEvent(ScreenConstant.THEME_SCREEN, "Theme Activity Clicked", id);
                GTMUtils.pushEvent(ScreenConstant.DESTINATION_SCREEN, "Destination Page Theme Activity Clicked", String.valueOf(mItems.id));
                MixpanelUtil.saveActivityCityCategory(true, "Destination Theme Activity");
                break;
            case "3":
                MixpanelUtil.saveActivityCityCategory("Destination Page Category");
                break;
            case "5":
                GTMUtils.pushEvent(ScreenConstant.THEME_SCREEN, "Theme Activity Clicked", id);
                MixpanelUtil.saveActivityEntrancePath("Home Page Theme Activity");
                break;
            case "6":
                GTMUtils.pushEvent(ScreenConstant.ACTIVITY_LIST_SCREEN, "Category Theme Page Activity Clicked", String.valueOf(mItems.id));
                MixpanelUtil.saveActivityEntrancePath("Category Theme Activity");
                break;
        }
    }

    private void pushCityClickEvent(GroupItem mItems, String groupType) {
        // The entrance path is saved for every group type, so an unmatched type records only this
        // path.
        MixpanelUtil.saveActivityEntrancePath("Destination Page");
        switch (groupType) {
            case "3":
                GTMUtils.pushEvent(ScreenConstant.DESTINATION_SCREEN, "Destination Page Popular Activity Clicked", String.valueOf(mItems.id));
                MixpanelUtil.saveActivityCityCategory("Popular Activity");
                break;
            case "6":
                GTMUtils.pushEvent(ScreenConstant.DESTINATION_SCREEN, "Featured Experiences Activity Clicked", String.valueOf(mItems.id));
                MixpanelUtil.saveActivityCityCategory("Featured Experience Activity");

                break;
            case "7":
                GTMUtils.pushEvent(ScreenConstant.DESTINATION_SCREEN, "Recently Added Activity Clicked", String.valueOf(mItems.id));
                MixpanelUtil.saveActivityCityCategory("Recently Added Activity");
                break;
        }
    }

    private void pushHomeClickEvent(GroupItem mItems, String groupType) {
        // Group types other than 1, 2, 3, 5 and 6 send no home event and save no entrance path.
        switch (groupType) {
            case "1":
                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Nearby Activity Clicked", String.valueOf(mItems.id));
                MixpanelUtil.saveActivityEntrancePath("Home Page Nearby Activity");
                break;
            case "2":
                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Home Page Recently Viewed Activity Clicked", String.valueOf(mItems.id));
                MixpanelUtil.saveActivityEntrancePath("Home Page Recently Viewed Activity");
                break;
            case "5":
                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Home Page Popular Activity Clicked", String.valueOf(mItems.id));
                MixpanelUtil.saveActivityEntrancePath("Home Page Popular Activity");
                break;
            case "6":
                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Home Page Trending Now Activity Clicked", String.valueOf(mItems.id));
                MixpanelUtil.saveActivityEntrancePath("Home Page Trending Now Activity");
                break;
            case "3":
                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Home Page Dravoro Recommended Activity Clicked", String.valueOf(mItems.id));
                MixpanelUtil.saveActivityEntrancePath("Home Page Recommended Activity");
                break;
        }
    }

    public void bindDataOnView(final SearchResultBeanDravoro.Result result, final String cityId, String value) {
        // Marks the card as a search result, so the click listener sends searchLable and the
        // numeric id instead of the index-based label.
        category = "SearchPage";
        // With cityId "12" and value "beach", the label becomes "12-beach" under the city search
        // action; with an empty cityId it is just "beach" under the index search action.
        if (TextUtils.isEmpty(cityId)) {
            action = "Index.Search.ClickAct";
            searchLable = value;
        } else {
            action = "City.Search.ClickAct";
            searchLable = cityId + "-" + value;
        }
        mActivityId = String.valueOf(result.id);
        ImageLoader.getInstance().displayImage(result.image_url, mImvActivityImg);
        initSubname(result.subname);
        mTvName.setText(result.name);
        mPriceView.setPrice(result.market_price, result.selling_price);
        initInstant(result.instant);
        initCity(result.city_name);
        initNumber(result.participants_format, result.hot_state);
        initVideoIcon(result.video);
        final ActivityIntentInfo activityIntentInfo = new ActivityIntentInfo(String.valueOf(result.id), result.image_url, result.name, result.subname, result.selling_price, result.market_price, result.video, null, null, null, null);
        mActviewTxShadow.setOnClickListener(new MyActivityClickListener(activityIntentInfo) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Sent after the base listener has already logged the generic search event and
                // started the detail screen.
                GTMUtils.pushEvent(ScreenConstant.SEARCH_SCREEN,"Searched Activity Clicked",String.valueOf(result.id));

                if (TextUtils.isEmpty(cityId)) {
                    MixpanelUtil.saveActivityEntrancePath("Home Page Search Result");
                } else {
                    MixpanelUtil.saveActivityCityCategory(true, "Destination Page Search Result");
                }
            }
        });
        initSouldOut(result.sold_out);
        initRating(result.score);
        initBookTime(result.start_time);
        // Search cards always show the booking time; without a city they use the taller height,
        // and with one the city row is hidden and the normal height applied.
        mLlBookTime.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(cityId)) {
            setHighStyle();
        } else {
            mLlCity.setVisibility(View.GONE);
            setNormalStyle();
        }
        // Same cache reconciliation as in the group item binding: the id is removed before the
        // label is cleared and the broadcast is sent.
        if (!result.sold_out && DataCacheCenter.getInstance().mResponseSoldOutActivityIds.contains(mActivityId)) {
            DataCacheCenter.getInstance().mResponseSoldOutActivityIds.remove(mActivityId);
            initSouldOut(false);
            Intent intent = new Intent("action_activity_not_sold_out");
            intent.putExtra("intent_data_activity_id", mActivityId);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    public void bindDataOnView(final AllWishBean.mResult result) {
        ImageLoader.getInstance().displayImage(result.thumb_url, mImvActivityImg);
        // Wishlist ids arrive as strings and are used directly as the key, unlike the numeric ids
        // of the other two sources.
        mActivityId = result.id;
        initSubname(result.subname);
        mTvName.setText(result.name);
        mPriceView.setPrice(result.market_price, result.sell_price);
        initInstant(result.is_instant);
        initCity(result.destination_name);
        initNumber(result.participants_format, result.hot_state);
        initVideoIcon(result.is_video);
        initRating(result.score);
        initSouldOut(result.sold_out);
        initBookTime(result.start_time);
        // Wishlist cards always use the taller height with the booking time shown.
        setHighStyle();
        mLlBookTime.setVisibility(View.VISIBLE);
        ActivityIntentInfo activityIntentInfo = new ActivityIntentInfo(result.id, result.thumb_url, result.name, result.subname, result.sell_price, result.market_price, result.is_video, null, null, null, null);
        mActviewTxShadow.setOnClickListener(new MyActivityClickListener(activityIntentInfo) {
            @Override
            public void onClick(View v) {
                super.onClick(v);

                GTMUtils.pushEvent(ScreenConstant.WISH_LIST,"Wish List Clicked",result.id);
                MixpanelUtil.saveActivityEntrancePath("Wishlist Activity");
            }
        });
        // Same cache reconciliation as the other bindings, keyed by the wishlist id.
        if (!result.sold_out && DataCacheCenter.getInstance().mResponseSoldOutActivityIds.contains(mActivityId)) {
            DataCacheCenter.getInstance().mResponseSoldOutActivityIds.remove(mActivityId);
            initSouldOut(false);
            Intent intent = new Intent("action_activity_not_sold_out");
            intent.putExtra("intent_data_activity_id", mActivityId);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    private void initEvent() {
    }


    /**
     * The action gets an ".Activity" suffix, so "Home" becomes "Home.Activity"; a later search
     * binding replaces category and action.
     */
    public void setAnalyticInfos(String category, String action, int index) {
        this.category = category;
        this.action = action + ".Activity";
        this.index = index;
    }

    /**
     * Public entry point for group items; it only forwards to the private binding.
     */
    public void setItems(GroupItem items, String mCityId, String groupType) {
        bindDataOnView(items, mCityId, groupType);
    }

    public void onBind() {

    }

    public void onUnbind() {

    }

    /**
     * Click handler shared by all three bindings; it holds the detail screen payload and reads the
     * outer analytics fields when clicked, not when created.
     */
    private class MyActivityClickListener implements View.OnClickListener {
        private ActivityIntentInfo mActivityIntentInfo;

        public MyActivityClickListener(ActivityIntentInfo activityIntentInfo) {
            mActivityIntentInfo = activityIntentInfo;
        }

        @Override
        public void onClick(View v) {
            try {
                // Search clicks send searchLable with the id parsed as a Long. Other non-empty
                // categories send "index-id", so index 3 with id "1024" gives "3-1024". An empty
                // or null category sends nothing.
                if (TextUtils.equals(category, "SearchPage")) {
                    AnalyticDecorator.sendActivityEvent(category, action, searchLable, Long.valueOf(mActivityIntentInfo.activityId));
                } else if (!TextUtils.isEmpty(category)) {
                    AnalyticDecorator.sendActivityEvent(category, action, index + "-" + mActivityIntentInfo.activityId, null);
                }

            } catch (Exception e) {

            }
            // Runs after the try block, so navigation still happens when the analytics call
            // throws, for example when a non-numeric id fails the Long parse; the context must be
            // an Activity for the cast.
            SpecifcEventsActivity.goSpecifcActivity((Activity) getContext(), mImvActivityImg, mActivityIntentInfo);
        }
    }

}
