/*
 * Epoxy model for one SKU row in a package-options list: bind writes the SKU name and its
 * attribute names joined by a separator, then applies sold-out colouring. The model keeps the
 * holder it is currently bound to, so setSoldOutStatus can be called at any time. While the row is
 * bound the call recolours it at once; while unbound it only stores the flag for the next bind.
 * Taps on a row go to the adapter click listener when one was supplied.
 */
package com.ralvonex.adapter.specificActivity;

import android.view.ViewParent;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.booking.SkuEntity;

/**
 * 套餐列表 sku item holder
 */

class PackageOptionsSkuModel extends EpoxyModelWithHolder<PackageOptionsSkuModel.ViewHolder> {

    private SkuEntity mSkuEntity;
    private int       mSkuEntitySize;
    private boolean     isSoldOut;
    private SpecificAdapter.AdapterClickListener mCallbacks;
    /**
     * Set in bind and cleared in unbind; null whenever the model has no bound view.
     */
    private ViewHolder mHolder;

    public PackageOptionsSkuModel(SkuEntity skuEntity, int skuEntitySize, boolean isSoldOut, SpecificAdapter.AdapterClickListener callbacks) {
        this.mSkuEntity = skuEntity;
        this.mSkuEntitySize = skuEntitySize;
        this.isSoldOut = isSoldOut;
        this.mCallbacks = callbacks;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_specific_activity_package_options_attr;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        mHolder = holder;
        holder.mTitle.setText(mSkuEntity.name);

        StringBuilder attrBuilder = new StringBuilder();
        // Joins attribute names with "   |   " and adds none after the last, e.g. attrs A, B, C
        // give "A   |   B   |   C"; an empty list gives an empty string.
        for (int i = 0; i < mSkuEntity.attr.size(); i++) {
            attrBuilder.append(mSkuEntity.attr.get(i).name);
            if (i != mSkuEntity.attr.size() - 1) {
                attrBuilder.append("   |   ");
            }
        }
        holder.mAttr.setText(attrBuilder.toString());

        //给item设置售罄状态
        setSoldOutStatus(isSoldOut);
    }

    @Override
    public void unbind(ViewHolder holder) {
        super.unbind(holder);
        // Only clears the reference when it is the holder being unbound.
        if (mHolder == holder) {
            mHolder = null;
        }
    }

    /*
    设置售罄样式
     */
    public void setSoldOutStatus(boolean isSoldOut) {
       // The flag is stored before the holder check, so with no bound holder the next bind still
       // applies it.
       this.isSoldOut = isSoldOut;
        if (mHolder !=null) {
            // Sold out greys both lines with one colour; otherwise the title and attributes get
            // two different dark colours.
            if (isSoldOut) {
                //不可选 灰白
                mHolder.mTitle.setTextColor(ContextCompat.getColor(mHolder.mTitle.getContext(), R.color.gray_mid_38));
                mHolder.mAttr.setTextColor(ContextCompat.getColor(mHolder.mTitle.getContext(), R.color.gray_mid_38));
            } else {
                //可选 黑白
                mHolder.mTitle.setTextColor(ContextCompat.getColor(mHolder.mTitle.getContext(), R.color.bt_black_87));
                mHolder.mAttr.setTextColor(ContextCompat.getColor(mHolder.mTitle.getContext(), R.color.bt_black_54));
            }
        }

    }

    class ViewHolder extends EpoxyHolder {

        public TextView mTitle;
        public TextView mAttr;

        @Override
        protected void bindView(View itemView) {
            // bindView runs once per holder, so the max-lines rule and the click listener use the
            // size and callbacks of the model that created the holder. With one SKU or fewer the
            // attribute text may wrap without limit; otherwise it is cut to one line.
            mTitle = itemView.findViewById(R.id.tv_title);
            mAttr = itemView.findViewById(R.id.tv_attr);
            //当只有一个sku 的时候，使用最多不要限制
            mAttr.setMaxLines(mSkuEntitySize <= 1 ? Integer.MAX_VALUE : 1);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no callbacks the tap does nothing.
                    if(mCallbacks !=null){
                        mCallbacks.onPackageOptionsClick();
                    }
                }
            });


        }

    }
}
