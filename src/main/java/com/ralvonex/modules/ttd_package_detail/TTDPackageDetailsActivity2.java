/*
 * Loads a package's details by id into a list and scrolls to a requested entry, falling back to a
 * notice that can link to the activity page. start puts a TTDPackageDetailArgumentBean into the
 * intent under "argument". initData copies its values into fields and calls loadData, whose
 * observer passes the response to PackageDetailAdapter. The activity implements the indicator
 * interface and hands itself to that observer, relaying every mode to loadIndicator. The
 * indicator's reload listener calls loadData again after a failure.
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
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.ralvonex.modules.booking.model.BookingService;
import com.ralvonex.modules.package_detail.external.bean.SelectedPropertyBean;
import com.ralvonex.modules.ttd_package_detail.bean.TTDPackageDetailArgumentBean;
import com.ralvonex.modules.package_detail.implementation.view.PackageDetailAdapter;

import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.utils.StringUtils;
import java.util.ArrayList;

public class TTDPackageDetailsActivity2 extends BaseActivity implements IIndicatorView {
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
     * An empty or null id sends no request; success mode clears any loading state and the notice
     * takes the list's place.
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
                // The base observer handling runs before anything is bound.
                super.dealSuccess(bean);
                if (bean.success) {
                    // A true return from bindDataView adds the notice, while scrolling below still
                    // happens.
                    if (adapter.bindDataView(TTDPackageDetailsActivity2.this, bean.getResult(),propertyList,presale)) {
                        showEmptyNotice();
                    }
                    // This code never assigns a layout manager, so it can only come from the
                    // layout; when it is absent the null check skips the scroll.
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (linearLayoutManager != null) {
                        // getScrollPosition maps the incoming position to the row index to scroll
                        // to.
                        linearLayoutManager.scrollToPosition(adapter.getScrollPosition(position));
                    }
                } else {
                    // If success is false, the indicator enters failed mode and its reload path
                    // calls loadData again.
                    loadIndicator.setLoadFailedMode();
                }
            }
        });
    }

    /**
     * The "argument" key is shared with initData; a mismatch leaves every field at its default and
     * leads to the empty notice.
     */
    public static void start(Context context, TTDPackageDetailArgumentBean bean) {
        Intent intent = new Intent(context, TTDPackageDetailsActivity2.class);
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
        // If the extras or the bean are missing, packageId remains null and loadData shows the
        // empty notice.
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
        // The ClickableSpan from linkifyText reacts to taps only because this movement method is
        // set.
        errorView.setMovementMethod(LinkMovementMethod.getInstance());
        recyclerView = (RecyclerView) findViewById(R.id.package_details_recyclerView);
        loadIndicator = (LoadIndicatorView) findViewById(R.id.package_details_loadview);
        adapter = new PackageDetailAdapter();
        recyclerView.setAdapter(adapter);
        // Success mode at start means no loading state appears before loadData's request changes
        // it.
        loadIndicator.setLoadSuccessMode();
    }

    @Override
    public void setLoadMode(int mode) {
        loadIndicator.setLoadMode(mode);
    }

    /**
     * Only the first match of target gets spans; when indexOf returns -1 the builder is returned
     * with no styling. With text "Open activity page" and target "activity page", start is 5 and
     * end is 18.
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
            // All three spans use the same start and end, so the blue underlined text is exactly
            // the clickable part.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_all_destination)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    private void openActivityDetail() {
        // This screen is finished after the activity page opens, so back does not return here.
        ActivityDetailActivity.goSpecifcActivity(getContext(), activityId);
        this.finish();
    }

    private void showEmptyNotice() {
        errorView.setVisibility(View.VISIBLE);
        // The same activityWord string fills the template and is later searched for, so the link
        // exists only when it survives into the text.
        String activityWord = getResources().getString(R.string.package_detail_empty_notice_placeholder);
        String text = StringUtils.getStringByPlaceHolder(this, R.string.package_detail_empty_notice_content, "activity page", activityWord);
        // An empty activityId leaves nothing to link to, so plain text is shown.
        if (TextUtils.isEmpty(activityId)) {
            errorView.setText(text);
        } else {
            errorView.setText(linkifyText(text, activityWord));
        }
    }
}
