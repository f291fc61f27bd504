/*
 * Epoxy model for the city header. It builds a CityHeaderView, hands it the bean, fragment manager
 * and shadow listener on each bind, and keeps the last bound view so that updateTemperature and
 * getHeaderHeight can act on it; before the first bind, one does nothing and the other returns 0.
 */
package com.ralvonex.adapter.CityActivity;

import androidx.fragment.app.FragmentManager;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModelWithView;
import com.ralvonex.net.netbeans.CityBean;

public class CityHeaderModel extends EpoxyModelWithView<CityHeaderView> {

    private CityBean mCityBean;
    private FragmentManager mFragmentManager;
    private CityHeaderView mCityHeaderView;
    private CityHeaderView.ShadowInflaterFinishListener mOnShadowInflater;

    public CityHeaderModel(CityBean cityBean, FragmentManager fragmentManager, CityHeaderView.ShadowInflaterFinishListener onShadowInflater) {
        mCityBean = cityBean;
        mFragmentManager = fragmentManager;
        mOnShadowInflater = onShadowInflater;
    }

    @Override
    public CityHeaderView buildView(ViewGroup parent) {
        return new CityHeaderView(parent.getContext());
    }

    @Override
    public void bind(CityHeaderView cityHeaderView) {
        super.bind(cityHeaderView);
        // The reference is replaced on every bind and never cleared in this class.
        mCityHeaderView = cityHeaderView;
        cityHeaderView.bindData(mCityBean, mFragmentManager,mOnShadowInflater);
    }

    public void updateTemperature(){
        if(mCityHeaderView != null) {
            mCityHeaderView.initTemperature();
        }
    }

    public int getHeaderHeight() {
        if (mCityHeaderView == null) {
            return 0;
        }
        return mCityHeaderView.getViewHeight();
    }

}
