/*
 * Renders one markdown block, described by a MarkdownBean, into a single inflated layout that
 * holds views for every block type. bindDataOnView hides all child views, then dispatches on the
 * bean's type to an init method that shows only the views that type needs. Text goes through
 * setHtmlOnTextView, spacer heights go through initCommon, and the box background and margins are
 * applied last. setHtmlOnTextView turns a small HTML subset (a, strong, em) into bold and
 * clickable spans, and link clicks are forwarded to the listener. The enabled flag and the
 * selectable flag persist across binds, and both are read while the text is being built.
 */
package com.dravoro.base.business.widget.markdownview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base.business.R;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.ImageTools;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.ClipableTextView;
import com.dravoro.base_platform.log.LogUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

/**
 *      text="**Strawberry**: Carefully harvested off vines then filled into sweet pastrycanoli infused with a light Victorian Sponge Cake to create a texture like never before. "
 *      markdown View 用于显示多种样式的Markdown内容
 *
 */
public class DravoroMarkdownView extends LinearLayout {

    public static final String TAG = "DravoroMarkdownView";

    /** 普通段落 */
    public static final String TYPE_PARAGRAPH = "paragraph";
    /** 大标题 */
    public static final String TYPE_TITLE = "title";
    /** 子标题 */
    public static final String TYPE_SUB_TITLE = "sub_title";
    /** section */
    public static final String TYPE_SECTION_TITLE = "section_title";
    public static final String TYPE_IMAGE = "image";
    /** 无序列表 */
    public static final String TYPE_ITEM = "item";
    /** 有序列表 */
    public static final String TYPE_ORDER_ITEM = "order_item";

    private static final String MAP_PKG_GOOGLE = "com.google.android.apps.maps";

    private LinearLayout mLlItem;
    private ClipableTextView mTvParagraph;
    private ImageView mImvImage;
    private ClipableTextView mTvItemContent;
    private ClipableTextView mTvItemIndex;
    private ClipableTextView mTvTitle;
    private ClipableTextView mTvSubtitle;
    private ClipableTextView mTvSectionTitle;
    private View mTopSpace;
    private View mBottomSpace;

    /**
     * Read by setHtmlOnTextView to choose the link colour; the two-argument bindDataOnView updates
     * it before it binds, so links in that bind are coloured to match.
     */
    private boolean mEnable = true;

    /**
     * Colours captured from the inflated layout in init, so restoreDefaultTextColors can undo the
     * grey applied by a disabled bind.
     */
    private ColorStateList mDefaultTitleColors;
    private ColorStateList mDefaultItemContentColors;
    private ColorStateList mDefaultItemIndexColors;
    private ColorStateList mDefaultParagraphColors;
    private ColorStateList mDefaultSubtitleColors;
    private ColorStateList mDefaultSectionTitleColors;

    /**
     * Receives every link click from the spans built by setHtmlOnTextView; when it is null, clicks
     * do nothing.
     */
    @Nullable
    private LinkClickableSpanClickedListener mLinkClickableSpanClickedListener;

    public DravoroMarkdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DravoroMarkdownView(Context context) {
        this(context, null);
    }

