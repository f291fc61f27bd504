/*
 * Builds a discovery screen from one themes JSON response: a rolling banner with dots, two rows of
 * three activity cards, four large theme images and their section titles. initView binds every
 * view and click handler and leaves the screen in its loading state. initData then fetches the
 * themes URL through the base class loadData. On success the raw body is cached in shared
 * preferences under the URL and handed to processData, which parses it into the themesbean field
 * and fills the views. The loading, error and scroll views are toggled so only one shows at a
 * time, and the error button repeats the same fetch.
 */
package com.dravoro.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.activity.DisSubPageActivity;
import com.dravoro.activity.SpecifcEventsActivity;
import com.dravoro.adapter.DiscoverAdapterForThemeItems;
import com.dravoro.base.BaseFragment;
import com.dravoro.bean.ThemesBean;
import com.dravoro.utils.CommonUtil;
import com.dravoro.utils.SharedPreferencesUtils;
import com.dravoro.view.viewpage.RollViewPager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Each view is tied to a fixed index in the response's detail list. Entry 0 feeds the first card
 * row and its header, entries 1 to 4 feed the four large images, and entry 5 feeds the second card
 * row and its header. A response with fewer entries cannot fill the screen.
 */
public class DiscoveryFragment extends BaseFragment {
	/**
	 * Header title of the second card row, taken from detail entry 5.
	 */
	private TextView distv10;
	/**
	 * Second card row, filled from items 0 to 2 of detail entry 5 and opened by the rlclick11 to
	 * rlclick13 handlers.
	 */
	private ImageView ivimg11,ivimg12,ivimg13;
	private TextView txname11,txname12,txname13;
	private TextView txpeople11,txpeople12,txpeople13;
	private TextView txsubname11,txsubname12,txsubname13;
	
	/**
	 * The error overlay, its retry button, the loading overlay and the scroll view holding all
	 * content are switched together, so exactly one of the three panes is visible.
	 */
	private RelativeLayout ic_rlerror;
	private Button ic_errortext;
	private RelativeLayout ic_rlloading;
	private ScrollView ic_sv;
	private RelativeLayout rldetail1;
	
	/**
	 * rldetail2 shows detail_title in detail2_tv0; rldetail2null is the alternative pane that
	 * processData hides whenever rldetail2 is shown.
	 */
	private RelativeLayout rldetail2,rldetail2null;
	private TextView detail2_tv0;

	/**
	 * options is used for the six small card images and optionsbig for the four large theme
	 * images; both come from CommonUtil in initView.
	 */
	private DisplayImageOptions options;
	private DisplayImageOptions optionsbig;
	private ImageLoader imageLoader;
	
	/**
	 * First card row, filled from items 0 to 2 of detail entry 0 and opened by the rlclick1 to
	 * rlclick3 handlers.
	 */
	private ImageView ivimg1,ivimg2,ivimg3;
	private TextView txname1,txname2,txname3;
	private TextView txpeople1,txpeople2,txpeople3;
	private TextView txsubname1,txsubname2,txsubname3;
	
	/**
	 * lldots holds one indicator dot per banner, and llviewpager holds the single RollViewPager
	 * built in processData.
	 */
	private LinearLayout lldots,llviewpager;
	/**
	 * Rebuilt by initDot on every parse and passed to the RollViewPager, which receives the same
	 * dot views shown in lldots.
	 */
	private List<View> dotLists;
	private TextView tvtitle;
	/**
	 * Parallel lists filled in banner order, so one index gives a banner's image URL, title and
	 * id.
	 */
	private List<String> bannerImageUrlLists;
	private List<String> bannerTitleLists;
	private List<String> bannerImageidLists;

	private List<Long> cityAParticipantsLists;
	private List<String> cityASubNameLists;
	private List<String> cityAImageUrlLists;
	private List<String> cityATitleLists;
	
	private List<String> detailImageUrlLists;
	private List<String> detailTitleLists;

	/**
	 * distv0 shows the title of detail entry 0, distv1 to distv4 and disiv1 to disiv4 show entries
	 * 1 to 4, and each disiv opens its entry's sub page.
	 */
	private TextView distv1,distv2,distv3,distv4,distv0;
	private ImageView disiv1,disiv2,disiv3,disiv4;

