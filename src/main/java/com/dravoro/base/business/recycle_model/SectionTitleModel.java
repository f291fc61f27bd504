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

    public class ViewHolder extends EpoxyHolder {

        private TextView mTitleTv;

        @Override
        public void bindView(View itemView) {
           mTitleTv = itemView.findViewById(R.id.titleTv);
           // The text is set when the holder first binds its view, not in a per-bind step, so a
           // recycled view keeps whatever name it was first given.
           mTitleTv.setText(mTitleName);
        }
    }
}
