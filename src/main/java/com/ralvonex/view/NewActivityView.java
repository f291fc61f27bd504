/*
 * Renders one activity card: background image, title, price, city, video badge, sold-out overlay,
 * date state, tag badges, a wishlist button and a reopen-notice switch. A caller binds a GroupItem
 * through one of three paths: bindDataOnSearchView for search lists, bindDataOnView for the
 * wishlist-style card, or setItems, which goes through bindItemData. Each path sets activityId,
 * the key that the sold-out broadcast receivers and the EventBus wishlist subscriber match
 * against. Sold-out state is shared between cards through DataCacheCenter's id set and local
 * broadcasts; the receivers are registered on attach and removed on detach. Taps on the shadow
 * text open a deep link or the detail screen and push analytics events, and the wishlist button
 * flips its state at once, then rolls back if the request fails.
 */
package com.ralvonex.view;

import android.animation.TimeInterpolator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.constants.CountryConstants;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.widget.RatingBookingView;
import com.dravoro.widget.SellMarketPriceView;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.bean.WishesUpdateParam;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.entity.ActivityIntentInfo;
import com.ralvonex.modules.activity_detail.api.ActivityV2Api;
import com.ralvonex.modules.activity_detail.model.bean.ReopenUpdateParam;
import com.ralvonex.modules.activity_detail.model.bean.ReopenUpdateResult;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;
import com.lidroid.xutils.http.RequestParams;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.userinfo.WishListActivity;
import com.ralvonex.utils.deeplink.DeepLinkManager;
import com.ralvonex.view.citycard.ActivityTagView;
import com.lidroid.xutils.exception.HttpException;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 用于展示新版Favourite角标样式的View类。
 */

public class NewActivityView extends LinearLayout
{
    /**
     * Callback that receives the bound item when the card is tapped; only the search binder and
     * bindItemData call it, and the wishlist binder does not.
     */
    public interface OnItemClickListener
    {
         void onClick( GroupItem groupItem);
    }

    /**
     * Sent when the cache marks an id as sold out but a fresh binding says it is not; every
     * attached card with that activityId clears its overlay.
     */
    public static final String ACTION_ACTIVITY_NOT_SOLD_OUT  = "action_activity_not_sold_out";
    /**
     * This class only listens for this action; any attached card whose activityId matches the
     * extra switches to the sold-out state.
     */
    public static final String ACTION_ACTIVITY_SOLD_OUT      = "action_activity_sold_out";
    private static final String LOG_TAG                      = NewActivityView.class.getSimpleName();
    public static final double ZERO_PRICE                    = 0;

    private ConstraintLayout    detailInfoLayout;
    private ConstraintLayout    preferredLayout;
    private ImageButton         wishButton;
    /**
     * This class only ever sets this button to INVISIBLE or GONE, and shifts its left margin when
     * the editor-choice badge shows.
     */
    private ImageButton         wishButtonSecondary;
    private TextView            mActivityTitle;
    private TextView            mActivityLocation;
    private SellMarketPriceView priceView;
    private ActivityTagView     tagView;
    private View                soldOutView;
    /**
     * 活动内容的父View，显示活动的前置View
     */
    private RelativeLayout cardLayout;

    // 背景图片
    private ImageView backgroundImage;
    // 是否带视频的图片标识
    private ImageView mVideoImage;
    // 用来修饰标题字体的黑框
    private TextView  shadowText;
    // 活动的开放时间
    private ActivityCardStateView   dateStateView;
    /**
     * Card:  rating and booking count view
     */
    private RatingBookingView ratingView;
    /**
     * String form of item.id, set by every binder; the broadcast receivers, the sold-out cache and
     * receiveFavourite compare against it, and it stays null until the first bind.
     */
    private String            activityId;
    /**
     * May be null; every call site checks for null before invoking it.
     */
    private OnItemClickListener itemClickListener;
    private TextView           soldOutText;
    private TextView           reopenDescText;
    private LinearLayout       reopenLayout;
    private SwitchCompat       reopenSwitch;
    // Goolge Analytics
    private String analyticsPage, analyticsAction, analyticsLabel;
    private int analyticsType;
    /**
     * Set only by bindDataOnView; toggleWishlist and receiveFavourite change its favourite flag in
     * place. receiveFavourite can only fire after the EventBus registration in bindDataOnView,
     * which assigns this field in the same call.
     */
    private GroupItem activityItem;

    public NewActivityView(Context context) {
        this(context, null);
    }

