/*
 * Renders one row of the user's review list from a ticket review bean: activity title and image, a
 * package or route summary, and a date line chosen by activity template. Below these it shows
 * either the posted review with its photos and credit note, or an entry to leave a review. The
 * constructor fixes a thumbnail width from the screen width. The holder builds a nested horizontal
 * list of ReviewImageModel items that can share the recycled view pool passed in by
 * MyReviewListAdapter. Because holders are reused across rows, bind sets texts, visibility and
 * click handlers on each call.
 */
package com.ralvonex.adapter.myReview;

import android.view.ViewParent;
import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.R;
import com.ralvonex.bean.ReviewBaseBean;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.net.netbeans.refund.SeeMyReviewBean;
import com.ralvonex.userinfo.CheckReviewActivity;
import com.ralvonex.userinfo.OrderReviewActivityNew;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.MessageFormat;
import java.util.List;
import java.util.Objects;

public class ReviewItemModel extends EpoxyModelWithHolder<ReviewItemModel.ViewHolder> {
    private final ReviewBaseBean.TicketReviewListBean mTicketReviewListBean ;
    private final Context mContext;
    private final int mImageWidth;
    /**
     * Pool handed to each nested image list so image views can be reused across rows. When it is
     * null, each nested list keeps the pool it already has.
     */
    private RecyclerView.RecycledViewPool mRecycledViewPool;


