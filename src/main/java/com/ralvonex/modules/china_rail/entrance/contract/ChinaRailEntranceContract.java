/*
 * Declares the MVP roles for the rail entrance screen: the Model returns entrance data as
 * cancelable LiveData, the Presenter starts that load, and the View receives the loaded bean.
 */
package com.ralvonex.modules.china_rail.entrance.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailEntranceBean;

public interface ChinaRailEntranceContract {

    interface Model {
        CancelableWithResourceLiveData<ChinaRailEntranceBean> getChinaRailEntrance();
    }

    interface View extends IBaseView {
        void loadingSuccess(ChinaRailEntranceBean chinaRailEntranceBean);

        IIndicatorView getIIndicatorView();
    }

    interface Presenter {
        void getChinaRailEntranceData();
    }

}
