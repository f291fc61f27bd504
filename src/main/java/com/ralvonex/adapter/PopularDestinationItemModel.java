/*
 * Renders one card in a row of popular destinations through Epoxy, with two kinds of card chosen
 * by the isLastOne flag. A regular card loads the destination image and name. Tapping it opens
 * CityActivityRelease with the city id and records analytics. The last card shows a fixed "more
 * destinations" label and image. Tapping it sends the local "all_destination" broadcast instead.
 * Epoxy first calls createNewHolder and bindView to look up the views once, then calls bind each
 * time the model is attached to a view.
 */
package com.ralvonex.adapter;

import android.view.ViewParent;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.baselibrary.net.netbeans.GroupItem;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.ralvonex.activity.CityActivityRelease;
import com.ralvonex.constants.ScreenConstant;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import me.grantland.widget.AutofitTextView;

public class PopularDestinationItemModel extends EpoxyModelWithHolder<PopularDestinationItemModel.ViewHolder> {

    /**
     * The destination shown by a regular card; neither bind nor the click path reads it when mLast
     * is true.
     */
    private GroupItem mGroupItem;
    /**
     * Used for resources, colours, image spacing, broadcasts and starting the city screen. A
     * regular card's click casts it to Activity, so it must be one.
     */
    private Context mContext;
    /**
     * True for the trailing card that leads to all destinations rather than to a single city.
     */
    private boolean mLast;


    public PopularDestinationItemModel(GroupItem item, Context context, boolean isLastOne) {
        super();
        this.mGroupItem = item;
        this.mContext = context;
        this.mLast = isLastOne;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.view_hot_destination;
    }


    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Each branch sets visibility, text, image and margins in full. Epoxy reuses views, so a
        // holder may still carry state from a card of the other kind.
        if (mLast) {
            holder.allDestination.setVisibility(View.VISIBLE);
            holder.coverView.setVisibility(View.GONE);
            holder.cityName.setText(mContext.getResources().getString(R.string.more_destinations));
            holder.cityName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.cityImage.setImageResource(R.drawable.user_fragment_rltitle_bg);

            // The cast requires the item view to be a direct child of a RecyclerView. The last
            // card gets zero margins because nothing follows it.
            RecyclerView.LayoutParams params1 = (RecyclerView.LayoutParams) holder.mView.getLayoutParams();
            params1.setMargins(0, 0, 0, 0);
            holder.mView.setLayoutParams(params1);


        } else {
            holder.allDestination.setVisibility(View.GONE);
            holder.coverView.setVisibility(View.VISIBLE);
            holder.cityName.setText(mGroupItem.name);
            ImageLoader.getInstance().displayImage(
                    mGroupItem.image_url, holder.cityImage);
            holder.cityName.setTextColor(ContextCompat.getColor(mContext, R.color.white));

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.mView.getLayoutParams();
            // dip2px converts 8 dp to pixels for the right-hand gap between this card and the
            // next.
            params.setMargins(0, 0, CommonUtil.dip2px(mContext, 8), 0);
            holder.mView.setLayoutParams(params);
        }


        // Each bind replaces the previous listener, so a reused view always acts for the model
        // bound most recently.
        holder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLast) {
                    goAllDestination();
                    GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Home Page Popular Destinations Clicked", "all");
                } else {
                    GroupItem groupItem = mGroupItem;
                    Intent intent = new Intent(mContext, CityActivityRelease.class);
                    // The id is turned into a string extra, so id 42 becomes "42". Request code 1
                    // returns the result to the hosting Activity's onActivityResult.
                    intent.putExtra("cityid", groupItem.id + "");
                    ((Activity) mContext).startActivityForResult(intent, 1);
                    GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Home Page Popular Destinations Clicked", String.valueOf(groupItem.id));
                    MixpanelUtil.saveEntrancePath("Home Page Popular Destinations");
                }
            }
        });
    }

    /**
     * Sends a broadcast with action "all_destination" through LocalBroadcastManager, so only
     * receivers registered in this process get it. Together with the event pushed in onClick, each
     * tap on the last card records two analytics events.
     */
    private void goAllDestination() {
        Intent intent = new Intent();
        intent.setAction("all_destination");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        localBroadcastManager.sendBroadcast(intent);
        GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "View All Popular Destination Clicked");
    }


    /**
     * Keeps the views found once in bindView, which Epoxy calls when it creates a view for this
     * model.
     */
    class ViewHolder extends EpoxyHolder {
        RoundedImageView cityImage, allDestination;
        AutofitTextView cityName;
        TextView click;
        View coverView;
        View mView;

        @Override
        protected void bindView(View itemView) {
            mView = itemView;
            cityImage = (RoundedImageView) itemView
                    .findViewById(R.id.city_image_bg);
            allDestination = (RoundedImageView) itemView
                    .findViewById(R.id.all_destination_bg);
            cityName = (AutofitTextView) itemView
                    .findViewById(R.id.city_name_tv);
            click = (TextView) itemView
                    .findViewById(R.id.cityview_tx_shadow);
            coverView = itemView.findViewById(R.id.cover_view);
        }
    }
}
