/*
 * Epoxy model for a full-width spacer row built from the divider_24dp layout. bind applies an
 * optional drawable background and left and right margins to the root view held by its ViewHolder.
 */
package com.selrorex.city_introduce.recycler_model;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class Divider24DpModel extends  EpoxyModelWithHolder<Divider24DpModel.ViewHolder>{

    public int leftMargin,rightMargin;
    public int backgroundRes;

    /**
     * With this constructor all three fields stay 0, giving no background and no side margins.
     */
    public Divider24DpModel(){

    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.divider_24dp;
    }

    public Divider24DpModel(int leftMargin, int rightMargin, @DrawableRes int background){
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.backgroundRes = background;
    }

    @Override
    public void bind(ViewHolder v) {
        // An id of 0 removes any background, including one left on a recycled view.
        if (backgroundRes != 0){
            v.rootView.setBackground(ContextCompat.getDrawable(v.rootView.getContext(), backgroundRes));
        }else {
            v.rootView.setBackground(null);
        }

        // Needs MarginLayoutParams from the parent, or the cast throws. Calling setLayoutParams
        // again makes the margin change take effect.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) v.rootView.getLayoutParams();
        marginLayoutParams.leftMargin = leftMargin;
        marginLayoutParams.rightMargin = rightMargin;
        v.rootView.setLayoutParams(marginLayoutParams);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public class ViewHolder extends EpoxyHolder {
        public View rootView;

        @Override
        public void bindView(View itemView) {
            rootView =itemView;
        }
    }
}
