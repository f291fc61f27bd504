/*
 * A screen that shows the signed-in account's vouchers page by page, adding each page to one
 * growing list. Each page is fetched from HMApi.vouchers() with the page number appended. The
 * page's JSON is also written to a per-page, per-account file. Without network, the same page is
 * read back from that file instead. showVouchers is the common sink for both paths: it applies
 * airport-transfer overrides, appends the vouchers and toggles the empty-state views. It also
 * advances pageIndex, so the next scroll-to-end load asks for the following page. Tapping a row
 * opens either the native detail route or a PDF viewer, depending on the voucher type.
 */
package com.ralvonex.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.pullrefreshview.PullToRefreshBase;
import com.dravoro.base_library.views.pullrefreshview.PullToRefreshListView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.Cable;
import com.ralvonex.adapter.VoucherListViewAdapter;
import com.ralvonex.bean.VoucherInfoBean;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.modules.voucher.old.activity.VouchersDetailsPdfActivity;
import com.ralvonex.net.netbeans.VouchersBean;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.ralvonex.view.dialog.DialogManager;
import com.lidroid.xutils.exception.HttpException;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VoucherActivity extends BaseActivity {
    /**
     * Raw JSON from the last successful readVouchersCache; it is null until a read succeeds, and
     * an IOException leaves the previous value in place.
     */
    public String filestr = null;
    private Context context;
    private Intent pdfIntent;
    private LoadIndicatorView loadIndicator;
    /**
     * Last page response shown; onPullUpToRefresh compares its total_page and current_page to
     * decide whether another page exists.
     */
    private VouchersBean vouchersBean;
    /**
     * Holds the vouchers of every page shown so far; the adapter wraps this same list, so
     * notifyDataSetChanged reflects new appends.
     */
    private List<VoucherInfoBean> vouchers = new ArrayList<VoucherInfoBean>();
    private VoucherListViewAdapter voucherAdapter;
    /**
     * 加载更多Listview
     **/
    private PullToRefreshListView voucherListView;
    private ImageView noneImageView;
    private TextView noneTextView, noneTextView2;
    private int currentPage;
    /**
     * Page number as text, appended directly to the request URL and to the cache file name; it
     * starts at "1" and showVouchers advances it.
     */
    private String pageIndex;

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.VOUCHERS_LIST_PAGE;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        context = this;
        setContentView(R.layout.voucher_activity);
        getIntent();
        voucherListView = (PullToRefreshListView) findViewById(R.id.voucher_lv);
        noneImageView = (ImageView) findViewById(R.id.voucher_noneiv);
        noneTextView = (TextView) findViewById(R.id.voucher_nonetv);
        noneTextView2 = (TextView) findViewById(R.id.voucher_nonetv2);
        loadIndicator = (LoadIndicatorView) findViewById(R.id.discovery_load_indicator);
        // With no global id, a login check is started and finish() is called; finish() does not
        // return, so the setup below still runs in this call.
        if (TextUtils.isEmpty(KRouter.get().getService(IAccountService.class,"AccountServiceImpl").getGlobalId())) {
            LoginChecker.with(this, true).startCheck();
            finish();
        }
        currentPage = 1;
        pageIndex = 1 + "";

        // Replaces the list made at the field declaration; the adapter is later built on this
        // instance.
        vouchers = new ArrayList<VoucherInfoBean>();

        // Pull gestures are off; only scrolling to the end fires onPullUpToRefresh, which loads
        // the next page.
        voucherListView.setPullLoadEnabled(false);
        voucherListView.setPullRefreshEnabled(false);
        voucherListView.setScrollLoadEnabled(true);
        voucherListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                try {
                    // Both counts are strings, e.g. total "3" and current "2" load the next page,
                    // while "2" and "2" turn scroll loading off; a null vouchersBean or an
                    // unparsable count throws and is swallowed, so nothing loads.
                    if (Integer.valueOf(vouchersBean.result.total_page) > Integer.valueOf(vouchersBean.result.current_page)) {
                        voucherListView.setScrollLoadEnabled(true);
                        loadVouchersPage();
                    } else {
                        voucherListView.setScrollLoadEnabled(false);
                    }
                } catch (Exception e) {
                }
            }
        });

        voucherListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
                try {
                    // Only the exact type "Dravoro" opens the native detail page; any other type,
                    // including null, opens the PDF viewer.
                    if ("Dravoro".equals(vouchers.get(pos).voucher_type)){
                        // The token is passed as a parameter of the internal route; the analytics
                        // event is pushed only in this branch.
                        Cable.get().openInternal(getContext(), "dravoro-native://account/voucher_detail", new HashMap<String, String>(){{
                            put("voucher_token", vouchers.get(pos).voucher_token);
                        }});
                        GaEventTracker.pushEvent(ScreenConstant.VOUCHERS_SCREEN, "Voucher Clicked");
                    } else {
                        // Non-native vouchers hand their voucher_pdf_url to the PDF screen under
                        // the key "pdf_download_url".
                        pdfIntent = new Intent(context, VouchersDetailsPdfActivity.class);
                        pdfIntent.putExtra("pdf_download_url", vouchers.get(pos).voucher_pdf_url);
                        context.startActivity(pdfIntent);
                    }
                } catch (Exception e) {
                }
            }
        });

        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // Retries the current pageIndex, which only moves forward after a page has been
                // shown.
                loadVouchers(HMApi.vouchers() + pageIndex);
            }
        });
    }

    @Override
    protected void bindEvent() {

    }

    /**
     * The overrides are applied before anything reads the bean, so the rows show the replaced
     * fields. The result and both page counts are dereferenced and parsed, so a bean without a
     * result or with a non-numeric count throws here.
     */
    protected void showVouchers(VouchersBean vouchersBean){
        applyAirportTransferOverrides(vouchersBean);
        this.vouchersBean =  vouchersBean;
        int total_page = Integer.valueOf(vouchersBean.result.total_page);
        int current_page = Integer.valueOf(this.vouchersBean.result.current_page);
        if (this.vouchersBean.result.vouchers != null) {
            vouchers.addAll(this.vouchersBean.result.vouchers);
        }
        // The empty state depends on the whole accumulated list, so a later empty page does not
        // hide vouchers already shown.
        if (vouchers.size() > 0) {
            noneImageView.setVisibility(View.GONE);
            noneTextView.setVisibility(View.GONE);
            noneTextView2.setVisibility(View.GONE);
            voucherListView.setVisibility(View.VISIBLE);
            if (voucherAdapter == null) {
                voucherAdapter = new VoucherListViewAdapter(context, this.vouchers);
                voucherListView.getRefreshableView().setAdapter(voucherAdapter);
                // When the first page shown is also the last, scroll loading is turned off
                // immediately.
                if (total_page <= current_page) {
                    voucherListView.setScrollLoadEnabled(false);
                }
            } else {
                voucherAdapter.notifyDataSetChanged();
            }
            // Example: total "3" and current "1" set pageIndex to "2"; on the last page pageIndex
            // is left unchanged.
            if (total_page > current_page) {
                current_page++;
                pageIndex = String.valueOf(current_page);
            }
            // Both completion calls are made, so the list leaves its loading state whichever
            // gesture started it.
            voucherListView.onPullDownRefreshComplete();
            voucherListView.onPullUpRefreshComplete();
        } else {
            noneImageView.setVisibility(View.VISIBLE);
            noneTextView.setVisibility(View.VISIBLE);
            noneTextView2.setVisibility(View.VISIBLE);
            voucherListView.setVisibility(View.GONE);
        }
    }

    /**
     * Changes the bean in place. For vouchers whose activity_template_id is an airport transfer,
     * it copies the override name, image URL and selected time into activity_title,
     * activity_thumb_url and start_time. Vouchers missing any link in that chain are left as they
     * are. Because loadVouchers caches a response before showVouchers runs, the cached JSON holds
     * the original fields, and the override is applied again when the cache is read.
     */
    private void applyAirportTransferOverrides(VouchersBean vouchersBean) {
        if (vouchersBean.result.vouchers == null) {
            return;
        }

        List<VoucherInfoBean> list = vouchersBean.result.vouchers;

        for (int i = 0; i < list.size(); i++) {
            VoucherInfoBean voucherInfoBean = list.get(i);

            if (ActivityTemplateIdConstants.isAirportTransfer(voucherInfoBean.activity_template_id)) {
                // Each nested level may be absent; such vouchers are skipped instead of failing
                // the whole page.
                if (voucherInfoBean.other_fields == null) {
                    continue;
                }

                if (voucherInfoBean.other_fields.transfer_airport == null) {
                    continue;
                }

                if (voucherInfoBean.other_fields.transfer_airport.override_info == null) {
                    continue;
                }

                voucherInfoBean.activity_title = voucherInfoBean.other_fields.transfer_airport.override_info.activity_name;
                voucherInfoBean.activity_thumb_url = voucherInfoBean.other_fields.transfer_airport.override_info.activity_img_url;
                voucherInfoBean.start_time = voucherInfoBean.other_fields.transfer_airport.override_info.selected_time;
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws the rows when returning to this screen, without fetching again.
        if (voucherAdapter != null) {
            voucherAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        // isNetworkAvailable returns an int, and only 0 is treated as offline.
        if(CommonUtil.isNetworkAvailable(context) != 0){
            loadVouchers(HMApi.vouchers() + pageIndex);
        }else{
            // Offline start: reads the cache file of the current pageIndex, "1" at this point, for
            // the current account.
            readVouchersCache();
            if(!TextUtils.isEmpty(filestr)){
                loadIndicator.setLoadSuccessMode();
                Gson gson = new Gson();
                try {
                    vouchersBean =  gson.fromJson(filestr, VouchersBean.class);
                } catch (Exception e) {
                }
                // If parsing failed, vouchersBean is still null and the method returns with the
                // indicator already in success mode.
                if(vouchersBean == null){
                    return;
                }
                showVouchers(vouchersBean);
            } else {
                // No network and no cache: the failure view is shown, and its reload listener
                // retries the network.
                loadIndicator.setLoadFailedMode();
            }
        }
    }

    /**
     * Sets the loading indicator, then hands the response to one of four callbacks. Success caches
     * the page and then shows it. A network failure sets failed mode and passes the error to
     * DialogManager.processSslError. Server error codes and not-logged-in errors both set
     * error-code mode.
     */
    private void loadVouchers(String url) {
            loadIndicator.setLoadingMode();
        DravoroHttpUtils.get(url, new DravoroResponse<VouchersBean>(VouchersBean.class, this) {

                @Override
                public void onSuccess(VouchersBean response) {
                    loadIndicator.setLoadSuccessMode();
                    // Saving comes before showVouchers, so the file name uses the pageIndex of the
                    // page just fetched; showVouchers then advances it.
                    saveVouchersCache(response);
                    showVouchers(response);
                }

                @Override
                public void onFailed(HttpException error, String msg) {
                    loadIndicator.setLoadFailedMode();
                    DialogManager.processSslError(VoucherActivity.this,error);

                }

                @Override
                protected boolean onOtherError(DravoroBaseBean.Error error) {
                    loadIndicator.setErrorCodeMode();
                    return false;
                }

                @Override
                protected boolean onNologinError(DravoroBaseBean.Error error) {
                    loadIndicator.setErrorCodeMode();
                    return false;
                }
            });

    }

    /**
     * Network path: fetch the next page. Offline path: read the cached file for that page number
     * instead, or stop scroll loading when there is none.
     */
    private void loadVouchersPage() {
        if (CommonUtil.isNetworkAvailable(context) == 0){
            readVouchersCache();
            if(!TextUtils.isEmpty(filestr)){
                Gson gson = new Gson();
                try {
                    vouchersBean =  gson.fromJson(filestr, VouchersBean.class);
                } catch (Exception e) {
                }
                if(vouchersBean == null){
                    return;
                }
                showVouchers(vouchersBean);
            } else {
                // With no cached copy of the next page offline, further scroll loads are turned
                // off.
                voucherListView.setScrollLoadEnabled(false);
            }
            return;
        }
        loadVouchers(HMApi.vouchers() + pageIndex);
    }


    /**
     * The cache path is the files dir path with pageIndex, the global id and "_voucher" appended
     * with no separator; e.g. dir "/d/files", page "2" and id "ab" give "/d/files2ab_voucher", a
     * sibling of the files dir.
     */
    private void readVouchersCache(){
        try {
            filestr = com.ralvonex.utils.CommonUtil.readStrFromFile(this.getFilesDir().getPath() + pageIndex + KRouter.get().getService(IAccountService.class,"AccountServiceImpl").getGlobalId() + "_voucher");
        } catch (IOException e) {
        }
    }

    private void saveVouchersCache(VouchersBean vouchersBean){
        try {
            Gson gson = new Gson();
            // This local filestr shadows the field, so saving does not change what
            // readVouchersCache last loaded.
            String filestr = gson.toJson(vouchersBean, VouchersBean.class);
            com.ralvonex.utils.CommonUtil.writeStrToFile(this.getFilesDir().getPath() + pageIndex + KRouter.get().getService(IAccountService.class,"AccountServiceImpl").getGlobalId() + "_voucher", filestr);
        } catch (IOException e) {
            // A write failure is only printed; the page is still shown but will not be found
            // offline.
            e.printStackTrace();
        }
    }

}
