/*
 * ViewModel holding one mutable LiveData that carries review photo data to whoever observes it.
 */
package com.ralvonex.modules.activity_detail.common.livedata

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralvonex.bean.SpecifcEventsReviewPhotoBean

class PhotoResponViewModel: ViewModel() {

    var mReviewPhotoLiveData = MutableLiveData<SpecifcEventsReviewPhotoBean>()

}
