/*
 * Epoxy model that renders one key/value row of the confirmation dialog. The ViewHolder looks up
 * the two TextViews once when its view is created. bind then copies the stored item's key and
 * value into them each time the row is shown.
 */
package com.ralvonex.modules.manage_booking.view.widget;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.modules.manage_booking.model.bean.ConfirmDataBean;

public class ConfirmDialogItemModel extends EpoxyModelWithHolder<ConfirmDialogItemModel.ViewHolder> {

    /**
     * Set once in the constructor; bind reads its key and value fields on every bind.
     */
    public final ConfirmDataBean.ChildrenItem mChildrenItem;

    public ConfirmDialogItemModel(ConfirmDataBean.ChildrenItem childrenItem) {
        this.mChildrenItem = childrenItem;
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        holder.mKeyTv.setText(mChildrenItem.key);
        holder.mValueTv.setText(mChildrenItem.value);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_confirm_dialog_item;
    }

    class ViewHolder extends EpoxyHolder {
        TextView mKeyTv;
        TextView mValueTv;


        @Override
        protected void bindView(@NonNull View itemView) {
            mKeyTv = itemView.findViewById(R.id.key_tv);
            mValueTv = itemView.findViewById(R.id.value_tv);
        }
    }

}
