/*
 * Epoxy model for a full-width spacer row using the model_city_introduce_8dp_divider layout. bind
 * sets an optional drawable background and left and right margins on the root view captured by the
 * ViewHolder.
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

public class Divider8DpModel extends EpoxyModelWithHolder<Divider8DpModel.ViewHolder>{

    public int leftMargin,rightMargin;
    public int backgroundRes;

    /**
     * Every field keeps its default of 0, so bind clears the background and sets both margins to
     * 0.
     */
    public Divider8DpModel(){

    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_city_introduce_8dp_divider;
    }

    /**
     * The new id is only applied when the model is next bound.
     */
    public void setBackground(@DrawableRes int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }


    public Divider8DpModel(int leftMargin, int rightMargin, @DrawableRes int background){
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.backgroundRes = background;
    }

    @Override

    public void bind(ViewHolder v) {
        // 0 means no drawable. Clearing the background stops a recycled view from showing an
        // earlier row's background.
        if (backgroundRes != 0){
            v.rootView.setBackground(ContextCompat.getDrawable(v.rootView.getContext(), backgroundRes));
        }else {
            v.rootView.setBackground(null);
        }

        // The cast requires MarginLayoutParams from the parent. setLayoutParams re-applies the
        // edited params so the new margins are used.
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
