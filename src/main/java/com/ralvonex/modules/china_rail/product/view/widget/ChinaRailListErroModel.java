/*
 * Epoxy model for an error row whose button asks the host to reload through OnModelErrorRefresh.
 * The constructor's listener is attached anew on each bind, so a recycled view calls the current
 * model's listener.
 */
package com.ralvonex.modules.china_rail.product.view.widget;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class ChinaRailListErroModel extends EpoxyModelWithHolder<ChinaRailListErroModel.ViewHolder> {

    String mContent;
    OnModelErrorRefresh mOnModelErrorRefresh;
    public ChinaRailListErroModel(String content, OnModelErrorRefresh l){
        mContent = content;
        mOnModelErrorRefresh = l;

    }
    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // The listener is not null-checked, so the model must be built with a non-null callback
        // before its refresh button can be tapped.
        holder.mRreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnModelErrorRefresh.onErrorRefresh();
            }
        });
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_china_rail_error;
    }

    /**
     * Implemented by the owner of the list and called with no arguments each time the refresh
     * button is tapped.
     */
    public interface OnModelErrorRefresh{
        public void onErrorRefresh();
    }

    public class  ViewHolder extends EpoxyHolder{
        Button mRreshBtn;
        @Override
        protected void bindView(View itemView) {
            mRreshBtn = (Button) itemView.findViewById(R.id.data_error_refresh_btn);
        }
    }

}
