/*
 * Collects a help-centre or feedback request and posts it as JSON to the feedback endpoint, then
 * shows a confirmation dialog that closes the screen with RESULT_CODE_FEEDBACK_SUCCESS. initView
 * binds the views and registers with EventBus, and it must run before bindEvent and initData,
 * which both use those views. initData reads the launch extras (question type, category, order and
 * ticket data) and chooses which sections to show. It then either fetches subcategories for the
 * normal, report_app_bug and complaint categories or fills the signed-in user's email and name.
 * Text watchers, the yes/no radio group, the destination result and the activity picked in a
 * bottom fragment all call refreshSubmitButton, which enables submit only while isFormValid holds.
 * For booking categories the ticket card's link leads instead to order detail, refund or amend
 * screens.
 */
package com.ralvonex.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.account_external.bean.account.UserInfoBean;
import com.dravoro.account_external.service.IAccountInfoService;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_external.service.interfaces.AbstractUserInfoObserver;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.router.util.ParamsUtilsKt;
import com.ralvonex.R;
import com.ralvonex.activity.ApplyRefundActivity;
import com.ralvonex.activity.PersonRefundActivity;
import com.ralvonex.bean.AskDravoroSubCategory;
import com.ralvonex.bean.FeedbackBean;
import com.ralvonex.modules.order_refund.gift_card.GiftCardRefundActivity;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.ConfirmBean;
import com.ralvonex.userinfo.feedback.FeedBackSelectActivityFragment;
import com.ralvonex.userinfo.feedback.FeedbackSelectActivityBean;
import com.ralvonex.view.dialog.OrderDialogManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under a router page URL, so the screen can be opened by URL as well as by an explicit
 * intent; this is why initData also looks for question_type among the router's page-start params.
 */
@KPageRouter(pageUrl = "dravoro-native://account/feedback")
public class FeedbackActivity extends BaseActivity {
    /**
     * Set as the activity result only when the user confirms the success dialog; callers compare
     * against this value to learn that a request was actually submitted.
     */
    public static final int RESULT_CODE_FEEDBACK_SUCCESS = 1028;
    public static final String LOG_TAG = FeedbackActivity.class.getSimpleName();
    public DravoroTitleView titleView;
    public MaterialEditText emailEdit, nameEdit, requestEdit, destinationEdit;
    public InputMethodManager inputMethodManager;
    public LoadIndicatorView loadIndicator;
    public LinearLayout destinationLayout, improveLayout, subCategoryLayout;
    public KTextView questionTypeView;
    public TextView improveTitleView;
    public MaterialEditText improveEdit, subCategoryEdit;
    //是否选择了目的地
    public boolean hasCity = false;
    //2为App问题反馈，1需要选择目的地
    public int questionType;
    /**
     * orderGuid is sent as order_no when routing to order detail and is passed to the refund and
     * amend screens; ticketType and templateId feed the open-ticket check in showTicketInfo.
     */
    public String orderGuid, ticketType = "", ticketStatus;
    public String[] participants;
    /**
     * -1 means no subcategory has been picked; it is also passed to the picker dialog as the
     * preselected row, and buildFeedbackParams adds subcategory fields only when it is above -1.
     */
    public int subCategoryIndex = -1;
    public CharSequence subCategoryText = "";
    /**
     * Filled from the destination picker's result, but buildFeedbackParams sends it only once
     * hasCity is true.
     */
    public String cityId;
    /**
     * Stays -1 when the caller omits activity_template_id, which the template checks in
     * showTicketInfo receive unchanged.
     */
    public int templateId = -1;

    /**
     * Keys the destination picker must use for its result extras, read back in onActivityResult.
     */
    public static final String INTENT_DATA_CITY_ID = "intent_data_city_id";
    public static final String INTENT_DATA_CITY_NAME = "intent_data_city_name";
    /**
     * 提问的类型，表示三个页面的表单展示不同信息
     * normal:需要选择 订单(后面)等信息
     * report_app_bug:需要其他信息的提交
     * complaint:需要填写投诉内容（Please describe how your experience could be improved (Optional)）
     */
    public static final String CATEGORY_NORMAL = "normal";
    public static final String CATEGORY_REPORT_APP_BUG = "report_app_bug";
    public static final String CATEGORY_COMPLAINT = "complaint";
    /**
     * The three booking categories show the ticket card and its navigation link, need no
     * subcategory, and are the only ones given a screen-name event in trackScreenForCategory.
     */
    public static final String CATEGORY_CANCEL_BOOKING = "cancel_booking";//取消订单
    public static final String CATEGORY_AMEND_BOOKING = "amend_booking";//修改订单
    public static final String CATEGORY_CHECK_BOOKING_STATUS = "check_booking_status";//查看订单状态
    public RelativeLayout ticketMessageLayout;//当前订单信息
    public RoundedImageView ticketImageView;//产品图片
    public TextView activityNameView;//产品名
    public TextView dateView;//游玩时间
    public FrameLayout tipsLayout;//退改提示
    public TextView tipsView;
    public TextView ticketTypeView;
    public String confirmationType;
    public String bookingRefNo;
    public String mCategory;
    /**
     * Whether the booking can still be changed or refunded: true shows a link to the matching
     * flow, false shows a not-applicable tip and hides the link.
     */
    public boolean ticketAlter;
    /**
     * Serialized ticket from the caller; it may be null, in which case the cancel link opens order
     * detail instead of a refund screen.
     */
    public OrderDetailBean.Ticket ticket;
    /**
     * Held in a field so that onDestroy removes the same observer instance it registered in
     * bindEvent.
     */
    public AbstractUserInfoObserver userInfoObserver;

