package com.ralvonex.modules.main_destinations.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.destination.MainDestinationsKeyWordSearchResultBean;
import com.dravoro.network.http.Resource;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.MainDestinationsBean;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * Turns the callback-based request helper into LiveData, so each call starts one request and hands
 * back a fresh holder that receives exactly one result.
 */
public class MainDestinationsViewModel extends ViewModel {

    /**
     * The type parameter T is unused; the result type is fixed to MainDestinationsBean.
     */
    public <T extends DravoroBaseBean> LiveData<Resource<MainDestinationsBean>> getMainDestinationData(BaseActivity activity) {
        // A new holder per call means observers of an earlier call never see this request's
        // result.
        final MutableLiveData<Resource<MainDestinationsBean>> data = new MutableLiveData<>();
        DravoroHttpUtils.request(HttpRequest.HttpMethod.GET, HMApi.MAIN_DESTINATIONS_URL, true, null
                , new DravoroResponse<MainDestinationsBean>(MainDestinationsBean.class, activity) {
                    @Override
                    protected void onSuccess(MainDestinationsBean bean) {
                        data.setValue(Resource.success(bean));
                    }

                    @Override
                    protected void onFailed(HttpException e, String msg) {
                        // The exception and message are dropped, so observers only learn that the
                        // request failed, with an empty message.
                        data.setValue(Resource.<MainDestinationsBean>errorFailed(""));
                    }

                    @Override
                    protected boolean onNologinError(DravoroBaseBean.Error error) {
                        data.setValue(Resource.<MainDestinationsBean>errorNotLogin(error.message, error.code));
                        // Returning true marks the login error as handled here, so it reaches
                        // observers as errorNotLogin with the server's message and code.
                        return true;
                    }

                    @Override
                    protected boolean onOtherError(DravoroBaseBean.Error error) {
                        // Server-side errors keep the server's message and code, unlike network
                        // failures.
                        data.setValue(Resource.<MainDestinationsBean>errorOther(error.message, error.code));
                        return true;
                    }
                });

        // Returned before the request completes; the value stays unset until a callback fires.
        return data;
    }

    /**
     * Same flow as getMainDestinationData; the keyword goes in the query parameters built by
     * HMApi.
     */
    public <T extends DravoroBaseBean> LiveData<Resource<MainDestinationsKeyWordSearchResultBean>> searchKeyWord(String keyWord, BaseActivity activity) {
        final MutableLiveData<Resource<MainDestinationsKeyWordSearchResultBean>> data = new MutableLiveData<>();
        DravoroHttpUtils.request(HttpRequest.HttpMethod.GET, HMApi.getSearchDestinationUrl(), true, HMApi.getSearchDestinationParams(keyWord)
                , new DravoroResponse<MainDestinationsKeyWordSearchResultBean>(MainDestinationsKeyWordSearchResultBean.class, activity) {
                    @Override
                    protected void onSuccess(MainDestinationsKeyWordSearchResultBean bean) {
                        data.setValue(Resource.success(bean));
                    }

                    @Override
                    protected void onFailed(HttpException e, String msg) {
                        // As with destination data, failure details are discarded and an empty
                        // message is passed on.
                        data.setValue(Resource.<MainDestinationsKeyWordSearchResultBean>errorFailed(""));
                    }

                    @Override
                    protected boolean onNologinError(DravoroBaseBean.Error error) {
                        data.setValue(Resource.<MainDestinationsKeyWordSearchResultBean>errorNotLogin(error.message, error.code));
                        return true;
                    }

                    @Override
                    protected boolean onOtherError(DravoroBaseBean.Error error) {
                        data.setValue(Resource.<MainDestinationsKeyWordSearchResultBean>errorOther(error.message, error.code));
                        return true;
                    }
                });

        return data;
    }
}
