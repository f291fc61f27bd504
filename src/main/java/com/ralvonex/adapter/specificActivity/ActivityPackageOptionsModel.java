/*
 * Shows a package's SKU options as an Epoxy card. The card holds a nested EpoxyAdapter of
 * PackageOptionsSkuModel rows, a date text that calls onCheckAvailabilityClick when tapped, and a
 * sold-out hint. The model keeps the last bound holder in mHolder so that setSelectDateText and
 * setSoldOutStatus can update the visible card at once. Before any bind those setters only store
 * the value, and bind applies it later. The SKU rows are built once per adapter and kept across
 * rebinds.
 */
package com.ralvonex.adapter.specificActivity;

import android.view.ViewParent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.net.netbeans.booking.SkuEntity;

import java.util.List;

public class ActivityPackageOptionsModel extends EpoxyModelWithHolder<ActivityPackageOptionsModel.ViewHolder> {
    private List<SkuEntity> mSpec;
    private SpecificAdapter.AdapterClickListener mCallbacks;
    private boolean isSoldOut;
    private CharSequence mSelectedDateStr;
    /**
     * Holds the last holder passed to bind and stays null until then, which is why both setters
     * check it.
     */
    private ViewHolder mHolder;
    private int mTemplateId;

    public ActivityPackageOptionsModel(List<SkuEntity> data, boolean isSoldOut, int templateId, SpecificAdapter.AdapterClickListener callbacks) {
        mSpec = data;
        this.isSoldOut = isSoldOut;
        mTemplateId = templateId;
        mCallbacks = callbacks;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        mHolder=holder;
        // The holder may have been created by another model instance, whose inner adapter holds
        // that model's SKUs and callbacks. Such an adapter is replaced by one owned by this model.
        if(mHolder.mAdapter.owner()!=this){
            mHolder.mAdapter = new ActivityPackageOptionsAdapter();
            mHolder.future.setAdapter(mHolder.mAdapter);
        }
        // Adds rows only while the adapter is still empty, so repeated binds do not duplicate
        // them.
        mHolder.mAdapter.bindDataView();
        mHolder.mTvSelectDate.setText(mSelectedDateStr);
        setSoldOutStatus(isSoldOut);
    }

    public void setSelectDateText(CharSequence selectDataStr){
        mSelectedDateStr=selectDataStr;
        if(null!=mHolder){
            mHolder.mTvSelectDate.setText(selectDataStr);
        }
    }

    public void setSoldOutStatus(boolean isSoldOut){
        this.isSoldOut=isSoldOut;
        if(null!=mHolder){
            // SIM-card templates never show the date line; other templates hide it only while sold
            // out.
            if(ActivityTemplateIdConstants.isWifiYsimSimCard(mTemplateId) || this.isSoldOut){
                mHolder.line.setVisibility(View.GONE);
                mHolder.mTvSelectDate.setVisibility(View.GONE);
            }else{
                mHolder.line.setVisibility(View.VISIBLE);
                mHolder.mTvSelectDate.setVisibility(View.VISIBLE);
            }
            // Only the sold-out state is pushed to the SKU models. Passing false hides the hint
            // but leaves the SKU models as they are.
            if(this.isSoldOut){
                mHolder.mAdapter.setSoldOut();
                mHolder.mSoldOut.setVisibility(View.VISIBLE);
            }else{
                mHolder.mSoldOut.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_specific_activity_package_options;
    }


     class ActivityPackageOptionsAdapter extends EpoxyAdapter {

         private ActivityPackageOptionsModel owner(){
             return ActivityPackageOptionsModel.this;
         }

         public void bindDataView(){
            // A null or empty SKU list adds no rows.
            if(null!=mSpec&&!mSpec.isEmpty()){
                if(getItemCount()>0) return;
                for(SkuEntity bean:mSpec){
                    // For YSim templates only the first SKU is added, with a count of 1. Otherwise
                    // every SKU is added with the full list size, so three SKUs give three rows
                    // that are each given 3.
                    if(ActivityTemplateIdConstants.isYSim(mTemplateId)){
                        addModel(new PackageOptionsSkuModel(bean,1,isSoldOut,mCallbacks));
                        break;
                    }else{
                        addModel(new PackageOptionsSkuModel(bean,mSpec.size(),isSoldOut,mCallbacks));
                    }
                }
            }
        }
        public void setSoldOut(){
            // Walks only the models already added, so it changes nothing before bindDataView has
            // filled the adapter.
            for(EpoxyModel model:models){
                if(model instanceof PackageOptionsSkuModel){
                ((PackageOptionsSkuModel) model).setSoldOutStatus(true);
                }
            }
        }

    }


    class ViewHolder extends EpoxyHolder {

        ActivityPackageOptionsAdapter mAdapter;
        TextView mSoldOut,mTvSelectDate;
        View line;
        RecyclerView future;

        @Override
        protected void bindView(View itemView) {
            future = (RecyclerView) itemView.findViewById(R.id.activity_recyclerview);
             mTvSelectDate=(TextView)itemView.findViewById(R.id.tv_select_date);
             mSoldOut=(TextView)itemView.findViewById(R.id.tv_sold_out_hint);
             line =itemView.findViewById(R.id.line);
            mAdapter = new ActivityPackageOptionsAdapter();
            future.setAdapter(mAdapter);
            // The click is ignored when no callbacks were passed to the constructor.
            mTvSelectDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(null!=mCallbacks) mCallbacks.onCheckAvailabilityClick();
                }
            });
        }
    }
}
