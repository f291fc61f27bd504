/*
 * Epoxy model that shows a list of travel services in a CityServiceView. The constructor writes
 * the given city id into every fnb and wifi service, changing the caller's TravelService objects.
 * bind then passes the list and a background flag; the flag defaults to true and can be changed
 * with the chainable isShowBackground before binding.
 */
package com.ralvonex.adapter.CityActivity;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModelWithView;
import com.dravoro.base_library.net.netbeans.TravelService;

import java.util.List;

public class CityServiceModel extends EpoxyModelWithView<CityServiceView> {

    private List<TravelService> mTravelServices;
    private boolean mShowBackground = true;
    private long mCountryId;

    public CityServiceModel(List<TravelService> travelServices, String cityId, long countryId) {
        mTravelServices = travelServices;
        mCountryId = countryId;
        if (mTravelServices != null) {
            for (TravelService travelService : mTravelServices) {
                // Only the fnb and wifi types receive the city id; services of other types keep
                // whatever mCityId they already had.
                if (TextUtils.equals(travelService.type, "fnb") || TextUtils.equals(travelService.type, "wifi")) {
                    travelService.mCityId = cityId;
                }
            }
        }
    }

    public CityServiceModel isShowBackground(boolean showBackground) {
        mShowBackground = showBackground;
        return this;
    }

    @Override
    public CityServiceView buildView(ViewGroup parent) {
        return new CityServiceView(parent.getContext());
    }

    @Override
    public void bind(CityServiceView cityServiceView) {
        super.bind(cityServiceView);
        cityServiceView.bindData(mTravelServices,mShowBackground);
    }

    @Override
    public void unbind(CityServiceView view) {
        super.unbind(view);
        // Runs the view's own unbind after Epoxy's base unbind.
        view.unbind();
    }
}
