/*
 * Renders one dish row of a menu list: a numbered, colour-prefixed name, a description, an
 * optional thumbnail that opens an image gallery, and one or two prices. bind picks default or
 * local-language text from the dish's languageType. Inside SpecifcEventsActivity it then shows
 * that text in full; elsewhere it clips it to four name lines and two description lines, measuring
 * the text with StaticLayout after a post to decide whether a view-more control is needed.
 * Expanding writes isExpand back into the dish object, so a later bind of the same dish stays
 * expanded.
 */
package com.ralvonex.adapter.specificActivity;

import android.view.ViewParent;
import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.R;
import com.ralvonex.activity.SpecifcEventsActivity;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.view.PriceView;
import com.ralvonex.view.imagegallery.Image;
import com.ralvonex.view.imagegallery.ImageGalleryActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class MenuItemModel extends EpoxyModelWithHolder<MenuItemModel.ViewHolder> {
    /**
     * Writes to its isExpand flag land on the caller's object, so the expanded state survives
     * rebinding and any rebuilt model that reuses the same dish.
     */
    private SpecifcActivityBean2.MenuDish mMenuDish;
    /**
     * Gallery images used when the dish's languageType is not 2; mLocalMenuImages is used when it
     * is 2.
     */
    private ArrayList<Image> mMenuImages;
    /**
     * Start index handed to the gallery when the thumbnail is tapped.
     */
    private int mCurrentImagePosition;
    /**
     * Zero-based index that getStringBuilder turns into the three-digit number shown before the
     * name.
     */
    private int mItemPosition;
    /**
     * Set in bind from the row view; getViewMoreText reads it, so none of the folding helpers may
     * run before bind.
     */
    public Context mContext;
    private ArrayList<Image> mLocalMenuImages;
    /**
     * Passed to the gallery together with mType; only the six-argument constructor sets it,
     * otherwise it stays 0.
     */
    public int mTemplateId;
    /**
     * Last prefix built by getStringBuilder; the folding helpers remove it, plus the " l "
     * separator, from measured strings before a coloured prefix is added again.
     */
    private String positionText;

    private String mMenuName;
    /**
     * Set by setMenuTitleStyle when the title was folded; a tap on the description's view-more
     * span then also restores the full title.
     */
    private boolean menuTitleMoreThan4Line;
    private String mMenuDesc;
    /**
     * Set by setMenuDescStyle before it calls setMenuTitleStyle; when true the title is only cut
     * with dots, so the description's span stays the single expand link.
     */
    private boolean menuDescMoreThan2Line;
    /**
     * Passed to the gallery: 7 from the five-argument constructor, 4 from the six-argument one.
     */
    private int mType;
    private static final String ELLIPSIS = "...";
    private static final int LINE_2 = 2;
    private static final int LINE_4 = 4;

    /**
     * @param menuDish
     * @param menuImages
     * @param localMenuImages
     * @param currentPosition 当前点击dish的位置
     * @param itemPosition    该菜单所在列表中的下标
     */
    public MenuItemModel(SpecifcActivityBean2.MenuDish menuDish,
                         ArrayList<Image> menuImages,
                         ArrayList<Image> localMenuImages,
                         int currentPosition,
                         int itemPosition) {
        mLocalMenuImages = localMenuImages;
        mMenuDish = menuDish;
        mMenuImages = menuImages;
        mCurrentImagePosition = currentPosition;
        mItemPosition = itemPosition;
        mType = 7;
    }

    /**
     * @param menuDish
     * @param menuImages
     * @param localMenuImages
     * @param currentPosition 当前点击dish的位置
     * @param itemPosition    该菜单所在列表中的下标
     * @param templateId
     */
    public MenuItemModel(SpecifcActivityBean2.MenuDish menuDish,
                         ArrayList<Image> menuImages,
                         ArrayList<Image> localMenuImages,
                         int currentPosition,
                         int itemPosition,
                         int templateId) {
        mLocalMenuImages = localMenuImages;
        mMenuDish = menuDish;
        mMenuImages = menuImages;
        mCurrentImagePosition = currentPosition;
        mItemPosition = itemPosition;
        mType = 4;
        mTemplateId = templateId;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public boolean shouldSaveViewState() {
        // Tells Epoxy to save this row's view state when it scrolls away and restore it when the
        // row is bound again.
        return true;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // This context decides below which pair of text views is used, and it supplies the
        // view-more string.
        this.mContext = holder.mImageClick.getContext();
        // With no thumbnail URL the whole tappable image container is hidden, not just the image.
        if (!TextUtils.isEmpty(mMenuDish.thumb_url)) {
            holder.mImageClick.setVisibility(View.VISIBLE);
            ImageLoaderWrapper.displayImage(mMenuDish.thumb_url, holder.mImageView);
        } else {
            holder.mImageClick.setVisibility(View.GONE);
        }
        // languageType 2 selects the local-language name and description; every other value uses
        // the default ones.
        if (mMenuDish.languageType == 2) {
            mMenuName = mMenuDish.local_name;
            mMenuDesc = mMenuDish.local_description;
        } else {
            mMenuName = mMenuDish.name;
            mMenuDesc = mMenuDish.description;
        }
        // Both strings are trimmed; a dish lacking name or description in the chosen language
        // gets an empty string instead.
        mMenuDesc = mMenuDesc == null ? "" : mMenuDesc.trim();
        mMenuName = mMenuName == null ? "" : mMenuName.trim();
        // Inside SpecifcEventsActivity the text is never folded: the plain views show everything
        // and the view-more control is hidden. Elsewhere the line-limited views are used and
        // setMenuText decides on the control.
        if (mContext instanceof SpecifcEventsActivity) {
            holder.mMenuDescTv.setVisibility(View.VISIBLE);
            holder.mMenuNameTv.setVisibility(View.VISIBLE);
            holder.mMenuNameTv.setText(getStringBuilder(mMenuName));
            holder.mMenuDescTv.setText(mMenuDesc);
            holder.mMenuDescViewMoreTv.setVisibility(View.GONE);
            holder.mMenuNameViewMoreTv.setVisibility(View.GONE);
            holder.mViewMoreTv.setVisibility(View.GONE);
        } else {
            holder.mMenuDescTv.setVisibility(View.GONE);
            holder.mMenuNameTv.setVisibility(View.GONE);
            holder.mMenuDescViewMoreTv.setVisibility(View.VISIBLE);
            holder.mMenuNameViewMoreTv.setVisibility(View.VISIBLE);
            setMenuText(holder);
        }

        // Equal currencies, including both null as TextUtils.equals treats them, show one price.
        // Otherwise the local price and the line view between the two prices are shown as well.
        if (TextUtils.equals(mMenuDish.currency, mMenuDish.local_currency)) {
            holder.mSelectPrice.setPrice(mMenuDish.price, mMenuDish.currency);
            holder.mPriceLineView.setVisibility(View.GONE);
            holder.mLocalPrice.setVisibility(View.GONE);
        } else {
            holder.mPriceLineView.setVisibility(View.VISIBLE);
            holder.mLocalPrice.setVisibility(View.VISIBLE);
            holder.mSelectPrice.setPrice(mMenuDish.price, mMenuDish.currency);
            holder.mLocalPrice.setPrice(mMenuDish.local_price, mMenuDish.local_currency);
        }
        // The image list is chosen at tap time, so it follows the dish's languageType even if that
        // changed after binding.
        holder.mImageClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mMenuDish.languageType == 2) {
                    ImageGalleryActivity.show(holder.mImageClick.getContext(), mLocalMenuImages, mCurrentImagePosition, mType, mTemplateId);
                } else {
                    ImageGalleryActivity.show(holder.mImageClick.getContext(), mMenuImages, mCurrentImagePosition, mType, mTemplateId);
                }
            }
        });

        // Expanding lifts both line limits and rewrites the full text. It records isExpand on the
        // dish so setMenuText keeps the row expanded on the next bind.
        holder.mViewMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.mMenuNameViewMoreTv.setMaxLines(Integer.MAX_VALUE);
                holder.mMenuDescViewMoreTv.setMaxLines(Integer.MAX_VALUE);
                holder.mMenuNameViewMoreTv.setText(getStringBuilder(mMenuName));
                holder.mMenuDescViewMoreTv.setText(mMenuDesc);
                holder.mViewMoreTv.setVisibility(View.GONE);
                mMenuDish.isExpand = true;
            }
        });
    }

    /**
     * Applies the 4 and 2 line limits unless the dish is expanded, then measures the unclipped
     * text to decide on the view-more control. Measuring is posted to the view's queue so getWidth
     * reflects the laid-out width rather than 0. The name is measured, in a second post, only when
     * the description alone does not need the control. Example: a 3-line description shows the
     * control at once; a 2-line description with a 5-line numbered name shows it after the second
     * pass.
     */
    private void setMenuText(ViewHolder holder) {
        if (mMenuDish.isExpand) {
            holder.mMenuNameViewMoreTv.setMaxLines(Integer.MAX_VALUE);
            holder.mMenuDescViewMoreTv.setMaxLines(Integer.MAX_VALUE);
        } else {
            holder.mMenuNameViewMoreTv.setMaxLines(LINE_4);
            holder.mMenuDescViewMoreTv.setMaxLines(LINE_2);
        }
        holder.mMenuNameViewMoreTv.setText(getStringBuilder(mMenuName));
        holder.mMenuDescViewMoreTv.setText(mMenuDesc);

        holder.mMenuDescViewMoreTv.post(new Runnable() {
            @Override
            public void run() {
                StaticLayout desc = getStaticLayout(mMenuDesc, holder.mMenuDescViewMoreTv);
                if (desc.getLineCount() > 2 && !mMenuDish.isExpand) {
                    holder.mViewMoreTv.setVisibility(View.VISIBLE);
                } else {
                    holder.mMenuNameViewMoreTv.post(new Runnable() {
                        @Override
                        public void run() {
                            // The name is measured with its number prefix, as it is displayed.
                            StaticLayout name = getStaticLayout(getStringBuilder(mMenuName).toString(), holder.mMenuNameViewMoreTv);
                            if (name.getLineCount() > 4 && !mMenuDish.isExpand) {
                                holder.mViewMoreTv.setVisibility(View.VISIBLE);
                            } else {
                                holder.mViewMoreTv.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Folds the title when it exceeds four lines and the dish is not expanded. If the description
     * was already folded, the title is only cut with an ellipsis, leaving one view-more link on
     * the description. Otherwise the title gets its own link through createFoldSpan. The string
     * measured here is the name without the number prefix.
     */
    private void setMenuTitleStyle(ViewHolder holder) {
        holder.mMenuNameViewMoreTv.post(new Runnable() {
            @Override
            public void run() {
                StaticLayout staticLayout = getStaticLayout(mMenuName, holder.mMenuNameViewMoreTv);
                int lineCount = staticLayout.getLineCount();
                LogUtil.d("Name 行数  ", lineCount + "");
                SpannableStringBuilder stringBuilder = getStringBuilder(mMenuName);
                if (lineCount > 4 && !mMenuDish.isExpand) {
                    if (menuDescMoreThan2Line) {
                        String name = tailorTextWithDot(stringBuilder.toString(), holder.mMenuNameViewMoreTv);
                        // tailorTextWithDot worked on the prefixed string; removing the prefix and
                        // separator keeps getStringBuilder from adding a second one.
                        name = name.replace(positionText + " l ", "");
                        SpannableStringBuilder stringBuilder1 = getStringBuilder(name);
                        holder.mMenuNameViewMoreTv.setText(stringBuilder1);
                    } else {
                        // LinkMovementMethod is what lets taps reach the ClickableSpan inside the
                        // text.
                        holder.mMenuNameViewMoreTv.setMovementMethod(LinkMovementMethod.getInstance());
                        SpannableStringBuilder stringBuilder1 = createFoldSpan(stringBuilder.toString(), holder, 1);
                        holder.mMenuNameViewMoreTv.setText(stringBuilder1);
                    }

                    menuTitleMoreThan4Line = true;
                } else {
                    holder.mMenuNameViewMoreTv.setText(stringBuilder);
                }
            }
        });

    }

    /**
     * Folds the description at two lines with a view-more link and records the outcome in
     * menuDescMoreThan2Line. It then runs setMenuTitleStyle, which reads that flag, so the title
     * step must follow this one.
     */
    private void setMenuDescStyle(ViewHolder holder) {
        holder.mMenuDescViewMoreTv.post(new Runnable() {
            @Override
            public void run() {
                StaticLayout staticLayout = getStaticLayout(mMenuDesc, holder.mMenuDescViewMoreTv);
                int lineCount = staticLayout.getLineCount();
                LogUtil.d("Desc 行数  ", lineCount + "");
                boolean moreThan2Line = lineCount > 2 && !mMenuDish.isExpand;
                if (moreThan2Line) {
                    holder.mMenuDescViewMoreTv.setMovementMethod(LinkMovementMethod.getInstance());
                    SpannableStringBuilder stringBuilder = createFoldSpan(mMenuDesc, holder, 2);
                    holder.mMenuDescViewMoreTv.setText(stringBuilder);
                    menuDescMoreThan2Line = true;
                } else {
                    menuDescMoreThan2Line = false;
                    holder.mMenuDescViewMoreTv.setText(mMenuDesc);
                }
                setMenuTitleStyle(holder);
            }
        });

    }

    @NonNull
    private StaticLayout getStaticLayout(String text, TextView textView) {
        // Lays out the text at the view's inner width (width minus left and right padding) with
        // the view's own paint, so line counts match what it draws. Before layout the width is 0,
        // which is why the callers measure inside a post.
        return new StaticLayout(text, textView.getPaint(), textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
    }

    /**
     * Returns text + ELLIPSIS + the view-more label, shortened until it fits in moreText lines.
     * Each pass cuts text at the end offset of line index moreText, which is the first line over
     * the limit. The cut is capped at the text length and moved back one character, then the
     * result is measured again. Example with limit 2: a 100-char text whose suffixed layout has 3
     * lines ending at offset 130 is cut to 99 chars, and so on until two lines remain. Empty text
     * stops the recursion and returns just the suffix.
     */
    private String tailorTextWithViewMore(String text, TextView textView, int moreText) {
        String more = text + ELLIPSIS + getViewMoreText();
        final StaticLayout description;
        description = getStaticLayout(more, textView);
        int lineCount = description.getLineCount();
        if (lineCount > moreText) {
            if (!TextUtils.isEmpty(text)) {
                int lineEnd = description.getLineEnd(moreText);
                if (text.length() < lineEnd) {
                    lineEnd = text.length();
                }
                lineEnd = lineEnd - 1;
                text = text.substring(0, lineEnd);
                return tailorTextWithViewMore(text, textView, moreText);
            }
        }
        return more;
    }

    /**
     * Same shortening as tailorTextWithViewMore, but with a fixed four-line limit and only
     * ELLIPSIS appended.
     */
    private String tailorTextWithDot(String text, TextView textView) {
        String more = text + ELLIPSIS;
        final StaticLayout description;
        description = getStaticLayout(more, textView);
        int lineCount = description.getLineCount();
        if (lineCount > LINE_4) {
            int lineEnd = description.getLineEnd(LINE_4);
            if (text.length() < lineEnd) {
                lineEnd = text.length();
            }
            lineEnd = lineEnd - 1;
            text = text.substring(0, lineEnd);
            return tailorTextWithDot(text, textView);
        }
        return more;
    }

    @NonNull
    private SpannableStringBuilder getStringBuilder(String mMenuName) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // This zero-pads the 1-based item number to three digits: item 0 gives "001", item 11
        // gives "012" and item 99 gives "100".
        positionText = mItemPosition + 1 < 10 ? "00" + (mItemPosition + 1) : mItemPosition + 1 < 100 ? "0" + (mItemPosition + 1) : "" + (mItemPosition + 1);
        SpannableString spannableString = new SpannableString(positionText);
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#009685")),
                0,
                spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(spannableString).append(" l ").append(mMenuName);
        return stringBuilder;
    }

    /**
     * Builds folded text whose trailing view-more label is a ClickableSpan. clickType 1 folds the
     * title at four lines; any other value folds the description at two. Tapping the label
     * restores the full text, lifts both line limits and sets isExpand.
     */
    private SpannableStringBuilder createFoldSpan(String mMenuNameViewMoreTv, ViewHolder holder, int clickType) {
        ClickableSpan whiteSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // For a description tap the title is restored only if it had been folded, because
                // an unfolded title already shows in full.
                if (clickType == 2) {
                    if (menuTitleMoreThan4Line) {
                        holder.mMenuNameViewMoreTv.setText(getStringBuilder(mMenuName));
                    }
                    holder.mMenuDescViewMoreTv.setText(mMenuDesc);
                } else {
                    holder.mMenuNameViewMoreTv.setText(getStringBuilder(mMenuName));
                }
                holder.mMenuNameViewMoreTv.setMaxLines(Integer.MAX_VALUE);
                holder.mMenuDescViewMoreTv.setMaxLines(Integer.MAX_VALUE);
                mMenuDish.isExpand = true;
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the colour is set; not calling super leaves out ClickableSpan's default
                // underline.
                ds.setColor(Color.parseColor("#00699e"));
            }
        };

        String string;

        if (clickType == 1) {
            string = tailorTextWithViewMore(mMenuNameViewMoreTv, holder.mMenuNameViewMoreTv, LINE_4);
        } else {
            string = tailorTextWithViewMore(mMenuNameViewMoreTv, holder.mMenuDescViewMoreTv, LINE_2);
        }
        // The span covers the label, which tailorTextWithViewMore always leaves at the very end of
        // the string.
        int start = string.length() - getViewMoreText().length();
        int end = string.length();
        if (clickType == 1) {
            // When the prefix occurs only at the start, removing it and adding it back through
            // getStringBuilder keeps the length the same, so start and end still cover the label.
            mMenuNameViewMoreTv = string.replace(positionText + " l ", "");
            SpannableStringBuilder stringBuilder = getStringBuilder(mMenuNameViewMoreTv);
            stringBuilder.setSpan(whiteSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return stringBuilder;

        } else {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(string);
            stringBuilder.setSpan(whiteSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return stringBuilder;
        }
    }

    private String getViewMoreText() {
        return mContext.getString(R.string.more_detail_button_click);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_menu_item;
    }

    /**
     * Holds two name and description view pairs. The ...ViewMoreTv pair is line-limited and can
     * fold; mMenuNameTv and mMenuDescTv show the text in full. bind shows one pair and hides the
     * other.
     */
    class ViewHolder extends EpoxyHolder {
        RelativeLayout mImageClick;
        TextView mMenuNameViewMoreTv; //菜单名称 多行
        TextView mMenuDescViewMoreTv;
        RoundedImageView mImageView;
        PriceView mSelectPrice;
        PriceView mLocalPrice;
        TextView mViewMoreTv; // 查看更多文本
        TextView mLineTv;
        TextView mMenuDescTv;
        TextView mMenuNameTv;
        /**
         * Shown only when the two prices are in different currencies.
         */
        TextView mPriceLineView;

        @Override
        protected void bindView(View itemView) {
            mImageClick = itemView.findViewById(R.id.fnb_image_click);
            mMenuNameViewMoreTv = itemView.findViewById(R.id.menu_name_tv);
            mLineTv = itemView.findViewById(R.id.line_tv);
            mMenuDescViewMoreTv = itemView.findViewById(R.id.menu_desc_tv);
            mMenuDescTv = itemView.findViewById(R.id.menu_desc_without_viewmore);
            mMenuNameTv = itemView.findViewById(R.id.menu_name_without_viewmore);
            mViewMoreTv = itemView.findViewById(R.id.view_more_tv);
            mSelectPrice = itemView.findViewById(R.id.select_menu_price);
            mLocalPrice = itemView.findViewById(R.id.local_menu_price);
            mImageView = itemView.findViewById(R.id.fnb_image);
            mPriceLineView = itemView.findViewById(R.id.price_line_view);
        }
    }

}
