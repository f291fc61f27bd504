/*
 * Shows the text of each ActivityNavigationEntity as a row inside a bottom sheet; tapping a row
 * passes that entry to the DoScroll listener and then dismisses the sheet. isVoucher picks one of
 * two row layouts, and NavigationHolder reads both through the same TextView id.
 */
package com.ralvonex.modules.activity_detail.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralvonex.R;
import com.ralvonex.entity.ActivityNavigationEntity;

import java.util.ArrayList;

public class NavigationAdapter extends RecyclerView.Adapter{

    public ArrayList<ActivityNavigationEntity> navigationEntities;
    public BottomSheetDialog bottomSheetDialog;
    public DoScroll scrollListener;
    public boolean isVoucher;

    public NavigationAdapter(ArrayList<ActivityNavigationEntity> navigationEntities, BottomSheetDialog dialog, DoScroll scrollListener,boolean isVoucher){
        this.navigationEntities = navigationEntities;
        this.bottomSheetDialog = dialog;
        this.scrollListener = scrollListener;
        this.isVoucher = isVoucher;
    }

    public interface DoScroll{
        void doScroll(ActivityNavigationEntity entity);
    }

    @Override
    public int getItemCount() {
        // The list is read live and must not be null.
        return navigationEntities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The adapter is raw, so the holder has to be cast; the cast holds because
        // onCreateViewHolder only ever creates NavigationHolder.
        NavigationHolder holder = (NavigationHolder)viewHolder;
        holder.label.setText(navigationEntities.get(position).lable);
        // Each bind replaces the old listener; on click it looks up the entry at the bound
        // position and scrolls before dismissing the sheet.
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollListener.doScroll(navigationEntities.get(position));
                bottomSheetDialog.dismiss();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The layout choice is fixed when the adapter is constructed and ignores viewType.
        if(isVoucher){
            return new NavigationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vouncher_navigation,parent, false));
        }else{
            return new NavigationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_navigation, parent, false));
        }
    }

    public class NavigationHolder extends RecyclerView.ViewHolder{
        public TextView label;
        public NavigationHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.item_navigation_tv_lable);
        }
    }

}
