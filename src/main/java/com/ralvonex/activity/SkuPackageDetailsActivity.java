/*
 * Shows the details of one or more packages as a list, fetched over the network for the package id
 * list passed in the launch intent. initView builds the views and the adapter, initData reads the
 * intent extras and calls loadData, and bindEvent makes the indicator's reload action run loadData
 * again. loadData uses the adapter and the indicator, so initView must have run first. When the id
 * list is empty, or the adapter's bind call returns true, a notice is shown instead. If an
 * activity id is present, that notice holds a link that opens the activity detail page and closes
 * this screen.
 */
package com.ralvonex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.network.common.ObserverWithIndicator;
import com.ralvonex.R;
import com.ralvonex.adapter.SkuPackageDetailsAdapter;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;
import com.ralvonex.modules.booking.model.BookingService;
import com.ralvonex.modules.package_detail.external.bean.PackageDetailResponse;
import com.dravoro.network.http.HttpServiceCreator;

public class SkuPackageDetailsActivity extends BaseActivity implements IIndicatorView {
    private RecyclerView recyclerView;
    private LoadIndicatorView loadIndicatorView;
    private SkuPackageDetailsAdapter adapter;

    private String packageIdList;
    private String activityId;
    private boolean isPresale;
    private TextView errorView;

    /**
     * Returns the placeholder with the first occurrence of linkText made clickable, underlined and
     * blue. For example, with placeholder "See the activity page" and linkText "activity page",
     * start is 8 and end is 21. If linkText is not found, indexOf gives -1 and the text is
     * returned with no spans.
     */
    private CharSequence linkifyText(String placeHolder, String linkText) {
        SpannableStringBuilder builder = new SpannableStringBuilder(placeHolder);
        int start = placeHolder.indexOf(linkText);

        // end is computed even when start is -1, but it is only used inside the check below.
        int end = start + linkText.length();
        if (start != -1) {
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openActivityDetail();
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new UnderlineSpan(), start, end, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_all_destination)), start, end, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private void openActivityDetail() {
        ActivityDetailRouter.start(getContext(), activityId);
        // Closes this screen after starting the detail page.
        finish();
    }

    private void showEmptyNotice() {
        errorView.setVisibility(View.VISIBLE);
        String linkText = getResources().getString(R.string.package_detail_empty_notice_placeholder);
        // Builds the notice text from the content string resource, with linkText as one of the
        // substituted values.
        String placeHolder = StringUtils.getStringByPlaceHolder(this, R.string.package_detail_empty_notice_content, "activity page", linkText);
        // Without an activity id there is no page to open, so the notice is plain text.
        if (TextUtils.isEmpty(activityId)) {
            errorView.setText(placeHolder);
        } else {
            errorView.setText(linkifyText(placeHolder, linkText));
        }
    }

    private void loadData() {
        // A null or empty id list skips the request entirely: the indicator is put in success mode
        // and the notice is shown.
        if (TextUtils.isEmpty(packageIdList)) {
            loadIndicatorView.setLoadSuccessMode();
            showEmptyNotice();
            return;
        }
        HttpServiceCreator.create(BookingService.class)
                .getPackageDetailsBean(packageIdList)
                .observe(this, new ObserverWithIndicator<PackageDetailResponse>(this, this) {
                    @Override
                    public void dealSuccess(@NonNull PackageDetailResponse response) {
                        super.dealSuccess(response);
                        if (response.success) {
                            // Hands the result list and the presale flag to the adapter; the
                            // notice is shown only when the bind call returns true.
                            if(adapter.bindDataView(SkuPackageDetailsActivity.this,response.getResult(),isPresale)) {
                                showEmptyNotice();
                            }
                        } else {
                            // A response with success false puts the indicator in failed mode; the
                            // reload listener set in bindEvent then calls loadData again.
                            loadIndicatorView.setLoadFailedMode();
                        }

                    }
                });
    }

    /**
     * The extra keys used here must match the ones read in initData; is_presale falls back to
     * false there when it is absent.
     */
    public static void start(Context context, String packageIdList, String activityId, boolean isPresale) {
        Intent intent = new Intent(context, SkuPackageDetailsActivity.class);
        intent.putExtra("package_id_list", packageIdList);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("is_presale", isPresale);
        context.startActivity(intent);
    }


    @Override
    protected void bindEvent() {
        loadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        packageIdList = getIntent().getStringExtra("package_id_list");
        activityId = getIntent().getStringExtra("activity_id");
        isPresale = getIntent().getBooleanExtra("is_presale", false);
        loadData();
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_sku_package_details);
        errorView = findViewById(R.id.package_details_error);
        // Without LinkMovementMethod, the ClickableSpan added by linkifyText would not receive
        // taps.
        errorView.setMovementMethod(LinkMovementMethod.getInstance());
        recyclerView = findViewById(R.id.package_details_recyclerView);
        loadIndicatorView = findViewById(R.id.package_details_loadview);

        adapter = new SkuPackageDetailsAdapter();
        recyclerView.setAdapter(adapter);
        loadIndicatorView.setLoadSuccessMode();
    }


    /**
     * This is the IIndicatorView callback; the network observer is given this activity as its
     * indicator and switches modes through it.
     */
    @Override
    public void setLoadMode(int loadMode) {
        loadIndicatorView.setLoadMode(loadMode);
    }
}
