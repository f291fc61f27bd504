/*
 * Builds the Epoxy model list for the Europe rail entrance page from an EuropeRailHomeBean. The
 * header search model is created once in the constructor and kept for the adapter's lifetime. The
 * header forwarding methods below therefore act on the same instance that bindModel later adds.
 * bindModel appends sections in a fixed order: header, top passes, reviews, travel-tips articles,
 * FAQ and a help-centre row. Each middle section is guarded by a valid* check. The reviews block
 * is converted by transformBean into the bean shape that ActivityReviewsModel takes.
 */
package com.ralvonex.europe_rail.entrance.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.ralvonex.activity.HelpCentreActivity;
import com.ralvonex.adapter.fnbActivity.FnbTitleModel;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;
import com.ralvonex.europe_rail.entrance.model.ArticlesModel;
import com.ralvonex.europe_rail.entrance.model.DirectHelpCenterModel;
import com.ralvonex.europe_rail.entrance.model.FaqModel;
import com.ralvonex.europe_rail.entrance.model.GuideImageModel;
import com.ralvonex.europe_rail.entrance.model.HeaderSearchModel;
import com.ralvonex.europe_rail.entrance.model.PopularPassModel;
import com.ralvonex.europe_rail.entrance.model.ViewAllPassModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityReviewsModel;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.dravoro.eventtrack.ga.GTMUtils;

import java.text.MessageFormat;

public class EuropeRailEntranceAdapter extends EpoxyAdapter {

    /**
     * Callback for the reviews section's view-all control; the click handler checks it for null on
     * every tap, so passing null is tolerated.
     */
    public interface ActionListener {
        void onViewAllReviewsClicked();
    }

    private Context mContext;

    private View.OnClickListener mOnClickListener;
    private HeaderSearchModel.ActionListener mPlaceSwitchListener;
    private ActionListener mOnViewAllReviewsClicked;

    private String mDeparturePlaceName;
    private String mDestinationPlaceName;
    private String mPassengersNumber;
    private boolean mIsPassHolder;

    /**
     * Single header instance; bindModel adds this same object, so input set through the forwarding
     * methods shows up in the bound header row.
     */
    private HeaderSearchModel mHeaderSearchModel;
    /** Row of the top-passes title (the fragment scrolls there); 0 until bindModel adds that section. */
    public int mTopPassPostion;

    public EuropeRailEntranceAdapter(Context context, View.OnClickListener clickListener,
                                     HeaderSearchModel.ActionListener placeSwitchListener,
                                     ActionListener listener, boolean isPassHolder) {
        this(context, clickListener, placeSwitchListener, listener, "", "", "", isPassHolder);
    }

    public EuropeRailEntranceAdapter(Context context, View.OnClickListener clickListener,
                                     HeaderSearchModel.ActionListener placeSwitchListener,
                                     ActionListener listener,
                                     @NonNull String departurePlaceName, @NonNull String destinationPlaceName,
                                     @NonNull String passengersNumber, boolean isPassHolder) {
        this.mContext = context;
        this.mOnClickListener = clickListener;
        this.mPlaceSwitchListener = placeSwitchListener;
        this.mOnViewAllReviewsClicked = listener;
        this.mDeparturePlaceName = departurePlaceName;
        this.mDestinationPlaceName = destinationPlaceName;
        this.mPassengersNumber = passengersNumber;
        this.mIsPassHolder = isPassHolder;

        // Created here rather than in bindModel so the forwarding methods never meet a null
        // header, even when called before any data has arrived.
        this.mHeaderSearchModel = new HeaderSearchModel(mContext, mOnClickListener, mPlaceSwitchListener, mDeparturePlaceName, mDestinationPlaceName, mPassengersNumber, mIsPassHolder);
    }

