/*
 * Shows a package's details in a list loaded by package id, or a notice with an optional link to
 * the activity page when there is nothing to show. start packs a TTDPackageDetailArgumentBean
 * under the "argument" key. initData unpacks it into fields and calls loadData, and the network
 * observer then binds the result into PackageDetailAdapter and scrolls to the requested entry. The
 * activity also serves as the indicator passed to that observer: it forwards each mode to
 * loadIndicator, whose reload hook reruns loadData.
 */
package com.ralvonex.modules.ttd_package_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.http.HttpServiceCreator;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.modules.package_detail.external.bean.PackageDetailResponse;
import com.ralvonex.modules.package_detail.implementation.view.PackageDetailAdapter;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.ralvonex.modules.booking.model.BookingService;
import com.ralvonex.modules.package_detail.external.bean.SelectedPropertyBean;
import com.ralvonex.modules.ttd_package_detail.bean.TTDPackageDetailArgumentBean;

import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.utils.StringUtils;
import java.util.ArrayList;

public class TTDPackageDetailsActivity extends BaseActivity implements IIndicatorView {
    private RecyclerView recyclerView;
    private LoadIndicatorView loadIndicator;
    private PackageDetailAdapter adapter;
    private TextView errorView;
    private String packageId;
    private String activityId;
    private int position;
    private ArrayList<SelectedPropertyBean> propertyList;
    private boolean presale;

    /**
     * A missing or empty id skips the request entirely: the indicator goes to success mode so no
     * loading state remains, and the notice is shown instead.
     */
    private void loadData() {
        if (TextUtils.isEmpty(packageId)) {
            loadIndicator.setLoadSuccessMode();
            showEmptyNotice();
            return;
        }
        HttpServiceCreator.create(BookingService.class).getPackageDetailsBean(packageId).observe(this, new ObserverWithIndicator<PackageDetailResponse>(this, this) {
            @Override
            public void dealSuccess(@NonNull PackageDetailResponse bean) {
                // Calling super first keeps the observer's base handling ahead of the binding
                // below.
                super.dealSuccess(bean);
                if (bean.success) {
                    // When bindDataView returns true the notice is shown, yet the scroll below
                    // still runs.
                    if (adapter.bindDataView(TTDPackageDetailsActivity.this, bean.getResult(),propertyList,presale)) {
                        showEmptyNotice();
                    }
                    // No layout manager is set in this code, so it has to come from the layout
                    // file; the null check skips scrolling when there is none.
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (linearLayoutManager != null) {
                        // The adapter converts the caller's position into a row index before
                        // scrolling.
                        linearLayoutManager.scrollToPosition(adapter.getScrollPosition(position));
                    }
                } else {
                    // A response with success false switches the indicator to failed mode, and
                    // from there reload calls loadData again.
                    loadIndicator.setLoadFailedMode();
                }
            }
        });
    }

    /**
     * The key "argument" must match the one read in initData; otherwise every field keeps its
     * default and only the empty notice appears.
     */
    public static void start(Context context, TTDPackageDetailArgumentBean bean) {
        Intent intent = new Intent(context, TTDPackageDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("argument", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        // With no extras or no bean, packageId stays null, so loadData goes straight to the empty
        // notice.
        if (getIntent().getExtras() != null) {
            TTDPackageDetailArgumentBean bean = getIntent().getExtras().getParcelable("argument");
            if (bean != null) {
                packageId = bean.getPackageId();
                activityId = bean.getActivityId();
                position = bean.getPosition();
                propertyList = bean.getPropertyList();
                presale = bean.isPresale();
            }
        }
        loadData();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sku_package_details);
        errorView = (TextView) findViewById(R.id.package_details_error);
        // Without LinkMovementMethod, the ClickableSpan built by linkifyText would not receive
        // taps.
        errorView.setMovementMethod(LinkMovementMethod.getInstance());
        recyclerView = (RecyclerView) findViewById(R.id.package_details_recyclerView);
        loadIndicator = (LoadIndicatorView) findViewById(R.id.package_details_loadview);
        adapter = new PackageDetailAdapter();
        recyclerView.setAdapter(adapter);
        // The screen starts in success mode, so no loading state shows until loadData's request
        // changes it.
        loadIndicator.setLoadSuccessMode();
    }

    @Override
    public void setLoadMode(int mode) {
        loadIndicator.setLoadMode(mode);
    }

    /**
     * Only the first occurrence of target is styled; if target is absent, indexOf returns -1 and
     * the text comes back unstyled. For "Go to activity page" with target "activity page", the
     * spans cover indices 6 to 19.
     */
    private CharSequence linkifyText(final String text, final String target) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        int startIndex = text.indexOf(target);
        int endIndex = startIndex + target.length();
        if (startIndex != -1) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    openActivityDetail();
                }
            };
            spannableStringBuilder.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new UnderlineSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The clickable, underline and colour spans share one range, so the tappable area
            // matches the part that looks like a link.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_all_destination)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    private void openActivityDetail() {
        // Finishing after opening the activity page keeps this screen out of the back stack.
        ActivityDetailActivity.goSpecifcActivity(getContext(), activityId);
        this.finish();
    }

    private void showEmptyNotice() {
        errorView.setVisibility(View.VISIBLE);
        // activityWord is both placed into the notice and then searched for, so the link appears
        // only if the filled text contains it.
        String activityWord = getResources().getString(R.string.package_detail_empty_notice_placeholder);
        String text = StringUtils.getStringByPlaceHolder(this, R.string.package_detail_empty_notice_content, "activity page", activityWord);
        // Without an activity id there is nothing to open, so the notice stays plain text.
        if (TextUtils.isEmpty(activityId)) {
            errorView.setText(text);
        } else {
            errorView.setText(linkifyText(text, activityWord));
        }
    }
}
