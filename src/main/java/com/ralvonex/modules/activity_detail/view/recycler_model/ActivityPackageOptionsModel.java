/*
 * Shows an activity's package options as an Epoxy item whose inner EpoxyAdapter holds one child
 * model per SKU, or one per attribute when there is a single SKU with attributes. bind makes sure
 * the holder's adapter belongs to this model, fills it once, then applies the sold-out state and
 * the SKU type label. setSoldOutStatus may be called before or after binding: the flag is stored
 * each time, and it reaches the views through the holder kept from the last bind.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.view.ViewParent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.modules.activity_detail.common.interfaces.INavigationModel;
import com.ralvonex.net.netbeans.booking.SkuEntity;

import java.util.List;

public class ActivityPackageOptionsModel extends EpoxyModelWithHolder<ActivityPackageOptionsModel.ViewHolder> implements INavigationModel {

    /**
     * Holder from the most recent bind; until the first bind it is null, and setSoldOutStatus then
     * only records the flag.
     */
    private ViewHolder mHolder;
    private List<SkuEntity> mSpec;
    private boolean isSoldOut;
    private int mTemplateId;
    private PackageOptionsSkuModel.PackageItemClickListener mPackageItemClickListener;
    private PackageOptionsSkuItemModel.SkuItemClickListener mSkuItemClickListener;


    public ActivityPackageOptionsModel(List<SkuEntity> spec, boolean isSoldOut, int templateId, PackageOptionsSkuModel.PackageItemClickListener packageItemClickListener, PackageOptionsSkuItemModel.SkuItemClickListener skuItemClickListener) {
        this.mSpec = spec;
        this.isSoldOut = isSoldOut;
        this.mTemplateId = templateId;
        this.mPackageItemClickListener = packageItemClickListener;
        this.mSkuItemClickListener = skuItemClickListener;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    class ViewHolder extends EpoxyHolder {
        ActivityPackageOptionsAdapter mAdapter;
        RecyclerView mRecyclerView;
        TextView mSoldOut;
        TextView mTvSkuType;
        @Override
        protected void bindView(View itemView) {
            RecyclerView recyclerView =  itemView.findViewById(R.id.activity_recyclerview);
            mSoldOut = itemView.findViewById(R.id.tv_sold_out_hint);
            mTvSkuType = itemView.findViewById(R.id.package_option_tv_sku_type);
            mRecyclerView = recyclerView;
            mAdapter = new ActivityPackageOptionsAdapter();
            recyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * owner() returns the enclosing model so bind can tell whether a holder's adapter was built by
     * a different model.
     */
    class ActivityPackageOptionsAdapter extends EpoxyAdapter {
        private ActivityPackageOptionsModel owner() {
            return ActivityPackageOptionsModel.this;
        }

        public void bindDataView() {

            if (mSpec == null || mSpec.isEmpty()) {
                return;
            }
            // Children are added once per adapter; later binds that reuse this adapter keep the
            // existing models.
            if (getItemCount() > 0) {
                return;
            }
            // A single SKU with an attr list becomes one PackageOptionsSkuItemModel per attribute
            // instead of one SKU row.
            if (mSpec.size() == 1 && mSpec.get(0).attr != null){// sku attribute逻辑
                for (SkuEntity.SkuAttr mSkuItem: mSpec.get(0).attr) {
                    addModel(new PackageOptionsSkuItemModel(mSkuItem, isSoldOut, mSkuItemClickListener));
                }
                return;
            }
            for(SkuEntity mAllPkgItem:mSpec) {
                // For templates matched by isYSim only the first SKU is added, with a count of 1.
                // Otherwise each SKU is added with the total SKU count, e.g. three SKUs give three
                // models, each given 3.
                if(ActivityTemplateIdConstants.isYSim(mTemplateId)) {
                    addModel(new PackageOptionsSkuModel(mAllPkgItem, 1, isSoldOut, mPackageItemClickListener));
                    return;
                }else {
                    addModel(new PackageOptionsSkuModel(mAllPkgItem, mSpec.size(), isSoldOut, mPackageItemClickListener));
                }
            }
        }

        /**
         * Marks only PackageOptionsSkuModel children; attribute item models are left unchanged.
         */
        public void setSoldOut() {
            for (EpoxyModel<?> models:this.models) {
                if (models instanceof PackageOptionsSkuModel) {
                    ((PackageOptionsSkuModel)models).setSoldOutStatus(true);
                }
            }
        }
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        mHolder = holder;
        // A recycled holder may carry another options model's adapter, whose children show that
        // model's SKUs, so a new adapter is set in that case.
        if (holder.mAdapter.owner() != this) {
            holder.mAdapter = new ActivityPackageOptionsAdapter();
            holder.mRecyclerView.setAdapter(holder.mAdapter);
        }
        holder.mAdapter.bindDataView();
        setSoldOutStatus(isSoldOut);
        // The SKU type label, taken from the SKU's name, appears only when there is exactly one
        // SKU.
        if (mSpec != null && mSpec.size() == 1){
            mHolder.mTvSkuType.setVisibility(View.VISIBLE);
            mHolder.mTvSkuType.setText(mSpec.get(0).name);
        }else {
            mHolder.mTvSkuType.setVisibility(View.GONE);
        }
    }

    /**
     * 设置售罄状态，售罄时将各套餐标记为售罄并显示顶部提示
     * @param isSoldOut 是否售罄
     */
    public void setSoldOutStatus(boolean isSoldOut) {
        this.isSoldOut = isSoldOut;
        // Turning sold-out off only hides the hint; child models already marked sold out are not
        // reset here.
        if (mHolder != null) {
            if (this.isSoldOut) {
                mHolder.mAdapter.setSoldOut();
                mHolder.mSoldOut.setVisibility(View.VISIBLE);
            } else {
                mHolder.mSoldOut.setVisibility(View.GONE);
            }
        }
    }



    /**
     * This layout must contain activity_recyclerview, tv_sold_out_hint and
     * package_option_tv_sku_type.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.item_specific_activity_package_options;
    }

    @Override
    public int getNavigationTitleTextResId() {
        return R.string.speact_title_package_info;
    }
}