    /**
     * A null bean adds nothing at all. With a non-null bean the header is always added first and
     * the help-centre row always last, even when bean.result is null.
     */
    public void bindModel(EuropeRailHomeBean bean) {
        if (bean == null) return;

        // The bottom tips are set only when the bean has a result block; the header is added
        // either way.
        if (validResult(bean)) {
            mHeaderSearchModel.setBottomTips(bean.result.feature);
        }
        addModel(mHeaderSearchModel);

        if (validTopDestinationPassContentActivity(bean)) {
            // Read before the title is added, so the count equals the index the title will occupy;
            // for example, with only the header added the count is 1 and the title sits at row 1.
            mTopPassPostion = getItemCount();
            addModel(new FnbTitleModel(mContext.getString(R.string.europe_rail_entrance_title_top_passes),
                    ContextCompat.getColor(mContext, R.color.gray_down_background)));

            // The guide image is shown only inside the top-passes section, between its title and
            // the pass list, and is skipped when the guide block is null.
            if (validGuideContent(bean)) {
                addModel(new GuideImageModel(mContext, bean.result.guide));
            }
            addModel(new PopularPassModel(mContext, bean.result.top_destination_pass.activitys));
            // validTopDestinationPassContentActivity already checked bean.result, so this check
            // passes whenever execution gets this far.
            if (validResult(bean)) {
                addModel(new ViewAllPassModel(mContext, bean.result.europe_pass_city_id));
            }
        }


        // validReview needs only a non-null item list; an empty list still shows the section, and
        // transformBean then leaves the review fields unset.
        if (validReview(bean)) {
            addModel(new FnbTitleModel(mContext.getString(R.string.europe_rail_entrance_reviews_title),
                    ContextCompat.getColor(mContext, R.color.gray_down_background)));
            addModel(new ActivityReviewsModel(transformBean(bean.result.reviews), mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnViewAllReviewsClicked != null) {
                        mOnViewAllReviewsClicked.onViewAllReviewsClicked();
                    }
                }
            }, false));
        }


        if (validArticles(bean)) {
            addModel(new FnbTitleModel(mContext.getString(R.string.europe_rail_entrance_travel_tips),
                    ContextCompat.getColor(mContext, R.color.gray_down_background)));
            addModel(new ArticlesModel(mContext, bean.result.understand_rail_europe.articles));
        }

        if (validFaq(bean)) {
            addModel(new FnbTitleModel(mContext.getString(R.string.europe_rail_entrance_title_faq),
                    ContextCompat.getColor(mContext, R.color.gray_down_background)));
            // Adds one FaqModel per entry of faq.commons, in list order, directly after the FAQ
            // title.
            addFaqQuestions(bean.result.faq);
        }

        // Added unconditionally as the last row; its click opens the help centre and then pushes
        // an event through GTMUtils.
        addModel(new DirectHelpCenterModel(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpCentreActivity.actionStart(mContext);
                GTMUtils.pushEvent("Europe Rail Vertical Page", "Go To FAQ Button Clicked");
            }
        }));
    }

    private void addFaqQuestions(EuropeRailHomeBean.ResultBean.FaqBean faqBean) {
        for (EuropeRailHomeBean.ResultBean.FaqBean.CommonsBean item : faqBean.commons) {
            addModel(new FaqModel(item));
        }
    }

    /**
     * Copies score and total into the score and review_count fields, and uses only the first
     * review item as latest_best_review. The latest-review object is attached even when the item
     * list is empty, in which case its fields keep their defaults.
     */
    private SpecifcActivityBean2.ResultBean transformBean(EuropeRailHomeBean.ResultBean.ReviewsBean reviewsBean) {
        SpecifcActivityBean2.ResultBean resultBean = new SpecifcActivityBean2.ResultBean();
        resultBean.score = reviewsBean.score;
        resultBean.review_count = reviewsBean.total;
        SpecifcActivityBean2.ResultBean.LatestBestReviewBean latestBestReviewBean = new SpecifcActivityBean2.ResultBean.LatestBestReviewBean();

        if(!CommonUtil.checkListEmpty(reviewsBean.item)) {
            EuropeRailHomeBean.ResultBean.ReviewsBean.ItemBean itemBean = reviewsBean.item.get(0);
            latestBestReviewBean.author = itemBean.author;
            latestBestReviewBean.rating = itemBean.rating;
            latestBestReviewBean.date = itemBean.date;
            latestBestReviewBean.avatar = itemBean.avatar;
            latestBestReviewBean.content = itemBean.content;

            // With no activity title the source line is an empty string; otherwise the "review
            // from" label and the title are joined with one space, so label L and title T give "L
            // T".
            if (TextUtils.isEmpty(itemBean.activity_title)) {
                latestBestReviewBean.review_from = "";
            } else {
                latestBestReviewBean.review_from = MessageFormat.format("{0} {1}", mContext.getString(R.string.europe_rail_entrance_review_from), itemBean.activity_title);
            }
        }

        resultBean.latest_best_review = latestBestReviewBean;

        return resultBean;
    }

    /**
     * This and the following public methods delegate straight to the header model and change
     * nothing else in the adapter.
     */
    public void startPlaceSwitcherAnimation() {
        mHeaderSearchModel.startPlaceSwitcherAnimation();
    }

    public void setHeaderReturnTimeAlert(boolean isTimeAlert) {
        mHeaderSearchModel.setReturnTimeAlert(isTimeAlert);
    }

    public void setDepartTime(String day, String time) {
        mHeaderSearchModel.setDepartTime(day, time);
    }

    public void setReturnTime(String day, String time) {
        mHeaderSearchModel.setReturnTime(day, time);
    }

    public void startAddReturnTimeAnimation() {
        mHeaderSearchModel.startAddReturnTimeAnimation();
    }

    public void clearReturnTime() {
        mHeaderSearchModel.clearReturnTime();
    }

    public void setDepartPlace(String data) {
        mHeaderSearchModel.setDepartPlace(data);
    }

    public void setDestinationPlace(String data) {
        mHeaderSearchModel.setDestinationPlace(data);
    }

    public void setPassengerInfo(String passengerStr) {
        mHeaderSearchModel.setPassengerNumberInfo(passengerStr);
    }

    public void clearPassengerInfo() {
        mHeaderSearchModel.clearPassengerInfo();
    }

    /**
     * The result comes solely from the header model's check of its current input.
     */
    public boolean validInputInfo() {
        return mHeaderSearchModel.validInputInfo();
    }

    /**********************************************************************************************/
    /**************************check main page data valid******************************************/
    /**********************************************************************************************/

    private boolean validResult(EuropeRailHomeBean europeRailHomeBean) {
        // Every other valid* check calls this first, so each one is null-safe for both the bean
        // and its result block.
        return europeRailHomeBean != null && europeRailHomeBean.result != null;
    }

    private boolean validReview(EuropeRailHomeBean europeRailHomeBean) {
        return validResult(europeRailHomeBean) && europeRailHomeBean.result.reviews != null
                && europeRailHomeBean.result.reviews.item != null;
    }

    private boolean validTopDestinationPassContent(EuropeRailHomeBean europeRailHomeBean) {
        return validResult(europeRailHomeBean) && europeRailHomeBean.result.top_destination_pass != null;
    }

    /**
     * This stricter check gates the whole top-passes section: the block must exist and its
     * activitys list must not be reported empty by CommonUtil.checkListEmpty.
     */
    private boolean validTopDestinationPassContentActivity(EuropeRailHomeBean europeRailHomeBean) {
        return validTopDestinationPassContent(europeRailHomeBean)
                && !CommonUtil.checkListEmpty(europeRailHomeBean.result.top_destination_pass.activitys);
    }

    private boolean validGuideContent(EuropeRailHomeBean europeRailHomeBean) {
        return validResult(europeRailHomeBean) && europeRailHomeBean.result.guide != null;
    }

    /**
     * Requires both the block and a non-empty articles list, so the travel-tips title never
     * appears without articles.
     */
    private boolean validArticles(EuropeRailHomeBean europeRailHomeBean) {
        return validResult(europeRailHomeBean) && europeRailHomeBean.result.understand_rail_europe != null
                && !CommonUtil.checkListEmpty(europeRailHomeBean.result.understand_rail_europe.articles);
    }

    /**
     * Requires a non-empty commons list, so the FAQ title is never shown without at least one
     * question under it.
     */
    private boolean validFaq(EuropeRailHomeBean europeRailHomeBean) {
        return validResult(europeRailHomeBean) && europeRailHomeBean.result.faq != null
                && !CommonUtil.checkListEmpty(europeRailHomeBean.result.faq.commons);
    }
}
