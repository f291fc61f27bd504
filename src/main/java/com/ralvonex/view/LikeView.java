/*
 * Shows a review's "helpful" button and the number of people who found it helpful, and sends a
 * like to the server. setAdapter loads the review id, the count and the liked state from an
 * Adapter subclass. A tap first passes LoginChecker. Once the user is logged in, an item not yet
 * liked switches at once to the liked look and its count goes up by one. Then sendLike posts the
 * review id through a Retrofit call returned as LiveData and observed forever, and HelpfulListener
 * is notified. The observer is removed when the view detaches. Not-logged-in responses rerun the
 * login check with the token-expired flag.
 */
package com.ralvonex.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravoro.account_external.bean.LikeViewBean;
import com.dravoro.base.business.account.OnLoginSuccess;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.base.INetworkErrorView;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.R;
import com.ralvonex.utils.checklogin.LoginChecker;

import java.text.MessageFormat;

import retrofit2.http.POST;
import retrofit2.http.Query;

public class LikeView extends ConstraintLayout implements INetworkErrorView {
    public TextView helpfulDescTv;
    public TextView likeView;
    public boolean hasLiked;//是否已经点击了赞同
    public int helpfulCount;//多少人赞
    public String mReviewId;//评论id
    /**
     * The pending call and its observer are kept so onDetachedFromWindow can remove the observer.
     */
    public CancelableWithResourceLiveData<LikeViewBean> mObjectCall;
    public Adapter mAdapter;//适配器
    public AbstractObserver<LikeViewBean> mAbstractObserver;
    public HelpfulListener helpfulListener;

