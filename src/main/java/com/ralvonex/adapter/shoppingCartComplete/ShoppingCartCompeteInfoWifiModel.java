/*
 * Renders the order-complete card for one cart entry and a summary of the whole cart list. The
 * adapter in this package picks this card for entries whose template id passes isWifiYsimSimCard.
 * Epoxy calls the ViewHolder's bindView on the layout from getDefaultLayout, then bind fills those
 * views. bind shows the entry's title, package, price units, add-on and pick/return time. It also
 * shows the item count and total price of mDataList, and wires a checkout button that opens the
 * cart screen. The stored Context must be an Activity, because the checkout click casts it to one
 * and finishes it.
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
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.entity.PriceCountEntity;
import com.ralvonex.helper.ShoppingCartHelper;
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartListBean;
import com.ralvonex.net.netbeans.SubmitOrderBean;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.StringUtils;
import com.ralvonex.view.PriceView;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartCompeteInfoWifiModel extends EpoxyModelWithHolder<ShoppingCartCompeteInfoWifiModel.ViewHolder> {
    private ShoppingCartListBean.ShoppingCartEntity mShoppingCartEntity;
    /**
     * The whole cart list. Its size decides whether the summary row shows and which count text is
     * used, and it is the source of the total price.
     */
    private List<ShoppingCartListBean.ShoppingCartEntity> mDataList;
    private String mCurrency;
    /**
     * A value of 1 shows the add-to-cart description. Any other value hides it.
     */
    private int mIsMerge;
    /**
     * Used for strings, the detail dialog and starting the cart screen. The checkout click casts
     * it to Activity.
     */
    public Context mContext;


    public ShoppingCartCompeteInfoWifiModel(ShoppingCartListBean.ShoppingCartEntity shoppingCartEntity, List<ShoppingCartListBean.ShoppingCartEntity> dataList, String currency, int isMerge, Context context) {
        mShoppingCartEntity = shoppingCartEntity;
        mDataList = dataList;
        mCurrency = currency;
        mIsMerge = isMerge;
        mContext = context;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the card fill a whole row in a grid.
        return totalSpanCount;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_shoppping_complete_wifi_info;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.mActivityTitleTv.setText(mShoppingCartEntity.activity_name);
        holder.mPackageNameTv.setText(mShoppingCartEntity.getPackageSpecTotalName());
        // The detail link opens a dialog built from this entry's package specs and pre_other_info.
        holder.mTvShowDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingCartHelper.showCartItemDetailsInfoDialog(mContext, mShoppingCartEntity.package_specs,mShoppingCartEntity.pre_other_info);
            }
        });


        // The cart summary row is shown only when the cart holds more than one entry. With a
        // single entry it is gone.
        holder.mCartItemLayout.setVisibility(mDataList.size() > 1 ? View.VISIBLE : View.GONE);
        // When price_items is null, the unit text is not set. For counts 2 "Adult" and 1 "Child"
        // the text becomes "2 x Adult  1 x Child": two spaces between items and none after the
        // last.
        if (mShoppingCartEntity.price_items != null) {
            StringBuilder unit = new StringBuilder();
            List<SubmitOrderBean.mPrices> mPricesList = mShoppingCartEntity.price_items;
            for (int i = 0; i < mPricesList.size(); i++) {
                unit.append(mPricesList.get(i).count);
                unit.append(" x ");
                unit.append(mPricesList.get(i).name);
                if (i < mPricesList.size() - 1){
                    unit.append("  ");
                }
            }
            holder.mUnitDescTv.setText(unit);
        }
        // Non-English languages use the single-form string for every count. English switches to
        // the plural resource above one item. A space is added to the pattern before the count is
        // formatted in as a string.
        if (LanguageBiz.isNotEnLanguage()){
                holder.mCartItemTv.setText(String.format(mContext.getString(R.string.shopping_cart_all_item) + " ", "" + mDataList.size()));
        }else{
            if (mDataList.size() > 1) {
                holder.mCartItemTv.setText(String.format(mContext.getString(R.string.shopping_cart_all_item_double) + " ", "" + mDataList.size()));
            } else {
                holder.mCartItemTv.setText(String.format(mContext.getString(R.string.shopping_cart_all_item) + " ", "" + mDataList.size()));
            }
        }

        // The summary price is the total over the whole cart list, not this entry.
        holder.mCartPriceView.setPriceNoFormat(getCheckedTotalPrice());
        if (mIsMerge == 1) {
            holder.mAddCartDescTv.setVisibility(View.VISIBLE);
        } else {
            holder.mAddCartDescTv.setVisibility(View.GONE);
        }

        // The booking price is this entry's own sell price, shown in the given currency.
        holder.mBookingPriceView.setPrice(mShoppingCartEntity.ticket_sell_price, mCurrency);
        holder.mCheckClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart screen starts first, the current activity then finishes, and "checkout"
                // is logged under the added-to-cart screen.
                mContext.startActivity(new Intent(mContext, ShoppingCartActivity.class));
                ((Activity) mContext).finish();
                GTMUtils.pushEvent(ScreenConstant.ADDED_TO_CART_SCREEN, "checkout");
            }
        });

        // The add-on title, content and divider line are shown or hidden together. A null or empty
        // add-on name hides all three.
        String strAddon = mShoppingCartEntity.getAddonPackageSpecTotalName();
        if (TextUtils.isEmpty(strAddon)) {
            holder.mTvAddonTitle.setVisibility(View.GONE);
            holder.mTvAddonContent.setVisibility(View.GONE);
            holder.mAddonLine.setVisibility(View.GONE);
        } else {
            holder.mTvAddonTitle.setVisibility(View.VISIBLE);
            holder.mTvAddonContent.setVisibility(View.VISIBLE);
            holder.mAddonLine.setVisibility(View.VISIBLE);
            holder.mTvAddonContent.setText(strAddon);
        }
        holder.mBookingDateTv.setText(mShoppingCartEntity.getPickReturnTime(mContext));
    }

    /**
     * Each cart entry becomes one PriceCountEntity with count 1 and its ticket_sell_price,
     * whatever its price_items counts are. Three entries give three entries of count 1, and the
     * list goes to StringUtils.getTotalPrice. An empty cart passes an empty list.
     */
    public String getCheckedTotalPrice() {
        ArrayList<PriceCountEntity> list = new ArrayList<>();
        for (ShoppingCartListBean.ShoppingCartEntity bean : mDataList) {
            PriceCountEntity countEntity = new PriceCountEntity();
            countEntity.price = bean.ticket_sell_price;
            countEntity.count = 1;
            list.add(countEntity);
        }
        return StringUtils.getTotalPrice(list);
    }


    class ViewHolder extends EpoxyHolder {
        TextView mActivityTitleTv;
        TextView mPackageNameTv;
        TextView mBookingDateTv;
        TextView mUnitDescTv;
        TextView mAddCartDescTv;
        TextView mCartItemTv;
        LinearLayout mCartItemLayout;
        PriceView mBookingPriceView;
        PriceView mCartPriceView;
        Button mCheckClick;
        TextView mTvAddonTitle;
        TextView mTvAddonContent;
        TextView mTvShowDetail;
        View mAddonLine;

        @Override
        protected void bindView(View itemView) {
            mActivityTitleTv = (TextView) itemView.findViewById(R.id.activity_title_tv);
            mPackageNameTv = (TextView) itemView.findViewById(R.id.package_name_tv);
            mBookingDateTv = (TextView) itemView.findViewById(R.id.booking_date_tv);
            mUnitDescTv = (TextView) itemView.findViewById(R.id.unit_desc_tv);
            mAddCartDescTv = (TextView) itemView.findViewById(R.id.add_cart_desc);
            mCartItemTv = (TextView) itemView.findViewById(R.id.cart_items_tv);
            mCartItemLayout = (LinearLayout) itemView.findViewById(R.id.cart_item_layout);
            mBookingPriceView = (PriceView) itemView.findViewById(R.id.booking_price_view);
            mCartPriceView = (PriceView) itemView.findViewById(R.id.cart_price_view);
            mCheckClick = (Button) itemView.findViewById(R.id.check_out_click);
            mTvAddonTitle = (TextView) itemView.findViewById(R.id.addon_title);
            mTvAddonContent = (TextView) itemView.findViewById(R.id.addon_content);
            mAddonLine = itemView.findViewById(R.id.addon_line);
            mTvShowDetail = (TextView) itemView.findViewById(R.id.show_details_tv);
        }
    }
}
