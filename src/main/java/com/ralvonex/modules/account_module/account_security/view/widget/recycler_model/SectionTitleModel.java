/*
 * Shows a section heading in an Epoxy list: Epoxy inflates the section-title layout and creates
 * the holder, whose bindView finds the title view, and bind then writes the model's title into it
 * each time the model is attached.
 */
package com.ralvonex.modules.account_module.account_security.view.widget.recycler_model;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class SectionTitleModel extends EpoxyModelWithHolder<SectionTitleModel.ViewHolder> {

    private String mTitleName;

    public SectionTitleModel(String titleName) {
        mTitleName = titleName;
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_account_security_section_title;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        holder.mTitleTv.setText(mTitleName);
    }

    /**
     * Inner class, so bindView reads the title of the model that created the holder, while bind
     * overwrites it with the current model's title.
     */
    public class ViewHolder extends EpoxyHolder {
        private TextView mTitleTv;

        @Override
        protected void bindView(@NonNull View itemView) {
            mTitleTv = itemView.findViewById(R.id.titleTv);
            // Set again on each model bind, so a recycled view shows the name of the model bound
            // to it.
            mTitleTv.setText(mTitleName);
        }
    }
}
