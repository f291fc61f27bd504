/*
 * Shows the row used when the menu list is empty, whose back-home text starts MainActivity;
 * MenuListAdapter.addEmptyListModel clears all other models and adds this one.
 */
package com.ralvonex.adapter.menulist;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.MainActivity;
import com.ralvonex.R;

public class MenuListEmptyModel extends EpoxyModelWithHolder<MenuListEmptyModel.ViewHolder> {

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_menu_list_empty;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The listener is set on each bind and takes its Context from the holder's view, so the
        // model stores no Context.
        holder.backHomeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到首页
                MainActivity.actionStart(holder.backHomeView.getContext());
            }
        });
    }

    public class ViewHolder extends EpoxyHolder {
        public TextView backHomeView;
        @Override
        public void bindView(View itemView) {
            backHomeView = (TextView) itemView.findViewById(R.id.back_home_page_click);
        }
    }


}
