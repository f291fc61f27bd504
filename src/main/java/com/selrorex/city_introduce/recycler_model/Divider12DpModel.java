/*
 * Epoxy model for a full-width spacer row using the divider_12dp layout. bind paints an optional
 * drawable background and sets the left and right margins on the root view that its ViewHolder
 * captures.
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

public class Divider12DpModel extends EpoxyModelWithHolder<Divider12DpModel.ViewHolder>{

    public int leftMargin,rightMargin;
    public int backgroundRes;

    /**
     * Leaves both margins and backgroundRes at 0, so bind clears the background and zeroes the
     * margins.
     */
    public Divider12DpModel(){

    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.divider_12dp;
    }

    /**
     * Only takes effect at the next bind, which is where backgroundRes is read.
     */
    public void setBackground(@DrawableRes int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public Divider12DpModel(int leftMargin, int rightMargin, @DrawableRes int background){
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.backgroundRes = background;
    }

    @Override

    public void bind(ViewHolder v) {
        // 0 stands for no drawable. The background is cleared so that a recycled view keeps
        // nothing from an earlier row.
        if (backgroundRes != 0){
            v.rootView.setBackground(ContextCompat.getDrawable(v.rootView.getContext(), backgroundRes));
        }else {
            v.rootView.setBackground(null);
        }

        // The cast assumes the parent supplied MarginLayoutParams. setLayoutParams re-applies them
        // so the changed margins are laid out.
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
            rootView = itemView;
        }
    }
}
