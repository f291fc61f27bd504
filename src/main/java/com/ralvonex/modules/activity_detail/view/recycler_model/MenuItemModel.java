/*
 * Epoxy model that binds one menu dish: a thumbnail, an index-prefixed name, a description and one
 * or two prices, with collapse and expand handling for long text. bind picks the local or default
 * texts by the dish's languageType. It then either fills the full-text views when shown inside
 * ActivityDetailActivity, or fills the collapsible views through updateTextViews, which measures
 * the text after layout and decides whether to show the view-more control. The dish's isExpand
 * flag is the shared state: both expand paths set it, and later binds read it to keep the text
 * unbounded. The static accessors expose fields and helpers to MenuItemModel$4.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.view.imagegallery.Image;
import com.dravoro.base.business.common.start_params.ImageGalleryStartParam;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class MenuItemModel extends EpoxyModelWithHolder<MenuItemModel.ViewHolder> {


    /**
     * Gallery images used when the dish's languageType is not 2; localImages is used otherwise.
     */
    public ArrayList<Image> images;
    public SpecifcActivityBean2.MenuDish dish;
    public String name;
    public String description;

    /**
     * Passed on to the image gallery start parameter; it is 7 with the first constructor and 4
     * with the second.
     */
    public int displayLimit;

    public ArrayList localImages;

    /**
     * 为 true 时名称只做省略处理，不加可点击的展开链接
     */
    public boolean localOnly;

    /**
     * 名称是否已做过截断处理
     */
    public boolean movementEnabled;

    /**
     * Three-digit label last computed by buildIndexedDescription and null until that runs; it is
     * used to strip the "label l " prefix from measured text.
     */
    public String indexLabel;
    /**
     * Zero-based index of the dish, which buildIndexedDescription turns into the 1-based label.
     */
    public int index;
    /**
     * Start position handed to the image gallery when the image is tapped.
     */
    public int position;
    /**
     * Forwarded to the image gallery and stays 0 when the first constructor is used.
     */
    public int mTemplateId;
    /**
     * Set in bind; getMoreDetailText reads it, so the truncation helpers need a bound model.
     */
    public Context mContext;

    /**
     * Leaves mTemplateId at 0 and sets displayLimit to 7.
     */
    public MenuItemModel(SpecifcActivityBean2.MenuDish dish, ArrayList<Image> images, ArrayList<Image> localImages, int position, int index) {
        this.localImages = localImages;
        this.dish = dish;
        this.images = images;
        this.position = position;
        this.index = index;

        displayLimit = 7;
    }

    public MenuItemModel(SpecifcActivityBean2.MenuDish dish, ArrayList<Image> images, ArrayList<Image> localImages, int position, int index, int templateId) {
        this.localImages = localImages;
        this.dish = dish;
        this.images = images;
        this.position = position;
        this.index = index;
        displayLimit = 4;
        mTemplateId = templateId;
    }

    /**
     * These static accessors and wrappers take the model as a parameter; MenuItemModel$4 reads
     * state and calls helpers through them.
     */
    public static int getPosition(MenuItemModel model) {
        return model.position;
    }

    public static ArrayList getLocalImages(MenuItemModel model) {
        return model.localImages;
    }

    public static String getDescription(MenuItemModel model) {
        return model.description;
    }

    public static SpecifcActivityBean2.MenuDish getDish(MenuItemModel model) {
        return model.dish;
    }

    public static ArrayList getImages(MenuItemModel model) {
        return model.images;
    }

    public static String getName(MenuItemModel model) {
        return model.name;
    }

    public static int getDisplayLimit(MenuItemModel model) {
        return model.displayLimit;
    }

    public static boolean isLocalOnly(MenuItemModel model) {
        return model.localOnly;
    }

    public static boolean isMovementEnabled(MenuItemModel model) {
        return model.movementEnabled;
    }

    public static String getIndexLabel(MenuItemModel model) {
        return model.indexLabel;
    }

    public static void setMovementEnabled(MenuItemModel model, boolean enabled) {
        model.movementEnabled = enabled;
    }

    public static SpannableStringBuilder buildExpandableTextFor(MenuItemModel model, String text, ViewHolder holder, int textType) {
        return model.buildExpandableText(text, holder, textType);
    }

    public static StaticLayout makeLayoutFor(MenuItemModel model, String text, TextView view) {
        return model.makeLayout(text, view);
    }

    public static SpannableStringBuilder buildIndexedDescriptionFor(MenuItemModel model, String description) {
        return model.buildIndexedDescription(description);
    }

    public static String ellipsizeFor(MenuItemModel model, String originText, TextView view) {
        return model.ellipsize(originText, view);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_menu_item;
    }

    /**
     * Important to not forget to override this so the base class can create the ViewHolder
     */
    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    /**
     * 省略后面的文字text，并拼接"...  view more"
     *
     * @param text     需要省略的文字
     * @param holder   包含名称和描述容器的ViewHolder
     * @param textType 1 为名称，2 为描述
     * @return 带有 "...view more" 的文字
     */
    public final SpannableStringBuilder buildExpandableText(final String text, final ViewHolder holder, final int textType) {
        // Names collapse to 4 lines and descriptions to 2, which matches the max lines set in
        // updateTextViews.
        int displayLine = 4;
        if (textType == 2) {
            displayLine = 2;
        }
        final ClickableSpan more = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                // Tapping the description link also restores the full name, but only when the name
                // was truncated earlier (movementEnabled). In either case both views become
                // unbounded and isExpand is recorded so that later binds stay expanded.
                if (textType == 2) {
                    if (movementEnabled) {
                        holder.nameView.setText(buildIndexedDescription(getName(MenuItemModel.this)));
                    }

                    holder.descriptionView.setText(getDescription(MenuItemModel.this));
                } else {
                    holder.nameView.setText(buildIndexedDescription(getName(MenuItemModel.this)));
                }

                holder.nameView.setMaxLines(Integer.MAX_VALUE);
                holder.descriptionView.setMaxLines(Integer.MAX_VALUE);
                getDish(MenuItemModel.this).isExpand = true;

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides without calling super, so only the color is set and the default link
                // underline is not applied.
                ds.setColor(Color.parseColor("#00699e"));
            }
        };
        // The result ends with "..." plus the more-detail text, so the clickable span covers
        // exactly the last getMoreDetailText().length() characters.
        String result = truncateToLines(text, textType == 1 ? holder.nameView : holder.descriptionView, displayLine);

        int spanStart;
        int spanEnd;
        spanStart = result.length() - getMoreDetailText().length();
        spanEnd = result.length();
        SpannableStringBuilder spannable;
        if (textType == 1) {
            // For names, the text already carries the "label l " prefix. It is stripped and then
            // re-added by buildIndexedDescription with a prefix of equal length, so spanStart and
            // spanEnd still point at the trailing more-detail text, and the label gets its color
            // span.
            spannable = buildIndexedDescription(result.replace(indexLabel + " l ", ""));
            spannable.setSpan(more, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable = new SpannableStringBuilder(result);
            spannable.setSpan(more, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public final StaticLayout makeLayout(String result, TextView view) {
        // Lays the text out with the view's paint over its content width (width minus left and
        // right padding), with no extra line spacing and no font padding. Callers run this from
        // posted runnables, after layout has given the view a width.
        return new StaticLayout(result, view.getPaint(), view.getWidth() - view.getPaddingLeft() - view.getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
    }

    /**
     * item矩阵 拼出 前缀
     */
    public final SpannableStringBuilder buildIndexedDescription(String description) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Gives a 1-based label padded to three digits: index 0 gives "001", index 11 gives "012"
        // and index 99 gives "100".
        indexLabel = "" + (index + 1 < 10 ? "00" : index + 1 < 100 ? "0" : "") + (index + 1);
        // Only the label gets the color span; " l " and the description are appended without
        // color.
        SpannableString labelSpan = new SpannableString(indexLabel + "");
        labelSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#009685")), 0, labelSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(labelSpan).append(" l ").append(description);
        return builder;
    }


    /**
     * 省略后面的文字text，并在text后面拼接“详情”，“more detail”
     *
     * @param originText    需要省略的文字
     * @param view          需要展示省略后的文字的容器
     * @param displayLine   最多展示几行
     * @return 省略并拼接后的文字
     */
    public final String truncateToLines(String originText, TextView view, int displayLine) {
        // Each attempt appends "..." and the more-detail text, then lays out the whole string. If
        // it exceeds displayLine lines, the cut point is the end of line index displayLine (the
        // first line past the limit), clamped to the text length, minus one character, and the
        // call recurses until the text fits. Example: with displayLine 4, a 150-character text
        // whose fifth line ends at offset 120 is cut to 119 characters; later passes usually clamp
        // and drop one character each.
        String result = originText + "..." + getMoreDetailText();
        StaticLayout staticLayout = makeLayout(result, view);
        if (staticLayout.getLineCount() > displayLine) {
            // An empty text cannot be shortened, so the suffix is returned even if it still
            // overflows.
            if (!TextUtils.isEmpty(originText)) {
                int layoutEnd = staticLayout.getLineEnd(displayLine);
                if (originText.length() < layoutEnd) {
                    layoutEnd = originText.length();
                }
                String originSubString = originText.substring(0, layoutEnd - 1);
                return truncateToLines(originSubString, view, displayLine);
            }
        }
        return result;
    }

    /**
     * Reads a string resource through mContext, which is null before bind.
     */
    public final String getMoreDetailText() {
        return mContext.getString(R.string.more_detail_button_click);
    }

    /**
     * Caps the name at 4 lines and the description at 2 unless isExpand is set, fills both views,
     * and then, after layout, decides whether the separate view-more control is shown.
     */
    public final void updateTextViews(final ViewHolder holder) {
        if (dish.isExpand) {
            holder.nameView.setMaxLines(Integer.MAX_VALUE);
            holder.descriptionView.setMaxLines(Integer.MAX_VALUE);
        } else {
            holder.nameView.setMaxLines(4);
            holder.descriptionView.setMaxLines(2);
        }
        holder.nameView.setText(buildIndexedDescription(name));
        holder.descriptionView.setText(description);
        holder.descriptionView.post(new Runnable() {
            @Override
            public void run() {
                StaticLayout staticLayout = makeLayout(getDescription(MenuItemModel.this), holder.descriptionView);
                // The description is checked first. Only when it fits in 2 lines is the name,
                // measured with its index prefix, checked against 4 lines in a second post on
                // nameView.
                if (staticLayout.getLineCount() > 2 && !getDish(MenuItemModel.this).isExpand) {//没有展开前，最多显示2行
                    holder.viewMoreView.setVisibility(View.VISIBLE);
                } else {
                    holder.nameView.post(new Runnable() {
                        @Override
                        public void run() {
                            StaticLayout nameLayout = makeLayout(buildIndexedDescription(getName(MenuItemModel.this)).toString(), holder.nameView);
                            if (nameLayout.getLineCount() > 4 && !getDish(MenuItemModel.this).isExpand) {
                                holder.viewMoreView.setVisibility(View.VISIBLE);
                            } else {
                                holder.viewMoreView.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * 根据当前维度向右省略文字到控制的行数最后一行，并以“...”结尾
     */
    public final String ellipsize(String originText, TextView view) {
        // Uses the same cut-and-recurse scheme as truncateToLines, but with a fixed 4-line limit
        // and only "..." appended.
        int displayLine = 4;
        String ellipsized = originText + "...";
        StaticLayout staticLayout = makeLayout(ellipsized, view);//当前文字buffer所占的行数
        if (staticLayout.getLineCount() > displayLine) {
            int layoutEnd = staticLayout.getLineEnd(displayLine);
            if (originText.length() < layoutEnd) {
                layoutEnd = originText.length();
            }
            String result = originText.substring(0, layoutEnd - 1);
            return ellipsize(result, view);
        }
        return ellipsized;
    }


    @Override
    public boolean shouldSaveViewState() {
        // Returns true so that Epoxy saves and restores the state of the view bound to this model.
        return true;
    }

    @Override
    public void bind(final ViewHolder holder) {
        super.bind(holder);
        // The context is taken from the bound view, so getMoreDetailText and everything that uses
        // it only works after this line.
        mContext = holder.imageContainer.getContext();
        if (!TextUtils.isEmpty(dish.thumb_url)) {
            holder.imageContainer.setVisibility(View.VISIBLE);
            ImageLoaderWrapper.displayImage(dish.thumb_url, holder.imageView);
        } else {
            holder.imageContainer.setVisibility(View.GONE);
        }

        // Local texts are used only for languageType 2; a missing name or description becomes an
        // empty string.
        if (this.dish.languageType == 2) {
            name = this.dish.local_name;
            description = this.dish.local_description;
        } else {
            name = this.dish.name;
            description = this.dish.description;
        }
        description = description == null ? "" : description.trim();
        name = name == null ? "" : name.trim();

        // Inside ActivityDetailActivity, the full name and description go into the views without a
        // view-more control and the collapsible views are hidden, so updateTextViews does not run
        // there.
        if (mContext instanceof ActivityDetailActivity) {
            holder.descriptionWithoutMoreView.setVisibility(View.VISIBLE);
            holder.nameWithoutMoreView.setVisibility(View.VISIBLE);
            holder.nameWithoutMoreView.setText(buildIndexedDescription(name));
            holder.descriptionWithoutMoreView.setText(description);
            holder.descriptionView.setVisibility(View.GONE);
            holder.nameView.setVisibility(View.GONE);
            holder.viewMoreView.setVisibility(View.GONE);
        } else {
            holder.descriptionWithoutMoreView.setVisibility(View.GONE);
            holder.nameWithoutMoreView.setVisibility(View.GONE);
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.nameView.setVisibility(View.VISIBLE);
            updateTextViews(holder);
        }

        // TextUtils.equals also treats two null currencies as equal, which shows a single price.
        if (TextUtils.equals(dish.currency, dish.local_currency)) {
            // 如果两个一样就只显示一个
            holder.selectPriceView.setPrice(dish.price, dish.currency);
            holder.priceLineView.setVisibility(View.GONE);
            holder.localPriceView.setVisibility(View.GONE);
        } else {
            holder.priceLineView.setVisibility(View.VISIBLE);
            holder.localPriceView.setVisibility(View.VISIBLE);
            holder.selectPriceView.setPrice(dish.price, dish.currency);
            holder.localPriceView.setPrice(dish.local_price, dish.local_currency);
        }

        holder.imageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageGalleryStartParam startParam = null;
                // The image set follows the same languageType test as the texts.
                if (dish.languageType == 2) {
                    startParam = new ImageGalleryStartParam(localImages, position, displayLimit, true, mTemplateId);
                } else {
                    startParam = new ImageGalleryStartParam(images, position, displayLimit, true, mTemplateId);
                }
                KRouter.get().startPage(
                        StartPageConfig.with(
                                holder.imageContainer.getContext(),
                                "imageGallery/view").
                                startParam(startParam)
                                .enterAnim(R.anim.activity_image_gallery_enter)
                                .exitAnim(0)
                                .build());
            }
        });

        // Expands both texts at once, hides the control, and records isExpand for later binds.
        holder.viewMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.nameView.setMaxLines(Integer.MAX_VALUE);
                holder.descriptionView.setMaxLines(Integer.MAX_VALUE);
                holder.nameView.setText(buildIndexedDescription(getName(MenuItemModel.this)));
                holder.descriptionView.setText(getDescription(MenuItemModel.this));
                holder.viewMoreView.setVisibility(View.GONE);
                getDish(MenuItemModel.this).isExpand = true;
            }
        });
    }

    /**
     * Holds the item views that bindView looks up. The WithoutMore views are used inside
     * ActivityDetailActivity and the collapsible views elsewhere.
     */
    public class ViewHolder extends EpoxyHolder {

        public TextView nameView;
        public TextView descriptionView;
        public TextView descriptionWithoutMoreView;
        public TextView nameWithoutMoreView;
        public TextView viewMoreView;
        public PriceView selectPriceView;
        public PriceView localPriceView;
        public RoundedImageView imageView;
        public RelativeLayout imageContainer;
        public TextView priceLineView;

        @Override
        public void bindView(View view) {
            imageContainer = view.findViewById(R.id.fnb_image_click);
            nameView = view.findViewById(R.id.menu_name_tv);
            descriptionView = view.findViewById(R.id.menu_desc_tv);
            descriptionWithoutMoreView = view.findViewById(R.id.menu_desc_without_viewmore);
            nameWithoutMoreView = view.findViewById(R.id.menu_name_without_viewmore);
            viewMoreView = view.findViewById(R.id.view_more_tv);
            selectPriceView = view.findViewById(R.id.select_menu_price);
            localPriceView = view.findViewById(R.id.local_menu_price);
            imageView = view.findViewById(R.id.fnb_image);
            priceLineView = view.findViewById(R.id.price_line_view);
        }
    }
}
