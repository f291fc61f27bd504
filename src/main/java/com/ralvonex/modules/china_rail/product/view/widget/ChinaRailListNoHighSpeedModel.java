/*
 * Epoxy model that shows the notice text given to its constructor in a single text view.
 */
package com.ralvonex.modules.china_rail.product.view.widget;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class ChinaRailListNoHighSpeedModel extends EpoxyModelWithHolder<ChinaRailListNoHighSpeedModel.ViewHolder> {
    String mContent;
    public ChinaRailListNoHighSpeedModel(String content){
        mContent = content;
    }
    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // The text is set on every bind, so a recycled view always shows this model's notice.
        holder.mTextView.setText(mContent);
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_china_rail_no_high_speed;
    }

    public class  ViewHolder extends EpoxyHolder{
        /**
         * Looked up once per holder in bindView and reused across binds.
         */
        TextView mTextView;
        @Override
        protected void bindView(View itemView) {
            mTextView = (TextView) itemView.findViewById(R.id.model_china_rail_notice_tv);
        }
    }

}
