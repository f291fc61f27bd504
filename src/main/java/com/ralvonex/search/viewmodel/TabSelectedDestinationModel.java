/*
 * Epoxy model for a full-width row that shows the selected destination text next to a localized
 * label. Taps on the destination go to a listener supplied by the caller. The text is read from
 * selectedContent at bind time, so a change takes effect only when the model is bound again.
 */
package com.ralvonex.search.viewmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class TabSelectedDestinationModel extends EpoxyModelWithHolder<TabSelectedDestinationModel.ViewHolder> {

    public String selectedContent;
    public View.OnClickListener clickListener;

    /**
     * Holder from the latest bind. Unbind does not clear it.
     */
    public TabSelectedDestinationModel.ViewHolder boundHolder;
    public Context context;

    public TabSelectedDestinationModel(Context context, String selectedContent, View.OnClickListener clickListener) {
        this.selectedContent = selectedContent;
        this.clickListener = clickListener;
        this.context = context;
    }

    @Override
    public TabSelectedDestinationModel.ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new TabSelectedDestinationModel.ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_search_tab_slected;
    }

    /**
     * Only updates the field. The shown text changes at the next bind, not at once.
     */
    public void notifySelectedContent(String content) {
        this.selectedContent = content;
    }

    @Override
    public void bind(@NonNull TabSelectedDestinationModel.ViewHolder holder) {
        super.bind(holder);
        boundHolder = holder;
        boundHolder.destinationView.setText(selectedContent);
        // The same listener object is set on every bind. A null one is passed straight through to
        // setOnClickListener.
        boundHolder.destinationView.setOnClickListener(clickListener);
        // The label is fetched from resources through the stored context on each bind.
        boundHolder.filterInView.setText(context.getString(R.string.search_view_acitivitis_in));
    }

    @Override
    public void unbind(@NonNull TabSelectedDestinationModel.ViewHolder holder) {
        super.unbind(holder);
    }

    public class ViewHolder extends EpoxyHolder {

        public TextView destinationView, filterInView;

        @Override
        public void bindView(@NonNull View view) {
            destinationView = view.findViewById(R.id.destination_filter_tv);
            filterInView = view.findViewById(R.id.destination_filter_in_tv);
        }
    }


    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

}
