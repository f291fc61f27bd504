/*
 * Declares the destination screen contract: the presenter requests all destinations, and the view
 * receives the parsed AllDestinationBean and supplies an indicator view.
 */
package com.ralvonex.modules.category.things_to_do.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.IIndicatorView;
import com.ralvonex.modules.category.things_to_do.model.AllDestinationBean;

public interface TTDDestinationContact {

    interface IPresenter {
        void getAllDestinationData();
    }

    interface IView extends IBaseView {
        void loadingAllDestinationSuccuss(AllDestinationBean bean);

        IIndicatorView getIndicatorView();
    }
}
