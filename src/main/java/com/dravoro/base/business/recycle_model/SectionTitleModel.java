package com.dravoro.base.business.recycle_model;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.R;

/**
 * Title row holding a fixed name given at construction.
 */
public class SectionTitleModel extends EpoxyModelWithHolder<SectionTitleModel.ViewHolder> {

    private String mTitleName;

    public SectionTitleModel(String titleName) {
        mTitleName = titleName;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_account_security_section_title;
    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        holder.mTitleTv.setText(mTitleName);
    }

    public class ViewHolder extends EpoxyHolder {

        private TextView mTitleTv;

        @Override
        public void bindView(View itemView) {
           mTitleTv = itemView.findViewById(R.id.titleTv);
           // The text is set when the holder first binds its view, and again on each model bind, so a
           // recycled view shows the name of the model bound to it.
           mTitleTv.setText(mTitleName);
        }
    }
}
