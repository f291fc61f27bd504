/*
 * Renders one page of a feature introduction: an image, a title and a subtitle, plus either a skip
 * link or a start-button area. The constructor inflates the layout into this view and binds the
 * child views. Callers then call setData, which fills the views from a FeatureIntroduceBean, uses
 * clickScrolled to choose the subtitle style and which control to show, and wires clicks to the
 * IntroduceClickListener it stores. The click handlers read that stored listener when tapped, so a
 * null listener makes taps do nothing.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dravoro.base_library.image.DisplayImageOptionsBuilder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.ralvonex.R;
import com.ralvonex.activity.FeatureIntroduceActivity;
import com.ralvonex.bean.FeatureIntroduceBean;

public class FeatureIntroduceView extends RelativeLayout {

    public ImageView mImvIntroduce;
    public TextView  mTvName;
    public TextView  mTvSubName;

    private Button enterButton;
    private LinearLayout startButtonLayout;
    private TextView skipTextView;

    /**
     * Assigned in setData and null until then; the click handlers read it at tap time rather than
     * capturing it.
     */
    public IntroduceClickListener mClickListener;

    public FeatureIntroduceView(Context context) {
        this(context, null);
    }

    public FeatureIntroduceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeatureIntroduceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_feature_introduce, this, true);
        // Makes the page fill its parent in both directions, replacing any layout params that came
        // from XML attributes.
        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        bindViews();
    }

    /**
     * Must run after the inflate in the constructor, because these ids only exist in the inflated
     * layout.
     */
    private void bindViews() {
        mImvIntroduce = findViewById(R.id.feature_imv);
        mTvName       = findViewById(R.id.feature_tv_title);
        mTvSubName    = findViewById(R.id.feature_tv_sub_title);
        enterButton   = findViewById(R.id.feature_btn_enter);
        startButtonLayout = findViewById(R.id.start_btn_layout);
        skipTextView = findViewById(R.id.feature_tv_jump);
    }

    /**
     * 将副标题中第一个 "-" 设置为 {@link ResourceColorSpan}，资源为 {@link R.drawable#instant}
     *
     * @param featureIntroduceBean 文案对象
     * @return 对应的可以设置颜色的 {@link Spannable}
     */
    @NonNull
    private Spannable buildSubNameSpannable(FeatureIntroduceBean featureIntroduceBean) {
        String       oldString  = getResources().getString(featureIntroduceBean.subNameResId);
        Spannable    newString  = new SpannableString(oldString);
        final String matchRegex = "-";

        // Only the first hyphen gets the span. For "Fast - easy", indexOf is 5, so the span covers
        // [5, 6). With no hyphen, the text is returned without any span.
        int indexOf = oldString.indexOf(matchRegex);
        if (indexOf > -1) {
            newString.setSpan(new ResourceColorSpan(getContext(), R.drawable.instant), indexOf, indexOf + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return newString;
        }
        return newString;
    }

    /**
     * Called on every setData, so each call replaces the previous handlers. Both handlers forward
     * to whatever mClickListener holds at the moment of the tap.
     */
    private void setClickListeners() {
        skipTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.skipClickListener();
                }
            }
        });
        enterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.enterClick();
                }
            }
        });
    }

    public void setData(FeatureIntroduceBean featureIntroduceBean, int clickScrolled, IntroduceClickListener clickListener) {
        mClickListener = clickListener;
        String imgUrl = "drawable://" + featureIntroduceBean.contentImageResId;
        ImageLoaderWrapper.displayImage(imgUrl, mImvIntroduce, new DisplayImageOptionsBuilder().cacheInDisk(false).cacheInMemory(false).showImageOnFail(R.drawable.shape_loading_drawable).showImageOnLoading(R.drawable.shape_loading_drawable));
        mTvName.setText(featureIntroduceBean.nameResId);
        // Only mode 1 uses the spanned subtitle; any other value sets the plain string resource.
        if(clickScrolled == 1){
            mTvSubName.setText(buildSubNameSpannable(featureIntroduceBean));
        }else{
            mTvSubName.setText(featureIntroduceBean.subNameResId);
        }


        // Mode 2 shows exactly one of the start area and the skip link, decided by the activity's
        // permission check on this view's context. Any other mode shows the skip link and hides
        // the start area.
        if(clickScrolled == 2){
            if(FeatureIntroduceActivity.showPermissionView(startButtonLayout.getContext())){
                startButtonLayout.setVisibility(GONE);
                skipTextView.setVisibility(VISIBLE);
            }else{
                startButtonLayout.setVisibility(VISIBLE);
                skipTextView.setVisibility(GONE);
            }


        }else{
            startButtonLayout.setVisibility(GONE);
            skipTextView.setVisibility(VISIBLE);
        }
        setClickListeners();
    }

    /**
     * enterClick is fired by the enter button, and skipClickListener by the skip text.
     */
    public interface IntroduceClickListener {
        void enterClick();

        void skipClickListener();
    }

}
