/*
 * Two LiveData holders, one for an OpenChatServiceBean and one for a Boolean refresh flag, created
 * empty and reached through either the public fields or the getters; both hold null until a value
 * is set.
 */
package com.ralvonex.modules.activity_detail.model.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralvonex.modules.activity_detail.model.bean.OpenChatServiceBean;

public class OpenChatViewModel extends ViewModel {
    public MutableLiveData<OpenChatServiceBean> openChatLiveData;
    public MutableLiveData<Boolean> needRefreshWebViewLiveData;

    public OpenChatViewModel() {
        openChatLiveData = new MutableLiveData<>();
        needRefreshWebViewLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<Boolean> getNeedRefreshWebViewLiveData() {
        return needRefreshWebViewLiveData;
    }

    public MutableLiveData<OpenChatServiceBean> getOpenChatLiveData() {
        return openChatLiveData;
    }
}
