/*
 * Card view that shows one SIM card bean: its ICCID split into groups of four with the last group
 * coloured and bold, a status title, a validity line or a note, and click handlers for unpair,
 * top-up and details. The constructor inflates the layout and looks up child views, so setData can
 * run on any constructed instance. Unpairing goes from UnpairClickListener through
 * UnpairConfirmListener back to unbindSimcard, which posts the request and, on success, starts
 * MyYSimCardActivity. unbindSimcard casts the context to BaseActivity, so the view must be built
 * with such an activity.
 */
package com.ralvonex.adapter.myKsimcard;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.activity.ManualInputActivity;
import com.ralvonex.activity.MyYSimCardActivity;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.MyYsimHomeBean;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.base_library.utils.StringUtils;
import com.lidroid.xutils.exception.HttpException;

import java.text.MessageFormat;

import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.ToastUtil;

public class YSimcardView extends CardView {
    private TextView unbindClickTv;
    private TextView simcardNumberTv;
    private TextView validTimeTv;
    private TextView topUpTv;
    private TextView inUseTitleTv;
    private TextView expireDescTv;
    private LinearLayout topUpLayout;
    private TextView viewDetailTv;
    private ConstraintLayout expireDescLayout;

    public YSimcardView(Context context) {
        this(context, null);
    }

    public YSimcardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YSimcardView(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this card makes the layout's views its children, which bindViews needs
        // before any findViewById lookup can succeed.
        LayoutInflater.from(context).inflate(R.layout.view_simcard_bind, this, true);
        // Full width and wrap height by default; setViewWidth later casts these params back to
        // FrameLayout params to change only the width.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
        setRadius(CommonUtil.dip2px(context, 2));
        bindViews();
    }

    private void bindViews() {
        unbindClickTv = findViewById(R.id.unbind_click_tv);
        simcardNumberTv = findViewById(R.id.simcard_number_tv);
        validTimeTv = findViewById(R.id.valid_time_tv);
        topUpTv = findViewById(R.id.top_up_tv);
        inUseTitleTv = findViewById(R.id.in_use_title_tv);
        expireDescTv = findViewById(R.id.expire_desc_tv);
        topUpLayout = findViewById(R.id.top_up_layout);
        viewDetailTv = findViewById(R.id.view_detail_tv);
        expireDescLayout = findViewById(R.id.expire_desc_layout);
    }

    /**
     * Strips every space, then appends a space after each fourth character, so "12345678901"
     * becomes "1234 5678 901". Null, empty or all-space input yields "".
     */
    public static String getSplitIccid(String iccid) {
        if (!TextUtils.isEmpty(iccid)) {
            String newIccid = iccid.replace(" ", "");
            StringBuilder builder = new StringBuilder();
            int i = 0;
            while (i < newIccid.length()) {
                builder.append(newIccid.charAt(i));
                i++;
                // The check runs after every character, including the last, so an even multiple of
                // four ends with a trailing space: "12345678" gives "1234 5678 ".
                if (i % 4 == 0) {
                    builder.append(" ");
                }
            }
            return builder.toString();
        } else {
            return "";
        }
    }

    /**
     * Colours and bolds the last group of the split ICCID with the colour resource resId. Example:
     * "1234 5678 901" splits into groups ending in "901"; lastIndexOf finds it at index 10 and the
     * span covers 10 to 13.
     */
    public static SpannableStringBuilder getIccid(Context context, String value, int resId) {
        String newValue = getSplitIccid(value);
        // split drops trailing empty strings, so a trailing space does not make the last element
        // empty. For "1234 5678 ", sp ends with "5678" at index 5, and the span runs to 10, also
        // covering the space.
        String[] sp = newValue.split(" ");
        SpannableStringBuilder supSpannableStringBuilder = new SpannableStringBuilder(newValue);
        String tempValue = supSpannableStringBuilder.toString();
        int startIndex = tempValue.lastIndexOf(sp[sp.length - 1]);
        int endIndex = newValue.length();
        // For an empty value both indices are 0. Any exception from setSpan is logged, and the
        // builder is returned without styling.
        try {
            supSpannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor
                    (context, resId)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            supSpannableStringBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                    startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            LogUtil.e("getColorString", e);
        }
        return supSpannableStringBuilder;
    }

