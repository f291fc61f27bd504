/*
 * Epoxy model for a single title row; it stores the text at construction and writes it into the
 * row's KTextView on each bind.
 */
package com.ralvonex.adapter.specificActivity;

import android.view.ViewParent;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public class ActivityActivityInfoTitleModel extends EpoxyModelWithHolder<ActivityActivityInfoTitleModel.ViewHolder> {

    private String mTitle;

	public ActivityActivityInfoTitleModel(String title) {
		this.mTitle = title;
	}

	@Override
	protected ViewHolder createNewHolder(ViewParent parent) {
		return new ViewHolder();
	}

	@Override
	public void bind(ViewHolder holder) {
		super.bind(holder);
		// mTvTitle is set in ViewHolder.bindView, which Epoxy runs when it creates the holder,
		// before this bind.
		holder.mTvTitle.setText(mTitle);
	}

	@Override
	protected int getDefaultLayout() {
		return R.layout.item_specific_title;
	}
	
	

	class ViewHolder extends EpoxyHolder {
		KTextView mTvTitle;

		@Override
		protected void bindView(View itemView) {
			mTvTitle = (KTextView) itemView.findViewById(R.id.item_activity_tv_title);
		}
	}

}
