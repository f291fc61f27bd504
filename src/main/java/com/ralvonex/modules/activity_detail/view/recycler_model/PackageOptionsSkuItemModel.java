/*
 * Shows one SKU attribute as a tappable list item and reports taps with the attribute to a
 * listener. bind fills the text and stores the holder. setSoldOutStatus then uses that stored
 * holder to set the background and a gray or dark text colour, so it recolours the item at once
 * when the view is bound. Otherwise it only stores the flag for the next bind.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.booking.SkuEntity;

//规格Sku item单个数据
public class PackageOptionsSkuItemModel extends EpoxyModelWithHolder<PackageOptionsSkuItemModel.ViewHolder> {

    public SkuEntity.SkuAttr skuAttr;
    public SkuItemClickListener clickListener;
    /**
     * The last holder passed to bind; setSoldOutStatus needs it to restyle the view, and it is
     * null before the first bind.
     */
    public ViewHolder holder;
    public boolean soldOut;
    //默认显示的内容
    public CharSequence preferredShownContent;
    /**
     * -1 means no background resource is set, and the view keeps its layout background.
     */
    public int backGround = -1;

    public PackageOptionsSkuItemModel(SkuEntity.SkuAttr skuAttr, boolean soldOut, SkuItemClickListener clickListener) {
        this.skuAttr = skuAttr;
        this.soldOut = soldOut;
        this.clickListener = clickListener;
    }

    public class ViewHolder extends EpoxyHolder {

        public TextView mAttr;
        public RelativeLayout mRlPackageOpptions;
        /**
         * Starts as the enclosing model and is replaced in bind, so a holder reused by another
         * model reports that model's attribute.
         */
        public PackageOptionsSkuItemModel boundModel = PackageOptionsSkuItemModel.this;

        @Override
        public void bindView(@NonNull View itemView) {
            mAttr = itemView.findViewById(R.id.tv_attr);
            mRlPackageOpptions = itemView.findViewById(R.id.rl_package_opptions);
            // The click reads skuAttr and clickListener from the bound model when tapped, so later
            // changes to those fields take effect without rebinding.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Read when the tap happens, so the click goes to whichever model most
                    // recently bound this holder.
                    PackageOptionsSkuItemModel model = boundModel;
                    if (model.clickListener != null) {
                        model.clickListener.onSkuItemClick(model.skuAttr);
                    }
                }
            });
        }
    }


    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_specific_activity_package_options_single_attr;
    }

    /**
     * Only stored; it is applied on the next bind or setSoldOutStatus call.
     */
    public void setBackGround(int backGround) {
        this.backGround = backGround;
    }

    /**
     * When non-empty at bind time this text replaces skuAttr.name in the label.
     */
    public void setPreferredShownContent(CharSequence preferredShownContent) {
        this.preferredShownContent = preferredShownContent;
    }

    public void setSoldOutStatus(boolean soldOut) {
        this.soldOut = soldOut;
        if (holder != null) {
            // Applied only for a real resource id, so the -1 default leaves the background
            // untouched.
            if (backGround != -1) {
                holder.mRlPackageOpptions.setBackgroundResource(backGround);
            }
            // Sold-out items get the gray colour and others the dark text colour; both are read
            // from the text view's own context.
            if (soldOut) {
                holder.mAttr.setTextColor(ContextCompat.getColor(holder.mAttr.getContext(), R.color.gray_mid_38));
            } else {
                holder.mAttr.setTextColor(ContextCompat.getColor(holder.mAttr.getContext(), R.color.use_coupon_dark_text_color));
            }
        }

    }

    @Override
    public void bind(@NonNull PackageOptionsSkuItemModel.ViewHolder holder) {
        super.bind(holder);
        // The holder is stored before setSoldOutStatus below, because that call styles the view
        // only when holder is non-null.
        this.holder = holder;
        holder.boundModel = this;
        // For example, with preferredShownContent null or empty, the label falls back to
        // skuAttr.name.
        holder.mAttr.setText(!TextUtils.isEmpty(preferredShownContent) ? preferredShownContent : skuAttr.name);
        setSoldOutStatus(soldOut);
    }


    public interface SkuItemClickListener {
        void onSkuItemClick(SkuEntity.SkuAttr skuAttr);
    }
}
