/*
 * Binds one destination header row for a country, showing its name, a formatted destination count
 * and a view-all toggle that appears only when the count is above four. Tapping the toggle posts a
 * ViewAll event carrying the model's current showAll flag to the default EventBus, then flips the
 * flag and relabels the toggle. The row always spans the full grid width.
 */
package com.ralvonex.adapter.SearchActivity;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.search.SearchReslutActivity;

import org.greenrobot.eventbus.EventBus;

public class SearchDesTitleModel extends EpoxyModelWithHolder<SearchDesTitleModel.SearchViewHolder> {

    /**
     * Starts true, which labels the toggle with the view-all text. It is outside the generated
     * equals and hashCode, so flipping it does not count as a model change.
     */
    public boolean showAll = true;
    public String countryName;
    public int countryCount;


    @Override
    public SearchViewHolder createNewHolder(ViewParent parent) {
        return new SearchViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_search_destination;
    }

    @Override
    public void bind(SearchViewHolder holder) {
        super.bind(holder);
        holder.countryNameView.setText(countryName);
        // countryCount + "" turns the int into a string before it is placed into the count
        // resource's format.
        holder.countView.setText(String.format(holder.countView.getContext().getString(R.string.search_result_destinations), countryCount + ""));
        // A countryCount of 5 shows the toggle; a count of 4 or fewer hides it.
        holder.viewAllView.setVisibility(countryCount > 4 ? View.VISIBLE : View.GONE);
        // The holder keeps the model last bound to it, so its click handler flips the flag on that
        // model rather than on the one that created the holder.
        holder.boundModel = this;
        holder.viewAllView.setText(showAll ? holder.viewAllView.getContext().getString(R.string.search_des_view_all) : holder.viewAllView.getContext().getString(R.string.search_des_view_less));
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public class SearchViewHolder extends EpoxyHolder {

        public TextView countryNameView;
        public TextView countView;
        public TextView viewAllView;
        private SearchDesTitleModel boundModel;

        @Override
        public void bindView(View itemView) {
            countryNameView = itemView.findViewById(R.id.country_name_tv);
            countView = itemView.findViewById(R.id.destination_count_tv);
            viewAllView = itemView.findViewById(R.id.view_all_tv);
            viewAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event carries the flag as it was before the tap: with showAll true, true
                    // is posted, the flag becomes false, and the label switches to the view-less
                    // text.
                    SearchReslutActivity.ViewAll viewAll = new SearchReslutActivity.ViewAll();
                    viewAll.showAll = isShowAll(boundModel);
                    EventBus.getDefault().post(viewAll);
                    setShowAll(boundModel, !isShowAll(boundModel));
                    viewAllView.setText(isShowAll(boundModel) ? itemView.getContext().getString(R.string.search_des_view_all) : itemView.getContext().getString(R.string.search_des_view_less));
                }
            });
        }
    }

    public static boolean isShowAll(SearchDesTitleModel titleModel) {
        return titleModel.showAll;
    }

    public static void setShowAll(SearchDesTitleModel titleModel, boolean showAll) {
        titleModel.showAll = showAll;
    }
}
