/*
 * Builds one row of an Epoxy train list from a TrainItemInfo. bind copies stations, times, train
 * code and duration into the holder's views. It then picks a sold-out, unavailable or buyable
 * state, which sets the type label, the text colors and whether the row reacts to clicks. A click
 * on a buyable row flips mShowMid and hands this model and the new flag to
 * ChinaRailProductItemOnClick.insertOrDeletion. The "from" line shows the cheapest parsable seat
 * price, found by getLowPrice and highlighted by getSpannableString.
 */
package com.ralvonex.modules.china_rail.product.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.biz.CurrencyBiz;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.china_rail.product.model.ChinaRailInfoListBean;
import com.ralvonex.modules.china_rail.product.view.ChinaRailProductItemOnClick;
import com.ralvonex.modules.china_rail.product.view.ChinaRailTimeTableDialogFragment;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.PriceView;

import java.util.List;

public class ChinaRailProductItemModel extends EpoxyModelWithHolder<ChinaRailProductItemModel.ViewHolder>{
    /**
     * Used for string and color resources and, cast to AppCompatActivity, to reach the fragment
     * manager for the timetable dialog.
     */
    private Context mContext;
    /**
     * Source of every value bind shows; its seat list feeds getLowPrice.
     */
    private ChinaRailInfoListBean.ResultBean.TrainItemInfo mTrainItemInfo;
    /**
     * Receives this model and the toggled mShowMid on each click of a buyable row.
     */
    private ChinaRailProductItemOnClick mChinaRailProductItemOnClick;
    /**
     * 车型是否展开
     */
    boolean mShowMid = false;
    /**
     * Only stores the three references; nothing is read until bind.
     */
    public ChinaRailProductItemModel(Context context, ChinaRailInfoListBean.ResultBean.TrainItemInfo trainItemInfo, ChinaRailProductItemOnClick chinaRailProductItemOnClick){
        this.mContext = context;
        this.mTrainItemInfo = trainItemInfo;
        this.mChinaRailProductItemOnClick = chinaRailProductItemOnClick;
    }


    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_china_rail_product_item;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.mFromStationTv.setText(mTrainItemInfo.from_station_name);
        holder.mFromStationTimeTv.setText(mTrainItemInfo.start_time);
        holder.mToStationTv.setText(mTrainItemInfo.to_station_name);
        holder.mToStationTimeTv.setText(mTrainItemInfo.arrive_time);
        holder.mTrainNumTv.setText(mTrainItemInfo.train_code);

