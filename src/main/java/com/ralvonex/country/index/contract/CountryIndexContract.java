/*
 * Pairs the country index view, which is told when loading starts, finishes, fails or must
 * redirect to search, with a presenter that loads a country by id.
 */
package com.ralvonex.country.index.contract;

import com.dravoro.base.business.ui.BaseActivity;
import com.ralvonex.country.index.bean.CountryBean;

public interface CountryIndexContract {
    interface View {
        void loadStart ();
        void loadFinish (CountryBean countryBean);
        void loadFailed ();

        void goSearchCountry(CountryBean countryBean);
    }
    interface Presenter {
        void loadCountryInfo(BaseActivity activity, boolean isNewApi, String countryId, boolean saveLastView);
    }


}
