/*
 * Shows one row per price option of a booking, with its price, name, quantity stepper and status
 * labels. Row state comes from two sources: the Price beans in priceList, and an
 * AddAndSubBtnStates snapshot keyed by price id. Callers replace that snapshot through
 * updateAddAndSubBtnStates, which triggers a full rebind. Quantity changes flow from each row's
 * AddAndSubView through listeners registered once per holder. The before-change hook returns
 * beforePriceCountChangeListener's boolean, and the after-change hook forwards bookingId, price id
 * and the new count to priceChangeListener and pushes an analytics event.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.promotion.util.PromotionUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.entity.AddAndSubBtnStates;
import com.ralvonex.net.netbeans.order.PriceListBean;
import com.ralvonex.view.viewpage.AddAndSubView;

import java.util.List;

public class OrderPriceListAdapter extends RecyclerView.Adapter {

    public static final String TAG = "OrderPriceListAdapter";
    /**
     * Declared as a raw List, so each access casts the element to PriceListBean.Price.
     */
    public List priceList;
    public Context context;
    public String bookingId;
    public String bookingSource;
    public OnPriceCountChange priceChangeListener;
    public BeforePriceCountChange beforePriceCountChangeListener;
    public AddAndSubBtnStates addAndSubBtnStates;
    /**
     * Only the null check is used: any non-null value, including false, turns on promotion price
     * rendering for every row.
     */
    public final Boolean promotionEnabled;

    public OrderPriceListAdapter(Context context, List<PriceListBean.Price> priceList, OnPriceCountChange priceChangeListener, String bookingSource, String bookingId, BeforePriceCountChange beforePriceCountChangeListener, AddAndSubBtnStates addAndSubBtnStates, Boolean promotionEnabled) {
        this.priceList = priceList;
        this.context = context;
        this.priceChangeListener = priceChangeListener;
        this.bookingSource = bookingSource;
        this.bookingId = bookingId;
        this.beforePriceCountChangeListener = beforePriceCountChangeListener;
        this.addAndSubBtnStates = addAndSubBtnStates;
        this.promotionEnabled = promotionEnabled;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_package_amount, parent, false);
        return new AmountHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        AmountHolder hol = (AmountHolder) holder;
        PriceListBean.Price price = (PriceListBean.Price) priceList.get(position);
        hol.priceView.setPrice(price.price, price.spec_price);
        hol.nameView.setText(price.name);

        if (promotionEnabled != null){
            updatePromotionPrice(hol, price);
        }

        // Both branches set the stepper visibility, the sold-out label and all three text colours,
        // so a recycled row never keeps the previous option's styling.
        if (price.isSouldOut) {
            hol.soldOutView.setVisibility(View.VISIBLE);
            hol.addSubView.setVisibility(View.GONE);
            hol.nameView.setTextColor(context.getResources().getColor(R.color.activity_origin_price));
            hol.priceView.setCurrencyTextColor(context.getResources().getColor(R.color.activity_origin_price));
            hol.priceView.setNumberTextColor(context.getResources().getColor(R.color.activity_origin_price));
        } else {
            hol.priceView.setCurrencyTextColor(context.getResources().getColor(R.color.activity_title));
            hol.priceView.setNumberTextColor(context.getResources().getColor(R.color.activity_title));
            hol.nameView.setTextColor(context.getResources().getColor(R.color.activity_title));
            hol.soldOutView.setVisibility(View.GONE);
            hol.addSubView.setVisibility(View.VISIBLE);
        }

        // The stepper is configured with the required flag and minimum pax before the count from
        // the state snapshot is applied.
        hol.addSubView.init(price.required, price.min_pax);
        // The snapshot must hold an entry for every price id. If an entry is missing, btnStates is
        // null and the next line throws.
        AddAndSubBtnStates.BtnStates btnStates = addAndSubBtnStates.btnStateMap.get(price.id);
        hol.addSubView.setNum(btnStates.count, (PriceListBean.Price)priceList.get(position));

        // The add button is forced off when the package maximum is reached or this price id is in
        // onStockPriceList. Otherwise it follows the per-price flag. The subtract button always
        // follows its per-price flag.
        if (addAndSubBtnStates.isOnPackageMax || addAndSubBtnStates.onStockPriceList.contains(price.id))
            hol.addSubView.updateAddBtnStyle(false);
        else
            hol.addSubView.updateAddBtnStyle(btnStates.addBtnEnable);
        hol.addSubView.updateSubBtnStyle(btnStates.subBtnEnable);

        if (position == 0) {
            hol.divider.setVisibility(View.INVISIBLE);
        } else {
            hol.divider.setVisibility(View.VISIBLE);
        }
        if (price.required) {
            hol.mustBuyView.setVisibility(View.VISIBLE);
        } else {
            hol.mustBuyView.setVisibility(View.GONE);
        }

        // The minimum-quantity hint appears only for optional prices flagged in the snapshot.
        // min_pax is turned into a string for the format argument, so 2 becomes "2".
        if (!price.required && btnStates.showMustSelectLeast) {
            hol.selectLeastView.setText(context.getResources().getString(R.string.order_3_unit_at_least, price.min_pax + ""));
            hol.selectLeastView.setVisibility(View.VISIBLE);
        } else {
            hol.selectLeastView.setVisibility(View.GONE);
        }

        // The service tip is shown only when sku info exists and its tips text is non-empty.
        if (price.srv_sku_info != null && !TextUtils.isEmpty(price.srv_sku_info.tips)) {
            hol.srvPromptView.setText(price.srv_sku_info.tips);
            hol.srvPromptView.setVisibility(View.VISIBLE);
        } else {
            hol.srvPromptView.setVisibility(View.GONE);
        }


    }

    /**
     * Both promotion views are first reset to GONE, so recycled rows do not keep them. The
     * discount badge needs a promotion event and a positive discount. The struck price is compared
     * against originalPrice when a promotion event exists, and against market_price otherwise. It
     * is shown only when PromotionUtil.comparePrice returns true for that pair.
     */
    public final void updatePromotionPrice(AmountHolder holder, PriceListBean.Price price) {
        holder.marketPriceView.setVisibility(View.GONE);
        holder.discountView.setVisibility(View.GONE);
        if (price.promotion_event != null && price.discount > 0){
            holder.discountView.setVisibility(View.VISIBLE);
            holder.discountView.setText(PromotionUtil.formatDiscount(price.discount));
        }
        if (price.promotion_event != null){
            if (PromotionUtil.comparePrice(price.price, price.originalPrice)){
                holder.marketPriceView.setVisibility(View.VISIBLE);
                holder.marketPriceView.setPrice(price.originalPrice);
            }
        }else {
            if (PromotionUtil.comparePrice(price.price, price.market_price)){
                holder.marketPriceView.setVisibility(View.VISIBLE);
                holder.marketPriceView.setPrice(price.market_price);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (priceList == null) {
            return 0;
        }
        return priceList.size();
    }

    /**
     * Listeners are attached once per holder. The Price they receive comes from the AddAndSubView
     * callback, which setNum supplies at bind time, not from the holder's position.
     */
    public class AmountHolder extends RecyclerView.ViewHolder {
        public PriceView priceView;
        public PriceView marketPriceView;
        public KTextView nameView;
        public AddAndSubView addSubView;
        public View divider;
        public KTextView soldOutView;
        public KTextView mustBuyView;
        public KTextView selectLeastView;
        public TextView srvPromptView;
        public TextView discountView;

        public AmountHolder(View itemView) {
            super(itemView);
            priceView = (PriceView) itemView.findViewById(R.id.amount_priceview);
            nameView = (KTextView) itemView.findViewById(R.id.amount_tv_name);
            addSubView = (AddAndSubView) itemView.findViewById(R.id.amount_add_sub_view);
            this.divider = itemView.findViewById(R.id.amount_divider);
            soldOutView = (KTextView) itemView.findViewById(R.id.amount_tv_sold_out);
            discountView = (TextView) itemView.findViewById(R.id.discount_tv);
            mustBuyView = (KTextView) itemView.findViewById(R.id.amount_tv_mustbuy);
            selectLeastView = (KTextView) itemView.findViewById(R.id.amount_tv_select_least);
            srvPromptView = (TextView) itemView.findViewById(R.id.srvPromptTv);
            marketPriceView = (PriceView) itemView.findViewById(R.id.market_priceview);
            // The analytics label records whether the discount badge is visible, as "true" or
            // "false". It is sent only when priceChangeListener is set.
            this.addSubView.setOnNumChangeListener((addSubView, currNum, price) -> {
                LogUtil.d(TAG, "onNumChange-------");
                if(priceChangeListener!=null){
                    priceChangeListener.onPriceChange(bookingId, price.id, currNum);
                    GTMUtils.pushEvent(ScreenConstant.BOOKING_OPTION_SCREEN, "Quantity Selected", String.valueOf(discountView.getVisibility() == View.VISIBLE));
                }

            });
            // Returns true when no before-change listener is set.
            this.addSubView.setBeforeNumChangeListener((addSubView, currNum, price) -> {
                if(beforePriceCountChangeListener!=null){
                    return beforePriceCountChangeListener.beforePriceCountChange(addSubView, bookingId, price, currNum);
                }
                return true;
            });
        }
    }

    /**
     * cardNo receives the adapter's bookingId.
     */
    public interface OnPriceCountChange {
        void onPriceChange(String cardNo, String priceId, int count);
    }

    public interface BeforePriceCountChange {
        boolean beforePriceCountChange(View addSubView, String cardNo, PriceListBean.Price price, int count);
    }

    /**
     * Replaces the whole button-state snapshot and rebinds every row from it.
     */
    public void updateAddAndSubBtnStates(AddAndSubBtnStates addAndSubBtnStates) {

        LogUtil.d(TAG, "updateAddAndSubBtnStates-------");

        this.addAndSubBtnStates = addAndSubBtnStates;
        this.notifyDataSetChanged();
    }
}
