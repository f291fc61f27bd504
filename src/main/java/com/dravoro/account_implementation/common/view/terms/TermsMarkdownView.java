/*
 * Renders a small subset of HTML as a vertical stack of TextViews. showHtml clears the layout and
 * the text buffer; then it, like appendHtml, parses the markup with Jsoup and walks the body's
 * top-level nodes. Each h, p or li node becomes an inflated title, paragraph or list-item view,
 * and other nodes are dropped. For each such node, collectSpannableInfos flattens its children
 * into plain text plus link and bold ranges, and buildSpannableString turns those ranges into
 * spans. Colors and sizes come from XML attributes read once in the constructor, and the link
 * listener is looked up on each click.
 */
package com.dravoro.account_implementation.common.view.terms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView;

import java.util.ArrayList;
import java.util.List;

import com.dravoro.account_implementation.R;

import com.dravoro.base.business.util.CommonUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public class TermsMarkdownView extends LinearLayout {

    /**
     * Sizes are in pixels, since every setTextSize call here uses COMPLEX_UNIT_PX.
     */
    private float   titleTextSize;          //标题字体大小
    private float   paragraphTextSize;      //段落字体大小
    private float   itemTextSize;           //列表字体大小
    private int     titleColor;             //标题字体颜色
    private int     paragraphColor;         //段落字体颜色
    private int     itemColor;              //列表字体颜色
    private int     linkColor;              //链接颜色
    /**
     * Accumulates the plain text of title and list-item views but not paragraphs; renderHtml
     * resets it, while appendHtml keeps adding to it.
     */
    private StringBuilder text = new StringBuilder();          //标题和列表文字

    /**
     * Read when a link is tapped rather than when spans are built, so setting it after rendering
     * still takes effect; while null, taps do nothing.
     */
    @Nullable
    private DravoroMarkdownView.LinkClickableSpanClickedListener clickableSpanListener;

    /**
     * containsTag matches these names exactly, so each array lists the only node names that take
     * that role.
     */
    private static final String[] headingTags = {"h"};//标题标记集合

    private static final String[] paragraphTags = {"p"};//段落标记集合

    private static final String[] listItemTags = {"li"};//列表标记集合

    private static final String[] emphasisTags = {"em"};//加粗标记集合

    private static final String[] linkTags = {"a"};//超链接标记集合

    private static final String[] lineBreakTags = {"br"};//换行标记集合

    /**
     * Result of flattening one block node: its text, and half-open [start, end) character ranges
     * into that text for links and bold runs.
     */
    private class SpannableInfo {

        StringBuilder       text            = new StringBuilder();
        List<DravoroMarkdownView.SpannPosition> linkRanges      = new ArrayList<>();
        List<DravoroMarkdownView.SpannPosition> emphasisRanges  = new ArrayList<>();
    }

    public TermsMarkdownView(Context context) {
        this(context, null);
    }

    public TermsMarkdownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TermsMarkdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
        {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DravoroLightMarkdownView);
            // A base_text_color overrides all four colors, links included; otherwise each color is
            // read on its own, and links fall back to markdown_link_color instead of the dark text
            // color.
            if (attributes.hasValue(R.styleable.DravoroLightMarkdownView_base_text_color)) {
                int baseTextColor = attributes.getColor(R.styleable.DravoroLightMarkdownView_base_text_color, context.getResources().getColor(R.color.use_coupon_dark_text_color));
                titleColor = baseTextColor;
                paragraphColor = baseTextColor;
                itemColor = baseTextColor;
                linkColor = baseTextColor;
            } else {
                titleColor = attributes.getColor(R.styleable.DravoroLightMarkdownView_title_text_color, context.getResources().getColor(R.color.use_coupon_dark_text_color));
                paragraphColor = attributes.getColor(R.styleable.DravoroLightMarkdownView_prograph_text_color, context.getResources().getColor(R.color.use_coupon_dark_text_color));
                itemColor = attributes.getColor(R.styleable.DravoroLightMarkdownView_item_text_color, context.getResources().getColor(R.color.use_coupon_dark_text_color));
                linkColor = attributes.getColor(R.styleable.DravoroLightMarkdownView_link_text_color, context.getResources().getColor(R.color.markdown_link_color));
            }
            //默认字体大小
            float titleDefaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
            // The sp defaults are converted to pixels here; with a scaledDensity of 2, the 14sp
            // default becomes 28px and the 20sp title default 40px.
            float defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());

            titleTextSize = attributes.getDimension(R.styleable.DravoroLightMarkdownView_title_text_size, titleDefaultSize);
            paragraphTextSize = attributes.getDimension(R.styleable.DravoroLightMarkdownView_prograph_text_size, defaultSize);
            itemTextSize = attributes.getDimension(R.styleable.DravoroLightMarkdownView_item_text_size, defaultSize);

            // The TypedArray must be recycled once every value has been read from it.
            attributes.recycle();
        }
    }

    /**
     * 改变字体大小
     */
    public void showHtml(String htmlText, float textSize) {
        // Only the paragraph size changes, while titles and list items keep theirs, and the new
        // size stays in effect for later showHtml and appendHtml calls.
        paragraphTextSize = CommonUtil.dip2px(getContext(), textSize);
        renderHtml(htmlText);
    }

    /**
     * 展示html
     */
    public void showHtml(String htmlText) {
        renderHtml(htmlText);
    }

    /**
     * 追加
     */
    public void appendHtml(String htmlText){
        // Unlike showHtml, this clears neither the existing views nor the text buffer, so the new
        // blocks go below the current ones.
        addHtmlViews(htmlText);
    }

    /**
     * 创建标题textview
     */
    private View createTitleView(Node child) {
        View        view        = null;
        // A block whose flattened text is empty produces no view and returns null, which
        // addHtmlViews skips.
        SpannableInfo spannableInfo = collectSpannableInfos(child);
        if (spannableInfo.text.length() > 0) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_light_markdown_title, null);
            TextView textView = (TextView) view.findViewById(R.id.light_markdown_tv_title);
            textView.setTextColor(titleColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            textView.setText(buildSpannableString(spannableInfo));
            // LinkMovementMethod routes touches to the ClickableSpans; without it links would show
            // their color but not respond.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            text.append(spannableInfo.text);
        }
        return view;
    }

    private View createViewForNode(Node child) {
        View view = null;
        // Any other node, including a text node sitting directly in body (name "#text"), falls
        // through and yields null.
        if (containsTag(headingTags, child.nodeName())) {
            view = createTitleView(child);
            return view;
        }

        if (containsTag(paragraphTags, child.nodeName())) {
            view = createParagraphView(child);
            return view;
        }

        if (containsTag(listItemTags, child.nodeName())) {
            view = createListItemView(child);
            return view;
        }
        return view;
    }

    /**
     * 创建列表item视图
     */
    private View createListItemView(Node child) {
        SpannableInfo spannableInfo = collectSpannableInfos(child);
        View          view          = null;
        if (spannableInfo.text.length() > 0) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_light_markdown_item, null);
            TextView textView = (TextView) view.findViewById(R.id.light_markdown_tv_content);
            // Only the index view's color and size are set here; its text is not touched.
            TextView tv_index = (TextView) view.findViewById(R.id.light_markdown_tv_index);
            textView.setText(buildSpannableString(spannableInfo));
            textView.setTextColor(itemColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);

            tv_index.setTextColor(itemColor);
            tv_index.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);

            textView.setMovementMethod(LinkMovementMethod.getInstance());
            text.append(spannableInfo.text);
        }

        return view;
    }

    /**
     * 段落view
     */
    private View createParagraphView(Node child) {
        View                 view        = null;
        final SpannableInfo spannableInfo = collectSpannableInfos(child);
        if (spannableInfo.text.length() > 0) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_light_markdown_paragraph, null);
            TextView textView = (TextView) view.findViewById(R.id.light_markdown_tv_prograph);
            // Padding is zeroed, font padding removed and line spacing scaled to 0.95 to tighten
            // paragraph layout.
            textView.setPadding(0, 0, 0, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setLineSpacing(1.0f, 0.95f);
            textView.setIncludeFontPadding(false);
            textView.setTextColor(paragraphColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, paragraphTextSize);
            textView.setText(buildSpannableString(spannableInfo));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return view;
    }

    private SpannableString buildSpannableString(final SpannableInfo spannableInfo) {
        SpannableString spannableString = new SpannableString(spannableInfo.text.toString());
        // 加粗
        for (final DravoroMarkdownView.SpannPosition range : spannableInfo.emphasisRanges) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), range.startPosition, range.endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        for (final DravoroMarkdownView.SpannPosition range : spannableInfo.linkRanges) {
            // The color span is set after the clickable span on the same range, and range.link is
            // captured so each span reports its own href.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(linkColor);
            spannableString.setSpan(new ClickableSpan() {

                @Override
                public void onClick(@NonNull View view) {
                    if (clickableSpanListener != null) {
                        clickableSpanListener.onClickableSpanClickedListener(getContext(), range.link);
                    }
                }
            }, range.startPosition, range.endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(colorSpan, range.startPosition, range.endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * title link paragraph em 集合里面是否含有传进来的nodeName
     */
    private boolean containsTag(String[] tags, String nodeName) {
        // A null or empty tag list matches nothing, and TextUtils.equals also copes with a null
        // nodeName.
        if (tags == null || tags.length == 0) {
            return false;
        }
        for (String tag : tags) {
            if (TextUtils.equals(nodeName, tag)) {
                return true;
            }
        }
        return false;
    }

    private void addHtmlViews(String htmlText){
        if (TextUtils.isEmpty(htmlText)) {
            return;
        }

        // Jsoup places a fragment inside a generated html/body, so the fragment's top-level nodes
        // are the body's children.
        Document      document      = Jsoup.parse(htmlText);
        Element       body          = document.body();
        List<Node>    childList     = body.childNodes();

        if (childList == null || childList.isEmpty()) {
            return;
        }

        for (Node node : childList) {
            if (node == null) {
                continue;
            }
            View  childView = createViewForNode(node);
            if (childView != null) {
                addView(childView);
            }
        }
    }

    private void renderHtml(String htmlText) {
        // Views and buffer are cleared before the empty check, so empty or null input leaves the
        // view blank.
        removeAllViews();
        text = new StringBuilder();
        if (TextUtils.isEmpty(htmlText)) {
            return;
        }

        addHtmlViews(htmlText);
    }

    /**
     * 组合每一个div下D的p标签，li标签，a标签，em
     */
    public SpannableInfo collectSpannableInfos(Node childNode) {
        SpannableInfo spannableInfo = new SpannableInfo();

        if (childNode == null) {
            return spannableInfo;
        }

        List<Node> characterNodeList = childNode.childNodes();

        // A node without children, such as a bare text node, contributes its own text and no
        // ranges.
        if (characterNodeList.isEmpty()) {
            if (childNode instanceof Element) {
                spannableInfo.text.append(((Element) childNode).text());

            } else if (childNode instanceof TextNode) {
                spannableInfo.text.append(((TextNode) childNode).text());
            }

        } else {

            for (int i = 0; i < characterNodeList.size(); i++) {

                Node node = characterNodeList.get(i);
                // Text children are copied as is; any other child contributes its whole flattened
                // text, so markup nested inside an a or em gets no separate styling, and only the
                // child's own tag decides the range.
                if (node instanceof TextNode) {
                    spannableInfo.text.append(((TextNode) node).text());
                } else {
                    try {
                        // For <p>See <a href="x">terms</a>.</p>, the text "See " gives start 4 and
                        // "terms" ends at 9, so the link covers [4, 9) and the final text is "See
                        // terms.".
                        int startPosition = spannableInfo.text.length();

                        Element ele   = ((Element) node);
                        String  tagName  = ele.nodeName();
                        spannableInfo.text.append(ele.text());
                        if (containsTag(linkTags, tagName)) {
                            String hrefStr          = ele.attr("href");
                            int    endInsertPosition = spannableInfo.text.length();
                            // An empty element adds no range, so no zero-length span is created.
                            if (startPosition != endInsertPosition) {
                                DravoroMarkdownView.SpannPosition range = new DravoroMarkdownView.SpannPosition();
                                range.startPosition = startPosition;
                                range.endPosition = endInsertPosition;
                                range.link = hrefStr;
                                spannableInfo.linkRanges.add(range);
                            }

                        }else if (containsTag(emphasisTags, tagName)) {
                            int endInsertPosition = spannableInfo.text.length();
                            if (startPosition != endInsertPosition) {
                                DravoroMarkdownView.SpannPosition range = new DravoroMarkdownView.SpannPosition();
                                range.startPosition = startPosition;
                                range.endPosition = endInsertPosition;
                                spannableInfo.emphasisRanges.add(range);
                            }
                        }else if (containsTag(lineBreakTags, tagName)) {
                            // A br has no text of its own, so this newline is all it adds.
                            spannableInfo.text.append("\n");
                        }
                    }catch (Exception e){

                    }

                }
            }
        }
        return spannableInfo;
    }

    /**
     * Set the click listener to all the link in markdown
     */
    public void setLinkClickableSpanClickedListener(@Nullable DravoroMarkdownView.LinkClickableSpanClickedListener clickableSpanListener) {
        // Replaces any earlier listener; spans already built use the new one on their next click.
        this.clickableSpanListener = clickableSpanListener;
    }
}
