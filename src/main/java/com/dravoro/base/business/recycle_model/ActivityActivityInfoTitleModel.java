/*
 * A list row for the Epoxy RecyclerView library that shows one title from a string resource and
 * also returns that title as text through getSectionTitle. The model keeps only the resource id.
 * The holder finds the text view once per created view, and bind writes the id into it each time a
 * view is attached.
 */
package com.dravoro.base.business.recycle_model;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.R;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_platform.AppContextHolderKt;

import org.jetbrains.annotations.NotNull;

@EpoxyModelClass
public class ActivityActivityInfoTitleModel extends EpoxyModelWithHolder<ActivityActivityInfoTitleModel.ViewHolder> implements ISectionModel {

    private
    @StringRes
    int mTitleResId;

    public ActivityActivityInfoTitleModel(@StringRes int titleResId) {
        this.mTitleResId = titleResId;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_specific_title;
    }

    @NotNull
    @Override
    public String getSectionTitle() {
        // Resolves the id through the app-wide context, so no view is needed; an id with no
        // matching string makes getString throw.
        return AppContextHolderKt.appContext.getString(mTitleResId);
    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.mTvTitle.setText(mTitleResId);
    }

    public class ViewHolder extends EpoxyHolder {
        KTextView mTvTitle;

        @Override
        public void bindView(View view) {
            mTvTitle = view.findViewById(R.id.item_activity_tv_title);
        }
    }
}
