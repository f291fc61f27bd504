/*
 * Epoxy model for a full-width subtitle row. bind writes the title into the titleTv text view,
 * then applies the background drawable and the left and right margins fixed at construction to the
 * row's root view. The ViewHolder looks up the root and the text view once per inflated view, and
 * each later bind reuses them.
 */
package com.selrorex.city_introduce.recycler_model;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class CityIntroduceSubTitleModel  extends EpoxyModelWithHolder<CityIntroduceSubTitleModel.ViewHolder> {

    public String title;
    /**
     * These margins are final, so they can only be changed by building a new model. They are
     * written to the root view's MarginLayoutParams on every bind.
     */
    public final int leftMargin;
    public final int rightMargin;
    public final int backgroundRes;

    public CityIntroduceSubTitleModel(String title, int leftMargin, int rightMargin, @DrawableRes int background) {
        this.title = title;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.backgroundRes = background;
    }

    public void setBackground(@DrawableRes int background) {

    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_city_introduce_sub_title_name;
    }

    @Override
    public void bind(CityIntroduceSubTitleModel.ViewHolder v) {
        v.mTitleTv.setText(title);
        // A background id of 0 clears the background instead of loading a drawable, so a recycled
        // view never keeps an earlier row's background.
        if (backgroundRes != 0){
            v.mView.setBackground(ContextCompat.getDrawable(v.mView.getContext(), backgroundRes));
        }else {
            v.mView.setBackground(null);
        }

        // The cast throws unless the parent gave the root MarginLayoutParams. setLayoutParams
        // re-applies them so the new margins take effect.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) v.mView.getLayoutParams();
        marginLayoutParams.leftMargin = leftMargin;
        marginLayoutParams.rightMargin = rightMargin;
        v.mView.setLayoutParams(marginLayoutParams);

    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public class ViewHolder extends EpoxyHolder{
        public TextView mTitleTv;
        public View mView;
        @Override
        public void bindView(View itemView) {
            mView = itemView;
            mTitleTv = (TextView)itemView.findViewById(R.id.titleTv);
        }
    }
}
