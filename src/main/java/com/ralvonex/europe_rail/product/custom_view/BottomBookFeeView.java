/*
 * Builds a booking bar with a slide-up fee panel. The bar itself shows a title, price, middle
 * prompt and action text, and the panel lists fee rows in a RecyclerView. Callers fill the panel
 * through setFeeInfo and a FeeDataSource, which become Epoxy models handed to
 * BottomBookViewFeeAdapter. showFeeDescInfo and dismissFeeDescInfo animate the panel's
 * translationY together with the arrow's rotation. They share the feeDescShowing and animating
 * flags, so only one transition runs at a time. Clicks on the bar's parts are forwarded to one
 * FeeViewListener, together with whether the panel is currently open.
 */
package com.ralvonex.europe_rail.product.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.R;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.europe_rail.product.adapter.BottomBookViewFeeAdapter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public class BottomBookFeeView extends ConstraintLayout {

    private ConstraintLayout feeContainer;
    private ConstraintLayout bookingContainer;
    private ImageView       closeButton;

    private TextView            titleView;
    private TextView            priceDescView;
    private RecyclerView        feeRecyclerView;
    private BottomBookViewFeeAdapter feeAdapter;
    private TextView            middleTextView;
    private PriceView           bottomPriceView;
    private TextView            rightTextView;
    private ImageView           arrowView;

    /**
     * True only after a show animation has finished, and false again once a hide animation has
     * ended, so it lags behind the start of each transition.
     */
    private boolean feeDescShowing = false;

    private FeeViewListener listener;
    /**
     * Set when a show or dismiss is accepted and cleared in onAnimationEnd; while it is true, both
     * showFeeDescInfo and dismissFeeDescInfo return early.
     */
    private boolean animating;
    /**
     * The list height from the inflated layout params, captured before anything changes it, so the
     * list can be restored when it shrinks back to three rows or fewer.
     */
    private int feeListDefaultHeight;

    /**
     * Kept so onDetachedFromWindow can cancel whichever transition is still running.
     */
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;

    /**
     * Shared by every instance; used for both the show and hide transitions.
     */
    private static long animationDuration = 300;

    public BottomBookFeeView(Context context) {
        super(context);
        initViews();
    }

    public BottomBookFeeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BottomBookFeeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Each click callback receives feeDescShowing at the moment of the click, so the receiver can
     * choose between opening and closing the panel.
     */
    public interface FeeViewListener {
        void priceClickedListener(View view, boolean descInfoIsShow);

        void priceDescriptionClickedListener(View view, boolean descInfoIsShow);

        /**
         * Called with true or false as soon as a show or dismiss is accepted, before its animation
         * runs.
         */
        void priceDescInfoShowListener(boolean show);

        void bottomTotalViewClickedListener(View view, boolean descInfoIsShow);

        void closeClickedListener(View view, boolean descInfoIsShow);

        void rightButtonClickedListener();
    }

    /**
     * Supplies one fee row per position in 0 to getItemCount() minus 1, each with its own click
     * callback.
     */
    public interface FeeDataSource {

        BottomBookViewFeeAdapter.FeeBean adapter(int position);

        int getItemCount();

        BottomBookViewFeeAdapter.FeeModel.ItemClickListener getCallbackListener(int position);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any running show or hide transition once the view leaves the window.
        cancelAnimations();
    }

    private void initViews() {
        // Inflates the layout with this view as parent, so the found children live inside it.
        // Every field below depends on those ids existing in that layout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_europe_rail_bottom_book, this);

        feeContainer = (ConstraintLayout) findViewById(R.id.feeCl);
        bookingContainer = (ConstraintLayout) findViewById(R.id.bottomBookingCl);
        closeButton = (ImageView) findViewById(R.id.closeIv);

        titleView = (TextView) findViewById(R.id.titleTv);
        priceDescView = (TextView) findViewById(R.id.priceDescTv);

        feeRecyclerView = (RecyclerView) findViewById(R.id.feeDetailsRecyclerView);
        // Read before setFeeDescInfoItemModels can overwrite the height, so this keeps the
        // layout's own value.
        feeListDefaultHeight = feeRecyclerView.getLayoutParams().height;

        middleTextView = (TextView) findViewById(R.id.middlePromptTv);
        bottomPriceView = (PriceView) findViewById(R.id.bottomPriceView);
        rightTextView = (TextView) findViewById(R.id.rightTv);
        arrowView = (ImageView) findViewById(R.id.arrowIv);

        feeDescShowing = false;

        setClickListeners();

        feeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    /**
     * Wires five parts of the view to the listener. A click made before setListener, or with a
     * null listener, is ignored.
     */
    private void setClickListeners() {

        bookingContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.bottomTotalViewClickedListener(v, feeDescShowing);
                }
            }
        });

        bottomPriceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.priceClickedListener(v, feeDescShowing);
                }
            }
        });

        priceDescView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.priceDescriptionClickedListener(v, feeDescShowing);
                }
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.closeClickedListener(v, feeDescShowing);
                }
            }
        });

        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rightButtonClickedListener();
                }
            }
        });
    }

    /**
     * The first call creates the adapter, attaches it and binds the models. Later calls reuse that
     * adapter through updateData, so the RecyclerView keeps the same adapter.
     */
    private void setFeeDescInfoItemModels(List<EpoxyModel> feeModels) {
        if (feeAdapter == null) {
            feeAdapter = new BottomBookViewFeeAdapter();
            feeRecyclerView.setAdapter(feeAdapter);
            feeAdapter.bindModel(feeModels);
        } else {
            feeAdapter.updateData(feeModels);
        }

        //大于三个，recyclerView的高度设为固定高度144dp
        if (feeModels.size() > 3) {
            // For example, four rows give a fixed height of 144dp converted to pixels, so the list
            // scrolls instead of growing.
            ViewGroup.LayoutParams layoutParams = feeRecyclerView.getLayoutParams();
            layoutParams.height = CommonUtil.dip2px(getContext(), 144.0F);
            feeRecyclerView.setLayoutParams(layoutParams);
        } else {
            // Three rows or fewer, including an empty list, restore the height read at inflation.
            ViewGroup.LayoutParams layoutParams = feeRecyclerView.getLayoutParams();
            layoutParams.height = feeListDefaultHeight;
            feeRecyclerView.setLayoutParams(layoutParams);
        }
    }


    public TextView getPriceDescTv() {
        return this.priceDescView;
    }

    public TextView getRightTv() {
        return this.rightTextView;
    }

    /**
     * Ignored if the panel is already open or a transition is running, so repeated taps start no
     * second animation.
     */
    public void showFeeDescInfo() {

        if (feeDescShowing || animating) {
            return;
        }
        animating = true;

        // Hidden but still laid out, so it has a measured height by the time the posted runnable
        // reads it, and it does not flash in place before sliding.
        feeContainer.setVisibility(View.INVISIBLE);
        // wait for layout so the measured height is known before sliding up
        post(new Runnable() {
            @Override
            public void run() {
                // Starts one full panel height below its resting spot and slides to 0. The arrow
                // turns from its current angle back to 0 at the same time.
                ObjectAnimator  translationYAnim   = ObjectAnimator.ofFloat(feeContainer, "translationY", feeContainer.getMeasuredHeight(), 0);
                ObjectAnimator  rotationAnim       = ObjectAnimator.ofFloat(arrowView, "rotation", arrowView.getRotation(), 0);

                showAnimator = new AnimatorSet();
                showAnimator.play(translationYAnim).with(rotationAnim);
                showAnimator.setDuration(animationDuration);
                showAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Becomes visible only when the slide begins, already offset below.
                        feeContainer.setVisibility(View.VISIBLE);
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        feeDescShowing = true;
                        animating = false;
                    }

                });
                showAnimator.start();
            }
        });

        // Runs right after the animation is posted, not when it ends, so the listener reacts while
        // the panel is still moving.
        if (listener != null) {
            listener.priceDescInfoShowListener(true);
        }
    }

    /**
     * Ignored unless the panel is fully open and no transition is running.
     */
    public void dismissFeeDescInfo() {

        if (!feeDescShowing || animating) {
            return;
        }
        animating = true;

        post(new Runnable() {
            @Override
            public void run() {
                // Slides from rest down by its own measured height, while the arrow turns to 180.
                ObjectAnimator translationYAnim   = ObjectAnimator.ofFloat(feeContainer, "translationY", 0, feeContainer.getMeasuredHeight());
                ObjectAnimator rotationAnim       = ObjectAnimator.ofFloat(arrowView, "rotation", arrowView.getRotation(), 180);

                hideAnimator = new AnimatorSet();
                hideAnimator.play(translationYAnim).with(rotationAnim);
                hideAnimator.setDuration(animationDuration);
                hideAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        feeContainer.setVisibility(View.VISIBLE);
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Hidden again only after it has slid out, then both flags are cleared so
                        // a new show is accepted.
                        feeContainer.setVisibility(View.INVISIBLE);
                        feeDescShowing = false;
                        animating = false;
                    }
                });
                hideAnimator.start();
            }
        });

        if (listener != null) {
            listener.priceDescInfoShowListener(false);
        }

    }

    public void setArrowIvVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the arrow also gives up its space in the layout.
        arrowView.setVisibility(visible ? VISIBLE : View.GONE);
    }

    public void setMiddleText(CharSequence charSequence) {
        middleTextView.setText(charSequence);
    }

    public void setPriceDescriptionText(String text) {
        priceDescView.setText(text);
    }

    public void setPriceDescriptionText(@StringRes int resId) {
        priceDescView.setText(resId);
    }

    public void setBottomPrice(String currency, String price) {
        // Passes currency and price to PriceView's no-format setter.
        bottomPriceView.setPriceNoFormat(currency, price);
    }

    public void setRightButtonText(String text) {
        rightTextView.setText(text);
    }

    public void setRightButtonText(@StringRes int resId) {
        rightTextView.setText(resId);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setListener(FeeViewListener listener) {
        this.listener = listener;
    }

    /**
     * Builds one FeeModel per data-source position and hands the list to setFeeDescInfoItemModels.
     * A count of zero gives an empty list and the default list height.
     */
    public void setFeeInfo(@NonNull FeeDataSource feeDataSource) {
        List<EpoxyModel> models = new ArrayList<>();

        for (int i = 0; i < feeDataSource.getItemCount(); i++) {
            BottomBookViewFeeAdapter.FeeBean feeBean = feeDataSource.adapter(i);
            models.add(new BottomBookViewFeeAdapter.FeeModel(getContext(), feeBean, feeDataSource.getCallbackListener(i)));
        }

        setFeeDescInfoItemModels(models);
    }

    public boolean isFeeDescShowing() {
        return feeDescShowing;
    }

    /**
     * Either animator may still be null if that transition never started, hence the separate
     * checks.
     */
    private void cancelAnimations() {
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
    }
}
