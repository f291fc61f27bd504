/*
 * Shows one booking's participation date, traveller account details and extra info, and lets the
 * user submit a change, undo a pending change or reopen the form to change it again. Data from the
 * launch intent is read in initData, which asks ManageBookingPresenterImpl to load the booking.
 * The presenter then calls back through the IView methods (bindNetData, editable,
 * initSubmitButton, setApplyStatusData, onPriceChange, showApplyStatusModel) to fill the views,
 * lock them and choose which buttons show. On submit, getSubmitBean collects the input from the
 * account view and the other-info list into one reused SubmitBean. lastAction records the latest
 * network request so the load indicator's reload repeats that same request.
 */
package com.ralvonex.modules.manage_booking.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.widget.account_info_view.AccountInfosBean;
import com.dravoro.base.business.widget.account_info_view.AccountInfosView;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.ralvonex.bean.OtherInfoShowEntity;
import com.ralvonex.modules.manage_booking.model.bean.ConfirmDataBean;
import com.ralvonex.modules.manage_booking.model.bean.ManageBookingArgument;
import com.ralvonex.modules.manage_booking.model.bean.ManageBookingBean;
import com.ralvonex.modules.manage_booking.model.bean.SubmitBean;
import com.ralvonex.modules.pay.view.OtherInfoListView;
import com.ralvonex.net.postinfoentity.GenerateOrderEntity;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.view.dialog.ConfirmChangeDialog;
import com.ralvonex.modules.manage_booking.contract.ManageBookingContract;
import com.ralvonex.modules.manage_booking.presenter.ManageBookingPresenterImpl;
import com.ralvonex.modules.manage_booking.presenter.biz.OtherinfoBiz;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base_library.utils.StringUtils;
import java.util.ArrayList;
import java.util.List;

public class ManageBookingActivity extends BaseActivity implements ManageBookingContract.IView {

    public static final String BOOKING_REF_NO = "booking_ref_no";
    public static final String ORDER_GUID = "order_guid";
    /**
     * Key that start() writes and initData reads back for the unit count; the rest of the launch
     * data travels in the parcelable stored under "argument".
     */
    public static final String UNIT_COUNT = "unit_count";
    public static final String TICKET_STATUS = "ticket_status";
    public static final String ACTIVITY_CONFIRMATION_TYPE = "activityConfirmationType";
    /**
     * Request code passed to ParticipateDateChooseActivity; onActivityResult handles a result only
     * when it carries this same code.
     */
    private int requestCode = 0x111;
    /**
     * All five are set once in initData from the ManageBookingArgument; entrance chooses the
     * tracking category in getCategory and also controls whether the submit event is sent at all.
     */
    private String bookingReferenceNo, activityConfirmationType, ticketStatus, orderGuid, entrance;

    private ManageBookingPresenterImpl presenter;

    private OtherInfoListView otherInfoListView;

    private TextView dateAndTimeTv, confirmChangeClick, discardChangeClick, changeAgainClick, dateAndTimeTitleTv, submitTimeTv, statusTv, statusDescTv;
    private AccountInfosView accountInfosView;
    public ConstraintLayout mPriceNoticeLayout;
    public LoadIndicatorView mLoadIndicatorView;
    public NestedScrollView mNestedScrollView;
    private ConstraintLayout extraInfoLayout, applyStatusGroup;
    private ImageView expandMoreImage, statusImageView;
    private LinearLayout confirmChangeLayout, changeAgainLayout;
    private View participateDateClick;
    /**
     * One instance is reused by every getSubmitBean call, and each call overwrites its traveller,
     * reference, other-info and schedule fields before returning it.
     */
    private SubmitBean submitBean = new SubmitBean();
    /**
     * Selected start time, either normalised to yyyy-MM-dd HH:mm:ss in bindNetData or taken as the
     * date picker returns it; the presenter reads it through getSelectParticipateDate.
     */
    public String mParticipateDate;
    /**
     * The values written are get_info, submit and revert, and onReload repeats the presenter call
     * that matches; any other value, including null, makes reload do nothing.
     */
    private String lastAction;//最后执行的动作 获取信息 submit revert
    /**
     * These two are filled by getParticipateDateText only when isFnbOpenTicket holds; otherwise
     * the defaults "" and -1 are what the date click handler and onActivityResult test against.
     */
    private String ticketType = "";
    private int activityTemplateId = -1;

