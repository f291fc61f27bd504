/*
 * Shows the signed-in user's credits history as a paged list and keeps the cached credit balance
 * in step with it. initData creates the presenter and asks for the first page. The presenter then
 * drives this view through showCredits, showNoCredits and the footer-state calls, which mostly
 * forward to the adapter. Scrolling to within two rows of the end, or tapping the footer's retry,
 * asks for the next page. The page-level indicator's reload and a successful login both restart
 * from the first page, and the adapter's on-the-way row opens CreditsOnTheWayActivity.
 */
package com.dravoro.account_implementation.account.personal_center.credits.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.account_external.bean.CreditsHistoryBean;
import com.dravoro.account_external.bean.account.UserInfoBean;
import com.dravoro.account_external.service.IAccountInfoService;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_external.service.LoginActionCallback;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.data.manager.UserAccountCacheCenter;
import com.dravoro.account_implementation.account.personal_center.credits.contract.CreditsHistoryContract;
import com.dravoro.account_implementation.account.personal_center.credits.presenter.CreditsHistoryPresenterImpl;
import com.dravoro.account_implementation.account.personal_center.credits.view.adapter.CreditsHistoryAdapter;
import com.dravoro.base.business.mainpage.IMainPageService;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.galileo.page_tracker.GalileoPage;
import com.dravoro.tracker.external.page.KTrackerPage;

@GalileoPage(spm = "Credits")
@KTrackerPage(name = "Credits")
public class CreditsHistoryFragment extends BaseFragment implements CreditsHistoryContract.IView {
    /**
     * Page-level loading indicator handed to the base class through getIndicatorView. Its reload
     * restarts from the first page, unlike the adapter's footer, which retries only the next page.
     */
    private LoadIndicatorView mLoadingIndicator;

    private RecyclerView mCreditsView;
    private CreditsHistoryAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private TextView mViewActivity;
    private LinearLayout mEmptyIndicator;

    /**
     * Created in initData. The adapter callbacks and listeners read this field only when they
     * fire, so they reach the presenter even though some are built before it exists.
     */
    private CreditsHistoryContract.IPresenter mPresenter;

    @Override
    public String getGaScreenName() {
        return ScreenConstant.CREDITS_PAGE;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layoutView = inflater.inflate(R.layout.fragment_credits_history, container, false);
        mEmptyIndicator = (LinearLayout) layoutView.findViewById(R.id.empty_indicator);
        mViewActivity = (TextView) layoutView.findViewById(R.id.view_activity);
        mLoadingIndicator = (LoadIndicatorView) layoutView.findViewById(R.id.loading_indicator);
        mCreditsView = (RecyclerView) layoutView.findViewById(R.id.credits_history);
        mLayoutManager = new LinearLayoutManager(mBaseActivity);
        mCreditsView.setLayoutManager(mLayoutManager);
        // Footer retry loads the next page. The on-the-way row logs a tracking event and then
        // opens the on-the-way list.
        mAdapter = new CreditsHistoryAdapter(new CreditsHistoryAdapter.OnCallback() {
            @Override
            public void onReload() {
                mPresenter.queryCreditsForNextPage();
            }

            @Override
            public void onShowCreditsOnTheWay() {
                GTMUtils.pushEvent("Credit Center", "Click View Details Button");
                Intent intent = new Intent(mBaseActivity,CreditsOnTheWayActivity.class);
                startActivity(intent);
            }
        });
        mCreditsView.setAdapter(mAdapter);
        return layoutView;
    }

    @Override
    public void initData() {
        mPresenter = new CreditsHistoryPresenterImpl(this);
        mPresenter.queryCredits();
    }

    @Override
    public void initEvent() {
        mLoadingIndicator.setReloadListener(() -> mPresenter.queryCredits());
        mViewActivity.setOnClickListener(v -> {
            if (getActivity() != null) {
                // Opens the main page on its tab at index 0. This is skipped when the fragment is
                // not attached and getActivity returns null.
                KRouter.get().getService(IMainPageService.class, "MainPageServiceImpl")
                        .jumpMainPageShowTab(getActivity(), 0);
            }
        });
        mCreditsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                // Example: with 20 adapter items, the load fires once the last visible index
                // reaches 18. It can fire on each scroll event while this holds. The request is
                // posted so the adapter is not changed from inside RecyclerView's scroll callback,
                // which RecyclerView does not allow.
                if (lastVisibleItemPosition >= mAdapter.getItemCount() - 2) {
                    // Near the end of the list: load the next page
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.queryCreditsForNextPage();
                        }
                    });
                }
            }
        });
    }

    @NonNull
    @Override
    public IIndicatorView getIndicatorView() {
        return mLoadingIndicator;
    }

    @Override
    public void jumpToLogin(boolean isRegisterEntry) {
        // On a successful login the first page is queried again; cancelling leaves the page as it
        // is.
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").jumpLoginForResultNew(this.getContext(), true, isRegisterEntry, true, new LoginActionCallback() {
            @Override
            public void onSuccess() {
                mPresenter.queryCredits();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void removeLoading() {
        mAdapter.removeLoading();
    }

    @Override
    public void showCredits(CreditsHistoryBean.ResultBean data, boolean isLoadMore) {
        // Any data hides the empty view that showNoCredits may have shown.
        mEmptyIndicator.setVisibility(View.GONE);
        if (isLoadMore) {
            // A next page is appended below the existing rows after halting any fling in progress.
            // A first page rebuilds the whole list, header included, and then syncs the balance.
            mCreditsView.stopScroll();
            mAdapter.appendCredits(data.creditList);
        } else {
            mAdapter.init(data);
            updateCredit(String.valueOf(data.credits));
        }
    }

    /**
     * Writes the balance into the cached user info only when it differs as text. For example,
     * credits 120 becomes "120" and replaces a cached "100", while an equal value skips the cache
     * update.
     */
    private void updateCredit(String credits){
        IAccountInfoService service = KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl");
        UserInfoBean.UserInfo userInfo = service.getUserAccountInfo();
        if(!TextUtils.equals(userInfo.credits, credits)){
            userInfo.credits = credits;
            UserAccountCacheCenter.getInstance().updateUserInfo(userInfo);
        }
    }

    @Override
    public void showLoadFailed() {
        mAdapter.showLoadFailed();
    }

    @Override
    public void showLoadNoMore() {
        mAdapter.showLoadNoMore();
    }

    @Override
    public void showLoading() {
        mAdapter.showLoading();
    }

    @Override
    public void showNoCredits() {
        // Shows the empty view over whatever the list holds; showCredits hides it again.
        mEmptyIndicator.setVisibility(View.VISIBLE);
    }
}
