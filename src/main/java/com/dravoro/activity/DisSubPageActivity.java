/*
 * Shows one discovery theme, fetched as JSON for the cityid passed in the intent. The screen
 * switches between a loading panel, an error panel with a retry button, and a scrolling content
 * panel. initView sets up fonts, views and listeners and starts in the loading state. initData
 * sends the GET request; its callback either shows the content panel and hands the body to
 * processData, or shows the error panel. processData parses the body into tspb, which the list
 * click handler later reads, and fills either a list of theme items or a web page, plus the header
 * title, description and image.
 */
package com.dravoro.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.adapter.DiscoverySubPageListViewAdapter;
import com.dravoro.base.BaseActivity;
import com.dravoro.bean.ThemesSubPageBean;
import com.dravoro.utils.CommonUtil;
import com.dravoro.utils.Utility;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

public class DisSubPageActivity extends BaseActivity {
    private Typeface tf, tf65;
    public Context ct;
    private ProgressDialog mprogressD;
    private String cityid;
    private BitmapUtils bitmapUtils;
    /**
     * Last parsed response, written by processData and indexed by the item click handler; it is
     * null until a response parses.
     */
    public ThemesSubPageBean tspb;
    private Intent i;
    private DiscoverySubPageListViewAdapter dslva;
    /**
     * Created on the main thread with the activity, so runnables posted from the JavaScript bridge
     * run on the UI thread, where the WebView may be touched.
     */
    private Handler mHandler = new Handler();

    private RelativeLayout ic_rlerror, ic_rlloading;
    private Button ic_errortext;
    private ScrollView ic_sv;
    private TextView rl1tvtitle, rl1tv;
    private ImageView rl1iv;
    private ListView dsp_lv;
    private WebView dsp_wv;
    private RelativeLayout rl1;

    @Override
    public void initView() {
        setContentView(R.layout.discovery_subpage_activity);
        ct = this;

        tf = Typeface.createFromAsset(((Activity) ct).getAssets(),
                "HYQiHei-45S.otf");
        tf65 = Typeface.createFromAsset(((Activity) ct).getAssets(),
                "HYQiHei-65S.otf");
        mprogressD = new ProgressDialog(ct);
        // cityid forms the themes URL path for the first load and for every retry, e.g. cityid 42
        // requests .../themes/42.json.
        cityid = getIntent().getStringExtra("cityid");
        Log.i("CityActivity", "cityid的值："+cityid);
        bitmapUtils = new BitmapUtils(this);
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);

        ic_rlerror = (RelativeLayout) this.findViewById(R.id.ic_rlerror);
        ic_errortext = (Button) this.findViewById(R.id.ic_errortext);
        ic_rlloading = (RelativeLayout) this.findViewById(R.id.ic_rlloading);
        ic_sv = (ScrollView) this.findViewById(R.id.ic_sv);

        rl1iv = (ImageView) this.findViewById(R.id.dsp_rl1_iv);
        rl1tv = (TextView) this.findViewById(R.id.dsp_rl1_tv);
        dsp_wv = (WebView) this.findViewById(R.id.dsp_wv);
        rl1tv.setTypeface(tf);
        rl1tvtitle = (TextView) this.findViewById(R.id.dsp_rl1_tvtitle);
        dsp_lv = (ListView) this.findViewById(R.id.dsp_lv);
        rl1 = (RelativeLayout) this.findViewById(R.id.dsp_rl1);
        rl1tvtitle.setTypeface(tf65);

