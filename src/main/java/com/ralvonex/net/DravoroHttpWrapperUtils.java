package com.ralvonex.net;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.network.http.Resource;
import com.ralvonex.base.BaseActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * Adapts callback-style DravoroHttpUtils requests to LiveData holding a Resource that carries
 * success or an error kind.
 */
public class DravoroHttpWrapperUtils {

    /**
     * @param url 请求地址
     * @param dravoroBaseActivity actiity
     * @param classZ 需要转换成的类
     * @param <T> baseBean
     * @return liveData
     */
    public static <T extends DravoroBaseBean> LiveData<Resource<T>> get(String url, BaseActivity dravoroBaseActivity, Class<T> classZ){
        return request(HttpRequest.HttpMethod.GET,url,null,dravoroBaseActivity,classZ,true);
    }

    /**
     * @param url 请求地址
     * @param params 参数
     * @param baseActivity activity
     * @param classZ 需要转换成的类
     * @param <T> basebean
     * @return liveData
     */
    public static <T extends DravoroBaseBean> LiveData<Resource<T>> get(String url, RequestParams params, BaseActivity baseActivity, Class<T> classZ){
        return request(HttpRequest.HttpMethod.GET,url,params,baseActivity,classZ,true);
    }

    /**
     * @param url 请求地址
     * @param dravoroBaseActivity actiity
     * @param classZ 需要转换成的类
     * @param needLoadingDialog 需要loading
     * @param <T> baseBean
     * @return liveData
     */
    public static <T extends DravoroBaseBean> LiveData<Resource<T>> get(String url, BaseActivity dravoroBaseActivity, Class<T> classZ,boolean needLoadingDialog){
        return request(HttpRequest.HttpMethod.GET,url,null,dravoroBaseActivity,classZ,needLoadingDialog);
    }

    /**
     * POST overloads mirror the GET ones. Without the flag, a loading dialog is always requested.
     */
    public static <T extends DravoroBaseBean> LiveData<Resource<T>> post(String url, BaseActivity dravoroBaseActivity, Class<T> classZ){
        return request(HttpRequest.HttpMethod.POST,url,null,dravoroBaseActivity,classZ,true);
    }

    public static <T extends DravoroBaseBean> LiveData<Resource<T>> post(String url, RequestParams params, BaseActivity baseActivity, Class<T> classZ){
        return request(HttpRequest.HttpMethod.POST,url,params,baseActivity,classZ,true);
    }

    public static <T extends DravoroBaseBean> LiveData<Resource<T>> post(String url, BaseActivity dravoroBaseActivity, Class<T> classZ,boolean needLoadingDialog){
        return request(HttpRequest.HttpMethod.POST,url,null,dravoroBaseActivity,classZ,needLoadingDialog);
    }

    /**
     * 如果需要这里支持 head = options 等的话 p,可以自己新加方法 .
     * @param method method
     * @param url url
     * @param requestParams 参数
     * @param activity 上下问
     * @param classZ cast
     * @param needLoadingDialog loading
     * @param <T> bean
     * @return data
     */
    public static <T extends DravoroBaseBean> LiveData<Resource<T>> request(HttpRequest.HttpMethod method, String url, RequestParams requestParams, BaseActivity activity, Class<T> classZ,boolean needLoadingDialog){
        // The LiveData is returned empty and gets exactly one value later, from whichever callback
        // fires.
        MutableLiveData<Resource<T>> data = new MutableLiveData<>();
        DravoroHttpUtils.request(method, url,needLoadingDialog,requestParams, new DravoroResponse<T>(classZ, activity) {
            @Override
            protected void onSuccess(T classT) {
                // setValue must run on the main thread, so these callbacks are expected to be
                // delivered there.
                data.setValue(Resource.success(classT));
            }

            @Override
            protected void onFailed(HttpException e, String s) {
                // Transport failures drop the exception and message and report an empty error
                // string.
                data.setValue(Resource.errorFailed(""));
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                data.setValue(Resource.errorNotLogin(error.message,error.code));
                // Returning false for both error kinds leaves the outcome to DravoroResponse after
                // the error has been published to observers.
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                data.setValue(Resource.errorOther(error.message,error.code));
                return false;
            }
        });
        return data;
    }
}
