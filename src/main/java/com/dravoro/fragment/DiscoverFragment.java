/*
 * Loads the themes feed and shows it as a pull-to-refresh list whose header carries the banner
 * area and a row of page dots. initData calls getNewsData with is_refresh true; on success the raw
 * body is cached under its URL and passed to processData. On failure the shared failure helper
 * runs and both refresh indicators are stopped. processData rejects incomplete responses and on a
 * refresh rebuilds the banner lists, dots and header. It then replaces or extends itemsAct with
 * the first detail's theme items and refreshes the one adapter bound to that list.
 */
package com.dravoro.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.adapter.DiscoverAdapterForThemeItems;
import com.dravoro.base.BaseFragment;
import com.dravoro.bean.ThemesBean;
import com.dravoro.utils.CommonUtil;
import com.dravoro.utils.SharedPreferencesUtils;
import com.dravoro.view.pullrefreshview.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends BaseFragment{
	private LinearLayout llviewpager;
	private LinearLayout lldots;
	private RelativeLayout rldetail;
	private TextView tvtitle;
	private PullToRefreshListView ptrlv;
	private View top_view;
	private ThemesBean themesbean;
	private List<View> dotLists;
	private List<String> bannerImageUrlLists;
	private List<String> bannerTitleLists;
	private List<String> detailImageUrlLists;
	private List<String> detailTitleLists;
	private List<String> cityAImageUrlLists;
	private List<String> cityATitleLists;
	private List<String> cityASubNameLists;
	private List<Long> cityAParticipantsLists;
	private DiscoverAdapterForThemeItems adapter;
	private List<ThemesBean.CityActivity> cityAct = new ArrayList<ThemesBean.CityActivity>();
	private List<ThemesBean.Detail> detailAct = new ArrayList<ThemesBean.Detail>();
	/**
	 * Backing list of the adapter: its contents are replaced on a refresh and appended to
	 * otherwise, and the field is never reassigned.
	 */
	private List<ThemesBean.Items> itemsAct = new ArrayList<ThemesBean.Items>();
	private List<ThemesBean.Items> itemsLists ;
	@Override
	public View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.discover_fragment, null);
		top_view = View.inflate(ct, R.layout.layout_roll_view, null);
		lldots = (LinearLayout) top_view.findViewById(R.id.discover_fragment_lldots);
		llviewpager = (LinearLayout) top_view.findViewById(R.id.discover_fragment_llviewpager);
		rldetail = (RelativeLayout) view.findViewById(R.id.discover_fragment_rldetail);
		tvtitle = (TextView) top_view.findViewById(R.id.discover_fragment_tvtitle);
		ptrlv = (PullToRefreshListView) view.findViewById(R.id.discover_fragment_viewlist);
		// Pulling up does not load more; loading on reaching the end by scrolling is enabled
		// instead.
		ptrlv.setPullLoadEnabled(false);
		ptrlv.setScrollLoadEnabled(true);
		return view;
	}

	@Override
	public void initData() {
		getNewsData("http://api.travel.example/rest//themes.json", true);
	}

	private void getNewsData(final String url, final boolean is_refresh) {
		loadData(HttpRequest.HttpMethod.GET, url, null, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.d(responseInfo.result);
				SharedPreferencesUtils.saveString(ct, url,
						responseInfo.result);
				processData(responseInfo.result, is_refresh);
			}

			@Override
			public void onFailure(HttpException exception, String message) {
				CommonUtil.getNewsDataOnFailure(ct, null, null);
				ptrlv.onPullDownRefreshComplete();
				ptrlv.onPullUpRefreshComplete();
			}
		});
	}

	protected void processData(String result, boolean is_refresh) {
		Gson gson = new Gson();
		// Malformed JSON or a missing result, banner or detail is handled as a failed load.
		try {
			themesbean = gson.fromJson(result, ThemesBean.class);
		} catch (Exception e) {
			themesbean = null;
		}
		if (themesbean == null || themesbean.result == null || themesbean.result.banner == null
				|| themesbean.result.detail == null) {
			CommonUtil.getNewsDataOnFailure(ct, null, null);
			ptrlv.onPullDownRefreshComplete();
			ptrlv.onPullUpRefreshComplete();
			return;
		}
		if (is_refresh) {
			// Sets the inherited is_load flag, then rebuilds both banner lists in step, so index i
			// of each refers to the same banner.
			is_load = true;
			bannerTitleLists = new ArrayList<String>();
			bannerImageUrlLists = new ArrayList<String>();
			for (ThemesBean.Banner banner : themesbean.result.banner) {
				bannerTitleLists.add(banner.title);
				bannerImageUrlLists.add(banner.img_url);
			}
			for (ThemesBean.Detail detail : themesbean.result.detail) {
			}
			// One dot per detail entry, not per banner: three details give three dots with the
			// first focused.
			initDot(themesbean.result.detail.size());
			// The header is added only while the list has none, so repeated refreshes do not stack
			// copies of top_view.
			if (ptrlv.getRefreshableView().getHeaderViewsCount() < 1) {
				ptrlv.getRefreshableView().addHeaderView(top_view);
			}
		}
		
		if (is_refresh) {
			itemsAct.clear();
			// An empty detail list adds no items.
			if (!themesbean.result.detail.isEmpty()) {
				// Only the first detail's theme items are shown; any later detail entries are not
				// read.
				itemsAct.addAll(themesbean.result.detail.get(0).theme_items);
			}
		} else if (!themesbean.result.detail.isEmpty()) {
			itemsAct.addAll(themesbean.result.detail.get(0).theme_items);
		}
		// The adapter is created once over itemsAct; later loads change that list in place and
		// only notify the adapter.
		if (adapter == null) {
			adapter = new DiscoverAdapterForThemeItems(ct, itemsAct);
			Log.i("DiscoverFragment", "adapter的值：" + adapter);
			Log.i("DiscoverFragment", "ptrlv.getRefreshableView()的值："
					+ String.valueOf(ptrlv.getRefreshableView()));
			ptrlv.getRefreshableView().setAdapter(adapter);
			Log.i("DiscoverFragment", "adapter的值：" + adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		// Both indicators are ended whichever gesture started the load, so neither stays spinning.
		ptrlv.onPullDownRefreshComplete();
		ptrlv.onPullUpRefreshComplete();
	}
	/**
	 * Rebuilds the dot row from scratch on each call, clearing the old views first. Each dot is 6
	 * dp square converted to pixels, with 5-pixel side margins, and only index 0 gets the focused
	 * drawable.
	 */
	private void initDot(int size) {
		dotLists = new ArrayList<View>();
		lldots.removeAllViews();
		for (int i = 0; i < size; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtil.dip2px(ct, 6), CommonUtil.dip2px(ct, 6));
			View dot = new View(ct);
			params.setMargins(5, 0, 5, 0);
			dot.setLayoutParams(params);
			if (i == 0) {
				dot.setBackgroundResource(R.drawable.dot_focus);
			} else {
				dot.setBackgroundResource(R.drawable.dot_normal);
			}
			dotLists.add(dot);
			lldots.addView(dot);
		}
	}

}
