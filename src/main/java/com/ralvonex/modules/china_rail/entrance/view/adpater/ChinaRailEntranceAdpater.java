/*
 * Builds the China rail entrance screen as a vertical list of Epoxy models from a
 * ChinaRailEntranceBean. bindModel appends a search header, then optional titled sections for
 * popular routes, articles, reviews and FAQ, and finally a help-center link. Each optional section
 * is added only when its valid* check passes. The header model it creates is kept so the
 * pass-through setters and validInputInfo can reach it, which means bindModel must run before any
 * of them. Listeners given to the constructor are wired into the header, the popular-routes model
 * and the reviews view-all click.
 */
package com.ralvonex.modules.china_rail.entrance.view.adpater;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.activity.HelpCentreActivity;
import com.ralvonex.adapter.fnbActivity.FnbTitleModel;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.europe_rail.entrance.model.DirectHelpCenterModel;
import com.ralvonex.europe_rail.entrance.model.FaqModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityReviewsModel;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailEntranceBean;
import com.ralvonex.modules.china_rail.entrance.view.widget.ArticlesModel;
import com.ralvonex.modules.china_rail.entrance.view.widget.ChinaRailHeaderSearchModel;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.dravoro.eventtrack.ga.GTMUtils;

import java.util.List;

public class ChinaRailEntranceAdpater extends EpoxyAdapter {


    /**
     * Set only by bindModel; every delegate method below dereferences it, so it stays null until
     * the first bindModel call.
     */
    ChinaRailHeaderSearchModel mChinaRailHeaderSearchModel;
    Context mContext;
    View.OnClickListener mHeadOnClickListener;
    ChinaRailHeaderSearchModel.ActionListener mActionListener;
    ReviewsActionListener mReviewsActionListener;
    ChinaRailPopulModel.OnRouterClickListener mOnRouterClickListener;

    /**
     * Initial place names handed to the header model; only the seven-argument constructor sets
     * them.
     */
    String mDeparturePlaceName;
    String mDestinationPlaceName;

    public ChinaRailEntranceAdpater(Context context,
                                    @NonNull String exchangePlace,
                                    @NonNull String destinPlace,
                                    ChinaRailHeaderSearchModel.ActionListener actionListener,
                                    View.OnClickListener headOnClickListener,
                                    ReviewsActionListener reviewsActionListener,
                                    ChinaRailPopulModel.OnRouterClickListener onRouterClickListener) {
        mContext = context;
        mHeadOnClickListener = headOnClickListener;
        mActionListener = actionListener;
        mReviewsActionListener = reviewsActionListener;
        mOnRouterClickListener = onRouterClickListener;
        mDeparturePlaceName = exchangePlace;
        mDestinationPlaceName = destinPlace;
    }

    /**
     * Leaves mDeparturePlaceName and mDestinationPlaceName unset, so bindModel builds the header
     * model with null for both.
     */
    public ChinaRailEntranceAdpater(Context context, ChinaRailHeaderSearchModel.ActionListener actionListener
            , View.OnClickListener headOnClickListener
            , ReviewsActionListener reviewsActionListener
            , ChinaRailPopulModel.OnRouterClickListener onRouterClickListener) {
        mContext = context;
        mHeadOnClickListener = headOnClickListener;
        mActionListener = actionListener;
        mReviewsActionListener = reviewsActionListener;
        mOnRouterClickListener = onRouterClickListener;
    }

