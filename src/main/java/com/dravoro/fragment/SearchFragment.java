/*
 * Runs a search screen that first loads hot keywords with a GET and lists them, then swaps between
 * that hot-word panel and a results panel as the search box gains or loses text. Submitting a
 * keyword (keyboard Go, tapping a hot word, or tapping the results title) resets the paging state
 * and sends two POSTs: a city search that fills a horizontal strip, and an activity search that
 * fills a scroll-loading list. Tapping a city reruns the activity search scoped to that city id.
 * Scrolling to the bottom fetches further pages using the hits and offset strings that
 * processDataForActivity derives from istart. Each successful response body is saved in
 * SharedPreferences under its URL.
 */
package com.dravoro.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.activity.SpecifcEventsActivity;
import com.dravoro.adapter.HotWordsListViewAdapter;
import com.dravoro.adapter.SearchhorizListViewAdapter;
import com.dravoro.adapter.SearchrefreshListViewAdapter;
import com.dravoro.base.BaseFragment;
import com.dravoro.bean.HotwordsBean;
import com.dravoro.bean.SearchActivityBean;
import com.dravoro.bean.SearchCityBean;
import com.dravoro.utils.CommonUtil;
import com.dravoro.utils.SharedPreferencesUtils;
import com.dravoro.view.dialog.AlertDialog;
import com.dravoro.view.pullrefreshview.HorizontalListView;
import com.dravoro.view.pullrefreshview.PullToRefreshBase;
import com.dravoro.view.pullrefreshview.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {

	private EditText sea_et;
	private TextView rltitle_tv;
	private PullToRefreshListView refreshlv;
	private HorizontalListView horizlv;
	private HorizontalListView hlv;
	private RelativeLayout hotword;
	private ListView searchf_lv;
	private ImageView searchf_delete;
	private RelativeLayout horizltitle;
	private HotwordsBean hb;
	private SearchhorizListViewAdapter shlv;
	private Button sea_bt;
	private RelativeLayout ic_rlloading;
	private RelativeLayout ic_rlerror;
	private RelativeLayout ic_sv;
	private Button ic_errortext;
	/**
	 * Read by the error panel's retry button; initData sets it to hotworderror, and only the value
	 * 1 triggers a request in that button's switch.
	 */
	private int initdataerror;
	private LinearLayout lvhoriz;
	private TextView sea0;
	private TextView searchf_tvcity;
	private boolean pageflag = false;
	private SearchCityBean searchcitybean;
	private LinearLayout svll;
	private SearchActivityBean searchact;
	private SearchrefreshListViewAdapter slva;

	/**
	 * The value 1 matches case 1 of the retry switch, which reloads the hot words.
	 */
	private int hotworderror = 1;
	private int cityerror = 2;
	private int activityerror = 3;
	private ProgressDialog mprogressD;
	private String searchname;
	private TextView sea1;
	private TextView sea2;
	private TextView sea3;
	private TextView sea4;
	private TextView sea5;
	private Intent i;
	/**
	 * The adapter slva holds this same list, so clearing or appending here changes what the result
	 * list shows once the adapter is notified; result-list item clicks index straight into it.
	 */
	private List<SearchActivityBean.activities> actes = new ArrayList<SearchActivityBean.activities>();
	/**
	 * istart grows by 5 after each successful activity response and is reset to 0 whenever a new
	 * search or city is chosen.
	 */
	private int ihits = 0;
	private int istart = 0;
	/**
	 * String forms of ihits and istart, sent as the hits and offset body parameters by the paging
	 * requests.
	 */
	private String shits;
	private String sstart;
	private String sctiyid;
	/**
	 * Selected city filter; a non-empty horizlvname makes scroll paging use the city-scoped
	 * request, and a new keyword search sets both back to null.
	 */
	private String horizlvid;
	private String horizlvname;



	@Override
	public View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.search_fragment, null);
		// One dialog is shared by every request; whichever success callback runs first dismisses
		// it.
		mprogressD = new ProgressDialog(ct);
		Activity ct1 = (Activity) ct;
		sea_et = (EditText) view.findViewById(R.id.searchf_et);
		rltitle_tv = (TextView) view.findViewById(R.id.searchf_rltitle_tv);
		sea_et.setTypeface(tf);
		rltitle_tv.setTypeface(tf);
		refreshlv = (PullToRefreshListView) view
				.findViewById(R.id.searchf_refreshlv);
		horizlv = (HorizontalListView) view.findViewById(R.id.searchf_horizlv);
		hotword = (RelativeLayout) view.findViewById(R.id.searchf_hotword);
		horizltitle = (RelativeLayout) view
				.findViewById(R.id.searchf_horiztitle);
		ic_rlerror = (RelativeLayout) view.findViewById(R.id.ic_rlerror);
		ic_rlloading = (RelativeLayout) view.findViewById(R.id.ic_rlloading);
		ic_sv = (RelativeLayout) view.findViewById(R.id.ic_sv);
		ic_errortext = (Button) view.findViewById(R.id.ic_errortext);
		lvhoriz = (LinearLayout) view.findViewById(R.id.searchf_lvhoriz);
		sea0 = (TextView) view.findViewById(R.id.searchf_sea0);
		searchf_tvcity = (TextView) view.findViewById(R.id.searchf_tvcity);
		sea0.setTypeface(tf);
		searchf_tvcity.setTypeface(tf);

		svll = (LinearLayout) view.findViewById(R.id.searchf_svll);
		searchf_lv = (ListView) view.findViewById(R.id.searchf_lv);
		searchf_delete = (ImageView) view.findViewById(R.id.searchf_delete);

		// Retry hides the error panel and shows the spinner again before re-requesting; values of
		// initdataerror other than 1 fall into the empty default case.
		ic_errortext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ic_rlerror.setVisibility(View.GONE);
				ic_sv.setVisibility(View.GONE);
				ic_rlloading.setVisibility(View.VISIBLE);
				switch (initdataerror) {
				case 1:
					getNewsDataForHotwords();
					break;

				default:
					break;
				}
			}
		});

		// Manual pull-down and pull-up are turned off, so new pages load only through
		// scroll-to-bottom loading.
		refreshlv.setPullLoadEnabled(false);
		refreshlv.setPullRefreshEnabled(false);
		refreshlv.setScrollLoadEnabled(true);
		refreshlv
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// is_last_page comes from the most recent successful activity response;
						// true stops further scroll loading.
						if (searchact.result.is_last_page) {
							refreshlv.setScrollLoadEnabled(false);
						} else {
							refreshlv.setScrollLoadEnabled(true);
							try {
								// Example: after the first page istart is 5, so this sends hits
								// "5" and offset "5"; when it succeeds istart becomes 10 for the
								// next pull.
								if (TextUtils.isEmpty(horizlvname)) {
									getNewsData(shits, sstart);
								} else {
									getNewsDataFromCity(horizlvname, shits,
											sstart, horizlvid);
								}
							} catch (Exception e1) {
							}
						}

					}

				});

		refreshlv.getRefreshableView().setOnItemClickListener(
				new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View itemView,
							int position, long id) {
						try {
							// Any exception, such as a position outside actes, is caught and
							// ignored; the activity's id is sent in the extra named "cityid".
							if (!(TextUtils.isEmpty(actes.get(position).id))) {
								i = new Intent(ct, SpecifcEventsActivity.class);
								i.putExtra("cityid", actes.get(position).id);
								i.putExtra("participants",actes.get(position).participants );
								startActivity(i);
							}
						} catch (Exception e) {
						}

					}

				});

		horizlv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// Resets the offset and clears the list before a city-scoped first-page request
				// that carries no hits or offset.
				try {
					showProgressDialog();
					int rd = position;
					istart = 0;
					rltitle_tv.setText(searchcitybean.result.get(rd).name + ":");
					// An empty search box leaves horizlvname at its previous value, which may be
					// null.
					if (!(TextUtils.isEmpty(sea_et.getText()))) {
						horizlvname = sea_et.getText().toString().trim();
					}
					horizlvid = searchcitybean.result.get(rd).id;
					actes.clear();
					refreshlv.setScrollLoadEnabled(true);
					getNewsDataFromCity(horizlvname,
							searchcitybean.result.get(rd).id);
				} catch (Exception e) {
				}

			}

		});
		// Clearing the text also fires afterTextChanged, which sets the same panel visibility.
		searchf_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hotword.setVisibility(View.VISIBLE);
				svll.setVisibility(View.GONE);
				sea_et.setText("");
			}
		});

		// Dropping the city filter makes later scroll paging use the keyword-only request.
		searchf_lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				try {
					hotword.setVisibility(View.GONE);
					refreshlv.setVisibility(View.VISIBLE);
					actes.clear();
					horizlvname = null;
					horizlvid = null;
					searchname = hb.result.get(position);
					// setText triggers the TextWatcher, which hides the hot words and shows the
					// results panel.
					sea_et.setText(searchname);
					istart = 0;
					showProgressDialog();
					getNewsDataForCity("http://api.travel.example/rest//search_city.json", true);
					getNewsData();
				} catch (Exception e) {
				}
			}

		});

		// All three callbacks set the delete icon from the box's current text; afterTextChanged
		// also switches between the hot-word and results panels.
		sea_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!(TextUtils.isEmpty(sea_et.getText()))) {
					searchf_delete.setVisibility(View.VISIBLE);
				} else {
					searchf_delete.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (!(TextUtils.isEmpty(sea_et.getText()))) {
					searchf_delete.setVisibility(View.VISIBLE);
				} else {
					searchf_delete.setVisibility(View.GONE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!(TextUtils.isEmpty(sea_et.getText()))) {
					searchf_delete.setVisibility(View.VISIBLE);

					hotword.setVisibility(View.GONE);
					svll.setVisibility(View.VISIBLE);
				} else {
					searchf_delete.setVisibility(View.GONE);
					hotword.setVisibility(View.VISIBLE);
					svll.setVisibility(View.GONE);
				}
			}
		});

		sea_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				// Only the Go action is consumed; for any other action it returns false and the
				// editor's default handling runs.
				if (actionId == EditorInfo.IME_ACTION_GO) {
					// 点击回车键要进行的操作...
					InputMethodManager imm = (InputMethodManager) v
							.getContext().getSystemService(
									ct.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(
								v.getApplicationWindowToken(), 0);
					}

					if (!(TextUtils.isEmpty(sea_et.getText()))) {
						hotword.setVisibility(View.GONE);
						svll.setVisibility(View.VISIBLE);
						actes.clear();
						// Notifies at once so the old results disappear before the new responses
						// arrive.
						if (slva != null) slva.notifyDataSetChanged();
						horizlvname = null;
						horizlvid = null;
						searchname = sea_et.getText().toString();
						istart = 0;
						refreshlv.setScrollLoadEnabled(true);
						showProgressDialog();
						getNewsDataForCity("http://api.travel.example/rest//search_city.json", true);
						getNewsData();
					} else {
						hotword.setVisibility(View.VISIBLE);
						svll.setVisibility(View.GONE);
					}

					handled = true;
				}
				return handled;
			}

		});

		// The spinner stays up until the hot-word request succeeds or fails.
		ic_rlerror.setVisibility(View.GONE);
		ic_sv.setVisibility(View.GONE);
		ic_rlloading.setVisibility(View.VISIBLE);

		return view;
	}

	@Override
	public void initData() {
		// Set before the request so a failure's retry button reloads the hot words.
		initdataerror = hotworderror;
		getNewsDataForHotwords();

		// Restores the default title and reruns the plain keyword search with the city filter
		// dropped; an empty box just returns to the hot-word panel.
		horizltitle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				rltitle_tv.setText(getResources().getString(
						R.string.searchf_rltitle_tv));
				if (!(TextUtils.isEmpty(sea_et.getText()))) {
					hotword.setVisibility(View.GONE);
					svll.setVisibility(View.VISIBLE);
					actes.clear();
					horizlvname = null;
					horizlvid = null;
					searchname = sea_et.getText().toString();
					istart = 0;
					showProgressDialog();
					getNewsDataForCity("http://api.travel.example/rest//search_city.json", true);
					getNewsData();
				} else {
					hotword.setVisibility(View.VISIBLE);
					svll.setVisibility(View.GONE);
				}

			}
		});

	}

	/**
	 * POSTs the keyword held in searchname; on success it caches the body under the URL, dismisses
	 * the shared dialog and hands the text to processDataForCity.
	 */
	private void getNewsDataForCity(String url, boolean is_refresh) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("keyword", searchname);

		loadData(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.d(responseInfo.result);
						SharedPreferencesUtils.saveString(ct, url,
								responseInfo.result);
						mprogressD.dismiss();
						processDataForCity(responseInfo.result, is_refresh);
						Log.i("reason", "city:::::" + responseInfo.result);

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						CommonUtil.getNewsDataOnFailure(ct, null, mprogressD);
					}
				});
	}

	protected void processDataForCity(String result, boolean is_refresh) {
		final Gson gson = new Gson();

		try {
			// A parse failure is swallowed and searchcitybean keeps its previous value, or null on
			// the first call, which the check below tests for.
			searchcitybean = gson.fromJson(result, SearchCityBean.class);
		} catch (Exception e) {
		}

		// A fresh adapter is built on each successful city response, replacing the strip's
		// previous contents.
		if (searchcitybean != null && searchcitybean.success && searchcitybean.result.size() > 0) {
			shlv = new SearchhorizListViewAdapter(ct, searchcitybean.result, tf);
			horizlv.setAdapter(shlv);
			lvhoriz.setVisibility(View.VISIBLE);
			svll.setVisibility(View.VISIBLE);
		} else {
			// Only the city strip goes: the activity search sent with this one shows its own
			// results, or the hot words when it finds none.
			lvhoriz.setVisibility(View.GONE);
		}
	}

	/**
	 * Entry point used by initData and the retry button.
	 */
	private void getNewsDataForHotwords() {
		getNewsDataForHotwords("http://api.travel.example/rest//hot_keywords.json", true);
	}

	/**
	 * First page of a keyword search: sends no hits or offset, with language and currency headers.
	 */
	private void getNewsData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("keyword", searchname);
		params.setHeader("Accept-Language",getResources().getString(R.string.accept_language));
		params.setHeader("currency", CommonUtil.currency);
		getNewsDataForActivity("http://api.travel.example/rest//search_activity.json", params, true);

	}

	/**
	 * Next page of a keyword search, using the hits and offset strings that processDataForActivity
	 * computed last.
	 */
	private void getNewsData(String hits, String start) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("keyword", searchname);
		params.addBodyParameter("hits", hits);
		params.addBodyParameter("offset", start);
		params.setHeader("Accept-Language",getResources().getString(R.string.accept_language));
		params.setHeader("currency", CommonUtil.currency);
		getNewsDataForActivity("http://api.travel.example/rest//search_activity.json", params, true);

	}

	/**
	 * First page of a city-scoped search; the keyword argument may be null when no text was in the
	 * box at the time of the tap.
	 */
	private void getNewsDataFromCity(String searchname, String ctiyid) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("keyword", searchname);
		Log.i("SearchFragment", "               searchname：" + searchname);
		params.addBodyParameter("city_id", ctiyid);
		params.setHeader("Accept-Language",getResources().getString(R.string.accept_language));
		params.setHeader("currency", CommonUtil.currency);
		getNewsDataForActivity("http://api.travel.example/rest//search_activity.json", params, true);

	}

	/**
	 * Paging variant of the city-scoped search: like the other search builders it sets the
	 * Accept-Language and currency headers, so later pages go out with them.
	 */
	private void getNewsDataFromCity(String searchname, String hits,
			String start, String ctiyid) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("keyword", searchname);
		params.addBodyParameter("hits", hits);
		params.addBodyParameter("offset", start);
		params.addBodyParameter("city_id", ctiyid);
		params.setHeader("Accept-Language",getResources().getString(R.string.accept_language));
		params.setHeader("currency", CommonUtil.currency);
		getNewsDataForActivity("http://api.travel.example/rest//search_activity.json", params, true);

	}

	/**
	 * Shared by every activity search; failure completes the pull-up so the loading footer resets,
	 * then passes the dialog to CommonUtil.
	 */
	private void getNewsDataForActivity(String url, RequestParams params,
			boolean is_refresh) {
		loadData(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.d(responseInfo.result);
						SharedPreferencesUtils.saveString(ct, url,
								responseInfo.result);
						mprogressD.dismiss();
						Log.i("reason", "" + responseInfo.result);
						processDataForActivity(responseInfo.result, is_refresh);

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						refreshlv.onPullUpRefreshComplete();
						CommonUtil.getNewsDataOnFailure(ct, null, mprogressD);
					}

				});
	}

	/**
	 * GET with no parameters; on failure the error panel with its retry button replaces the
	 * spinner and content.
	 */
	private void getNewsDataForHotwords(String url, boolean is_refresh) {
		loadData(HttpRequest.HttpMethod.GET, url, null,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.d(responseInfo.result);
						SharedPreferencesUtils.saveString(ct, url,
								responseInfo.result);
						// The loading spinner is swapped for the content view only after the hot
						// words are handled, so an exception inside processDataForHotwords
						// leaves the spinner up.
						processDataForHotwords(responseInfo.result, is_refresh);
						ic_rlloading.setVisibility(View.GONE);
						ic_sv.setVisibility(View.VISIBLE);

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

	protected void processDataForHotwords(String result, boolean is_refresh) {
		final Gson gson = new Gson();

		try {
			// If parsing fails hb stays null or stale, and the success check below skips a
			// null hb.
			hb = gson.fromJson(result, HotwordsBean.class);
		} catch (Exception e) {
		}

			// On failure or an empty list the hot-word list keeps its previous adapter.
			if (hb != null && hb.success && hb.result.size() > 0) {
				HotWordsListViewAdapter hwlv = new HotWordsListViewAdapter(ct,
						hb.result, tf);
				searchf_lv.setAdapter(hwlv);
			}

	}


	/**
	 * Appends each page to actes rather than replacing it; callers clear actes first when a new
	 * search begins.
	 */
	protected void processDataForActivity(String result, boolean is_refresh) {
		final Gson gson = new Gson();

		try {
			searchact = gson.fromJson(result, SearchActivityBean.class);
		} catch (Exception e) {
		}

		if (searchact != null && searchact.success && searchact.result.total > 0) {
			refreshlv.setVisibility(View.VISIBLE);
			pageflag = searchact.result.is_last_page;

			// Example: two successful pages of 5 leave actes with 10 entries, istart at 10 and
			// sstart at "10".
			actes.addAll(searchact.result.activities);
			ihits = 5;
			istart += 5;
			shits = String.valueOf(ihits);
			sstart = String.valueOf(istart);
			// The adapter is created once because it keeps a reference to actes; later responses
			// only need a notify.
			if (slva == null) {
				slva = new SearchrefreshListViewAdapter(ct, actes, tf, tf65);
				refreshlv.getRefreshableView().setAdapter(slva);
			} else {
				slva.notifyDataSetChanged();
			}
			// A total of 5 or fewer turns off scroll loading; 6 or more leaves it on, and
			// is_last_page is checked on the next pull-up.
			if (searchact.result.total < 6) {
				refreshlv.setScrollLoadEnabled(false);
			} else {
				refreshlv.setScrollLoadEnabled(true);
			}
		} else {
			// No results, a failed parse or success false: stop paging, return to the hot-word
			// panel and show a notice whose button only closes it.
			refreshlv.setScrollLoadEnabled(false);
			hotword.setVisibility(View.VISIBLE);
			svll.setVisibility(View.GONE);
			new AlertDialog(ct)
					.builder()
					.setMsg(getResources().getString(R.string.searchf_noresult))
					.setNegativeButton(
							getResources().getString(R.string.make_sure),
							new OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							}).show();
		}
		// Runs on both branches, so it tolerates a null searchact or result.
		Log.i("devtag", "is_last_page:::" + (searchact != null && searchact.result != null && searchact.result.is_last_page));
		// Both are completed because the response may answer either kind of pull.
		refreshlv.onPullDownRefreshComplete();
		refreshlv.onPullUpRefreshComplete();

	}

	/**
	 * A tap outside the dialog does not close it; success callbacks dismiss it, and failure
	 * callbacks hand it to CommonUtil.
	 */
	private void showProgressDialog() {

		mprogressD.setMessage(getResources().getString(R.string.loading));
		mprogressD.setCanceledOnTouchOutside(false);
		mprogressD.show();

	}

}