    /**
     * The layout is inflated into this view before init runs, because init looks up its child
     * views by id and reads their starting text colours.
     */
    public DravoroMarkdownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_mark_down, this, true);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        init();
    }

    /** 设置所有TextView的颜色 */
    public void setAllTextColor(@ColorRes int color) {
        // Resolves the colour resource once per view and applies it to all six text views; the
        // image and spacer views are not affected.
        mTvTitle.setTextColor(getResources().getColor(color));
        mTvItemContent.setTextColor(getResources().getColor(color));
        mTvItemIndex.setTextColor(getResources().getColor(color));
        mTvParagraph.setTextColor(getResources().getColor(color));
        mTvSubtitle.setTextColor(getResources().getColor(color));
        mTvSectionTitle.setTextColor(getResources().getColor(color));
    }

    /**
     * Must run only once, straight after inflation, so that the default colours it saves are the
     * layout's own and not a colour set by a later bind.
     */
    private void init() {
        mTvSectionTitle = findViewById(R.id.md_tv_section_title);
        mTvTitle = findViewById(R.id.md_tv_title);
        mTvSubtitle = findViewById(R.id.md_tv_sub_title);
        mLlItem = findViewById(R.id.md_ll_item);
        mTvItemIndex = findViewById(R.id.md_tv_item_index);
        mTvItemContent = findViewById(R.id.md_tv_item_content);
        mImvImage = findViewById(R.id.md_imv_image);
        mTvParagraph = findViewById(R.id.md_tv_paragraph);
        mTopSpace = findViewById(R.id.md_view_top_space);
        mBottomSpace = findViewById(R.id.md_view_bottom_space);
        mDefaultTitleColors = mTvTitle.getTextColors();
        mDefaultItemContentColors = mTvItemContent.getTextColors();
        mDefaultItemIndexColors = mTvItemIndex.getTextColors();
        mDefaultParagraphColors = mTvParagraph.getTextColors();
        mDefaultSubtitleColors = mTvSubtitle.getTextColors();
        mDefaultSectionTitleColors = mTvSectionTitle.getTextColors();
    }

    /**
     * Resets each text view to the ColorStateList saved in init; it is used only when an enabled
     * bind follows a disabled one.
     */
    private void restoreDefaultTextColors() {
        mTvTitle.setTextColor(mDefaultTitleColors);
        mTvItemContent.setTextColor(mDefaultItemContentColors);
        mTvItemIndex.setTextColor(mDefaultItemIndexColors);
        mTvParagraph.setTextColor(mDefaultParagraphColors);
        mTvSubtitle.setTextColor(mDefaultSubtitleColors);
        mTvSectionTitle.setTextColor(mDefaultSectionTitleColors);
    }

    /**
     * @param markdownBean
     * @param enable 是否可用 如果传false ： 则所有文字颜色都使用 calendar_unuseful.
     */
    public void bindDataOnView(MarkdownBean markdownBean, boolean enable) {
        // Disabling greys all colours. Enabling after a disabled bind restores the colours the
        // views had at init; title and paragraph bindings can still set their own colour again.
        if (!enable) {
            setAllTextColor(R.color.calendar_unuseful);
        } else if (!mEnable) {
            restoreDefaultTextColors();
        }
        this.mEnable = enable;
        bindDataOnView(markdownBean);
    }

    /**
     * Half-open range [startPosition, endPosition) into the plain text built by setHtmlOnTextView;
     * link stays null for bold spans.
     */
    public static class SpannPosition {
        public int startPosition;
        public int endPosition;
        public String link;
    }

    /**
     * 打开 所有TextView的可选属性
     * @param markdownBean
     * @param enable
     */
    private boolean mIsTextSelectable = false;
    /**
     * Here enable controls selectability, not colour, and the flag stays set for every later bind
     * until it is changed again.
     */
    public void bindDataOnViewWithTextSelectable(MarkdownBean markdownBean, boolean enable) {
        mIsTextSelectable = enable;
        bindDataOnView(markdownBean);
    }


    /**
     * 使用新数据更新
     */
    public void bindDataOnView(MarkdownBean markdownBean) {
        // The same view can be bound again, so every block view is hidden first and each init
        // method shows only what its type needs.
        setAllGone();
        if (markdownBean != null) {
            // An unknown or null type leaves all block views hidden, but the box styling below is
            // still applied.
            if (TextUtils.equals(markdownBean.type, TYPE_TITLE)) {
                initTitle(markdownBean);
            } else if (TextUtils.equals(markdownBean.type, TYPE_SUB_TITLE)) {
                initSubtitle(markdownBean);
            } else if (TextUtils.equals(markdownBean.type, TYPE_IMAGE)) {
                initImage(markdownBean);
            } else if (TextUtils.equals(markdownBean.type, TYPE_ITEM)) {
                initItem(markdownBean);
            } else if (TextUtils.equals(markdownBean.type, TYPE_ORDER_ITEM)) {
                initOrderItem(markdownBean);
            } else if (TextUtils.equals(markdownBean.type, TYPE_PARAGRAPH)) {
                initParagraph(markdownBean);
            } else if (TextUtils.equals(markdownBean.type, TYPE_SECTION_TITLE)) {
                initSectionTitle(markdownBean);
            }

            int leftMargin = 0;
            int rightMargin = 0;
            // 加上box
            if (markdownBean.props != null && !TextUtils.isEmpty(markdownBean.props.box_position)) {
                // Each position styles one part of a framed group of blocks; an unrecognised value
                // leaves the background and padding as they were and passes zero margins to
                // setBoxMargin.
                String x = markdownBean.props.box_position;
                switch (x){
                    case "start":
                        setBackgroundResource(R.drawable.mark_down_box_start_bg);
                        // A title that opens a box gets no extra top padding, unlike the other
                        // types.
                        if (!TextUtils.equals(markdownBean.type, TYPE_TITLE)) {
                            setPadding(0, CommonUtil.dip2px(getContext(), 8), 0, 0);
                        }
                        leftMargin = CommonUtil.dip2px(getContext(), 16);
                        break;
                    case "end":
                        setBackgroundResource(R.drawable.mark_down_box_end_bg);
                        this.setPadding(0, 0, 0, CommonUtil.dip2px(getContext(), 16));
                        rightMargin = CommonUtil.dip2px(getContext(), 16);
                        break;
                    case "middle":
                        setBackgroundResource(R.drawable.mark_down_box_middle_bg);
                        this.setPadding(0, 0, 0, 0);
                        break;
                    case "start_end":
                        setBackgroundResource(R.drawable.mark_down_box_start_end_bg);
                        this.setPadding(0, CommonUtil.dip2px(getContext(), 8), 0, CommonUtil.dip2px(getContext(), 16));
                        leftMargin = CommonUtil.dip2px(getContext(), 16);
                        rightMargin = CommonUtil.dip2px(getContext(), 16);
                        break;
                }
                setBoxMargin(leftMargin,rightMargin);
            } else {
                // With no box, the background becomes transparent, and margins and padding are
                // cleared only when layout params are already attached.
                setBackgroundColor(getContext().getResources().getColor(R.color.trans));
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.setMargins(0, 0, 0, 0);
                    setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    private void setBoxMargin(int left, int right) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (layoutParams != null) {
            layoutParams.setMargins(CommonUtil.dip2px(getContext(), 16), left, CommonUtil.dip2px(getContext(), 16), right);
        }
    }

    /**
     * Also hides both spacers, so initCommon has to re-show them whenever the bean's margins are
     * non-zero.
     */
    private void setAllGone() {
        mTvParagraph.setVisibility(GONE);
        mImvImage.setVisibility(GONE);
        mLlItem.setVisibility(GONE);
        mTvSubtitle.setVisibility(GONE);
        mTvTitle.setVisibility(GONE);
        mTopSpace.setVisibility(GONE);
        mBottomSpace.setVisibility(GONE);
        mTvSectionTitle.setVisibility(GONE);
    }

    private void initSubtitle(MarkdownBean markdownBean) {
        mTvSubtitle.setVisibility(VISIBLE);
        setHtmlOnTextView(mTvSubtitle, markdownBean.content);
        initCommon(markdownBean);
    }

    private void initTitle(MarkdownBean markdownBean) {
        mTvTitle.setVisibility(VISIBLE);
        setHtmlOnTextView(mTvTitle, markdownBean.content);
        // The title colour is set on every bind, so it replaces any grey or default colour applied
        // earlier in bindDataOnView.
        if (markdownBean.props != null && markdownBean.props.has_style) {
            int color = getResources().getColor(R.color.markdown_special_title);
            mTvTitle.setTextColor(color);
            mTvTitle.setCompoundDrawables(ImageTools.getDrawable(R.drawable.icon_markdown_infomation), null, null, null);
            mTvTitle.setCompoundDrawablePadding(CommonUtil.dip2px(getContext(), 8));
        } else {
            int color = getResources().getColor(R.color.use_coupon_dark_text_color);
            mTvTitle.setTextColor(color);
            mTvTitle.setCompoundDrawables(null,null,null,null);
            mTvTitle.setCompoundDrawablePadding(CommonUtil.dip2px(getContext(), 0));
        }
        initCommon(markdownBean);
    }

    private void initSectionTitle(MarkdownBean markdownBean) {
        mTvSectionTitle.setVisibility(VISIBLE);
        setHtmlOnTextView(mTvSectionTitle, markdownBean.content);
        initCommon(markdownBean);
    }

    /**
     * A listener set after a bind still takes effect, because the spans read the field when they
     * are clicked.
     */
    public void setLinkClickableSpanClickedListener(@Nullable LinkClickableSpanClickedListener linkClickableSpanClickedListener) {
        mLinkClickableSpanClickedListener = linkClickableSpanClickedListener;
    }

    public interface LinkClickableSpanClickedListener {
        void onClickableSpanClickedListener(Context context, String url);
    }

    private void initParagraph(MarkdownBean markdownBean) {
        mTvParagraph.setVisibility(VISIBLE);
        // An unparsable colour string is logged and the paragraph keeps its current colour.
        if (markdownBean != null && markdownBean.props != null && !TextUtils.isEmpty(markdownBean.props.color)) {
            try {
                mTvParagraph.setTextColor(Color.parseColor(markdownBean.props.color));
            } catch (Exception e) {
                LogUtil.e(TAG,e);
            }
        }
        setHtmlOnTextView(mTvParagraph, markdownBean.content);
        initCommon(markdownBean);
    }

    private void initOrderItem(MarkdownBean markdownBean) {
        if (markdownBean.props != null) {
            // With no props, the index view keeps the text from the previous bind.
            mTvItemIndex.setText(MessageFormat.format("{0}.", markdownBean.props.order), TextView.BufferType.SPANNABLE);
        }
        mTvItemIndex.setVisibility(VISIBLE);
        commonInitItem(markdownBean);
    }

    private void initItem(MarkdownBean markdownBean) {
        mTvItemIndex.setVisibility(VISIBLE);
        // Unordered items share the item row with ordered ones and differ only in the bullet shown
        // as the index.
        mTvItemIndex.setText("•", TextView.BufferType.SPANNABLE);
        commonInitItem(markdownBean);
    }

    private void initImage(MarkdownBean markdownBean) {
        // Without a size, the image stays hidden and is never loaded.
        if (markdownBean.props != null && !TextUtils.isEmpty(markdownBean.props.size)) {
            String s = markdownBean.props.size;
            // The size is expected as "WIDTHxHEIGHT"; a value with no "x" makes ss[1] throw, and
            // the catch leaves the image hidden.
            String[] ss = s.split("x");
            try {
                int width = StringUtils.convertToInt(ss[0], 0);
                int height = StringUtils.convertToInt(ss[1], 0);
                if (height != 0 && width != 0) {
                    ViewGroup.LayoutParams layoutParams = mImvImage.getLayoutParams();
                    // The image fills the screen width minus 32dp, and its height keeps the source
                    // aspect ratio. For example, "750x500" with realWidth 1000 gives a height of
                    // 1000*500/750 = 666, using integer division.
                    int realWidth = ScreenUtil.getScreenWidth(getContext()) - CommonUtil.dip2px(getContext(), 32);
                    layoutParams.width = realWidth;
                    layoutParams.height = realWidth * height / width;
                    mImvImage.setLayoutParams(layoutParams);
                }
                // Shown and loaded even when a parsed width or height is 0; in that case the
                // existing layout size is kept.
                mImvImage.setVisibility(VISIBLE);
                ImageLoaderWrapper.displayImage(markdownBean.props.src, mImvImage);
            } catch (Exception e) {
            }
        }
        initCommon(markdownBean);
    }

    private void initCommon(MarkdownBean markdownBean) {
        // Margins are given in dp; 0 hides the spacer, and any other value shows it at the
        // converted height. With no props, both spacers stay hidden from setAllGone.
        if (markdownBean.props != null) {
            if (markdownBean.props.margin_bottom == 0) {
                mBottomSpace.setVisibility(GONE);
            } else {
                mBottomSpace.setVisibility(VISIBLE);
                ViewGroup.LayoutParams lp = mBottomSpace.getLayoutParams();
                lp.height = CommonUtil.dip2px(getContext(), markdownBean.props.margin_bottom);
                mBottomSpace.setLayoutParams(lp);
            }
            if (markdownBean.props.margin_top == 0) {
                mTopSpace.setVisibility(GONE);
            } else {
                mTopSpace.setVisibility(VISIBLE);
                ViewGroup.LayoutParams lp = mTopSpace.getLayoutParams();
                lp.height = CommonUtil.dip2px(getContext(), markdownBean.props.margin_top);
                mTopSpace.setLayoutParams(lp);
            }
        }
    }

    private void commonInitItem(MarkdownBean markdownBean) {
        mLlItem.setVisibility(VISIBLE);
        setHtmlOnTextView(mTvItemContent, markdownBean.content);
        initCommon(markdownBean);
    }

    /**
     * 解析html并设置在 html 上 <a href></a> -> text. span
     */
    private void setHtmlOnTextView(TextView textView, String html) {
        // Builds plain text from the body's direct children while recording the ranges to style,
        // then applies all spans in one pass at the end.
        Document document = Jsoup.parse(html);
        Element body = document.body();
        List<Node> childNodes = body.childNodes();
        List<SpannPosition> linkSpanns = new ArrayList<>();
        List<SpannPosition> stringSpanns = new ArrayList<>();

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < childNodes.size(); i++) {
            Node node = childNodes.get(i);
            // Text nodes are appended with no span; their whitespace is normalised by Jsoup's
            // text().
            if (node instanceof TextNode) {
                TextNode textNode = (TextNode) node;
                builder.append(textNode.text());
            } else {
                try {
                    // Any element contributes its full text at this offset; only a, strong and em
                    // add spans, so other tags appear as plain text.
                    int startPosition = builder.length();
                    Element element = (Element) node;
                    builder.append(element.text());
                    String tag = element.nodeName();
                    // An empty link text gives no span, because a zero-length range could not be
                    // clicked.
                    if (TextUtils.equals(tag, "a")) {
                        String link = element.attr("href");
                        int endPosition = builder.length();
                        if (startPosition != endPosition) {
                            SpannPosition linkSpanPosition = new SpannPosition();
                            linkSpanPosition.startPosition = startPosition;
                            linkSpanPosition.endPosition = endPosition;
                            linkSpanPosition.link = link;
                            linkSpanns.add(linkSpanPosition);
                        }
                    } else if (TextUtils.equals(tag, "strong") || TextUtils.equals(tag, "em")) {
                        // The bold range covers all of the element's text, including any links
                        // nested inside it.
                        int endPosition = builder.length();
                        if (startPosition != endPosition) {
                            SpannPosition stringSpanPosition = new SpannPosition();
                            stringSpanPosition.startPosition = startPosition;
                            stringSpanPosition.endPosition = endPosition;
                            stringSpanns.add(stringSpanPosition);
                        }

                        // 加粗内容中嵌套的链接
                        List<Node> child = node.childNodes();
                        // Only direct children of the strong or em element are searched for links;
                        // a link nested deeper gets bold styling but no click span.
                        if (child != null && child.size() > 0) {
                            StringBuilder boldBuilder = new StringBuilder();
                            String elementText = element.text();
                            int searchFrom = 0;
                            for (int y = 0; y < child.size(); y++) {
                                Node boldNode = child.get(y);
                                if (boldNode instanceof TextNode) {
                                    TextNode childNode = (TextNode) boldNode;
                                    boldBuilder.append(childNode.text());
                                    String plain = childNode.text().trim();
                                    // Advancing searchFrom past each matched child makes repeated
                                    // text match the next occurrence instead of the first one.
                                    int found = elementText.indexOf(plain, searchFrom);
                                    if (found >= 0) {
                                        searchFrom = found + plain.length();
                                    }
                                } else {
                                    try {
                                        // Offsets are found by locating each child's text in
                                        // element.text(), so whitespace normalised or trimmed by
                                        // text() cannot shift them from the text in builder.
                                        Element boldElement = (Element) boldNode;
                                        boldBuilder.append(boldElement.text());
                                        // For example, with "Hi <strong>see <a>map</a></strong>",
                                        // startPosition is 3 and elementText is "see map". "see"
                                        // moves searchFrom to 3, and "map" is found at 4, giving a
                                        // link span of 7..10 in "Hi see map".
                                        int start = elementText.indexOf(boldElement.text(), searchFrom);
                                        int end = start + boldElement.text().length();
                                        if (start >= 0) {
                                            searchFrom = end;
                                        }
                                        String boldTag = boldElement.nodeName();
                                        if (TextUtils.equals(boldTag, "a")) {
                                            String boldLink = boldElement.attr("href");
                                            if (start >= 0 && start != end) {
                                                try {
                                                    SpannPosition linkSpanPosition = new SpannPosition();
                                                    // The child's offset inside element.text() is
                                                    // shifted by startPosition, because that text was
                                                    // appended to builder at startPosition.
                                                    linkSpanPosition.startPosition = startPosition + start;
                                                    linkSpanPosition.endPosition = startPosition + end;
                                                    linkSpanPosition.link = boldLink;
                                                    linkSpanns.add(linkSpanPosition);
                                                } catch (Exception ex) {
                                                }
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        }

        // Bold spans are applied before link spans, and both sets use the same offsets into this
        // string.
        SpannableString spannableString = new SpannableString(builder.toString());
        //boldSpan
        for (final SpannPosition position : stringSpanns) {
            StyleSpan span = new StyleSpan(android.graphics.Typeface.BOLD);
            spannableString.setSpan(span, position.startPosition, position.endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 链接 span
        for (final SpannPosition position : linkSpanns) {
            ForegroundColorSpan colorSpan;
            // The colour is fixed when the block is bound; a later change to mEnable has no effect
            // until the next bind.
            if (mEnable) {
                colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.markdown_link_color));
            } else {
                colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.calendar_unuseful));
            }
            // 链接点击
            ClickableSpan clickLinkSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (mLinkClickableSpanClickedListener != null) {
                        mLinkClickableSpanClickedListener.onClickableSpanClickedListener(getContext(), position.link);
                    }
                }
            };
            //覆盖Span颜色
            spannableString.setSpan(clickLinkSpan, position.startPosition, position.endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Each ClickableSpan captures its own loop position, so a click reports the link for
            // that range only.
            spannableString.setSpan(colorSpan, position.startPosition, position.endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Selectability is set before the movement method, because setTextIsSelectable installs
        // its own movement method, which the next-but-one line then replaces.
        textView.setTextIsSelectable(mIsTextSelectable);
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is what delivers touches to the ClickableSpans; without it, links
        // would show but not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A ClickableSpan that passes its stored context and link to the view's listener when it is
     * clicked.
     */
    public class LinkClickSpan extends ClickableSpan {
        private String mLink;
        private Context mContext;

        public LinkClickSpan(Context context, String link) {
            mLink = link;
            mContext = context;
        }

        @Override
        public void onClick(View widget) {

            if (mLinkClickableSpanClickedListener != null) {
                mLinkClickableSpanClickedListener.onClickableSpanClickedListener(mContext, mLink);
            }
        }
    }
}
