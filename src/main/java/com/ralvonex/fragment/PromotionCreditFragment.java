/*
 * Shows the user's promotion credit history as a paged list, with a header that sums up the
 * balance, locked credits and credits about to expire. loadCredits fetches one page of up to LIMIT
 * records, keyed by mLastId. mLastId stays 0 until the first page arrives and then holds the id of
 * the last record received. That value decides whether a response fills the header and builds the
 * adapter through handleCreditData, or only appends rows. initView must run before initEvent and
 * initData, because the listeners and the request use the views it binds; each first page also
 * writes the credit string back to the cached user info.
 */
package com.ralvonex.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.account.UserInfoBean;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.adapter.PromotionCreditAdapter;
import com.ralvonex.base.BaseFragment;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.data.LocalCacheCenter;
import com.ralvonex.data.account.UserAccountCacheCenter;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.TotalCashBean;
import com.ralvonex.utils.CommonUtil;
import com.dravoro.widget.LoadMoreRecyclerView;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PromotionCreditFragment extends BaseFragment {

    /**
     * Page size sent with each request; a page of exactly this size is read as a sign that more
     * records may follow.
     */
    public static final int LIMIT = 20;

    private LoadIndicatorView mLoadIndicator;
    private LinearLayout mCreditEmpty;
    private KTextView mViewActivityTv;
    private LoadMoreRecyclerView mRecyclerViewCredit;

    private KTextView mCreditMoney, mCreditData, mPromoteTv;
    private RelativeLayout mPromoteLayout,mLockCreditLayout;
    private View mHeader;

    /**
     * Paging cursor: 0 means no page has been loaded yet; otherwise it is the id of the last
     * credit record shown, and the next request starts after it.
     */
    private int mLastId = 0;

    /**
     * Raw balance text from the latest first-page response; updateCredit compares it with the
     * cached user info and writes it there.
     */
    private String mCreditStr;
    private View      mCreditClickView;
    private TextView  mLockCreditTv;
    private TextView  mViewBookClick;

    private PromotionCreditAdapter mAdapter;

    @Override
    protected View initView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promotion_credit , container , false);
        mLoadIndicator = (LoadIndicatorView) view.findViewById(R.id.user_credit_loadview);
        mCreditEmpty = (LinearLayout) view.findViewById(R.id.tv_user_credit_empty);
        mViewActivityTv = (KTextView) view.findViewById(R.id.view_activity_tv);
        mRecyclerViewCredit = (LoadMoreRecyclerView) view.findViewById(R.id.fragment_credit_lv);
        mRecyclerViewCredit.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The header is inflated against the list only for its layout params and is not attached;
        // handleCreditData later hands it to the adapter as its header view.
        mHeader = LayoutInflater.from(getActivity()).inflate(R.layout.layout_promotioncredit_header , mRecyclerViewCredit , false);
        mCreditMoney = (KTextView) mHeader.findViewById(R.id.fragment_promotion_credittvmoney);
        mCreditData = (KTextView) mHeader.findViewById(R.id.fragment_promotion_credit_data);
        mPromoteTv = (KTextView) mHeader.findViewById(R.id.credit_promote_tv);
        mLockCreditLayout = (RelativeLayout) mHeader.findViewById(R.id.lock_credit_layout);
        mLockCreditTv = (TextView) mHeader.findViewById(R.id.lock_credit_tv);
        mViewBookClick = (TextView) mHeader.findViewById(R.id.view_bookings_click);

        mPromoteLayout = (RelativeLayout) mHeader.findViewById(R.id.credit_promote_layout);
        mCreditClickView = mHeader.findViewById(R.id.credit_click);

        // Resetting the cursor whenever the view is rebuilt makes the next load start again from
        // the first page.
        mLastId = 0;
        return view;
    }

    @Override
    protected void initEvent() {
        // 当页面信息载入失败的时候, 点击重新加载
        mLoadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadCredits();
            }
        });
        mViewActivityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.actionStart(getContext(),0);
            }
        });

        mCreditClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog explains credit expiry, and its single button only dismisses it.
                new DravoroMaterialDialog.Builder(getActivity())
                        .content(R.string.credit_expire_dialog)
                        .positiveButton(getString(R.string.invite_activity_dialog_sure), new DravoroMaterialDialog.OperationButtonListener() {
                            @Override
                            public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                                dialog.dismiss();
                            }
                        })
                        .contentLineSpacing(1.3f)
                        .build().show();

            }
        });


        mViewBookClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.actionStart(v.getContext(), 3);
            }
        });

        // Reaching the end of the list requests the next page, using the mLastId left by the
        // previous successful load.
        mRecyclerViewCredit.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(){

                loadCredits();
            }
        });
    }

    @Override
    protected void initData() {
        loadCredits();
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.CREDITS_PAGE;
    }

    /**
     * Load-more codes as set here: 1 after a full page, 3 after a short or empty later page, 2 on
     * a network failure after the first page, and 4 on a server error after the first page. For
     * example, with LIMIT 20, a first page of 20 records sets 1 and moves mLastId to the 20th id;
     * a following page of 7 appends those rows and sets 3.
     */
    private void loadCredits() {
        mLoadIndicator.setLoadingMode();
        String creditUrl = HMApi.getCreditUrl(LIMIT , mLastId);
        DravoroHttpUtils.get(creditUrl , new DravoroResponse< TotalCashBean >(TotalCashBean.class  , mBaseActivity) {
            @Override
            public void onSuccess(TotalCashBean bean) {
                List< TotalCashBean.Credits > creditList = bean.result.credits;
                if (creditList != null&& creditList.size() > 0) {
                    // Both branches handle the data the same way and differ only in the footer
                    // type: a full page may have more behind it, while a short one ends paging.
                    if (creditList.size() == LIMIT) {
                        if (mLastId == 0) {
                            handleCreditData(bean);
                        } else {
                            mAdapter.addData(creditList);
                        }
                        mRecyclerViewCredit.setLoadMoreType(1);
                    } else {
                        if (mLastId == 0) {
                            handleCreditData(bean);
                        } else {
                            mAdapter.addData(creditList);
                        }
                        mRecyclerViewCredit.setLoadMoreType(3);
                    }
                    
                    // Moves the cursor to the id of this page's last record, so the next request
                    // continues after it.
                    mLastId = bean.result.credits.get(creditList.size() - 1).id;

                } else {
                    // An empty first page swaps the list for the empty view; an empty later page
                    // only ends paging.
                    if (mLastId <= 0) {
                        mCreditEmpty.setVisibility(View.VISIBLE);
                        mRecyclerViewCredit.setVisibility(View.GONE);
                    }else {
                        mRecyclerViewCredit.setLoadMoreType(3);
                    }
                }
                mLoadIndicator.setLoadSuccessMode();
            }

            @Override
            public void onFailed(HttpException error , String msg) {
                mBaseActivity.showHttpError(error.getMessage());
                // A failed first page shows the failure state, whose reload listener calls
                // loadCredits again; a failure on a later page keeps the list visible and marks
                // the footer with 2.
                if (mLastId == 0) {
                    mLoadIndicator.setLoadFailedMode();
                } else {
                    mLoadIndicator.setLoadSuccessMode();
                    mRecyclerViewCredit.setLoadMoreType(2);
                }
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                if (mLastId == 0) {
                    mLoadIndicator.setErrorCodeMode();
                } else {
                    mRecyclerViewCredit.setLoadMoreType(4);
                }
                // Returning false leaves the error to the default handling of DravoroResponse, after
                // the view state is set here.
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                if (mLastId == 0) {
                    mLoadIndicator.setErrorCodeMode();
                } else {
                    mRecyclerViewCredit.setLoadMoreType(4);
                }
                return false;
            }
        });
    }

    /**
     * Fills the header from a first page and sets up the adapter. If the balance text is not an
     * integer, convertToInt returns the fallback -1 and the method returns right after showing the
     * list, so the header, adapter and cache stay unchanged.
     */
    private void handleCreditData(TotalCashBean bean) {
        mLoadIndicator.setLoadSuccessMode();
        List< TotalCashBean.Credits > creditList = bean.result.credits;
        int listSize = creditList.size();
        mCreditEmpty.setVisibility(View.GONE);
        mRecyclerViewCredit.setVisibility(View.VISIBLE);

        mCreditStr = bean.result.credit;
        int creditsNumber = StringUtils.convertToInt(mCreditStr , -1);
        if (creditsNumber == -1) {
            return;
        }

        CommonUtil.setByTextView(mCreditData,mCreditStr);
        // A zero balance shows the ran-out text and hides the expiry row; the locked-credit row is
        // still updated below.
        if (creditsNumber == 0) {
            mCreditMoney.setText(R.string.promotion_ran_out_of_credit);
            mPromoteLayout.setVisibility(View.GONE);
        } else {
            // Builds the label, a space, the cached currency symbol and the amount passed through
            // StringUtils.formateThousandth.
            StringBuffer credit = new StringBuffer().append(getResources().getString(R.string.promotion_credittv2)).append(" ").append(LocalCacheCenter.getInstance().getCurrencySymbol()).append(StringUtils.formateThousandth(bean.result.amount));
            mCreditMoney.setText(credit);
            showExpireCredit(bean , creditsNumber);
        }
        showLockCredit(bean);
        // Copies the page into a new list, so the adapter does not keep the response's own list.
        List< TotalCashBean.Credits > list = new ArrayList< TotalCashBean.Credits >();
        list.addAll(bean.result.credits);
        if (list.size() > 0) {
            // When the existing adapter is already attached to this list it is only refreshed; its
            // data is not replaced with this page.
            if(mAdapter == null || mRecyclerViewCredit.getAdapter() != mAdapter){
                mAdapter = new PromotionCreditAdapter(getActivity() , list , FontFacade.get45STypeface() , FontFacade.get65STypeface());
                mAdapter.setHeaderView(mHeader);
                mRecyclerViewCredit.setAdapter(mAdapter);
            }else{
                mAdapter.notifyDataSetChanged();
            }
         
        }
        // Runs only after a parsable balance, and syncs it into the cached account.
        updateCredit();
    }


    private void showLockCredit(TotalCashBean bean) {

        // Shows the locked row only for a positive count; the count is formatted into
        // lock_credit_text with a trailing space appended.
        int locked_credits = bean.result.locked_credits;

        if(locked_credits <= 0){
            mLockCreditLayout.setVisibility(View.GONE);
        }else{
            mLockCreditLayout.setVisibility(View.VISIBLE);

            mLockCreditTv.setText(String.format(getString(R.string.lock_credit_text), locked_credits+" "));
        }
    }

    //不是去时间小于当前的，就该是正常只显示那个剩余积分可过期的时间。
    private void showExpireCredit(TotalCashBean bean , int creditsNumber) {
        // The expiry row appears only when some credits expire and they do not exceed the balance:
        // a balance of 50 with 10 expiring shows it, while 60 expiring hides it.
        int expiring_credits = bean.result.expiring_credits;
        if (expiring_credits == 0 || expiring_credits > creditsNumber)
        {
            mPromoteLayout.setVisibility(View.GONE);
        } else {
            mPromoteLayout.setVisibility(View.VISIBLE);
            String expiringTime = bean.result.expiring_time;
            // Picks between two format strings depending on whether the expiry text contains the
            // current year as digits; both receive the count and the date from
            // CommonUtil.formatTimeYMD.
            int year = Calendar.getInstance().get(Calendar.YEAR);
            if (expiringTime != null && expiringTime.contains(String.valueOf(year))) {
                mPromoteTv.setText(String.format(getString(R.string.credit_promote_tx) , expiring_credits , CommonUtil.formatTimeYMD(expiringTime ,mBaseActivity)));
            }else{
                mPromoteTv.setText(String.format(getString(R.string.credit_promote_tx_trim) , expiring_credits , CommonUtil.formatTimeYMD(expiringTime ,mBaseActivity)));
            }
        }
    }

    /**
     * 动态更新积分数
     */
    private void updateCredit(){
        // Writes the balance into the cached user info only when it differs, so an unchanged value
        // triggers no update; TextUtils.equals also treats two nulls as equal.
        UserInfoBean.UserInfo userInfo = UserAccountCacheCenter.getInstance().getUserInfo();
        if(!TextUtils.equals(userInfo.credits , mCreditStr)){
            userInfo.credits = mCreditStr;
            UserAccountCacheCenter.getInstance().updateUserInfo(userInfo);
        }

    }
}
