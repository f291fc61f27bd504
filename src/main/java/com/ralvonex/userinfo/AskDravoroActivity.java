/*
 * Shows a list of feedback categories so the user can choose one, then opens the screen that
 * matches the choice. Order identifiers arrive in the start params. Whether they are present
 * changes which categories are requested and where a click leads. loadFeedbackCategories fetches
 * the list and shows the result through the load indicator, and the indicator's reload listener
 * calls it again on retry. A local refund-success broadcast and the child result code 1028 both
 * close the screen. The broadcast receiver is registered in initData and removed in onDestroy.
 */
package com.ralvonex.userinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.util.ParamsUtilsKt;
import com.ralvonex.R;
import com.ralvonex.activity.ChatServiceActivity;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.FeedbackCategoryBeans;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;
import java.util.Map;

/**
 * @desc 首次分类选择 以及 订单问题选择
 */
@Deprecated
public class AskDravoroActivity extends BaseActivity {
    /**
     * Finishes this screen when a local broadcast with action "refund_successful_action" arrives.
     * It is registered in initData and unregistered in onDestroy.
     */
    public BroadcastReceiver refundReceiver;
    public RecyclerView recyclerView;
    public LoadIndicatorView loadIndicator;

    /**
     * Each of the three ids defaults to "" when its key is missing from the start params.
     * orderGuid is forwarded with the chosen category, and orderNo decides which branch onClick
     * takes.
     */
    public String orderGuid;
    public String orderNo;
    public String bookingReferenceNo;

