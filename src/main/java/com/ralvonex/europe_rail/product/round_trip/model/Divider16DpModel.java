/*
 * An Epoxy model for a divider row from model_16dp_divider. It paints the row with a theme color
 * attribute, or clears the background when no attribute is set.
 */
package com.ralvonex.europe_rail.product.round_trip.model;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.AttrRes;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.ui.color.KUIColors;
import com.ralvonex.R;

public class Divider16DpModel extends EpoxyModelWithHolder<Divider16DpModel.ViewHolder>{

    @AttrRes
    public int colorAttr;

    public Divider16DpModel() {
    }

    public Divider16DpModel(@AttrRes int colorAttr) {
        this.colorAttr = colorAttr;
    }

    /**
     * The attribute is resolved against the view's own context at bind time, so the color follows
     * that context's theme. The else branch matters because Epoxy reuses views, which may still
     * hold the previous model's background.
     */
    @Override
    public void bind(ViewHolder holder) {
        // 未指定颜色属性时不显示背景
        if (colorAttr != 0) {
            holder.view.setBackgroundColor(KUIColors.getColor(holder.view.getContext(), colorAttr));
        } else {
            holder.view.setBackground(null);
        }

    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_16dp_divider;
    }

    /**
     * Keeps only the root item view that bindView hands over, for bind to paint.
     */
    public class ViewHolder extends EpoxyHolder {

        public View view;

        @Override
        public void bindView(View itemView) {
            view = itemView;
        }
    }
}