    public ReviewItemModel(Context context, ReviewBaseBean.TicketReviewListBean ticketReviewListBean, RecyclerView.RecycledViewPool recycledViewPool) {
        mContext = context;
        mTicketReviewListBean = ticketReviewListBean;
        // Splits the screen width, minus 104 dp of space, into six equal thumbnail widths using
        // integer division. For example, a 1080 px wide screen where 104 dp converts to 312 px
        // gives (1080 - 312) / 6 = 128 px per image, and any remainder is dropped.
        mImageWidth = (ScreenUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 104)) / 6;
        mRecycledViewPool = recycledViewPool;
    }



    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.mActivityTitleTv.setText(mTicketReviewListBean.activity_name);
        // Both the scale type and the image URL depend on the template id; dealImage treats
        // airport transfers separately.
        OrderBiz.setImageScaleType(mTicketReviewListBean.activity_template_id, holder.mActivityImage);
        dealImage(mTicketReviewListBean.activity_template_id, mTicketReviewListBean.activity_image_url, holder.mActivityImage);
        holder.mActivityAttrTv.setText(getSpanPackageName(mTicketReviewListBean.package_specs));
        // Airport-transfer summaries are pickup locations that may need several lines, while other
        // templates are kept to one line. Both branches set the flag because the holder may still
        // carry the setting from the row it last showed.
        if (ActivityTemplateIdConstants.isAirportTransfer(mTicketReviewListBean.activity_template_id)){
            holder.mActivityAttrTv.setSingleLine(false);
        }else{
            holder.mActivityAttrTv.setSingleLine(true);
        }
        holder.mDateTimeTv.setText(getStartTime());
        // review_valid picks between the normal review section and a plain notice. When it is
        // false, the credit text view is reused to show invalid_reason, and both the review block
        // and the leave-review block are hidden.
        if (mTicketReviewListBean.review_valid) {
            setReviewContent(holder);
            setEarnCredit(holder);
        } else {
            holder.mReviewInfoLayout.setVisibility(View.GONE);
            holder.mLeaveReviewLayout.setVisibility(View.GONE);
            holder.mEarnCreditTv.setVisibility(View.VISIBLE);
            holder.mLineView.setVisibility(View.VISIBLE);
            holder.mEarnCreditTv.setText(mTicketReviewListBean.invalid_reason);
        }
        // Listeners are set again on each bind so they capture this model's bean, not the bean of
        // whichever row used the holder before.
        bindEvent(holder);
    }

    /**
     * For airport transfers, activity_image_url is loaded exactly as given. For any other template
     * it is treated as a path and appended to a fixed resize URL prefix. So the same bean field
     * holds a full URL in one case and a relative path in the other.
     */
    private void dealImage(int activity_template_id, String activity_image_url, RoundedImageView imageView) {
        // 当是接送机时，完全显示图片
        if (ActivityTemplateIdConstants.isAirportTransfer(activity_template_id)) {
            ImageLoaderWrapper.displayImage(activity_image_url, imageView);
        } else {
            ImageLoaderWrapper.displayImage("https://images.example/image/upload/c_fill,w_300,h_300/activities/" + activity_image_url, imageView);
        }
    }

    private void bindEvent(ViewHolder holder) {
        holder.mActivityClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // activity_id is turned into a string by concatenating it with an empty string
                // before it is passed on.
                OrderBiz.goActivity(mTicketReviewListBean.activity_template_id, "" + mTicketReviewListBean.activity_id, mContext);
            }
        });
        holder.mLeaveReviewClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the review-writing screen for this ticket and booking reference. It then
                // records "Review Page" through MixpanelUtil as both the review entrance and the
                // page entrance path.
                OrderReviewActivityNew.goReviewOrder(mContext, mTicketReviewListBean.ticket_id, mTicketReviewListBean.booking_reference_no);
                MixpanelUtil.saveReviewEntrance("Review Page");
                MixpanelUtil.saveReviewPageEntrancePath("Review Page");
            }
        });
        holder.mReviewInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CheckReviewActivity for this ticket and booking reference; the boolean is
                // passed through as false.
                CheckReviewActivity.goCheckReviewActivity(mContext,  mTicketReviewListBean.ticket_id, false, mTicketReviewListBean.booking_reference_no);
            }
        });
    }

    /**
     * Picks one of three credit notes. If a review exists and earned credits, it shows the earned
     * amount. If there is no review yet and the multi_credits total is positive, it shows the
     * total that can be earned. Otherwise the view is hidden. In both shown cases the same number
     * is passed as the substring to color and bold, so it must appear in the formatted string. A
     * review with zero credits hides the note even when multi_credits is set, because the second
     * branch requires review to be null.
     */
    private void setEarnCredit(ViewHolder holder) {
        if (mTicketReviewListBean.review != null && mTicketReviewListBean.review.credits > 0) {
            String str = mContext.getResources().getString(R.string.check_review_photo_checked, "" + mTicketReviewListBean.review.credits);
            holder.mEarnCreditTv.setVisibility(View.VISIBLE);
            holder.mEarnCreditTv.setText(com.dravoro.base_library.utils.StringUtils.getColorBoldString(str, String.valueOf(mTicketReviewListBean.review.credits), "#009685"));
        } else if (mTicketReviewListBean.review == null && mTicketReviewListBean.multi_credits != null && mTicketReviewListBean.multi_credits.total_credits > 0) {
            //未留评时
            String str = mContext.getResources().getString(R.string.review_total_credits_note, "" + mTicketReviewListBean.multi_credits.total_credits);
            holder.mEarnCreditTv.setVisibility(View.VISIBLE);
            holder.mEarnCreditTv.setText(com.dravoro.base_library.utils.StringUtils.getColorBoldString(str, String.valueOf(mTicketReviewListBean.multi_credits.total_credits), "#009685"));
        } else {
            holder.mEarnCreditTv.setVisibility(View.GONE);
        }
    }
    /**
     * Builds the date line by template. Rail Europe shows a departure date and, for round trips,
     * the return date on a second line. WiFi and SIM items show a label followed by the raw
     * selected_time. China rail shows a departure label followed by the formatted time. Hotel
     * vouchers show a validity range on a new line, and airport transfers use the bean's own
     * formatter. Hotel and airport rows without their info objects fall through to the default
     * formatted selected_time.
     */
    private String getStartTime() {
        StringBuilder timeBuilder = new StringBuilder();
        if (ActivityTemplateIdConstants.isRailEurope(mTicketReviewListBean.activity_template_id)) {
            // 欧铁旅程 和 欧铁单程 时间截然不同
            if (mTicketReviewListBean.rail_europe != null) {
                timeBuilder.append(mContext.getString(R.string.europe_rail_entrance_depature_date)).append(": ").append(mTicketReviewListBean.rail_europe.forward_start_time);
                if (mTicketReviewListBean.rail_europe.is_round_trip) {
                    timeBuilder.append("\n").append(mContext.getString(R.string.rail_order_review_return_date)).append(": ").append(mTicketReviewListBean.rail_europe.return_start_time);
                }
            }
            return timeBuilder.toString();
        } else if (ActivityTemplateIdConstants.isWifiYsimSimCard(mTicketReviewListBean.activity_template_id)) {
            // selected_time is appended unformatted here, unlike the China rail and default cases.
            timeBuilder.append(mContext.getString(R.string.wifi_pick_common_text)).append(": ").append(mTicketReviewListBean.selected_time);
            return timeBuilder.toString();
        } else if (ActivityTemplateIdConstants.isChinaRail(mTicketReviewListBean.activity_template_id)) {
            timeBuilder.append(mContext.getString(R.string.europe_rail_entrance_depature_date)).append(": ").append(getFormatTime(mTicketReviewListBean.selected_time));
            return timeBuilder.toString();
        } else if (ActivityTemplateIdConstants.isHotelVoucher(mTicketReviewListBean.activity_template_id)
                && null != mTicketReviewListBean.hotel_info) {
            SeeMyReviewBean.HotelInfo hotelInfo = mTicketReviewListBean.hotel_info;
            timeBuilder.append(mContext.getString(R.string.hotel_voucher_validity_5_19))
                    .append(": ")
                    .append("\n")
                    .append(OrderBiz.getHotelVoucherAvailableDate(hotelInfo.available_date_begin, hotelInfo.available_date_end, mContext));
            return timeBuilder.toString();
        } else if (ActivityTemplateIdConstants.isAirportTransfer(mTicketReviewListBean.activity_template_id)
                && null != mTicketReviewListBean.airport_transfers) {
            timeBuilder.append(mTicketReviewListBean.airport_transfers.getFormatTime(mContext));
            return timeBuilder.toString();
        }

        // Default for all other templates, and for hotel or airport rows that lack their info
        // objects.
        timeBuilder.append(getFormatTime(mTicketReviewListBean.selected_time));

        return timeBuilder.toString();
    }

    /**
     * Splits on single spaces. The first token goes through formatTimeYMD, and only the second
     * token is appended after one space. For example, "A B C" becomes formatTimeYMD("A") + " B",
     * so C is dropped. A value with no space, an empty value, or null is returned unchanged.
     */
    private String getFormatTime(String selected_time) {
        if (!TextUtils.isEmpty(selected_time)) {
            String[] times = selected_time.split(" ");
            if (times.length > 1) {
                return com.ralvonex.utils.CommonUtil.formatTimeYMD(times[0], mContext) + " " + times[1];
            }
        }
        return selected_time;
    }


    // 设置留评部分内容
    private void setReviewContent(ViewHolder holder) {
        // When a review exists, this shows its score, date, text, helpful count and photos, and
        // hides the leave-review prompt and its divider. When there is no review, it hides the
        // review block and the photo notice and shows the prompt and divider.
        ReviewBaseBean.ReviewBean reviewBean = mTicketReviewListBean.review;
        if (reviewBean != null) {
            holder.mReviewInfoLayout.setVisibility(View.VISIBLE);
            holder.mReviewRatingBar.setRating(reviewBean.score);
            if (!TextUtils.isEmpty(reviewBean.date)) {
                // Only the part before the first space is shown, so a date with a time keeps just
                // its first token. A date made only of spaces splits to an empty array, and the
                // else branch then shows it unchanged.
                String[] split = reviewBean.date.split(" ");
                if (split.length > 0) {
                    holder.mReviewTimeTv.setText(split[0]);
                } else {
                    holder.mReviewTimeTv.setText(reviewBean.date);
                }
            } else {
                holder.mReviewTimeTv.setText(reviewBean.date);
            }
            holder.mReviewContentTv.setText(reviewBean.content);
            // A zero helpful count hides the label. Otherwise MessageFormat fills the resource's
            // placeholder and formats the number with locale grouping, so 1200 shows as 1,200 in
            // an English locale. A single quote in that string resource would be read as
            // MessageFormat quoting.
            if (reviewBean.like_count == 0) {
                holder.mHelpfulCountTv.setVisibility(View.GONE);
            } else {
                holder.mHelpfulCountTv.setVisibility(View.VISIBLE);
                holder.mHelpfulCountTv.setText(MessageFormat.format(mContext.getString(R.string.found_helpful_count_text_5_14), reviewBean.like_count));
            }
            List<ReviewBaseBean.ImagesBean> imagesBeanList = reviewBean.images;
            if (imagesBeanList != null && imagesBeanList.size() > 0) {
                holder.mRecyclerView.setVisibility(View.VISIBLE);
                // The nested adapter is rebuilt from this review's images each bind, replacing
                // whatever the reused holder showed before.
                holder.mAdapter.bindData(imagesBeanList);
                // 展示审核中 或者 未通过
                if (TextUtils.equals(reviewBean.image_stats, "checking")) {
                    holder.mPhotoNoPassLayout.setVisibility(View.VISIBLE);
                    holder.mNoticeImage.setImageResource(R.drawable.icon_notice);
                    if (reviewBean.credits > 0) {
                        holder.mPhotoNoPassTv.setText(mContext.getString(R.string.photo_checking_has_credits_title));
                    } else {// 无可用credit
                        holder.mPhotoNoPassTv.setText(mContext.getString(R.string.photo_checking_no_credits_title));
                    }
                } else if (isShowUnPasssView(imagesBeanList)) { // 展示审核不通过
                    holder.mPhotoNoPassLayout.setVisibility(View.VISIBLE);
                    holder.mNoticeImage.setImageResource(R.drawable.icon_review_image_unpass);
                    holder.mPhotoNoPassTv.setText(mContext.getString(R.string.check_review_photo_error));
                } else {
                    holder.mPhotoNoPassLayout.setVisibility(View.GONE);
                }
            } else {
                // With no photos, both the image row and the photo notice are hidden, so the
                // notice cannot linger from a reused holder.
                holder.mRecyclerView.setVisibility(View.GONE);
                holder.mPhotoNoPassLayout.setVisibility(View.GONE);
            }
            holder.mLeaveReviewLayout.setVisibility(View.GONE);
            holder.mLineView.setVisibility(View.GONE);
        } else {
            holder.mReviewInfoLayout.setVisibility(View.GONE);
            holder.mLeaveReviewLayout.setVisibility(View.VISIBLE);
            holder.mLineView.setVisibility(View.VISIBLE);
            holder.mPhotoNoPassLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true at the first image with published 0. An empty list returns false, though the
     * caller only passes non-empty lists.
     */
    private boolean isShowUnPasssView(List<ReviewBaseBean.ImagesBean> list) {
        for (ReviewBaseBean.ImagesBean bean : list) {
            if (bean.published == 0) {// 图片审核不通过
                return true;
            }
        }
        return false;

    }

    private boolean isShowPublishProcessing(List<ReviewBaseBean.ImagesBean> list) {
        for (ReviewBaseBean.ImagesBean bean : list) {
            if (bean.published == -1) {
                return true;
            }
        }
        return false;
    }


    /**
     * Builds the summary line by template. Rail Europe shows origin to destination, China rail
     * shows from station to to station, and airport transfers show the pickup location. Any other
     * template joins the package attribute names. A rail or airport row missing its info object
     * yields an empty string.
     */
    private String getSpanPackageName(List<ReviewBaseBean.PackageSpecsBean> packageSpecsBeans) {
        StringBuilder stringBuilder = new StringBuilder();
        if (ActivityTemplateIdConstants.isRailEurope(mTicketReviewListBean.activity_template_id)) {
            if (mTicketReviewListBean.rail_europe != null) {
                stringBuilder.append(mTicketReviewListBean.rail_europe.forward_origin_station).append(" - ").append(mTicketReviewListBean.rail_europe.forward_destination_station);
            }
        } else if (ActivityTemplateIdConstants.isChinaRail(mTicketReviewListBean.activity_template_id)) {
            if (mTicketReviewListBean.china_railway_info != null) {
                stringBuilder.append(mTicketReviewListBean.china_railway_info.from_station_name).append(" - ").append(mTicketReviewListBean.china_railway_info.to_station_name);
            }

        } else if (ActivityTemplateIdConstants.isAirportTransfer(mTicketReviewListBean.activity_template_id)) {
            if (mTicketReviewListBean.airport_transfers != null) {
                stringBuilder.append(mTicketReviewListBean.airport_transfers.getAirportPickUpLocation(mContext));
            }
        } else if (packageSpecsBeans != null) {
            // The separator goes only between names. For example, three specs named A, B and C
            // give "A · B · C", one spec gives just its name, and an empty list gives "".
            for (int i = 0; i < packageSpecsBeans.size(); i++) {
                stringBuilder.append(packageSpecsBeans.get(i).attr_name);
                if (i < packageSpecsBeans.size() - 1) {
                    stringBuilder.append(" · ");
                }
            }
        }
        return stringBuilder.toString();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_review_item;
    }

    /**
     * A non-static inner class, so bindView can read the owning model's context, image width and
     * shared pool. Setup that must happen only once per view lives here rather than in bind.
     */
    class ViewHolder extends EpoxyHolder {
        TextView mActivityTitleTv;
        RoundedImageView mActivityImage;
        TextView mActivityAttrTv;
        TextView mDateTimeTv;
        TextView mDateTime2Tv;
        SimpleRatingBar mReviewRatingBar;
        TextView mReviewTimeTv;
        TextView mReviewContentTv;
        TextView mHelpfulCountTv;
        ConstraintLayout mReviewInfoLayout;
        TextView mEarnCreditTv;
        TextView mLeaveReviewClick;
        LinearLayout mLeaveReviewLayout;
        RecyclerView mRecyclerView;
        View mLineView;
        View mActivityClick;
        LinearLayout mPhotoNoPassLayout;
        ImageView mNoticeImage;
        TextView mPhotoNoPassTv;
        ReviewImageAdapter mAdapter;


        @Override
        protected void bindView(View itemView) {
            mActivityTitleTv = itemView.findViewById(R.id.activity_title_tv);
            mActivityImage = itemView.findViewById(R.id.activity_image);
            mActivityAttrTv = itemView.findViewById(R.id.activity_attr_tv);
            mDateTimeTv = itemView.findViewById(R.id.date_time_tv);
            mDateTime2Tv = itemView.findViewById(R.id.date_time_2_tv);
            mReviewRatingBar = itemView.findViewById(R.id.review_rating_bar);
            mReviewTimeTv = itemView.findViewById(R.id.review_time_tv);
            mReviewContentTv = itemView.findViewById(R.id.review_content_tv);
            mHelpfulCountTv = itemView.findViewById(R.id.helpful_count_tv);
            mReviewInfoLayout = itemView.findViewById(R.id.review_info_layout);
            mEarnCreditTv = itemView.findViewById(R.id.earn_credit_tv);
            mLeaveReviewClick = itemView.findViewById(R.id.leave_review_click);
            mLeaveReviewLayout = itemView.findViewById(R.id.leave_review_layout);
            mRecyclerView = itemView.findViewById(R.id.recycler_view);
            mLineView = itemView.findViewById(R.id.line_view);
            mActivityClick = itemView.findViewById(R.id.click_view);
            mPhotoNoPassLayout = itemView.findViewById(R.id.photo_no_pass_layout);
            mNoticeImage = itemView.findViewById(R.id.notice_image);
            mPhotoNoPassTv = itemView.findViewById(R.id.tv_photo_no_pass);

            // The divider is added once, when the holder is set up. Adding it on every bind would
            // stack another divider each time the row was reused.
            DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL);
            itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(mContext, R.drawable.my_review_list_image_space)));
            mRecyclerView.addItemDecoration(itemDecoration);
            // The image row is laid out horizontally but cannot be scrolled, so only thumbnails
            // that fit the row's width are visible.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            // The nested adapter is created once per holder with this model's width. bind later
            // refills it through bindData.
            mAdapter = new ReviewImageAdapter(mContext, mImageWidth);
            // Only a non-null pool replaces the nested list's pool.
            if (mRecycledViewPool != null){
                mRecyclerView.setRecycledViewPool(mRecycledViewPool);
            }
            mRecyclerView.setAdapter(mAdapter);
        }


    }

    /**
     * Static nested adapter holding its own copies of the context and width. It turns a list of
     * image beans into ReviewImageModel items.
     */
    private static class ReviewImageAdapter extends EpoxyAdapter {
        private final Context mContext;
        private final int mImageWidth;

        ReviewImageAdapter(Context context, int width) {
            mContext = context;
            mImageWidth = width;
        }

        public void bindData(List<ReviewBaseBean.ImagesBean> list) {
            // Clears the previous models first, so rebinding a reused holder replaces the old
            // images instead of appending to them. The list must not be null; the caller checks
            // that it is non-empty.
            removeAllModels();
            for (int i = 0; i < list.size(); i++) {
                this.addModel(new ReviewImageModel(list.get(i), mImageWidth));
            }
        }
    }
}