    @Override
    public void bindEvent() {
        titleView.setLeftClickListener(view -> FeedbackActivity.this.onBackPressed());
        // Validity is checked again on tap, so submit proceeds only when the form passes at that
        // moment, not just when the button was last enabled.
        titleView.setRightTvClickListener(view -> {
            if (isFormValid()) {
                submit();
            }
        });

        // Request code 2 is the one onActivityResult matches to read back the chosen city.
        destinationEdit.setOnClickListener(view -> {
            Intent intent = new Intent(FeedbackActivity.this, SelectDestinationForActivity.class);
            startActivityForResult(intent, 2);
            overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_fade_out);
        });

        // Retry repeats whichever first load initData chose: the subcategory request for the three
        // form categories, otherwise just the account prefill.
        loadIndicator.setReloadListener(() -> {
            if (needsSubCategory()) {
                loadSubCategories();
            } else {
                fillAccountInfo();
            }
        });

        // Tapping does nothing until the subcategory response has arrived, so subCategoryIndex is
        // only ever set while that response is cached.
        subCategoryEdit.setOnClickListener(view -> {
            if (mAskDravoroSubCategory == null || mAskDravoroSubCategory.result == null) {
                return;
            }
            List<String> contents = extractSubCategoryNames(mAskDravoroSubCategory.result);
            new DravoroMaterialDialog.Builder(FeedbackActivity.this)
                    .title(R.string.ask_dravoro_issue_about)
                    .singleItems(contents, subCategoryIndex, (dialog, which, text) -> {
                        // subCategoryIndex must stay an index into mAskDravoroSubCategory.result,
                        // because buildFeedbackParams looks up the subcategory type by this same
                        // position.
                        subCategoryIndex = which;
                        subCategoryText = text;
                        subCategoryEdit.setText(text);
                    }).build().show();
        });

