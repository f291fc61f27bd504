/*
 * Shows one city's page: initView finds the views, sets fonts and wires the click handlers, then
 * initData fetches the city JSON for the cityid extra. A loading, error and content overlay is
 * switched by the request callback, and processData parses the reply with Gson into descityBean.
 * It then fills the activity list, header text and image, the horizontal category list and three
 * fixed-position category ids. The click handlers read descityBean or those ids to open other
 * activities, so initView must run before initData, and taps made before data arrives do nothing.
 */
package com.dravoro.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.adapter.CityActivityListViewAdapter;
import com.dravoro.adapter.CityActivityhorizListViewAdapter;
import com.dravoro.base.BaseActivity;
import com.dravoro.bean.DestinationCityBean;
import com.dravoro.utils.CommonUtil;
import com.dravoro.utils.Utility;
import com.dravoro.view.pullrefreshview.HorizontalListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

public class CityActivity extends BaseActivity {

	public Context ct;
	/**
	 * Shared by the click handlers; each one overwrites it before starting an activity.
	 */
	private Intent i;
	private TextView tvcityname;
	private ImageView ivtop;
	private TextView tvall;
	private TextView tvmore;
	private ListView lv;
	private HorizontalListView horizlv;
	private TextView descity_llsecond_rl1_tv1;
	private TextView descity_llsecond_rl2_tv2;
	private TextView descity_llsecond_rl3_tv3;
	private TextView descity_llsecond_rl4_tv4;
	private TextView descity_llthird_lltitle_tv;
	private TextView descity_llfourth_lltitle_tv;
	private RelativeLayout secrl1;
	private RelativeLayout secrl2;
	private RelativeLayout secrl3;
	private RelativeLayout secrl4;
	/**
	 * Null until the first successful parse; handlers read it inside try blocks, so a tap before
	 * loading throws a NullPointerException that is swallowed.
	 */
	private DestinationCityBean descityBean;
	private BitmapUtils bitmapUtils;
	private ProgressDialog mprogressD;
	private String cityid;
	private Typeface tf;
	private Typeface tf65;

	/**
	 * Category ids from fix_position entries 0, 1 and 2; each stays null until processData sets
	 * it, so its tile ignores taps until then.
	 */
	private String hotexperience;
	private String specialactivities;
	private String sevendays;

	private Activity parentAct;

	// 遮罩
	private RelativeLayout ic_rlerror;
	private Button ic_errortext;
	private RelativeLayout ic_rlloading;
	private ScrollView ic_sv;

