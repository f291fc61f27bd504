/*
 * Shows a full-width button whose text names a city and which leads to that city. On click it
 * starts the intent from JRPassBiz.jumpCityViewOrJRPass for the city id, finishes the hosting
 * activity and logs "Explore more". The Context must be an Activity, because the click casts it to
 * one.
 */
package com.ralvonex.adapter.shoppingCartComplete;

import android.view.ViewParent;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.biz.JRPassBiz;
import com.ralvonex.constants.ScreenConstant;
import com.dravoro.eventtrack.ga.GTMUtils;

public class ShoppingCompleteButtonModel extends EpoxyModelWithHolder<ShoppingCompleteButtonModel.ViewHolder> {
    /**
     * The city id is kept as text. The adapter builds it by appending an empty string to an int
     * id.
     */
    private String mCityId;
    private String mCityName;
    private Context mContext;
    public ShoppingCompleteButtonModel(String cityId, String cityName, Context context) {
        this.mCityId = cityId;
        this.mCityName = cityName;
        this.mContext = context;
    }

    @Override
    protected ShoppingCompleteButtonModel.ViewHolder createNewHolder(ViewParent parent) {
        return new ShoppingCompleteButtonModel.ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_view_more;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The city name is formatted into the explore_more_in_city string.
        String btnTxt = String.format(mContext.getString(R.string.explore_more_in_city),mCityName);
        holder.mButton.setText(btnTxt);
        holder.mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 101 is passed to jumpCityViewOrJRPass along with the city id. The new screen
                // starts before the current activity finishes.
                Intent intent = JRPassBiz.jumpCityViewOrJRPass(mContext, String.valueOf(mCityId), 101);
                mContext.startActivity(intent);
                ((Activity)mContext).finish();
                GTMUtils.pushEvent(ScreenConstant.ADDED_TO_CART_SCREEN, "Explore more");
            }
        });
    }

    class ViewHolder extends EpoxyHolder {
        Button mButton;
        @Override
        protected void bindView(View itemView) {
            // Only the explore button is looked up. The rest of the layout stays untouched.
            mButton = (Button) itemView.findViewById(R.id.payresult_btn_explore_more);
        }
    }
}
