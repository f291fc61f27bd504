/*
 * A started service that takes a single location fix and stores it as strings in the shared
 * DataCacheCenter singleton, then sends an in-app broadcast. It then asks the server for the city
 * id of those coordinates and sends a second broadcast when that lookup ends. start() launches it.
 * Each onStartCommand issues a new one-shot request through the router-provided KLocationService.
 * The callbacks on locationListener and on the HTTP response write mLatitude, mLongitude and
 * mLatLngCityId and call stopSelf.
 */
package com.ralvonex.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravoro.base_library.kvdata.cache.KvCache;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.location.external.bean.LocationResultInfo;
import com.ralvonex.bean.FnbQueryCityBean;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import com.dravoro.location.external.KLocationService;
import com.dravoro.location.external.LocationChangeCallBack;
import com.dravoro.location.external.LocationRequestParams;

/**
 * 定位服务，手动触发的时候才启动定位，不在后台持续定位
 */
public class LocationService extends Service{
	
	/**
	 * Action of the in-app broadcast sent through LocalBroadcastManager once DataCacheCenter holds
	 * new coordinates; a receiver must register with LocalBroadcastManager to get it.
	 */
	public static final String ACTION_GET_LOCATION = "com.dravoro.getlocation";
	/**
	 * Action of the broadcast sent with Context.sendBroadcast when the city lookup ends, after a
	 * success or a failure; it carries no extras, so receivers read DataCacheCenter.mLatLngCityId.
	 */
	public static final String ACTION_GET_LOCATION_CITY_ID = "com.dravoro.getlocation.city.id";

	/**
	 * The one listener passed to every location request; its callbacks write the shared
	 * DataCacheCenter fields and end the service.
	 */
	private final LocationChangeCallBack locationListener =  new LocationChangeCallBack() {
		@Override
		public void onStatusUpdate(@Nullable String s, int i, @Nullable String s1) {

		}

		@Override
		public void onLocationChanged(@NonNull LocationResultInfo info) {
			LogUtil.d("LocationService", "获取位置：" + info.toString());
			//如果开启了快乐斋定位附近香港的开关，硬编码香港位置
			if(KvCache.getInstance(getBaseContext()).getBoolean(KvCache.DEBUG_SWITCH_FNB_LOCATION_NEAR_HONGKONG,false)) {
				// When the debug switch stored in KvCache is on, the real fix is discarded and
				// fixed coordinates plus city id "2" are written; the lookup below still runs and
				// replaces that id if the server returns a result.
				DataCacheCenter.getInstance().mLatitude = "22.282595";
				DataCacheCenter.getInstance().mLongitude = "114.157758";
				DataCacheCenter.getInstance().mLatLngCityId = "2";
			} else {
				DataCacheCenter.getInstance().mLatitude = String.valueOf(info.getLatitude());
				DataCacheCenter.getInstance().mLongitude = String.valueOf(info.getLongitude());
			}
			LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent(ACTION_GET_LOCATION));
			// Reads the coordinates back from DataCacheCenter rather than from info, so the debug
			// coordinates are the ones looked up when the switch is on.
			queryCityByLatLng(DataCacheCenter.getInstance().mLatitude, DataCacheCenter.getInstance().mLongitude);
			// The service is stopped right after the lookup request is sent; the lookup callbacks
			// call stopSelf again when they finish.
			stopSelf();
		}

		@Override
		public void onLocationFailed(int i, @NonNull String s) {
			// On failure nothing is stored and neither action is broadcast.
			stopSelf();
			LogUtil.d("LocationService", "无法获取定位");
		}
	};

	@SuppressLint("MissingPermission")
	private void requestLocation2() {
		// isOnceOnly(true) asks for a single fix, and no permission check is made here; an
		// exception from the router or the request reaches the catch in onStartCommand.
		KRouter.get().getService(KLocationService.class, "KLocationService").requestLocation(new LocationRequestParams.Builder(getApplication()).isOnceOnly(true).build(), locationListener);
	}
	
	//请求城市id
	private void queryCityByLatLng(String latitude,String longitude){
		// The query value is latitude and longitude joined by a comma, e.g. "1.5" and "2.5" give
		// "1.5,2.5".
		String latlng =latitude+ "," +longitude;
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("latlng", latlng);
		DravoroHttpUtils.get(HMApi.fnbQueryCityId(), params, new DravoroResponse<FnbQueryCityBean>(FnbQueryCityBean.class,null) {

			@Override
			protected void onSuccess(FnbQueryCityBean response){
				//成功才去缓存数据，失败不存本地
				FnbQueryCityBean.Result result =response.result;
				// A success with a null result keeps the previous mLatLngCityId, but the broadcast
				// is still sent.
				if(result != null) {
					String city_id =result.city_id;
					//存储此刻精确的城市对应的city_id
					LogUtil.e("LocationService", city_id);
                    DataCacheCenter.getInstance().mLatLngCityId = city_id;
                }
				broadcastCityIdAndStop();
			}
			
			@Override
			protected void onFailed(HttpException error, String msg){
				//经纬度计算城市id失败或者网络错误，就广播当做尚未定位成功处理
				LocationService.this.stopSelf();
				// Network failures still broadcast, so listeners keep whatever city id was stored
				// before.
				broadcastCityIdAndStop();
			}

			@Override
			protected boolean onOtherError(DravoroBaseBean.Error error) {
				LocationService.this.stopSelf();
				// Server error codes are handled like network failures: broadcast, then stop.
				broadcastCityIdAndStop();
				return false;
			}

			@Override
			protected boolean onNologinError(DravoroBaseBean.Error error) {
				// A not-logged-in error only stops the service; no city-id broadcast is sent in
				// this case.
				LocationService.this.stopSelf();
				return false;
			}

		});
	}
	
	//广播城市id结果并停止服务
	private void broadcastCityIdAndStop(){
		// Unlike ACTION_GET_LOCATION, this goes through the context rather than
		// LocalBroadcastManager.
		Intent intent = new Intent();
		intent.setAction(ACTION_GET_LOCATION_CITY_ID);
		sendBroadcast(intent);
		stopSelf();
	}
		

	/**
	 * Any exception from startService is logged and swallowed, so the caller gets no signal that
	 * the service did not start.
	 */
	public static void start(Context context){
		try {
			Intent intent = new Intent(context, LocationService.class);
			context.startService(intent);
		} catch (Exception e) {
			LogUtil.e("LocationService", e.toString());
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// Every start command sends a new one-shot request; if the request cannot be made, the
			// service stops at once.
			requestLocation2();
		} catch (Exception e) {
			LogUtil.e("LocationService", e.toString());
			stopSelf();
		}

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Started-only service: binding returns no interface.
	 */
	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
    
}
