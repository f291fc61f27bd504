/*
 * Shows the fixed heading above the recommended restaurants. bind only calls super, and the holder
 * finds the title TextView without setting any text. The text shown is therefore whatever the
 * model_fnb_event_details_recommend_title layout defines.
 */
package com.ralvonex.modules.fnb_module.view.widget.recycler_model;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class FnbEventDetailsRecommendTitleModel extends EpoxyModelWithHolder<FnbEventDetailsRecommendTitleModel.Holder> {


    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_fnb_event_details_recommend_title;
    }

    class Holder extends EpoxyHolder{

        TextView textView;

        @Override
        protected void bindView(@NonNull View itemView) {
            textView = itemView.findViewById(R.id.recommend_title_tv);
        }

    }

}
