/*
 * Renders a titled price-range row in an Epoxy list. bind sets the RangeSeekBar from the bounds
 * and the selection, writes the two currency labels and attaches one listener that the model owns.
 * While the bar is dragged, that listener rewrites the labels and reports the range to
 * OnPriceChangedListener. clean() resets the selection and suppresses the next report. unbind
 * detaches the label views from the shared listener.
 */
package com.ralvonex.modules.hotel_voucher.view.widget.recycler_model;

import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.data.LocalCacheCenter;
import com.ralvonex.view.RangeSeekBar;

import java.util.List;

public class HotelVoucherChoosePriceModel extends EpoxyModelWithHolder<HotelVoucherChoosePriceModel.Holder> implements Cleanable {


    private static final String KRW_CURRENCY_SYMBOL = "₩";
    @EpoxyAttribute
    int titleStringId;

    /**
     * 最小金额
     */
    @EpoxyAttribute
    int priceMin;
    /**
     * 最大金额
     */
    @EpoxyAttribute
    int priceMax;

    /**
     * 选择的金额区间，最小金额
     */
    @EpoxyAttribute
    int priceFrom;

    /**
     * 选择的金额区间，最大金额
     */
    @EpoxyAttribute
    int priceTo;

    @EpoxyAttribute
    OnPriceChangedListener listener;

    /**
     * One listener per model, reused across binds; it holds the label views of the holder that is
     * currently bound, or null after unbind.
     */
    private InnerOnRangeChangedListener onRangeChangedListener = new InnerOnRangeChangedListener();
    /**
     * Set by clean() and cleared by the next onRangeChanged, so the first range change after a
     * reset is not forwarded to listener.
     */
    private boolean isReset;


    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    class Holder extends EpoxyHolder {
        TextView priceIndication;
        TextView priceMinIndication;
        TextView priceMaxIndication;
        RangeSeekBar choosePrice;

        @Override
        protected void bindView(@NonNull View itemView) {
            priceIndication = (TextView) itemView.findViewById(R.id.price_indication);
            priceMinIndication = (TextView) itemView.findViewById(R.id.price_min_indication);
            priceMaxIndication = (TextView) itemView.findViewById(R.id.price_max_indication);
            choosePrice = (RangeSeekBar) itemView.findViewById(R.id.choose_price);
        }
    }

    @Override
    public void bind(@NonNull Holder holder) {
        holder.priceIndication.setText(holder.priceIndication.getResources().getString(titleStringId));
        String currencySymbol = LocalCacheCenter.getInstance().getCurrencySymbol();
        try {

            // With the KRW symbol the fourth setRules argument is the span divided by 100 in
            // integer division, e.g. 0..500000 gives 5000; every other currency passes 1.
            if (TextUtils.equals(currencySymbol, KRW_CURRENCY_SYMBOL)) {
                holder.choosePrice.setRules(priceMin, priceMax, 1, (priceMax-priceMin)/100);
            } else {
                holder.choosePrice.setRules(priceMin, priceMax, 1, 1);
            }
            holder.choosePrice.setValue(priceFrom, priceTo);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        updatePriceIndication(holder);

        onRangeChangedListener.priceMinIndication = holder.priceMinIndication;
        onRangeChangedListener.priceMaxIndication = holder.priceMaxIndication;
        holder.choosePrice.setOnRangeChangedListener(onRangeChangedListener);
    }

    @Override
    public void bind(@NonNull HotelVoucherChoosePriceModel.Holder holder, @NonNull List<Object> payloads) {
        // Only the first payload is read, so payloads must be non-empty; "reset" only moves the
        // bar to priceFrom/priceTo, and anything else falls back to a full bind.
        Object o = payloads.get(0);
        if (o instanceof String && o.equals("reset")) {
            holder.choosePrice.setValue(priceFrom, priceTo);
        } else {
            // If we don't want to manually handle updating the view, we call
            // super.bind()
            super.bind(holder, payloads);
        }
    }

    @Override
    public void unbind(@NonNull Holder holder) {
        super.unbind(holder);
        // The listener stays registered on the seek bar; nulling the labels makes its null check
        // skip label writes to a recycled row.
        onRangeChangedListener.priceMinIndication = null;
        onRangeChangedListener.priceMaxIndication = null;
    }

    private void updatePriceIndication(@NonNull Holder holder) {
        updatePriceIndication(holder.priceMinIndication, holder.priceMaxIndication, priceFrom, priceTo);
    }

    private void updatePriceIndication(TextView minView, TextView maxView, int min, int max) {
        String currencySymbol = LocalCacheCenter.getInstance().getCurrencySymbol();
        StringBuilder sb = new StringBuilder();
        minView.setText(sb.append(currencySymbol).append(" ").append(StringUtils.formateThousandth(String.valueOf(min))).toString());
        // Empties the shared builder so the max label does not start with the min label's text.
        sb.setLength(0);
        // The upper label gets a trailing "+" once it reaches the bound, e.g. with symbol "$", max
        // 500000 and priceMax 500000 it shows "$ ", the formatted number, then "+".
        maxView.setText(sb.append(currencySymbol).append(" ").append(StringUtils.formateThousandth(String.valueOf(max))).append(max >= priceMax ? "+" : "").toString());
    }

    private class InnerOnRangeChangedListener implements RangeSeekBar.OnRangeChangedListener {
        private TextView priceMinIndication;
        private TextView priceMaxIndication;

        @Override
        public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
            float[] currentRange = view.getCurrentRange();
            // The left edge is truncated and the right edge rounded, so a bar at 99.6..199.6
            // reports 99..200.
            int priceMin = (int) currentRange[0];
            int priceMax = Math.round(currentRange[1]);

            if (priceMinIndication != null && priceMaxIndication != null) {
                updatePriceIndication(priceMinIndication, priceMaxIndication, priceMin, priceMax);
            }

            if (listener != null && !isReset) {
                // The locals shadow the model fields: the first pair is the current selection, the
                // second the full bounds; isFinished is true when the change did not come from the
                // user.
                listener.onPriceChanged(priceMin, priceMax, HotelVoucherChoosePriceModel.this.priceMin, HotelVoucherChoosePriceModel.this.priceMax, !isFromUser);
            }

            // Cleared even when no listener is set, so a reset suppresses only the single
            // following callback.
            isReset = false;
        }
    }

    @Override
    public void clean() {
        priceFrom = priceMin;
        priceTo = priceMax;
        isReset = true;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_hotel_voucher_filter_choose_price;
    }

    public interface OnPriceChangedListener {
        void onPriceChanged(int priceMin, int priceMax, int rangeMin, int rangeMax, boolean isFinished);
    }
}