    public NewActivityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated with attachToRoot true, so its children become children of this
     * LinearLayout; findViews must run after this, otherwise every lookup returns null.
     */
    public NewActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_new_activity, this, true);
        findViews();
        afterInflate();
    }

    private void afterInflate() {

    }

    /**
     * Inner, non-static class, so getContext() resolves to this card's context. The binders
     * subclass it to add analytics events around the navigation in onClick.
     */
    public class MyActivityClickListener implements OnClickListener {

        private ActivityIntentInfo activityInfo;
        /**
         * Stays null when the one-argument constructor is used, and is passed to the router as it
         * is.
         */
        private ReferralStat       referralStat;

        public MyActivityClickListener(ActivityIntentInfo activityIntentInfo, ReferralStat stat) {
            this.activityInfo = activityIntentInfo;
            this.referralStat = stat;
        }

        public MyActivityClickListener(ActivityIntentInfo activityIntentInfo) {
            this.activityInfo = activityIntentInfo;
        }

        @Override
        public void onClick(View v) {
            // A deep link takes priority; both a null and an empty deep_link fall through to the
            // detail screen for activityId.
            if (!TextUtils.isEmpty(activityInfo.deep_link)) {
                DeepLinkManager.newInstance(getContext()).linkTo(activityInfo.deep_link);
            } else {
                ActivityDetailRouter.with(getContext(), activityInfo.activityId).referralStat(referralStat)
                                    .start();
            }
        }
    }

    /**
     * 是否是我们推送的资源位
     *
     * @param cardTags
     * @return
     */
    public static boolean isPushCardTagEvent(Map<String, String> cardTags) {
        // True only for a non-null, non-empty map holding at least one of the three keys, e.g.
        // {"bestseller":"x"} gives true, while an empty map or null gives false.
        return cardTags != null && cardTags.size() > 0 && (cardTags.containsKey("editor_choice")
                || cardTags.containsKey("bestseller") || cardTags.containsKey("new_activity"));
    }

    /**
     * Checks keys in a fixed priority, so a map holding both editor_choice and bestseller returns
     * 1. Returns -1 when isPushCardTagEvent is false; the analytics events send this value.
     */
    public static int getCardTagGaValue(Map<String, String> cardTags) {
        if (isPushCardTagEvent(cardTags)) {
            if (cardTags.containsKey("editor_choice")) {
                return 1;
            } else if (cardTags.containsKey("bestseller")) {
                return 2;
            } else if (cardTags.containsKey("new_activity")) {
                return 3;
            }
        }
        return -1;
    }

    /**
     * 绑定搜索界面的数据，使用自己的ImageLoader加载
     *
     * @param item
     */
    public void bindDataOnSearchView(final GroupItem item, String CertainCountry, String mCurCountry, ReferralStat stat) {
        // With an empty CertainCountry the action is the index variant and the label is
        // mCurCountry alone; with CertainCountry "A" and mCurCountry "B" the label becomes "A-B".
        analyticsPage = "SearchPage";
        analyticsAction = TextUtils.isEmpty(CertainCountry) ? "Index.Search.ClickAct" : "City.Search.ClickAct";
        analyticsLabel = TextUtils.isEmpty(CertainCountry) ? mCurCountry : CertainCountry + "-" + mCurCountry;

        // Must be set before the cache check at the end of this method and before any broadcast
        // arrives, since both match on it.
        activityId = String.valueOf(item.id);
        String url;
        // An empty image_url falls back to image_url_host as a full URL; otherwise image_url is a
        // relative path appended to a fixed transformation URL.
        if (TextUtils.isEmpty(item.image_url))
        {
            url = item.image_url_host;
        }
        else
        {
            url = "https://images.example/image/upload/fl_lossy.progressive,q_65/c_fill,w_800," +
                    "h_448/activities/" + item.image_url;
        }
        ImageLoaderWrapper.displayImage(url, backgroundImage);

        mActivityTitle.setText(item.title);
        // The instant flag is passed as a boolean that is true only when item.instance equals
        // exactly 1.
        priceView.setFromPriceAndInstant(item.sell_price, item.market_price, item.instance == 1, item.fromPrice, item
                .toPrice, item.spec_price);

        if (!TextUtils.isEmpty(item.video_url)) {
            mVideoImage.setVisibility(View.VISIBLE);
        } else {
            mVideoImage.setVisibility(View.GONE);
        }

        // Search cards never show the wishlist button.
        wishButton.setVisibility(View.GONE);

        ratingView.initViewLineStyle(item.score, item.review_total, item.participants_format);

        // 1、先判断是否是依赖服务器的返回
        if (item.sold_out) {
            // 服务器返回售罄的时候，SellOut遮罩需要盖住DateView。
            setSoldOutState(item.sold_out);
        }
        // 2、服务器没有返回售罄信息，就需要DateView决定是否售罄。
        else {
            updateDateState(item);
        }

        tagView.setVisibility(View.VISIBLE);
        // The third argument is null here, while bindCardTags passes its tag string in the same
        // slot.
        tagView.setTag(item.sold_out, item.card_tags, null, item.discount, item.tags);
        updateCardTagsLayout(item.card_tags, item.sold_out);
        // GONE here overrides the INVISIBLE that setSoldOutState gives the date view, so a
        // sold-out search card frees that space.
        dateStateView.setVisibility(item.sold_out ? View.GONE : View.VISIBLE);
        setCityLocation(item.city_name);

        adjustCardHeight();

        // This listener carries the referral stat. On a tap it navigates first through super, then
        // pushes the search click event, an extra operation-tag event with the 1 to 3 value, and
        // finally calls itemClickListener.
        MyActivityClickListener listener = new MyActivityClickListener(new ActivityIntentInfo(activityId,
                url,
                item.title,
                item.subtitle,
                item.sell_price,
                item.market_price,
                !TextUtils.isEmpty(item.video_url),
                item.spec_price,
                item.card_tags,
                item.deep_link,
                item.object_type), stat) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                GTMUtils.pushEvent(ScreenConstant.SEARCH_SCREEN,
                        "Searched Activity Clicked",
                        String.valueOf(item.id));
                if (isPushCardTagEvent(item.card_tags)) {
                    GTMUtils.pushEvent(ScreenConstant.SEARCH_SCREEN,
                            "Searched Activity Clicked",
                            "Operation Tag",
                            getCardTagGaValue(item.card_tags));
                }
                if (itemClickListener != null) {
                    itemClickListener.onClick(item);
                }
            }
        };
        // Only shadowText gets the click listener, so it serves as the tap target for the whole
        // card.
        shadowText.setOnClickListener(listener);
        // 缓存中标记为售罄但服务器返回未售罄时，清除标记并通知其他卡片
        if (!item.sold_out && DataCacheCenter.getInstance().mResponseSoldOutActivityIds.contains(activityId)) {
            // The id is removed before broadcasting, so a later onAttachedToWindow will not put
            // the overlay back.
            DataCacheCenter.getInstance().mResponseSoldOutActivityIds.remove(activityId);
            // The broadcast reaches every attached card whose activityId matches, this one
            // included, and each calls setSoldOutState(false).
            Intent intent = new Intent(ACTION_ACTIVITY_NOT_SOLD_OUT);
            intent.putExtra("intent_data_activity_id", activityId);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    /**
     * 更新日期状态/ 售罄状态
     *
     * @param item
     */
    private void updateDateState(GroupItem item) {
        // Hotel cards show their available start and end dates, while other cards derive their
        // state from start_time. Calling this method means the item is treated as not sold out.
        if (item.isHotelCard()) {
            dateStateView.setHotelAvailableDate(item.detail_hotel.hotel_info.available_start, item.detail_hotel.hotel_info.available_end);
        } else {
            dateStateView.setState(item.start_time);
        }
        // These three lines undo any sold-out overlay left from an earlier binding of a recycled
        // view.
        dateStateView.setVisibility(View.VISIBLE);
        soldOutText.setVisibility(GONE);
        soldOutView.setVisibility(GONE);
    }

    /**
     * 循环使用ImageView，需要注意
     *
     * @param item
     */
    public void bindDataOnView(final GroupItem item) {
        // The view registers with EventBus on every bind and unregisters in onDetachedFromWindow,
        // which keeps receiveFavourite in sync with wishlist changes.
        EventBusHelper.register(this);
        ratingView.setVisibility(GONE);
        activityItem = item;
        String url;
        // Event-type items always use image_url_host, as do items with an empty image_url.
        if(TextUtils.equals("event",item.object_type) || TextUtils.isEmpty(item.image_url)){
            url = item.image_url_host;
        }else {
            url = "https://images.example/image/upload/fl_lossy.progressive,q_65/c_fill,w_800," +
                    "h_448/activities/" + item.image_url;
        }
        ImageLoaderWrapper.displayImage(url, backgroundImage);
        activityId = String.valueOf(item.id);
        mActivityTitle.setText(item.title);
        priceView.setFromPriceAndInstant(item.sell_price, item.market_price, item.instance == 1, item.fromPrice , item
                .toPrice,item.spec_price);
        setCityLocation(item.city_name);

        setVideoVisible(!TextUtils.isEmpty(item.video_url));


        // 1、先判断是否是依赖服务器的返回
        setSoldOutState(item.sold_out);
        // 2、服务器没有返回售罄信息就需要DateView决定是否售罄。
        if (!item.sold_out) {
            updateDateState(item);
        }
        // 采用了新的角标样式
        setFavouriteHighStyle(item.reopen);

        // Hides the date entirely for sold-out items; for other items it restates the VISIBLE
        // already set by updateDateState.
        dateStateView.setVisibility(item.sold_out ? View.GONE : View.VISIBLE);

        // Sets the icon directly with no animation; only toggleWishlist animates.
        wishButton.setImageResource(item.favourite ? R.drawable.icon_activity_wishlist_selected : R.drawable.icon_activity_wishlist_normal);

        RelativeLayout.LayoutParams mRelativeLayout = (RelativeLayout.LayoutParams) mActivityTitle.getLayoutParams();
        // Resets any right margin that updateCardTagsLayout may have set during an earlier binding
        // of this view, since 0 dp converts to 0 px.
        mRelativeLayout.rightMargin = CommonUtil.dip2px(getContext(), 0);
        mActivityTitle.setLayoutParams(mRelativeLayout);

        wishButton.setVisibility(View.VISIBLE);

        wishButtonSecondary.setVisibility(INVISIBLE);

        tagView.setVisibility(GONE);

        ActivityIntentInfo activityIntentInfo = new ActivityIntentInfo(
                activityId,
                url,
                item.title,
                item.subtitle,
                item.sell_price,
                item.market_price,
                !TextUtils.isEmpty(item.video_url),
                item.spec_price,
                item.card_tags,
                item.deep_link,
                item.object_type);

        // This listener has no referral stat and does not call itemClickListener; after navigating
        // it pushes the wish-list click event.
        MyActivityClickListener listener = new MyActivityClickListener(activityIntentInfo) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                GTMUtils.pushEvent(ScreenConstant.WISH_LIST,
                        "Wish List Clicked",
                        String.valueOf(item.id));
            }
        };
        shadowText.setOnClickListener(listener);
        // 缓存中标记为售罄但服务器返回未售罄时，清除标记并通知其他卡片
        if (!item.sold_out && DataCacheCenter.getInstance().mResponseSoldOutActivityIds.contains(activityId)) {
            DataCacheCenter.getInstance().mResponseSoldOutActivityIds.remove(activityId);
            Intent intent = new Intent(ACTION_ACTIVITY_NOT_SOLD_OUT);
            intent.putExtra("intent_data_activity_id", activityId);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
        // The reopen row shows only when reopen is non-null and has a non-empty description.
        // setChecked here does not trigger the click listener below, which fires only on taps.
        if (item.reopen != null && !TextUtils.isEmpty(item.reopen.description) ) {
            reopenLayout.setVisibility(VISIBLE);
            reopenDescText.setText(item.reopen.description);
            reopenSwitch.setChecked(item.reopen.checked);
        } else {
            reopenLayout.setVisibility(GONE);
        }
        // By the time onClick runs, the SwitchCompat has already toggled itself, so isChecked() is
        // the new state the user picked. updateBean is true, so reopen.checked is written only
        // after the server succeeds.
        reopenSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestReopenUpdate(item.id, reopenSwitch.isChecked(), item.reopen, true);
            }
        });
        // Reads activityItem.favourite at tap time, so earlier toggles and EventBus updates are
        // taken into account.
        wishButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleWishlist(activityItem.favourite, item.reopen);
            }
        });
    }

    /**
     * Like 按钮的网络请求
     *
     * @param isFavourite
     */
    private void toggleWishlist(final boolean isFavourite, final GroupItem.ReopenBean reopen) {
        // update the icon and the flag before the request completes
        playWishAnimation(!isFavourite);
        // The optimistic flip happens before the request, and the callbacks below restore
        // isFavourite if it fails.
        activityItem.favourite = !isFavourite;
        // Falls back to 0 if activityId cannot be parsed as an int.
        final int id = StringUtils.convertToInt(activityId, 0);
        // The item is captured now, so a rollback hits the item that was toggled even if the view
        // is rebound to another item before the response arrives.
        final GroupItem wishItem = activityItem;
        // A current favourite means this tap removes it, so the cancel endpoint is used; otherwise
        // the add endpoint is used.
        String url = isFavourite ? HMApi.wishesCancel() : HMApi.wishesAdd();
        RequestParams params = HMApi.getWishesUpdateParams(new WishesUpdateParam(activityId, activityItem.object_type));

        DravoroHttpUtils.post(
                url,
                params,
                new DravoroResponse<DravoroBaseBean>(DravoroBaseBean.class, (BaseActivity) getContext()) {
                    @Override
                    public void onSuccess(DravoroBaseBean response) {
                        // After a removal the reopen switch is cleared. After an add whose reopen
                        // was already checked, the reopen notice is requested again with
                        // updateBean false, leaving reopen.checked at true, and the switch is
                        // shown on.
                        if (isFavourite) {
                            reopenSwitch.setChecked(false);
                        } else if (reopen != null && reopen.checked) {
                            requestReopenUpdate(id, true, reopen, false);
                            reopenSwitch.setChecked(true);
                        }
                    }

                    @Override
                    public void onFailed(HttpException exception, @NonNull String reason) {
                        ((BaseActivity) NewActivityView.this.getContext()).showHttpError(exception.getMessage());
                        // Rolls back the optimistic change by animating to the old icon and
                        // restoring the old favourite flag.
                        wishItem.favourite = isFavourite;
                        // The icon animates back to the old state, and the switch takes the old
                        // favourite value, e.g. a failed add (isFavourite false) leaves the switch
                        // off.
                        playWishAnimation(isFavourite);
                        reopenSwitch.setChecked(isFavourite);
                    }

                    @Override
                    public boolean onNologinError(DravoroBaseBean.Error error) {
                        // Same rollback as in onFailed, but without showing the HTTP error here.
                        wishItem.favourite = isFavourite;
                        playWishAnimation(isFavourite);
                        reopenSwitch.setChecked(isFavourite);
                        // Returning false leaves the error to DravoroResponse's default handling
                        // after the local rollback.
                        return false;
                    }

                    @Override
                    public boolean onOtherError(DravoroBaseBean.Error error) {
                        // Same rollback for any other server error, again returning false.
                        wishItem.favourite = isFavourite;
                        playWishAnimation(isFavourite);
                        reopenSwitch.setChecked(isFavourite);
                        return false;
                    }
                });

    }

    /**
     * Over 500 ms the fraction rises and then falls: x 0.25 gives 0.5, x 0.5 gives 1.0 (the full
     * 1.3 scale), x 0.75 gives 0.5, and x 1.0 gives 0, back to the starting scale. The icon is
     * swapped only in the end action, so it changes after the bounce finishes.
     */
    private void playWishAnimation(final boolean fav) {
        wishButton.animate().setDuration(500).scaleX(1.3f).scaleY(1.3f)
                  .setInterpolator(new TimeInterpolator() {
                      @Override
                      public float getInterpolation(float x) {
                          if (x <= 0.5) {
                              return x * 2;
                          } else {
                              return 2 - (x * 2);
                          }
                      }
                  })
                  .withEndAction(new Runnable() {
                      @Override
                      public void run() {
                          wishButton.setImageResource(fav ? R.drawable.icon_activity_wishlist_selected : R.drawable.icon_activity_wishlist_normal);
                      }
                  }).start();
    }

    /**
     * 进行Tag的设定
     *
     * @param tag
     * @param item
     */
    private void bindCardTags(String tag, final GroupItem item) {
        // The tag is the analyticsName from bindItemData; an empty one returns before any of the
        // state below is set.
        if (TextUtils.isEmpty(tag)) return;

        wishButton.setVisibility(View.GONE);

        ratingView.initViewLineStyle(item.score, item.review_total, item.participants_format);

        // 1、先判断是否是依赖服务器的返回
        if (item.sold_out) {
            // 服务器返回售罄的时候，SellOut遮罩需要盖住DateView。
            setSoldOutState(item.sold_out);
        }
        // 2、服务器没有返回售罄信息就需要DateView决定是否售罄。
        else {
            updateDateState(item);
        }

        // Badges are hidden only for tag "2" inside MainActivity. For example, tag "1" in
        // MainActivity, or tag "2" in any other activity, still shows the tags and applies the
        // editor-choice layout.
        if (!TextUtils.equals(tag, "2") || !(getContext() instanceof MainActivity)) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setTag(item.sold_out, item.card_tags, tag, item.discount, item.tags);
            updateCardTagsLayout(item.card_tags, item.sold_out);
        } else {
            preferredLayout.setVisibility(View.GONE);
            tagView.setVisibility(View.GONE);
        }

        dateStateView.setVisibility(item.sold_out ? View.GONE : View.VISIBLE);

        // The city line is shown only when the host is MainActivity.
        if (getContext() instanceof MainActivity) {
            setCityLocation(item.city_name);
        } else {
            mActivityLocation.setVisibility(GONE);
        }
    }

    public void setItems(GroupItem mActivity, String tag, String analyticsName) {
        bindItemData(mActivity, tag, analyticsName);
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The action gets ".Activity" appended, so "Home" is stored as "Home.Activity"; analyticsType
     * is stored only.
     */
    public void setAnalyticInfos(String page, String action, int type) {
        analyticsPage = page;
        analyticsAction = action + ".Activity";
        analyticsType = type;
    }

    /**
     * Each cast must match the widget type in R.layout.view_new_activity, or construction fails
     * with a ClassCastException.
     */
    private void findViews() {

        wishButton = (ImageButton) findViewById(R.id.activity_ibtn_wish);
        wishButtonSecondary = (ImageButton) findViewById(R.id.activity_ibtn_wish_1);
        mActivityLocation = (TextView) findViewById(R.id.activity_location_tv);
        mActivityTitle = (TextView) findViewById(R.id.actview_tv_name);
        soldOutText = (TextView) findViewById(R.id.sold_out_tv);

        shadowText = (TextView) findViewById(R.id.actview_tx_shadow);
        dateStateView = (ActivityCardStateView) findViewById(R.id.activity_date_state);
        mVideoImage = (ImageView) findViewById(R.id.actview_iv_video);
        backgroundImage = (ImageView) findViewById(R.id.actview_iv_background);
        soldOutView = findViewById(R.id.sold_out_view);


        ratingView = (RatingBookingView) findViewById(R.id.rating_booking_view);
        priceView = (SellMarketPriceView) findViewById(R.id.sell_market_price_view);

        detailInfoLayout = (ConstraintLayout) findViewById(R.id.actview_ll_detail_info);
        preferredLayout = (ConstraintLayout) findViewById(R.id.dravoro_preferred_image);

        tagView = (ActivityTagView) findViewById(R.id.activity_tag_view);
        reopenLayout = (LinearLayout) findViewById(R.id.reopen_layout);
        reopenDescText = (TextView) findViewById(R.id.reopen_desc_tv);
        reopenSwitch = (SwitchCompat) findViewById(R.id.reopen_switch);
        cardLayout = (RelativeLayout) findViewById(R.id.card_layout);
    }


    /**
     * 售罄状态变化时调用
     *
     * @param isSoldOut true:售罄 /false：未售罄
     */
    private void setSoldOutState(boolean isSoldOut) {
        // INVISIBLE keeps the date view's space under the overlay, whereas GONE would collapse it;
        // callers that want it collapsed set GONE afterwards.
        if (isSoldOut) {
            dateStateView.setVisibility(View.INVISIBLE);
            soldOutText.setVisibility(View.VISIBLE);
            soldOutView.setVisibility(View.VISIBLE);
        } else {
            dateStateView.setVisibility(View.VISIBLE);
            soldOutText.setVisibility(GONE);
            soldOutView.setVisibility(GONE);
        }
    }

    /**
     * The type string picks the home-screen event. "1", "3", "5" and "6" also push an
     * operation-tag event when isPushCardTagEvent holds, "2" pushes only the id event, and any
     * other value pushes nothing. For example, "5" with card_tags {"new_activity":…} pushes two
     * events, the second with value 3.
     */
    private void trackActivityClick(final GroupItem item, String type) {
        switch (type) {
            case "1":
                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN,
                        "Nearby Activity Clicked",
                        String.valueOf(item.id));
                if (isPushCardTagEvent(item.card_tags)) {
                    GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN,
                            "Nearby Activity Clicked",
                            "Operation Tag",
                            getCardTagGaValue(item.card_tags));
                }
                break;
            case "2":
                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN,
                        "Home Page Recently Viewed Activity Clicked",
                        String.valueOf(item.id));
                break;
            case "5":
                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN,
                        "Home Page Popular Activity Clicked",
                        String.valueOf(item.id));
                if (isPushCardTagEvent(item.card_tags)) {
                    GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN,
                            "Home Page Popular Activity Clicked",
                            "Operation Tag",
                            getCardTagGaValue(item.card_tags));
                }
                break;
            case "3":
                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN,
                        "Home Page Staff Recommended Activity Clicked",
                        String.valueOf(item.id));
                if (isPushCardTagEvent(item.card_tags)) {
                    GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN,
                            "Home Page Staff Recommended Activity Clicked",
                            "Operation Tag",
                            getCardTagGaValue(item.card_tags));
                }
                break;
            case "6":
                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN,
                        "Home Page Trending Now Activity Clicked",
                        String.valueOf(item.id));
                if (isPushCardTagEvent(item.card_tags)) {
                    GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN,
                            "Home Page Trending Now Activity Clicked",
                            "Operation Tag",
                            getCardTagGaValue(item.card_tags));
                }
                break;
            default:
                break;
        }
    }

    /**
     * This binder reads name, subname, selling_price and the boolean video instead of the
     * title-based fields, and it loads image_url directly as a full URL.
     */
    private void bindItemData(final GroupItem item, final String tag, final String analyticsName) {
        activityId = String.valueOf(item.id);

        // 背景
        ImageLoaderWrapper.displayImage(item.image_url, backgroundImage);
        // 主标题
        mActivityTitle.setText(item.name);
        // 显示价格信息
        priceView.setFromPriceAndInstant(item);

        setVideoVisible(item.video);
        // analyticsName serves both as the tag for bindCardTags and as the event type for
        // trackActivityClick.
        bindCardTags(analyticsName, item);

        ActivityIntentInfo activityIntentInfo = new ActivityIntentInfo(
                String.valueOf(item.id),
                item.image_url,
                item.name,
                item.subname,
                item.selling_price,
                item.market_price,
                item.video,
                item.spec_price,
                item.card_tags,
                item.deep_link,
                item.object_type);

        // Here itemClickListener runs before navigation, the reverse of the order used in the
        // search binder; analytics then depend on which activity hosts the card.
        MyActivityClickListener listener = new MyActivityClickListener(activityIntentInfo, item.stat) {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(item);
                }
                super.onClick(v);
                // 如果是在首页
                if (getContext() instanceof MainActivity) {
                    LogUtil.d(LOG_TAG, "首页，type:" + analyticsName);
                    trackActivityClick(item, analyticsName);
                }
                // 搜索界面
                else if (getContext() instanceof SearchReslutActivity) {
                    // The channel picks the event group. Within the no-result channel, isFromType
                    // 1 and 0 map to two different screens, and 2 pushes nothing.
                    String channel = ((SearchReslutActivity) getContext()).getChannel();
                    // 三种不同类型的搜索界面，统计事件不一样
                    if (TextUtils.equals(CountryConstants.NO_RESULT_CHANNEL, channel)){
                        // 搜索 无结果
                        if (((SearchReslutActivity) getContext()).isFromType() == 1) {
                            GTMUtils.pushEvent(ScreenConstant.DESTINATION_HAS_NO_RESULT,
                                    "Popular Activities Clicked",
                                    String.valueOf(item.id));
                            if (isPushCardTagEvent(item.card_tags)) {
                                GTMUtils.pushEvent(ScreenConstant.DESTINATION_HAS_NO_RESULT,
                                        "Popular Activities Clicked",
                                        "Operation Tag",
                                        getCardTagGaValue(item.card_tags));
                            }
                        }else if (((SearchReslutActivity) getContext()).isFromType() == 0) {
                            GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_PAGE_NO_RESULT,
                                    "Popular Activities Clicked",
                                    String.valueOf(item.id));
                            if (isPushCardTagEvent(item.card_tags)) {
                                GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_PAGE_NO_RESULT,
                                        "Popular Activities Clicked",
                                        "Operation Tag",
                                        getCardTagGaValue(item.card_tags));
                            }
                        } else if (((SearchReslutActivity) getContext()).isFromType() == 2) {

                        }
                    }else if (TextUtils.equals(CountryConstants.NORMAL_CHANNEL, channel)){
                        GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_PAGE_ACTIVITY,
                                "Search Result Page Activity Clicked",
                                String.valueOf(item.id));
                        if (isPushCardTagEvent(item.card_tags)) {
                            GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_PAGE_ACTIVITY,
                                    "Search Result Page Activity Clicked",
                                    "Operation Tag",
                                    getCardTagGaValue(item.card_tags));
                        }
                    }else if (TextUtils.equals(CountryConstants.COUNTRY_CHANNEL, channel)){
                        GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_PAGE_COUNTRY,
                                           "Search Result Page (Country) Activity Clicked",
                                           String.valueOf(item.id));
                        if (isPushCardTagEvent(item.card_tags)) {
                            GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_PAGE_COUNTRY,
                                               "Search Result Page (Country) Activity Clicked",
                                               "Operation Tag",
                                               getCardTagGaValue(item.card_tags));
                        }
                    }
                }
            }
        };
        shadowText.setOnClickListener(listener);
        adjustCardHeight();
        // Same cache reconciliation as in the other binders: clear the stale sold-out id and tell
        // the other cards.
        if (!item.sold_out && DataCacheCenter.getInstance().mResponseSoldOutActivityIds.contains(activityId)) {
            DataCacheCenter.getInstance().mResponseSoldOutActivityIds.remove(activityId);
            Intent intent = new Intent(ACTION_ACTIVITY_NOT_SOLD_OUT);
            intent.putExtra("intent_data_activity_id", activityId);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    /**
     * Only the card whose activityId equals the broadcast id reacts, so one broadcast updates
     * every copy of the same activity that is on screen.
     */
    private BroadcastReceiver soldOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String id = intent.getStringExtra("intent_data_activity_id");
            if (TextUtils.equals(id, activityId)) {
                setSoldOutState(true);
            }
        }
    };

    private BroadcastReceiver notSoldOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String id = intent.getStringExtra("intent_data_activity_id");
            if (TextUtils.equals(id, activityId)) {
                setSoldOutState(false);
            }
        }
    };

    /**
     * The receivers are registered on every attach and unregistered on every detach, which keeps
     * registrations paired. After super, the card reapplies the cached sold-out state, because a
     * broadcast sent while it was detached would have been missed.
     */
    @Override
    protected void onAttachedToWindow() {
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(soldOutReceiver, new IntentFilter(ACTION_ACTIVITY_SOLD_OUT));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(notSoldOutReceiver, new IntentFilter(ACTION_ACTIVITY_NOT_SOLD_OUT));
        super.onAttachedToWindow();
        if (activityId != null && DataCacheCenter.getInstance().mResponseSoldOutActivityIds.contains(activityId)) {
            setSoldOutState(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // EventBus is unregistered here as well, which pairs with the registration in
        // bindDataOnView.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(soldOutReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(notSoldOutReceiver);
        EventBusHelper.unRegister(this);
        super.onDetachedFromWindow();
    }

    private void adjustCardHeight() {
        ViewGroup.LayoutParams lp = cardLayout.getLayoutParams();
        // The fully qualified name is needed because the imported CommonUtil is a different class
        // from the base library.
        lp.height = com.ralvonex.utils.CommonUtil.getCardHeight(getContext());
        cardLayout.setLayoutParams(lp);
    }

    /**
     * EventBus subscriber that updates the icon without animation and mirrors the flag into
     * activityItem, so the next toggle starts from the current state.
     */
    @Subscribe
    public void receiveFavourite(WishListActivity.WishList wishList) {
        if (TextUtils.equals(activityId, wishList.activityId)) {
            wishButton.setImageResource(wishList.isFavourite ? R.drawable.icon_activity_wishlist_selected : R.drawable.icon_activity_wishlist_normal);
            activityItem.favourite = wishList.isFavourite;
        }
    }

    /**
     * A null or empty city hides the row, so a recycled view does not show the previous item's
     * city.
     */
    private void setCityLocation(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            mActivityLocation.setVisibility(GONE);
        } else {

            mActivityLocation.setVisibility(VISIBLE);
            mActivityLocation.setText(cityName);
        }
    }

    private void setVideoVisible(boolean video) {
        mVideoImage.setVisibility(video ? View.VISIBLE : View.GONE);
    }

    /**
     * Example: on a screen 1080 px wide, if dip2px returns 60 for 20 dp and 330 for 110 dp, the
     * image height is (1080 - 60) * 9 / 16 = 573 after integer truncation of 573.75, and the card
     * height is 573 + 330 = 903 px.
     */
    private void setFavouriteHighStyle(GroupItem.ReopenBean reopenBean) {
        ViewGroup.LayoutParams lp = cardLayout.getLayoutParams();
        // 高度的计算规则：图片的高度 + 110dp的文字介绍的高度
        lp.height = (ScreenUtil.getScreenWidth(getContext()) - CommonUtil.dip2px(getContext(), 20)) * 9 / 16
                + CommonUtil.dip2px(getContext(), 110);
        cardLayout.setLayoutParams(lp);

        // 文字介绍区域固定110dp高度
        ViewGroup.LayoutParams lpDetails = detailInfoLayout.getLayoutParams();
        lpDetails.height = CommonUtil.dip2px(getContext(), 110);
        detailInfoLayout.setLayoutParams(lpDetails);
    }

    /**
     * An editor-choice badge shows only when the item is not sold out; the secondary button then
     * stays INVISIBLE, keeping its space with a 15 dp left margin, and the title loses its right
     * margin. Otherwise the badge and the secondary button are GONE and the title gets a 16 dp
     * right margin. The casts require that both views sit in a RelativeLayout.
     */
    private void updateCardTagsLayout(Map<String, String> cardTags, boolean soldOut) {
        if (cardTags != null && cardTags.containsKey("editor_choice") && !soldOut){
            preferredLayout.setVisibility(VISIBLE);
            wishButtonSecondary.setVisibility(INVISIBLE);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) wishButtonSecondary.getLayoutParams();
            lp.leftMargin =  CommonUtil.dip2px(getContext(), 15);
            wishButtonSecondary.setLayoutParams(lp);

            RelativeLayout.LayoutParams mRelativeParams = (RelativeLayout.LayoutParams) mActivityTitle.getLayoutParams();
            mRelativeParams.rightMargin = 0;
            mActivityTitle.setLayoutParams(mRelativeParams);
        }else {
            preferredLayout.setVisibility(GONE);

            wishButtonSecondary.setVisibility(GONE);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mActivityTitle.getLayoutParams();
            lp.rightMargin = CommonUtil.dip2px(getContext(), 16);
            mActivityTitle.setLayoutParams(lp);
        }
    }

    /**
     * The request is tied to the host's lifecycle, so the context must be a FragmentActivity. On
     * success, and only when updateBean is true, the new checked value is written into the shared
     * ReopenBean, so a later rebind shows it.
     */
    private void requestReopenUpdate(int id, final boolean checked, final GroupItem.ReopenBean reopen,
                                     final boolean updateBean) {
        HttpServiceCreator.create(ActivityV2Api.class).getReopenNotice(new ReopenUpdateParam(id, checked))
                          .observe((FragmentActivity)getContext(), new AbstractObserver<ReopenUpdateResult>(null) {
                              @Override
                              public void dealSuccess(@NonNull ReopenUpdateResult result) {
                                  super.dealSuccess(result);
                                  if(reopen != null && updateBean) {
                                      reopen.checked = checked;
                                  }
                              }
                          });
    }
}
