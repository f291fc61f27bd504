/*
 * Fills a rounded activity card with an image, title, tags, location, rating, price and either a
 * sold-out or a date state. Callers take a Builder from getBuilder, set whatever fields they have
 * through its chained setters and call show. show pushes every field to the child views in a fixed
 * order, and unset fields reach the views as null, false or zero. Tag logic is handed to the
 * nested ActivityTagView, and onMeasure narrows the card by a width cut read from XML attributes.
 */
package com.ralvonex.view.citycard;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.SpecPrice;
import com.dravoro.widget.RatingBookingView;
import com.dravoro.widget.SellMarketPriceView;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.view.ActivityCardStateView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Map;

public class CityFullBigCard extends CardView {
    public RoundedImageView activityImage;
    public TextView titleTv;
    public TextView soldOutTv;
    public View soldOutCover;
    //复杂显示逻辑由ActivityTagView类内部处理
    public ActivityTagView tagView;
    public ImageView videoImage;
    public TextView locationTv;
    public RatingBookingView ratingBookingView;
    public SellMarketPriceView sellMarketPriceView;
    public ActivityCardStateView dateStateView;
    //klook优选
    public View preferredPlaceHolder;
    public ConstraintLayout preferredImage;

    /**
     * Pixel amount taken off the measured width. It is read from the full_width_cut_dimension
     * attribute and stays 0 when the attribute is absent or the view is built without attributes.
     */
    public float widthCutDimension;

    public CityFullBigCard(Context context) {
        this(context, null);
    }

