/*
 * Epoxy row model: its holder finds the change condition text once in bindView, and bind attaches
 * a click listener that calls the listener given to the constructor.
 */
package com.ralvonex.europe_rail.product.model;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

/**
 * Row shown when a route search finds no train: its "change condition" action asks the page to pick another search time.
 */
public class SearchTimeCallback extends EpoxyModelWithHolder<SearchTimeCallback.ViewHolder> {

    public interface SolutionSearchListener {
        void changeSearchTime();
    }

    private final SolutionSearchListener mListener;

    public SearchTimeCallback(SolutionSearchListener listener) {
        mListener = listener;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The click listener is set again on each bind and checks mListener only at tap time, so
        // with a null listener the tap does nothing.
        holder.mChangeConditionTv.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.changeSearchTime();
            }
        });
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_europe_rail_product_no_result;
    }

    static class ViewHolder extends EpoxyHolder {
        private TextView mChangeConditionTv;

        @Override
        protected void bindView(View itemView) {
            mChangeConditionTv = itemView.findViewById(R.id.changeConditionTv);
        }
    }
}
