package com.ralvonex.modules.hotel.white_label.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralvonex.modules.hotel.white_label.model.bean.WhiteLabelFilterBean;

/**
 * Activity-scoped holder of the white-label hotel filter: the list page and its filter pages
 * (destination, date, person and room) read and publish the same WhiteLabelFilterBean here.
 */
public class FilterViewModel extends ViewModel {

    private MutableLiveData<WhiteLabelFilterBean> filterBeanLiveData;

    /**
     * Created on first access, so every caller shares one LiveData; it holds no value until the
     * list page sets the first filter.
     */
    public MutableLiveData<WhiteLabelFilterBean> getFilterBean() {
        if (filterBeanLiveData == null) {
            filterBeanLiveData = new MutableLiveData<>();
        }
        return filterBeanLiveData;
    }
}
