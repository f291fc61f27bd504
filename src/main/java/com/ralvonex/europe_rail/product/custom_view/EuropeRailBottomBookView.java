/*
 * A bottom booking bar that shows a price, a reward-points prompt, a passenger title and a
 * right-hand button, with a fee-detail panel that slides up over it and back down. controlFeeDesc
 * toggles the panel. Show and dismiss each post a runnable that builds a slide animation and an
 * arrow rotation from the measured panel height. mIsFeeDescShowing and mAnimatorRunning together
 * decide whether a call is ignored. The setters fill the price, title and fee list, and
 * ActionListener receives right-button clicks and show or hide notices. Running animations are
 * cancelled when the view is detached.
 */
package com.ralvonex.europe_rail.product.custom_view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.europe_rail.product.adapter.BottomBookViewFeeAdapter;
import com.ralvonex.europe_rail.product.biz.ProductBiz;
import com.ralvonex.view.PriceView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

/**
 * Description：底部展示类
 */


public class EuropeRailBottomBookView extends ConstraintLayout {

    /**
     * The same duration in milliseconds is used for both the show and the dismiss animation sets.
     */
    private static long ANIMATOR_DURATION = 300;

    private ConstraintLayout mFeeCl, mBottomBookingCl;

    private ImageView mCloseIv,mArrowIv;

    private TextView mTitleTv, mPointDescTv, mCreditsPromptTv, mRightTv;
    private RecyclerView mFeeDetailsRecyclerView;

    private PriceView mPriceView;

    /**
     * Turns true only when the show animation ends and false only when the dismiss animation ends,
     * so it keeps the old state while an animation runs.
     */
    private boolean mIsFeeDescShowing = false;
    /**
     * Both sets are kept in fields so cancelAnimation can stop whichever exists; each show or
     * dismiss run replaces its set with a new one.
     */
    private AnimatorSet mShowFeeAnimatorSet;
    private AnimatorSet mDismissAnimatorSet;
    /**
     * Stays null until the first setFeeDescInfoItemModels call creates it.
     */
    private BottomBookViewFeeAdapter mBbottomBookViewFeeAdapter;

    /**
     * Set when a show or dismiss run is posted and from the animation start callback, so a
     * second call before the posted run starts is ignored.
     */
    private boolean mAnimatorRunning;

    /**
     * The list height from the layout, recorded before any fee list can change it.
     */
    private int mFeeListDefaultHeight;

    private ActionListener mListener;


    public EuropeRailBottomBookView(Context context) {
        super(context);
        init();
    }

    public EuropeRailBottomBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EuropeRailBottomBookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates with this view as the root, so the layout's children become children of this
        // ConstraintLayout and the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_europe_rail_bottom_book, this);
        mFeeCl = findViewById(R.id.feeCl);
        mBottomBookingCl = findViewById(R.id.bottomBookingCl);
        mCloseIv = findViewById(R.id.closeIv);
        mTitleTv = findViewById(R.id.titleTv);
        mPointDescTv = findViewById(R.id.pointDescTv);
        mFeeDetailsRecyclerView = findViewById(R.id.feeDetailsRecyclerView);
        mCreditsPromptTv = findViewById(R.id.creditsPromptTv);
        mPriceView = findViewById(R.id.priceView);
        mRightTv = findViewById(R.id.rightTv);
        mArrowIv = findViewById(R.id.arrowIv);
        // Read before setFeeDescInfoItemModels rewrites the layout params, so a short list can get
        // this value back later.
        mFeeListDefaultHeight = mFeeDetailsRecyclerView.getLayoutParams().height;
        mIsFeeDescShowing = false;

        initClickListener();

        mFeeDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initClickListener() {
        // A listener, even one that does nothing, makes the bar clickable, so taps on it are
        // consumed by this view.
        mBottomBookingCl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mPriceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Opens a dialog with the price description text, and its close button dismisses the
        // dialog.
        mPointDescTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new DravoroMaterialDialog.Builder(getContext())
                        .content(R.string.europe_rail_detail_price_detail_description)
                        .negativeButton(getContext().getString(R.string.dialog_close_click), new DravoroMaterialDialog.OperationButtonListener() {
                            @Override
                            public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                                dialog.dismiss();
                            }
                        }).build().show();
            }
        });

        // Hides the panel; the call does nothing when the panel is not showing or an animation is
        // pending or running.
        mCloseIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissFeeDescInfo();
            }
        });

        mRightTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.rightButtonClickedListener();
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any set that is still running once the view leaves the window.
        cancelAnimation();
    }

    private void cancelAnimation() {
        if (mShowFeeAnimatorSet != null) {
            mShowFeeAnimatorSet.cancel();
        }
        if (mDismissAnimatorSet != null) {
            mDismissAnimatorSet.cancel();
        }
    }


    /**
     * Chooses by state. With mIsFeeDescShowing false it shows the panel; with true it hides it.
     * Either call is ignored while mAnimatorRunning is set.
     */
    public void controlFeeDesc() {
        if (mIsFeeDescShowing) {
            dismissFeeDescInfo();
        } else {
            showFeeDescInfo();
        }
    }

    private void showFeeDescInfo() {
        if (mIsFeeDescShowing || mAnimatorRunning) {
            return;
        }
        mAnimatorRunning = true;

        // INVISIBLE, unlike GONE, keeps the panel in layout so it still has a measured height,
        // while nothing is drawn before the slide starts.
        mFeeCl.setVisibility(View.INVISIBLE);
        // Deferring to the view's message queue lets the animation be built with the measured
        // height available when the runnable runs.
        this.post(new Runnable() {
            @Override
            public void run() {
                // With a measured height of 600 px, translationY goes from 600 to 0, so the panel
                // rises from one panel height below into place.
                ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(mFeeCl, "translationY", mFeeCl.getMeasuredHeight(), 0);
                // The arrow turns from its current angle to 0 here, and dismiss turns it to 180,
                // so its angle marks the panel state.
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mArrowIv, "rotation", mArrowIv.getRotation(), 0f);
                mShowFeeAnimatorSet = new AnimatorSet();
                mShowFeeAnimatorSet.play(objectAnimator1).with(objectAnimator2);
                mShowFeeAnimatorSet.setDuration(ANIMATOR_DURATION);
                mShowFeeAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mIsFeeDescShowing = true;
                        mAnimatorRunning = false;

                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        mFeeCl.setVisibility(VISIBLE);
                        mAnimatorRunning = true;
                    }
                });
                mShowFeeAnimatorSet.start();
            }
        });

        // The listener is told right away, before the posted animation has run.
        if (mListener != null) {
            mListener.priceDescInfoShowListener(true);
        }
    }

    private void dismissFeeDescInfo() {
        if (!mIsFeeDescShowing || mAnimatorRunning) {
            return;
        }
        mAnimatorRunning = true;

        this.post(new Runnable() {
            @Override
            public void run() {
                // The reverse of the show slide: with a measured height of 600 px, translationY
                // goes from 0 to 600.
                ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(mFeeCl, "translationY", 0, mFeeCl.getMeasuredHeight());
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mArrowIv, "rotation", mArrowIv.getRotation(), 180f);
                mDismissAnimatorSet = new AnimatorSet();
                mDismissAnimatorSet.play(objectAnimator1).with(objectAnimator2);
                mDismissAnimatorSet.setDuration(ANIMATOR_DURATION);
                mDismissAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // After sliding out, the panel is set back to INVISIBLE, the state that
                        // showFeeDescInfo expects before its next run.
                        mFeeCl.setVisibility(View.INVISIBLE);
                        mIsFeeDescShowing = false;
                        mAnimatorRunning = false;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        mFeeCl.setVisibility(VISIBLE);
                        mAnimatorRunning = true;
                    }
                });

                mDismissAnimatorSet.start();
            }
        });

        if (mListener != null) {
            mListener.priceDescInfoShowListener(false);
        }
    }

    public void setRightButtonText(String text) {
        mRightTv.setText(text);
    }

    public void setPassengersNumber(int passengerNumber) {
        mTitleTv.setText(ProductBiz.getPassengerNumberPromptWithPlural(getContext(),passengerNumber));
    }

    /**
     * The first call creates the adapter, attaches it and binds the models; later calls pass the
     * new list to the same adapter.
     */
    public void setFeeDescInfoItemModels(List<EpoxyModel> feeItemModels) {
        if (mBbottomBookViewFeeAdapter == null) {
            mBbottomBookViewFeeAdapter = new BottomBookViewFeeAdapter();
            mFeeDetailsRecyclerView.setAdapter(mBbottomBookViewFeeAdapter);
            mBbottomBookViewFeeAdapter.bindModel(feeItemModels);
        } else {
            mBbottomBookViewFeeAdapter.updateData(feeItemModels);
        }

        // More than three items cap the list at 144dp so it scrolls. A later shorter list gets
        // the layout's own height back.
        if (feeItemModels.size() > 3) {
            ViewGroup.LayoutParams layoutParams = mFeeDetailsRecyclerView.getLayoutParams();
            layoutParams.height = CommonUtil.dip2px(getContext(), 144);
            mFeeDetailsRecyclerView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = mFeeDetailsRecyclerView.getLayoutParams();
            layoutParams.height = mFeeListDefaultHeight;
            mFeeDetailsRecyclerView.setLayoutParams(layoutParams);
        }

    }

    /**
     * The price is passed to PriceView as given, together with its currency symbol.
     */
    public void setTicketPriceAndRewardPoints(String currencySymbol, String ticketPrice, String rewardPoints) {
        mPriceView.setPriceNoFormat(ticketPrice, currencySymbol);
        // Fills the "numbers" placeholder of the credits prompt with rewardPoints. The next line
        // passes the prompt, rewardPoints and the hex color to getColorString.
        String prompt = StringUtils.getStringByPlaceHolder(getContext(),
                R.string.europe_rail_credits_prompt, new String[]{"numbers"}, new String[]{rewardPoints});
        mCreditsPromptTv.setText(com.ralvonex.utils.StringUtils.getColorString(prompt, rewardPoints, "#6ac0c8"));
    }

    public void setListener(ActionListener listener) {
        mListener = listener;
    }

    /**
     * Implemented by the host to handle the right button and to learn when the fee panel starts
     * showing or hiding.
     */
    public interface ActionListener {
        void rightButtonClickedListener();

        void priceDescInfoShowListener(boolean show);
    }


}