	private ProgressDialog mprogressD;
	private View view;
	private RelativeLayout rldetail;
	/**
	 * One Intent field reused by every click handler; each tap overwrites it before starting the
	 * activity.
	 */
	private Intent i;
	private List<ThemesBean.CityActivity> cityAct =new ArrayList<ThemesBean.CityActivity>();
	private List<ThemesBean.Detail> detailAct =new ArrayList<ThemesBean.Detail>();
	private List<ThemesBean.Items> itemsAct  =new ArrayList<ThemesBean.Items>();
	private List<ThemesBean.Items> itemsLists;
	/**
	 * Last parsed response, read by processData and by every click handler at tap time. It stays
	 * null until a parse succeeds and is reset to null when parsing fails or the slots are
	 * missing.
	 */
	private ThemesBean themesbean;
	private Activity parentAct;
	
	private DiscoverAdapterForThemeItems adapter;
	
	@SuppressLint("NewApi")
	@Override
	public View initView(LayoutInflater inflater) {
		// Inflated without a parent; the same view is returned at the end once every reference and
		// listener is set.
		View view = inflater.inflate(R.layout.discovery_fragment, null);
		mprogressD = new ProgressDialog(ct);
		lldots = (LinearLayout) view.findViewById(R.id.discover_fragment_lldots);
		llviewpager = (LinearLayout) view.findViewById(R.id.discover_fragment_llviewpager);
		tvtitle = (TextView) view.findViewById(R.id.discover_fragment_tvtitle);
		rldetail  = (RelativeLayout) view.findViewById(R.id.discover_fragment_rldetail);
		ic_rlerror = (RelativeLayout) view.findViewById(R.id.ic_rlerror);
		ic_errortext = (Button) view.findViewById(R.id.ic_errortext);
		ic_rlloading = (RelativeLayout) view.findViewById(R.id.ic_rlloading);
		ic_sv = (ScrollView) view.findViewById(R.id.ic_sv);
		
		ivimg1 = (ImageView) view.findViewById(R.id.df_ivimg1);
		txname1 = (TextView) view.findViewById(R.id.df_txname1);
		txpeople1 = (TextView) view.findViewById(R.id.df_txpeople1);
		txsubname1 = (TextView) view.findViewById(R.id.df_txsubname1);
		ivimg2 = (ImageView) view.findViewById(R.id.df_ivimg2);
		txname2 = (TextView) view.findViewById(R.id.df_txname2);
		txpeople2 = (TextView) view.findViewById(R.id.df_txpeople2);
		txsubname2 = (TextView) view.findViewById(R.id.df_txsubname2);
		ivimg3 = (ImageView) view.findViewById(R.id.df_ivimg3);
		txname3 = (TextView) view.findViewById(R.id.df_txname3);
		txpeople3 = (TextView) view.findViewById(R.id.df_txpeople3);
		txsubname3 = (TextView) view.findViewById(R.id.df_txsubname3);
		txname1.setTypeface(tf65);
		txpeople1.setTypeface(tf);
		txsubname1.setTypeface(tf);
		txname2.setTypeface(tf65);
		txpeople2.setTypeface(tf);
		txsubname2.setTypeface(tf);
		txname3.setTypeface(tf65);
		txpeople3.setTypeface(tf);
		txsubname3.setTypeface(tf);
		
		rldetail1 = (RelativeLayout) view.findViewById(R.id.discover_fragment_rldetail1);
		rldetail2 = (RelativeLayout) view.findViewById(R.id.discover_fragment_rldetail2);
		rldetail2null = (RelativeLayout) view.findViewById(R.id.discover_fragment_rldetail2null);
		ivimg11 = (ImageView) view.findViewById(R.id.df1_ivimg1);
		txname11 = (TextView) view.findViewById(R.id.df1_txname1);
		txpeople11 = (TextView) view.findViewById(R.id.df1_txpeople1);
		txsubname11 = (TextView) view.findViewById(R.id.df1_txsubname1);
		ivimg12 = (ImageView) view.findViewById(R.id.df1_ivimg2);
		txname12 = (TextView) view.findViewById(R.id.df1_txname2);
		txpeople12 = (TextView) view.findViewById(R.id.df1_txpeople2);
		txsubname12 = (TextView) view.findViewById(R.id.df1_txsubname2);
		ivimg13 = (ImageView) view.findViewById(R.id.df1_ivimg3);
		txname13= (TextView) view.findViewById(R.id.df1_txname3);
		txpeople13 = (TextView) view.findViewById(R.id.df1_txpeople3);
		txsubname13 = (TextView) view.findViewById(R.id.df1_txsubname3);
		txname11.setTypeface(tf65);
		txpeople11.setTypeface(tf);
		txsubname11.setTypeface(tf);
		txname12.setTypeface(tf65);
		txpeople12.setTypeface(tf);
		txsubname12.setTypeface(tf);
		txname13.setTypeface(tf65);
		txpeople13.setTypeface(tf);
		txsubname13.setTypeface(tf);
		
	
		detail2_tv0 = (TextView) view.findViewById(R.id.dis_detail2_tv0);
		
		detail2_tv0.setTypeface(tf);
		distv0 = (TextView) view.findViewById(R.id.dis_detail_tv0);
		distv0.setTypeface(tf);
		distv10 = (TextView) view.findViewById(R.id.dis_detail1_tv0);
		distv10.setTypeface(tf);

		disiv1 = (ImageView) view.findViewById(R.id.dis_detail_iv1);
		distv1= (TextView) view.findViewById(R.id.dis_detail_tv1);
		distv1.setTypeface(tf65);
		disiv2 = (ImageView) view.findViewById(R.id.dis_detail_iv2);
		distv2 = (TextView) view.findViewById(R.id.dis_detail_tv2);
		distv2.setTypeface(tf65);
		disiv3 = (ImageView) view.findViewById(R.id.dis_detail_iv3);
		distv3 = (TextView) view.findViewById(R.id.dis_detail_tv3);
		distv3.setTypeface(tf65);
		disiv4 = (ImageView) view.findViewById(R.id.dis_detail_iv4);
		distv4 = (TextView) view.findViewById(R.id.dis_detail_tv4);
		distv4.setTypeface(tf65);

		RelativeLayout rlclick1 = (RelativeLayout) view.findViewById(R.id.df_rlclick1);
		RelativeLayout rlclick2 = (RelativeLayout) view.findViewById(R.id.df_rlclick2);
		RelativeLayout rlclick3 = (RelativeLayout) view.findViewById(R.id.df_rlclick3);
		RelativeLayout rlclick11 = (RelativeLayout) view.findViewById(R.id.df1_rlclick1);
		RelativeLayout rlclick12= (RelativeLayout) view.findViewById(R.id.df1_rlclick2);
		RelativeLayout rlclick13= (RelativeLayout) view.findViewById(R.id.df1_rlclick3);
		imageLoader = ImageLoader.getInstance();
		parentAct =CommonUtil.getParentAct(ct);
		options = CommonUtil.initImageLoader(ct);
		optionsbig = CommonUtil.initImageLoaderBig(ct);
		// The initial state is loading only; onSuccess or onFailure in getNewsData later switches
		// to content or error.
		ic_rlerror.setVisibility(View.GONE);
		ic_sv.setVisibility(View.GONE);
		ic_rlloading.setVisibility(View.VISIBLE);
		// Retry puts the screen back into the loading state before fetching again, so a second
		// failure shows the error pane anew.
		ic_errortext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ic_rlerror.setVisibility(View.GONE);
				ic_sv.setVisibility(View.GONE);
				ic_rlloading.setVisibility(View.VISIBLE);
				// Same URL as initData, so a retry also overwrites the same shared preferences
				// cache entry.
				getNewsData("http://api.travel.example/rest//themes.json", true);
			}
		});
		// First-row card handler: starts SpecifcEventsActivity with the activity id under "cityid"
		// and its participant count under "participants", both as strings. If themesbean is still
		// null or the item is missing, the exception is swallowed and the tap does nothing.
		rlclick1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
				if(!TextUtils.isEmpty(String.valueOf(themesbean.result.detail.get(0).theme_items.get(0).activity.id))){
					i = new Intent(ct, SpecifcEventsActivity.class);
					i.putExtra("cityid", String.valueOf(themesbean.result.detail.get(0).theme_items.get(0).activity.id));
					i.putExtra("participants", String.valueOf(themesbean.result.detail.get(0).theme_items.get(0).activity.participants));
					startActivity(i);
				}
				} catch (Exception e) {
				}
			}
		});
		rlclick2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
				if(!TextUtils.isEmpty(String.valueOf(themesbean.result.detail.get(0).theme_items.get(1).activity.id))){
					i = new Intent(ct, SpecifcEventsActivity.class);
					i.putExtra("cityid", String.valueOf(themesbean.result.detail.get(0).theme_items.get(1).activity.id));
					i.putExtra("participants", String.valueOf(themesbean.result.detail.get(0).theme_items.get(1).activity.participants));
					startActivity(i);
				}
				} catch (Exception e) {
				}
			}
		});
		rlclick3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
				if(!TextUtils.isEmpty(String.valueOf(themesbean.result.detail.get(0).theme_items.get(2).activity.id))){
					i = new Intent(ct, SpecifcEventsActivity.class);
					i.putExtra("cityid", String.valueOf(themesbean.result.detail.get(0).theme_items.get(2).activity.id));
					i.putExtra("participants", String.valueOf(themesbean.result.detail.get(0).theme_items.get(2).activity.participants));
					startActivity(i);
				}
				} catch (Exception e) {
				}
			}
		});
		// Second-row card handlers work like the first row but read items 0 to 2 of detail entry
		// 5.
		rlclick11.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				try {
				if(!TextUtils.isEmpty(String.valueOf(themesbean.result.detail.get(5).theme_items.get(0).activity.id))){
					i = new Intent(ct, SpecifcEventsActivity.class);
					i.putExtra("cityid", String.valueOf(themesbean.result.detail.get(5).theme_items.get(0).activity.id));
					i.putExtra("participants", String.valueOf(themesbean.result.detail.get(5).theme_items.get(0).activity.participants));
					startActivity(i);
				} 
				} catch (Exception e) {
				}
			}
		});
		rlclick12.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
				if(!TextUtils.isEmpty(String.valueOf(themesbean.result.detail.get(5).theme_items.get(1).activity.id))){
					i = new Intent(ct, SpecifcEventsActivity.class);
					i.putExtra("cityid", String.valueOf(themesbean.result.detail.get(5).theme_items.get(1).activity.id));
					i.putExtra("participants", String.valueOf(themesbean.result.detail.get(5).theme_items.get(1).activity.participants));
					startActivity(i);
				}
				} catch (Exception e) {
				}
			}
		});
		rlclick13.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
				if(!TextUtils.isEmpty(String.valueOf(themesbean.result.detail.get(5).theme_items.get(2).activity.id))){
					i = new Intent(ct, SpecifcEventsActivity.class);
					i.putExtra("cityid", String.valueOf(themesbean.result.detail.get(5).theme_items.get(2).activity.id));
					i.putExtra("participants", String.valueOf(themesbean.result.detail.get(5).theme_items.get(2).activity.participants));
					startActivity(i);
				}
				} catch (Exception e) {
				}
			}
		});
		// The first section header opens DisSubPageActivity with the id of detail entry 0 under
		// "cityid"; no participant count is passed to this screen.
		rldetail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
				if(!TextUtils.isEmpty(String.valueOf(themesbean.result.detail.get(0).id))){
					i = new Intent(ct, DisSubPageActivity.class);
					i.putExtra("cityid", String.valueOf(themesbean.result.detail.get(0).id));
					startActivity(i);
				}
				} catch (Exception e) {
				}
			}
		});
		// The second section header opens the sub page for detail entry 5.
		rldetail1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
				if(!TextUtils.isEmpty(String.valueOf(themesbean.result.detail.get(5).id))){
					i = new Intent(ct, DisSubPageActivity.class);
					i.putExtra("cityid", String.valueOf(themesbean.result.detail.get(5).id));
					startActivity(i);
				}
				} catch (Exception e) {
				}
			}
		});
	
		// Each large image opens the sub page for its detail entry: disiv1 to disiv4 map to
		// entries 1 to 4.
		disiv1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
				if(!TextUtils.isEmpty(String.valueOf(themesbean.result.detail.get(1).id))){
					i = new Intent(ct, DisSubPageActivity.class);
					i.putExtra("cityid", String.valueOf(themesbean.result.detail.get(1).id));
					startActivity(i);
				}
				} catch (Exception e) {
				}
			}
		});
		disiv2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
				if(!TextUtils.isEmpty(String.valueOf(themesbean.result.detail.get(2).id))){
					i = new Intent(ct, DisSubPageActivity.class);
					i.putExtra("cityid", String.valueOf(themesbean.result.detail.get(2).id));
					startActivity(i);
				}
				} catch (Exception e) {
				}
			}
		});
		disiv3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				try {
				if(!TextUtils.isEmpty(String.valueOf(themesbean.result.detail.get(3).id))){
					i = new Intent(ct, DisSubPageActivity.class);
					i.putExtra("cityid", String.valueOf(themesbean.result.detail.get(3).id));
					startActivity(i);
				}
				} catch (Exception e) {
				}
			}
		});
		disiv4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				try {
				if(!TextUtils.isEmpty(String.valueOf(themesbean.result.detail.get(4).id))){
					i = new Intent(ct, DisSubPageActivity.class);
					i.putExtra("cityid", String.valueOf(themesbean.result.detail.get(4).id));
					startActivity(i);
				}
				} catch (Exception e) {
				}
			}
		});
		return view;
	}

	@Override
	public void initData() {
			getNewsData("http://api.travel.example/rest//themes.json", true);
	}

	/**
	 * Issues a GET through the base class loadData with no parameters. The callback settles which
	 * pane is shown. is_refresh is passed through to processData unchanged.
	 */
	private void getNewsData(final String url, final boolean is_refresh) {
		loadData(HttpRequest.HttpMethod.GET, url, null, new RequestCallBack<String>() {
			@SuppressLint("NewApi")
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.d(responseInfo.result);
				Log.i("mainact", "discover   responseInfo.result:::"+responseInfo.result);
				// The body is stored even if it later fails to parse, keyed by the request URL.
				SharedPreferencesUtils.saveString(ct, url, responseInfo.result);
				// The views are switched only after processData returns; a body that cannot be
				// parsed, reports no success or lacks slot entries shows the error view instead.
				try {
					processData(responseInfo.result, is_refresh);
				} catch (IndexOutOfBoundsException e) {
					// Missing detail entries or theme items throw here part way through
					// processData, so the banner and some cards may already be filled when the
					// error pane covers them.
					themesbean = null;
				}
				// A null bean means the JSON failed to parse or a slot was missing; a false
				// success flag from the server also leads to the error pane.
				if (themesbean == null || !themesbean.success) {
					ic_rlerror.setVisibility(View.VISIBLE);
					ic_sv.setVisibility(View.GONE);
					ic_rlloading.setVisibility(View.GONE);
					return;
				}
				ic_rlloading.setVisibility(View.GONE);
				ic_sv.setVisibility(View.VISIBLE);
			}

			@SuppressLint("NewApi")
			@Override
			public void onFailure(HttpException error, String msg) {
				// After the shared failure handling, the screen switches from loading to the error
				// pane so the retry button is reachable.
				CommonUtil.getNewsDataOnFailure(ct, null, mprogressD);
				ic_rlerror.setVisibility(View.VISIBLE);
				ic_sv.setVisibility(View.GONE);
				ic_rlloading.setVisibility(View.GONE);
			}
		});
	}
	/**
	 * Parses the body with Gson into themesbean, then fills the banner, the cards and the titles
	 * by fixed index. Index errors propagate to onSuccess, which treats them as a failed load;
	 * Gson errors are caught here and leave themesbean null.
	 */
	protected void processData(String result, boolean is_refresh) {
		Gson gson = new Gson();
		try {
			// Any exception thrown by Gson leaves themesbean null, and onSuccess then shows the
			// error pane.
			themesbean = gson.fromJson(result,ThemesBean.class);
		} catch (Exception e) {
			themesbean = null;
		}
		
		// Parse failures clear themesbean, so a bad payload never passes this check.
		if (themesbean != null && themesbean.success == true) {
			// With an empty detail_title the method returns before touching any view, but success
			// is still true, so onSuccess shows the scroll view with whatever content was there
			// before.
			if (TextUtils.isEmpty(themesbean.result.detail_title)) {
				return;
			}
		Log.i("DiscoveryFragment", "themesbean.result"+themesbean.result);
			// Fresh lists on each parse keep a retried load from appending a second copy of every
			// banner.
			bannerTitleLists = new ArrayList<String>();
			bannerImageUrlLists = new ArrayList<String>();
			bannerImageidLists = new ArrayList<String>();
			
			if(!TextUtils.isEmpty(themesbean.result.detail_title)){
			detail2_tv0.setText(themesbean.result.detail_title);
			rldetail2.setVisibility(View.VISIBLE);
			rldetail2null.setVisibility(View.GONE);
			}else{
				rldetail2.setVisibility(View.GONE);
				rldetail2null.setVisibility(View.VISIBLE);
			}
			
			// Banners are copied in response order, so index 0 is the first banner shown and the
			// one whose dot initDot marks as focused.
			for (ThemesBean.Banner m : themesbean.result.banner) {
				bannerTitleLists.add(m.title);
				bannerImageUrlLists.add(m.img_url);
				bannerImageidLists.add(String.valueOf(m.id));
			}

			// One dot per banner; for example, three banners produce three dots with the first one
			// focused.
			initDot(themesbean.result.banner.size());
			
			// With zero banners no pager is built and any pager from an earlier load stays in
			// llviewpager.
			if (dotLists.size() > 0 && bannerImageidLists.size()>0 && bannerImageUrlLists.size()>0) {
				RollViewPager mRollViewPager = new RollViewPager(ct, dotLists,
						bannerImageidLists);
				mRollViewPager.setTitleLists(tvtitle, bannerTitleLists);
				mRollViewPager.setImageUrlLists(bannerImageUrlLists);
				mRollViewPager.startRoll();
				// Clearing first means a reload replaces the old pager instead of stacking a
				// second one below it.
				llviewpager.removeAllViews();
				llviewpager.addView(mRollViewPager);
			}

			// From here on the response must hold at least six detail entries, with three or more
			// theme items in entries 0 and 5. With only five entries, for example, get(5) throws
			// IndexOutOfBoundsException, which onSuccess turns into the error pane.
			CommonUtil.setByImageView(themesbean.result.detail.get(0).theme_items.get(0).activity.img_url,
					ivimg1, options, imageLoader, animateFirstListener);
			CommonUtil.setByImageView(themesbean.result.detail.get(0).theme_items.get(1).activity.img_url,
					ivimg2, options, imageLoader, animateFirstListener);
			CommonUtil.setByImageView(themesbean.result.detail.get(0).theme_items.get(2).activity.img_url,
					ivimg3, options, imageLoader, animateFirstListener);
			CommonUtil.setByImageView(themesbean.result.detail.get(5).theme_items.get(0).activity.img_url,
					ivimg11, options, imageLoader, animateFirstListener);
			CommonUtil.setByImageView(themesbean.result.detail.get(5).theme_items.get(1).activity.img_url,
					ivimg12, options, imageLoader, animateFirstListener);
			CommonUtil.setByImageView(themesbean.result.detail.get(5).theme_items.get(2).activity.img_url,
					ivimg13, options, imageLoader, animateFirstListener);
			// The four large images use optionsbig rather than the card options.
			CommonUtil.setByImageView(themesbean.result.detail.get(1).img_url,
					disiv1, optionsbig, imageLoader, animateFirstListener);
			CommonUtil.setByImageView(themesbean.result.detail.get(2).img_url,
					disiv2, optionsbig, imageLoader, animateFirstListener);
			CommonUtil.setByImageView(themesbean.result.detail.get(3).img_url,
					disiv3, optionsbig, imageLoader, animateFirstListener);
			CommonUtil.setByImageView(themesbean.result.detail.get(4).img_url,
					disiv4, optionsbig, imageLoader, animateFirstListener);
			
			// Each card shows the activity name, its city_name in the txpeople view, and its
			// subname.
			CommonUtil.setByTextView(txname1,themesbean.result.detail.get(0).theme_items.get(0).activity.name);
			CommonUtil.setByTextView(txpeople1,themesbean.result.detail.get(0).theme_items.get(0).activity.city_name);
			CommonUtil.setByTextView(txsubname1,themesbean.result.detail.get(0).theme_items.get(0).activity.subname);
			CommonUtil.setByTextView(txname2,themesbean.result.detail.get(0).theme_items.get(1).activity.name);
			CommonUtil.setByTextView(txpeople2,themesbean.result.detail.get(0).theme_items.get(1).activity.city_name);
			CommonUtil.setByTextView(txsubname2,themesbean.result.detail.get(0).theme_items.get(1).activity.subname);
			CommonUtil.setByTextView(txname3,themesbean.result.detail.get(0).theme_items.get(2).activity.name);
			CommonUtil.setByTextView(txpeople3,themesbean.result.detail.get(0).theme_items.get(2).activity.city_name);
			CommonUtil.setByTextView(txsubname3,themesbean.result.detail.get(0).theme_items.get(2).activity.subname);
			CommonUtil.setByTextView(txname11,themesbean.result.detail.get(5).theme_items.get(0).activity.name);
			CommonUtil.setByTextView(txpeople11,themesbean.result.detail.get(5).theme_items.get(0).activity.city_name);
			CommonUtil.setByTextView(txsubname11,themesbean.result.detail.get(5).theme_items.get(0).activity.subname);
			CommonUtil.setByTextView(txname12,themesbean.result.detail.get(5).theme_items.get(1).activity.name);
			CommonUtil.setByTextView(txpeople12,themesbean.result.detail.get(5).theme_items.get(1).activity.city_name);
			CommonUtil.setByTextView(txsubname12,themesbean.result.detail.get(5).theme_items.get(1).activity.subname);
			CommonUtil.setByTextView(txname13,themesbean.result.detail.get(5).theme_items.get(2).activity.name);
			CommonUtil.setByTextView(txpeople13,themesbean.result.detail.get(5).theme_items.get(2).activity.city_name);
			CommonUtil.setByTextView(txsubname13,themesbean.result.detail.get(5).theme_items.get(2).activity.subname);
			
			// Section titles: distv0 takes entry 0, distv1 to distv4 take entries 1 to 4, and
			// distv10 takes entry 5.
			CommonUtil.setByTextView(distv0, themesbean.result.detail.get(0).title);
			CommonUtil.setByTextView(distv1, themesbean.result.detail.get(1).title);
			CommonUtil.setByTextView(distv2, themesbean.result.detail.get(2).title);
			CommonUtil.setByTextView(distv3, themesbean.result.detail.get(3).title);
			CommonUtil.setByTextView(distv4, themesbean.result.detail.get(4).title);
			CommonUtil.setByTextView(distv10, themesbean.result.detail.get(5).title);
		
		}

	}

	/**
	 * Rebuilds the indicator row from scratch: it clears lldots and adds size dots, storing each
	 * one in a new dotLists for the pager. A size of zero leaves both empty.
	 */
	private void initDot(int size) {
		
		dotLists = new ArrayList<View>();
		lldots.removeAllViews();
		for (int i = 0; i < size; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					CommonUtil.dip2px(ct, 6.0f), CommonUtil.dip2px(ct, 6.0f));
			View m = new View(ct);
			params.setMargins(5, 0, 5, 0);
			m.setLayoutParams(params);

			// Only the first dot starts with the focused drawable, matching the pager's first
			// page.
			if (i == 0) {
				m.setBackgroundResource(R.drawable.dot_focus);
			} else {
				m.setBackgroundResource(R.drawable.dot_normal);
			}
			dotLists.add(m);
			lldots.addView(m);
		}
	}
	/**
	 * Shows the shared progress dialog at zero progress; touching outside does not dismiss it.
	 */
	private void showProgressDialog() {
		mprogressD.setCanceledOnTouchOutside(false);
		mprogressD.setProgress(0);
		mprogressD.show();
	}
	
	
}
