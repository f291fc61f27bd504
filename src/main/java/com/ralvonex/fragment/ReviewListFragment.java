/*
 * Shows a paged list of reviews inside ReviewActivity, picking the endpoint and query from that
 * activity's Europe, China rail and POI flags, or otherwise from its activity id. Every load goes
 * through loadReviews, which reads the shared page, sort, image-only, star and language fields
 * through getParams, so callers set those fields first and then call it. Setting page to 1 starts
 * a new list generation, and replies tagged with an older generation are dropped, so a late reply
 * cannot overwrite a list that was just re-sorted or refiltered. Filter choices arrive as an
 * EventBus string, and the handler then reads ReviewFilterFragment's static maps, which are
 * cleared when this view is destroyed.
 */
package com.ralvonex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvonex.view.imagegallery.Image;
import com.dravoro.base.business.common.start_params.ImageGalleryStartParam;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.widget.LoadMoreRecyclerView;
import com.ralvonex.R;
import com.ralvonex.activity.ReviewActivity;
import com.ralvonex.activity.SearchFilterActivity;
import com.ralvonex.adapter.ReviewListAdapter;
import com.ralvonex.bean.SpecifcEventsReviewBean;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.view.dialog.ReviewSortDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Also acts as the adapter's callback target for the atlas tabs, gallery taps and translation
 * toggles.
 */
public class ReviewListFragment extends BaseFragment implements ReviewListAdapter.ReviewListCallbacks {
    public static final String REVIEW_FILTER = "REVIEW_FILTER";
    public LoadIndicatorView loadingView;
    public LoadMoreRecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ReviewListAdapter adapter;
    /**
     * One-based page number sent with each request; resetting it to 1 makes loadReviews start a
     * new generation and show the full-screen loader.
     */
    public int page = 1;
    /**
     * Comma-joined selections built in receiveReviewFilterData, sent together with lang only for
     * plain activity reviews.
     */
    public String starNum;
    public String lang;
    /**
     * Position chosen in the sort dialog, which follows the order of getItemArray, sent as
     * sort_type.
     */
    public int sortType;
    public KTextView filterText;
    public KTextView sortText;
    public CardView floatFilterLayout;
    public boolean onlyImage = false;
    public String mActivityName;
    public int mReviewCount;
    public float mReviewScore;
    public ArrayList subScoreAvgList;
    public boolean isShowTitleRightImg;
    /**
     * Recomputed on each accepted success; while true, the load-more listener does nothing.
     */
    public boolean hasLoadedAll = false;
    /**
     * Incremented on every first-page load; each request captures it so its callbacks can tell
     * when a newer list has replaced theirs.
     */
    private int mListGeneration;

    @Override
    public void initData() {
        loadReviews();
    }

