/*
 * Reviews, images and the photo argument arrive as serializable intent extras. images holds every
 * review's images flattened in review order, and reviewOf maps an image position back to its
 * review by counting through reviews. A PagerSnapHelper settles the horizontal list on one page,
 * and each time scrolling goes idle the snapped page goes through onPageSelected. That call
 * updates the counter and review panel or, on a position past the last image, requests more.
 * onReviewsLoaded appends the next batch to both lists and rebinds the adapter. The EventBus
 * registration made at the end of onCreate is removed in onDestroy.
 */
package com.ralvonex.view.reviewphotogallery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_platform.log.LogUtil;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ralvonex.R;
import com.ralvonex.bean.SpecifcEventsReviewBean;
import com.ralvonex.bean.SpecifcEventsReviewPhotoBean.ResultBean.ReviewImagesInfoBean;
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailPhotoArgument;
import com.ralvonex.view.LikeView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the review photos of an activity: each page shows one image with its
 * review (author, date, score, package, text, helpful button). Reaching the trailing loading page
 * asks the photo grid (ReviewPhotoGalleryFragment) for the next page through EventBus; the grid
 * posts the loaded reviews back.
 */
public class ReviewImageGalleryActivity extends FragmentActivity implements ImageGalleryModel.OnImageViewClickListener {

    private static final String TAG = "ReviewImageGalleryActivity";
    private static final String EXTRA_REVIEWS = "review_content_list";
    private static final String EXTRA_IMAGES = "review_images";
    private static final String EXTRA_ARGUMENT = "photo_argument";

    /**
     * Both lists are appended to together in onReviewsLoaded; reviewOf depends on images being
     * each review's images concatenated in this same order.
     */
    private ArrayList<ReviewImagesInfoBean> reviews;
    private ArrayList<ReviewImageBean> images;
    private ActivityDetailPhotoArgument argument;
    private ActivityImageGalleryAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set when a next-page request is posted and cleared in onReviewsLoaded, so returning to the
     * loading page meanwhile posts no second request.
     */
    private boolean loadingMore;
    /**
     * Starts at -1 so that the first onPageSelected call always binds; onReviewsLoaded resets it
     * to -1 for the same reason.
     */
    private int currentPosition = -1;

    private View imageDescLayout;
    private ImageView closeImage;
    private TextView imageCountTv;
    private TextView titleTv;
    private TextView dateTv;
    private TextView descTv;
    private TextView packageNameTv;
    private SimpleRatingBar ratingBar;
    private GalleryLikeView likeView;

