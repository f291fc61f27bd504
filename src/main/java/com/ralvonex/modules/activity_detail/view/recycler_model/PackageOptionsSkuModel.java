/*
 * Shows one package option row: the SKU name, its attribute names joined on one line, and grey or
 * dark text for the sold-out or available state. The model keeps a reference to the holder it is
 * bound to, so setSoldOutStatus can restyle the row at once while it is on screen; otherwise it
 * just stores the flag for the next bind. unbind clears that reference only if it is the same
 * holder, so a late unbind of another holder cannot drop the current one. Taps on the row go to
 * the listener given at construction, which may be null.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.view.ViewParent;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.booking.SkuEntity;

public class PackageOptionsSkuModel extends EpoxyModelWithHolder<PackageOptionsSkuModel.ViewHolder> {
    private SkuEntity mSkuEntity;
    /**
     * Number of SKUs in the list; with 0 or 1 the attribute line is never truncated.
     */
    private int mSkuEntitySize;
    /**
     * Non-null only between bind and unbind; setSoldOutStatus writes to the views only through it.
     */
    private ViewHolder mHolder;
    private PackageItemClickListener mPackageItemClickListener;
    private boolean isSoldOut = false;

    public PackageOptionsSkuModel(SkuEntity skuEntity, int skuEntitySize, boolean isSoldOut, PackageItemClickListener listener) {
        mSkuEntity = skuEntity;
        mSkuEntitySize = skuEntitySize;
        this.isSoldOut = isSoldOut;
        mPackageItemClickListener = listener;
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
        StringBuilder attrTxT = new StringBuilder();
        // Names are joined with a spaced bar between them and none after the last, so attributes
        // A, B and C give "A   |   B   |   C"; an empty list gives empty text.
        for (int i = 0; i < mSkuEntity.attr.size(); i++) {
            attrTxT.append(mSkuEntity.attr.get(i).name);
            if (i != (mSkuEntity.attr.size() - 1)) {
                attrTxT.append("   |   ");
            }
        }
        holder.mAttr.setText(attrTxT.toString());
        // Applied again here because the holder may have been created by a model with a different
        // size.
        holder.mAttr.setMaxLines(mSkuEntitySize <= 1 ? Integer.MAX_VALUE : 1);
        // Runs after mHolder is set, so the stored flag reaches the views on every bind.
        setSoldOutStatus(isSoldOut);
    }

    @Override
    public void unbind(ViewHolder holder) {
        super.unbind(holder);
        if (mHolder == holder) {
            mHolder = null;
        }
    }

    public void setSoldOutStatus(boolean isSoldOut) {
        this.isSoldOut = isSoldOut;
        if (mHolder != null) {
            if (isSoldOut) {
                // Both colors are resolved with the title's context. When sold out, the attribute
                // text uses the same grey as the title; when available, it uses a separate color
                // resource from the title.
                mHolder.mTitle.setTextColor(ContextCompat.getColor(mHolder.mTitle.getContext(), R.color.gray_mid_38));
                mHolder.mAttr.setTextColor(ContextCompat.getColor(mHolder.mTitle.getContext(), R.color.gray_mid_38));
            } else {
                mHolder.mTitle.setTextColor(ContextCompat.getColor(mHolder.mTitle.getContext(), R.color.bt_black_87));
                mHolder.mAttr.setTextColor(ContextCompat.getColor(mHolder.mTitle.getContext(), R.color.bt_black_54));
            }
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_specific_activity_package_options_attr;
    }


    public interface PackageItemClickListener {
        void onPackageOptionsClick();
    }


    class ViewHolder extends EpoxyHolder {

        public TextView mTitle;
        public TextView mAttr;

        @Override
        protected void bindView(View view) {
            mTitle = view.findViewById(R.id.tv_title);
            mAttr = view.findViewById(R.id.tv_attr);
            //只有一个结果的时候，折叠选项无用，强制全部展开展示完全
            mAttr.setMaxLines(mSkuEntitySize <= 1 ? Integer.MAX_VALUE : 1);
            // The click listener is set only once, when the holder's view is first bound, and it
            // reads the listener field of the model that created this holder.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPackageItemClickListener != null) {
                        mPackageItemClickListener.onPackageOptionsClick();
                    }
                }
            });
        }
    }
}
