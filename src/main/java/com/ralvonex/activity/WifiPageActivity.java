/*
 * Opens a screen that hosts a single WifiPageFragment and passes it a city id. The static helpers
 * put the id into the "city_id" intent extra. initView reads that extra back and adds the fragment
 * with its title shown. Back presses are handed to that fragment.
 */
package com.ralvonex.activity;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;

import com.ralvonex.R;
import com.ralvonex.base.BaseActivity;

public class WifiPageActivity extends BaseActivity {
	public  static void goWifiPageActivity(Context context) {
		goWifiPageActivity(context, "0");
	}
	
	public static void goWifiPageActivity(Context context,String destCityId) {
		Intent intent = getWifiPageIntent(context, destCityId);
		context.startActivity(intent);
	}
	
	public static Intent getWifiPageIntent(Context context){
		return getWifiPageIntent(context, "0");
	}
	/**
	 * A null or empty id becomes "0", so the extra is never empty; the fragment shows a "please
	 * select" prompt when it receives "0".
	 */
	public static Intent getWifiPageIntent(Context context,String cityId){
		String cityIdValue = TextUtils.isEmpty(cityId) ? "0" : cityId;
		Intent intent = new Intent(context, WifiPageActivity.class);
		intent.putExtra("city_id", cityIdValue);
		return intent;
	}
	WifiPageFragment mWifiPageFragment;
	@Override
	protected void initView() {
		setContentView(R.layout.activity_base_fragment);
		mCityId = getIntent().getStringExtra("city_id");
		addFragment();
	}
	String mCityId;
	private void addFragment(){
		// A fragment already in the container, as after the activity is recreated, is reused, so a
		// second copy is never added on top of it.
		mWifiPageFragment=(WifiPageFragment)getSupportFragmentManager().findFragmentById(R.id.activity_load_fragment);
		if(mWifiPageFragment!=null){
			return;
		}
		// 0: title view visible
		mWifiPageFragment=WifiPageFragment.getInstance(0, mCityId);
		FragmentTransaction bt=getSupportFragmentManager().beginTransaction();
		bt.add(R.id.activity_load_fragment, mWifiPageFragment,"");
		bt.commitAllowingStateLoss();
	}
	@Override
	public void onBackPressed() {
		mWifiPageFragment.onBackPressed();
	}
	@Override
	protected void initData() {

	}

	@Override
	protected void bindEvent() {

	}

}
