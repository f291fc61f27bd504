/*
 * Drives an expandable list of destination groups that hold cities, using
 * AllDestinationGroupViewHolder for group rows and AllDestinationChildViewHolder for cities. A
 * city tap acts according to the hosting activity. In MainActivity it logs events and opens the
 * city page; in SelectDestinationForActivity it returns the chosen city as the activity result and
 * finishes; in any other host it does nothing. Groups with no items are drawn as plain section
 * headers.
 */
package com.ralvonex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.net.netbeans.destination.AllCityBean;
import com.dravoro.baselibrary.net.netbeans.destination.DestinationCountryBean;
import com.dravoro.base_library.views.ExpandableRecycleView.models.ExpandableGroup;
import com.dravoro.base_library.views.ExpandableRecycleView.models.ExpandableRecyclerViewAdapter;
import com.dravoro.cs_flutter.FlutterAdd2App;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.biz.JRPassBiz;
import com.ralvonex.flutter.navigator.FlutterAdd2AppNavigatorBusinessExtKt;
import com.ralvonex.modules.citiy.CityAbTestUtil;
import com.ralvonex.userinfo.SelectDestinationForActivity;

import java.util.List;

public class AllDestinationAdapter extends ExpandableRecyclerViewAdapter<AllDestinationGroupViewHolder, AllDestinationChildViewHolder> {

    /**
     * The activity given to the constructor; its runtime type selects the click behaviour.
     */
    private Context context;

    public AllDestinationAdapter(BaseActivity context, List<? extends ExpandableGroup> groups) {
        super(groups);
        this.context = context;
    }

    @Override
    public AllDestinationGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_destination_group, parent, false);
        return new AllDestinationGroupViewHolder(view);
    }

    @Override
    public AllDestinationChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_destination_child, parent, false);
        return new AllDestinationChildViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(AllDestinationChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The cast means that every group with children must be a DestinationCountryBean.
        final AllCityBean.City city = ((DestinationCountryBean) group).getItems().get(childIndex);
        holder.mTvName.setText(city.city_name);
        holder.mIcon.setImageResource(JRPassBiz.getCityIcon(city.city_id));
        holder.mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof MainActivity) {
                    GTMUtils.pushEvent(ScreenConstant.ALL_DESTINATION_SCREEN, "All Destinations Destination Clicked", city.city_id);
                    GTMUtils.pushEvent(ScreenConstant.JR_PASS, "Search or Select Destinations Bar Clicked");
                    // When tryNavigateToJRPass returns false, CityAbTestUtil.startPage opens the
                    // page instead.
                    if (!FlutterAdd2AppNavigatorBusinessExtKt.tryNavigateToJRPass(FlutterAdd2App.getInstance().getFlutterAdd2AppNavigator(), city.city_id)) {
                        CityAbTestUtil.startPage(context, city.city_id);
                    }
                } else if (context instanceof SelectDestinationForActivity) {
                    Intent intent = new Intent();
                    // The city name and id travel back to the caller in these two result extras.
                    intent.putExtra("intent_data_city_name", city.city_name);
                    intent.putExtra("intent_data_city_id", city.city_id);
                    Activity activity = (Activity) context;
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    // Called right after finish, so the exit uses the fade-in and bottom-out
                    // animations.
                    activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_bottom_out);
                }
            }
        });
    }

    @Override
    public void onBindGroupViewHolder(AllDestinationGroupViewHolder holder, int flatPosition, ExpandableGroup group) {
        // For a null or empty item list, the row shows only the section title and hides the
        // content row and the divider.
        if (group.getItems() == null || group.getItems().size() < 1) {
            holder.mDivider.setVisibility(View.GONE);
            holder.mLlContent.setVisibility(View.GONE);
            holder.mTvSection.setVisibility(View.VISIBLE);
            holder.mTvSection.setText(group.getTitle());
        } else {
            holder.mDivider.setVisibility(View.VISIBLE);
            holder.mLlContent.setVisibility(View.VISIBLE);
            holder.mTvSection.setVisibility(View.GONE);
            holder.mTvName.setText(group.getTitle());
        }

        // Sets the arrow directly to the end state of the group holder's expand or collapse
        // animation, so a rebound row matches its expanded state.
        if (isGroupExpanded(group)) {
            holder.mImvArror.setRotationX(180f);
        } else {
            holder.mImvArror.setRotationX(0f);
        }
    }
}
