/*
 * Loads the destination list over HTTP and shows it as one flat list of cities, each opening a
 * city screen when tapped. initView builds the view and starts in the loading state; initData then
 * calls getNewsData, whose callback caches the raw response and passes it to processData.
 * processData parses it into destinationbean, copies every group's cities into the shared cities
 * list and binds the adapter plus a click listener over it. Three panels (loading, content, error)
 * are toggled so that exactly one is visible after each step.
 */
package com.dravoro.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.activity.CityActivity;
import com.dravoro.adapter.DestinationGrideViewAdapter;
import com.dravoro.base.BaseFragment;
import com.dravoro.bean.DestinationBean;
import com.dravoro.utils.CommonUtil;
import com.dravoro.utils.SharedPreferencesUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DestinationFragment extends BaseFragment {

	private ListView desgv;
	private TextView des__tvTitle;
	public DestinationBean destinationbean;
	private ProgressDialog mprogressD;
	public List<DestinationBean.City> cities = new ArrayList<DestinationBean.City>();
	private RelativeLayout ic_rlerror;
	private RelativeLayout ic_rlloading;
	private RelativeLayout ic_sv;
	private Button ic_errortext;
	
	@Override
	public View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.destination_fragment, null);
		mprogressD = new ProgressDialog(ct);
		desgv = (ListView) view.findViewById(R.id.des_gv);
		des__tvTitle = (TextView) view.findViewById(R.id.des__tvTitle);
		des__tvTitle.setTypeface(tf);

		ic_sv = (RelativeLayout) view.findViewById(R.id.linearlayout_news_main);
		ic_rlerror = (RelativeLayout) view.findViewById(R.id.ic_rlerror);
		ic_rlloading = (RelativeLayout) view.findViewById(R.id.ic_rlloading);
		ic_errortext = (Button) view.findViewById(R.id.ic_errortext);
		ic_rlerror.setVisibility(View.GONE);
		ic_sv.setVisibility(View.GONE);
		ic_rlloading.setVisibility(View.VISIBLE);
		
		// Retry returns to the loading state and repeats the same request as initData.
		ic_errortext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ic_rlerror.setVisibility(View.GONE);
				ic_sv.setVisibility(View.GONE);
				ic_rlloading.setVisibility(View.VISIBLE);
				getNewsData("http://api.travel.example/rest//destination.json", true);
			}
		});

		return view;
	}
	
	@Override
	public void initData() {
		getNewsData("http://api.travel.example/rest//destination.json", true);
	}
	
	private void getNewsData(final String url,final boolean is_refresh) {
		loadData(HttpRequest.HttpMethod.GET, url, null, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("mainact", "destination   responseInfo.result:::"+responseInfo.result);
				LogUtils.d(responseInfo.result);
				// The loading panel is swapped for content before parsing; a parse failure in
				// processData then switches to the error panel instead.
				ic_rlloading.setVisibility(View.GONE);
				ic_sv.setVisibility(View.VISIBLE);

				// The raw body is cached under its URL as key before parsing, so a body that fails
				// to parse is stored too.
				SharedPreferencesUtils.saveString(ct, url, responseInfo.result);
				processData(responseInfo.result, is_refresh);
			}

			@Override
			public void onFailure(HttpException exception, String message) {
				CommonUtil.getNewsDataOnFailure(ct, null, mprogressD);
				ic_rlerror.setVisibility(View.VISIBLE);
				ic_sv.setVisibility(View.GONE);
				ic_rlloading.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * A parse failure shows the error panel with its retry button and leaves destinationbean at its
	 * previous value, which is null on the first load. Binding is skipped.
	 */
	protected void processData(String result,boolean is_refresh) {
		Gson gson = new Gson();
		
		try{
			destinationbean = gson.fromJson(result, DestinationBean.class);
		}catch(Exception e){	
			ic_rlerror.setVisibility(View.VISIBLE);
			ic_sv.setVisibility(View.GONE);
			ic_rlloading.setVisibility(View.GONE);
			return;
		}
		// A null bean, as Gson returns for empty input, or success false binds nothing and leaves
		// the content panel showing empty.
		if (destinationbean != null && destinationbean.success) {
			if (destinationbean.result.size() > 0) {
				for (DestinationBean.mResult user : destinationbean.result) {
					// Groups with no cities are skipped, which also keeps get(0) off an empty
					// list. For groups A{c1,c2}, B{}, C{c3} the list becomes c1 (country A), c2,
					// c3 (country C).
					if (user.cities.size() > 0) {
						// first city of each group carries the country name
						user.cities.get(0).country = user.name;
						cities.addAll(user.cities);
					}
				}
				DestinationGrideViewAdapter desadapter = new DestinationGrideViewAdapter(ct, cities, tf, tf65);
				desgv.setAdapter(desadapter);
				desgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						try {
							// arg2 is the tapped row's position and indexes cities directly, as no
							// header rows are added; any exception here is swallowed, so a failed
							// lookup or launch does nothing.
							String id = String.valueOf(cities.get(arg2).id);
							if (!TextUtils.isEmpty(id)) {
								Intent i = new Intent(ct, CityActivity.class);
								i.putExtra("cityid", id);
								startActivity(i);
							}
						} catch (Exception e) {
						}

					}

				});
			}

		}

  }

	/**
	 * Shows the fragment's dialog with the loading text; touches outside it do not dismiss it.
	 */
	private void showProgressDialog() {
		mprogressD.setMessage(getResources().getString(R.string.loading));
		mprogressD.setCanceledOnTouchOutside(false);
		mprogressD.show();
	}
	

}
