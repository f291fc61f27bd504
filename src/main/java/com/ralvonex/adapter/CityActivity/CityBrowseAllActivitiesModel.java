/*
 * Full-width Epoxy row holding a browse-all text button: the style picks the red or gray layout,
 * optional text replaces the layout's own label, and a tap goes to the OnRightClick listener if
 * one is set. Its holder keeps the label's original text and ellipsize so binds without custom
 * text can restore them.
 */
package com.ralvonex.adapter.CityActivity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class CityBrowseAllActivitiesModel extends EpoxyModelWithHolder<CityBrowseAllActivitiesModel.ViewHolder> {

    public OnRightClick rightClickListener;

    public int styleType = BUTTON_STYLE_TYPE_RED;
    public String textContent;

    public static final int BUTTON_STYLE_TYPE_RED = 0;
    public static final int BUTTON_STYLE_TYPE_GRAY = 1;

    public CityBrowseAllActivitiesModel(OnRightClick rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    @Override
    public CityBrowseAllActivitiesModel.ViewHolder createNewHolder(ViewParent parent) {
        return new CityBrowseAllActivitiesModel.ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        // The layout is chosen from styleType when Epoxy asks for it, so setStyleType must run
        // before the model is shown; any value other than 1 gives the red layout.
        switch (styleType) {
            case BUTTON_STYLE_TYPE_RED:
                return R.layout.model_city_browse_all_activities;
            case BUTTON_STYLE_TYPE_GRAY:
                return R.layout.model_city_browse_all_activities_gray;
            default:
                return R.layout.model_city_browse_all_activities;
        }

    }

    public CityBrowseAllActivitiesModel setStyleType(int styleType) {
        this.styleType = styleType;
        return this;
    }

    public CityBrowseAllActivitiesModel setTextContent(String textContent) {
        this.textContent = textContent;
        return this;
    }

    @Override
    public void bind(CityBrowseAllActivitiesModel.ViewHolder holder) {
        super.bind(holder);
        TextView browseAllTextView = holder.browseAllTextView;
        // Custom text is shown on one line with the middle elided; empty or null text restores the
        // defaults captured in bindView, so a recycled holder does not keep another model's label.
        if (!TextUtils.isEmpty(getTextContent(CityBrowseAllActivitiesModel.this))) {
            browseAllTextView.setText(getTextContent(CityBrowseAllActivitiesModel.this));
            browseAllTextView.setEllipsize(TextUtils.TruncateAt.valueOf("MIDDLE"));
            browseAllTextView.setSingleLine(true);
        } else {
            browseAllTextView.setText(holder.defaultText);
            browseAllTextView.setEllipsize(holder.defaultEllipsize);
        }
        browseAllTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener is read at click time, so a null listener makes the tap a no-op.
                if (getRightClickListener(CityBrowseAllActivitiesModel.this) != null) {
                    getRightClickListener(CityBrowseAllActivitiesModel.this).onRightClick(view);
                }

            }
        });
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the row span every column of a grid.
        return totalSpanCount;
    }

    public class ViewHolder extends EpoxyHolder {

        public TextView browseAllTextView;
        private CharSequence defaultText;
        private TextUtils.TruncateAt defaultEllipsize;

        @Override
        public void bindView(View itemView) {
            browseAllTextView = (TextView) itemView.findViewById(R.id.browseAllActivitiesTv);
            // Captured from the inflated layout before any bind changes the view.
            defaultText = browseAllTextView.getText();
            defaultEllipsize = browseAllTextView.getEllipsize();
        }
    }

    public interface OnRightClick {

        void onRightClick(View view);
    }

    public static String getTextContent(CityBrowseAllActivitiesModel model) {
        return model.textContent;
    }

    public static OnRightClick getRightClickListener(CityBrowseAllActivitiesModel model) {
        return model.rightClickListener;
    }

}
