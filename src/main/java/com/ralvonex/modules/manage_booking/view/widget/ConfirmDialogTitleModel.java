/*
 * Epoxy model that renders a section heading in the confirmation dialog. The heading string is
 * fixed at construction and written into the layout's root view on each bind.
 */
package com.ralvonex.modules.manage_booking.view.widget;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class ConfirmDialogTitleModel extends EpoxyModelWithHolder<ConfirmDialogTitleModel.ViewHolder> {

    public final String mTitle;

    public ConfirmDialogTitleModel(String title) {
        this.mTitle = title;
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        holder.mTextView.setText(mTitle);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_confirm_dialog_title;
    }

    class ViewHolder extends EpoxyHolder {
        TextView mTextView;

        @Override
        protected void bindView(@NonNull View itemView) {
            // The layout's root view itself must be a TextView; any other root makes this cast
            // throw ClassCastException.
            mTextView = (TextView) itemView;
        }
    }
}