        // Start in the loading state; each later transition sets the panels it changes so that
        // only one stays visible.
        ic_rlerror.setVisibility(View.GONE);
        ic_sv.setVisibility(View.GONE);
        ic_rlloading.setVisibility(View.VISIBLE);
        ic_errortext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Retry goes back to the loading state before repeating the same request, so a
                // second failure shows the error panel again through onFailure.
                try {
                    ic_rlerror.setVisibility(View.GONE);
                    ic_sv.setVisibility(View.GONE);
                    ic_rlloading.setVisibility(View.VISIBLE);
                    getNewsData("http://api.app.example/rest/themes/" + cityid + ".json", true);
                } catch (Exception e) {
                }
            }
        });
        dsp_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                    long arg3) {
                try {
                    // arg2 is the clicked row's position and indexes theme_items directly, because
                    // the adapter was built from that same list. A city or activity item opens its
                    // detail screen only when the item's own id is non-empty. Any exception, such
                    // as missing nested data, leaves the click with no effect.
                    if ("city".equals(tspb.result.theme_items.get(arg2).item_type)
                            && (!TextUtils.isEmpty(tspb.result.theme_items.get(arg2).id))) {
                        /**
                         * 进入CityActivity
                         */
                        i = new Intent(ct, CityActivity.class);
                        i.putExtra("cityid",tspb.result.theme_items.get(arg2).city.id);
                        startActivity(i);
                    } else if ("activity".equals(tspb.result.theme_items.get(arg2).item_type)
                            && (!TextUtils.isEmpty(tspb.result.theme_items.get(arg2).id))) {
                        /**
                         * 进入SpecifcEventsActivity
                         */
                        i = new Intent(ct, SpecifcEventsActivity.class);
                        // The activity's id is passed under the key cityid, together with its
                        // participants value.
                        i.putExtra("cityid",tspb.result.theme_items.get(arg2).activity.id);
                        i.putExtra("participants",tspb.result.theme_items.get(arg2).activity.participants);
                        startActivity(i);
                    } else if ("connoisseur".equals(tspb.result.theme_items.get(arg2).item_type)) {
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void initData() {
        // Relies on initView having already set cityid and the views, because both the URL and the
        // callbacks use them.
        getNewsData("http://api.app.example/rest/themes/" + cityid + ".json", true);
    }

    private void getNewsData(String url, final boolean is_refresh) {

        loadData(HttpRequest.HttpMethod.GET, url, null, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d(responseInfo.result);
                Log.i("CityActivity", "responseInfo的值："+responseInfo.result);

                // Success does not touch the error panel, which is hidden both at start and after
                // a retry click.
                ic_rlloading.setVisibility(View.GONE);
                ic_sv.setVisibility(View.VISIBLE);
                processData(responseInfo.result, is_refresh);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Failure passes the progress dialog to the shared handler, then shows the error
                // panel so the retry button can be reached.
                CommonUtil.getNewsDataOnFailure(ct, null, mprogressD);
                ic_rlerror.setVisibility(View.VISIBLE);
                ic_sv.setVisibility(View.GONE);
                ic_rlloading.setVisibility(View.GONE);
            }
        });
    }

    protected void processData(String result, boolean is_refresh) {
        Gson gson = new Gson();

        try {
            // If parsing throws, tspb keeps its previous value (null on first load), and the check
            // below then skips rendering.
            tspb = gson.fromJson(result, ThemesSubPageBean.class);
        } catch (Exception e) {
        }

        // Nothing is filled unless the response parsed, reports success and has a result id;
        // otherwise the content panel, already made visible, stays empty.
        if (tspb != null && tspb.success == true && tspb.result.id!=null) {
            // The list is filled only when there is at least one item; the adapter receives both
            // fonts for its rows.
            if (tspb.result.theme_items.size() > 0) {
                dsp_lv.setVisibility(View.VISIBLE);
                dsp_wv.setVisibility(View.GONE);
                dslva = new DiscoverySubPageListViewAdapter(ct,tspb.result.theme_items, tf,tf65);
                dsp_lv.setAdapter(dslva);
                Utility.setListViewHeightBasedOnChildren(dsp_lv);
            }
            // This is checked after the list step, so a web_link result wins. For example, a
            // result with three items and type web_link hides the list it just filled and shows
            // the page instead.
            if ("web_link".equals(tspb.result.type)) {
                dsp_lv.setVisibility(View.GONE);
                dsp_wv.setVisibility(View.VISIBLE);
                dsp_wv.getSettings().setJavaScriptEnabled(true);
                // Without braces, this version check guards only addJavascriptInterface; the
                // loadUrl below runs on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                dsp_wv.addJavascriptInterface(
                        new Object() {
                            // Page script reaches this method through the name demo. Bridge calls
                            // arrive off the UI thread, so the call back into the page's wave
                            // function is posted to mHandler.
                            public void clickOnAndroid() {
                                mHandler.post(new Runnable() {
                                    public void run() {
                                        dsp_wv.loadUrl("javascript:wave()");
                                    }
                                });
                            }
                        }, "demo");
                dsp_wv.loadUrl(tspb.result.web_link);
            }
            // The title is set only when show_title is true, while the description and the image
            // are always applied.
            if (tspb.result.show_title == true) {
                CommonUtil.setByTextView(rl1tvtitle, tspb.result.title);
            }
            CommonUtil.setByTextView(rl1tv, tspb.result.description);

            CommonUtil.setByImageView(tspb.result.img_url, rl1iv, bitmapUtils);
        }
    }

    private void showProgressDialog() {
        mprogressD.setMessage(getResources().getString(R.string.loading));
        mprogressD.setCanceledOnTouchOutside(false);
        mprogressD.show();
    }
}
