/*
 * Supplies one experience card. buildView creates a CityArticleViewNew with no extra setup, and
 * bind passes it the experience each time, so a reused view shows the current model's data.
 */
package com.ralvonex.country.index.view.model;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModelWithView;
import com.ralvonex.adapter.CityActivity.CityArticleViewNew;
import com.ralvonex.country.index.bean.CountryBean;

public class TopExperirencesItemModel extends EpoxyModelWithView<CityArticleViewNew> {

    private CountryBean.ResultBean.TopExperiencesBean experience;

    public TopExperirencesItemModel(CountryBean.ResultBean.TopExperiencesBean experience) {
        this.experience = experience;
    }

    @Override
    public void bind(CityArticleViewNew view) {
        super.bind(view);
        view.binTopExperirencesData(experience);
    }

    @Override
    public CityArticleViewNew buildView(ViewGroup parent) {
        CityArticleViewNew cardView = new CityArticleViewNew(parent.getContext());
        return cardView;
    }
}
