/*
 * Epoxy row for one voucher code in a list, made of a title bar and an expandable VoucherCodeView
 * that shows the code image. All models in the list share one ShowUnitVoucherPositionBean, whose
 * mExpendPosition names the row that should be open. bindExpandState compares that value with this
 * row's position, and openView writes it before notifying ExpandListener. bind stores the holder
 * in viewHolder, so openView and closeView do nothing until the model has been bound. Around each
 * animated expand or collapse, scrolling is turned off through AdapterListener and then turned
 * back on.
 */
package com.ralvonex.adapter.VouncherDetail;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.ralvonex.bean.ShowUnitVoucherPositionBean;
import com.ralvonex.net.netbeans.VoucherDetailBean;
import com.ralvonex.utils.StringUtils;

import java.util.List;

/**
 * Description
 * 展示每个code的model
 *
 */
public class UnitVoucherModel extends EpoxyModelWithHolder<UnitVoucherModel.ViewHolder> {

    /**
     * Read from voucherCodeInfos at position in the constructor, so position must be a valid index
     * or construction throws IndexOutOfBoundsException.
     */
    public final VoucherDetailBean.VoucherCodeInfo voucherCodeInfo;
    /**
     * The whole list of codes; bindShape uses its size to draw this row either as a standalone
     * block or as one card in a group.
     */
    public final List voucherCodeInfos;
    /**
     * True while the code view is open; bindExpandState, openView and closeView set it, and a
     * title click opens the row only while it is false.
     */
    public boolean expanded;
    public Context context;
    /**
     * Holder from the latest bind; unbind leaves it in place.
     */
    public ViewHolder viewHolder;
    public ExpandListener expandListener;
    public VoucherDetailBean.ResultBean result;
    public ShowUnitVoucherPositionBean mShowUnitVoucherPositionBean;
    public int position;
    public final VoucherDetailAdapter.AdapterListener adapterListener;

    public UnitVoucherModel(VoucherDetailBean.ResultBean result, ExpandListener expandListener, int position, Context context, ShowUnitVoucherPositionBean mShowUnitVoucherPositionBean, List<VoucherDetailBean.VoucherCodeInfo> voucherCodeInfos, VoucherDetailAdapter.AdapterListener adapterListener) {
        this.result = result;
        this.expandListener = expandListener;
        this.position = position;
        this.voucherCodeInfo = voucherCodeInfos.get(position);
        this.context = context;
        this.mShowUnitVoucherPositionBean = mShowUnitVoucherPositionBean;
        this.voucherCodeInfos = voucherCodeInfos;
        this.adapterListener = adapterListener;
    }

    public boolean isShowVoucher() {
        return expanded;
    }

    /**
     * Collapses with animation and shows the arrow again. It does not change mExpendPosition, so a
     * later rebind reopens this row if the shared bean still points at it.
     */
    public void closeView() {
        if (viewHolder != null) {
            if (adapterListener != null) {
                adapterListener.canScroll(false);
            }
            viewHolder.rightImageView.setVisibility(View.VISIBLE);
            expanded = false;
            viewHolder.codeView.collapse();
            if (adapterListener != null) {
                adapterListener.canScroll(true);
            }
        }

    }

