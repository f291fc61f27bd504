/*
 * Shows a full-width row whose tap hides its button area, shows a progress bar and pushes an event
 * through GTMUtils tagged with the city id. The progress bar is hidden again when a
 * HideProgressBar event is posted on the default EventBus. The model receives that event through
 * the subscription it makes in bind and drops in unbind. The holder from the latest bind is kept
 * in a field so the event handler can reach the views.
 */
package com.ralvonex.adapter.SearchActivity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExploreMoreModel extends EpoxyModelWithHolder<ExploreMoreModel.ViewHolder> {
    public String cityName;
    public String searchWord;
    public String cityId;
    /**
     * Holder from the latest bind; it stays null until the first bind.
     */
    public ViewHolder holder;

    public ExploreMoreModel(String searchWord, String cityName, String cityId) {
        this.searchWord = searchWord;
        this.cityName = cityName;
        this.cityId = cityId;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_order_explore_more;
    }


    // Event posted on the EventBus to hide the loading indicator.
    public static class HideProgressBar {
    }

    @Subscribe
    public void hideProgressBar(HideProgressBar hideProgressBar) {
        // An event posted before the first bind finds holder null and is ignored.
        if (hideProgressBar != null) {
            if (this.holder != null) {
                this.holder.progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A holder rebound from another model without an unbind drops that model's EventBus
     * registration first.
     */
    @Override
    public void bind(ViewHolder holder, EpoxyModel<?> previouslyBoundModel) {
        // A rebind of the same model keeps its registration, and the one-argument bind then sees
        // it is already registered.
        if (previouslyBoundModel != this && EventBus.getDefault().isRegistered(previouslyBoundModel)) {
            EventBus.getDefault().unregister(previouslyBoundModel);
        }
        super.bind(holder, previouslyBoundModel);
    }

    /**
     * Registers with EventBus on bind unless already registered; unbind unregisters.
     */
    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        this.holder = holder;

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        holder.exploreMoreClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap swaps the button area for the progress bar. Nothing in this class shows
                // the button area again; the later event only hides the bar.
                holder.exploreMoreLayout.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                // getCityId reads the field through the enclosing instance, so the event carries
                // the city id current at tap time.
                GTMUtils.pushEvent(ScreenConstant.DESTINATION_HAS_RESULT, "Explore More Destinations Button Clicked", getCityId(ExploreMoreModel.this));
            }
        });

        // The template is filled only when both cityName and cityId are non-empty; otherwise the
        // text view keeps whatever it already shows.
        if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(cityId)) {
            String matchStr = holder.searchTextView.getContext().getString(R.string.match_current_and_other);
            matchStr = matchStr.replace("[City]", cityName);
            matchStr = matchStr.replace("[SearchWord]", searchWord);
            holder.searchTextView.setText(matchStr);
        }
    }

    @Override
    public void unbind(ViewHolder holder) {
        super.unbind(holder);
        // Pairs with the registration in bind, so an unbound row stops receiving HideProgressBar
        // events.
        EventBus.getDefault().unregister(this);
    }

    public class ViewHolder extends EpoxyHolder {

        public TextView searchTextView;
        public TextView exploreMoreClick;
        public LinearLayout exploreMoreLayout;

        public ProgressBar progressBar;

        @Override
        public void bindView(View itemView) {
            searchTextView = itemView.findViewById(R.id.search_textview);
            exploreMoreClick = itemView.findViewById(R.id.explore_more_click);
            exploreMoreLayout = itemView.findViewById(R.id.explore_more_layout);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }

    static public String getCityId(ExploreMoreModel exploreMoreModel) {
        return exploreMoreModel.cityId;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total span count makes the row fill a whole line in a grid.
        return totalSpanCount;
    }
}
