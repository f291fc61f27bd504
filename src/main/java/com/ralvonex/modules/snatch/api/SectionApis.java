package com.ralvonex.modules.snatch.api;

import androidx.lifecycle.LiveData;

import com.dravoro.network.http.Resource;
import com.ralvonex.modules.snatch.bean.SectionInventoryBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Remaining inventory per section of a flash-sale event (the "view packages" sheet of the queue page).
 */
public interface SectionApis {

    @GET("v1/usrcsrv/snatch/section/inventory")
    LiveData<Resource<SectionInventoryBean>> getSectionInventory(@Query("event_id") String eventId);
}
