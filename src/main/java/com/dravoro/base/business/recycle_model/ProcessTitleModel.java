/*
 * Epoxy list row that shows one fixed title string. The holder looks up the title TextView once,
 * when its view is created, and each bind copies the model's title into it.
 */
package com.dravoro.base.business.recycle_model;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.R;

public class ProcessTitleModel extends EpoxyModelWithHolder<ProcessTitleModel.ViewHolder> {
    /**
     * Set only in the constructor and read again on every bind.
     */
    public final String mTitle;

    public ProcessTitleModel(String title) {
        mTitle = title;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_process_title;
    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        holder.mTitleTv.setText(mTitle);
    }

    public static class ViewHolder extends EpoxyHolder {
        TextView mTitleTv;

        @Override
        public void bindView(View view) {
            // Cached here so that bind does not search the view tree each time the row is rebound.
            mTitleTv = view.findViewById(R.id.title_tv);
        }
    }
}
