/*
 * Shows one selectable package row with its name, the selling price in a PriceView, a
 * struck-through market price and a sold-out label. bind greys out every text and shows the
 * sold-out string when result.has_stocks is false. Tapping the row opens the activity detail
 * screen through ActivityDetailRouter, scrolled to the package, and then calls the optional
 * Listener. PackageOptionAdapter uses that Listener to dismiss and to log the tap.
 */
package com.ralvonex.adapter.fnbActivity;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.net.netbeans.SpecPrice;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.bean.FnbPackageBean;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;

public class OptionItemModel extends EpoxyModelWithHolder<OptionItemModel.ViewHolder> {

    public final FnbPackageBean.Result result;
    /**
     * Turned into a String and passed to ActivityDetailRouter.with on click; PackageOptionAdapter
     * gives every row of one fill the same value.
     */
    public final int packageIndex;
    public final Listener listener;

    /**
     * Taken from the bound holder in bind and used there to resolve colours and strings.
     */
    public Context context;
    public View.OnClickListener clickListener;

    public OptionItemModel(FnbPackageBean.Result result, int packageIndex, Listener listener) {
        this.result = result;
        this.packageIndex = packageIndex;
        this.listener = listener;

        // Built once per model and capturing the constructor's packageIndex and listener, so every
        // bind attaches the same instance.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityDetailRouter.with(v.getContext(), String.valueOf(packageIndex)).scrollToPackage(true).start();
                // Navigation starts first; the callback is optional and skipped when null.
                if (listener != null) {
                    listener.onClick();
                }
            }
        };
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        context = holder.marketPriceTv.getContext();
        // Every colour and the sold-out text are set in both branches so a reused row never keeps
        // the other state's look; the empty string clears an earlier sold-out label.
        if (result.has_stocks) {
            holder.sellPriceView.setNumberTextColor(ContextCompat.getColor(context, R.color.activity_title));
            holder.sellPriceView.setCurrencyTextColor(ContextCompat.getColor(context, R.color.activity_title) );
            holder.marketPriceTv.setTextColor(ContextCompat.getColor(context, R.color.btn_color_unuse));
            holder.nameTv.setTextColor(ContextCompat.getColor(context, R.color.activity_title));
            holder.soldOutTv.setText("");
        } else {
            holder.sellPriceView.setNumberTextColor(ContextCompat.getColor(context, R.color.calendar_unuseful));
            holder.sellPriceView.setCurrencyTextColor(ContextCompat.getColor(context, R.color.calendar_unuseful) );
            holder.marketPriceTv.setTextColor(ContextCompat.getColor(context, R.color.calendar_unuseful));
            holder.nameTv.setTextColor(ContextCompat.getColor(context, R.color.calendar_unuseful));
            holder.soldOutTv.setText(context.getString(R.string.order_package_sold_out));
        }

        holder.nameTv.setText(result.package_name);
        holder.sellPriceView.setPrice(result.sell_price, result.spec_price);
        // OR-ing keeps the view's existing paint flags and only adds strike-through, so repeated
        // binds leave it set once.
        holder.marketPriceTv.setPaintFlags(holder.marketPriceTv.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
        bindMarketPrice(holder, result.market_price, result.sell_price);
        holder.rootView.setOnClickListener(clickListener);

    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    /**
     * 是否可以隐藏marketPriceTv
     */
    public final void bindMarketPrice(ViewHolder holder,String marketPrice,String sellPrice) {
        // The sell price falls back to -1 here, so text that fails to parse never counts as zero.
        // The checks run in order: a spec price with a description, then a sell price of exactly
        // 0, then a market price not above the sell price. For example, market "120" with sell
        // "100" shows "120" through StringUtils.formateThousandth, while "100" with "100" hides
        // it.
        double sellPriceNum = StringUtils.convertToDouble(sellPrice, -1);
        // 当传统定价显示为0，或者传统定价与日历定价一致时，则隐藏传统定价
        if (result.spec_price != null && !TextUtils.isEmpty(result.spec_price.desc)) {
            holder.marketPriceTv.setVisibility(View.GONE);
        } else if (sellPriceNum == 0 || isPriceAtMost(marketPrice, sellPrice)) {
            holder.marketPriceTv.setVisibility(View.GONE);
        } else {
            holder.marketPriceTv.setVisibility(View.VISIBLE);
            holder.marketPriceTv.setText(StringUtils.formateThousandth(marketPrice));
        }
    }

    /**
     * 价格是否不超过
     */
    public final boolean isPriceAtMost(String targetPrice,String maxPrice) {
        // Both strings fall back to 0 here, unlike the -1 used for the sell price in
        // bindMarketPrice; equal values count as at most, so "100" against "100" returns true.
        double target = StringUtils.convertToDouble(targetPrice, 0);
        double max = StringUtils.convertToDouble(maxPrice, 0);
        return target <= max;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_package_option_item;
    }

    /**
     * Views are looked up once per holder in bindView and reused by every later bind.
     */
    public class ViewHolder extends EpoxyHolder {
        public PriceView sellPriceView;
        public TextView marketPriceTv;
        public TextView nameTv;
        public TextView soldOutTv;

        public View rootView;
        @Override
        public void bindView(View view) {
            sellPriceView = view.findViewById(R.id.package_sell_price_view);
            marketPriceTv = view.findViewById(R.id.package_market_price_tv);
            nameTv = view.findViewById(R.id.package_name_tv);
            soldOutTv = view.findViewById(R.id.sold_out_tv);
            rootView = view;
        }
    }

    public interface Listener {
        public void onClick();
    }
}