    /**
     * Current schedule id as a string; it is replaced by the picker result and parsed to a long in
     * getSubmitBean.
     */
    private String arrangementId;
    private int unitCount;

    /**
     * Label for the undo event: for reference R1 and status ReConfirming it gives "R1 -
     * ReConfirming"; a status without a branch here gives an empty string.
     */
    private String buildStatusLabel() {
        if (TextUtils.equals(ticketStatus, "Processing")) {
            return (bookingReferenceNo + " - Before Booking Confirmed (Processing)");
        } else if (TextUtils.equals(ticketStatus, "ReConfirming")) {
            return (bookingReferenceNo + " - ReConfirming");
        }
        return "";
    }

    /**
     * fling(0) replaces any fling still running, then smoothScrollTo animates the content back to
     * the top.
     */
    private void scrollToTop() {
        mNestedScrollView.fling(0);
        mNestedScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Asks before leaving with unsaved edits; the positive button calls super.finish() directly,
     * because this class's finish() would open this same dialog again while the edits remain.
     */
    private void showExitConfirmDialog() {
        new DravoroMaterialDialog.Builder(this)
                .title(R.string.other_info_exit_title)
                .content(R.string.other_info_exit_message)
                .positiveButton(getString(R.string.other_info_exit_sure), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                        ManageBookingActivity.super.finish();
                    }
                })
                .negativeButton(getString(R.string.other_info_exit_cancle), null)
                .build().show();
    }

    /**
     * Launch entry point. The argument goes in as a Parcelable under "argument" and unitCount
     * under UNIT_COUNT, the two keys initData reads back.
     */
    public static void start(Context context, ManageBookingArgument manageBookingArgument, int unitCount) {
        Intent intent = new Intent(context, ManageBookingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("argument", manageBookingArgument);
        bundle.putInt(UNIT_COUNT, unitCount);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Runs after setContentView in initView; every later access to these fields relies on this
     * lookup having happened first.
     */
    private void bindViews() {
        applyStatusGroup = (ConstraintLayout) findViewById(R.id.apply_status_group);
        statusImageView = (ImageView) findViewById(R.id.status_image_view);
        statusTv = (TextView) findViewById(R.id.status_tv);
        submitTimeTv = (TextView) findViewById(R.id.submit_time_tv);
        statusDescTv = (TextView) findViewById(R.id.status_desc_tv);
        expandMoreImage = (ImageView) findViewById(R.id.expand_more_image);
        dateAndTimeTv = (TextView) findViewById(R.id.date_and_time_tv);
        confirmChangeClick = (TextView) findViewById(R.id.confirm_change_click);
        discardChangeClick = (TextView) findViewById(R.id.discard_change_click);
        confirmChangeLayout = (LinearLayout) findViewById(R.id.confirm_change_layout);
        changeAgainLayout = (LinearLayout) findViewById(R.id.change_again_layout);
        changeAgainClick = (TextView) findViewById(R.id.change_again_click);
        dateAndTimeTitleTv = (TextView) findViewById(R.id.date_and_time_title_tv);
        otherInfoListView = (OtherInfoListView) findViewById(R.id.other_info_list_view);
        accountInfosView = (AccountInfosView) findViewById(R.id.account_info_view);
        extraInfoLayout = (ConstraintLayout) findViewById(R.id.extra_info_layout);
        mLoadIndicatorView = findViewById(R.id.loadIndicatorView);
        mNestedScrollView = findViewById(R.id.nested_scrolling_layout);
        mPriceNoticeLayout = findViewById(R.id.price_change_notice_layout);
        participateDateClick = findViewById(R.id.participate_date_click);
    }

    /**
     * 将jsonBean转换为预提交bean。
     *
     * @param beans jsonBean
     */
    private List<SubmitBean.mOtherInfos> convertOtherInfos(List<GenerateOrderEntity.mOtherInfos> beans) {
        // Copies each entry field by field. id and type_id are parsed from strings with 0 as the
        // fallback, and a null input list yields an empty list rather than null.
        List<SubmitBean.mOtherInfos> otherInfos_ = new ArrayList<>();
        if (beans != null) {
            for (int i = 0; i < beans.size(); i++) {
                SubmitBean.mOtherInfos infos = new SubmitBean.mOtherInfos();
                infos.content = beans.get(i).content;
                infos.traveler_no = beans.get(i).traveler_no;
                infos.id = StringUtils.convertToInt(beans.get(i).id, 0);
                infos.type_id = StringUtils.convertToInt(beans.get(i).type_id, 0);
                infos.other_info_snapshot_no = beans.get(i).other_info_snapshot_no;
                otherInfos_.add(infos);
            }
        }
        return otherInfos_;
    }

    /**
     * Builds the submit event label from the ticket status and the sections that changed. Example:
     * status Processing, reference R1, with participate and extra_info non-empty gives "R1 -
     * Before Booking Confirmed (Processing) - Participation Date - Extra Info". With a status that
     * has no branch, the label starts with " - " followed by the changed sections.
     */
    private String buildTrackingLabel(ConfirmDataBean bean) {
        String by = "";
        if (bean != null) {
            if (bean.participate != null && bean.participate.size() > 0) {
                by = "Participation Date";
            }
            if (bean.travel_info != null && bean.travel_info.size() > 0) {
                by = TextUtils.isEmpty(by) ? "Traveller's Info" : (by + " - Traveller's Info");
            }
            if (bean.extra_info != null && bean.extra_info.size() > 0) {
                by = TextUtils.isEmpty(by) ? "Extra Info" : (by + " - Extra Info");
            }
        }

        StringBuilder builder = new StringBuilder();
        if (TextUtils.equals(ticketStatus, "Confirmed")) {
            builder.append(bookingReferenceNo);
            builder.append(" - While Booking Confirmed (Confirmed)");
        } else if (TextUtils.equals(ticketStatus, "Processing")) {
            builder.append(bookingReferenceNo);
            builder.append(" - Before Booking Confirmed (Processing)");
        } else if (TextUtils.equals(ticketStatus, "ReConfirming")) {
            builder.append(bookingReferenceNo);
            builder.append(" - ReConfirming");
        }

        if (!TextUtils.isEmpty(by)) {
            builder.append(" - ");
            builder.append(by);
        }
        by = builder.toString();
        return by;
    }

    /**
     * Only the 24H, Instant24H and 48H confirmation types get a description, with the hour count
     * and hours text filled into the Confirmation Time placeholder; any other type, including
     * null, gives an empty string.
     */
    private String buildConfirmationTimeDesc() {
        if (TextUtils.equals(activityConfirmationType, "24H")
                || TextUtils.equals(activityConfirmationType, "Instant24H")) {
            return StringUtils.getStringByPlaceHolder(ManageBookingActivity.this, R.string.pending_confirm_status_desc_5_18,
                    new String[]{"Confirmation Time"}, new Object[]{"24" + getString(R.string.ysim_data_package_hours_title)});
        } else if (TextUtils.equals(activityConfirmationType, "48H")) {
            return StringUtils.getStringByPlaceHolder(ManageBookingActivity.this, R.string.pending_confirm_status_desc_5_18,
                    new String[]{"Confirmation Time"}, new Object[]{"48" + getString(R.string.ysim_data_package_hours_title)});
        } else {
            return "";
        }
    }

    /**
     * For isFnbOpenTicket bookings this also stores the ticket type and template id, which keeps
     * the date row from opening the picker and keeps the fixed validity text after a picker
     * result; other bookings get the presenter's formatting of arrangement_start_time.
     */
    private String getParticipateDateText(ManageBookingBean.Result result) {
        String labelTxt = "";
        boolean isFnbOpenTicket = ActivityTemplateIdConstants.isFnbOpenTicket(result.activity_info.ticket_type, result.activity_info.activity_template_id);
        if (isFnbOpenTicket) {
            activityTemplateId = result.activity_info.activity_template_id;
            ticketType = result.activity_info.ticket_type;
            labelTxt = getString(R.string.fnb_open_ticket_applicable_anytime_within_validity_period);
        } else {
            labelTxt = presenter.getParticipateDate(result.schedule_info.arrangement_start_time);
        }

        return labelTxt;
    }

    @Override
    protected void bindEvent() {
        participateDateClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the date picker only when the price has not changed and the ticket is not
                // an isFnbOpenTicket one; the chosen date comes back through onActivityResult
                // under requestCode.
                if (!presenter.isPriceChange() && !ActivityTemplateIdConstants.isFnbOpenTicket(ticketType, activityTemplateId)) {
                    ParticipateDateChooseActivity.startForResult(ManageBookingActivity.this,
                            presenter.getPackageId(), requestCode, arrangementId, orderGuid, bookingReferenceNo, unitCount);
                }
            }
        });
        confirmChangeClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Both child views validate their input before anything is sent; with &&, the
                // other-info list is only checked once the account info has passed.
                if (accountInfosView.checkInfos() && otherInfoListView.checkInput()) {
                    final ConfirmDataBean confirmDataBean = presenter.getConfirmChangeData();
                    // When nothing differs from the loaded data, a notice is shown instead of
                    // submitting.
                    if (presenter.isInfoChange(confirmDataBean)) {
                        ConfirmChangeDialog.showConfirmChangeDialog(ManageBookingActivity.this, confirmDataBean, new DravoroMaterialDialog.OperationButtonListener() {
                            @Override
                            public void onButtonClicked(MaterialDialog dialog, View v) {
                                // Recorded before the request so that, if it fails, the
                                // indicator's reload sends the submit again.
                                lastAction = "submit";
                                presenter.submit(getSubmitBean());
                                //上报
                                if (presenter.getStatus() == 3 || presenter.getStatus() == 4) {
                                    // Statuses 3 and 4 are the ones that setApplyStatusData shows
                                    // with the success and failure texts, so the click is logged
                                    // as a change-again; otherwise the event is sent only when an
                                    // entrance was given.
                                    GaEventTracker.pushEvent(ScreenConstant.BOOKINGS_DETAIL_SCREEN,
                                            "Manage Booking Changed Again Button Clicked", bookingReferenceNo);
                                } else if (!TextUtils.isEmpty(entrance)) {
                                    GaEventTracker.pushEvent(getCategory(),
                                            "Manage Booking Submit Button Clicked", buildTrackingLabel(confirmDataBean));
                                }
                            }
                        });
                    } else {
                        new DravoroMaterialDialog.Builder(ManageBookingActivity.this)
                                .content(getString(R.string.no_update_while_submit_5_18))
                                .positiveButton(getString(R.string.undo_fail_dialog_ok_5_18), null)
                                .build().show();
                    }
                }
            }
        });
        changeAgainClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1 is the state in which initSubmitButton labels this button as undo, so
                // the click asks for confirmation and then reverts the pending change; any other
                // status reopens the form for editing.
                if (presenter.getManageData().status == 1) {
                    new DravoroMaterialDialog.Builder(ManageBookingActivity.this)
                            .content(getString(R.string.undo_change_dialog_content_5_18))
                            .positiveButton(getString(R.string.confirm_dialog_onfirm_click_5_18), new DravoroMaterialDialog.OperationButtonListener() {
                                @Override
                                public void onButtonClicked(MaterialDialog dialog, View view) {
                                    dialog.dismiss();
                                    // Set before the revert request so a failed revert can be
                                    // retried from the load indicator.
                                    lastAction = "revert";
                                    presenter.revert(bookingReferenceNo);
                                    GaEventTracker.pushEvent(ScreenConstant.BOOKINGS_DETAIL_SCREEN,
                                            "Manage Booking Undo Button Clicked", buildStatusLabel());
                                }
                            })
                            .negativeButton(getString(R.string.confirm_dialog_cancel_click_5_18), null)
                            .build().show();
                } else {
                    // Unlocks the inputs, swaps the button rows back to confirm with a discard
                    // option, hides the status card and scrolls up so the form is in view.
                    editable(true);
                    confirmChangeLayout.setVisibility(View.VISIBLE);
                    changeAgainLayout.setVisibility(View.GONE);
                    discardChangeClick.setVisibility(View.VISIBLE);
                    applyStatusGroup.setVisibility(View.GONE);
                    scrollToTop();
                }
            }
        });

        discardChangeClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes at once when nothing was edited and asks first otherwise.
                ConfirmDataBean confirmDataBean = presenter.getConfirmChangeData();
                if (presenter.isInfoChange(confirmDataBean)) {
                    showExitConfirmDialog();
                } else {
                    finish();
                }
            }
        });

        mLoadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // Repeats whichever request lastAction names, so a retry after a failure resends
                // the same step.
                if (TextUtils.equals(lastAction, "get_info")) {
                    presenter.loadData(bookingReferenceNo);
                } else if (TextUtils.equals(lastAction, "submit")) {
                    presenter.submit(getSubmitBean());
                } else if (TextUtils.equals(lastAction, "revert")) {
                    presenter.revert(bookingReferenceNo);
                }
            }
        });
    }

    @Override
    public void bindNetData(ManageBookingBean.Result result) {
        //场次信息
        if (result.schedule_info != null) {
            try {
                // Normalises the start time to yyyy-MM-dd HH:mm:ss; if parsing throws, the
                // previous mParticipateDate is kept and the date text below is still set.
                mParticipateDate = org.joda.time.DateTime.parse(result.schedule_info.arrangement_start_time).toString("yyyy-MM-dd HH:mm:ss");
            } catch (Exception e) {
                e.printStackTrace();
            }
            dateAndTimeTv.setText(getParticipateDateText(result));
            arrangementId = result.schedule_info.arrangement_id;
        }

        //账户信息
        accountInfosView.bindDataOnView(presenter.getAccountInfoBean(result));

        //otherInfo的显示和隐藏。
        if (result.other_infos != null) {
            // The extra info section is shown only when other_infos exists and at least one of its
            // two lists is non-null.
            if (result.other_infos.general_other_infos == null && result.other_infos.individual_other_infos == null) {
                extraInfoLayout.setVisibility(View.GONE);
            } else {
                extraInfoLayout.setVisibility(View.VISIBLE);
                otherInfoListView.bindDataOnView(OtherinfoBiz.getOtherInfoList(result.other_infos), false, this);
            }
        } else {
            extraInfoLayout.setVisibility(View.GONE);
        }
        mNestedScrollView.smoothScrollTo(0, 0);
    }

    /**
     * 设置账户和其他信息的view是否可编辑
     *
     * @param editable 是否可编辑
     */
    @Override
    public void editable(boolean editable) {
        if (editable) {
            accountInfosView.unfroze();
        } else {
            accountInfosView.froze();
        }

        // The other-info list takes the inverse of the flag directly, while the account view
        // switches between froze and unfroze.
        otherInfoListView.setFrozen(!editable);
        //价格变化时日期选择框保持不可编辑。
        if (!presenter.isPriceChange())
            setScheduleFroze(!editable);
    }

    /**
     * 编辑时finish在修改的时候有弹窗提醒
     */

    @Override
    public void finish() {
        // Only in edit mode with real changes is the exit dialog shown; every close path that
        // calls finish(), including discard and finishPage, passes through this check.
        if (presenter.editable()) {
            ConfirmDataBean confirmDataBean = presenter.getConfirmChangeData();
            if (presenter.isInfoChange(confirmDataBean))
                showExitConfirmDialog();
            else
                super.finish();
        } else {
            super.finish();
        }
    }

    @Override
    public void finishPage() {
        // Goes through the overridden finish(), so a close asked for by the presenter still
        // prompts while unsaved edits exist.
        finish();
    }

    /**
     * Maps entrance to the event category; null or an unrecognised entrance falls back to the
     * booking detail screen, the same as "booking_detail".
     */
    public String getCategory() {
        String bookingPage;
        if (TextUtils.equals(entrance, "list")) {
            bookingPage = ScreenConstant.BOOKING_LISTING_SCREEN;
        } else if (TextUtils.equals(entrance, "booking_detail")) {
            bookingPage = ScreenConstant.BOOKINGS_DETAIL_SCREEN;
        } else if (TextUtils.equals(entrance, "help_center")) {
            bookingPage = ScreenConstant.HELP_CENTER;
        } else {
            bookingPage = ScreenConstant.BOOKINGS_DETAIL_SCREEN;
        }
        return bookingPage;
    }

    @Override
    public IIndicatorView getIndicatorView() {
        return mLoadIndicatorView;
    }

    /**
     * 获取用户输入的账户信息
     */

    @Override
    public AccountInfosBean getInputAccountData() {
        return accountInfosView.getAccountInfos();
    }

    /**
     * 获取用户输入的其他信息
     */

    @Override
    public List<OtherInfoShowEntity> getInputOtherInfoData() {
        return otherInfoListView.getInputData();
    }

    /**
     * Same labels as buildStatusLabel plus a Confirmed case; a status without a branch returns an
     * empty string.
     */
    public String getManageClickLabel() {
        if (TextUtils.equals(ticketStatus, "Confirmed")) {
            return (bookingReferenceNo + " - While Booking Confirmed (Confirmed)");
        } else if (TextUtils.equals(ticketStatus, "Processing")) {
            return (bookingReferenceNo + " - Before Booking Confirmed (Processing)");
        } else if (TextUtils.equals(ticketStatus, "ReConfirming")) {
            return (bookingReferenceNo + " - ReConfirming");
        }
        return "";
    }

    @Override
    public String getSelectParticipateDate() {
        return mParticipateDate;
    }

    /**
     * Reads the current view state on every call, including reload retries, so a retry sends what
     * the user has entered now.
     */
    public SubmitBean getSubmitBean() {
        //获取订单其他信息
        GenerateOrderEntity.mShoppingcartTicketInfos mShopping
                = OtherinfoBiz.getSubmitOtherInfos(otherInfoListView.getInputData(), null);

        //获取订单账户信息
        AccountInfosBean accountInfos = accountInfosView.getAccountInfos();
        // The presenter turns the account bean from the view into the traveller structure that the
        // request carries.
        ManageBookingBean.TravelPersonInfo travelPersonInfo = presenter.getTravelInfo(accountInfos);

        submitBean.traveller_infos = travelPersonInfo;

        submitBean.booking_reference_no = bookingReferenceNo;

        //获取订单other信息
        submitBean.other_infos = convertOtherInfos(mShopping.other_infos);

        //获取订单场次信息
        SubmitBean.ScheduleInfo scheduleInfo = new SubmitBean.ScheduleInfo();
        // A null or non-numeric arrangementId is sent as 0.
        scheduleInfo.arrangement_id = StringUtils.convertToLong(arrangementId, 0L);

        submitBean.schedule_infos = scheduleInfo;
        return submitBean;
    }

    /**
     * 初始化数据
     */

    @Override
    protected void initData() {
        // Precondition: the activity was opened through start(), which supplies the "argument"
        // parcelable read here; unitCount falls back to 0 when the extra is absent.
        ManageBookingArgument argument = getIntent().getExtras().getParcelable("argument");
        bookingReferenceNo = argument.getBookingReferenceNo();
        orderGuid = argument.getOrderGuid();
        activityConfirmationType = argument.getActivityConfirmationType();
        ticketStatus = argument.getTicketStatus();
        entrance = argument.getEntrance();
        unitCount = getIntent().getIntExtra(UNIT_COUNT, 0);

        // Lets the list scroll together with the outer NestedScrollView instead of on its own.
        otherInfoListView.setNestedScrollingEnabled(false);
        accountInfosView.showCountryInput(false);
        accountInfosView.dismissEmailSuffix();

        // Recorded before the load so that a failed load can be retried from the indicator.
        lastAction = "get_info";
        presenter.loadData(bookingReferenceNo);
    }

    /**
     * 根据状态设置确认修改、再次修改按钮的显示
     */

    @Override
    public void initSubmitButton(int status) {
        // 0 shows the confirm row, 1 the change-again row labelled as undo, 2 neither row, and any
        // other status the change-again row with the change-again text; the discard option is
        // hidden every time, until the user reopens editing.
        if (status == 0) {
            confirmChangeLayout.setVisibility(View.VISIBLE);
            changeAgainLayout.setVisibility(View.GONE);
        } else if (status == 1) {
            confirmChangeLayout.setVisibility(View.GONE);
            changeAgainLayout.setVisibility(View.VISIBLE);
            changeAgainClick.setText(getString(R.string.undo_change_click_text_5_18));
        } else if (status == 2) {
            changeAgainLayout.setVisibility(View.GONE);
            confirmChangeLayout.setVisibility(View.GONE);
        } else {
            confirmChangeLayout.setVisibility(View.GONE);
            changeAgainLayout.setVisibility(View.VISIBLE);
            changeAgainClick.setText(getString(R.string.change_again_button_text_5_18));
        }
        discardChangeClick.setVisibility(View.GONE);
    }

    /**
     * 初始化布局或View
     *
     * @param savedInstanceState 保存对象
     */

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The content view must be set before bindViews looks up the views, and the presenter is
        // created here with this activity as its view.
        setContentView(R.layout.activity_manager_booking);
        presenter = new ManageBookingPresenterImpl(this);
        bindViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the date picker's request code is handled; a null data intent leaves the current
        // date and schedule unchanged.
        if (requestCode == this.requestCode) {
            if (data != null) {
                arrangementId = data.getStringExtra("arrangement_id");//选择场次、时间返回数据
                mParticipateDate = data.getStringExtra("participate_date");//选择场次、时间返回数据
                String showTxt = "";
                if (ActivityTemplateIdConstants.isFnbOpenTicket(ticketType, activityTemplateId)) {
                    showTxt = getString(R.string.fnb_open_ticket_applicable_anytime_within_validity_period);
                } else {
                    // The picker returns a date and time joined by a space; replacing the space
                    // with T turns it into the ISO form DateTime parses before it is formatted for
                    // display.
                    showTxt = CommonUtil.convertDateFromRf3339(new org.joda.time.DateTime(mParticipateDate.replace(" ", "T")).toString(), this);
                }
                dateAndTimeTv.setText(showTxt);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPriceChange(boolean isPriceChange, int status) {
        // The price notice follows the flag. A price change always locks the date row; with no
        // price change the row is unlocked only for status 0 and otherwise left as it is.
        if (isPriceChange) {
            mPriceNoticeLayout.setVisibility(View.VISIBLE);
        } else {
            mPriceNoticeLayout.setVisibility(View.GONE);
        }
        if (isPriceChange) {//价格变化，则日期选择框不可编辑。
            setScheduleFroze(true);
        } else if (status == 0) {
            setScheduleFroze(false);
        }
    }

    @Override
    public void setApplyStatusData(int status, String submitTime) {
        // Statuses 1 and 2 share the pending icon and texts, 3 shows the success texts and 4 the
        // failure texts; any other status leaves icon and texts unchanged, but the submit time
        // line is always updated.
        if (status == 1 || status == 2) {
            statusImageView.setImageResource(R.drawable.pending_manage);
            statusDescTv.setText(buildConfirmationTimeDesc());
            statusTv.setText(getString(R.string.pending_confirm_status_5_18));
        } else if (status == 3) {
            statusImageView.setImageResource(R.drawable.pending_suc);
            statusDescTv.setText(getString(R.string.update_successful_status_desc_5_18));
            statusTv.setText(getString(R.string.update_successful_status_5_18));
        } else if (status == 4) {
            statusImageView.setImageResource(R.drawable.pending_fail);
            statusDescTv.setText(getString(R.string.update_fail_status_desc_5_18));
            statusTv.setText(getString(R.string.update_fail_status_5_18));
        }
        submitTimeTv.setText(getString(R.string.submit_time_title_5_18
        ) + " " + CommonUtil.convertDateFromRf3339WithLocalTime(submitTime, this));
    }

    /**
     * Greys the date title and value and hides the expand arrow when frozen, and restores both
     * when not; the clickable flag is toggled to match.
     */
    public void setScheduleFroze(boolean froze) {
        if (froze) {
            dateAndTimeTitleTv.setTextColor(ContextCompat.getColor(this, R.color.activity_origin_price));
            dateAndTimeTv.setTextColor(ContextCompat.getColor(this, R.color.activity_origin_price));
            expandMoreImage.setVisibility(View.GONE);
        } else {
            dateAndTimeTitleTv.setTextColor(ContextCompat.getColor(this, R.color.activity_title));
            dateAndTimeTv.setTextColor(ContextCompat.getColor(this, R.color.activity_title));
            expandMoreImage.setVisibility(View.VISIBLE);
        }

        participateDateClick.setClickable(!froze);
    }

    @Override
    public void showApplyStatusModel(boolean show) {
        // Shows the status card only when the presenter asks for it; changeAgainClick also hides
        // it when the form is reopened.
        applyStatusGroup.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSubmitSuccessToast() {
        // Builds a centered custom toast from an inflated layout, writing the submit success text
        // into its descriptionTv view.
        Toast toast = new Toast(getContext());
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_toast_account_security_unlink_success, null);
        ((TextView) contentView.findViewById(R.id.descriptionTv)).setText(getString(R.string.submit_success_toast_content_5_18));
        toast.setView(contentView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
