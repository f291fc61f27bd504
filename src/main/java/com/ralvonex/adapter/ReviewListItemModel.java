/*
 * Epoxy row for a single review. bind fills the avatar, name, star rating and its label, date,
 * text, source activity or package line, reply, translate button, like view and an image grid. The
 * review bean is kept and changed in place when a like is made, so the adapter's scan in
 * updateLikeState sees the same object. The model registers with EventBus on bind and unregisters
 * on unbind, so only bound rows receive like events, and those events refresh the like view
 * through mHolder. Image taps travel from SpecificReviewImageAdapter to the holder, which converts
 * them to Image objects and passes them to the callbacks.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ralvonex.view.imagegallery.Image;
import com.dravoro.base.business.common.item_decoration.SpaceGridItemDecoration;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.image.DravoroImgDisplayOptions;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.ralvonex.R;
import com.ralvonex.bean.SpecifcEventsReviewBean;
import com.ralvonex.bean.SpecifcEventsReviewPhotoBean;
import com.ralvonex.view.LikeView;
import com.ralvonex.view.ViewMoreTextLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ReviewListItemModel extends EpoxyModelWithHolder<ReviewListItemModel.ReviewListItemVH> {
    /**
     * Starts as false, so the first bindContent call shows the original content. The click
     * handler flips this flag but the text shown follows the button label, so the two can
     * disagree.
     */
    private boolean translated = false;
    /**
     * Used to load string resources in bindRecommendation.
     */
    private Context context;
    private SpecifcEventsReviewBean.ResultBean.ItemBean reviewItem;
    private DravoroImgDisplayOptions avatarOptions;
    private ReviewListAdapter.ReviewListCallbacks callbacks;
    /**
     * Set to true by the "more" click and passed to moreLayout on every later bind, so an expanded
     * package line stays expanded after recycling; nothing here sets it back to false.
     */
    private boolean expanded;
    /**
     * Built lazily; it is public so that outside code can set it to null and force a rebuild.
     */
    public LikeView.Adapter mAdapter;
    private final String source;
    /**
     * Holder from the most recent bind. unbind leaves it set.
     */
    public ReviewListItemVH mHolder;
    /**
     * Width of one image cell: the screen width minus 60dp, split into three, with integer
     * division. Example: a 1080px screen at density 3 gives (1080 - 180) / 3 = 300px.
     */
    public int mItemWidth;

	public ReviewListItemModel(SpecifcEventsReviewBean.ResultBean.ItemBean itemBean, ReviewListAdapter.ReviewListCallbacks mCallbacks, Context mcontext, String source) {
		this.context = mcontext;
		this.reviewItem = itemBean;
		this.callbacks = mCallbacks;
		this.avatarOptions = CommonUtil.initUserIconDisplayOption();
		mItemWidth = (ScreenUtil.getScreenWidth(mcontext) - CommonUtil.dip2px(mcontext, 60)) / 3;
		this.source = source;
	}
    
    public SpecifcEventsReviewBean.ResultBean.ItemBean getReviewItemData() {
        return reviewItem;
    }
	
	@Override
	public ReviewListItemVH createNewHolder(ViewParent parent) {
        return new ReviewListItemVH();
	}
    
	@Override
	public int getDefaultLayout() {
		return R.layout.item_specific_activity_each_review;
	}
	
	@SuppressWarnings("unchecked")
	@Override
    public void bind(ReviewListItemVH holder) {
		super.bind(holder);
        mHolder = holder;
        EventBusHelper.register(this);
		ImageLoaderWrapper.displayImage("https://cdn.example/upload/img200X200/" + reviewItem.avatar, holder.avatarView, avatarOptions);
        holder.nameView.setText(reviewItem.author);
        boolean lessThan5Star = false;
        // Scales the stored rating by 5/100. Example: 90 gives 4.5.
        float rating = reviewItem.rating * 5 / 100f;
        
        holder.ratingBar.setRating(rating);
        // Reads back the value the bar holds and truncates it to an int. Example: 4.5 becomes 4
        // and gets the "good" label. Only 4 and 5 get a label; every other value hides it.
        switch((int)holder.ratingBar.getRating()) {
		case 4:
			bindRecommendation(holder, R.string.string_good);
			break;
		case 5:
			bindRecommendation(holder, R.string.string_highly_recommended);
			break;
		default:
			holder.starDescriptionView.setVisibility(View.GONE);
			break;
		}
        holder.dateView.setText(CommonUtil.formatTimeYMD(reviewItem.date, holder.dateView.getContext()));
        // Each bind starts from the translated field, not from the button's current label.
        bindContent(holder, reviewItem, translated);
        if (!TextUtils.isEmpty(reviewItem.activity_title)) {
            holder.fromView.setVisibility(View.VISIBLE);
            holder.fromView.setText(MessageFormat.format("{0} {1}", holder.fromView.getContext().getString(R.string.europe_rail_entrance_review_from), reviewItem.activity_title));
        } else {
            holder.fromView.setVisibility(View.GONE);
        }
		// The package line is hidden whenever an activity title is present, so it never shows
		// together with the "from" line.
		bindPackageName(holder);
        
        // The reply needs both the flag and the object; its text is set in bindContent.
        if (reviewItem.has_reply && reviewItem.reply != null) {
            holder.replyLayout.setVisibility(View.VISIBLE);
        } else {
            holder.replyLayout.setVisibility(View.GONE);
        }
        
        if (reviewItem.need_translate_button) {
            // The button is hidden when the review is already in the app's current language, even
            // if the server asked for it.
            if (TextUtils.equals(reviewItem.language, LanguageUtils.languageService().getCurrentLanguageSymbol())) {
                holder.translateView.setVisibility(View.GONE);
            } else {
                holder.translateView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.translateView.setVisibility(View.GONE);
        }

        bindLikeView(holder);
		// The holder attached an adapter in bindView, so this reuses it; a new one is made only if
		// none is attached.
		SpecificReviewImageAdapter adapter = (SpecificReviewImageAdapter) holder.imageList.getAdapter();
		if(adapter == null) {
			 adapter = new SpecificReviewImageAdapter(holder, mItemWidth, lessThan5Star);
            holder.imageList.setAdapter(adapter);
        }
        if(reviewItem.review_image != null){
            ((GridLayoutManager)holder.imageList.getLayoutManager()).setSpanCount(reviewItem.review_image.size() == 4 ? 2 : 3);            
            adapter.addAll(reviewItem.review_image);
            holder.imageList.setVisibility(View.VISIBLE);
        }else{
            adapter.clear();
            holder.imageList.setVisibility(View.GONE);
        }

        bindListeners(holder);
    }

    @Override
    public void unbind(@androidx.annotation.NonNull ReviewListItemVH holder) {
        super.unbind(holder);
        // Pairs with the register call in bind, so an unbound row stops receiving like events.
        EventBusHelper.unRegister(this);
    }

    private void bindPackageName(ReviewListItemVH holder) {
        // Hidden when the name is empty or whitespace only, or when an activity title is shown
        // instead.
        if (TextUtils.isEmpty(reviewItem.package_name) || TextUtils.isEmpty(reviewItem.package_name.trim()) || !TextUtils.isEmpty(reviewItem.activity_title)) {
            holder.moreLayout.setVisibility(View.GONE);
            return;
        }
        holder.moreLayout.setVisibility(View.VISIBLE);
        holder.moreLayout.setText(holder.dividerView.getContext().getString(R.string.review_for_package_name_5_14)+ reviewItem.package_name, 2, expanded);
    }

    private void bindLikeView(ReviewListItemVH holder) {
        // The anonymous adapter reads reviewItem on every call, so it picks up later in-place
        // changes until it is replaced.
        if (mAdapter == null) {
            mAdapter = new LikeView.Adapter() {
                @Override
                public int getHelpfulCount() {
                    return reviewItem.like_count;
                }

                @Override
                public String getReviewId() {
                    return reviewItem.id;
                }

                @Override
                public boolean hasLike() {
                    return reviewItem.has_liked;
                }
            };
        }
        holder.likeView.setAdapter(mAdapter);
    }

    private void bindRecommendation(ReviewListItemVH holder, int res) {
        holder.starDescriptionView.setText(context.getResources().getString(res));
        holder.starDescriptionView.setVisibility(View.VISIBLE);
    }

    private void bindListeners(final ReviewListItemVH holder) {
        holder.moreLayout.setClickMoreListener(new ViewMoreTextLayout.ClickMoreListener() {
            @Override
            public void onClick() {
                // Only remembers the expansion for later binds.
                expanded = true;
            }
        });

        holder.translateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips, but the text shown is chosen from the button label. Example: if
                // the label reads the "translate" string, the click shows the translation and
                // bindContent switches the label to "restore". The callback receives the flipped
                // flag.
                translated = !translated;
                String oldText = holder.translateView.getText().toString();
                String newText = holder.translateView.getContext().getString(R.string.speact_reviews_translate);
                boolean isTranslateAction = TextUtils.equals(oldText, newText);
                bindContent(holder, reviewItem, isTranslateAction);
                if (callbacks != null) {
                    callbacks.OnClickTranslatedListener(translated);
                }
            }
        });

        holder.likeView.setHelpfulListener(new LikeView.HelpfulListener() {
            @Override
            public void onClickHelpfulListener() {
                // Updates the shared bean in place, so the count survives recycling; each click
                // callback adds one like.
                reviewItem.has_liked = true;
                reviewItem.like_count += 1;
                GTMUtils.pushEvent(ScreenConstant.ACTIVITY_SCREEN, "Helpful Button Clicked", reviewItem.activity_id);
            }
        });
    }

    private void bindContent(ReviewListItemVH holder, SpecifcEventsReviewBean.ResultBean.ItemBean itemBean, boolean translated) {
        // One flag selects both the review text and the button label, keeping them paired.
        holder.contentView.setText(translated ? itemBean.translate_content : itemBean.content);

        holder.translateView.setText(translated ? R.string.speact_reviews_restore : R.string.speact_reviews_translate);
        SpecifcEventsReviewBean.ResultBean.ReplyBean replyBean = itemBean.reply;
        if (replyBean != null) {
            // The reply text follows the same flag; when there is no reply object, replyView is
            // left as it was.
            holder.replyView.setText(translated ? replyBean.translate_content : replyBean.content);
        }
    }


    /**
     * Also serves as the click listener for its own image adapter. As an inner class, it reads
     * mItemWidth and callbacks from the model that created it.
     */
    public class ReviewListItemVH extends EpoxyHolder implements SpecificReviewImageAdapter.OnItemClickListener {

        ImageView avatarView;
        View dividerView;
        TextView nameView;
        SimpleRatingBar ratingBar;
        TextView starDescriptionView;
        TextView dateView;
        TextView contentView;
        KTextView translateView;
        LinearLayout replyLayout;
        TextView replyView;
        EpoxyRecyclerView imageList;
        TextView fromView;
        LikeView likeView;
        ViewMoreTextLayout moreLayout;
        @Override
        public void bindView(View itemView) {
            fromView = (TextView) itemView.findViewById(R.id.reviewFromDescTv);
            avatarView = (ImageView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.name);
            ratingBar = (SimpleRatingBar) itemView.findViewById(R.id.rating);
            starDescriptionView = (TextView) itemView.findViewById(R.id.tv_star_description);
            dateView = (TextView) itemView.findViewById(R.id.date);
            contentView = (TextView) itemView.findViewById(R.id.content);
            dividerView = itemView.findViewById(R.id.divider);
            replyLayout = (LinearLayout) itemView.findViewById(R.id.ll_reply);
            replyView = (TextView) itemView.findViewById(R.id.tv_reply);
            translateView = (KTextView) itemView.findViewById(R.id.tv_translate);
            imageList = (EpoxyRecyclerView) itemView.findViewById(R.id.rv_review_image);
            likeView = (LikeView) itemView.findViewById(R.id.like_view);
            moreLayout = (ViewMoreTextLayout) itemView.findViewById(R.id.view_more_layout);
            dividerView.setVisibility(View.VISIBLE);
            // Starts with three columns; bind changes the span count to match the number of
            // images.
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
            imageList.setLayoutManager(layoutManager);
            imageList.addItemDecoration(new SpaceGridItemDecoration(itemView.getContext(), 4, false));
			imageList.setAdapter(new SpecificReviewImageAdapter(this, mItemWidth, false));

        }

        @Override
        public void onItemClick(View view, int position, List<SpecifcEventsReviewBean.ResultBean.ReviewImageBean> images) {
            if(callbacks != null) {
                callbacks.OnClickImageGalleryListener(reviewImageToImages(images), position);
            }
        }
    }

    /**
     * Copies only each image URL into a new Image. An empty input gives an empty list.
     */
    public static ArrayList<Image> reviewImageToImages(List<SpecifcEventsReviewBean.ResultBean.ReviewImageBean> images) {
        ArrayList<Image> imageList = new ArrayList<>();
        for (SpecifcEventsReviewBean.ResultBean.ReviewImageBean image : images) {
            Image img = new Image();
            img.image_url = image.img_url;
            imageList.add(img);
        }
        return imageList;
    }

    @Subscribe
    public void updateLikeState(SpecifcEventsReviewPhotoBean.ResultBean.ReviewImagesInfoBean photo) {
        if(reviewItem != null && photo != null) {
            // Acts only on the matching review, and only between bind and unbind while registered.
            // The like adapter is rebuilt on the last bound holder so the visible row shows the
            // new count.
            if(TextUtils.equals(String.valueOf(photo.review_id), reviewItem.id)) {
                reviewItem.has_liked = photo.has_liked;
                reviewItem.like_count = photo.like_count;
                if(mHolder != null){
                    mAdapter = null;
                    bindLikeView(mHolder);
                }
            }
        }
    }

}