    public CityFullBigCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityFullBigCard(Context context, AttributeSet attrs, int defStyleAttr) {
        // Children are inflated before findView looks them up, and the card corners are rounded to
        // 2dp.
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_city_full_card, this, true);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CityFullBigCard);
            widthCutDimension = typedArray.getDimension(R.styleable.CityFullBigCard_full_width_cut_dimension, 0);
            typedArray.recycle();
        }
        setRadius(CommonUtil.dip2px(context, 2));
        findView();
    }

    /**
     * A null listener leaves any listener already on the card in place instead of clearing it.
     */
    private void setClick(OnClickListener itemClickListener) {
        if (itemClickListener != null) {
            setOnClickListener(itemClickListener);
        }
    }


    public void findView() {
        activityImage = findViewById(R.id.activity_image);
        titleTv = findViewById(R.id.activity_title_tv);
        soldOutTv = findViewById(R.id.sold_out_tv);
        soldOutCover = findViewById(R.id.sold_out_cover);
        tagView = findViewById(R.id.activity_tag_view);
        videoImage = findViewById(R.id.activity_video_image);
        locationTv = findViewById(R.id.activity_location_tv);
        ratingBookingView = findViewById(R.id.rating_booking_view);
        sellMarketPriceView = findViewById(R.id.sell_market_price_view);
        dateStateView = findViewById(R.id.activity_date_state);
        preferredPlaceHolder = findViewById(R.id.dravoro_preferred_place_holder);
        preferredImage = findViewById(R.id.dravoro_preferred_image);
    }

    /**
     * Each call returns a fresh Builder with all fields empty, so values from an earlier show are
     * not carried over.
     */
    public Builder getBuilder() {
        return new Builder();
    }

    /**
     * This is an inner class, not a static one, so show can call the outer card's set methods
     * directly.
     */
    public class Builder {
        public String imageUrl;
        public String title;
        public boolean soldOut;
        public Map<String, String> tagMap;
        public List<GroupItem.CardTag> cardTags;
        public String groupType;
        public String discountInfo;
        public boolean videoImage;
        public String location;
        public float score;
        public String reviewCount;
        public String bookedText;
        public String priceText;
        public boolean instantBooking;
        public OnClickListener clickListener;
        public String startTime;
        public SpecPrice specPrice;
        public String hotelStartDate;
        public String hotelEndDate;
        /**
         * Selects the hotel-voucher date display in setSoldOutState; it stays 0 unless
         * setTemplateId is called.
         */
        public int templateId;
        public String priceUnit;
        public String priceNote;
        public String priceLabel;
        /**
         * When set, the price comes from this item and the separate price fields are ignored.
         */
        public GroupItem groupItem;

        public Builder setActivityImageAndTitle(String imageUrl, String title) {
            this.imageUrl = imageUrl;
            this.title = title;
            return this;
        }

        public Builder setNewCardTags(List<GroupItem.CardTag> cardTags) {
            this.cardTags = cardTags;
            return this;
        }

        public Builder setGroupItem(GroupItem groupItem) {
            this.groupItem = groupItem;
            return this;
        }

        public Builder setSoldOutAndStartTime(boolean soldOut, String startTime) {
            this.soldOut = soldOut;
            this.startTime = startTime;
            return this;
        }

        public Builder setActivityTagAndDiscount(Map<String, String> tagMap, String info) {
            this.tagMap = tagMap;
            this.discountInfo = info;
            return this;
        }

        public Builder setGroupType(String groupType) {
            this.groupType = groupType;
            return this;
        }

        public Builder setVideoImage(boolean videoImage) {
            this.videoImage = videoImage;
            return this;
        }

        public Builder setActivityLocation(String location) {
            this.location = location;
            return this;
        }

        public Builder setScoreReviews(float score, String reviewCount, String bookedText) {
            this.score = score;
            this.reviewCount = reviewCount;
            this.bookedText = bookedText;
            return this;
        }

        public Builder setPriceAndInstant(String priceText, String priceUnit, boolean instantBooking, String note, String label, SpecPrice specPrice) {
            this.priceText = priceText;
            this.priceUnit = priceUnit;
            this.instantBooking = instantBooking;
            this.specPrice = specPrice;
            this.priceNote = note;
            this.priceLabel = label;
            return this;
        }

        public Builder setItemClickListener(OnClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public Builder setHotelAvailableDate(String hotelStartDate, String hotelEndDate) {
            this.hotelStartDate = hotelStartDate;
            this.hotelEndDate = hotelEndDate;
            return this;
        }

        public Builder setTemplateId(int templateId) {
            this.templateId = templateId;
            return this;
        }

        /**
         * The same soldOut flag drives both the tags, where it hides tag text, and the sold-out
         * cover. startTime reaches setSoldOutState as the generic time, while the hotel dates
         * become its start and end.
         */
        public void show() {
            //加载其它组件，包含：活动封面图、活动标题、标签、价格
            loadImageAndTitle(imageUrl, title);
            applyTags(soldOut, tagMap, cardTags, groupType, discountInfo);
            setVideoVisible(videoImage);
            setLocation(location);
            setRating(score, reviewCount, bookedText);
            if (groupItem != null) {
                setGroupItemPrice(groupItem);
            } else {
                setPrice(priceText, priceUnit, instantBooking, priceNote, priceLabel, specPrice);
            }
            setSoldOutState(soldOut, startTime, hotelStartDate, hotelEndDate, templateId);
            // 仅在存在点击事件时设置itemClickListener
            CityFullBigCard.this.setClick(clickListener);
        }
    }

    /**
     * 加载活动图片和标题
     *
     * @param url   Image url
     * @param title Activity title
     */
    public final void loadImageAndTitle(String url, String title) {
        ImageLoaderWrapper.displayImage(url, activityImage);
        titleTv.setText(title);
    }

    /**
     * 设置活动标签
     *
     * @param isSoldOut  是否已售罄
     * @param tagMap     標籤
     * @param cardTags   新卡片标签
     * @param groupType  类型
     * @param discount   折扣
     */
    public final void applyTags(boolean isSoldOut, Map<String, String> tagMap, List<GroupItem.CardTag> cardTags, String groupType, String discount) {
        // groupType lands in the template_id parameter of ActivityTagView.setTag, where the value
        // "5" hides the bestseller text inside MainActivity.
        tagView.setTag(isSoldOut, tagMap, groupType, discount, cardTags);
        updatePreferredPlace(tagMap, isSoldOut);
    }

    /**
     * The preferred badge and its placeholder show together only when the map has an editor_choice
     * key and the item is not sold out. This is decided from tagMap alone, even when card tags
     * replace the older tag row.
     */
    public final void updatePreferredPlace(Map<String, String> tagMap, boolean isSoldOut) {
        if (isSoldOut || tagMap == null) {
            preferredPlaceHolder.setVisibility(GONE);
            preferredImage.setVisibility(GONE);
            return;
        }
        if (tagMap.containsKey("editor_choice")) {
            preferredPlaceHolder.setVisibility(VISIBLE);
            preferredImage.setVisibility(VISIBLE);
        } else {
            preferredPlaceHolder.setVisibility(GONE);
            preferredImage.setVisibility(GONE);
        }
    }


    public final void setVideoVisible(boolean isShow) {
        videoImage.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 填充活动的地址位置
     */
    public final void setLocation(String location) {
        // The location line appears only when the card lives in MainActivity and the text is
        // non-empty; in any other host it is always hidden.
        if (getContext() instanceof MainActivity) {
            if (TextUtils.isEmpty(location)) {
                locationTv.setVisibility(GONE);
            } else {
                locationTv.setVisibility(VISIBLE);
                locationTv.setText(location);
            }
        } else {
            locationTv.setVisibility(GONE);
        }
    }

    public final void setRating(float ratingScore, String reviewTotal, String bookedCount) {
        ratingBookingView.initViewLineStyle(ratingScore, reviewTotal, bookedCount);
    }

    public final void setGroupItemPrice(GroupItem groupItem) {
        sellMarketPriceView.setFromPriceAndInstant(groupItem);
    }

    /**
     * Forwards its six arguments in the same order to SellMarketPriceView.setFromPriceAndInstant.
     */
    public final void setPrice(String marketPrice, String sellPrice, boolean isInstanceLabel, String priceUnit, String note, SpecPrice specPrice) {
        sellMarketPriceView.setFromPriceAndInstant(marketPrice, sellPrice, isInstanceLabel, priceUnit, note, specPrice);
    }

    /**
     * 显示门票已售罄状态
     *
     * @param isSoldOut 是否已售罄
     * @param time      时效性
     */
    public final void setSoldOutState(boolean isSoldOut, String time, String startTime, String endTime, int templateId) {
        // When sold out, the cover and label show and the date line is hidden. Otherwise a
        // hotel-voucher template id gets the hotel start and end dates, and every other template
        // gets the generic time string. The date view is made visible only after its content is
        // set.
        if (isSoldOut) {
            soldOutCover.setVisibility(VISIBLE);
            soldOutTv.setVisibility(VISIBLE);
            dateStateView.setVisibility(GONE);
        } else {
            soldOutCover.setVisibility(GONE);
            soldOutTv.setVisibility(GONE);
            // 处理Hotel Voucher活动入住日期信息
            if (ActivityTemplateIdConstants.isHotelVoucher(templateId)) {
                dateStateView.setHotelAvailableDate(startTime, endTime);
            } else {
                dateStateView.setState(time);
            }
            dateStateView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newWidth = widthMeasureSpec;
        // A spec of 0 means UNSPECIFIED mode with size 0, and it is passed on unchanged. Any other
        // spec keeps its mode and loses widthCutDimension pixels, truncated to an int; for
        // example, AT_MOST 1000px with a cut of 32.5px becomes AT_MOST 968px.
        if (widthMeasureSpec != 0) {
            newWidth = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) - (int) widthCutDimension, MeasureSpec.getMode(widthMeasureSpec));
        }

        super.onMeasure(newWidth, heightMeasureSpec);
    }
}
