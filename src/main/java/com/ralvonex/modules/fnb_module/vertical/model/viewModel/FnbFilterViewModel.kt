/*
 * Shares the selected location map between observers: setLocation replaces the whole map, and
 * readers see it only through the read-only location LiveData.
 */
package com.ralvonex.modules.fnb_module.vertical.model.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean

class FnbFilterViewModel:ViewModel() {

    private val locationData: MutableLiveData<Map<String, FnbVerticalOptionPageBean.Result.FnbLocation>> = MutableLiveData()
    val location: LiveData<Map<String, FnbVerticalOptionPageBean.Result.FnbLocation>> = locationData

    /**
     * Uses setValue, so it must run on the main thread.
     */
    fun setLocation(_location: Map<String, FnbVerticalOptionPageBean.Result.FnbLocation>){
        locationData.value = _location
    }

}
