/*
 * Epoxy row that sits under the passenger list of the China rail order page. Its state lives in
 * fields: the passenger count, the loading status with its ticket type, and the rule URLs. The
 * page changes them through setStatus, setLoadingStatus and setRuleUrls, and each setter calls
 * refresh, which rebinds the holder this model is shown in, so the change appears without a new
 * model. bind chooses which spinner shows, shows the no-passenger hint and builds the rule links.
 * Taps on the add buttons go through onAddClick to the page callback.
 */
package com.ralvonex.modules.china_rail.book.view.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewParent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.R;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_platform.router.KRouter;
import com.ralvonex.modules.china_rail.book.view.RailChinaAddShoppingcartActivity;
import com.ralvonex.modules.china_rail.book.view.adapter.ChinaRailOrderConfirmAdapter;
import com.ralvonex.modules.china_rail.common.biz.RailChinaPassengeBiz;

/**
 * 新增乘客Model: "add adult" / "add child" buttons (each shows a spinner while its ticket type's
 * passengers load: status 1), a hint while no passenger is added, and the purchase / refund rule
 * links when the page has them.
 */
public class ChinaRailAddPassengerModel extends EpoxyModelWithHolder<ChinaRailAddPassengerModel.Holder> {

    /**
     * Only this value of mLoadingStatus shows a spinner; any other value hides both.
     */
    public static final int STATUS_LOADING = 1;

    private final ChinaRailOrderConfirmAdapter.ChinaRailOrderConfirmCallBack mCallBack;
    private final String mNoDataTitle;
    private final String mToastMaxTitle;
    private int mCount;
    private int mLoadingStatus;
    private String mLoadingTicketType;
    private String mPurchaseRuleUrl;
    private String mRefundRuleUrl;
    /**
     * Set by bind and cleared by unbind, so refresh rebinds only while the row is on screen.
     */
    private Holder mBoundHolder;

    public ChinaRailAddPassengerModel(ChinaRailOrderConfirmAdapter.ChinaRailOrderConfirmCallBack callBack, String noDataTitle, String toastMaxTitle, int count) {
        this.mCallBack = callBack;
        this.mNoDataTitle = noDataTitle;
        this.mToastMaxTitle = toastMaxTitle;
        this.mCount = count;
    }

    /**
     * Number of passengers now on the page.
     */
    public void setStatus(int count) {
        mCount = count;
        refresh();
    }

    /**
     * Loading state of the passenger list requested for ticketType (1 = loading).
     */
    public void setLoadingStatus(String ticketType, int status) {
        mLoadingTicketType = ticketType;
        mLoadingStatus = status;
        refresh();
    }

    public int getLoadingStatus() {
        return mLoadingStatus;
    }

    public void setRuleUrls(String purchaseRuleUrl, String refundRuleUrl) {
        mPurchaseRuleUrl = purchaseRuleUrl;
        mRefundRuleUrl = refundRuleUrl;
        refresh();
    }

    private void refresh() {
        if (mBoundHolder != null) {
            bind(mBoundHolder);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_china_rail_add_passenger;
    }

    @Override
    protected Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(Holder holder) {
        super.bind(holder);
        mBoundHolder = holder;
        boolean loading = mLoadingStatus == STATUS_LOADING;
        // With a loading status, a child ticket type shows only the child spinner and any other
        // type shows only the adult one; for example, status 1 with an adult type shows
        // adultLoading.
        boolean childLoading = loading && RailChinaPassengeBiz.isChildType(mLoadingTicketType);
        holder.adultLoading.setVisibility(loading && !childLoading ? View.VISIBLE : View.GONE);
        holder.childLoading.setVisibility(childLoading ? View.VISIBLE : View.GONE);
        holder.addAdult.setOnClickListener(v -> onAddClick(v.getContext(), RailChinaPassengeBiz.TICKET_TYPE_ADULT));
        holder.addChild.setOnClickListener(v -> onAddClick(v.getContext(), RailChinaPassengeBiz.TICKET_TYPE_CHILD));

        // The hint needs both zero passengers and a non-empty title; an empty title hides it even
        // at count zero.
        if (mCount == 0 && !TextUtils.isEmpty(mNoDataTitle)) {
            holder.hint.setVisibility(View.VISIBLE);
            holder.hint.setText(mNoDataTitle);
        } else {
            holder.hint.setVisibility(View.GONE);
        }
        bindRules(holder.rules);
    }

    /**
     * At or above PASSENGER_SAVE_MAX passengers the toast is shown and the callback is skipped.
     * When the toast title is empty, this check does not apply and the callback runs.
     */
    private void onAddClick(Context context, String ticketType) {
        if (mCount >= RailChinaAddShoppingcartActivity.PASSENGER_SAVE_MAX && !TextUtils.isEmpty(mToastMaxTitle)) {
            ToastUtil.showToast(context, mToastMaxTitle);
            return;
        }
        if (mCallBack != null) {
            mCallBack.onAddPassengerClick(ticketType);
        }
    }

    /**
     * Joins the purchase and refund links into one text; with neither URL set the view is hidden.
     */
    private void bindRules(TextView rules) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        appendLink(rules.getContext(), text, R.string.china_rail_purchase_rule, mPurchaseRuleUrl);
        appendLink(rules.getContext(), text, R.string.china_rail_refund_rule, mRefundRuleUrl);
        if (text.length() == 0) {
            rules.setVisibility(View.GONE);
            return;
        }
        rules.setVisibility(View.VISIBLE);
        rules.setText(text);
        // LinkMovementMethod is what lets taps on a ClickableSpan reach its onClick.
        rules.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Appends the title as a clickable span that opens the URL in the web view page found through
     * KRouter. An empty URL adds nothing. With both URLs set, the text is the purchase title, four
     * spaces, then the refund title.
     */
    private static void appendLink(Context context, SpannableStringBuilder text, int titleRes, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (text.length() > 0) {
            text.append("    ");
        }
        // The span covers only the title, from start to the new end, and not the separator before
        // it.
        int start = text.length();
        text.append(context.getString(titleRes));
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                KRouter.get().getService(IWebViewService.class, "WebViewService").startWebViewPage(widget.getContext(), url);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void unbind(Holder holder) {
        super.unbind(holder);
        // Cleared only when this is the remembered holder, so unbinding an older holder does not
        // stop refreshes of the current one.
        if (mBoundHolder == holder) {
            mBoundHolder = null;
        }
    }

    public static class Holder extends EpoxyHolder {
        TextView addAdult;
        ProgressBar adultLoading;
        TextView addChild;
        ProgressBar childLoading;
        TextView hint;
        TextView rules;

        @Override
        protected void bindView(View view) {
            addAdult = view.findViewById(R.id.china_rail_add_adult);
            adultLoading = view.findViewById(R.id.china_rail_add_adult_loading);
            addChild = view.findViewById(R.id.china_rail_add_child);
            childLoading = view.findViewById(R.id.china_rail_add_child_loading);
            hint = view.findViewById(R.id.china_rail_add_passenger_hint);
            rules = view.findViewById(R.id.china_rail_rules);
        }
    }
}
