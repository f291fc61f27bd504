/*
 * Renders one MarkdownBean block in a vertical LinearLayout whose inflated children cover every
 * block kind. Each bind hides them all, shows the one matching bean.type, fills it, and sizes the
 * top and bottom spacers from props. It then styles the container from props.box_position. Content
 * is HTML that renderMarkdown flattens to text with bold and clickable link spans. colorEnabled
 * and textSelectable persist across binds and are read while rendering, and a link tap runs
 * MarkdownLinkSpan.onClick.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.dravoro.R;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.base.business.map.start_params.FullMapStartParams;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.GPSUtil;
import com.dravoro.base.business.util.ImageTools;
import com.dravoro.base.business.widget.markdownview.action.Action;
import com.dravoro.base.business.widget.markdownview.action.NativeActionBiz;
import com.dravoro.base_library.views.ClipableTextView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.ralvonex.biz.LinkActionParseBiz;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.ralvonex.utils.deeplink.DeepLinkManager;

import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.utils.MapUtils;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base.business.common.CommonDialogManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public class HotelMarkdownView extends LinearLayout {

    public static final String TAG = "HotelMarkdownView";

    /**
     * Values of bean.type matched in bindDataOnView; any other value leaves every block view
     * hidden while the box styling still runs.
     */
    public static final String TYPE_TITLE = "title";
    public static final String TYPE_SUB_TITLE = "sub_title";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_ITEM = "item";
    public static final String TYPE_ORDER_ITEM = "order_item";
    public static final String TYPE_PARAGRAPH = "paragraph";
    public static final String TYPE_SECTION_TITLE = "section_title";

    private ClipableTextView sectionTitleView;
    private ClipableTextView titleView;
    private ClipableTextView subTitleView;
    private LinearLayout itemLayout;
    private ClipableTextView itemIndexView;
    private ClipableTextView itemContentView;
    private ImageView imageView;
    private ClipableTextView paragraphView;
    private View topSpaceView;
    private  View bottomSpaceView;
    /**
     * Read by renderMarkdown to pick the link colour, and by the two-argument bindDataOnView to
     * tell whether an earlier grey override must be undone.
     */
    private boolean colorEnabled = true;
    /**
     * Applied to the target view on every render and kept as last set by
     * bindDataOnViewWithTextSelectable.
     */
    private boolean textSelectable = false;
    /**
     * Colours captured at inflation, indexed title, item content, item index, paragraph, sub
     * title, section title; the restore path in bindDataOnView relies on this order.
     */
    private ColorStateList[] defaultTextColors;


    public HotelMarkdownView(Context context) {
        this(context, null);
    }

    public HotelMarkdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelMarkdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.hotel_view_mark_down, this, true);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        initViews();
    }

    private void initViews() {
        sectionTitleView = (ClipableTextView) findViewById(R.id.md_tv_section_title);
        titleView = (ClipableTextView) findViewById(R.id.md_tv_title);
        subTitleView = (ClipableTextView) findViewById(R.id.md_tv_sub_title);
        itemLayout = (LinearLayout) findViewById(R.id.md_ll_item);
        itemIndexView = (ClipableTextView) findViewById(R.id.md_tv_item_index);
        itemContentView = (ClipableTextView) findViewById(R.id.md_tv_item_content);
        imageView = (ImageView) findViewById(R.id.md_imv_image);
        paragraphView = (ClipableTextView) findViewById(R.id.md_tv_paragraph);
        topSpaceView = findViewById(R.id.md_view_top_space);
        bottomSpaceView = findViewById(R.id.md_view_bottom_space);
        defaultTextColors = new ColorStateList[]{titleView.getTextColors(), itemContentView.getTextColors(),
                itemIndexView.getTextColors(), paragraphView.getTextColors(), subTitleView.getTextColors(),
                sectionTitleView.getTextColors()};
    }


    /**
     * Shows the whole item row; the bullet or ordered caller has already set up the index view
     * inside it.
     */
    private void bindItemContent(MarkdownBean bean) {
        itemLayout.setVisibility(VISIBLE);
        renderMarkdown(itemContentView, bean.content);
        applyMargins(bean);
    }

    /**
     * Each spacer is hidden for a margin of 0 and otherwise sized in dp, e.g. margin_top 12
     * becomes dip2px(12) pixels. Without props both spacers stay hidden from hideAllViews.
     */
    private void applyMargins(MarkdownBean bean) {
        if (bean.props != null) {
            if(bean.props.margin_bottom==0)
            {
                bottomSpaceView.setVisibility(GONE);
            }
            else
            {
                bottomSpaceView.setVisibility(VISIBLE);
                ViewGroup.LayoutParams lp = bottomSpaceView.getLayoutParams();
                lp.height = CommonUtil.dip2px(getContext(),bean.props.margin_bottom);
                bottomSpaceView.setLayoutParams(lp);
            }

            if(bean.props.margin_top==0)
            {
                topSpaceView.setVisibility(GONE);
            }
            else
            {
                topSpaceView.setVisibility(VISIBLE);
                ViewGroup.LayoutParams lp = topSpaceView.getLayoutParams();
                lp.height = CommonUtil.dip2px(getContext(),bean.props.margin_top);
                topSpaceView.setLayoutParams(lp);
            }

        }
    }

    /**
     * size is "WxH". For "600x400" on a 1080px-wide screen at 3x density, the width is 1080 - 96 =
     * 984 and the height 400 * 984 / 600 = 656. Multiplying before dividing keeps integer
     * truncation to the last step. A part that converts to 0 keeps the current layout size but the
     * image is still shown and loaded. Without props or size the image is never shown.
     */
    private void bindImage(MarkdownBean bean) {
        if (bean.props != null && !TextUtils.isEmpty(bean.props.size)) {
            String[] sizes = bean.props.size.split("x");
            try {
                int width = StringUtils.convertToInt(sizes[0],0);
                int height = StringUtils.convertToInt(sizes[1],0);
                if(height!=0&&width!=0) {
                    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                    lp.width = ScreenUtil.getScreenWidth(getContext()) - CommonUtil.dip2px(getContext(), 32f);
                    lp.height = height * lp.width / width;
                    imageView.setLayoutParams(lp);
                }
                imageView.setVisibility(VISIBLE);
                ImageLoaderWrapper.displayImage(bean.props.src, imageView);
            } catch (Exception e) {
                // a malformed size leaves the image hidden
            }
        }
        // Spacers are applied even when no image was shown.
        applyMargins(bean);

    }


    private void bindItemBullet(MarkdownBean bean) {
        itemIndexView.setVisibility(VISIBLE);
        // setCompoundDrawables draws with the drawable's existing bounds, so the 5dp square must
        // be set first or the dot would not appear.
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.bg_hotel_circle);
        drawable.setBounds(0, 0, CommonUtil.dip2px(getContext(), 5), CommonUtil.dip2px(getContext(), 5));
        itemIndexView.setCompoundDrawables(drawable, null, null, null);
        // Empty text leaves only the dot and replaces any number left from an earlier ordered
        // bind.
        itemIndexView.setText("", TextView.BufferType.SPANNABLE);
        bindItemContent(bean);
    }

    private void bindOrderItem(MarkdownBean bean) {
        // Removes a dot left from an earlier bullet bind; order 3 renders as "3.".
        itemIndexView.setCompoundDrawables(null, null, null, null);
        if (bean.props != null) {
            itemIndexView.setText(MessageFormat.format("{0}.", bean.props.order), TextView.BufferType.SPANNABLE);
        }
        itemIndexView.setVisibility(VISIBLE);
        bindItemContent(bean);
    }

    private void bindParagraph(MarkdownBean bean) {
        paragraphView.setVisibility(VISIBLE);
        // An unparsable colour is logged and the paragraph keeps its current colour.
        if (bean != null && bean.props != null && !TextUtils.isEmpty(bean.props.color)) {
            try {
                paragraphView.setTextColor(Color.parseColor(bean.props.color));
            }catch (Exception e){
                LogUtil.e(TAG, e);
            }
        }
        renderMarkdown(paragraphView, bean.content);
        applyMargins(bean);
    }

    private void bindSectionTitle(MarkdownBean bean) {
        sectionTitleView.setVisibility(VISIBLE);
        renderMarkdown(sectionTitleView, bean.content);
        applyMargins(bean);
    }

    private void bindSubTitle(MarkdownBean bean) {
        subTitleView.setVisibility(VISIBLE);
        renderMarkdown(subTitleView, bean.content);
        applyMargins(bean);
    }

    /**
     * The colour set below replaces both the grey from setAllTextColor and the restored default,
     * so titles keep this colour even when colorEnabled is false.
     */
    private void bindTitle(MarkdownBean bean) {
        titleView.setVisibility(VISIBLE);
        renderMarkdown(titleView, bean.content);
        if (bean.props != null && bean.props.has_style) {
            titleView.setTextColor(getResources().getColor(R.color.markdown_special_title));
            titleView.setCompoundDrawables(ImageTools.getDrawable(R.drawable.icon_markdown_infomation), null, null, null);
            titleView.setCompoundDrawablePadding(CommonUtil.dip2px(getContext(), 8));
        } else {
            titleView.setTextColor(getResources().getColor(R.color.use_coupon_dark_text_color));
            titleView.setCompoundDrawables(null, null, null, null);
            titleView.setCompoundDrawablePadding(CommonUtil.dip2px(getContext(), 0));
        }
        applyMargins(bean);
    }

    /**
     * Resets every block and both spacers so only the block chosen by the current bean shows;
     * itemIndexView is covered by hiding itemLayout.
     */
    private void hideAllViews() {
        paragraphView.setVisibility(GONE);
        imageView.setVisibility(GONE);
        itemLayout.setVisibility(GONE);
        subTitleView.setVisibility(GONE);
        titleView.setVisibility(GONE);
        topSpaceView.setVisibility(GONE);
        bottomSpaceView.setVisibility(GONE);
        sectionTitleView.setVisibility(GONE);

    }


    public void bindDataOnView(MarkdownBean bean, boolean colorEnabled) {
        if(!colorEnabled){
            // The grey override is applied before binding. colorEnabled is stored before the bind
            // because renderMarkdown reads it to pick the link colour.
            setAllTextColor(R.color.calendar_unuseful);
        }else if(!this.colorEnabled){
            // An enabled bind after a disabled one restores the colours the views had at inflation.
            titleView.setTextColor(defaultTextColors[0]);
            itemContentView.setTextColor(defaultTextColors[1]);
            itemIndexView.setTextColor(defaultTextColors[2]);
            paragraphView.setTextColor(defaultTextColors[3]);
            subTitleView.setTextColor(defaultTextColors[4]);
            sectionTitleView.setTextColor(defaultTextColors[5]);
        }
        this.colorEnabled=colorEnabled;
        bindDataOnView(bean);
    }

    /**
     * The flag persists, so later binds through the one-argument method keep this choice.
     */
    public void bindDataOnViewWithTextSelectable(MarkdownBean bean, boolean textSelectable) {
        this.textSelectable=textSelectable;
        bindDataOnView(bean);
    }

    /**
     * A null bean leaves everything hidden and the container's background, padding and margins as
     * they were.
     */
    public void bindDataOnView(MarkdownBean bean) {
        hideAllViews();
        if (bean == null) {
            return;
        }

        if (TextUtils.equals(bean.type, TYPE_TITLE)) {
            bindTitle(bean);
        } else if (TextUtils.equals(bean.type, TYPE_SUB_TITLE)) {
            bindSubTitle(bean);
        } else if (TextUtils.equals(bean.type, TYPE_IMAGE)) {
            bindImage(bean);

        } else if (TextUtils.equals(bean.type, TYPE_ITEM)) {
            bindItemBullet(bean);

        } else if (TextUtils.equals(bean.type, TYPE_ORDER_ITEM)) {
            bindOrderItem(bean);

        } else if (TextUtils.equals(bean.type, TYPE_PARAGRAPH)) {
            bindParagraph(bean);

        } else if (TextUtils.equals(bean.type, TYPE_SECTION_TITLE)) {
            bindSectionTitle(bean);
        }


        if (bean.props != null && !TextUtils.isEmpty(bean.props.box_position)) {

            int topMargin = 0;
            int bottomMargin = 0;
            // start_end pads 8dp top and 16dp bottom with 16dp margins above and below. start pads
            // 8dp on top with a 16dp top margin. end pads 16dp at the bottom with a 16dp bottom
            // margin. middle has no padding or vertical margin.
            switch (bean.props.box_position) {
                case "start_end":
                    setBackgroundResource(R.drawable.mark_down_box_start_end_bg);
                    setPadding(0, CommonUtil.dip2px(getContext(), 8), 0, CommonUtil.dip2px(getContext(), 16));
                    topMargin = CommonUtil.dip2px(getContext(), 16);
                    bottomMargin = CommonUtil.dip2px(getContext(), 16);
                    break;
                case "middle":
                    setBackgroundResource(R.drawable.mark_down_box_middle_bg);
                    setPadding(0, 0, 0, 0);
                    topMargin = 0;
                    bottomMargin = 0;
                    break;
                case "start":
                    setBackgroundResource(R.drawable.mark_down_box_start_bg);
                    // For a title the padding is not set here, so it keeps whatever the previous
                    // bind left.
                    if (!TextUtils.equals(bean.type, TYPE_TITLE)) {
                        setPadding(0, CommonUtil.dip2px(getContext(), 8), 0, 0);
                    }
                    topMargin = CommonUtil.dip2px(getContext(), 16);
                    bottomMargin = 0;
                    break;
                case "end":
                    setBackgroundResource(R.drawable.mark_down_box_end_bg);
                    setPadding(0, 0, 0, CommonUtil.dip2px(getContext(), 16));
                    topMargin = 0;
                    bottomMargin = CommonUtil.dip2px(getContext(), 16);

                    break;
                // An unknown value keeps the current background and padding; setContainerMargins
                // still applies 16dp side margins with zero top and bottom.
                default:
                    break;
            }

            setContainerMargins(topMargin, bottomMargin);
        } else {
            // Without a box the container is transparent. Margins and padding are reset only once
            // layout params exist, which is after the view has been added to a parent.
            setBackgroundColor(getContext().getResources().getColor(R.color.trans));
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(0, 0, 0, 0);
                setPadding(0, 0, 0, 0);
            }
        }
    }


    /**
     * Side margins are a fixed 16dp for every boxed block; nothing changes while the view has no
     * layout params.
     */
    private void setContainerMargins(int topMargin, int bottomMargin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (layoutParams != null) {
            int sidePadding = CommonUtil.dip2px(getContext(), 16);
            layoutParams.setMargins(sidePadding, topMargin, sidePadding, bottomMargin);
        }
    }


    /**
     * Half-open character range [startPosition, endPosition) into the text built by
     * renderMarkdown; link is filled only for link ranges.
     */
    public static class SpanRange {
        public int startPosition;
        public int endPosition;
        public String link;

    }

    /**
     * Sets all six text views to the colour of id; the disabled path of bindDataOnView passes the
     * same grey that renderMarkdown uses for disabled links.
     */
    public void setAllTextColor(@ColorRes int id) {
        titleView.setTextColor(getResources().getColor(id));
        itemContentView.setTextColor(getResources().getColor(id));
        itemIndexView.setTextColor(getResources().getColor(id));
        paragraphView.setTextColor(getResources().getColor(id));
        subTitleView.setTextColor(getResources().getColor(id));
        sectionTitleView.setTextColor(getResources().getColor(id));
    }

    /**
     * Parses content as HTML and walks only the direct children of body, appending text nodes and
     * each element's full text in order, so nested markup is flattened. a, strong and em also
     * record ranges for spans. Nodes that are not elements fail the cast before anything is
     * appended and add no text.
     */
    private void renderMarkdown(TextView textView, String content) {
        Document document = Jsoup.parse(content);
        Element body = document.body();
        List<Node> nodes = body.childNodes();

        StringBuilder stringBuilder = new StringBuilder();
        List<SpanRange> linkSpanRange = new ArrayList<>();
        List<SpanRange> boldSpanRange = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) {
            Node node = nodes.get(i);
            if (node instanceof TextNode) {
                stringBuilder.append(((TextNode) node).text());
                continue;
            }
            try {
                int start = stringBuilder.length();
                Element element = (Element) node;
                stringBuilder.append(element.text());
                String nodeName = element.nodeName();
                // href is used as given; Jsoup's attr yields an empty string when it is missing.
                // An a with no text records no range, so no zero-length span is made.
                if (TextUtils.equals(nodeName, "a")) {
                    String link = element.attr("href");
                    int end = stringBuilder.length();
                    if (start != end) {
                        SpanRange range = new SpanRange();
                        range.startPosition = start;
                        range.endPosition = end;
                        range.link = link;
                        linkSpanRange.add(range);
                    }


                } else if (TextUtils.equals(nodeName, "strong") || TextUtils.equals(nodeName, "em")) {
                    int end = stringBuilder.length();
                    if (start != end) {
                        SpanRange range = new SpanRange();
                        range.startPosition = start;
                        range.endPosition = end;
                        boldSpanRange.add(range);
                    }
                    // Links nested directly in strong or em are found by searching element.text().
                    // For <strong>see <a href="u">map</a></strong> appended at offset 5, "see" is
                    // found at 0 and searchFrom moves to 3. "map" is then found at 4, giving a
                    // link range of 9 to 12. Moving searchFrom forward makes repeated words map to
                    // successive occurrences. Only direct children are checked, so a link two
                    // levels down gets no range.
                    List<Node> strongNodes = node.childNodes();
                    if (strongNodes != null && strongNodes.size() > 0) {

                        // Each child is located in element.text(), which normalises and trims
                        // whitespace, so the offsets match the text appended above.
                        String elementText = element.text();
                        int searchFrom = 0;

                        for (int j =0; j < strongNodes.size(); j++)
                        {
                            Node strongNode =  strongNodes.get(j);
                            if (strongNode instanceof TextNode) {
                                String plain = ((TextNode) strongNode).text().trim();
                                int found = elementText.indexOf(plain, searchFrom);
                                if (found >= 0) {
                                    searchFrom = found + plain.length();
                                }
                                continue;
                            }
                            try {
                                Element element1 = (Element) strongNode;
                                int start1 = elementText.indexOf(element1.text(), searchFrom);
                                int end1 = start1 + element1.text().length();
                                // When the text is not found start1 is -1, searchFrom stays put
                                // and no range is recorded.
                                if (start1 >= 0) {
                                    searchFrom = end1;
                                }
                                String nodeName1 = element1.nodeName();
                                if (TextUtils.equals(nodeName1, "a")) {
                                    String link = element1.attr("href");
                                    if (start1 >= 0 && start1 != end1) {
                                        try {
                                            SpanRange range = new SpanRange();
                                            range.startPosition = start1 + start;
                                            range.endPosition = end1 + start;
                                            range.link = link;
                                            linkSpanRange.add(range);
                                        }catch (Exception e){
                                            // skipped silently
                                        }
                                    }
                                }
                            }catch (Exception e){
                                // unsupported nested node is skipped
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // unsupported node is skipped
            }
        }


        // Bold spans are set first; then each link range gets a click span and a colour span over
        // the same characters.
        SpannableString spannableString = new SpannableString(stringBuilder.toString());
        for (SpanRange boldRange : boldSpanRange) {
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(span, boldRange.startPosition, boldRange.endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        for (SpanRange linkRange : linkSpanRange) {
            ForegroundColorSpan span;
            // The link colour follows colorEnabled at render time; the disabled grey is the
            // resource setAllTextColor receives from the disabled bind.
            if(colorEnabled){
                span= new ForegroundColorSpan(getResources().getColor(R.color.markdown_link_color));
            }else{
                span= new ForegroundColorSpan(getResources().getColor(R.color.calendar_unuseful));
            }
            MarkdownLinkSpan linkSpan = new MarkdownLinkSpan(getContext(),linkRange.link);
            spannableString.setSpan(linkSpan, linkRange.startPosition, linkRange.endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(span, linkRange.startPosition, linkRange.endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        // Selectability is set before the text. LinkMovementMethod routes touches on the text to
        // the MarkdownLinkSpan instances; without it the links would not respond to taps.
        textView.setTextIsSelectable(textSelectable);
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Holds the raw href and the view's Context, which onClick uses to show the dialog, open pages
     * and check the hosting activity.
     */
    public static class MarkdownLinkSpan extends ClickableSpan {

        private String url;
        private Context context;

        public MarkdownLinkSpan(Context context,String url) {
            this.url = url;
            this.context = context;

        }

        /**
         * Expects "lat,lng", and a part that fails to convert becomes 0. Coordinates inside the
         * polygon from MapUtils.getChinaAreaPolygon go through GPSUtil.gcj02_To_Gps84, and all
         * others are returned unchanged.
         */
        private  double[] gcjToGps(String  latLngStr)
        {
            String[] latLng=latLngStr.split(",");
            double lat=StringUtils.convertToDouble(latLng[0],0);
            double lng=StringUtils.convertToDouble(latLng[1],0);
            if(MapUtils.pointInPolygon(new PointF((float) lat,(float) lng),MapUtils.getChinaAreaPolygon()))
            {
                return GPSUtil.gcj02_To_Gps84(lat,lng);
            }
           return new double[]{lat,lng};
        }

        private String getLatLng(String url) {
            // This takes the first pair of numbers with 1-3 integer digits and up to 6 decimals,
            // each with an optional minus sign, such as "14.5547,121.0244" or "-33.86,151.2".
            String pat="-?\\d{1,3}\\.\\d{0,6},-?\\d{1,3}\\.\\d{0,6}";
            Pattern pattern=Pattern.compile(pat);
            Matcher matcher=pattern.matcher(url);
            // Returns the whole match, or an empty string when the URL has no such pair.
            if(matcher.find())
            {
                return matcher.group(0);
            }
            else
                return "";
        }

        private String getPalceName(String url) {
            String pat = "maps/place/(.*?)/@";
            Pattern pattern = Pattern.compile(pat);
            Matcher matcher = pattern.matcher(url);
            if(matcher.find()) {
                return matcher.group(1);
            }else {
                return "";
            }
        }

        /**
         * True only when both a place name and a coordinate pair were extracted.
         */
        private boolean isGoogleMapUrl(String name,String latLng) {
            if(TextUtils.isEmpty(name)) {
                return false;
            } else if(TextUtils.isEmpty(latLng)) {
                return false;
            }
            return true;
        }

        /**
         * A native action from NativeActionBiz shows an action sheet and ends the click. Otherwise
         * a URL containing the map place path opens the full map page when name and coordinates
         * parse. Any other URL, or a map URL that does not parse, goes to DeepLinkManager only if
         * LinkActionParseBiz accepts it, and URLs that are neither do nothing.
         */
        @Override
        public void onClick(View widget) {

            Action action = NativeActionBiz.getCallNativeIntentAction(url, context);
            if (action != null) {
                CommonDialogManager.showActionSheetDialog(action, context);
            } else {
                // 说明是关于 url 的
                //- gg 地图的链接需要，直接跳转到地图页面。
                if(url.contains("www.google.com.ph/maps/place")) {
                    //路径 地图逻辑
                    String name=getPalceName(url);
                    String latLng=getLatLng(url);
                    if(isGoogleMapUrl(name,latLng)) {
                        try {
                            //打开原生 地图
                            FullMapStartParams params = new FullMapStartParams();
                            // Index 0 is latitude and 1 longitude, the order they have in the URL
                            // pair.
                            params.lat=gcjToGps(latLng)[0];
                            params.lon=gcjToGps(latLng)[1];
                            params.name=name;
                            params.place_id="";
                            params.googleMapUrl=url;
                            StartPageConfig pageRequest = StartPageConfig.with(context, "map/fullMap").startParam(params).build();
                            KRouter.get().startPage(pageRequest);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        // 不能解析出地址
                        if (LinkActionParseBiz.parseDravoroLinkAction(url).isLinkActionCorrect) {
                            // 说明是 合格的 Deeplinl: 那么打开一个 url
                            DeepLinkManager.newInstance(context).linkTo(url);
                        }

                    }
                } else {
                    if (LinkActionParseBiz.parseDravoroLinkAction(url).isLinkActionCorrect) {
                        // 说明是 合格的 Deeplinl: 那么打开一个 url
                        DeepLinkManager.newInstance(context).linkTo(url);
                    }
                }
                // The tracking event fires for every non-action link tap from
                // ActivityDetailActivity, whether or not a page was opened.
                if (context instanceof ActivityDetailActivity) {
                    GaEventTracker.pushEvent(ScreenConstant.ACTIVITY_SCREEN, "Activity Screen External Link Clicked");
                }
            }
        }
    }
}