    /**
     * Maps status 3, 2 and 1 to their own title and colour. Every other value, including 100 from
     * setData, shows "--" in the title colour.
     */
    private void setCardStatus(int card_status) {
        if (card_status == 3) {
            inUseTitleTv.setText(getContext().getString(R.string.ysim_bind_expire_status_title));
            inUseTitleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        } else if (card_status == 2) {
            inUseTitleTv.setText(getContext().getString(R.string.ysim_bind_card_in_use_title));
            inUseTitleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.review_credit));
        } else if (card_status == 1) {
            inUseTitleTv.setText(getContext().getString(R.string.ysim_bind_pending_activity_title));
            inUseTitleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.markdown_special_title));
        } else {
            inUseTitleTv.setText("--");
            inUseTitleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
        }
    }


    /**
     * The status picks which parts are shown. 100 shows "--" for validity, 1 and 2 show the expiry
     * date ("--" without one), and 3 greys out the number and swaps the top-up row for the expiry
     * note. Other statuses leave these views as they were and only refresh the title, unpair text
     * and listeners.
     */
    public void setData(MyYsimHomeBean.IccidCardBean cardBean) {
        // The card_status value is read once and passed to each branch below. This keeps the
        // title, validity line and visible rows consistent for the same status.
        String sim_expire_time_utc = cardBean.sim_expire_time_utc;
        int card_status = cardBean.card_status;
        setCardStatus(card_status);
        unbindClickTv.setText(getContext().getString(R.string.ysim_bind_unpair_ysim_title));
        if (card_status == 100) {
            simcardNumberTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
            simcardNumberTv.setText(getIccid(getContext(), cardBean.iccid, R.color.activity_title));
            validTimeTv.setText(getContext().getString(R.string.ysim_flow_package_valid_unitl) + " --");
            topUpLayout.setVisibility(View.VISIBLE);
            expireDescLayout.setVisibility(View.GONE);
        } else if (card_status == 2 || card_status == 1) {
            simcardNumberTv.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_title));
            simcardNumberTv.setText(getIccid(getContext(), cardBean.iccid, R.color.activity_title));
            // When the time is empty, the validity text shows "--".
            if (!TextUtils.isEmpty(sim_expire_time_utc)) {
                validTimeTv.setText(getContext().getString(R.string.ysim_flow_package_valid_unitl) + " " +
                        CommonUtil.formatTimeYMDFromRF3339Time(sim_expire_time_utc, getContext()));
            } else {
                validTimeTv.setText(getContext().getString(R.string.ysim_flow_package_valid_unitl) + " --");
            }
            topUpLayout.setVisibility(View.VISIBLE);
            expireDescLayout.setVisibility(View.GONE);
        } else if (card_status == 3) {
            // This branch replaces the validity date with an empty line and shows the note row
            // instead of the top-up row.
            validTimeTv.setText("");
            simcardNumberTv.setTextColor(ContextCompat.getColor(getContext(), R.color.calendar_unuseful));
            simcardNumberTv.setText(getIccid(getContext(), cardBean.iccid, R.color.calendar_unuseful));
            // MessageFormat builds "..." followed by the localized view-details text, so the link
            // reads as a continuation of the cut-off note.
            viewDetailTv.setText(MessageFormat.format("...{0}", getContext().getString(R.string.wifi_order_view_details)));
            topUpLayout.setVisibility(View.GONE);
            expireDescLayout.setVisibility(View.VISIBLE);
            String expireDesc = getContext().getString(R.string.ysim_card_expire_desc_title);
            expireDescTv.setText(expireDesc);
            // The detail link appears only when the callback reports that the note was ellipsized.
            // If the full note fits, the link stays hidden.
            StringUtils.isEllipSizeEnd(expireDescTv, expireDesc, new StringUtils.EllipSizeListener() {
                @Override
                public void ellipsize(boolean isEllipsize, String text) {
                    viewDetailTv.setVisibility(isEllipsize ? VISIBLE : GONE);
                }
            });
        }
        // Listeners are replaced on every bind, so a view reused for another card acts on the
        // newest bean rather than on one captured earlier.
        bindListeners(cardBean);
    }

    /**
     * A bind value of 1 takes 32 dp off the screen width, and any other value takes 68 dp. With a
     * 1080 px screen and 96 px from dip2px, the width becomes 984 px.
     */
    public void setViewWidth(int bind) {
        if (bind == 1) {
            // This cast needs the current params to be FrameLayout params, such as those set in
            // the constructor or supplied by a FrameLayout parent.
            LayoutParams layoutParams = (LayoutParams) this.getLayoutParams();
            int margin16 = CommonUtil.dip2px(getContext(), 32);
            layoutParams.width = ScreenUtil.getScreenWidth(getContext()) - margin16;
            this.setLayoutParams(layoutParams);
        } else {
            LayoutParams layoutParams = (LayoutParams) this.getLayoutParams();
            int margin16 = CommonUtil.dip2px(getContext(), 68);
            layoutParams.width = ScreenUtil.getScreenWidth(getContext()) - margin16;
            this.setLayoutParams(layoutParams);
        }
    }

    /**
     * Each listener closes over cardBean, so a click uses the iccid and activity id of the bean
     * from the last setData call.
     */
    private void bindListeners(final MyYsimHomeBean.IccidCardBean cardBean) {
        unbindClickTv.setOnClickListener(new UnpairClickListener(this, cardBean));
        topUpTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact string "0" shows the toast. A null id is not equal to "0", so it
                // is passed on to the activity screen.
                if (!TextUtils.equals(cardBean.topup_activity_id, "0")) {
                    ActivityDetailActivity.goSpecificActivityForYSim(getContext(), cardBean.iccid, cardBean.topup_activity_id);
                    GTMUtils.pushEvent(ScreenConstant.MY_YSIM_SCREEN,"Top Up Button Clicked");
                } else {
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.shopc_offline_toast));
                }

            }
        });
        // Shows the same note text in full in a dialog with only a confirm button. The link is
        // reachable only when the status-3 note was cut off.
        viewDetailTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new DravoroMaterialDialog.Builder(getContext())
                        .content(getContext().getString(R.string.ysim_card_expire_desc_title))
                        .positiveButton(getContext().getString(R.string.voucher_offline_redeem_ok), null)
                        .build().show();

            }
        });

    }

    /**
     * Sends the unbind request for one iccid, reusing the bind request type with only its iccid
     * set. A progress dialog is shown first, and every callback path below closes it.
     */
    void unbindSimcard(String iccid) {
        ManualInputActivity.BindSimcardRequest bindSimcardRequest = new ManualInputActivity.BindSimcardRequest();
        bindSimcardRequest.iccid = iccid;
        ((BaseActivity) getContext()).showMdProgressDialog();
        HttpClient.post(HMApi.getUnbindSimcardUrl(), HMApi.createJsonParams(bindSimcardRequest), new JsonCallback<DravoroBaseBean>(DravoroBaseBean.class, (BaseActivity) getContext()) {
            @Override
            protected void onSuccess(DravoroBaseBean respone) {
                // On success this starts MyYSimCardActivity, closes the dialog and records the
                // tracking event, in that order.
                MyYSimCardActivity.startAction(YSimcardView.this.getContext());
                ((BaseActivity) YSimcardView.this.getContext()).dismissMdProgressDialog();
                GTMUtils.pushEvent(ScreenConstant.MY_YSIM_SCREEN,"Delink Button Clicked");
            }


            @Override
            protected void onFailed(HttpException exception, String error) {
                ((BaseActivity) YSimcardView.this.getContext()).dismissMdProgressDialog();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                ((BaseActivity) YSimcardView.this.getContext()).dismissMdProgressDialog();
                // After closing the dialog, false is returned to JsonCallback, which decides what
                // that value means.
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                ((BaseActivity) YSimcardView.this.getContext()).dismissMdProgressDialog();
                return false;
            }
        });
    }


}
