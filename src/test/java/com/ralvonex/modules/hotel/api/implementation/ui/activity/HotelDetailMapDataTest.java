/*
 * Tests the hotel map view model on its own, without an activity. It is constructed directly,
 * asked to load hotel "501" from a local backend, and polled on its LiveData until the map data
 * arrives. The result must carry the hotel's name and position, a Success network state, and one
 * "hotel_card" tab. That tab must name nearby hotels of the same city but not the hotel itself.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.WorkManager;

import com.dravoro.hotel_external.bean.DataDefine;
import com.dravoro.hotel_external.bean.DetailMapDefine;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;

/** The hotel map page's data (HotelDetailMapViewModel.loadData): the hotel's position and a tab of the hotels near it, nearest first. */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailMapDataTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    @Test
    public void mapDataHasTheHotelAndTheHotelsNearIt() throws Exception {
        // WorkManager is fetched for the test application before the view model starts loading.
        WorkManager.getInstance(RuntimeEnvironment.getApplication());
        HotelDetailMapActivity.HotelDetailMapViewModel vm = new HotelDetailMapActivity.HotelDetailMapViewModel();
        // loadData takes the hotel id as a string, and its second argument is left null.
        vm.loadData("501", null);
        // Up to 300 steps of 100 ms fake time and 50 ms real time. If nothing arrives, define
        // stays null and the next assert fails.
        for (int i = 0; i < 300 && vm.getDetailMapDefine().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        DetailMapDefine define = vm.getDetailMapDefine().getValue();
        assertTrue("map data arrived", define != null);
        assertEquals("Shinjuku Garden Hotel", define.getHotelName());
        // Only the leading part of latlng is checked, up to and including its first comma.
        assertTrue(define.getLatlng(), define.getLatlng().startsWith("35.6896,"));
        assertEquals(HotelDetailMapActivity.HotelDetailMapViewModel.NetworkState.Success.INSTANCE, vm.getNetworkState().getValue());
        assertEquals(1, define.getData().size());
        DataDefine tab = define.getData().get(0);
        assertEquals("hotel_card", tab.getType());
        // The tab's list is turned into JSON, so hotel names can be found in it without knowing
        // the element type.
        String near = new Gson().toJson(tab.getDataList());
        assertTrue(near, near.contains("Asakusa River Inn") && near.contains("Ginza Central Tower Hotel"));
        assertTrue("not the hotel itself, nor a hotel of another city: " + near,
                !near.contains("Shinjuku Garden Hotel") && !near.contains("Namba Sky Hotel"));
    }
}