    /**
     * Opens the gallery at argument.position, scaling up from the tapped thumbnail v (bitmap is
     * its image). images is the flat list of all review images, in the order of reviews.
     */
    public static void show(View v, ArrayList<ReviewImagesInfoBean> reviewContentList, ArrayList<ReviewImageBean> images,
                            ActivityDetailPhotoArgument argument, Bitmap bitmap) {
        Intent intent = new Intent(v.getContext(), ReviewImageGalleryActivity.class);
        intent.putExtra(EXTRA_REVIEWS, reviewContentList);
        intent.putExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_ARGUMENT, argument);
        // With a thumbnail the gallery opens with a scale-up animation starting at v's top-left
        // corner (offset 0,0); without one it opens plainly.
        if (bitmap != null) {
            ContextCompat.startActivity(v.getContext(), intent,
                    ActivityOptionsCompat.makeThumbnailScaleUpAnimation(v, bitmap, 0, 0).toBundle());
        } else {
            v.getContext().startActivity(intent);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reviews = (ArrayList<ReviewImagesInfoBean>) getIntent().getSerializableExtra(EXTRA_REVIEWS);
        images = (ArrayList<ReviewImageBean>) getIntent().getSerializableExtra(EXTRA_IMAGES);
        argument = (ActivityDetailPhotoArgument) getIntent().getSerializableExtra(EXTRA_ARGUMENT);
        // If any of the three extras is missing, the screen closes before a layout is set, so the
        // code after this point can rely on all three being present.
        if (reviews == null || images == null || argument == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_review_image_gallery);
        findViewById(R.id.root).setBackgroundColor(0xFF000000);
        findViewById(R.id.iv_transition_anim_view).setVisibility(View.GONE);
        imageDescLayout = findViewById(R.id.image_desc_layout);
        closeImage = findViewById(R.id.close_image);
        imageCountTv = findViewById(R.id.image_count_desc);
        titleTv = findViewById(R.id.title_tv);
        dateTv = findViewById(R.id.tv_date);
        descTv = findViewById(R.id.desc_tv);
        packageNameTv = findViewById(R.id.package_name_tv);
        ratingBar = findViewById(R.id.rating);
        likeView = findViewById(R.id.like_view);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        // Snapping makes every scroll settle on exactly one page, which lets findSnapView identify
        // the current page once scrolling goes idle.
        snapHelper.attachToRecyclerView(recyclerView);
        adapter = new ActivityImageGalleryAdapter();
        // bindData fills adapter.images from the same list, so the activity keeps a copy of its own
        adapter.bindData(new ArrayList<>(images), this, argument.imageTotalCount);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Only the idle state is handled, so a page counts as selected once it has
                // settled, not while it is being dragged past.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView != null) {
                        onPageSelected(layoutManager.getPosition(snapView));
                    }
                }
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        EventBusHelper.register(this);
        // The start position is clamped to 0..images.size()-1: position 9 with 5 images starts at
        // 4, and an empty list gives 0.
        int start = Math.max(0, Math.min(argument.position, images.size() - 1));
        layoutManager.scrollToPosition(start);
        // The first page is bound directly instead of waiting for a scroll to go idle.
        onPageSelected(start);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
    }

    private void onPageSelected(int position) {
        // Repeated idle events on the same page are ignored, so a page is bound, and a request
        // posted, at most once per arrival.
        if (position == currentPosition) {
            return;
        }
        currentPosition = position;
        if (position >= images.size()) {
            // the trailing loading page: ask the photo grid for its next page once
            if (!loadingMore && images.size() < argument.imageTotalCount) {
                // A request goes out only while fewer images are held than imageTotalCount: 20
                // held of 35 sends one, 35 of 35 sends none.
                loadingMore = true;
                adapter.showLoading();
                EventBusHelper.postEvent(new ImageGalleryLoadingModel.Argument());
            }
            return;
        }
        // The larger of the two counts is used, so the counter can't read like 23/20 when more
        // images arrived than announced; position 0 of 35 shows 1/35.
        int total = Math.max(argument.imageTotalCount, images.size());
        imageCountTv.setText((position + 1) + "/" + total);
        bindReview(reviewOf(position));
    }

    /**
     * The review an image belongs to: images lists every review's images in review order.
     */
    private ReviewImagesInfoBean reviewOf(int imagePosition) {
        // end is a running total of image counts: with reviews holding 2, 0 and 3 images the
        // totals are 2, 2 and 5, so position 3 returns the third review. A review without images
        // never matches, and a position past the last total returns null.
        int end = 0;
        for (ReviewImagesInfoBean review : reviews) {
            end += review.images == null ? 0 : review.images.size();
            if (imagePosition < end) {
                return review;
            }
        }
        return null;
    }

    private void bindReview(final ReviewImagesInfoBean review) {
        // A position that no review covers hides both the text panel and the helpful button.
        if (review == null) {
            imageDescLayout.setVisibility(View.GONE);
            likeView.setVisibility(View.GONE);
            return;
        }
        titleTv.setText(review.author_name);
        dateTv.setText(review.date);
        ratingBar.setRating(review.score);
        packageNameTv.setText(review.package_name);
        packageNameTv.setVisibility(TextUtils.isEmpty(review.package_name) ? View.GONE : View.VISIBLE);
        // The translation is preferred; the original content is used when the translation is null
        // or empty.
        descTv.setText(TextUtils.isEmpty(review.translate_content) ? review.content : review.translate_content);
        likeView.setVisibility(View.VISIBLE);
        likeView.setAdapter(new LikeView.Adapter() {
            @Override
            public String getReviewId() {
                return String.valueOf(review.review_id);
            }

            @Override
            public int getHelpfulCount() {
                return review.like_count;
            }

            @Override
            public boolean hasLike() {
                return review.has_liked;
            }
        });
        likeView.setHelpfulListener(new LikeView.HelpfulListener() {
            @Override
            public void onClickHelpfulListener() {
                // The review object itself is updated, so the new count and liked state appear
                // again when the user pages back to any image of this review.
                review.has_liked = true;
                review.like_count += 1;
            }
        });
    }

    /**
     * The next page of reviews, posted by ReviewPhotoGalleryFragment after it loaded them.
     */
    @Subscribe
    public void onReviewsLoaded(List<?> loaded) {
        // Posted lists of other element types also reach this subscriber, so each element is
        // type-checked and the handler returns at the first one that isn't a review.
        ArrayList<ReviewImageBean> newImages = new ArrayList<>();
        for (Object item : loaded) {
            if (!(item instanceof ReviewImagesInfoBean)) {
                return;
            }
            ReviewImagesInfoBean review = (ReviewImagesInfoBean) item;
            reviews.add(review);
            if (review.images == null) {
                continue;
            }
            for (SpecifcEventsReviewBean.ResultBean.ReviewImageBean image : review.images) {
                // Each image of a review becomes its own bean carrying that review's id, score,
                // date, author and translated text, which keeps the flattened order that reviewOf
                // expects.
                ReviewImageBean bean = new ReviewImageBean();
                bean.review_id = review.review_id;
                bean.score = review.score;
                bean.date = review.date;
                bean.author_name = review.author_name;
                bean.img_url = image.img_url;
                bean.translate_content = review.translate_content;
                newImages.add(bean);
            }
        }
        LogUtil.d(TAG, "loaded " + newImages.size() + " more images");
        loadingMore = false;
        // firstNew is the position of the first appended image, where the pager goes after the
        // rebind.
        int firstNew = images.size();
        images.addAll(newImages);
        if (newImages.isEmpty()) {
            // nothing more came: stop offering the loading page
            argument.imageTotalCount = images.size();
        }
        // rebuilt so adapter positions stay image positions, with the loading page last while more remain
        adapter.removeModels();
        adapter.loadingModel = null;
        adapter.bindData(new ArrayList<>(images), this, argument.imageTotalCount);
        // Reset so that onPageSelected binds even when firstNew equals the loading position just
        // visited: with 20 images the loading page is position 20, and 15 new images make position
        // 20 a real image.
        currentPosition = -1;
        // When nothing arrived, firstNew equals images.size() and is clamped to the last image,
        // for example 19 when 20 images are held.
        int position = Math.max(0, Math.min(firstNew, images.size() - 1));
        layoutManager.scrollToPosition(position);
        onPageSelected(position);
    }

    @Override
    public void onImageViewClick(View v, boolean click) {
        // the first tap hides the review and close button, the next shows them again
        int visibility = click ? View.VISIBLE : View.GONE;
        imageDescLayout.setVisibility(visibility);
        closeImage.setVisibility(visibility);
    }

    /**
     * Nothing is done per image here; the counter and review are updated from onPageSelected.
     */
    @Override
    public void onImageShow(Bitmap bitmap, int currentImgPos) {
    }
}