        // The email watcher flags a bad address and refreshes the button; the other watched fields
        // only refresh it. Name and improve text are not watched because isFormValid does not
        // check them.
        emailEdit.addTextChangedListener(emailWatcher);
        requestEdit.addTextChangedListener(submitWatcher);
        subCategoryEdit.addTextChangedListener(submitWatcher);
        //点击进入该订单 （取消，修改，预约）详情
        ticketTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1.取消订单 2.修改订单 3.查看订单
                switch (mCategory) {
                    case CATEGORY_CANCEL_BOOKING:
                        // Without a ticket bean there is nothing to decide a refund flow from, so
                        // the order detail page is opened by order number.
                        if (ticket == null) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("order_no", orderGuid);
                            Cable.get().openInternal(new RouterRequest.Builder(FeedbackActivity.this,"dravoro-native://consume_platform/order_detail_redirect")
                                    .extraParams(params)
                                    .build());
                        } else {
                            // When ticketAlter is false showTicketInfo hides this link, so this
                            // branch is reached only for alterable tickets.
                            if (ticketAlter) {
                                // Rail tickets delivered on paper (printing option E2PAPER) only
                                // get a no-refund dialog and keep this screen open; the other
                                // branches start a refund screen, log the click and finish this
                                // one.
                                if (ticket.isRailEurope() &&
                                        TextUtils.equals("E2PAPER", ticket.other_fields.rail_europe.printing_option_selected)) {
                                    OrderDialogManager.showRailMailTicketNoRefundDialog(FeedbackActivity.this);
                                } else if (ActivityTemplateIdConstants.isChinaRail(ticket.activity_template_id)) {
                                    PersonRefundActivity.start(FeedbackActivity.this, orderGuid, ticket.ticket_guid);
                                    GTMUtils.pushEvent(ScreenConstant.CHINA_RAIL_BOOKING_DETAIL_SCREEN, "Refund Button Clicked");
                                    FeedbackActivity.this.finish();
                                } else if (ActivityTemplateIdConstants.isGiftCard(ticket.activity_template_id)) {
                                    GiftCardRefundActivity.start(FeedbackActivity.this, ticket.ticket_guid);
                                    GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "Apply Refund Clicked");
                                    FeedbackActivity.this.finish();
                                } else {
                                    GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "Apply Refund Clicked");
                                    ApplyRefundActivity.start(FeedbackActivity.this, orderGuid, ticket.ticket_guid);
                                    FeedbackActivity.this.finish();
                                }
                            }
                        }
                        break;
                    case CATEGORY_AMEND_BOOKING:
                        // help_center is passed as the source of this amend request along with the
                        // booking reference, confirmation type and status read in initData.
                        ExperienceStarter.startManagerBooking(v.getContext(), bookingRefNo, confirmationType, ticketStatus, orderGuid, "help_center");
                        break;
                    case CATEGORY_CHECK_BOOKING_STATUS:
                        Map<String, Object> params = new HashMap<>();
                        params.put("order_no", orderGuid);
                        Cable.get().openInternal(new RouterRequest.Builder(FeedbackActivity.this,"dravoro-native://consume_platform/order_detail_redirect")
                                .extraParams(params)
                                .build());
                        break;
                    default:
                        break;
                }

            }
        });

        // The fragment reports its choice as an EventBus event, handled in
        // receiveFromSelectActivity.
        selectActivityLayout.setOnClickListener(v -> {

            FeedBackSelectActivityFragment.Companion.show(getSupportFragmentManager());
        });
        // Refills email and name when account info changes, for example after the user signs in
        // from this screen.
        userInfoObserver = new AbstractUserInfoObserver() {
            @Override
            public void update(@NonNull UserInfoBean.UserInfo userInfo) {
                fillAccountInfo();
            }
        };
        // Paired with the removal in onDestroy; without it the service would keep a reference to
        // this finished activity.
        KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").addUserAccountInfoChangedObserver(userInfoObserver);
    }

    @Override
    public void initData() {
        // 0 means the extra is absent or this is a booking-related question; in both cases the
        // router params are checked, and 0 remains if they lack the key too.
        questionType = getIntent().getIntExtra("question_type", 0);
        if (questionType == 0){
            Map<String, Object> bundle = ParamsUtilsKt.getPageStartParams(getIntent());
            questionType = ParamsUtilsKt.intValueOfKey(bundle,"question_type",0);
        }
        LogUtil.d(LOG_TAG, "问题类型：" + questionType);

        // The extra key spelling question_categoty must match what callers send;
        // buildFeedbackParams reads the same key again for the request type.
        mCategory = getIntent().getStringExtra("question_categoty");
        orderGuid = getIntent().getStringExtra("order_guid");
        //订单信息
        String ticketImg = getIntent().getStringExtra("ticket_img");
        String ticketName = getIntent().getStringExtra("ticket_name");
        String ticketTime = getIntent().getStringExtra("ticket_time");
        participants = getIntent().getStringArrayExtra("ticket_participants");
        ticketAlter = getIntent().getBooleanExtra("ticket_isalter", false);
        bookingRefNo = getIntent().getStringExtra("intent_data_booking_ref_no");
        confirmationType = getIntent().getStringExtra("activity_confirmation_type");
        ticketStatus = getIntent().getStringExtra("ticket_status");//预定状态，传给修改订单页
        ticket = (OrderDetailBean.Ticket) getIntent().getSerializableExtra("ticket_bean");
        ticketType = getIntent().getStringExtra("ticket_type");
        templateId = getIntent().getIntExtra("activity_template_id", -1);

        // Label text is the activity-name string followed by the optional marker in parentheses.
        optionActivityNameView.setText(getString(R.string.feedback_activity_name_5_33) + " (" + getString(R.string.feedback_activity_optional_5_33) + ")");
        // Must run after mCategory, ticketType and templateId are read above, because
        // showTicketInfo branches on all three.
        showTicketInfo(ticketImg, ticketName, ticketTime, participants, ticketAlter);

        // Yes reveals the activity picker, plus the free-text name field only if other_activity is
        // already chosen; No hides all of them.
        activityRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId == R.id.rb_yes){
                selectActivityLayout.setVisibility(View.VISIBLE);

                if (selectedFeedback != null && TextUtils.equals(selectedFeedback.getFeedbackType(), "other_activity")) {
                    optionActivityNameView.setVisibility(View.VISIBLE);
                    optionActivityNameLayout.setVisibility(View.VISIBLE);
                } else {
                    optionActivityNameView.setVisibility(View.GONE);
                    optionActivityNameLayout.setVisibility(View.GONE);
                }

            } else if (checkedId == R.id.rb_no){
                selectActivityLayout.setVisibility(View.GONE);

                optionActivityNameView.setVisibility(View.GONE);
                optionActivityNameLayout.setVisibility(View.GONE);
            }

            // For the normal category, validity depends on which button is checked, so the submit
            // state is recomputed on every change.
            refreshSubmitButton();
        });

        if (!TextUtils.isEmpty(mCategory)) {
            trackScreenForCategory(mCategory);
        }
        //问题描述
        if (TextUtils.equals(mCategory, CATEGORY_COMPLAINT)) {
            improveTitleView.setVisibility(View.VISIBLE);
            improveLayout.setVisibility(View.VISIBLE);
        } else {
            improveTitleView.setVisibility(View.GONE);
            improveLayout.setVisibility(View.GONE);
        }
        //三个页面的subCategoryLayout都为真（需要显示）
        if (needsSubCategory()) {
            subCategoryLayout.setVisibility(View.VISIBLE);
        } else {
            subCategoryLayout.setVisibility(View.GONE);
        }

        // Type 2 is the app-problem report: its own title and no category label. Any other type
        // shows the category name passed by the caller.
        if (questionType == 2) {
            titleView.setTitleName(R.string.ask_app_problem);
            questionTypeView.setVisibility(View.GONE);
        } else {
            titleView.setTitleName(R.string.ask_dravoro_title);
            questionTypeView.setVisibility(View.VISIBLE);
            questionTypeView.setText(getIntent().getStringExtra("question_categoty_name"));
        }
        //1.需要选择目的地 其他不需要
        if (questionType == 1) {
            destinationLayout.setVisibility(View.VISIBLE);
        } else {
            destinationLayout.setVisibility(View.GONE);
        }
        //需要子分类时先请求子分类
        if (needsSubCategory()) {
            loadSubCategories();
        } else {
            fillAccountInfo();
        }
        //仅normal类型显示是否关联活动
        if(TextUtils.equals(mCategory, CATEGORY_NORMAL)){
            checkActivityLayout.setVisibility(View.VISIBLE);
        }else{
            checkActivityLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定视图
     *
     * @param savedInstanceState
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        // Registration here is undone in onDestroy; it is what lets receiveFromSelectActivity
        // receive the fragment's choice.
        EventBusHelper.register(this);

        titleView = findViewById(R.id.feedback_titleview);
        emailEdit = findViewById(R.id.feedback_etv_email);
        nameEdit = findViewById(R.id.feedback_etv_name);
        requestEdit = findViewById(R.id.feedback_etv_request);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        destinationEdit = findViewById(R.id.feedback_tv_destination);
        questionTypeView = findViewById(R.id.feedback_tv_question_type);

        loadIndicator = findViewById(R.id.feedback_loadview);
        destinationLayout = findViewById(R.id.feedback_ll_destination);

        improveEdit = (MaterialEditText) findViewById(R.id.improve_et);
        improveLayout = (LinearLayout) findViewById(R.id.improve_layout);
        subCategoryLayout = (LinearLayout) findViewById(R.id.sub_category_layout);
        subCategoryEdit = (MaterialEditText) findViewById(R.id.sub_category_edit_text);
        improveTitleView = (TextView) findViewById(R.id.improve_title);

        ticketMessageLayout = (RelativeLayout) findViewById(R.id.cl_feedback_ticket_message);
        ticketImageView = (RoundedImageView) findViewById(R.id.item_select_booking_imv_icon);
        activityNameView = (TextView) findViewById(R.id.feedback_tv_activity_name);
        dateView = (TextView) findViewById(R.id.feedback_tv_date);
        tipsLayout = (FrameLayout) findViewById(R.id.fl_feedback_tips);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        ticketTypeView = (TextView) findViewById(R.id.tv_ticket_type);
        activityRadioGroup = (RadioGroup)findViewById(R.id.rg_check_activity);
        selectActivityLayout = (LinearLayout)findViewById(R.id.select_activity_layout);
        selectedActivityLayout = (LinearLayout)findViewById(R.id.ll_selected_activity);
        selectActivityView = (TextView)findViewById(R.id.tv_select_activity);
        selectedActivityNameView = (TextView)findViewById(R.id.tv_selected_activity_name);
        selectedActivityTitleView = (TextView)findViewById(R.id.tv_selected_activity_title);
        checkActivityLayout = (LinearLayout)findViewById(R.id.ll_check_activity);
        optionActivityNameView = (TextView)findViewById(R.id.option_activity_name_tv);
        optionActivityNameLayout = (LinearLayout)findViewById(R.id.option_activity_name_layout);
        optionActivityNameEdit = (MaterialEditText)findViewById(R.id.option_activity_name_et);

        emailEdit.setTypeface(FontFacade.get45STypeface());
        emailEdit.setAccentTypeface(FontFacade.get45STypeface());

        nameEdit.setTypeface(FontFacade.get45STypeface());
        nameEdit.setAccentTypeface(FontFacade.get45STypeface());

        requestEdit.setTypeface(FontFacade.get45STypeface());
        requestEdit.setAccentTypeface(FontFacade.get45STypeface());

        destinationEdit.setTypeface(FontFacade.get45STypeface());
        destinationEdit.setAccentTypeface(FontFacade.get45STypeface());

        // With an empty request field isFormValid returns false, so submit starts disabled until
        // the user types.
        refreshSubmitButton();
    }

    /**
     * The right-hand title action is the submit button; its enabled state mirrors isFormValid.
     */
    public final void refreshSubmitButton() {
        titleView.setRightTvEnable(isFormValid());
    }

    /**
     * Rules: email is optional but must pass the format check if given; the request text is
     * required; the three form categories need a subcategory; normal needs a radio choice and, for
     * yes, a selected activity. The destination is not checked. Example: email "abc" fails the
     * format check, so false.
     */
    public final boolean isFormValid() {
        //判断邮箱
        if (!(null == emailEdit.getText())) {
            String email = emailEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(email) && !StringUtils.isEmailCorrect(email)) {
                return false;
            }
        }
        //判断内容
        if (TextUtils.isEmpty(requestEdit.getText().toString().trim())) {
            return false;
        }

        if (needsSubCategory() && TextUtils.isEmpty(subCategoryEdit.getText().toString().trim())) {
            return false;
        }
        //normal类型必须选择是否关联活动
        if(TextUtils.equals(mCategory, CATEGORY_NORMAL)){
            int buttonId = activityRadioGroup.getCheckedRadioButtonId();
            // -1 is RadioGroup's value when no button is checked.
            if(buttonId == -1){
                return false;
            }else if(buttonId == R.id.rb_yes){
                if(selectedFeedback == null){
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 三种不同入口的埋点不一样
     */
    public final void trackScreenForCategory(String category) {
        switch (category) {
            case CATEGORY_CANCEL_BOOKING://取消订单
                GTMUtils.pushScreenName(ScreenConstant.CANCEL_BOOKING_SUBMIT_PAGE);
                break;
            case CATEGORY_AMEND_BOOKING://修改订单
                GTMUtils.pushScreenName(ScreenConstant.AMEND_BOOKING_SUBMIT_PAGE);
                break;
            case CATEGORY_CHECK_BOOKING_STATUS://查看订单
                GTMUtils.pushScreenName(ScreenConstant.check_booking_status_submit_page);
                break;
            default:
                break;
        }
    }

    public final void loadSubCategories() {
        loadIndicator.setLoadingMode();
        // The category is the query value, e.g. complaint gives the subcategory URL followed by
        // ?type=complaint.
        String url = HMApi.subCategory() + "?type=" + mCategory;
        DravoroHttpUtils.get(url, new DravoroResponse<AskDravoroSubCategory>(AskDravoroSubCategory.class, this) {
            @Override
            public void onSuccess(AskDravoroSubCategory askDravoroSubCategory) {
                // The response is cached after the prefill, and the picker reads it only on a
                // later tap.
                loadIndicator.setLoadSuccessMode();
                fillAccountInfo();
                FeedbackActivity.this.mAskDravoroSubCategory = askDravoroSubCategory;
            }

            @Override
            public void onFailed(HttpException exception, String msg) {
                // Failed mode shows the reload action wired in bindEvent.
                loadIndicator.setLoadFailedMode();
            }

            @Override
            public boolean onNologinError(DravoroBaseBean.Error error) {
                return false;
            }

            @Override
            public boolean onOtherError(DravoroBaseBean.Error error) {
                return false;
            }
        });
    }

    //子分类数据
    public AskDravoroSubCategory mAskDravoroSubCategory;

    /**
     * Keeps the response order, so the row picked in the dialog is the same index
     * buildFeedbackParams reads from result. An empty result gives an empty list.
     */
    public final List<String> extractSubCategoryNames(List<AskDravoroSubCategory.Result> result) {
        List<String> names = new ArrayList<>();
        for (AskDravoroSubCategory.Result r : result) {
            names.add(r.subcategory_name);
        }

        return names;
    }

    /**
     * Exactly normal, report_app_bug and complaint; a null or booking category returns false.
     */
    public final boolean needsSubCategory() {
        return TextUtils.equals(mCategory, CATEGORY_NORMAL)
                || TextUtils.equals(mCategory, CATEGORY_REPORT_APP_BUG)
                || TextUtils.equals(mCategory, CATEGORY_COMPLAINT);
    }

    /**
     * 点击提交
     */
    public final void submit() {
        // Validation has already passed in the title bar click handler before this is reached.
        doSubmit();
    }

    //邮箱格式校验
    public TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty input is allowed and gets no error; only non-empty text failing the format
            // check is flagged.
            if (!(TextUtils.isEmpty(s.toString())) && !StringUtils.isEmailCorrect(s.toString())) {
                emailEdit.setError(getResources().getString(R.string.pay_second_version_enter_email));
            }
            refreshSubmitButton();
        }
    };

    public TextWatcher submitWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit in the request or subcategory field can flip validity, so the button state
            // is recomputed.
            refreshSubmitButton();
        }
    };

    private void doSubmit() {
        // The params are built at tap time, so they reflect the form, selections and device state
        // at that moment.
        RequestParams params = buildFeedbackParams();
        postFeedback(HMApi.feedback(), params);
    }

    /**
     * 收集设备信息
     */
    public final String buildDeviceInfo() {
        // Returns newline-separated label:value lines for manufacturer, model, SDK level, app
        // version, current language symbol and app currency, sent as dev_info.
        String mobileBrand = Build.MANUFACTURER;
        String model = Build.MODEL;

        String language = LanguageUtils.languageService().getCurrentLanguageSymbol();
        String currencyCode = KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getAppCurrencyKey();
        return "手机厂商:" + mobileBrand + "\n" +
                "手机型号:" + model + "\n" +
                "手机SDK版本:" + Build.VERSION.SDK_INT + "\n" +
                "APP版本:" + AppUtil.getVersionName() + "\n" +
                "语言:" + language + "\n" +
                "货币:" + currencyCode;
    }

    /**
     * Both branches return the untrimmed improve text, so every category sends it; for complaints
     * buildFeedbackParams may replace it with a trimmed copy.
     */
    public final String getImproveText() {
        if (TextUtils.equals(mCategory, CATEGORY_NORMAL)) {
            return improveEdit.getText().toString();
        } else {
            return improveEdit.getText().toString();
        }
    }

    public final RequestParams buildFeedbackParams() {
        final String CATEGORY_OTHER_ACT = "other_activity";
        final String CATEGORY_RECENT_VIEW = "recently_viewed";
        final String CATEGORY_EXSITING_BOOKING = "existing_booking";
        // Reads the same extra as mCategory, so the request type equals the category the screen
        // was opened with.
        String feedbackType = getIntent().getStringExtra("question_categoty");
        String feedbackEmail = emailEdit.getText().toString();
        String feedbackContent = requestEdit.getText().toString();
        String bookingNumber = "";
        String ticketId = "";
        String bookingRefNo="";
        String userName = nameEdit.getText().toString();
        String destinationId = "";
        //只有选择了目的地时才传目的地信息
        if (hasCity) {
            destinationId = cityId;
        }
        // Only type 0 takes booking number, reference and ticket id from the caller; other types
        // send them empty unless the normal-category selection below fills them.
        if (questionType == 0) {
            bookingNumber = getIntent().getStringExtra("intent_data_booking_number");
            bookingRefNo = getIntent().getStringExtra("intent_data_booking_ref_no");
            ticketId = getIntent().getStringExtra("ticket_id");
        }

        FeedbackBean feedbackBean = new FeedbackBean();
        // For the normal category the activity chosen in the fragment decides extra fields:
        // existing_booking overwrites booking number and reference, other_activity adds the typed
        // name, recently_viewed adds the activity id and name.
        if(selectedFeedback != null && TextUtils.equals(mCategory, CATEGORY_NORMAL)) {
            if (TextUtils.equals(selectedFeedback.getFeedbackType(), CATEGORY_EXSITING_BOOKING)) {
                bookingNumber = selectedFeedback.getOrderNo();
                bookingRefNo = selectedFeedback.getBooking_ref_no();
            }

            if(TextUtils.equals(selectedFeedback.getFeedbackType(), CATEGORY_OTHER_ACT) ){
                feedbackBean.other_act_name = optionActivityNameEdit.getText().toString();
            }

            if(TextUtils.equals(selectedFeedback.getFeedbackType(), CATEGORY_RECENT_VIEW)) {
                feedbackBean.recently_act_id = selectedFeedback.getRecently_act_id();
                feedbackBean.recently_act_name = selectedFeedback.getRecently_act_name();
            }
        }

        feedbackBean.type = feedbackType;
        feedbackBean.user_name = userName;
        feedbackBean.contact = feedbackEmail;
        feedbackBean.destination_id = destinationId;
        feedbackBean.booking_number = bookingNumber;
        feedbackBean.booking_reference_no = bookingRefNo;
        feedbackBean.ticket_id = ticketId;
        feedbackBean.content = feedbackContent;
        feedbackBean.dev_info = buildDeviceInfo();
        feedbackBean.demand = getImproveText();
        // The subcategory type is looked up by the picked index in the cached response, e.g.
        // picking row 1 sends result.get(1).type with that row's text.
        if (needsSubCategory() && subCategoryIndex > -1) {
            feedbackBean.subcategory = subCategoryText != null ? subCategoryText.toString() : "";
            feedbackBean.subcategory_type = mAskDravoroSubCategory.result.get(subCategoryIndex).type;
        }
        //投诉时上传去掉首尾空格的改进建议
        if (TextUtils.equals(mCategory, CATEGORY_COMPLAINT) && !TextUtils.isEmpty(improveEdit.getText().toString().trim())) {
            feedbackBean.demand = improveEdit.getText().toString().trim();
        }
        return HMApi.createJsonParams(feedbackBean);
    }

    public final void postFeedback(String finalUrl, RequestParams params) {
        // The progress dialog is dismissed in both the success and the failure callback.
        showMdProgressDialog();
        DravoroHttpUtils.post(finalUrl, params, new DravoroResponse<ConfirmBean>(ConfirmBean.class, this) {
            @Override
            public void onSuccess(ConfirmBean dravoroBaseBean) {
                dismissMdProgressDialog();
                // Only the app-problem report logs a submission event.
                if (2 == questionType) {
                    GTMUtils.pushEvent(ScreenConstant.ABOUT_SCREEN, "Report App Problem Submitted");
                }
                String tips = TextUtils.equals(mCategory, CATEGORY_COMPLAINT)
                        ? FeedbackActivity.this.getString(R.string.ask_dravoro_complaint_submit_tips)
                        : FeedbackActivity.this.getString(R.string.ask_submit_success);
                // The dialog cannot be cancelled, so the only way out is the button, which sets
                // the success result and finishes the activity.
                MaterialDialog dialog = new DravoroMaterialDialog.Builder(FeedbackActivity.this).content(tips)
                        .cancelable(false).positiveButton(FeedbackActivity.this.getString(R.string.make_sure), new DravoroMaterialDialog.OperationButtonListener() {

                            @Override
                            public void onButtonClicked(MaterialDialog dialog, View view) {
                                setResult(RESULT_CODE_FEEDBACK_SUCCESS);
                                finish();
                                dialog.dismiss();
                            }

                        }).build();

                dialog.show();
            }

            @Override
            public void onFailed(HttpException exception, @NonNull String msg) {
                dismissMdProgressDialog();
                // On failure only a toast is shown; the form keeps its input so the user can
                // submit again.
                Toast.makeText(FeedbackActivity.this, R.string.common_post_failed, Toast.LENGTH_SHORT).show();

            }

            @Override
            public boolean onOtherError(DravoroBaseBean.Error error) {
                return false;
            }

            @Override
            public boolean onNologinError(DravoroBaseBean.Error error) {
                return false;
            }
        });
    }

    /**
     * 已登录时自动填充邮箱和名字
     */
    public final void fillAccountInfo() {
        // Does nothing when signed out; when signed in it overwrites whatever the user typed in
        // email and name with the account values.
        IAccountService accountService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        if (accountService.isLoggedIn()) {
            IAccountInfoService accountInfoService = KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl");
            UserInfoBean.UserInfo userInfo = accountInfoService.getUserAccountInfo();
            emailEdit.setText(userInfo.email);
            nameEdit.setText(userInfo.user_name);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Matches the request code used by the destination click; a cancelled pick leaves the
        // previous city in place.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            String cityName = intent.getStringExtra(INTENT_DATA_CITY_NAME);
            cityId = intent.getStringExtra(INTENT_DATA_CITY_ID);
            destinationEdit.setText(cityName);
            // cityId is stored whatever the name, but hasCity turns true only for a non-empty
            // name, and nothing here sets it back to false.
            if (!TextUtils.isEmpty(cityName)) {
                hasCity = true;
            }
            refreshSubmitButton();
        }
    }

    /**
     * 显示订单信息，如果不存在或者不全，则不显示
     */
    public final void showTicketInfo(String ticketImg, String ticketName, String ticketTime, String[] participants, boolean ticketAlter) {
        // The card needs image, name and time; if any is empty the whole card stays hidden and
        // nothing else is set.
        if (TextUtils.isEmpty(ticketImg) || TextUtils.isEmpty(ticketName) || TextUtils.isEmpty(ticketTime)) {
            ticketMessageLayout.setVisibility(View.GONE);
            return;
        }
        // Booking categories show the full card; complaint shows it without the tip strip; any
        // other category hides the card and returns.
        if (TextUtils.equals(mCategory, CATEGORY_CANCEL_BOOKING) ||
                TextUtils.equals(mCategory, CATEGORY_AMEND_BOOKING) ||
                TextUtils.equals(mCategory, CATEGORY_CHECK_BOOKING_STATUS)) {
            ticketMessageLayout.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(mCategory, CATEGORY_COMPLAINT)) {
            ticketMessageLayout.setVisibility(View.VISIBLE);
            tipsLayout.setVisibility(View.GONE);
        } else {
            ticketMessageLayout.setVisibility(View.GONE);
            return;
        }

        ImageLoaderWrapper.displayImage(ticketImg, ticketImageView);
        activityNameView.setText(ticketName);
        //fnb openticket 没有时间都显示 fnb_open_ticket_applicable_anytime_within_validity_period
        if (ActivityTemplateIdConstants.isFnbOpenTicket(ticketType, templateId)) {
            dateView.setText(getString(R.string.fnb_open_ticket_applicable_anytime_within_validity_period));
        } else {
            // Times already containing the hotel-voucher validity text, and hotel API or combo
            // templates, are shown as given; any other time gets the local-time label appended.
            if (ticketTime.contains(getString(R.string.hotel_voucher_validity_5_19))) {
                dateView.setText(ticketTime);
            } else if (ActivityTemplateIdConstants.isHotelApiOrCombo(templateId)) {
                dateView.setText(ticketTime);
            } else {
                dateView.setText(ticketTime + getString(R.string.airport_transfer_local_time));
            }
        }

        // Alterable tickets get the unselected tip style with 13/15 dp vertical padding, a
        // category-specific link text and the go label on ticketTypeView.
        if (ticketAlter) {//可修改/退订时显示跳转入口
            tipsLayout.setSelected(false);
            tipsLayout.setPadding(CommonUtil.dip2px(this, 14), CommonUtil.dip2px(this, 13), CommonUtil.dip2px(this, 14), CommonUtil.dip2px(this, 15));
            switch (mCategory) {
                case CATEGORY_AMEND_BOOKING:
                    tipsView.setText(getString(R.string.help_center_go_amend_booking));
                    break;
                case CATEGORY_CHECK_BOOKING_STATUS:
                    tipsView.setText(getString(R.string.help_center_go_check_booking));
                    break;
                case CATEGORY_CANCEL_BOOKING:
                    tipsView.setText(getString(R.string.help_center_go_cancel_booking));
                    break;
                default:
                    break;
            }
            ticketTypeView.setText(getString(R.string.help_center_go));
        } else {//1.退订不支持 2.修改不支持 3.没有改变  3种
            // Non-alterable tickets get the selected style, 8 dp vertical padding, a
            // not-applicable tip and no link, so the ticketTypeView click handler cannot fire.
            tipsLayout.setSelected(true);
            tipsLayout.setPadding(CommonUtil.dip2px(this, 14), CommonUtil.dip2px(this, 8), CommonUtil.dip2px(this, 14), CommonUtil.dip2px(this, 8));
            if (TextUtils.equals(mCategory, CATEGORY_AMEND_BOOKING)) {
                tipsView.setText(getString(R.string.help_center_amend_not_applicable));
            } else if (TextUtils.equals(mCategory, CATEGORY_CANCEL_BOOKING)) {
                tipsView.setText(getString(R.string.help_center_non_refundable));
            } else {
                tipsView.setText(getString(R.string.help_center_no_changes));
            }
            ticketTypeView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the observer added in bindEvent and undoes the EventBus registration from
        // initView.
        KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").removeUserAccountInfoChangedObserver(userInfoObserver);
        EventBusHelper.unRegister(this);
    }

    public RadioGroup activityRadioGroup;
    public LinearLayout selectActivityLayout, selectedActivityLayout, checkActivityLayout;
    public TextView selectActivityView, selectedActivityNameView, selectedActivityTitleView;
    /**
     * Null until the activity picker sends an event; isFormValid, buildFeedbackParams and onResume
     * all treat null as nothing chosen.
     */
    public FeedbackSelectActivityBean selectedFeedback = null;
    public TextView optionActivityNameView;
    public LinearLayout optionActivityNameLayout;
    public MaterialEditText optionActivityNameEdit;
    /**
     * Delivered on the main thread because it updates views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveFromSelectActivity(FeedbackSelectActivityBean feedbackSelectActivityBean) {
        if(feedbackSelectActivityBean != null){
            selectedFeedback = feedbackSelectActivityBean;
            // A null event is ignored; a type outside the three cases only replaces
            // selectedFeedback and refreshes the button.
            switch (feedbackSelectActivityBean.getFeedbackType()) {
                case "existing_booking":
                    selectedActivityLayout.setVisibility(View.VISIBLE);
                    selectActivityView.setVisibility(View.GONE);

                    // Existing bookings show their own label with the activity name the bean
                    // carries in its recently-viewed name field.
                    selectedActivityNameView.setText(getResources().getString(R.string.feedback_exsiting_booking));
                    selectedActivityTitleView.setText(feedbackSelectActivityBean.getRecently_act_name());

                    optionActivityNameView.setVisibility(View.GONE);
                    optionActivityNameLayout.setVisibility(View.GONE);
                    break;

                case "recently_viewed":
                    selectedActivityLayout.setVisibility(View.VISIBLE);
                    selectActivityView.setVisibility(View.GONE);

                    selectedActivityNameView.setText(getResources().getString(R.string.group_title_recently_view));
                    selectedActivityTitleView.setText(feedbackSelectActivityBean.getRecently_act_name());

                    optionActivityNameView.setVisibility(View.GONE);
                    optionActivityNameLayout.setVisibility(View.GONE);
                    break;

                // Other activity keeps the picker text visible as the choice and opens the
                // free-text field whose value buildFeedbackParams sends as other_act_name.
                case "other_activity":
                    selectActivityView.setText(getResources().getString(R.string.feedback_other_activity));
                    selectActivityView.setTextColor(getResources().getColor(R.color.use_coupon_dark_text_color));
                    selectActivityView.setVisibility(View.VISIBLE);

                    selectedActivityLayout.setVisibility(View.GONE);

                    optionActivityNameView.setVisibility(View.VISIBLE);
                    optionActivityNameLayout.setVisibility(View.VISIBLE);
                    break;

            }

            // A selection can make a yes answer valid, so the button state is recomputed.
            refreshSubmitButton();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //选择了已有订单时重新填充账户信息
        if(TextUtils.equals(mCategory, CATEGORY_NORMAL) && null!=selectedFeedback) {
            if (selectedFeedback.getFeedbackType().equals("existing_booking"))
                fillAccountInfo();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hides the keyboard on touches not consumed by a child view, using the focused field's
        // window token and falling back to the request field.
        MaterialEditText editText = emailEdit.isFocused() ? emailEdit :
                (nameEdit.isFocused() ? nameEdit : requestEdit);
        inputMethodManager.hideSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        return super.onTouchEvent(event);
    }
}
