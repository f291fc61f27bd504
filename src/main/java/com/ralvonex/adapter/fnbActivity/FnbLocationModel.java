/*
 * Row that, when tapped, asks the server whether there are nearby restaurants and opens the
 * nearby-restaurant screen only if the answer has a positive count. The query parameters come from
 * the fragment, and the city id, city name and option bean captured at construction are forwarded
 * to the new screen. mContext must be a BaseActivity, because the click handler casts it to show a
 * progress dialog and to build the JSON callback. The dialog is shown before the request and
 * dismissed in the success handler and in each error handler.
 */
package com.ralvonex.adapter.fnbActivity;

import android.view.ViewParent;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.ralvonex.R;
import com.ralvonex.activity.FnbFragment;
import com.ralvonex.activity.fnb.FnbNearbyRestaurantActivity;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.FnbHomeBean;
import com.ralvonex.bean.FnbNextBean;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

public class FnbLocationModel extends EpoxyModelWithHolder<FnbLocationModel.ViewHolder> {

    private final String mCityId;
    private final String mCityName;
    private final String mLatlng;
    private final Context mContext;
    private final FnbFragment mFnbFragment;
    private FnbHomeBean.OptionBean mOptionBean;

    public FnbLocationModel(Context context, FnbFragment fragment, String cityId, String cityName,
                            String latlng, FnbHomeBean.OptionBean optionBean) {
        this.mContext = context;
        this.mCityId = cityId;
        this.mCityName = cityName;
        this.mLatlng = latlng;
        this.mFnbFragment = fragment;
        this.mOptionBean = optionBean;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);

        // A new listener is set on every bind, so a recycled view always acts for the model it
        // currently shows.
        holder.mLocationClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking event is pushed before the request, so it is recorded even when the
                // query fails.
                GTMUtils.pushEvent(ScreenConstant.F_N_B_VERTICAL_SCREEN,"Nearby Restaurants Clicked");
                ((BaseActivity) mContext).showMdProgressDialog();
                RequestParams params = mFnbFragment.getQueryIsLocalParam();

                HttpClient.post(HMApi.FNB_QUERY_NEARBY, params, new JsonCallback<FnbNextBean>(FnbNextBean.class,
                        (BaseActivity) mContext) {

                    @Override
                    protected void onSuccess(FnbNextBean fnbBaseBean) {
                        ((BaseActivity) mContext).dismissMdProgressDialog();
                        // A count above zero starts the nearby-restaurant screen. A count of zero
                        // shows a long toast instead, and the user stays on this page.
                        if (fnbBaseBean.result.count > 0) {
                            FnbNearbyRestaurantActivity.actionStart(mContext, mCityId, mCityName, mOptionBean);
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.fnb_no_nearby_restaurants_toast),
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    protected boolean onNologinError(DravoroBaseBean.Error error) {
                        ((BaseActivity) mContext).dismissMdProgressDialog();
                        // The dialog is dismissed here as well, so a login error does not leave it
                        // on screen.
                        return false;
                    }

                    @Override
                    protected void onFailed(HttpException exception, String msg) {
                        ((BaseActivity) mContext).dismissMdProgressDialog();
                    }

                    @Override
                    protected boolean onOtherError(DravoroBaseBean.Error error) {
                        ((BaseActivity) mContext).dismissMdProgressDialog();
                        return false;
                    }
                });
            }
        });
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.veiw_fnb_location;
    }

    class ViewHolder extends EpoxyHolder {
        LinearLayout mLocationClick;
        @Override
        protected void bindView(View itemView) {
            mLocationClick = itemView.findViewById(R.id.location_click);
        }
    }
}