    @Override
    public void initEvent() {
        // A retry reuses the current page, which is still 1 after a first-page failure.
        loadingView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadReviews();
            }
        });
        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (hasLoadedAll) {
                    return;
                }
                // The page is advanced before the request because getParams() reads the field. On
                // failure the field is stepped back, so a retry asks for the same next page.
                page ++;
                loadReviews();
            }
        });

        // Only the China rail and Europe lists tie the title image to scrolling; other lists set
        // it once in initView.
        if (getReviewActivity().mIsChinaRail || getReviewActivity().mIsEurope) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (!getReviewActivity().isShowAtlasEntrance) {
                        return;
                    }
                    // The title image shows only while the top visible row is one the adapter
                    // reports as its atlas row, so scrolling that row off the top hides the image.
                    int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    isShowTitleRightImg = adapter.isReviewAtlasModel(firstVisiblePosition);
                    int visibility = isShowTitleRightImg ? View.VISIBLE : View.GONE;
                    getReviewActivity().setTitleRightImgVisibility(visibility);
                }
            });
        }

        // The chosen filters are applied later, when receiveReviewFilterData gets REVIEW_FILTER.
        filterText.setOnClickListener(v -> SearchFilterActivity.goReviewFilterFragment(getReviewActivity(), getReviewActivity().mActivityId, onlyImage));

        sortText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ReviewSortDialog.Builder(getContext())
                        .setSelected(sortType)
                        .setArrays(getItemArray())
                        .setOnItemClickListener(position -> {
                            // Resetting page before setting sortType and loading makes this a
                            // fresh first-page load under a new generation, so any page still in
                            // flight is discarded.
                            page = 1;
                            sortType= position;
                            loadReviews();
                        }).build().show();

            }
        });

    }

    /**
     * Labels must stay in this order because the dialog position becomes sortType directly;
     * reordering them changes which sort_type is sent.
     */
    private String[] getItemArray() {
        return new String[]{
                getResources().getString(R.string.string_review_filter_recommend),
                getResources().getString(R.string.string_review_filter_date),
                getResources().getString(R.string.string_review_filter_high),
                getResources().getString(R.string.string_review_filter_low)};
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review_list, null);
        // Setting a listener, even null, makes the root clickable, so touches on empty areas do
        // not reach views beneath it.
        view.setOnClickListener(null);
        loadingView = (LoadIndicatorView) view.findViewById(R.id.loading_view);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.activity_recyclerview);
        filterText = view.findViewById(R.id.filter_tv);
        sortText = view.findViewById(R.id.sort_tv);
        floatFilterLayout = view.findViewById(R.id.float_filter_layout);
        layoutManager = new LinearLayoutManager(mBaseActivity);
        recyclerView.setLayoutManager(layoutManager);
        // Registered here and unregistered in onDestroy.
        EventBusHelper.register(this);
        adapter = new ReviewListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Without arguments the name stays null and the score and count stay 0 when passed to the
        // adapter.
        if (getArguments() != null) {
            mActivityName = getArguments().getString("activity_name");
            mReviewScore = getArguments().getFloat("review_score");
            mReviewCount = getArguments().getInt("review_count");
            subScoreAvgList = getArguments().getParcelableArrayList("review_sub_score_avg_list");
        }
        // Lists other than Europe and China rail show the title image statically whenever the
        // atlas entrance is on.
        if (getReviewActivity().isShowAtlasEntrance && !getReviewActivity().mIsEurope && !getReviewActivity().mIsChinaRail) {
            getReviewActivity().setTitleRightImgVisibility(View.VISIBLE);
        }
        return view;
    }

    public final void loadReviews(){
        // Captured now because the page field can change before a callback runs; the callbacks use
        // this copy, while getParams reads the field at call time.
        final int requestPage = page;
        if (page == 1){
            mListGeneration++;
            loadingView.setLoadingMode();
        }
        final int generation = mListGeneration;
        DravoroHttpUtils.get(getUrl(),
                getParams(),
                new DravoroResponse<SpecifcEventsReviewBean>(SpecifcEventsReviewBean.class, mBaseActivity) {
                    // Stale generations are ignored. For example, a failure on page 3 sets page
                    // back to 2, so the next load-more asks for page 3 again, while a first-page
                    // failure shows the loader's failed state instead.
                    private void setLoadErrorMode() {
                        if (generation != mListGeneration) {
                            return;
                        }
                        if (requestPage == 1) {
                            loadingView.setLoadFailedMode();
                        } else {
                            page = requestPage - 1;
                            recyclerView.setLoadMoreType(4);
                        }
                    }

                    @Override
                    public boolean onNologinError(DravoroBaseBean.Error error) {
                        setLoadErrorMode();
                        return false;
                    }

                    @Override
                    public boolean onOtherError(DravoroBaseBean.Error error) {
                        setLoadErrorMode();
                        return false;
                    }

                    @Override
                    public void onFailed(HttpException error, @NonNull String desc) {
                        setLoadErrorMode();
                    }


                    @Override
                    public void onSuccess(SpecifcEventsReviewBean specifcEventsReviewBean) {
                        // For example, if the user re-sorts while page 3 is loading, the
                        // generation moves from 2 to 3 and this page-3 reply, tagged 2, is
                        // ignored.
                        if (generation != mListGeneration) {
                            return;
                        }
                        if(requestPage == 1) {
                            loadingView.setLoadSuccessMode();
                            // The floating filter bar appears only for plain activity reviews, the
                            // same lists for which getParams sends filter parameters.
                            if (!getReviewActivity().mIsEurope && !getReviewActivity().mIsChinaRail && !getReviewActivity().mIsPoi) {
                                floatFilterLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        // Binding comes before the end-of-list check below because that check
                        // reads the adapter's updated item count.
                        adapter.bindDataOnView(specifcEventsReviewBean.result.item, requestPage, getReviewActivity().isShowAtlasEntrance,
                                getContext(), mActivityName, getReviewActivity().mIsChinaRail, getReviewActivity().mIsEurope,
                                subScoreAvgList, mReviewScore, mReviewCount);


                        List<SpecifcEventsReviewBean.ResultBean.ItemBean> itemBeans = specifcEventsReviewBean.result.item;
                        // An empty page ends paging and removes the bottom padding; a non-empty
                        // page keeps 44dp of bottom padding.
                        if (itemBeans == null || itemBeans.size() == 0) {
                            recyclerView.setLoadMoreType(5);
                            recyclerView.setPadding(0,0,0,0);
                            hasLoadedAll = true;
                        } else {
                            recyclerView.setPadding(0,0,0, CommonUtil.dip2px(getReviewActivity(),44));
                            if (getReviewActivity().isShowAtlasEntrance) {
                                // With the atlas entrance on, the adapter count is reduced by one
                                // before comparing; for example, a total of 25 ends paging at 26
                                // adapter items but not at 25.
                                if (adapter.getItemCount() - 1 >= specifcEventsReviewBean.result.total) {
                                    recyclerView.setLoadMoreType(3);
                                    hasLoadedAll = true;
                                } else {
                                    recyclerView.setLoadMoreType(1);
                                    hasLoadedAll = false;
                                }
                            } else {
                                if (adapter.getItemCount() >= specifcEventsReviewBean.result.total) {
                                    recyclerView.setLoadMoreType(3);
                                    hasLoadedAll = true;
                                } else {
                                    recyclerView.setLoadMoreType(1);
                                    hasLoadedAll = false;
                                }
                            }
                            // Only a first page scrolls to the top, so a re-sorted or refiltered
                            // list starts at its first row while appended pages keep the scroll
                            // position.
                            if (requestPage == 1) {
                                recyclerView.scrollToPosition(0);
                            }
                        }
                    }
                });
    }
    /**
     * Reads the page and filter fields at call time, with a fixed limit of 10 per page; for
     * example, page 2 of an activity's reviews sends limit=10, page=2, then only_image, star_num,
     * lang and sort_type.
     */
    public RequestParams getParams(){
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("limit", "10");
        requestParams.addQueryStringParameter("page", String.valueOf(page));
        if (!getReviewActivity().mIsChinaRail && !getReviewActivity().mIsEurope && !getReviewActivity().mIsPoi) {
            requestParams.addQueryStringParameter("only_image", String.valueOf(onlyImage));
            requestParams.addQueryStringParameter("star_num", starNum);
            requestParams.addQueryStringParameter("lang", lang);
            requestParams.addQueryStringParameter("sort_type", String.valueOf(sortType));
        }
        // The POI id is sent only for POI lists, which skip the filter parameters above.
        if (getReviewActivity().mIsPoi) {
            requestParams.addQueryStringParameter("poi_id", String.valueOf(getReviewActivity().mPoiId));
        }
        return requestParams;
    }

    /**
     * All mode flags, the activity id and the title image are reached through this cast of the
     * host activity.
     */
    public ReviewActivity getReviewActivity() {
        return (ReviewActivity) getActivity();
    }

    /**
     * Europe is checked first, then China rail, then POI, so when several flags are set, the first
     * true one picks the endpoint.
     */
    public String getUrl(){
        if(getReviewActivity().mIsEurope){
            return HMApi.europeRailReviews();
        } else if(getReviewActivity().mIsChinaRail){
            return HMApi.chinaRailReviews();
        } else if (getReviewActivity().mIsPoi) {
            return HMApi.poiReviews();
        } else {
            // Plain activity reviews put the activity id between the base path and "/reviews".
            return HMApi.specificEventsReview() + getReviewActivity().mActivityId + "/reviews";
        }
    }

    public void updateActivityName(String activityName) {
        mActivityName = activityName;
    }

    /**
     * The all and image tabs switch the image-only flag and reload from page 1, while the gallery
     * tab switches the activity to its photo gallery and records a tracking event.
     */
    @Override
    public void OnClickAtlasEntranceListener(View view){
        if (view.getId() == R.id.tv_reviews_all){
            onlyImage = false;
            page = 1;
            loadReviews();
        } else if (view.getId() == R.id.tv_reviews_image){
            onlyImage = true;
            page = 1;
            loadReviews();
        } else if (view.getId() == R.id.tv_gallery) {
            getReviewActivity().switchPhotoGallery();
            GTMUtils.pushEvent(ScreenConstant.ACTIVITY_SCREEN,"View Photo Gallery Top Button Clicked");
        }
    }

    @Override
    public void OnClickImageGalleryListener(ArrayList<Image> imgs, int currentIndex){
        // Skips navigation when the fragment has no host activity.
        if (getActivity() != null) {
            KRouter.get().startPage(StartPageConfig.with(getActivity(), "imageGallery/view")
                    .startParam(new ImageGalleryStartParam(imgs, currentIndex, 9, false))
                    .enterAnim(R.anim.activity_image_gallery_enter)
                    .exitAnim(0)
                    .build());
        }
    }

    @Override
    public void OnClickTranslatedListener(boolean isOnLine){
        // A tracking event is pushed only when isOnLine is true; otherwise nothing happens.
        if (isOnLine) {
            GTMUtils.pushEvent(ScreenConstant.ACTIVITY_SCREEN,"Show Original Language Button Clicked");
        }
    }

    @Subscribe
    public void receiveReviewFilterData(String userInfo){
        // Only the REVIEW_FILTER string is acted on; other strings posted on the bus are ignored.
        if(REVIEW_FILTER.equals(userInfo)){
            StringBuilder stringBuilderStar = new StringBuilder();
            StringBuilder stringBuilderLang = new StringBuilder();
            // A star or language counts as selected when its value in ReviewFilterFragment's
            // static map is true.
            Map<Integer,Boolean> starMap = ReviewFilterFragment.getStarMap();
            Map<String,Boolean> langMap = ReviewFilterFragment.getLanguageMap();
            List<Integer> listStar = new ArrayList<>();
            List<String> listLang = new ArrayList<>();
            for(Map.Entry<Integer,Boolean> entry : starMap.entrySet()){
                int star = entry.getKey();
                if(entry.getValue()){
                    listStar.add(star);
                }else{
                    if(listStar.contains(star)){
                        listStar.remove(star);
                    }
                }
            }
            for(Map.Entry<String,Boolean> entry : langMap.entrySet()){
                String lang = entry.getKey();
                if(entry.getValue()){
                    listLang.add(lang);
                }else{
                    if(listLang.contains(lang)){
                        listLang.remove(lang);
                    }
                }
            }
            // Joins values with commas and no trailing separator, in the map's iteration order;
            // for example, stars 5 and 4 give "5,4", and no selection gives an empty string.
            for(int i = 0;i < listStar.size();i ++){
                if(i == (listStar.size() - 1)){
                    stringBuilderStar.append(listStar.get(i)).append("");
                }else {
                    stringBuilderStar.append(listStar.get(i)).append(",");
                }
            }
            for(int j = 0;j < listLang.size();j ++){
                if(j == (listLang.size() - 1)){
                    stringBuilderLang.append(listLang.get(j)).append("");
                }else {
                    stringBuilderLang.append(listLang.get(j)).append(",");
                }
            }
            // The label shows the total number of selected stars and languages; for example, two
            // stars and one language append "(3)" to the filter label, and zero shows the bare
            // label.
            int count = listLang.size() + listStar.size();
            if (count == 0) {
                filterText.setText(getResources().getString(R.string.search_activity_filter));
            } else {
                filterText.setText(getResources().getString(R.string.search_activity_filter) + "(" + count + ")");
            }
            starNum = stringBuilderStar.toString();
            lang = stringBuilderLang.toString();
            // Any new filter restarts at page 1, which begins a new generation.
            page = 1;
            loadReviews();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBusHelper.unRegister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the static selection maps that receiveReviewFilterData reads, so they start
        // empty the next time they are used.
        ReviewFilterFragment.getLanguageMap().clear();
        ReviewFilterFragment.getStarMap().clear();
    }

    @Override
    public String getGaScreenName() {
        return null;
    }
}