    public LikeView(Context context) {
        this(context,null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //添加布局到this
        LayoutInflater mInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's children become children of this view and findView
        // can look them up.
        mInflater.inflate(R.layout.view_like, this, true);

        findView();
    }

    private void findView() {
        likeView = (TextView) this.findViewById(R.id.like_click);
        helpfulDescTv = (TextView) this.findViewById(R.id.helpful_desc_tv);

        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The like logic runs only in the login-success callback, so a user who fails to
                // log in changes nothing.
                LoginChecker.with(getContext(), true)
                        .onLoginSuccess(new OnLoginSuccess() {
                            @Override
                            public void onLoginSuccess(boolean isUserLogin) {
                                /*
                                条件判断：是否已经点赞
                                 */
                                if(!hasLiked) {
                                    // The UI and count change before the request is sent, so the
                                    // screen shows the like even if the request fails. hasLiked
                                    // blocks any further taps. Example: count 0 becomes 1, and the
                                    // label turns visible.
                                    showLikedState();
                                    hasLiked = true;
                                    setHelpfulCount(++helpfulCount);
                                    // Sends nothing when no review id was set, but the liked state
                                    // above still stands.
                                    sendLike();
                                    if (helpfulListener != null){
                                        // Called right after the request is started, not when its
                                        // result arrives.
                                        helpfulListener.onClickHelpfulListener();
                                    }
                                }
                            }
                        }).startCheck();
            }
        });
    }

    public void setHelpfulListener(HelpfulListener listener){
        this.helpfulListener = listener;
    }

    /**
     * 设置赞数
     * @param count
     */
    private void setHelpfulCount(int count) {
        // A count of zero or less hides the label. MessageFormat puts the count into the string's
        // placeholder using locale number formatting, e.g. 1234 as "1,234" in an English locale.
        helpfulCount = count;
        if(count > 0) {
            helpfulDescTv.setVisibility(VISIBLE);
            helpfulDescTv.setText(MessageFormat.format(getContext().getString(R.string.found_helpful_count_text_5_14), count));
        } else {
            helpfulDescTv.setVisibility(GONE);
        }
    }



    /**
     * 设置评论ID
     * @param reviewId
     */
    private void setReviewId(String reviewId) {
        mReviewId = reviewId;
    }

    @Override
    public void dealNotLogin() {
        try {
            // Casts the context to Activity. Any exception, including a ClassCastException for a
            // non-Activity context, is ignored.
            LoginChecker.with((Activity) getContext(), true)
                    .isTokenExpire(true).startCheck();
        } catch (Exception e) {
        }
    }

    /**
     * 获取未点赞时的图标
     * @return 图标资源id
     */
    public int getRecommendDrawable() {
        // Public and not final, so a subclass can swap the icon that showUnlikedState uses.
        return R.drawable.recommend;
    }

    /**
     * Retrofit interface: a POST that carries the review id as the review_id query parameter.
     */
    public interface Api {
        @POST("v1/usrcsrv/review/like/add")
        CancelableWithResourceLiveData<LikeViewBean> doLike(@Query("review_id") String reviewId);
    }

    /**
     * 发起点赞
     */
    public final void sendLike() {
        // A null or empty id sends no request and leaves mObjectCall unchanged.
        if (!TextUtils.isEmpty(mReviewId)){
            mObjectCall = HttpServiceCreator.create(LikeView.Api.class).doLike(mReviewId);
            mAbstractObserver = new RetrofitCallback(this);
            // observeForever is not tied to a lifecycle, so the observer stays registered until
            // onDetachedFromWindow removes it.
            mObjectCall.observeForever(mAbstractObserver);
        }
    }

    public class RetrofitCallback extends AbstractObserver<LikeViewBean> {

        /**
         * The LikeView passes itself as the error view for the base observer.
         */
        public RetrofitCallback(INetworkErrorView view) {
            super(view);
        }

        @Override
        public boolean dealNotLogin(Resource<LikeViewBean> resources) {
            super.dealNotLogin(resources);
            try {
                LoginChecker.with(LikeView.this.getContext(), true)
                        .isTokenExpire(true).startCheck();
            } catch (Exception e) {
            }
            return true;
        }

        @Override
        public void dealSuccess(@NonNull LikeViewBean likeViewBean) {
            // Only delegates, because the liked look and count were set before the request was
            // sent.
            super.dealSuccess(likeViewBean);
        }
    }

    /**
     * 设定点赞状态
     * @param liked
     */
    public final void updateLikeState(boolean liked) {
        // Sets the flag and the button look but leaves the count and its label alone.
        hasLiked = liked;
        if(liked) {
            showLikedState();
        } else {
            showUnlikedState();
        }
    }

    public final void showLikedState() {
        // The liked look has no background and no text, only the orange icon with 4dp of vertical
        // padding.
        likeView.setBackground(null);
        likeView.setText("");
        likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.recommend_orange, 0, 0, 0);
        likeView.setPadding(0, CommonUtil.dip2px(getContext(), 4), 0, CommonUtil.dip2px(getContext(), 4));
        likeView.setGravity(Gravity.CENTER_VERTICAL);
        likeView.setCompoundDrawablePadding(0);
    }

    public final void showUnlikedState() {
        // The unliked look has a background, the click text, the icon from getRecommendDrawable,
        // 8dp by 4dp padding and a 4dp gap between icon and text.
        likeView.setBackgroundResource(R.drawable.review_list_helpful_bg);
        likeView.setText(getContext().getString(R.string.helpful_click_text_5_14));
        likeView.setCompoundDrawablesWithIntrinsicBounds(getRecommendDrawable(), 0, 0, 0);
        likeView.setPadding(CommonUtil.dip2px(getContext(), 8), CommonUtil.dip2px(getContext(), 4), CommonUtil.dip2px(getContext(), 8), CommonUtil.dip2px(getContext(), 4));
        likeView.setCompoundDrawablePadding(CommonUtil.dip2px(getContext(), 4));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both must be set, which happens only after sendLike has run with a non-empty review id.
        if (mObjectCall != null && mAbstractObserver != null){
            mObjectCall.removeObserver(mAbstractObserver);
        }
    }


    public void setAdapter(Adapter adapter) {
        // The adapter must be non-null. The count and review id are applied before the liked
        // state, and the count goes through setHelpfulCount, so zero hides the label.
        mAdapter = adapter;
        setHelpfulCount(adapter.getHelpfulCount());
        setReviewId(adapter.getReviewId());
        updateLikeState(adapter.hasLike());
    }

    /**
     * The defaults are an empty id, so sendLike skips the request; a zero count, so the label is
     * hidden; and not liked. Subclasses override only what they need.
     */
    public static abstract class Adapter {
        //获取 review_id
        public String getReviewId() {
            return "";
        }

        //获取之前设置的 helpful_count
        public int getHelpfulCount() {
            return 0;
        }

        //判断 has_like
        public boolean hasLike() {
            return false;
        }
    }

    /**
     * Does nothing, so after a failed request the optimistic liked state and count stay on screen.
     */
    @Override
    public void dealError(@Nullable String requestTag, @Nullable String code, @Nullable String errorMessage) {

    }

    public interface HelpfulListener{
        void onClickHelpfulListener();
    }
}
