/*
 * Shows one ticket's review screen: it loads the ticket's existing review data, then either shows
 * the submitted review read-only or lets the user rate and write one. initView reads the ids from
 * the launching intent and wires the rating bar, initData and the reload listener fetch the review
 * with a GET, and processDataGet picks the read-only or editable layout. On submit, initNewData
 * posts the rating and text, and processData switches to the read-only layout and sets reviewFlag.
 * onBackPressed then sends the local "action_refresh" broadcast so other screens can reload.
 */
package com.ralvonex.userinfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.baselibrary.utils.FontFacade;
import com.dravoro.baselibrary.views.DravoroTitleView;
import com.dravoro.baselibrary.views.LoadIndicatorView;
import com.dravoro.baselibrary.views.MyRatingBar;
import com.dravoro.view.dialog.AlertDialog;
import com.ralvonex.R;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.ralvonex.net.netbeans.OrderReviewBean;
import com.ralvonex.net.netbeans.ReviewsGetBean;
import com.ralvonex.utils.AnalyticDecorator;
import com.ralvonex.utils.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.StringUtil;
import com.ralvonex.view.ScrollviewEdit;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OrderReviewActivity extends BaseActivity {

    /**
     * Log tag taken from the class name.
     */
    private final String TAG = OrderReviewActivity.class.getSimpleName();

    private Context mContext;
    /**
     * Static reference to the latest created instance, set in initView. It is cleared in
     * onDestroy when it still points at the destroyed screen.
     */
    public static OrderReviewActivity instance = null;
    private ImageView mThumbUrl;
    private TextView mPackageDesc;
    private TextView mTypeCounts;
    private TextView mStartTime;
    private Button mSubmitReview;
    private TextView mTvstar;
    private EditText mEditReview;
    private MyRatingBar mRatingBar;
    private TextView mShowReviewResult;
    private TextView reviewactivityTvstar2;
    private TextView reviewactivity_rbtv;
    private ReviewsGetBean mReviewsGetBean;

    /**
     * Ticket id from the "tickets_id" extra; it is used for the fetch and the post only when
     * category is empty.
     */
    private String mTicketsId;
    /**
     * Current star value, written by the rating listener and read by the submit click, the post
     * parameters and the analytics calls; 0 means nothing is rated yet.
     */
    private float mRating = 0f;
    private OrderReviewBean mOrderReviewBean;
    private String mActivityId;
    private Typeface tf;
    private DisplayImageOptions mOptions;
    private DravoroTitleView mTitleView;
    private LoadIndicatorView mLoadIndicator;
    /**
     * Value of the "category" extra; when it is non-empty it takes precedence over mTicketsId in
     * both the fetch and the post.
     */
    private String category;

    //进度条
    private ProgressDialog mprogressD;
    /**
     * Set only after a successful submit; onBackPressed reads it to decide whether to broadcast a
     * refresh.
     */
    private boolean reviewFlag;

    private void assignViews() {
        mThumbUrl = (ImageView) findViewById(R.id.reviewactivity_thumb_url);
        mPackageDesc = (TextView) findViewById(R.id.reviewactivity_package_desc);
        mTypeCounts = (TextView) findViewById(R.id.reviewactivity_type_counts);
        mStartTime = (TextView) findViewById(R.id.reviewactivity_start_time);
        mTvstar = (TextView) findViewById(R.id.reviewactivity_tvstar);
        mRatingBar = (MyRatingBar) findViewById(R.id.reviewactivity_rb);
        reviewactivityTvstar2 = (TextView) findViewById(R.id.reviewactivity_tvstar2);
        reviewactivity_rbtv = (TextView) findViewById(R.id.reviewactivity_rbtv);

        mShowReviewResult = (TextView) findViewById(R.id.tv_review_result);
        mEditReview = (EditText) findViewById(R.id.et_edit_review);
        mSubmitReview = (Button) findViewById(R.id.btn_submit_review);
        mTitleView = (DravoroTitleView) findViewById(R.id.review_titleview);
        mLoadIndicator = (LoadIndicatorView) findViewById(R.id.discovery_load_indicator);


        // The inner editing scroll view is given its outer ScrollView so the two can coordinate
        // scrolling.
        ScrollView mSvRoot = (ScrollView) findViewById(R.id.scrollview_root);
        ScrollviewEdit mSvEdit = (ScrollviewEdit) findViewById(R.id.scrolledit);
        mSvEdit.setParent_scrollview(mSvRoot);
    }

    @Override
    public void initView() {
        mContext = this;
        // Set before setContentView so the static reference exists for the whole life of this
        // screen.
        instance = this;
        setContentView(R.layout.layout_review_item);

        AnalyticDecorator.sendsetScreenName("活动评价界面");
        GTMUtils.pushScreenName(ScreenConstant.REVIEW_PAGE);
        tf = FontFacade.get45STypeface();
        // Image options built once here and reused when processDataGet loads the thumbnail.
        mOptions = CommonUtil.initImageLoadereight(mContext);

        //数据传递
        Intent intent = getIntent();
        intent.getStringExtra("thumb_url");
        intent.getStringExtra("package_desc");
        intent.getStringExtra("ticket_type_info");
        intent.getStringExtra("start_time");
        mTicketsId = intent.getStringExtra("tickets_id");
        mActivityId = intent.getStringExtra("activity_id");
        category = intent.getStringExtra("category");

        LogUtil.i(TAG, "mTicketsId:" + mTicketsId + "， category:" + category);

        // Views must be looked up before the typeface and listener setup below, which dereference
        // them.
        assignViews();

        mPackageDesc.setTypeface(tf);
        mTypeCounts.setTypeface(tf);
        mStartTime.setTypeface(tf);
        mTvstar.setTypeface(tf);
        reviewactivityTvstar2.setTypeface(tf);
        mEditReview.setTypeface(tf);
        mSubmitReview.setTypeface(tf);
        reviewactivity_rbtv.setTypeface(tf);
        mShowReviewResult.setTypeface(tf);


        //一开始不显示星级对应的文字
        reviewactivity_rbtv.setText("");
        mRatingBar.setIsIndicator(false);
        mRatingBar.stepSize();

        //星级变化时更新文字和提交按钮状态
        mRatingBar
                .setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    public void onRatingChanged(RatingBar ratingBar,
                                                float rating, boolean fromUser) {
                        // Reads the value back from the bar instead of using the rating argument;
                        // the chained ranges map it to a label, e.g. 2.5 falls in (2, 3] and shows
                        // the third label.
                        mRating = mRatingBar.getRating();
                        if (mRating > 0 && mRating <= 1) {
                            reviewactivity_rbtv.setText(getResources().getString(R.string.reviewactivity_rbtv1));
                            mSubmitReview.setClickable(true);

                        } else if (mRating > 1 && mRating <= 2) {
                            reviewactivity_rbtv.setText(getResources().getString(R.string.reviewactivity_rbtv2));
                            mSubmitReview.setClickable(true);

                        } else if (mRating > 2 && mRating <= 3) {
                            reviewactivity_rbtv.setText(getResources().getString(R.string.reviewactivity_rbtv3));
                            mSubmitReview.setClickable(true);

                        } else if (mRating > 3 && mRating <= 4) {
                            reviewactivity_rbtv.setText(getResources().getString(R.string.reviewactivity_rbtv4));
                            mSubmitReview.setClickable(true);

                        } else if (mRating > 4 && mRating <= 5) {
                            reviewactivity_rbtv.setText(getResources().getString(R.string.reviewactivity_rbtv5));
                            mSubmitReview.setClickable(true);

                        } else if (mRating == 0) {
                            reviewactivity_rbtv.setText("");
                            mSubmitReview.setClickable(false);
                            new AlertDialog(mContext).builder()
                                    .setMsg(getResources().getString(R.string.popreviewRatedialog_tv))
                                    .setNegativeButton(mContext.getResources().getString(R.string.make_sure), null).show();
                        } else{
                            // Covers any value outside 0 to 5; the label is cleared and submit is
                            // disabled without a dialog.
                            reviewactivity_rbtv.setText("");
                            mSubmitReview.setClickable(false);
                        }


                    }
                });

    }

    @Override
    public void initData() {
        // The category id is preferred; the open event converts it to a long, with 0 if conversion
        // fails, and when both ids are empty nothing is fetched.
        if(!TextUtils.isEmpty(category)){
            AnalyticDecorator.sendOrderReviewActivityEvent("Open", "", StringUtil.convertToLong(category, 0));
            getNewsDataGet(HMApi.REVIEWSGET+category+".json");
        }else if(!TextUtils.isEmpty(mTicketsId)){
            getNewsDataGet(HMApi.REVIEWSGET + mTicketsId + ".json");
        }

    }

    //----------------------------------事件绑定----------------------------------

    @Override
    protected void bindEvent() {
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //点击提交评价
        mSubmitReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the post: mRating stays 0 until the user moves the bar, so an unrated
                // submit only shows the warning dialog.
                if (mRating > 0) {
                    //弹出进度  发送网络请求
                    initNewData();
                } else {
                    new AlertDialog(mContext).builder()
                            .setMsg(getResources().getString(R.string.popreviewRatedialog_tv))
                            .setNegativeButton(mContext.getResources().getString(R.string.make_sure), null).show();
                }
            }
        });

       /* 再次加载
        */
        mLoadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {

            @Override
            public void onReload() {
                // Retries with the same id precedence as initData, but without sending the open
                // event again.
                if(!TextUtils.isEmpty(category)){
                    getNewsDataGet(HMApi.REVIEWSGET+category+".json");
                }else if(!TextUtils.isEmpty(mTicketsId)){
                    getNewsDataGet(HMApi.REVIEWSGET + mTicketsId + ".json");
                }

            }
        });


    }

    //----------------------------------网络请求----------------------------------


    private void getNewsDataGet(String url) {
        // The indicator moves from loading to success or failed mode in every callback, so a
        // failed load leaves the reload control available.
        mLoadIndicator.setLoadingMode();

        HttpClient.get(url, new JsonCallback<ReviewsGetBean>(ReviewsGetBean.class, this) {

            protected void onSuccess(ReviewsGetBean result) {
                mLoadIndicator.setLoadSuccessMode();
                // The loaded bean is stored in processDataGet and used again after a submit, for
                // analytics and the read-only text.
                processDataGet(result);
            }

            protected void onFailed(HttpException error, String msg) {
                mLoadIndicator.setLoadFailedMode();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                mLoadIndicator.setLoadFailedMode();
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                mLoadIndicator.setLoadFailedMode();

                return false;
            }
        });
    }

    protected void processDataGet(ReviewsGetBean result) {
        // Kept in a field because the post callbacks and processData later read its result id and
        // name.
        mReviewsGetBean = result;
        //显示数据
        ImageLoader.getInstance().displayImage(mReviewsGetBean.result.image, mThumbUrl, mOptions);
        CommonUtil.setByTextView(mPackageDesc, mReviewsGetBean.result.name);
        CommonUtil.setByTextView(mTypeCounts, mReviewsGetBean.result.participants);
        CommonUtil.setByTextView(mStartTime, CommonUtil.formatTimeYMD(mReviewsGetBean.result.start_time, mContext));

        //已评论和未评论显示不同的界面
        if (result.result.is_review) {
            // Already reviewed: the stored score and text are shown and the bar becomes
            // indicator-only.
            reviewView();
            //设置星级
            mRatingBar.setRating(Integer.valueOf(result.result.score));
            mShowReviewResult.setText(result.result.review);
        } else {
            //显示评论界面
            unReviewView();
            //显示评论部分数据
            String prefix = getResources().getString(R.string.reviewactivity_et);
            String credits = mReviewsGetBean.result.credits;
            String suffix = getResources().getString(R.string.reviewactivity_et2);
            // Builds the input hint from two string resources with the credits value between them,
            // separated by single spaces.
            mEditReview.setHint(prefix + " " + credits + " " + suffix);
        }

    }

    /**
     * 评论过后
     */
    private void reviewView() {
        //隐藏未评论的部分
        mEditReview.setVisibility(View.GONE);
        // reviewView and unReviewView set the same four views to opposite states, so whichever ran
        // last decides the layout.
        mSubmitReview.setVisibility(View.GONE);
        //显示评论的部分数据
        mShowReviewResult.setVisibility(View.VISIBLE);
        //禁止修改星级
        mRatingBar.setIsIndicator(true);
    }

    /**
     * 未评论
     */
    private void unReviewView() {
        //显示未评论的部分
        mEditReview.setVisibility(View.VISIBLE);
        mSubmitReview.setVisibility(View.VISIBLE);
        //隐藏评论的部分数据
        mShowReviewResult.setVisibility(View.GONE);
        //允许修改星级
        mRatingBar.setIsIndicator(false);
    }


    /**
     * 显示进度
     */
    public void showProgressDialog(){
        // Creates the dialog on first use and reuses that one instance on later calls.
        if(mprogressD==null){
            mprogressD=new ProgressDialog(mContext);
        }
        mprogressD.setMessage(getResources().getString(R.string.loading));
        mprogressD.setCanceledOnTouchOutside(false);
        mprogressD.show();
    }


    /**
     * 提交评论
     */
    public void initNewData(){
        // The progress dialog opened here is closed in every outcome callback of the POST.
        showMdProgressDialog();
        RequestParams params = new RequestParams();
        // Uses the same category-then-ticket precedence as the fetch; with both empty, no
        // ticket_id is sent.
        if(!TextUtils.isEmpty(category)){
            params.addBodyParameter("ticket_id", category);
        }else if(!TextUtils.isEmpty(mTicketsId)){
            params.addBodyParameter("ticket_id", mTicketsId);
        }
        // The float is sent as its string form, so a 4-star rating goes as "4.0".
        params.addBodyParameter("score", String.valueOf(mRating));
        // The text is trimmed before posting, and processData trims it the same way for the
        // read-only display.
        params.addBodyParameter("contents", mEditReview.getText().toString().trim());
        getNewsData(HMApi.reviews(), params);
    }


    private void getNewsData(String url, RequestParams params) {
        HttpClient.post(url, params, new JsonCallback<OrderReviewBean>(OrderReviewBean.class, this) {

                    protected void onSuccess(OrderReviewBean result) {
                        //进度条消失
                        dismissMdProgressDialog();
                        processData(result);
                        //统计
                        GTMUtils.pushEvent(ScreenConstant.BOOKING_SCREEN, "Review Submitted", mActivityId, (int) mRating);
                        // Reads the id from the bean stored by processDataGet.
                        MixpanelUtil.trackReview(mReviewsGetBean.result.id, mRating);
                    }

                    protected void onFailed(HttpException error, String msg) {
                        //进度条消失
                        dismissMdProgressDialog();
                        showHttpError(msg);
                    }

                    @Override
                    protected boolean onNologinError(DravoroBaseBean.Error error) {
                        // These error paths also dismiss the progress dialog that initNewData
                        // opened.
                        dismissMdProgressDialog();
                        return false;
                    }

                    @Override
                    protected boolean onOtherError(DravoroBaseBean.Error error) {
                        dismissMdProgressDialog();
                        return false;
                    }
                }
        );
    }

    protected void processData(OrderReviewBean result) {
        mOrderReviewBean = result;

        // Used as the credits text for the success dialog when the response carries no result
        // object.
        String credits = "50";
        if(mOrderReviewBean.result != null){
            credits = mOrderReviewBean.result.credits ;
        }
        //评论成功后显示的弹出界面
        CommonUtil.createLoadingDialog(mContext, tf, credits).show();
        // Switches to the read-only layout and sets the bar to indicator mode, so the submitted
        // rating can no longer be changed.
        reviewView();
        //评论内容数据显示
        String reviewRrsult = mEditReview.getText().toString().trim();
        mShowReviewResult.setText(reviewRrsult);

        if(!TextUtils.isEmpty(category)){
            // Label for the submit event, formed as the activity id, then " + ", then its name.
            String activityid = mReviewsGetBean.result.id+" + "+mReviewsGetBean.result.name;
            AnalyticDecorator.sendOrderReviewActivityEvent("Submit",activityid, Long.valueOf(category));
        }
        // Makes the later back navigation announce that a review was submitted.
        reviewFlag = true;
    }

    @Override
    public void onBackPressed() {
        // The title-bar back button also calls this method, so both exits send the refresh
        // broadcast after a submit.
        if(reviewFlag){
            Intent intent = new Intent("action_refresh");
            LocalBroadcastManager.getInstance(OrderReviewActivity.this).sendBroadcast(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only when it still points at this screen.
        if (instance == this) {
            instance = null;
        }
    }

    public static void goReviewTickets(Context context,String ticketsId){
        context.startActivity(getGoReviewTicketsIntent(context,ticketsId));
    }
    /**
     * Only "tickets_id" is set, so the launched screen has an empty category and loads and submits
     * by ticket id.
     */
    public static Intent getGoReviewTicketsIntent(Context context,String ticketsId){
        Intent intent = new Intent(context, OrderReviewActivity.class);
        intent.putExtra("tickets_id",ticketsId);
        return intent;
    }

}