    public void openView() {
        if (viewHolder != null) {
            if (adapterListener != null) {
                adapterListener.canScroll(false);
            }
            viewHolder.rightImageView.setVisibility(View.GONE);
            expanded = true;
            // Stored before the listener call, so both the listener and any later rebind see this
            // row as the open one; expandListener must be set here.
            mShowUnitVoucherPositionBean.mExpendPosition = position;
            // Passes isClick true and the shared bean, so the listener can act on the newly
            // recorded position, for example by closing the row that was open before.
            expandListener.onClickVoucher(true, UnitVoucherModel.this, mShowUnitVoucherPositionBean);
            viewHolder.codeView.expand();
            if (adapterListener != null) {
                adapterListener.canScroll(true);
            }
        }

    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    /**
     * Exactly one code hides the title bar, removes the background and keeps only 16dp side
     * padding. Two or more codes show the title and wrap the row in the shape drawable, with 16dp
     * side padding and 13dp vertical padding.
     */
    public final void bindShape(ViewHolder holder) {
        if (voucherCodeInfos.size() == 1) {
            holder.titleLayout.setVisibility(View.GONE);
            holder.shapeLayout.setBackgroundDrawable(null);
            holder.shapeLayout.setPadding(CommonUtil.dip2px(context, 16), 0, CommonUtil.dip2px(context, 16), 0);
        } else {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.shapeLayout.setBackgroundResource(R.drawable.unit_voucher_shape);
            holder.shapeLayout.setPadding(CommonUtil.dip2px(context, 16), CommonUtil.dip2px(context, 13), CommonUtil.dip2px(context, 16), CommonUtil.dip2px(context, 13));
        }
    }

    /**
     * A redeemable code gets the normal title color and empty status text. Otherwise the name
     * turns gray and the status slot shows the localized redeemed label.
     */
    public final void bindCodeStatus(ViewHolder holder) {
        if (VoucherCodeView.isVoucherCodeAvailable(voucherCodeInfo)) {
            holder.unitNameView.setTextColor(ContextCompat.getColor(context, R.color.activity_title));
            holder.expandClickView.setText("");
        } else {
            holder.unitNameView.setTextColor(ContextCompat.getColor(context, R.color.use_coupon_gray_text_color));
            holder.expandClickView.setText(StringUtils.getStringByLanguage(context, result.ticket_language, R.string.multi_code_redeemed_text));
        }
    }

    /**
     * Expands or collapses without animation (argument false), so recycled views snap to the right
     * state on bind. The matching row also reports itself through onDefaultVoucher, letting the
     * listener know which model starts open.
     */
    public final void bindExpandState(ViewHolder holder) {
        if (position == mShowUnitVoucherPositionBean.mExpendPosition) {
            holder.codeView.expand(false);
            if (expandListener != null)
                expandListener.onDefaultVoucher(this);
            expanded = true;
            holder.rightImageView.setVisibility(View.GONE);
        } else {
            holder.rightImageView.setVisibility(View.VISIBLE);
            holder.codeView.collapse(false);
            expanded = false;
            // Closed rows show the arrow icon.
            holder.rightImageView.setImageResource(R.drawable.icon_expandmore_copy_up);
        }
    }


    @Override
    public int getDefaultLayout() {
        return R.layout.view_unit_name;
    }

    @Override
    public void unbind(ViewHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Stored first so that openView and closeView, and the click listener set at the end, work
        // on the holder bound now.
        this.viewHolder = holder;
        // Fills the code view's image, texts and colors for this code and the result's code type
        // and language.
        holder.codeView.setData(this.voucherCodeInfo, result.code_type, result.ticket_language);
        bindShape(holder);
        bindCodeStatus(holder);
        bindExpandState(holder);
        holder.unitNameView.setText(this.voucherCodeInfo.participants);
        setTitleClickListener(holder);
    }

    /**
     * A title tap only opens the row; tapping a row that is already open does nothing, so
     * collapsing relies on closeView.
     */
    public final void setTitleClickListener(ViewHolder holder) {
        holder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isExpanded()) {
                    openView();
                }
            }
        });
    }

    private boolean isExpanded() {
        return expanded;
    }

    /**
     * False stops Epoxy from saving and restoring this row's view state, so the open or closed
     * state comes only from the shared bean on each bind.
     */
    @Override
    public boolean shouldSaveViewState() {
        return false;
    }

    /**
     * Coordinates which code row is open: onClickVoucher fires when the user opens a row, and
     * onDefaultVoucher fires when a bind finds this row at the recorded position.
     */
    public interface ExpandListener {
        void onClickVoucher(boolean isClick, UnitVoucherModel unitVoucherModel, ShowUnitVoucherPositionBean mShowUnitVoucherPositionBean);

        void onDefaultVoucher(UnitVoucherModel defaultVoucherModel);
    }

    public class ViewHolder extends EpoxyHolder {
        public View itemView;
        public VoucherCodeView codeView;

        public LinearLayout shapeLayout;
        public TextView expandClickView;
        public TextView unitNameView;
        public ImageView rightImageView;
        public ConstraintLayout titleLayout;

        @Override
        public void bindView(@NonNull View itemView) {
            this.itemView = itemView;
            titleLayout = itemView.findViewById(R.id.unit_voucher_title_layout);
            this.shapeLayout = itemView.findViewById(R.id.voucher_shape_layout);
            this.unitNameView = itemView.findViewById(R.id.unit_name_tv);
            this.expandClickView = itemView.findViewById(R.id.expand_click_tv);
            this.rightImageView = itemView.findViewById(R.id.right_image);
            this.codeView = itemView.findViewById(R.id.voucher_code_view);
        }
    }
}
