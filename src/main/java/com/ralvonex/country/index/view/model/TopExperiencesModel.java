/*
 * Shows top experiences as a horizontal row. createAdapter gives the base class an adapter whose
 * bindData adds one TopExperirencesItemModel per experience, in list order.
 */
package com.ralvonex.country.index.view.model;

import com.ralvonex.adapter.BaseHorizontalRVModel;
import com.ralvonex.country.index.bean.CountryBean;

import java.util.List;

public class TopExperiencesModel extends BaseHorizontalRVModel {

    private List experiences;

    public TopExperiencesModel(List<CountryBean.ResultBean.TopExperiencesBean> experiences) {
        this.experiences = experiences;
    }

    @Override
    public BaseAdaper createAdapter() {
        return new TopExperiencesAdapter(experiences);
    }

    private static class TopExperiencesAdapter extends BaseAdaper {

        private List experiences;

        TopExperiencesAdapter(List<CountryBean.ResultBean.TopExperiencesBean> topExperiencesBean) {
            experiences = topExperiencesBean;
        }

        @Override
        public void bindData() {
            // The list must be non-null, because the for-each throws on null; an empty list adds
            // nothing.
            for (CountryBean.ResultBean.TopExperiencesBean topExperience : (List<CountryBean.ResultBean.TopExperiencesBean>) experiences) {
                addModel(new TopExperirencesItemModel(topExperience));
            }
        }
    }
}
