/*
 * Epoxy row for choosing seats. The constructor fixes the seat letters from the seat code. Each
 * bind redraws mRowNum rows of clickable letters and marks those found in mSelected. A tap goes
 * through toggle, which edits mSelected and rebinds the held holder. The page sets the limit with
 * setMaxSelect and reads the choice back with getSelectedSeats.
 */
package com.ralvonex.modules.china_rail.book.view.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.R;
import com.dravoro.base.business.util.CommonUtil;

import java.util.ArrayList;

/**
 * 选座Model: seatRowNum rows of the seat letters the seat class has (business "9"/"P": A C F,
 * first class "M": A C D F, else A B C D F); a chosen seat is "row + letter" (e.g. "1A").
 * At most one seat per passenger: choosing more is refused, fewer passengers drop the last chosen.
 */
public class ChinaRailChooseSeatModel extends EpoxyModelWithHolder<ChinaRailChooseSeatModel.Holder> {

    private final int mRowNum;
    private final String[] mLetters;
    /**
     * Seat ids in the order they were chosen, e.g. "2C"; this order lets setMaxSelect drop the
     * latest choices first.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private int mMaxSelect;
    private Holder mBoundHolder;

    public ChinaRailChooseSeatModel(String seatCode, int rowNum) {
        this.mRowNum = rowNum;
        if ("9".equals(seatCode) || "P".equals(seatCode)) {
            mLetters = new String[]{"A", "C", "F"};
        } else if ("M".equals(seatCode)) {
            mLetters = new String[]{"A", "C", "D", "F"};
        } else {
            mLetters = new String[]{"A", "B", "C", "D", "F"};
        }
    }

    /**
     * Number of seats that may be chosen (= passengers on the page).
     */
    public void setMaxSelect(int max) {
        // A negative count becomes 0, which clears every seat; with max 1 and "1A", "2C" chosen,
        // only "1A" is kept.
        mMaxSelect = Math.max(max, 0);
        while (mSelected.size() > mMaxSelect) {
            mSelected.remove(mSelected.size() - 1);
        }
        if (mBoundHolder != null) {
            bind(mBoundHolder);
        }
    }

    public ArrayList<String> getSelectedSeats() {
        // Returned as a copy, so callers cannot change the model's selection.
        return new ArrayList<>(mSelected);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_china_rail_choose_seat;
    }

    @Override
    protected Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(Holder holder) {
        super.bind(holder);
        mBoundHolder = holder;
        LinearLayout rows = holder.rows;
        // Views from the previous bind are removed because each bind builds the whole grid again.
        rows.removeAllViews();
        int padding = CommonUtil.dip2px(rows.getContext(), 8F);
        // Rows are numbered from 1, so row 1 with letter A gives the seat id "1A".
        for (int row = 1; row <= mRowNum; row++) {
            LinearLayout rowView = new LinearLayout(rows.getContext());
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            for (String letter : mLetters) {
                final String seat = row + letter;
                TextView seatView = new TextView(rows.getContext());
                seatView.setText(letter);
                seatView.setGravity(Gravity.CENTER);
                seatView.setPadding(padding, padding, padding, padding);
                boolean chosen = mSelected.contains(seat);
                seatView.setSelected(chosen);
                seatView.setTextColor(ContextCompat.getColor(rows.getContext(), chosen ? R.color.orange : R.color.gray_mid_38));
                seatView.setOnClickListener(v -> toggle(seat));
                // Zero width with weight 1 spreads the letters evenly across the row.
                rowView.addView(seatView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F));
            }
            rows.addView(rowView);
        }
    }

    /**
     * Tapping a chosen seat frees it. An unchosen seat is added only below the limit, so at the
     * limit, or with max 0, the tap changes nothing but still rebinds.
     */
    private void toggle(String seat) {
        if (mSelected.contains(seat)) {
            mSelected.remove(seat);
        } else if (mSelected.size() < mMaxSelect) {
            mSelected.add(seat);
        }
        if (mBoundHolder != null) {
            bind(mBoundHolder);
        }
    }

    @Override
    public void unbind(Holder holder) {
        super.unbind(holder);
        if (mBoundHolder == holder) {
            mBoundHolder = null;
        }
    }

    public static class Holder extends EpoxyHolder {
        LinearLayout rows;

        @Override
        protected void bindView(View view) {
            rows = view.findViewById(R.id.china_rail_choose_seat_rows);
        }
    }
}
