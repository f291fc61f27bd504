/*
 * An Epoxy model that holds one BaseCardItem and an optional click listener and pushes both into a
 * SimpleHorizontalCardView when Epoxy binds it. The view comes from the model_horizontal_card
 * layout.
 */
package com.ralvonex.country.introduce.view.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.R;
import com.ralvonex.country.introduce.bean.BaseCardItem;
import com.ralvonex.country.introduce.view.SimpleHorizontalCardView;

public class SimpleHorizontalCardModel extends EpoxyModel<SimpleHorizontalCardView> {

    public BaseCardItem cardItem;
    public View.OnClickListener onItemClickListener;

    public SimpleHorizontalCardModel(BaseCardItem cardItem) {
        this.cardItem = cardItem;
    }


    @Override
    public int getDefaultLayout() {
        return R.layout.model_horizontal_card;
    }

    public SimpleHorizontalCardModel setOnItemClick(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    @Override
    public void bind(SimpleHorizontalCardView view) {
        super.bind(view);
        // The listener is handed over before bindDataView because that method reads the view's
        // listener field, and a null here clears any click handler left on a recycled view.
        view.setOnItemClick(onItemClickListener);
        view.bindDataView(cardItem);
    }
}
