/*
 * Epoxy row for the confirmation shown after adding to the cart. It shows one entry's activity,
 * package, booking date, unit counts and price, plus the whole cart's item count and total. A
 * checkout button opens the cart screen and finishes the current screen. The constructor stores
 * the entry, the full cart list, the currency, a merge flag and the context; bind copies them into
 * views the holder looked up in bindView. getBookingDate is static so other code can format a date
 * without a model, and getSpanSize keeps the row full width.
 */
package com.ralvonex.adapter.shoppingCartComplete;

import android.view.ViewParent;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.modules.shopping_cart.implementation.view.ShoppingCartActivity;
import com.ralvonex.biz.LanguageBiz;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.entity.PriceCountEntity;
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartListBean;
import com.ralvonex.net.netbeans.SubmitOrderBean;
import com.ralvonex.net.paybean.PayShoppingcartItems;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.StringUtils;
import com.ralvonex.utils.TimeUtil;
import com.ralvonex.view.PriceView;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartCompeteInfoModel extends EpoxyModelWithHolder<ShoppingCartCompeteInfoModel.ViewHolder> {

    private ShoppingCartListBean.ShoppingCartEntity mShoppingCartEntity;
    /**
     * Whole cart: its size drives the item-count text and the cart block's visibility, and its
     * prices give the total.
     */
    private List<ShoppingCartListBean.ShoppingCartEntity> mDataList;
    private String mCurrency;
    /**
     * A value of 1 shows the add-cart description; any other value hides it.
     */
    private int mIsMerge;
    /**
     * Must be an Activity, because the checkout click casts it to finish the screen.
     */
    public Context mContext;

    public ShoppingCartCompeteInfoModel(ShoppingCartListBean.ShoppingCartEntity shoppingCartEntity, List<ShoppingCartListBean.ShoppingCartEntity> mDataList, String mCurrency,
                                        int isMerge, Context context) {
        this.mShoppingCartEntity = shoppingCartEntity;
        this.mDataList = mDataList;
        this.mCurrency = mCurrency;
        this.mIsMerge = isMerge;
        this.mContext = context;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    /**
     * Hotel vouchers with addition_info use their begin and end times; if the same type appears
     * twice, the last one wins. When both are non-empty the result is the validity label, ":", an
     * optional newline when addLine is true, then the range from OrderBiz. Otherwise, and for
     * every other template, the trimmed selected_time is used.
     */
    public static String getBookingDate(Context context, ShoppingCartListBean.ShoppingCartEntity shoppingCartEntity,
                                        boolean addLine) {
        String bookingDateStr;
        if (ActivityTemplateIdConstants.isHotelVoucher(shoppingCartEntity.activity_template_id) && shoppingCartEntity.addition_info != null) {
            String startTime = null;
            String endTime = null;
            for (PayShoppingcartItems.AdditionInfo info : shoppingCartEntity.addition_info) {
                if (TextUtils.equals(info.type_name, "AvailableBeginTime")) {
                    startTime = info.content;
                }
                if (TextUtils.equals(info.type_name, "AvailableEndTime")) {
                    endTime = info.content;
                }
            }

            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                bookingDateStr = TimeUtil.trimTime(shoppingCartEntity.selected_time, context);
            } else {
                StringBuilder hvStr = new StringBuilder();
                hvStr.append(context.getResources().getString(R.string.hotel_voucher_validity_5_19)).append(":");
                if (addLine) {
                    hvStr.append("\n");
                }
                hvStr.append(OrderBiz.getHotelVoucherAvailableDate(startTime, endTime, context));
                bookingDateStr = hvStr.toString();
            }
        } else {
            bookingDateStr = TimeUtil.trimTime(shoppingCartEntity.selected_time, context);
        }
        return bookingDateStr;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.mActivityTitleTv.setText(mShoppingCartEntity.activity_name);
        holder.mPackageNameTv.setText(mShoppingCartEntity.package_name);
        // The cart block is shown only when the cart holds more than one entry.
        if (mDataList.size() > 1) {
            holder.mCartItemLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mCartItemLayout.setVisibility(View.GONE);
        }

        String date = ShoppingCartCompeteInfoModel.getBookingDate(mContext, mShoppingCartEntity, false);
        // An empty date falls back to the select-date prompt.
        if (TextUtils.isEmpty(date)) {
            holder.mBookingDateTv.setText(mContext.getResources().getString(R.string.order_3_select_date));
        } else {
            holder.mBookingDateTv.setText(date);
        }

        // Builds text such as "2 x Adult  1 x Child", with two spaces between items and none after
        // the last. When price_items is null, this view's text is not set here.
        if (mShoppingCartEntity.price_items != null) {
            StringBuilder sb = new StringBuilder();
            List<SubmitOrderBean.mPrices> priceItems = mShoppingCartEntity.price_items;
            for (int i = 0; i < priceItems.size(); i++) {
                sb.append(priceItems.get(i).count);
                sb.append(" x ");
                sb.append(priceItems.get(i).name);
                if (i < priceItems.size() - 1) {
                    sb.append("  ");
                }
            }
            holder.mUnitDescTv.setText(sb);
        }

        // Non-English languages always use the single form. English switches to the plural string
        // when the cart has more than one entry. Either way the cart size is passed as a String
        // and a trailing space is added.
        if (LanguageBiz.isNotEnLanguage()) {
            holder.mCartItemTv.setText(String.format(mContext.getString(R.string.shopping_cart_all_item) + " ", mDataList.size() + ""));
        } else {
            if (mDataList.size() > 1) {
                holder.mCartItemTv.setText(String.format(mContext.getString(R.string.shopping_cart_all_item_double) + " ", mDataList.size() + ""));
            } else {
                holder.mCartItemTv.setText(String.format(mContext.getString(R.string.shopping_cart_all_item) + " ", mDataList.size() + ""));
            }
        }
        // The total covers every cart entry, not just the one shown.
        holder.mCartPriceView.setPriceNoFormat(getCheckedTotalPrice());
        if (mIsMerge == 1) {
            holder.mAddCartDescTv.setVisibility(View.VISIBLE);
        } else {
            holder.mAddCartDescTv.setVisibility(View.GONE);
        }
        holder.mBookingPriceView.setPrice(mShoppingCartEntity.ticket_sell_price, mCurrency);
        //跳到结算页面
        holder.mCheckClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cart, finishes this screen, then records the checkout tracking event.
                mContext.startActivity(new Intent(mContext, ShoppingCartActivity.class));
                ((Activity) mContext).finish();
                GTMUtils.pushEvent(ScreenConstant.ADDED_TO_CART_SCREEN, "checkout");
            }
        });
    }

    /**
     * Each entry counts once at its ticket_sell_price, whatever its price_items counts say. An
     * empty cart passes an empty list to getTotalPrice.
     */
    public String getCheckedTotalPrice() {
        ArrayList<PriceCountEntity> tempList = new ArrayList<>();
        PriceCountEntity priceCountEntity;
        //结算价格
        for (ShoppingCartListBean.ShoppingCartEntity item : mDataList) {
            priceCountEntity = new PriceCountEntity();
            priceCountEntity.price = item.ticket_sell_price;
            priceCountEntity.count = 1;
            tempList.add(priceCountEntity);
        }
        return StringUtils.getTotalPrice(tempList);
    }

    /**
     * Views are looked up once in bindView and then reused by every bind call for this holder.
     */
    class ViewHolder extends EpoxyHolder {
        TextView mActivityTitleTv;
        TextView mPackageNameTv;
        TextView mBookingDateTv;
        TextView mUnitDescTv;
        TextView mAddCartDescTv;
        LinearLayout mCartItemLayout;
        Button mCheckClick;
        TextView mCartItemTv;
        PriceView mBookingPriceView;
        PriceView mCartPriceView;

        @Override
        protected void bindView(View itemView) {
            mActivityTitleTv = itemView.findViewById(R.id.activity_title_tv);
            mPackageNameTv = itemView.findViewById(R.id.package_name_tv);
            mBookingDateTv = itemView.findViewById(R.id.booking_date_tv);
            mUnitDescTv = itemView.findViewById(R.id.unit_desc_tv);
            mAddCartDescTv = itemView.findViewById(R.id.add_cart_desc);
            mCartItemTv = itemView.findViewById(R.id.cart_items_tv);
            mCartItemLayout = itemView.findViewById(R.id.cart_item_layout);
            mBookingPriceView = itemView.findViewById(R.id.booking_price_view);
            mCartPriceView = itemView.findViewById(R.id.cart_price_view);
            mCheckClick = itemView.findViewById(R.id.check_out_click);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_shoppping_complete_info;
    }

    /**
     * Returning the total span count makes the row fill the whole width in a grid.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
