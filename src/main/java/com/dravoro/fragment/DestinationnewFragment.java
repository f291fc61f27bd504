/*
 * Loads the destination list over HTTP and shows it grouped, one row per destination group,
 * instead of flattening the cities. initData calls getNewsData, which on success hides the loading
 * panel, caches the raw body under its URL and hands it to processData; on failure it shows the
 * error panel. processData parses into a local bean and replaces destinationbean only when parsing
 * produced a result list. It then binds a list adapter over a copy of that list.
 */
package com.dravoro.fragment;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.adapter.DestinationListViewAdapter;
import com.dravoro.base.BaseFragment;
import com.dravoro.bean.DestinationBean;
import com.dravoro.utils.CommonUtil;
import com.dravoro.utils.SharedPreferencesUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class DestinationnewFragment extends BaseFragment {

	private ListView desgv;
	private TextView des__tvTitle;
	/**
	 * Starts as an empty bean rather than null, and keeps its last good value when a later parse
	 * is rejected.
	 */
	public DestinationBean destinationbean = new DestinationBean();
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
		// Image loading is paused both while the list scrolls and while it flings.
		desgv.setOnScrollListener(new PauseOnScrollListener(imageLoader, true,
				true));
		return view;

	}

	@Override
	public void initData() {
		getNewsData("http://api.travel.example/rest//destination.json", true);
	}

	private void getNewsData(final String url, final boolean is_refresh) {
		loadData(HttpRequest.HttpMethod.GET, url, null, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("mainact",
						"destination   responseInfo.result:::"
								+ responseInfo.result);
				LogUtils.d(responseInfo.result);
				ic_rlloading.setVisibility(View.GONE);
				ic_sv.setVisibility(View.VISIBLE);

				// Cached before parsing, so a body that later fails to parse is still stored.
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

	protected void processData(String result, boolean is_refresh) {
		Gson gson = new Gson();

		DestinationBean parsed;
		try {
			parsed = gson.fromJson(result, DestinationBean.class);
		} catch (Exception e) {
			parsed = null;
		}
		// Bad JSON, a null parse (Gson's result for empty input) or a missing result list all land
		// here; onSuccess already hid the loading panel, so the error panel is left showing alone.
		if (parsed == null || parsed.result == null) {
			ic_rlerror.setVisibility(View.VISIBLE);
			ic_sv.setVisibility(View.GONE);
			return;
		}
		destinationbean = parsed;
		// A copy is made so the adapter does not hold the bean's own list.
		List<DestinationBean.mResult> list = new ArrayList<DestinationBean.mResult>();
		list.addAll(destinationbean.result);
		// A result list that parsed but is empty, or success false, binds no adapter and leaves
		// the content panel visible and empty.
		if (destinationbean.success) {
			if (list.size() > 0) {
				DestinationListViewAdapter desadapter = new DestinationListViewAdapter(
						ct, list, tf, tf65);
				desgv.setAdapter(desadapter);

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