	@Override
	public void initView() {
		setContentView(R.layout.destinationcity_activity);
		ct = this;
		mprogressD = new ProgressDialog(ct);
		// A null or empty cityid makes initData send no request, leaving the loading overlay
		// shown.
		cityid = getIntent().getStringExtra("cityid");
		Log.i("CityActivity", "cityid的值：" + cityid);
		bitmapUtils = new BitmapUtils(this);
		// ARGB_8888 decodes images at four bytes per pixel.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);

		// 遮罩
		ic_rlerror = (RelativeLayout) findViewById(R.id.ic_rlerror);
		ic_errortext = (Button) findViewById(R.id.ic_errortext);

		ic_rlloading = (RelativeLayout) findViewById(R.id.ic_rlloading);
		ic_sv = (ScrollView) findViewById(R.id.ic_sv);

		// 加载字体
		tf = Typeface.createFromAsset(((Activity) ct).getAssets(),
				"HYQiHei-45S.otf");
		tf65 = Typeface.createFromAsset(((Activity) ct).getAssets(),
				"HYQiHei-65S.otf");
		tvcityname = (TextView) findViewById(R.id.descity_tvcityname);
		tvcityname.setTypeface(tf65);
		tvall = (TextView) findViewById(R.id.descity_tvall);
		tvall.setTypeface(tf65);
		tvmore = (TextView) findViewById(R.id.descity_tvmore);
		tvmore.setTypeface(tf);
		ivtop = (ImageView) findViewById(R.id.descity_ivtop);

		// 左端热门rl
		secrl1 = (RelativeLayout) findViewById(R.id.descity_llsecond_rl1);
		secrl2 = (RelativeLayout) findViewById(R.id.descity_llsecond_rl2);
		secrl3 = (RelativeLayout) findViewById(R.id.descity_llsecond_rl3);
		secrl4 = (RelativeLayout) findViewById(R.id.descity_llsecond_rl4);

		// 左端热门rl的textview
		descity_llsecond_rl1_tv1 = (TextView) findViewById(R.id.descity_llsecond_rl1_tv1);
		descity_llsecond_rl2_tv2 = (TextView) findViewById(R.id.descity_llsecond_rl2_tv2);
		descity_llsecond_rl3_tv3 = (TextView) findViewById(R.id.descity_llsecond_rl3_tv3);
		descity_llsecond_rl4_tv4 = (TextView) findViewById(R.id.descity_llsecond_rl4_tv4);

		descity_llsecond_rl1_tv1.setTypeface(tf);
		descity_llsecond_rl2_tv2.setTypeface(tf);
		descity_llsecond_rl3_tv3.setTypeface(tf);
		descity_llsecond_rl4_tv4.setTypeface(tf);

		descity_llthird_lltitle_tv = (TextView) findViewById(R.id.descity_llthird_lltitle_tv);
		descity_llfourth_lltitle_tv = (TextView) findViewById(R.id.descity_llfourth_lltitle_tv);
		descity_llthird_lltitle_tv.setTypeface(tf);
		descity_llfourth_lltitle_tv.setTypeface(tf);

		lv = (ListView) findViewById(R.id.descity_llfourth_lv);
		horizlv = (HorizontalListView) findViewById(R.id.descity_llthird_horizlv);

		// Start in the loading state: only the loading layer is visible until the request callback
		// switches it.
		ic_rlerror.setVisibility(View.GONE);
		ic_sv.setVisibility(View.GONE);
		ic_rlloading.setVisibility(View.VISIBLE);

		// Retry: go back to the loading state and request the same city again.
		ic_errortext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ic_rlerror.setVisibility(View.GONE);
				ic_sv.setVisibility(View.GONE);
				ic_rlloading.setVisibility(View.VISIBLE);
				// For cityid "42" this requests the city endpoint path ending in "42.json".
				getNewsData("http://api.tours.example/rest//city/" + cityid + ".json",
						true);
			}
		});

		// 第四个点击listview之内的条目
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
				// Any exception, such as no data loaded yet or a position past the list end, is
				// swallowed and nothing opens.
				try {
					// The activity's own id is passed under the key "cityid", together with its
					// participants value.
					if (!TextUtils.isEmpty(descityBean.result.activities.get(
							arg2).id)) {
						i = new Intent(ct, SpecifcEventsActivity.class);
						i.putExtra("cityid", descityBean.result.activities
								.get(arg2).id);
						i.putExtra("participants",
								descityBean.result.activities.get(arg2).participants);
						startActivity(i);
					}
				} catch (Exception e) {
				}
			}
		});

		// 点击第三个类目
		horizlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
				try {
					// Position arg2 indexes the same categories list that processData gave the
					// adapter.
					if (!TextUtils.isEmpty(descityBean.result.categories.get(
							arg2).id)) {
						i = new Intent(ct, CityEventsActivity.class);
						i.putExtra("cateid", descityBean.result.categories.get(
								arg2).id);
						startActivity(i);
					}
				} catch (Exception e) {
				}
			}
		});

		secrl1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (!TextUtils.isEmpty(hotexperience)) {
						i = new Intent(ct, CityEventsActivity.class);
						i.putExtra("cateid", hotexperience);
						startActivity(i);
					}
				} catch (Exception e) {
				}
			}
		});

		secrl2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (!TextUtils.isEmpty(specialactivities)) {
						i = new Intent(ct, CityEventsActivity.class);
						i.putExtra("cateid", specialactivities);
						startActivity(i);
					}
				} catch (Exception e) {
				}
			}
		});

		secrl3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The check is on sevendays, the same extra that is sent.
					if (!TextUtils.isEmpty(sevendays)) {
						// If descityBean were null this would throw, but sevendays is only set by
						// processData once the bean is loaded.
						Log.i("7days","cityid::"+descityBean.result.id);
						i = new Intent(ct, CityEventsActivity.class);
						i.putExtra("cateid", sevendays);
						startActivity(i);
					}
				} catch (Exception e) {
				}
			}
		});

		secrl4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// This tile passes the city id, not a category id, still under the key
					// "cityid".
					if (!TextUtils.isEmpty(descityBean.result.id)) {
						i = new Intent(ct, CityEventsActivity.class);
						i.putExtra("cityid", descityBean.result.id);
						startActivity(i);
					}
				} catch (Exception e) {
				}
			}
		});
		tvmore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Sends the city description as "markdown" and country_name as "title"; with
					// no data loaded the NullPointerException is swallowed.
					Intent i = new Intent(ct, ReadMoreActivity.class);
					i.putExtra("markdown", descityBean.result.desc);
					i.putExtra("title", descityBean.result.country_name);
					startActivity(i);
				} catch (Exception e) {
				}
			}
		});
		CommonUtil.changeFonts((ViewGroup) ((Activity) ct).getWindow()
				.getDecorView(), this);
	}

	@Override
	public void initData() {
		// Views found in initView are used by the callback, so that method must run first.
		if (!TextUtils.isEmpty(cityid)) {
			getNewsData("http://api.tours.example/rest//city/" + cityid + ".json", true);
		}
	}

	private void getNewsData(String url, final boolean is_refresh) {
		// GET with no parameters; on success the content layer replaces the loading one before
		// parsing, and on failure only the error layer stays visible.
		loadData(HttpRequest.HttpMethod.GET, url, null, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.d(responseInfo.result);
				ic_rlloading.setVisibility(View.GONE);
				ic_sv.setVisibility(View.VISIBLE);
				processData(responseInfo.result, is_refresh);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				CommonUtil.getNewsDataOnFailure(ct, null, mprogressD);
				ic_rlerror.setVisibility(View.VISIBLE);
				ic_sv.setVisibility(View.GONE);
				ic_rlloading.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 处理数据的方法
	 * 
	 * @param result
	 * @param is_refresh
	 */
	protected void processData(String result, boolean is_refresh) {
		Gson gson = new Gson();
		try {
			// A parse failure is swallowed and leaves descityBean at its previous value, null on
			// the first load.
			descityBean = gson.fromJson(result, DestinationCityBean.class);
		} catch (Exception e) {
		}
		// The page is filled only when the reply parsed, reports success and has a non-empty
		// country_name; otherwise the content layer stays empty.
		if (descityBean != null && descityBean.success
				&& !TextUtils.isEmpty(descityBean.result.country_name)) {
			// The list adapter is set only when there are activities; with none, the list keeps no
			// adapter.
			if (descityBean.result.activities.size() > 0) {
				CityActivityListViewAdapter calv = new CityActivityListViewAdapter(
						this, descityBean.result.activities, tf, tf65);
				lv.setAdapter(calv);
				Utility.setListViewHeightBasedOnChildren(lv);
			}

			CommonUtil.setByTextView(tvcityname,
					descityBean.result.country_name);
			CommonUtil.setByTextView(tvall, descityBean.result.desc);
			CommonUtil.setByTextView(tvall, descityBean.result.desc);

			CommonUtil.setByImageView(descityBean.result.thumb_url, ivtop,
					bitmapUtils);

			// 赋值第二层
			if (descityBean.result.fix_position.size() != 0) {
				hotexperience = descityBean.result.fix_position.get(0).id;
				if (descityBean.result.fix_position.size() > 1)
					specialactivities = descityBean.result.fix_position.get(1).id;
				if (descityBean.result.fix_position.size() > 2)
					sevendays = descityBean.result.fix_position.get(2).id;
			}
			if (descityBean.result.categories.size() > 0) {
				CityActivityhorizListViewAdapter cahlv = new CityActivityhorizListViewAdapter(
						this, descityBean.result.categories, tf65);
				horizlv.setAdapter(cahlv);
			}
		}
	}

	/**
	 * Shows a loading dialog that touches outside cannot dismiss.
	 */
	private void showProgressDialog() {
		mprogressD.setMessage(getResources().getString(R.string.loading));
		mprogressD.setCanceledOnTouchOutside(false);
		mprogressD.show();
	}

}
