/*
 * Header row for the F&B list that shows either a plain title or a formatted activity count, over
 * a background colour. The model keeps the last bound holder so callers can switch modes later.
 * setCountType and setTitleType change the visible view at once and record the mode in countMode,
 * which bind applies again whenever Epoxy rebinds. Both switchers do nothing before the first
 * bind, because holder is still null then.
 */
package com.ralvonex.adapter.fnbActivity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class FnbTitleModel extends EpoxyModelWithHolder<FnbTitleModel.ViewHolder> {
    public String title;
    @ColorInt
    public int color;

    public int mActivityCount;
    public boolean countMode = false;

    /**
     * Last holder passed to bind, null until the first bind; the two mode switchers and
     * getActivityCountText depend on it.
     */
    public ViewHolder holder;

    public FnbTitleModel(String title, @ColorInt int color) {
        this.title = title;
        this.color = color;
    }

    /**
     * No colour of its own: the row stays transparent over the list background.
     */
    public FnbTitleModel(String title) {
        this(title, Color.TRANSPARENT);
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        this.holder = holder;
        // Exactly one of the two text views is visible in either branch; the other is set GONE so
        // a reused view never shows both.
        if (countMode) {
            holder.titleTv.setVisibility(View.GONE);
            holder.activityCountsTv.setVisibility(View.VISIBLE);
            holder.activityCountsTv.setText(getActivityCountText(mActivityCount));
        } else {
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.titleTv.setText(title);
            holder.activityCountsTv.setVisibility(View.GONE);
        }
        // The background is set on every bind, in both modes, so a reused root view never keeps
        // another model's colour.
        this.holder.rootView.setBackgroundColor(color);
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    public void setCountType(int activityCount) {
        if (this.holder != null) {
            countMode = true;
            mActivityCount = activityCount;
            holder.titleTv.setVisibility(View.GONE);
            holder.activityCountsTv.setVisibility(View.VISIBLE);
            String countText = getActivityCountText(activityCount);
            holder.activityCountsTv.setText(countText);
        }
    }

    public void setTitleType() {
        if (this.holder != null) {
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.titleTv.setText(title);
            holder.activityCountsTv.setVisibility(View.GONE);
            countMode = false;
        }
    }

    public final String getActivityCountText(int activityCount) {
        // The Context comes from the bound holder, so calling this before bind throws
        // NullPointerException. The {0} placeholder in the string resource is replaced with the
        // number: for 12, the resource text is returned with 12 in place of {0}.
        return holder.activityCountsTv.getContext().getString(R.string.fnb_restaurant_counts).replace("{0}", activityCount+"");
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_fnb_title;
    }

    public class ViewHolder extends EpoxyHolder {
        public TextView titleTv;
        public TextView activityCountsTv;
        public View rootView;

        @Override
        public void bindView(View view) {
            rootView = view;
            titleTv = view.findViewById(R.id.title_tv);
            activityCountsTv = view.findViewById(R.id.activity_counts_tv);
        }

    }

}
