/*
 * Holds booking state that screens share when they get this view model from the same
 * ViewModelProvider owner: package date info, the selected date, the selected package and
 * attributes, price lists, two string sets and rail presale info. ActivityDetailActivity sets the
 * package date info once the dates load and sets the selected date when the date page returns; the
 * other holders are filled and read by their observers.
 */
package com.ralvonex.modules.activity_detail.model.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralvonex.bean.RailPresaleInfoBean;
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagesDateBean;
import com.ralvonex.net.netbeans.PackageDatePriceBean;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class BookingViewModel extends ViewModel {
    /**
     * setValue is needed to notify observers; changing elements of a stored int array in place
     * does not.
     */
    public MutableLiveData<int[]> selectedAttrsLiveData;
    public MutableLiveData<ActivityPackagesDateBean> packageDateInfoLiveData;
    public MutableLiveData<String> selectedDateLiveData;
    /**
     * Price lists grouped by a string key; set a new map with setValue to notify observers, since
     * editing the stored map in place does not.
     */
    public MutableLiveData<HashMap<String, List<PackageDatePriceBean.PackagePrice>>> packagePriceMapLiveData;
    public MutableLiveData<HashSet<String>> avaliableDatesLiveData;
    public MutableLiveData<HashSet<String>> soldOutDatesLiveData;
    public MutableLiveData<ActivityPackagesBean.Package> selectedPackageLiveData;
    public MutableLiveData<RailPresaleInfoBean> railPresaleInfoLiveData;

    /**
     * Every holder is created empty here, so observers can attach at once and getValue returns
     * null until a value is set.
     */
    public BookingViewModel() {
        selectedAttrsLiveData = new MutableLiveData<>();
        packageDateInfoLiveData = new MutableLiveData<>();
        selectedDateLiveData = new MutableLiveData<>();
        packagePriceMapLiveData = new MutableLiveData<>();
        avaliableDatesLiveData = new MutableLiveData<>();
        soldOutDatesLiveData = new MutableLiveData<>();
        selectedPackageLiveData = new MutableLiveData<>();
        railPresaleInfoLiveData = new MutableLiveData<>();
    }

    /**
     * Each getter returns the same object as its public field, so both ways of access reach one
     * holder.
     */
    public MutableLiveData<HashSet<String>> getAvaliableDatesLiveData() {
        return avaliableDatesLiveData;
    }

    public MutableLiveData<ActivityPackagesDateBean> getPackageDateInfoLiveData() {
        return packageDateInfoLiveData;
    }

    public MutableLiveData<HashMap<String, List<PackageDatePriceBean.PackagePrice>>> getPackagePriceMapLiveData() {
        return packagePriceMapLiveData;
    }

    public MutableLiveData<RailPresaleInfoBean> getRailPresaleInfoLiveData() {
        return railPresaleInfoLiveData;
    }

    public MutableLiveData<int[]> getSelectedAttrsLiveData() {
        return selectedAttrsLiveData;
    }

    public MutableLiveData<String> getSelectedDateLiveData() {
        return selectedDateLiveData;
    }

    public MutableLiveData<ActivityPackagesBean.Package> getSelectedPackageLiveData() {
        return selectedPackageLiveData;
    }

    public MutableLiveData<HashSet<String>> getSoldOutDatesLiveData() {
        return soldOutDatesLiveData;
    }
}
