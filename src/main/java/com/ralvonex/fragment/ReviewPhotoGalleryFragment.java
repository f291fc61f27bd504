/*
 * Shows a paged three-column grid of review photos, fetched for one activity or from a Europe rail
 * or China rail feed, depending on the flags given to newInstance. initView reads the arguments
 * and sets up the grid, and initData registers for EventBus events before fetching the first page.
 * After that, the reload button, scrolling to the end and ImageGalleryLoadingModel.Argument events
 * each call loadPhotos for the next page. Each successful response is appended to the adapter,
 * advances page, goes to the activity-scoped PhotoResponViewModel and is posted on the EventBus.
 * Tapping a photo opens ReviewImageGalleryActivity with the images loaded so far.
 */
package com.ralvonex.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dravoro.base.business.common.item_decoration.SpaceGridItemDecoration;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.widget.LoadMoreRecyclerView;
import com.ralvonex.R;
import com.ralvonex.adapter.SpecifcEventsReviewPhotoAdapter;
import com.ralvonex.bean.SpecifcEventsReviewBean;
import com.ralvonex.bean.SpecifcEventsReviewPhotoBean;
import com.ralvonex.modules.activity_detail.common.livedata.PhotoResponViewModel;
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailPhotoArgument;
import com.ralvonex.modules.activity_detail.view.widget.PhotoGalleryNewActivity;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.view.reviewphotogallery.ImageGalleryLoadingModel;
import com.ralvonex.view.reviewphotogallery.ReviewImageBean;
import com.ralvonex.view.reviewphotogallery.ReviewImageGalleryActivity;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ReviewPhotoGalleryFragment extends BaseFragment {

    public static final String ACTIVITY_ID = "activity_id";
    public DravoroTitleView titleView;
    public LoadIndicatorView loadIndicator;
    public LoadMoreRecyclerView loadMoreRecyclerView;
    public SpecifcEventsReviewPhotoAdapter photoAdapter;
    public GridLayoutManager gridLayoutManager;
    public ConstraintLayout rootLayout;
    public TextView noPhotoText;
    /**
     * Next page to request, starting at 1; it grows only on success, so a failed request is
     * retried with the same number. While it is 1, the full-screen indicator shows progress and
     * errors; on later pages, the list's load-more footer does.
     */
    public int page = 1;
    public int mActivityId;
    public String activityName;
    /**
     * Last image_total_count from the server, 0 until the first success; openImageGallery passes
     * it to the gallery.
     */
    public int mImageTotalCount;

    /**
     * Stores the id, name and source flags in the arguments; if both flags are true, loadPhotos
     * uses the Europe feed.
     */
    public static ReviewPhotoGalleryFragment newInstance(int activityId, boolean isEurope, boolean isChinaRail, String activityName) {
        ReviewPhotoGalleryFragment fragment = new ReviewPhotoGalleryFragment();
        Bundle args = new Bundle();
        args.putInt(ACTIVITY_ID, activityId);
        args.putBoolean("isEurope", isEurope);
        args.putBoolean("isChinaRail", isChinaRail);
        args.putString("activity_name", activityName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_review_photo_gallery, null);
        // View.setOnClickListener makes the view clickable even with a null listener, so taps on
        // empty areas stop here and do not reach views behind it.
        v.setOnClickListener(null);
        // Without arguments, mActivityId stays 0 and activityName null, and loadPhotos shows the
        // failed state instead of requesting.
        if (getArguments() != null) {
            mActivityId = getArguments().getInt(ACTIVITY_ID);
            activityName = getArguments().getString("activity_name");
        }
        titleView = v.findViewById(R.id.ktv_title);
        loadIndicator = v.findViewById(R.id.loading_view);
        loadMoreRecyclerView = v.findViewById(R.id.load_more_recycler_view_photo);
        rootLayout = v.findViewById(R.id.root_layout);
        noPhotoText = v.findViewById(R.id.no_photo_text);
        gridLayoutManager = new GridLayoutManager(mBaseActivity, 3);
        loadMoreRecyclerView.setLayoutManager(gridLayoutManager);
        loadMoreRecyclerView.addItemDecoration(
                new SpaceGridItemDecoration(mBaseActivity,4,false)
        );
        photoAdapter = new SpecifcEventsReviewPhotoAdapter();
        loadMoreRecyclerView.setAdapter(photoAdapter);
        gridLayoutManager.scrollToPositionWithOffset(0, 0);
        // Every rebuilt view gets a new, empty adapter, so paging restarts at 1 and the first
        // request shows the full loading indicator.
        page = 1;
        return v;
    }

    @Override
    public void initData() {
        // Registration is paired with the unregister in onDestroy; until then, gallery events can
        // trigger more loads.
        EventBusHelper.register(this);
        loadPhotos();
    }

    @Override
    public void initEvent() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseActivity.onBackPressed();
            }
        });
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadPhotos();
            }
        });
        loadMoreRecyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadPhotos();
            }
        });
        photoAdapter.setOnItemClickListener(new SpecifcEventsReviewPhotoAdapter.ItemClickListener() {
            @Override
            public void onClick(View view, int position, Bitmap bitmap) {
                openImageGallery(view, position, bitmap);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
    }

    /**
     * Builds the URL from the argument flags, checking isEurope first, then isChinaRail, else the
     * activity path with mActivityId. The page size is 20 on the online API and 8 otherwise; for
     * example, page 2 online for activity 123 gives specificEventsReview() +
     * "123/images/get?page=2&limit=20".
     */
    public final void loadPhotos() {
        if (page == 1) {
            loadIndicator.setLoadingMode();
        }
        Bundle arguments = getArguments();
        // Shows the failed state on any page here, and no request is made.
        if (arguments == null) {
            loadIndicator.setLoadFailedMode();
            return;
        }
        boolean isEurope = arguments.getBoolean("isEurope");
        boolean isChinaRail = arguments.getBoolean("isChinaRail");
        String limit = "20";
        if(!HMApi.isOnlineApi()){
            limit = "8";
        }
        String url;
        if (isEurope) {
            url = HMApi.europeRailReviewsImages() + "?page=" + page+"&limit="+limit;
        } else if (isChinaRail) {
            url = HMApi.chinaRailReviewsImages() + "?page=" + page+"&limit="+limit;
        } else {
            url = HMApi.specificEventsReview() + mActivityId + "/images/get?page=" + page + "&limit=" + limit;
        }

        DravoroHttpUtils.get(url, new DravoroResponse<SpecifcEventsReviewPhotoBean>(SpecifcEventsReviewPhotoBean.class, mBaseActivity) {

            @Override
            public void onSuccess(SpecifcEventsReviewPhotoBean result) {
                // updateEmptyState does nothing in this class; it only receives whether the total
                // image count is zero or less.
                updateEmptyState(result.result.image_total_count <= 0);
                if (page == 1) {
                    loadIndicator.setLoadSuccessMode();
                }
                page++;
                photoAdapter.addAll(result.result.review_images_info);
                // Paging ends once the adapter's review content count reaches reviews_count; for
                // example, with reviews_count 5 and 5 loaded, onSuccess(false) stops further
                // load-more calls.
                if (photoAdapter.getReviewContentCount() >= result.result.reviews_count) {
                    //没有更多数据了
                    loadMoreRecyclerView.onSuccess(false);
                } else {
                    loadMoreRecyclerView.onSuccess(true);
                }
                // getActivity() is null once the fragment is detached, and the ViewModel update is
                // then skipped.
                if (getActivity() != null) {
                    LogUtil.d(PhotoGalleryNewActivity.TAG, "send review liveData");
                    new ViewModelProvider(getActivity()).get(PhotoResponViewModel.class).getMReviewPhotoLiveData().setValue(result);
                }
                // Saved so that a later tap can tell the gallery how many images exist in total.
                mImageTotalCount = result.result.image_total_count;
                // 通知ImageGallery
                EventBusHelper.postEvent(result.result.review_images_info);
            }

            // In this and the next two handlers, page was not incremented, so the next reload or
            // load-more asks for the same page.
            @Override
            public boolean onNologinError(DravoroBaseBean.Error error) {
                if (page == 1) {
                    loadIndicator.setLoadFailedMode();
                } else {
                    loadMoreRecyclerView.onFailure();
                }
                return false;
            }

            @Override
            public boolean onOtherError(DravoroBaseBean.Error error) {
                if (page == 1) {
                    loadIndicator.setLoadFailedMode();
                } else {
                    loadMoreRecyclerView.onFailure();
                }
                return false;
            }

            @Override
            public void onFailed(HttpException e, @NonNull String msg) {
                if (page == 1) {
                    loadIndicator.setLoadFailedMode();
                } else {
                    loadMoreRecyclerView.onFailure();
                }
            }
        });
    }

    public void updateEmptyState(boolean isEmpty) {
    }

    /**
     * The request made here answers through the EventBus post at the end of onSuccess, so
     * subscribers get the new page's images.
     */
    @Subscribe
    public void onLoading(ImageGalleryLoadingModel.Argument argument) {
        LogUtil.d("ReviewImageGalleryActivity", "加载下一页");
        loadPhotos();
    }

    /**
     * Passes the tapped position, activity name, total count and id, the adapter's review content
     * list, the image URLs loaded so far and the tapped cell's bitmap.
     */
    public void openImageGallery(View v, int position, Bitmap bitmap) {
        ActivityDetailPhotoArgument passedArgument = new ActivityDetailPhotoArgument(position, activityName, mImageTotalCount, mActivityId);
        ReviewImageGalleryActivity.show(v, photoAdapter.getReviewContentList(), toReviewImageBeans(photoAdapter.getItem()), passedArgument, bitmap);
    }

    /**
     * Copies only img_url into each new bean; the cast holds because the list is created as an
     * ArrayList.
     */
    private ArrayList<ReviewImageBean> toReviewImageBeans(List<SpecifcEventsReviewBean.ResultBean.ReviewImageBean> beans) {
        List<ReviewImageBean> imageBeans = new ArrayList<>();
        for (SpecifcEventsReviewBean.ResultBean.ReviewImageBean bean : beans) {
            ReviewImageBean newBean = new ReviewImageBean();
            newBean.img_url = bean.img_url;
            imageBeans.add(newBean);
        }
        return (ArrayList<ReviewImageBean>) imageBeans;
    }

    /**
     * Only later requests and gallery launches use the new id and name; page and the photos
     * already in the adapter are left as they are.
     */
    public void updateActivityNameAndId(int mActivityId, String activityName) {
        this.mActivityId = mActivityId;
        this.activityName = activityName;
    }
}
