/*
 * Card view for one activity in a map carousel. It inflates its own layout into itself and caches
 * the child views. bindDataView fills them from a GroupItem: image, one-based index, title,
 * rating, prices, then either a hotel voucher validity range or a booking-time label, then the
 * sold-out state and the click handler. The card's width is recomputed from the screen on every
 * bind. A click opens the activity detail screen, notifies an optional ItemClickListener and
 * pushes a tracking event.
 */
package com.selrorex.city_introduce.recycler_view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.TimeUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.widget.RatingBookingView;
import com.dravoro.widget.SellMarketPriceView;
import com.ralvonex.R;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;
import com.makeramen.roundedimageview.RoundedImageView;

public class CityIntroduceMapActivityCardView extends CardView {

    public RoundedImageView mActivityImage;
    public TextView mActivityTitleTv;
    public TextView activityIndexTv;
    public TextView mPriceRangeTv;
    public TextView mAvailableDate;
    public View mSoldOutLayout;
    public TextView mSoldOutTv;
    public RatingBookingView ratingBookingView;
    public SellMarketPriceView sellMarketPriceView;
    public ConstraintLayout mRootCl;

    /**
     * Set by bindDataView and read only at click time, so the most recently passed listener is the
     * one notified. It may be null.
     */
    public ItemClickListener mItemClickListener;

    public CityIntroduceMapActivityCardView(@NonNull Context context) {
        this(context, null);
    }

    public CityIntroduceMapActivityCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here. Inflating with attachToRoot true makes the layout's views
     * children of this card, which is why findView can only run after inflation.
     */
    public CityIntroduceMapActivityCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_city_introduce_map_activity_card, this, true);
        findView();
    }

    private void findView() {
        activityIndexTv = (TextView) findViewById(R.id.activityIndexTv);
        mActivityImage = (RoundedImageView) findViewById(R.id.activity_image);
        mActivityTitleTv = (TextView) findViewById(R.id.activity_title_tv);
        ratingBookingView = (RatingBookingView) findViewById(R.id.ratingBookingView);
        mPriceRangeTv = (TextView) findViewById(R.id.price_range_tv);
        sellMarketPriceView = (SellMarketPriceView) findViewById(R.id.sellMarketPriceView);
        mAvailableDate = (TextView) findViewById(R.id.available_date_tv);
        mSoldOutLayout = findViewById(R.id.sold_out_layout);
        mSoldOutTv = (TextView) findViewById(R.id.sold_out_tv);
        mRootCl = (ConstraintLayout) findViewById(R.id.rootCl);
    }

    /**
     * Replaces any earlier click handler on the root layout. On click it opens the detail screen
     * for item.id with the referral stat, then calls mItemClickListener if one is set, then pushes
     * a tracking event labelled with the id.
     */
    public final void bindClickListener(final GroupItem item, final ReferralStat stat) {
        mRootCl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityDetailRouter.with(getContext(), String.valueOf(item.id))
                        .referralStat(stat)
                        .start();
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickListener(item.id, stat);
                }
                GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2,"Map Activity Card Clicked",""+item.id);
            }
        });
    }

    /**
     * Used for hotel cards. It shows the validity label, a line break and the start-to-end range
     * formatted by OrderBiz, in 12dp text with the activity_origin_price color.
     */
    public final void bindAvailableDate(String start_date, String end_date) {
        mAvailableDate.setTextColor(getResources().getColor(R.color.activity_origin_price));
        mAvailableDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        String hotelVoucherAvailableDate = OrderBiz.getHotelVoucherAvailableDate(start_date, end_date, getContext());

        String hotelValiditySource = getContext().getString(R.string.hotel_voucher_validity_5_19) + "\n" + hotelVoucherAvailableDate;

        mAvailableDate.setText(hotelValiditySource);
    }

    /**
     * Sizes the card before filling it and stores the listener for later clicks.
     * item.isHotelCard() decides which date text is shown; hotel cards read available_start and
     * available_end from detail_hotel.hotel_info.
     */
    public void bindDataView(final GroupItem item, int position, final ReferralStat stat, ItemClickListener itemClickListener) {
        updateLayoutSize();
        mItemClickListener = itemClickListener;
        // The image address is a fixed prefix with item.image_url appended.
        String activityImageUrl = "https://images.travelapp.example/image/upload/fl_lossy.progressive,q_65/c_fill,w_800,h_530/activities/" + item.image_url;
        ImageLoaderWrapper.displayImage(activityImageUrl, mActivityImage);
        // position is zero-based but the label is one-based, so position 0 shows "1".
        activityIndexTv.setText(position + 1 + "");
        mActivityTitleTv.setText(item.title);
        ratingBookingView.initViewBottomStyle(item.score, item.review_total, item.participants_format);
        sellMarketPriceView.setSellPriceView(item.sell_price, item.spec_price);
        sellMarketPriceView.setFromPriceAndInstant(item);
        if (item.isHotelCard()){
            bindAvailableDate(item.detail_hotel.hotel_info.available_start, item.detail_hotel.hotel_info.available_end);
        }else {
            bindBookTime(item.start_time);
        }
        // Runs after the date text is set and decides whether the date view is visible at all.
        bindSoldOut(item.sold_out);
        bindClickListener(item,stat);
    }

    /**
     * Formats the start time through TimeUtil. Text containing the same-day or tomorrow booking
     * string turns available_today_green, and any other text uses activity_price_guarantee; the
     * size is 12dp in both cases.
     */
    public final void bindBookTime( String bookTime) {
            String formatBookTime = TimeUtil.formatBookTime(getContext(),bookTime);
            if (!formatBookTime.contains(getContext().getString(R.string.activity_info_book_same_day)) && !formatBookTime.contains(getContext().getString(R.string.activity_info_book_tomorrow))){
                mAvailableDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mAvailableDate.setTextColor(getResources().getColor(R.color.activity_price_guarantee));
                mAvailableDate.setText(formatBookTime);
            }else {
                mAvailableDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mAvailableDate.setTextColor(getResources().getColor(R.color.available_today_green));
                mAvailableDate.setText(formatBookTime);
            }
    }

    /**
     * Sold out shows the sold-out layout and its text and hides the date label; otherwise the
     * reverse, so the date and the sold-out notice never show together.
     */
    public final void bindSoldOut(boolean isSoldOut){
        if (isSoldOut){
            mSoldOutLayout.setVisibility(VISIBLE);
            mSoldOutTv.setVisibility(VISIBLE);
            mAvailableDate.setVisibility(GONE);
        }else {
            mSoldOutLayout.setVisibility(GONE);
            mSoldOutTv.setVisibility(GONE);
            mAvailableDate.setVisibility(VISIBLE);
        }
    }



    /**
     * Builds new FrameLayout params instead of editing the existing ones: width is the screen
     * width minus 64dp, height is 173dp and the top margin is 3dp. For example, if dip2px maps 64
     * to 192 on a 1080-pixel-wide screen, the card is 888 pixels wide.
     */
    public final void updateLayoutSize(){
        int widthScreen = ScreenUtil.getScreenWidth(getContext());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthScreen - CommonUtil.dip2px(getContext(), 64.0F),CommonUtil.dip2px(getContext(), 173.0F));
        params.topMargin = CommonUtil.dip2px(getContext(), 3.0F);
        setLayoutParams(params);
    }

    /**
     * Receives the clicked activity's id and its referral stat, called after navigation to the
     * detail screen has been started.
     */
    public interface ItemClickListener {
        void onItemClickListener(int activity_id, ReferralStat stat);
    }
}
