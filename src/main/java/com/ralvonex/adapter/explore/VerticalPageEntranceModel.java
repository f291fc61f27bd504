/*
 * Epoxy model for one vertical page entrance card: buildView creates a VerticalPageEntranceView
 * from the parent's context, and bind passes the stored bean, click listener and width to setData
 * each time the view is bound or rebound.
 */
package com.ralvonex.adapter.explore;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyModelWithView;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.modules.category.common.IVerticalEntranceClickListener;

public class VerticalPageEntranceModel extends EpoxyModelWithView<VerticalPageEntranceView> {

    public IVerticalEntranceClickListener mOnClickListener;
    /**
     * Starts at -1; reset on the subclass sets it to 0.
     */
    public int mWidth = -1;
    public Context mContext;
    public VerticalEntranceBean mEntranceBean;

    @Override
    public VerticalPageEntranceView buildView(@NonNull ViewGroup parent) {
        return new VerticalPageEntranceView(parent.getContext());
    }

    @Override
    public void bind(@NonNull VerticalPageEntranceView view) {
        super.bind(view);
        view.setData(mEntranceBean, mOnClickListener, mWidth);
    }
}