    /**
     * Appends models in display order, with the header first and the help-center link last. A null
     * bean or null result still yields those two, because every section check starts with
     * validResult. Each call appends a new set of models and replaces the stored header reference.
     */
    public void bindModel(ChinaRailEntranceBean chinaRailEntranceBean) {

        mChinaRailHeaderSearchModel = new ChinaRailHeaderSearchModel(mContext, mDeparturePlaceName, mDestinationPlaceName, mActionListener, mHeadOnClickListener);

        addModel(mChinaRailHeaderSearchModel);

        if (validPopuRouter(chinaRailEntranceBean)) {

            FnbTitleModel popuRouterFnbTitleModel = new FnbTitleModel(mContext.getString(R.string.china_rail_popular_routes), ContextCompat.getColor(mContext, R.color.gray_down_background));
            addModel(popuRouterFnbTitleModel);

            // The model keeps this route list itself and sets the slected flags on its entries in
            // place.
            ChinaRailPopulModel chinaRailPopulModel = new ChinaRailPopulModel(mContext, chinaRailEntranceBean.result.popular_route, mOnRouterClickListener);

            addModel(chinaRailPopulModel);
        }

        if (validArticles(chinaRailEntranceBean)) {
            FnbTitleModel railTipsFnbTitleModel = new FnbTitleModel(mContext.getString(R.string.china_rail_rail_travel_tips_in_china), ContextCompat.getColor(mContext, R.color.gray_down_background));
            addModel(railTipsFnbTitleModel);

            ArticlesModel articlesModel = new ArticlesModel(mContext, chinaRailEntranceBean.result.articles);
            addModel(articlesModel);

        }

        if (validReview(chinaRailEntranceBean)) {

            FnbTitleModel activityReviewsModelTitleModel = new FnbTitleModel(mContext.getString(R.string.europe_rail_entrance_reviews_title), ContextCompat.getColor(mContext, R.color.gray_down_background));
            addModel(activityReviewsModelTitleModel);

            // Reviews are reshaped into the activity-detail bean so the shared reviews model can
            // render them.
            ActivityReviewsModel reviewsModel = new ActivityReviewsModel(
                    transformBean(chinaRailEntranceBean.result.review_info),
                    mContext,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The analytics event is pushed only when a listener exists, so
                            // without one a click does nothing.
                            if (mReviewsActionListener != null) {
                                mReviewsActionListener.onViewAllReviewsClicked();
                                GTMUtils.pushEvent(ScreenConstant.CHINA_RAIL_VERTICAL_SCREEN, "View All Reviews Button Clicked");
                            }

                        }
                    },
                    false
            );
            addModel(reviewsModel);
        }

        if (validFaq(chinaRailEntranceBean)) {

            FnbTitleModel faqTitleModel = new FnbTitleModel(mContext.getString(R.string.europe_rail_entrance_title_faq), ContextCompat.getColor(mContext, R.color.gray_down_background));
            addModel(faqTitleModel);
            //Faq
            addFaqQuestions(chinaRailEntranceBean.result.questions);
        }

        // Added unconditionally. Its click opens the help centre and records an event under the
        // same screen name as the reviews click.
        DirectHelpCenterModel directHelpCenterModel = new DirectHelpCenterModel(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HelpCentreActivity.actionStart(mContext);
                GTMUtils.pushEvent(ScreenConstant.CHINA_RAIL_VERTICAL_SCREEN, "Go To FAQ Button Clicked");
            }
        });
        addModel(directHelpCenterModel);
    }

    /**
     * Adapts each question into the Europe rail FAQ bean, with title becoming question and content
     * becoming answer, so FaqModel can be reused. It adds one model per question, in list order.
     * bindModel reaches it only after validFaq has confirmed a non-empty list.
     */
    private void addFaqQuestions(List<ChinaRailEntranceBean.ResultBean.QuestionsBean> questions) {


        EuropeRailHomeBean.ResultBean.FaqBean.CommonsBean commonsBean;

        for (ChinaRailEntranceBean.ResultBean.QuestionsBean questionsBean : questions) {
            commonsBean = new EuropeRailHomeBean.ResultBean.FaqBean.CommonsBean();
            commonsBean.answer = questionsBean.content;
            commonsBean.question = questionsBean.title;
            FaqModel faqModel = new FaqModel(commonsBean);
            addModel(faqModel);
        }
    }


    /**
     * This and the four setters below forward to the header model built in bindModel and need it
     * to have run first.
     */
    public boolean validInputInfo() {
        return mChinaRailHeaderSearchModel.validInputInfo();
    }

    public void startPlaceSwitcherAnimation() {
        mChinaRailHeaderSearchModel.startPlaceSwitcherAnimation();
    }

    public void setDepartPlace(String departureName) {
        mChinaRailHeaderSearchModel.setDepartPlace(departureName);
    }

    public void setDepartDate(String departureDate) {
        mChinaRailHeaderSearchModel.setDepartDate(departureDate);
    }

    public void setDestinationPlace(String destinationPlace) {
        mChinaRailHeaderSearchModel.setDestinationPlace(destinationPlace);
    }

    /**
     * Implemented by the host to react to the reviews section's view-all button.
     */
    public interface ReviewsActionListener {

        void onViewAllReviewsClicked();
    }

    /**
     * Copies the score and the total, converted from its string form with 0 passed as
     * convertToInt's default, plus only the first review item as the highlighted review. For
     * example, a total of "128" gives review_count 128. With an empty item list the highlighted
     * review stays an empty bean, though validReview already keeps that case out.
     */
    private SpecifcActivityBean2.ResultBean transformBean(ChinaRailEntranceBean.ResultBean.ReviewInfoBean reviewInfoBean) {
        SpecifcActivityBean2.ResultBean resultBean = new SpecifcActivityBean2.ResultBean();
        resultBean.score = reviewInfoBean.review_list_info.score;
        resultBean.review_count = StringUtils.convertToInt(reviewInfoBean.review_list_info.total, 0);
        SpecifcActivityBean2.ResultBean.LatestBestReviewBean latestBestReviewBean = new SpecifcActivityBean2.ResultBean.LatestBestReviewBean();
        if (!CommonUtil.checkListEmpty(reviewInfoBean.review_list_info.item)) {
            latestBestReviewBean.author = reviewInfoBean.review_list_info.item.get(0).author;
            latestBestReviewBean.rating = reviewInfoBean.review_list_info.item.get(0).rating;
            latestBestReviewBean.date = reviewInfoBean.review_list_info.item.get(0).date;
            latestBestReviewBean.avatar = reviewInfoBean.review_list_info.item.get(0).avatar;
            latestBestReviewBean.content = reviewInfoBean.review_list_info.item.get(0).content;
            latestBestReviewBean.review_image = reviewInfoBean.review_list_info.item.get(0).review_image;
        }
        resultBean.latest_best_review = latestBestReviewBean;
        return resultBean;
    }

    /**
     * Shared first step of every section test, so a null bean or result hides all optional
     * sections.
     */
    private boolean validResult(ChinaRailEntranceBean chinaRailEntranceBean) {
        return chinaRailEntranceBean != null && chinaRailEntranceBean.result != null;
    }

    private boolean validPopuRouter(ChinaRailEntranceBean chinaRailEntranceBean) {
        return validResult(chinaRailEntranceBean) && !CommonUtil.checkListEmpty(chinaRailEntranceBean.result.popular_route);
    }

    private boolean validArticles(ChinaRailEntranceBean chinaRailEntranceBean) {
        return validResult(chinaRailEntranceBean) && !CommonUtil.checkListEmpty(chinaRailEntranceBean.result.articles);
    }

    private boolean validReview(ChinaRailEntranceBean chinaRailEntranceBean) {
        // Beyond a non-null review_info, the section needs at least one review item, which
        // transformBean then takes as the highlighted review.
        return validResult(chinaRailEntranceBean) && chinaRailEntranceBean.result.review_info != null && !CommonUtil.checkListEmpty(chinaRailEntranceBean.result.review_info.review_list_info.item);
    }

    private boolean validFaq(ChinaRailEntranceBean chinaRailEntranceBean) {
        return validResult(chinaRailEntranceBean) && !CommonUtil.checkListEmpty(chinaRailEntranceBean.result.questions);
    }

}
