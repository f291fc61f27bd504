/*
 * Renders a small HTML subset as a vertical stack of styled text blocks. Jsoup parses the markup,
 * and each top-level node of the body becomes one inflated row: headings use the title layout,
 * top-level li elements use the list-item layout, and everything else uses the paragraph layout.
 * For each row, collectSpannableInfos flattens the node into text plus bold and link ranges, and
 * buildSpannedText turns those ranges into spans. The colors and pixel sizes read once in the
 * constructor style every row. plainText gathers each rendered row's text across calls until
 * showHtml resets it.
 */
package com.ralvonex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravoro.R;
import com.dravoro.base.business.util.CommonUtil;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public class DravoroLightMarkdownView extends LinearLayout {
    /**
     * These arrays are matched exactly against Jsoup node names by containsTag. Any tag not listed
     * gets no special treatment and renders as a paragraph or as plain text.
     */
    private static final String[] HEADING_TAGS = new String[]{"h1", "h2", "h3", "h4", "h5", "h6"};
    private static final String[] PARAGRAPH_TAGS = new String[]{"p"};
    private static final String[] LIST_ITEM_TAGS = new String[]{"li"};
    private static final String[] EMPHASIS_TAGS = new String[]{"em"};
    private static final String[] LINK_TAGS = new String[]{"a"};
    private static final String[] LINE_BREAK_TAGS = new String[]{"br"};// <br />

    /**
     * Holds the text of every rendered row, one row per line. appendHtml adds to it, and only
     * showHtml starts it afresh.
     */
    private StringBuilder plainText = new StringBuilder();

    /**
     * These sizes are in pixels, because the rows apply them with COMPLEX_UNIT_PX.
     */
    private float titleSize;
    private float paragraphSize;
    private float contentSize;

    /**
     * When attribute 0 is set, all four colors hold the same value, so links are then not set
     * apart by color.
     */
    private int titleColor;
    private int paragraphColor;
    private int contentColor;
    private int linkColor;

    public DravoroLightMarkdownView(Context context) {
        this(context, null);
    }

    public DravoroLightMarkdownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DravoroLightMarkdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical orientation makes each rendered block sit below the previous one.
        setOrientation(LinearLayout.VERTICAL);
        // Read even without attributes, so a view built in code gets the default colors and sizes.
        {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DravoroLightMarkdownView);
            // attribute 0 sets one color for all text
            boolean hasColor = typedArray.hasValue(0);
            if(hasColor){
                titleColor = paragraphColor = contentColor =
                        linkColor = typedArray.getColor(0,
                                context.getResources().getColor(R.color.use_coupon_dark_text_color));
            }else{
                //获取自定义属性，title 颜色
                titleColor = typedArray.getColor(6,
                        context.getResources().getColor(R.color.use_coupon_dark_text_color));
                //获取自定义属性，paragraph 颜色
                paragraphColor = typedArray.getColor(4,
                        context.getResources().getColor(R.color.use_coupon_dark_text_color));
                //获取自定义属性，content 颜色
                contentColor = typedArray.getColor(1,
                        context.getResources().getColor(R.color.use_coupon_dark_text_color));
                //获取自定义属性，link 颜色
                linkColor = typedArray.getColor(3,
                        context.getResources().getColor(R.color.markdown_link_color));
            }
            // The defaults of 20sp and 14sp are converted to pixels with the display metrics. This
            // keeps them consistent with the pixel unit used when sizes are applied later.
            // Paragraph and list text share the 14sp default.
            float defaultTitleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                    getResources().getDisplayMetrics());
            float defaultContent = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                    getResources().getDisplayMetrics());
            titleSize = typedArray.getDimension(7, defaultTitleSize);
            paragraphSize = typedArray.getDimension(5, defaultContent);
            contentSize = typedArray.getDimension(2, defaultContent);
            typedArray.recycle();
        }
    }


    /**
     * Keeps the existing rows, padding and plainText, so the new blocks appear after them.
     */
    public void appendHtml(String text){
        renderHtml(text);
    }

    public void showHtml(String text){
        // Clears the rows first, so an empty or null text leaves the view blank instead of
        // unchanged.
        removeAllViews();
        plainText = new StringBuilder();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        renderHtml(text);
    }

    private void renderHtml(String text) {
        // This guard is needed here too, because appendHtml calls this method directly without
        // checking.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Jsoup wraps a fragment in html and body elements, so the body's direct children are the
        // top-level blocks.
        Document document = Jsoup.parse(text);
        Element body = document.body();
        List<Node> nodeList = body.childNodes();
        if (null == nodeList || nodeList.isEmpty()) {
            return;
        }
        // Padding is chosen only while the view is empty, so later appends never change it.
        if (getChildCount() == 0) {
            Node node = nodeList.get(0);
            int padding = CommonUtil.dip2px(getContext(), 16.0F);
            // With a heading first, the top padding is 0 and the other three sides get 16dp
            // converted to pixels. Any other first node gets 16dp on all four sides.
            if(containsTag(HEADING_TAGS, node.nodeName())){
                setPadding(padding, 0, padding, padding);
            } else {
                setPadding(padding, padding, padding, padding);
            }
        }
        for (Node node : nodeList) {
            if (null == node) {
                continue;
            }
            // Nodes whose collected text is empty produce null and add no row.
            View view = createNodeView(node);
            if (null != view) {
                addView(view);
            }
        }
    }

    /**
     * Only a top-level li uses the list layout. For example, "<ul><li>a</li></ul>" reaches here as
     * a ul, falls to the paragraph branch, and renders as a paragraph reading "a".
     */
    private View createNodeView(Node node) {
        if (containsTag(HEADING_TAGS, node.nodeName())) {
            return createTitleView(node);
        } else if (containsTag(PARAGRAPH_TAGS, node.nodeName())) {
            return createParagraphView(node);
        } else if(containsTag(LIST_ITEM_TAGS, node.nodeName())) {
            return createListItemView(node);
        } else {
            return createParagraphView(node);
        }
    }

    private View createListItemView(Node node) {
        SpanInfo spanInfo = collectSpannableInfos(node);
        if (spanInfo.text.length() > 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflating with a null root drops the root's XML layout params. addView then gives
            // the row the LinearLayout defaults.
            View layout = inflater.inflate(R.layout.item_light_markdown_item, null);
            // Only the color and size of the index view are set here; its text stays as the layout
            // defines it.
            TextView tvIndex = layout.findViewById(R.id.light_markdown_tv_index);
            TextView tvContent = layout.findViewById(R.id.light_markdown_tv_content);
            //设置content
            Spanned content = buildSpannedText(spanInfo);
            tvContent.setText(content);
            //setting color
            tvContent.setTextColor(contentColor);
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
            tvIndex.setTextColor(contentColor);
            tvIndex.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
            // LinkMovementMethod passes touches to clickable spans in the text; without it, taps
            // on those spans are not delivered.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            // Only rows that are actually created add their text, each followed by a newline.
            plainText.append(spanInfo.text).append("\n");
            return layout;
        }
        return null;
    }

    private View createParagraphView(Node node) {
        SpanInfo spanInfo = collectSpannableInfos(node);
        if (spanInfo.text.length() > 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View layout = inflater.inflate(R.layout.item_light_markdown_paragraph, null);
            TextView textView = layout.findViewById(R.id.light_markdown_tv_prograph);
            textView.setTextColor(paragraphColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, paragraphSize);
            textView.setText(buildSpannedText(spanInfo));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            plainText.append(spanInfo.text).append("\n");
            return layout;
        }
        return null;
    }

    private View createTitleView(Node node) {
        SpanInfo spanInfo = collectSpannableInfos(node);
        if (spanInfo.text.length() > 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View layout = inflater.inflate(R.layout.item_light_markdown_title, null);
            TextView title = layout.findViewById(R.id.light_markdown_tv_title);
            title.setTextColor(titleColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            title.setText(buildSpannedText(spanInfo));
            title.setMovementMethod(LinkMovementMethod.getInstance());
            plainText.append(spanInfo.text).append("\n");
            return layout;
        }
        return null;
    }

    /**
     * Collects the text of the node's direct children in order and records each em or a child as a
     * half-open range of that text. For example, "<p>Hi <em>there</em></p>" gives the text "Hi
     * there" with one emphasis range from 3 to 8. A null node returns an empty result.
     */
    public SpanInfo collectSpannableInfos(Node node) {
        SpanInfo spanInfo = new SpanInfo();
        if(null == node){
            return spanInfo;
        }
        List<Node> nodes = node.childNodes();
        // A node with no children contributes its own text. For an empty element such as a lone
        // br, that text is empty.
        if (nodes.isEmpty()) {
            if (node instanceof Element) {
                Element element = (Element) node;
                spanInfo.text.append(element.text());
            } else if (node instanceof TextNode) {
                TextNode textNode = (TextNode) node;
                spanInfo.text.append(textNode.text());
            }
        } else {
            for (int i = 0; i < nodes.size(); i++) {
                Node child = nodes.get(i);
                if (child instanceof TextNode) {
                    TextNode textNode = (TextNode) child;
                    spanInfo.text.append(textNode.text());
                } else {
                    try {
                        int startPos = spanInfo.text.length();
                        Element element = (Element) child;
                        // element.text() flattens every descendant, so only the tag of the direct
                        // child is checked. An em nested inside an a, for example, gets no bold
                        // range of its own.
                        spanInfo.text.append(element.text());
                        String tag = element.nodeName();
                        if(containsTag(LINK_TAGS, tag)) {
                            String url = element.attr("href");
                            int endPos = spanInfo.text.length();
                            // An anchor or em with no text adds no range, which avoids zero-length
                            // spans.
                            if(startPos != endPos) {
                                DravoroMarkdownView.SpanRange range = new DravoroMarkdownView.SpanRange();
                                range.startPosition = startPos;
                                range.endPosition = endPos;
                                range.link = url;
                                spanInfo.links.add(range);
                            }
                        } else if(containsTag(EMPHASIS_TAGS, tag)) {
                            int endPos = spanInfo.text.length();
                            if(startPos != endPos) {
                                DravoroMarkdownView.SpanRange range = new DravoroMarkdownView.SpanRange();
                                range.startPosition = startPos;
                                range.endPosition = endPos;
                                spanInfo.emphasis.add(range);
                            }
                        } else if(containsTag(LINE_BREAK_TAGS, tag)) {
                            // element.text() is empty for br, so the newline is the only thing a
                            // br child adds.
                            spanInfo.text.append("\n");
                        }
                    } catch (Exception exception) {
                        // nodes that are neither text nor elements are skipped
                    }
                }
            }
        }
        return spanInfo;
    }

    /**
     * The match is exact and case-sensitive. Jsoup's HTML parser lower-cases tag names by default,
     * so the lowercase arrays match. A null tag never matches.
     */
    private boolean containsTag(String[] tags, String tag) {
        if (null == tags || tags.length == 0) {
            return false;
        }
        for (String tg : tags) {
            if (TextUtils.equals(tag, tg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each emphasis range gets its own bold StyleSpan. Each link range gets two spans over the
     * same offsets: the link span built from its href and a foreground color span in linkColor.
     */
    private SpannableString buildSpannedText(SpanInfo info) {
        SpannableString text = new SpannableString(info.text.toString());
        for(DravoroMarkdownView.SpanRange range : info.emphasis) {
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            text.setSpan(boldSpan, range.startPosition, range.endPosition, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for(DravoroMarkdownView.SpanRange range : info.links) {
            ForegroundColorSpan clickableSpan = new ForegroundColorSpan(linkColor);
            DravoroMarkdownView.MarkdownLinkSpan linkSpan = new DravoroMarkdownView.MarkdownLinkSpan(getContext(), range.link);
            text.setSpan(linkSpan, range.startPosition, range.endPosition, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(clickableSpan, range.startPosition, range.endPosition, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * Holds one block's flattened text with its link and emphasis ranges. The ranges are
     * start-inclusive, end-exclusive offsets into that text, and they are filled in document
     * order.
     */
    private class SpanInfo {
        StringBuilder text;
        List<DravoroMarkdownView.SpanRange> links;
        List<DravoroMarkdownView.SpanRange> emphasis;

        public SpanInfo() {
            text = new StringBuilder();
            links = new ArrayList<>();
            emphasis = new ArrayList<>();
        }
    }
}
