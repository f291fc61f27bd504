/*
 * Epoxy model for a loading row that spans the full grid width. Each bind keeps the holder in a
 * public field and puts the indicator into loading mode. The holder looks the indicator up when
 * its view is bound.
 */
package com.ralvonex.search.viewmodel;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;

public class LoadingDataModel extends EpoxyModelWithHolder<LoadingDataModel.ViewHolder> {

    /**
     * Holder from the latest bind. Unbind only calls super, so this can still point at a holder
     * that has since been recycled.
     */
    public ViewHolder boundHolder;

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_search_tab_loading;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        boundHolder = holder;
        // This runs on every bind, so a reused holder is switched back to loading mode whatever
        // state it was left in.
        boundHolder.loadingView.setLoadingMode();
    }

    @Override
    public void unbind(@NonNull ViewHolder holder) {
        super.unbind(holder);
    }

    public class ViewHolder extends EpoxyHolder {

        /*底部提示*/
        public LoadIndicatorView loadingView;

        @Override
        public void bindView(@NonNull View view) {
            loadingView = view.findViewById(R.id.loading_view);
        }
    }

    /**
     * Returning the full span count makes this row fill a whole line of a grid.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

}
