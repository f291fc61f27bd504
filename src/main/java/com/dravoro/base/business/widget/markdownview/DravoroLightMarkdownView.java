/*
 * Parses an HTML string with Jsoup and turns each top-level body child into one row of a vertical
 * LinearLayout. Headings use the title layout, "li" uses the item layout, and everything else uses
 * the paragraph layout. A row's text comes from collectSpannableInfos, which flattens the node
 * into plain text and records ranges for direct "a" and "em" children. getSpannerString then turns
 * those ranges into bold or clickable, colored spans, and link taps are forwarded to the listener.
 * showHtml clears the rows and the collected text before rendering, while appendHtml adds rows
 * below the existing ones. Colors and sizes come from XML attributes, read once in the
 * constructor.
 */
package com.dravoro.base.business.widget.markdownview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base.business.R;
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
     * Node names are compared by exact match, so each heading level is listed by its own tag
     * name.
     */
    private static final String[] NODE_NAME_TITLE = new String[]{
            "h1", "h2", "h3", "h4", "h5", "h6"
    };
    private static final String[] NODE_NAME_PROGRAPH = new String[]{
            "p"
    };
    private static final String[] NODE_NAME_ITEM = new String[]{
            "li"
    };
    /**
     * Elements named here get a bold span over their text.
     */
    private static final String[] NODE_NAME_STRONG = new String[]{
            "em"
    };
    /**
     * Anchors get a clickable span whose target is the href attribute, which Jsoup returns as ""
     * when absent.
     */
    private static final String[] NODE_NAME_LINK = new String[]{
            "a"
    };
    /**
     * A "br" adds a line break inside the current block instead of starting a new row.
     */
    private static final String[] NODE_NAME_BR = new String[]{
            "br",
    };


    private int mTitleTextColor;
    private int mPrographTextColor;
    private int mItemTextColor;
    private int mLinkTextColor;

    /**
     * These sizes are in pixels, as getDimension returns them, which is why every setTextSize call
     * passes COMPLEX_UNIT_PX.
     */
    private float mTitleTextSize;
    private float mPrographTextSize;
    private float mItemTextSize;
    /**
     * This holds the plain text of every rendered block, each followed by a newline. showHtml
     * resets it and appendHtml adds to it; it starts empty, so appendHtml may run first.
     */
    private StringBuilder mContentSb = new StringBuilder();

    @Nullable
    private DravoroMarkdownView.LinkClickableSpanClickedListener mLinkClickableSpanClickedListener;

    /**
     * Holds the result for one block: its flat text, plus start-inclusive, end-exclusive offsets
     * into that text for link and bold ranges.
     */
    public class SpannableInfos {
        StringBuilder htmlTextSb = new StringBuilder();

        List<DravoroMarkdownView.SpannPosition> linkPositions = new ArrayList<>();
        List<DravoroMarkdownView.SpannPosition> strongPositions = new ArrayList<>();
    }

    /**
     * The listener is read when a link is tapped, not when spans are built. Setting it after
     * rendering still affects existing links, and while it is null, taps do nothing.
     */
    public void setLinkClickableSpanClickedListener(@Nullable DravoroMarkdownView.LinkClickableSpanClickedListener linkClickableSpanClickedListener) {
        this.mLinkClickableSpanClickedListener = linkClickableSpanClickedListener;
    }

    /**
     * Rows and collected text are cleared before the empty check, so null or empty input leaves
     * the view blank.
     */
    public void showHtml(String htmlInfos) {
        removeAllViews();

        mContentSb = new StringBuilder();

        if (TextUtils.isEmpty(htmlInfos)) {
            return;
        }
        parseHtmlViews(htmlInfos);
    }

    /**
     * Nothing is cleared here. Padding is only chosen when the container has no rows, so rows
     * added after the first batch keep the padding set then.
     */
    public void appendHtml(String contentSb) {
        parseHtmlViews(contentSb);
    }


    public DravoroLightMarkdownView(Context context) {
        this(context, null);
    }

    public DravoroLightMarkdownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DravoroLightMarkdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        // Without attributes, the default colors and sizes below apply.
        {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DravoroLightMarkdownView);

            // When base_text_color is set, it overrides all four colors, the link color included,
            // and the specific color attributes are ignored.
            if (array.hasValue(R.styleable.DravoroLightMarkdownView_base_text_color)) {
                int baseTextColor = array.getColor(R.styleable.DravoroLightMarkdownView_base_text_color, context.getResources().getColor(R.color.use_coupon_dark_text_color));
                mTitleTextColor = baseTextColor;
                mPrographTextColor = baseTextColor;
                mItemTextColor = baseTextColor;
                mLinkTextColor = baseTextColor;
            } else {
                mTitleTextColor = array.getColor(R.styleable.DravoroLightMarkdownView_title_text_color, context.getResources().getColor(R.color.use_coupon_dark_text_color));
                mPrographTextColor = array.getColor(R.styleable.DravoroLightMarkdownView_prograph_text_color, context.getResources().getColor(R.color.use_coupon_dark_text_color));
                mItemTextColor = array.getColor(R.styleable.DravoroLightMarkdownView_item_text_color, context.getResources().getColor(R.color.use_coupon_dark_text_color));
                // Links default to their own color resource, while the other three share one.
                mLinkTextColor = array.getColor(R.styleable.DravoroLightMarkdownView_link_text_color, context.getResources().getColor(R.color.markdown_link_color));
            }


            // The defaults are 20sp for titles and 14sp for paragraphs and items, converted to
            // pixels with the display metrics.
            float mTitleDefaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
            float mPrographAndItemDefaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());

            mTitleTextSize = array.getDimension(R.styleable.DravoroLightMarkdownView_title_text_size, mTitleDefaultTextSize);
            mPrographTextSize = array.getDimension(R.styleable.DravoroLightMarkdownView_prograph_text_size, mPrographAndItemDefaultTextSize);
            mItemTextSize = array.getDimension(R.styleable.DravoroLightMarkdownView_item_text_size, mPrographAndItemDefaultTextSize);

            // A TypedArray must be recycled once its values are read.
            array.recycle();
        }
    }


    /**
     * Returns null when the block has no text, so no row is added and nothing is appended to
     * mContentSb.
     */
    private View getItemNodeView(Node node) {
        SpannableInfos infos = collectSpannableInfos(node);
        if (infos.htmlTextSb.length() > 0) {
            // With a null parent, the layout root's layout_ attributes are not applied.
            View root = LayoutInflater.from(getContext()).inflate(R.layout.item_light_markdown_item, null);

            TextView tv = root.findViewById(R.id.light_markdown_tv_content);
            // The index view gets the same color and size as the content, but its text is not set
            // here.
            TextView tvIndex = root.findViewById(R.id.light_markdown_tv_index);
            tv.setText(getSpannerString(infos));
            tv.setTextColor(mItemTextColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mItemTextSize);
            tvIndex.setTextColor(mItemTextColor);
            tvIndex.setTextSize(TypedValue.COMPLEX_UNIT_PX, mItemTextSize);

            // Without LinkMovementMethod, the ClickableSpans in this text would not receive taps.
            tv.setMovementMethod(LinkMovementMethod.getInstance());

            mContentSb.append(infos.htmlTextSb).append("\n");

            return root;
        }
        return null;
    }

    /**
     * Dispatches on the exact node name. Any other element, and bare top-level text nodes, fall
     * through to the paragraph layout.
     */
    private View getNodeView(Node node) {
        if (isInStrings(NODE_NAME_TITLE, node.nodeName())) {
            return getTitleNodeView(node);
        } else if (isInStrings(NODE_NAME_PROGRAPH, node.nodeName())) {
            return getPrographNodeView(node);
        } else if (isInStrings(NODE_NAME_ITEM, node.nodeName())) {
            return getItemNodeView(node);
        }
        return getPrographNodeView(node);
    }

    /**
     * Works like the item row with the paragraph layout, and also returns null for an empty block.
     */
    private View getPrographNodeView(Node node) {
        SpannableInfos infos = collectSpannableInfos(node);

        if (infos.htmlTextSb.length() > 0) {
            View root = LayoutInflater.from(getContext()).inflate(R.layout.item_light_markdown_paragraph, null);

            TextView tv = root.findViewById(R.id.light_markdown_tv_prograph);
            tv.setTextColor(mPrographTextColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPrographTextSize);
            tv.setText(getSpannerString(infos));

            tv.setMovementMethod(LinkMovementMethod.getInstance());

            mContentSb.append(infos.htmlTextSb).append("\n");

            return root;
        }
        return null;
    }

    /**
     * Bold ranges are applied first, then each link range gets both a click handler and
     * mLinkTextColor.
     */
    private SpannableString getSpannerString(SpannableInfos infos) {
        SpannableString spanString = new SpannableString(infos.htmlTextSb.toString());
        for (final DravoroMarkdownView.SpannPosition position : infos.strongPositions) {
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spanString.setSpan(styleSpan, position.startPosition, position.endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        for (final DravoroMarkdownView.SpannPosition position : infos.linkPositions) {

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mLinkTextColor);
            // Each span captures its own position, so a tap reports that link's href.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (mLinkClickableSpanClickedListener != null) {
                        mLinkClickableSpanClickedListener.onClickableSpanClickedListener(getContext(), position.link);
                    }
                }
            };


            spanString.setSpan(clickableSpan, position.startPosition, position.endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spanString.setSpan(colorSpan, position.startPosition, position.endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return spanString;
    }

    /**
     * Works like the paragraph row with the title layout, color and size.
     */
    private View getTitleNodeView(Node node) {
        SpannableInfos infos = collectSpannableInfos(node);
        if (infos.htmlTextSb.length() > 0) {
            View root = LayoutInflater.from(getContext()).inflate(R.layout.item_light_markdown_title, null);

            TextView tv = root.findViewById(R.id.light_markdown_tv_title);
            tv.setTextColor(mTitleTextColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
            tv.setText(getSpannerString(infos));
            tv.setMovementMethod(LinkMovementMethod.getInstance());

            mContentSb.append(infos.htmlTextSb).append("\n");

            return root;
        }
        return null;
    }

    /**
     * Matching is exact and case-sensitive through TextUtils.equals, and a null or empty array
     * returns false.
     */
    private boolean isInStrings(String[] strings, String string) {
        if (strings == null || strings.length == 0) {
            return false;
        }
        for (String str : strings) {
            if (TextUtils.equals(string, str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A node with no children contributes only its own text, which is empty for an element like
     * "br". With children, each direct child is appended in order: text nodes as they are,
     * elements as all their descendant text. Only direct "a", "em" and "br" children get extra
     * handling, so markup nested deeper adds text but no spans.
     */
    public SpannableInfos collectSpannableInfos(Node node) {
        SpannableInfos infos = new SpannableInfos();
        if (node != null) {
            List<Node> childrenNodes = node.childNodes();
            if (childrenNodes.isEmpty()) {
                if (node instanceof Element) {
                    Element element = (Element) node;
                    infos.htmlTextSb.append(element.text());
                } else if (node instanceof TextNode) {
                    TextNode textNode = (TextNode) node;
                    infos.htmlTextSb.append(textNode.text());
                }
            } else {
                for (int i = 0; i < childrenNodes.size(); i++) {
                    Node childrenNode = childrenNodes.get(i);
                    if (childrenNode instanceof TextNode) {
                        TextNode textNode = (TextNode) childrenNode;
                        infos.htmlTextSb.append(textNode.text());

                    } else {
                        try {
                            // Offsets are taken before and after the element's text is appended.
                            // For "<p>Go <a href=x>here</a> now</p>" the text becomes "Go here
                            // now" and the link range is 3 to 7.
                            int startPosition = infos.htmlTextSb.length();
                            Element elementNode = (Element) childrenNode;
                            infos.htmlTextSb.append(elementNode.text());
                            String nodeName = elementNode.nodeName();
                            if (isInStrings(NODE_NAME_LINK, nodeName)) {
                                String address = elementNode.attr("href");
                                int endPosition = infos.htmlTextSb.length();
                                // Links with no text are skipped, so no zero-length span is set.
                                if (startPosition != endPosition) {
                                    DravoroMarkdownView.SpannPosition spannPosition = new DravoroMarkdownView.SpannPosition();
                                    spannPosition.startPosition = startPosition;
                                    spannPosition.endPosition = endPosition;
                                    spannPosition.link = address;

                                    infos.linkPositions.add(spannPosition);

                                }
                            } else if (isInStrings(NODE_NAME_STRONG, nodeName)) {
                                int endPosition = infos.htmlTextSb.length();
                                if (startPosition != endPosition) {
                                    DravoroMarkdownView.SpannPosition spannPosition = new DravoroMarkdownView.SpannPosition();
                                    spannPosition.startPosition = startPosition;
                                    spannPosition.endPosition = endPosition;

                                    infos.strongPositions.add(spannPosition);

                                }
                            } else if (isInStrings(NODE_NAME_BR, nodeName)) {
                                // The text of a "br" is empty, so only this newline is added.
                                infos.htmlTextSb.append("\n");
                            }
                        } catch (Exception e) {
                            // child nodes that are neither text nor elements are skipped
                        }

                    }
                }
            }
        }
        return infos;
    }

    private void parseHtmlViews(String htmlText) {

        if (!TextUtils.isEmpty(htmlText)) {
            // Jsoup.parse wraps a fragment in a full document, so body's children are the
            // top-level blocks, and each becomes at most one row.
            Document document = Jsoup.parse(htmlText);
            Element body = document.body();
            List<Node> nodes = body.childNodes();
            if (nodes != null && !nodes.isEmpty()) {
                // Padding is set only for the first batch. It is 16dp on the sides and bottom, and
                // 16dp on top unless the first node is a heading, which gets no top padding.
                if (getChildCount() == 0) {
                    Node title = nodes.get(0);

                    int marginDefault = CommonUtil.dip2px(getContext(), 16);
                    if (isInStrings(NODE_NAME_TITLE, title.nodeName())) {
                        setPadding(marginDefault, 0, marginDefault, marginDefault);
                    } else {
                        setPadding(marginDefault, marginDefault, marginDefault, marginDefault);
                    }
                }
                for (Node node : nodes) {
                    if (node == null) {
                        continue;
                    }
                    View view = getNodeView(node);
                    if (view != null) {
                        addView(view);
                    }
                }
            }
        }
    }

}