        // A recycled holder may still carry the listener from an earlier buyable row. Clearing it
        // first keeps the sold-out and unavailable branches, which set none, from staying
        // clickable.
        holder.rootView.setOnClickListener(null);
        // sold_out is checked before can_buy_now, so a sold-out train shows the sold-out label
        // even when it is also marked unavailable.
        if(mTrainItemInfo.sold_out){
            holder.mTrainTypeTv.setText(mContext.getResources().getString(R.string.rail_tickets_sold_out));
            initSoldOutColor(holder);
        }else if(TextUtils.equals(mTrainItemInfo.can_buy_now,"N")){
            holder.mTrainTypeTv.setText(mContext.getResources().getString(R.string.china_rail_unavailable));
            initSoldOutColor(holder);
        }else {
            // Only "G" and "D" get their own labels; every other train_type, null included, shows
            // the regular-train label.
            if(TextUtils.equals(mTrainItemInfo.train_type,"G"))
                holder.mTrainTypeTv.setText(mContext.getResources().getString(R.string.china_rail_high_speed_train));
            else if(TextUtils.equals(mTrainItemInfo.train_type,"D")){
                holder.mTrainTypeTv.setText(mContext.getResources().getString(R.string.china_rail_bullet_train));
            }else {
                holder.mTrainTypeTv.setText(mContext.getResources().getString(R.string.china_rail_regular_train));
            }
            // Colors are set in every branch, so a recycled holder never keeps the previous row's
            // palette.
            initCanBuyColor(holder);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped before the callback, so insertOrDeletion gets the new
                    // state: the first click passes true and the second passes false. The flag
                    // lives on the model, so it survives rebinding.
                    mShowMid = ! mShowMid;
                    mChinaRailProductItemOnClick.insertOrDeletion(ChinaRailProductItemModel.this,mShowMid);

                }
            });
        }

        // arrive_days is parsed with a fallback of 0, so a null or non-numeric value hides the
        // badge. For example "1" shows "+1", built from the raw string.
        if(StringUtils.convertToInt(mTrainItemInfo.arrive_days,0) > 0){
            holder.mArriveDayTv.setText("+" + mTrainItemInfo.arrive_days);
            holder.mArriveDayTv.setVisibility(View.VISIBLE);
        }else {
            holder.mArriveDayTv.setVisibility(View.GONE);
        }

        holder.mTrainDurationTv.setText(mTrainItemInfo.run_time);
        // This listener is set in every state, so sold-out and unavailable rows still open the
        // timetable.
        holder.mTimeTableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws ClassCastException if mContext is not an AppCompatActivity.
                ChinaRailTimeTableDialogFragment.showTimeTableDialog(((AppCompatActivity)mContext).getSupportFragmentManager(),
                        mTrainItemInfo.from_station_code, mTrainItemInfo.to_station_code, mTrainItemInfo.train_code, mTrainItemInfo.train_date, mTrainItemInfo.train_no);
                GTMUtils.pushEvent(ScreenConstant.China_Rail_Train_List_Screen, "Timetable Button Clicked");
            }
        });
        // Example: symbol "¥" and cheapest price "120" give "¥ 120". With no parsable price,
        // getLowPrice returns "" and the string is just the symbol and a space.
        String fromPrice = CurrencyBiz.getCurrencySymbol(mTrainItemInfo.currency) + " " + getLowPrice(mTrainItemInfo.seat);
        // fromPrice replaces the "price" placeholder, and getSpannableString later finds it again
        // by indexOf.
        String fromPriceMessage = StringUtils.getStringByPlaceHolder(mContext, R.string.china_rail_from_price, "price", fromPrice);
        // Only the price part gets the 12 dip size, bold style and fixed color; the rest of the
        // sentence keeps mFromTv's own color.
        holder.mFromTv.setText(getSpannableString(fromPriceMessage,fromPrice, Color.parseColor("#ff6e2c"),12,true));
    }


    /**
     * 价格的高亮问题
     */
    private SpannableString getSpannableString(String content, String priceContent, @ColorInt int color,int strFontSize,boolean isBold) {
        // Each span covers the first occurrence of priceContent, from indexOf to indexOf plus its
        // length. For example, content "From ¥ 120" with price "¥ 120" spans 5 to 10. The true
        // flag makes AbsoluteSizeSpan read the size as dip.
        SpannableString spannableString = new SpannableString(content);
        // 设置字号
        spannableString.setSpan(new AbsoluteSizeSpan(strFontSize, true),
                content.indexOf(priceContent),
                content.indexOf(priceContent) + priceContent.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // isBold only controls the StyleSpan; the size and color spans are applied either way.
        if(isBold){
            // 设置粗体
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                    content.indexOf(priceContent),
                    content.indexOf(priceContent) + priceContent.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 设置颜色
        spannableString.setSpan(new ForegroundColorSpan(color),
                content.indexOf(priceContent),
                content.indexOf(priceContent) + priceContent.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Dims to bt_black_38 the same views that initCanBuyColor colors, so switching state on a
     * recycled holder leaves no stale color.
     */
    private void initSoldOutColor(ViewHolder holder){
        holder.mFromStationTv.setTextColor(mContext.getResources().getColor(R.color.bt_black_38));
        holder.mFromStationTimeTv.setTextColor(mContext.getResources().getColor(R.color.bt_black_38));
        holder.mToStationTv.setTextColor(mContext.getResources().getColor(R.color.bt_black_38));
        holder.mToStationTimeTv.setTextColor(mContext.getResources().getColor(R.color.bt_black_38));
        holder.mToStationTimeTv.setTextColor(mContext.getResources().getColor(R.color.bt_black_38));
        holder.mTrainNumTv.setTextColor(mContext.getResources().getColor(R.color.bt_black_38));
        holder.mTrainDurationTv.setTextColor(mContext.getResources().getColor(R.color.bt_black_38));
        holder.mTimeableTv.setTextColor(mContext.getResources().getColor(R.color.bt_black_38));
        holder.mFromTv.setTextColor(mContext.getResources().getColor(R.color.bt_black_38));
    }


    /**
     * Restores the buyable palette on the same views that initSoldOutColor dims.
     */
    private void initCanBuyColor(ViewHolder holder){
        holder.mFromStationTv.setTextColor(mContext.getResources().getColor(R.color.bt_black_87));
        holder.mFromStationTimeTv.setTextColor(mContext.getResources().getColor(R.color.china_rail_notice_text));
        holder.mToStationTv.setTextColor(mContext.getResources().getColor(R.color.bt_black_87));
        holder.mToStationTimeTv.setTextColor(mContext.getResources().getColor(R.color.china_rail_notice_text));
        holder.mToStationTimeTv.setTextColor(mContext.getResources().getColor(R.color.china_rail_notice_text));
        holder.mTrainNumTv.setTextColor(mContext.getResources().getColor(R.color.china_rail_notice_text));
        holder.mTrainDurationTv.setTextColor(mContext.getResources().getColor(R.color.bt_black_54));
        holder.mTimeableTv.setTextColor(mContext.getResources().getColor(R.color.bt_black_54));
        holder.mFromTv.setTextColor(mContext.getResources().getColor(R.color.bt_black_54));
    }


    /**
     * Returns the raw price string of the cheapest seat rather than the parsed double, so its
     * formatting reaches the screen unchanged. An empty list, or one with no parsable price,
     * returns "". Example: prices "220", "x", "150" give "150".
     */
    private String getLowPrice(List<ChinaRailInfoListBean.ResultBean.SeatBean> seat){
        // The start value is a large sentinel; unparsable prices are skipped, so lowPrice does
        // not become -1 from them.
        double  lowPrice = 1000000000;
        String lowPriceText = "";
        for (ChinaRailInfoListBean.ResultBean.SeatBean seatBean:seat) {
            if(lowPrice == -1){
                lowPrice = StringUtils.convertToDouble(seatBean.price,-1);
                lowPriceText = seatBean.price;
            }else {
                // An unparsable price converts to -1 and is skipped, so only parsable prices are
                // compared.
                double price = StringUtils.convertToDouble(seatBean.price,-1);
                // The strict > keeps the first of equal prices, so "150.0" coming after "150"
                // leaves "150".
                if(price != -1 && lowPrice > price){
                    lowPrice = price;
                    lowPriceText = seatBean.price;
                }
            }
        }
        return lowPriceText;
    }

    /**
     * Holds view references looked up once in bindView, so bind makes no findViewById calls.
     */
    class ViewHolder extends EpoxyHolder {
        View rootView;
        TextView mFromStationTv;
        TextView mFromStationTimeTv;
        TextView mArriveDayTv;
        TextView mFromTv;
        TextView mToStationTv;
        TextView mToStationTimeTv;
        TextView mTrainDurationTv;
        TextView mTrainNumTv;
        PriceView mPriceTv;
        TextView mTrainTypeTv;
        View mTimeTableView;
        TextView mTimeableTv;

        @Override
        protected void bindView(View itemView) {
            // rootView is the whole-row click target that bind either sets or clears.
            rootView = itemView.findViewById(R.id.china_rail_product_root_view);
            mFromStationTv = (TextView) itemView.findViewById(R.id.china_rail_product_from_station_name);
            mFromStationTimeTv = (TextView) itemView.findViewById(R.id.china_rail_product_from_station_time);
            mArriveDayTv = (TextView) itemView.findViewById(R.id.china_rail_product_to_station_arrive_days);
            mFromTv = (TextView)itemView.findViewById(R.id.china_rail_product_from);
            mToStationTimeTv = (TextView) itemView.findViewById(R.id.china_rail_product_to_station_time);
            mToStationTv = (TextView) itemView.findViewById(R.id.china_rail_product_to_station_name);
            mTrainDurationTv = (TextView) itemView.findViewById(R.id.china_rail_product_duration);
            mTrainNumTv = (TextView) itemView.findViewById(R.id.china_rail_product_train_number);
            mPriceTv = (PriceView)itemView.findViewById(R.id.china_rail_product_price_tv);
            // The bold style is applied once, when the holder is created, not on each bind.
            mPriceTv.setBoldFontStyle();
            mTrainTypeTv = (TextView) itemView.findViewById(R.id.china_rail_product_type_tv);
            mTimeTableView = itemView.findViewById(R.id.china_rail_product_timetable_root);
            mTimeableTv = (TextView)itemView.findViewById(R.id.china_rail_product_timetable);

        }
    }
}