    //上个界面传过来的参数 KEY
    public static final String ORDER_GUID = "order_guid";
    //问题下钻类型
    public static final String QUESTION_TYPE = "question_type";
    //问题分类名字
    public static final String QUESTION_CATEGOTY_NAME = "question_categoty_name";
    //问题分类 code
    public static final String QUESTION_CATEGOTY = "question_categoty";
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ask_dravoro);
        Map<String, Object> params = ParamsUtilsKt.getPageStartParams(getIntent());
        orderGuid = ParamsUtilsKt.stringValueOfKey(params, "order_guid", "");
        orderNo = ParamsUtilsKt.stringValueOfKey(params, "order_no", "");
        bookingReferenceNo = ParamsUtilsKt.stringValueOfKey(params, "booking_reference_no", "");

        recyclerView = (RecyclerView) findViewById(R.id.ask_recycleview);
        loadIndicator = (LoadIndicatorView) findViewById(R.id.ask_loadview);
    }

    public final void loadFeedbackCategories() {
        loadIndicator.setLoadingMode();
        // This is true only when both orderGuid and bookingReferenceNo are empty. For example, a
        // start with only order_no set still counts as unpaid here.
        boolean isFromUnpaid = TextUtils.isEmpty(orderGuid) && TextUtils.isEmpty(bookingReferenceNo);
        DravoroHttpUtils.get(HMApi.getFeedbackCategories(isFromUnpaid), new DravoroResponse<FeedbackCategoryBeans>(FeedbackCategoryBeans.class, this) {
            @Override
            public boolean onNologinError(DravoroBaseBean.Error errorMsg) {
                // Every failure callback switches the indicator to failed mode, which lets the
                // reload listener set in bindEvent retry this request.
                loadIndicator.setLoadFailedMode();
                return false;
            }

            @Override
            public boolean onOtherError(DravoroBaseBean.Error errorMsg) {
                loadIndicator.setLoadFailedMode();
                return false;
            }

            @Override
            public void onSuccess(FeedbackCategoryBeans result) {
                loadIndicator.setLoadSuccessMode();
                // Each success installs a fresh layout manager and adapter, so a reload replaces
                // the previous list instead of appending to it.
                recyclerView.setLayoutManager(new LinearLayoutManager(AskDravoroActivity.this));
                recyclerView.setAdapter(new FeedbackCategoryAdapter(AskDravoroActivity.this, result.result));
            }

            @Override
            public void onFailed(HttpException e, String msg) {
                loadIndicator.setLoadFailedMode();
            }
        });
    }

    @Override
    public void initData() {
        loadFeedbackCategories();
        // Closing on refund success keeps this screen from staying under the result of a completed
        // refund.
        refundReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(refundReceiver, new IntentFilter("refund_successful_action"));
    }

    @Override
    public void bindEvent() {
        // A retry from the failed state simply repeats the whole category request.
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadFeedbackCategories();
            }
        });
    }

    /**
     * Adapts the category list into rows, puts the chat category last and draws dividers between
     * category groups.
     */
    public class FeedbackCategoryAdapter extends RecyclerView.Adapter {

        public List<FeedbackCategoryBeans.Category> categories;
        public Context context;

        /**
         * Rearranges the given list in place rather than on a copy, so result.result from the
         * response ends up reordered as well.
         */
        public FeedbackCategoryAdapter(Context context, List<FeedbackCategoryBeans.Category> categories) {
            this.context = context;
            FeedbackCategoryBeans.Category chatCategory = null;
            // Only the first category with type 3 is moved. The loop breaks right after the
            // removal, so indices are never reused after the list shrinks. Any later type-3 entry
            // keeps its place. For example, types [0,3,1] become [0,1,3].
            for (int i = 0; i < categories.size(); i++) {
                FeedbackCategoryBeans.Category category = categories.get(i);
                if (category.type == 3) {//聊天分类单独拿出来，放在末尾
                    chatCategory = category;
                    categories.remove(category);
                    break;
                }
            }
            //先找到聊天分类，然后再拎出来放到末尾
            if (chatCategory != null) {
                categories.add(chatCategory);
            }
            this.categories = categories;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feedback_category, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
            categoryViewHolder.mTvCategoryName.setText(categories.get(i).category_name);
            FeedbackCategoryBeans.Category category = categories.get(i);
            // The divider rules below give, for types [0,0,1,3]: row 0 has none because its
            // neighbour is the same type, row 1 shows one (0 followed by 1), row 2 shows one
            // (followed by chat), and row 3 has none because it is the last row.
            if (i == categories.size() - 1) {//说明在最后一个
                categoryViewHolder.mDivider.setVisibility(View.GONE);
            } else {
                // i + 1 is always in range here because the last row was handled by the branch
                // above.
                FeedbackCategoryBeans.Category nextCategory = categories.get(i + 1);
                if (category.type == 0 && nextCategory.type != 0) {//当item 是普通分类，并且下一个是订单分类，则加分割线
                    categoryViewHolder.mDivider.setVisibility(View.VISIBLE);
                } else if (category.type != 3 && nextCategory.type == 3) {//chat 分类单独处理
                    categoryViewHolder.mDivider.setVisibility(View.VISIBLE);
                } else {
                    categoryViewHolder.mDivider.setVisibility(View.GONE);
                }
            }
            // A new listener is attached on every bind so that a recycled row always opens the
            // category it currently shows.
            categoryViewHolder.mLlContent.setOnClickListener(new ContenClickListener(category));
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        /**
         * Routes a click on one category row to chat, booking selection or the feedback form,
         * depending on its type and whether an order number is present.
         */
        public class ContenClickListener implements View.OnClickListener {

            public FeedbackCategoryBeans.Category category;

            public ContenClickListener(FeedbackCategoryBeans.Category category) {
                this.category = category;
            }

            /**
             * Pushes an analytics screen name for the five known category codes. Any other code
             * pushes nothing.
             */
            public final void trackCategoryScreen(){
                switch (category.category){
                    case "amend_booking":
                        GTMUtils.pushScreenName(ScreenConstant.AMEND_BOOKING_SELECT_PAGE);
                        break;
                    case "report_app_bug":
                        GTMUtils.pushScreenName(ScreenConstant.REPORT_PROBLEM_PAGE);
                        break;
                    case "check_booking_status":
                        GTMUtils.pushScreenName(ScreenConstant.CHECK_BOOKING_STATUS_SELECT_PAGE);
                        break;
                    case "cancel_booking":
                        GTMUtils.pushScreenName(ScreenConstant.CANCEL_BOOKING_SELECT_PAGE);
                        break;
                    case "normal":
                        GTMUtils.pushScreenName(ScreenConstant.GENERAL_INQUIRY_PAGE);
                        break;
                    default:
                        break;
                }
            }

            /**
             * Builds a fresh intent that carries only the category fields and orderGuid, and it
             * tracks the screen before launching. Request code 3 is used, but onActivityResult
             * checks only the result code.
             */
            public final void startFeedbackActivity(Class cls){
                Intent intent = new Intent(context, cls);
                trackCategoryScreen();
                intent.putExtra(QUESTION_TYPE, category.type);
                intent.putExtra(QUESTION_CATEGOTY_NAME, category.category_name);
                intent.putExtra(QUESTION_CATEGOTY, category.category);
                intent.putExtra(ORDER_GUID, orderGuid);
                AskDravoroActivity.this.startActivityForResult(intent, 3);
            }
            @Override
            public void onClick(View v) {
                //聊天分类
                if (category.type == 3) {
                    ChatServiceActivity.start(context, ChatServiceActivity.CHAT_SERVICE_URL);
                    return;
                }
                if (TextUtils.isEmpty(orderNo)) {//如果没有订单号的问题，则进入反馈列表，
                    // Type 0 categories need a booking to be chosen first, so the user must be
                    // logged in before SelectBookingForAskActivity opens. Other types go straight
                    // to the feedback form.
                    if (category.type == 0) {//选择订单前先检查登录
                        LoginChecker.with(AskDravoroActivity.this, true).onLoginSuccess(aBoolean -> {
                            startFeedbackActivity(SelectBookingForAskActivity.class);
                        }).startCheck();

                    } else {
                        startFeedbackActivity(FeedbackActivity.class);
                    }
                    return;
                }
                //存在订单号，则跳转到feedbackActivity
                Intent intent = AskDravoroActivity.this.getIntent();
                intent.setClass(AskDravoroActivity.this, FeedbackActivity.class);
                intent.putExtra("intent_data_booking_number", orderNo);
                intent.putExtra("intent_data_booking_ref_no", bookingReferenceNo);
                intent.putExtra(QUESTION_CATEGOTY_NAME, category.category_name);
                intent.putExtra(QUESTION_CATEGOTY, category.category);
                intent.putExtra(QUESTION_TYPE, category.type);
                AskDravoroActivity.this.startActivityForResult(intent, 3);
            }
        }

        /**
         * Holds the row container that takes clicks, the name text and the divider toggled in
         * onBindViewHolder.
         */
        public class CategoryViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout mLlContent;

            public KTextView mTvCategoryName;

            public View mDivider;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                mLlContent = (LinearLayout) itemView.findViewById(R.id.item_feedback_category_ll_content);
                mTvCategoryName = (KTextView) itemView.findViewById(R.id.item_feedback_category_tv_name);
                mDivider = itemView.findViewById(R.id.item_feedback_category_divider);
            }
        }
    }

    @Override
    public String getGaScreenName() {
        return ScreenConstant.ASK_DRAVORO_PAGE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 1028 from any child screen is passed upward with the same code and closes
        // this screen, so the code can travel back through the whole chain of screens.
        if (resultCode == 1028) {
            setResult(1028);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregistration pairs with the registration in initData.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refundReceiver);
    }

}
