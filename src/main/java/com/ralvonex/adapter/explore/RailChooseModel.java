/*
 * One tappable row of the rail entrance list, showing a bean's content and, for the "jrpass" type,
 * a tip whose display depends on a stored red-dot flag. bindView creates the click listener once
 * per holder, and it reads the holder's boundModel. bind repoints boundModel to the current model,
 * so a recycled holder opens the right entry.
 */
package com.ralvonex.adapter.explore;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.cs_flutter.business.FlutterAdd2AppHostInfoBridgeBusiness;
import com.ralvonex.R;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.modules.category.common.IVerticalEntranceClickListener;

public class RailChooseModel extends EpoxyModelWithHolder<RailChooseModel.ViewHolder> {

    public VerticalEntranceBean bean;

    public IVerticalEntranceClickListener clickListener;

    public RailChooseModel(VerticalEntranceBean bean, IVerticalEntranceClickListener clickListener) {
        this.bean = bean;
        this.clickListener= clickListener;
    }

    @Override
    public RailChooseModel.ViewHolder createNewHolder(ViewParent parent) {
        return new RailChooseModel.ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_rail_choose;
    }

public class ViewHolder extends EpoxyHolder {
    public TextView railClickTv;
    public TextView railTipsTv;
    /**
     * Starts as the model that created the holder; bind replaces it on every reuse.
     */
    public RailChooseModel boundModel = RailChooseModel.this;
    @Override
    public void bindView(View itemView) {
        railClickTv = (TextView) itemView.findViewById(R.id.rail_click);
        railTipsTv= (TextView) itemView.findViewById(R.id.rail_tips);
        // The listener reads the bean field of the model last bound to this holder when clicked, so
        // it uses whichever bean that model holds.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the model was built with a null listener, the tap does nothing.
                if(boundModel.clickListener!=null){
                    boundModel.clickListener.onClick(boundModel.bean);
                }
            }
        });
    }
}

    @Override
    public void bind(@NonNull RailChooseModel.ViewHolder holder) {
        super.bind(holder);
        holder.boundModel = this;

        holder.railClickTv.setText(bean.content);
        // The tip shows only for type "jrpass" while the red-dot flag read through the context is
        // false; every other case hides it, which also resets a recycled holder.
        if(TextUtils.equals(bean.type, "jrpass")&&!FlutterAdd2AppHostInfoBridgeBusiness.getRailShinkansenRedDotKey(holder.railClickTv.getContext())){
            holder.railTipsTv.setVisibility(View.VISIBLE);
        }else{
            holder.railTipsTv.setVisibility(View.GONE);
        }

    }
}
