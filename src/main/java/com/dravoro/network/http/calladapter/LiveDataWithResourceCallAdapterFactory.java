/*
 * Decides, for each Retrofit interface method, whether a LiveData-style return type is handled and
 * by which adapter. Unrecognized outer types, and element types that are not BaseResponseBean
 * subtypes where one is required, return null so Retrofit tries the next factory. Plain
 * LiveData<X> or CancelableLiveData<X> go to CancelableLiveDataCallAdapter; Resource-wrapped
 * beans, or beans directly inside CancelableWithResourceLiveData or ApiCall, go to
 * LiveDataWithResourceCallAdapter. Whether PageMainApi is present on the method is passed to
 * either adapter.
 */
package com.dravoro.network.http.calladapter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.dravoro.network.eventtrack.annotation.PageMainApi;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.livedata.CancelableLiveData;
import com.dravoro.network.call.ApiCall;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * 为返回 LiveData / CancelableLiveData / CancelableWithResourceLiveData 的接口方法提供 CallAdapter
 */
public class LiveDataWithResourceCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        Class<?> rawType = CallAdapter.Factory.getRawType(returnType);
        if (returnTypeIsNotSupportedLiveData(rawType)) {
            //不支持的返回值类型，返回null，交给下一个CallAdapter.Factory处理
            return null;
        }

        // A raw return type such as bare LiveData throws instead of falling through, because the
        // element type cannot be known.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("接口方法返回值类型必须是一个确定的类型");
        }

        boolean isCurrentPageMainApi = isAnnotationPresent(annotations, PageMainApi.class);

        Type insideFirstParameterType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) returnType);
        Class<?> insideFirstType = CallAdapter.Factory.getRawType(insideFirstParameterType);

        // Here the element type itself is the bean and the adapter adds the Resource; e.g.
        // ApiCall<LoginBean> with LoginBean extending BaseResponseBean yields an adapter for
        // LoginBean, while ApiCall<Resource<LoginBean>> or ApiCall<String> yields null.
        if (rawType == CancelableWithResourceLiveData.class || rawType == ApiCall.class) {
            //返回值类型为 CancelableWithResourceLiveData<xx>
            if (insideFirstType == Resource.class) {
                return null;
            }
            if (!BaseResponseBean.class.isAssignableFrom(insideFirstType)) {
                return null;
            }
            return new LiveDataWithResourceCallAdapter<>(insideFirstType, isCurrentPageMainApi);
        }

        // Any non-Resource element, even one not extending BaseResponseBean, is accepted and
        // delivered as the raw body; e.g. LiveData<String> converts to String.
        if (insideFirstType != Resource.class) {
            //此时，返回类型为 LiveData<xx> || CancelableLiveData<xx>，只需包一层可取消的 CancelableLiveData
            return new CancelableLiveDataCallAdapter<>(insideFirstParameterType, isCurrentPageMainApi);
        }

        //此时，返回类型为 LiveData<Resource<xx>> || CancelableLiveData<Resource<xx>>，xx 须继承 BaseResponseBean
        Type type = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) insideFirstParameterType);
        // E.g. LiveData<Resource<LoginBean>> yields an adapter for LoginBean, while
        // LiveData<Resource<String>> returns null.
        if (!BaseResponseBean.class.isAssignableFrom(CallAdapter.Factory.getRawType(type))) {
            return null;
        }
        return new LiveDataWithResourceCallAdapter<>(type, isCurrentPageMainApi);
    }

    //---------------------------------------------------------------------------------------------------------------------------------
    //支持 LiveData / CancelableLiveData / CancelableWithResourceLiveData
    private boolean returnTypeIsNotSupportedLiveData(Class desClz) {
        // Compared by identity, so a subclass of these types that is not listed here is not
        // supported.
        return desClz != LiveData.class && desClz != CancelableLiveData.class && desClz != CancelableWithResourceLiveData.class && desClz != ApiCall.class;
    }

    //方法注解中是否存在指定类型的注解
    private boolean isAnnotationPresent(Annotation[] annotations, Class<? extends Annotation> desAnnotationClass) {
        for (Annotation annotation : annotations) {
            if (desAnnotationClass.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }
}
