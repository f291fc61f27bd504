package com.ralvonex.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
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

import com.dravoro.R;
import com.dravoro.base_library.views.ClipableTextView;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.activity.FullMap;
import com.ralvonex.biz.LinkActionParseBiz;
import com.dravoro.base.business.widget.markdownview.action.Action;
import com.dravoro.base.business.widget.markdownview.action.NativeActionBiz;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.ralvonex.net.netbeans.MarkdownBean;
import com.dravoro.base.business.util.GPSUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.base.business.util.ImageTools;
import com.ralvonex.utils.deeplink.DeepLinkManager;
import com.dravoro.base.business.common.CommonDialogManager;

import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.utils.MapUtils;
import com.dravoro.base_library.utils.ScreenUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public class DravoroMarkdownView extends LinearLayout {
    public static final String TAG = "DravoroMarkdownView";
    private ClipableTextView sectionTitleTextView;
    public static final String TYPE_SECTION_TITLE = "section_title";
    public static final String TYPE_TITLE = "title";
    public static final String TYPE_SUB_TITLE = "sub_title";
    public static final String TYPE_ITEM = "item";
    public static final String TYPE_ORDER_ITEM = "order_item";
    public static final String TYPE_PARAGRAPH = "paragraph";
    public static final String TYPE_IMAGE = "image";
    private ClipableTextView title;
    private ClipableTextView subTitle;
    private ClipableTextView item_index;
    private ClipableTextView item_content;
    private ImageView image;
    private View top_space;
    private View bottom_space;
    private LinearLayout item_ll;
    private ClipableTextView paragraph;
    private boolean enabled = true;
    private boolean textSelectable = false;
    private ColorStateList[] defaultTextColors;

    public DravoroMarkdownView(Context context) {
        this(context, null);
    }

    public DravoroMarkdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DravoroMarkdownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.view_mark_down, this, true);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        findViews();
    }

    private void findViews() {
        sectionTitleTextView = (ClipableTextView) findViewById(R.id.md_tv_section_title);
        title = (ClipableTextView) findViewById(R.id.md_tv_title);
        subTitle = (ClipableTextView) findViewById(R.id.md_tv_sub_title);
        item_ll = (LinearLayout) findViewById(R.id.md_ll_item);
        item_index = (ClipableTextView) findViewById(R.id.md_tv_item_index);
        item_content = (ClipableTextView) findViewById(R.id.md_tv_item_content);
        image = (ImageView) findViewById(R.id.md_imv_image);
        paragraph = (ClipableTextView) findViewById(R.id.md_tv_paragraph);
        top_space = findViewById(R.id.md_view_top_space);
        bottom_space = findViewById(R.id.md_view_bottom_space);
        defaultTextColors = new ColorStateList[]{title.getTextColors(), item_content.getTextColors(),
                item_index.getTextColors(), paragraph.getTextColors(), subTitle.getTextColors(),
                sectionTitleTextView.getTextColors()};
    }


    private void hideAllViews() {
        paragraph.setVisibility(GONE);
        image.setVisibility(GONE);
        item_ll.setVisibility(GONE);
        subTitle.setVisibility(GONE);
        title.setVisibility(GONE);
        top_space.setVisibility(GONE);
        bottom_space.setVisibility(GONE);
        sectionTitleTextView.setVisibility(GONE);
    }

    private void showImage(MarkdownBean markdownBean) {

        // The size is expected as "WxH"; the height is scaled to keep the aspect ratio at screen
        // width minus 32dp. For example, "800x600" on a 1080px screen with 96px padding gives 984
        // by 738.
        if(markdownBean.props != null && !TextUtils.isEmpty(markdownBean.props.size)){
            String[] imgSize = markdownBean.props.size.split("x");
            // A size without an "x" throws on imgSize[1], and the catch then skips the image
            // entirely; a zero or unparsable dimension keeps the existing layout size but still
            // loads the image.
            try{
                int w = StringUtils.convertToInt(imgSize[0],0);
                int h = StringUtils.convertToInt(imgSize[1],0);
                if(h != 0 && w != 0){
                    ViewGroup.LayoutParams params = image.getLayoutParams();
                    int screenWidth = ScreenUtil.getScreenWidth(getContext());
                    int p = CommonUtil.dip2px(getContext(), 32);
                    params.width = screenWidth - p;
                    params.height = params.width*h/w;
                    image.setLayoutParams(params);
                }

                image.setVisibility(VISIBLE);
                ImageLoaderWrapper.displayImage(markdownBean.props.src,image);
            }catch (Exception e){

            }
        }


        // Spacing is applied even when the image was not shown.
        applyMargins(markdownBean);
    }

    private void showBulletItem(MarkdownBean markdownBean) {
        item_index.setVisibility(VISIBLE);
        item_index.setText("•", TextView.BufferType.SPANNABLE);

        showItemContent(markdownBean);
    }

    private void showOrderItem(MarkdownBean markdownBean) {
        if(markdownBean.props != null){
            // Without props, the index keeps whatever text the previous binding left.
            item_index.setText(MessageFormat.format("{0}.", markdownBean.props.order), TextView.BufferType.SPANNABLE);
        }
        item_index.setVisibility(VISIBLE);
        showItemContent(markdownBean);
    }

    private void showParagraph(MarkdownBean markdownBean) {
        paragraph.setVisibility(VISIBLE);

        if(markdownBean != null && markdownBean.props != null  && !TextUtils.isEmpty(markdownBean.props.color)){
            try{
                paragraph.setTextColor(Color.parseColor(markdownBean.props.color));
            }catch (Exception e){
                LogUtil.e(TAG,e);
            }
        }

        setHtmlText(paragraph,markdownBean.content);

        applyMargins(markdownBean);
    }

    private void showSectionTitle(MarkdownBean markdownBean) {
        sectionTitleTextView.setVisibility(VISIBLE);
        setHtmlText(sectionTitleTextView,markdownBean.content);
        applyMargins(markdownBean);
    }

    private void showSubTitle(MarkdownBean markdownBean) {
        subTitle.setVisibility(VISIBLE);
        setHtmlText(subTitle,markdownBean.content);
        applyMargins(markdownBean);
    }

    private void showTitle(MarkdownBean markdownBean) {
        title.setVisibility(VISIBLE);
        setHtmlText(title,markdownBean.content);
        if(markdownBean.props != null && markdownBean.props.has_style){
            title.setTextColor(getResources().getColor(R.color.markdown_special_title));
            title.setCompoundDrawables(ImageTools.getDrawable(R.drawable.icon_markdown_infomation),
                null,null,null);
            title.setCompoundDrawablePadding(CommonUtil.dip2px(getContext(),8));
        }else{
            title.setTextColor(getResources().getColor(R.color.use_coupon_dark_text_color));
            title.setCompoundDrawables(null,null,null,null);
            title.setCompoundDrawablePadding(CommonUtil.dip2px(getContext(),0));
        }
        applyMargins(markdownBean);
    }

    /**
     * A disabled bind recolors all text before binding; an enabled bind after a disabled one
     * restores the colors the views had at inflation.
     */
    public void bindDataOnView(MarkdownBean markdownBean, boolean enbale) {
        if(!enbale){
            setAllTextColor(R.color.calendar_unuseful);
        }else if(!enabled){
            title.setTextColor(defaultTextColors[0]);
            item_content.setTextColor(defaultTextColors[1]);
            item_index.setTextColor(defaultTextColors[2]);
            paragraph.setTextColor(defaultTextColors[3]);
            subTitle.setTextColor(defaultTextColors[4]);
            sectionTitleTextView.setTextColor(defaultTextColors[5]);
        }

        this.enabled = enbale;
        bindDataOnView(markdownBean);
    }

    public void bindDataOnViewWithTextSelectable(MarkdownBean markdownBean, boolean isTextSelectable) {
        this.textSelectable = isTextSelectable;
        bindDataOnView(markdownBean);
    }

    public void setAllTextColor(@ColorRes int ColorId) {
        title.setTextColor(getResources().getColor(ColorId));
        item_content.setTextColor(getResources().getColor(ColorId));
        item_index.setTextColor(getResources().getColor(ColorId));
        paragraph.setTextColor(getResources().getColor(ColorId));
        subTitle.setTextColor(getResources().getColor(ColorId));
        sectionTitleTextView.setTextColor(getResources().getColor(ColorId));
    }

    /**
     * Every call first hides all child views, so the view can be rebound with any type; an unknown
     * type leaves it empty but still applies the box styling below.
     */
    public void bindDataOnView(MarkdownBean markdownBean) {
        hideAllViews();
        if (markdownBean == null) {

            return;
        }
        if (TextUtils.equals(markdownBean.type, TYPE_TITLE)) {
            showTitle(markdownBean);
        } else if (TextUtils.equals(markdownBean.type, TYPE_SUB_TITLE)) {
            showSubTitle(markdownBean);
        } else if (TextUtils.equals(markdownBean.type, TYPE_IMAGE)) {
            showImage(markdownBean);
        } else if (TextUtils.equals(markdownBean.type, TYPE_ITEM)) {
            showBulletItem(markdownBean);
        } else if (TextUtils.equals(markdownBean.type, TYPE_ORDER_ITEM)) {
            showOrderItem(markdownBean);
        } else if (TextUtils.equals(markdownBean.type, TYPE_PARAGRAPH)) {
            showParagraph(markdownBean);
        } else if (TextUtils.equals(markdownBean.type, TYPE_SECTION_TITLE)) {
            showSectionTitle(markdownBean);
        }


        //markdownBean.props.box_position 可能出现的值：start,middle,end,start_end
        if(markdownBean.props != null && !TextUtils.isEmpty(markdownBean.props.box_position)){
            int top = 0;
            int bottom = 0;
            //change margins
            switch (markdownBean.props.box_position){
                case "start":
                    setBackgroundResource(R.drawable.mark_down_box_start_bg);
                    // A title at the start of a box gets no top padding; its earlier padding is
                    // left as it was.
                    if(!TextUtils.equals(markdownBean.type, TYPE_TITLE)){
                        setPadding(0,CommonUtil.dip2px(getContext(),8),0,0);
                    }

                    top = CommonUtil.dip2px(getContext(),16);
                    break;
                case "middle":
                    setBackgroundResource(R.drawable.mark_down_box_middle_bg);
                    setPadding(0,0,0,0);
                    break;
                case "end":
                    setBackgroundResource(R.drawable.mark_down_box_end_bg);
                    setPadding(0,0,0,CommonUtil.dip2px(getContext(),16));
                    bottom = CommonUtil.dip2px(getContext(),16);
                    break;
                case "start_end":
                    setBackgroundResource(R.drawable.mark_down_box_start_end_bg);
                    setPadding(0,CommonUtil.dip2px(getContext(),8),0,CommonUtil.dip2px(getContext(),16));
                    bottom = CommonUtil.dip2px(getContext(),16);
                    top = CommonUtil.dip2px(getContext(),16);

                    break;
            }

            setContainerMargins(top,bottom);

        }else{
            //remove margin
            setBackgroundColor(getContext().getResources().getColor(R.color.trans));
            // Margins are only reset when layout params are already attached; before attachment
            // the padding is also left untouched.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            if(layoutParams != null){
                layoutParams.setMargins(0,0,0,0);
                setPadding(0,0,0,0);
            }
        }


    }

    /**
     * A margin of zero hides the spacer; without props the spacers stay hidden from hideAllViews.
     */
    private void applyMargins(MarkdownBean markdownBean) {
        if(markdownBean.props != null){
            if(markdownBean.props.margin_bottom == 0){
                bottom_space.setVisibility(GONE);
            }else{
                bottom_space.setVisibility(VISIBLE);
                ViewGroup.LayoutParams layoutParams = bottom_space.getLayoutParams();
                layoutParams.height =  CommonUtil.dip2px(getContext(),(float) markdownBean.props.margin_bottom);
                bottom_space.setLayoutParams(layoutParams);
            }

            if(markdownBean.props.margin_top == 0){
                top_space.setVisibility(GONE);
            }else{
                top_space.setVisibility(VISIBLE);
                ViewGroup.LayoutParams layoutParams = top_space.getLayoutParams();
                layoutParams.height =  CommonUtil.dip2px(getContext(),(float) markdownBean.props.margin_top);
                top_space.setLayoutParams(layoutParams);
            }
        }
    }

    private void setContainerMargins(int top,int bottom){
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if(layoutParams != null){
            // The horizontal margin is fixed at 16dp on both sides; only top and bottom vary with
            // the box position.
            int dip2px = CommonUtil.dip2px(getContext(),16);
            layoutParams.setMargins(dip2px,top,dip2px,bottom);
        }
    }

    private void showItemContent(MarkdownBean markdownBean) {
        item_ll.setVisibility(VISIBLE);

        setHtmlText(item_content,markdownBean.content);

        applyMargins(markdownBean);
    }


    private void setHtmlText(TextView textView,String htmlText){
        // Links and bold ranges are offsets into the flattened plain text, so every append must
        // stay in document order; only top-level nodes and one level inside strong/em are walked,
        // and deeper markup contributes only its plain text.
        List<Node> nodesChildren = Jsoup.parse(htmlText).body().childNodes();
        StringBuilder text = new StringBuilder();
        List<SpanRange> linkList = new ArrayList<>();
        List<SpanRange> boldList = new ArrayList<>();

        for(int i = 0; i < nodesChildren.size(); i ++){
            Node node = nodesChildren.get(i);
            if(node instanceof TextNode){
                TextNode textNode = (TextNode) node;
                text.append(textNode.text());
            }else{
                try{
                    Element element = (Element) node;
                    int start = text.length();
                    text.append(element.text());
                    String nodeName = element.nodeName();
                    if(TextUtils.equals(nodeName,"a")){
                        String link = element.attr("href");
                        int end = text.length();
                        // Empty anchors are skipped because a zero-length span would have nothing
                        // to click.
                        if(start != end){
                            SpanRange spanRange = new SpanRange();
                            spanRange.startPosition = start;
                            spanRange.endPosition = end;
                            spanRange.link = link;
                            linkList.add(spanRange);
                        }
                    }else if(TextUtils.equals(nodeName,"strong") || TextUtils.equals(nodeName,"em")){
                        int end = text.length();
                        if(start != end){
                            SpanRange spanRange = new SpanRange();
                            spanRange.startPosition = start;
                            spanRange.endPosition = end;
                            boldList.add(spanRange);
                        }

                        // links nested in bold/italic text, offset by the parent's start; each
                        // child is located in element.text(), which normalises and trims
                        // whitespace, so the offsets match the text appended above
                        List<Node> strongChildren = node.childNodes();
                        if(strongChildren != null && strongChildren.size() > 0){
                            String elementText = element.text();
                            int searchFrom = 0;
                            for(int j = 0; j < strongChildren.size(); j ++){
                                Node childNode = strongChildren.get(j);
                                if(childNode instanceof TextNode){
                                    String plain = ((TextNode) childNode).text().trim();
                                    int found = elementText.indexOf(plain, searchFrom);
                                    if(found >= 0){
                                        searchFrom = found + plain.length();
                                    }
                                }else{
                                    try{
                                        Element childElement = (Element) childNode;
                                        int st = elementText.indexOf(childElement.text(), searchFrom);
                                        int e = st + childElement.text().length();
                                        if(st >= 0){
                                            searchFrom = e;
                                        }
                                        String nName = childElement.nodeName();
                                        if(TextUtils.equals(nName,"a")){
                                            String childLink = childElement.attr("href");
                                            if(st >= 0 && st != e){
                                                try{
                                                    SpanRange spanRange = new SpanRange();
                                                    // The child offsets are relative to the strong/em
                                                    // text, so the parent's start is added; for a parent
                                                    // starting at 10 and a link at 3 to 7 inside it, the
                                                    // span covers 13 to 17.
                                                    spanRange.startPosition = st + start;
                                                    spanRange.endPosition = e + start;
                                                    spanRange.link = childLink;
                                                    linkList.add(spanRange);
                                                }catch (Exception e1){

                                                }
                                            }
                                        }
                                    }catch (Exception e1){

                                    }

                                }

                            }
                        }
                    }

                }catch (Exception e){

                }

            }
        }

        // Bold spans are set before link spans, so a link inside bold text carries both styles.
        SpannableString spannableString = new SpannableString(text.toString());

        for(SpanRange spanRange : boldList){
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), spanRange.startPosition, spanRange.endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for(SpanRange spanRange : linkList){
            // The link color depends on the enabled flag, so bindDataOnView(bean, enable) must set
            // it before the text is built.
            ForegroundColorSpan foregroundColorSpan = enabled ? new ForegroundColorSpan(getResources().getColor(R.color
                .markdown_link_color)) : new ForegroundColorSpan(getResources().getColor(R.color.calendar_unuseful));
            spannableString.setSpan(new MarkdownLinkSpan(getContext(),spanRange.link), spanRange.startPosition, spanRange.endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(foregroundColorSpan, spanRange.startPosition, spanRange.endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setTextIsSelectable(textSelectable);
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is what makes the MarkdownLinkSpan clickable; it is set even when
        // there are no links.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static class SpanRange{
        public int startPosition;
        public int endPosition;
        public String link;
    }


    public static class MarkdownLinkSpan extends ClickableSpan {

        private String linkUrl;
        private Context context;

        public MarkdownLinkSpan(Context context,String link) {
            linkUrl = link;
            this.context = context;
        }

        private boolean hasPlaceAndCoordinates(String placeName,String LatLng){
            if(TextUtils.isEmpty(placeName)){
                return false;
            }

            if(TextUtils.isEmpty(LatLng)){
                return false;
            }

            return true;
        }

        private String extractCoordinates(String url){
            // Matches the first "lat,lng" pair with up to 3 integer and 6 fraction digits; each
            // number may carry a leading minus sign.
            String pattern = "-?\\d{1,3}\\.\\d{0,6},-?\\d{1,3}\\.\\d{0,6}";

            Pattern r = Pattern.compile(pattern);
            Matcher m = r.matcher(url);
            if (m.find( )) {
                return m.group(0);
            } else {
                return "";
            }

        }

        private String extractPlaceName(String url) {

            // The place name is the non-greedy path segment between "maps/place/" and the
            // following "/@".
            String pattern = "maps/place/(.*?)/@";

            Pattern r = Pattern.compile(pattern);
            Matcher m = r.matcher(url);
            if (m.find( )) {
                return m.group(1);
            } else {
                return "";
            }

        }


        @Override
        public void onClick(View widget) {
            // Native intent actions take priority; the map and deep-link checks run only when none
            // is found.
            Action callNativeIntentAction = NativeActionBiz.getCallNativeIntentAction(linkUrl, context);
            if(null != callNativeIntentAction){
                CommonDialogManager.showActionSheetDialog(callNativeIntentAction, context);
                return;
            }else{
                // Only map links on this host open the in-app map; a map link without a name or
                // coordinates falls back to deep-link handling.
                if(linkUrl.contains("www.google.com.ph/maps/place")){
                    String placeName = extractPlaceName(linkUrl);
                    String latlng = extractCoordinates(linkUrl);

                    if(hasPlaceAndCoordinates(placeName, latlng)){
                        try{
                            Intent intent = new Intent(context, FullMap.class);
                            intent.putExtra("lat", parseCoordinates(latlng)[0]);
                            intent.putExtra("lon", parseCoordinates(latlng)[1]);
                            intent.putExtra("name", placeName);
                            intent.putExtra("place_id", "");
                            intent.putExtra("googleMapUrl", linkUrl);
                            context.startActivity(intent);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else if(LinkActionParseBiz.parseDravoroLinkAction(linkUrl).isLinkActionCorrect){
                        DeepLinkManager.newInstance(context).linkTo(linkUrl);
                    }
                }else if (LinkActionParseBiz.parseDravoroLinkAction(linkUrl).isLinkActionCorrect) {
                    DeepLinkManager.newInstance(context).linkTo(linkUrl);
                }
            }

            // The tracking event is sent after every click from the activity detail screen,
            // whether or not a link was handled.
            if(context instanceof ActivityDetailActivity){
                GTMUtils.pushEvent(ScreenConstant.ACTIVITY_SCREEN,"Activity Screen External Link Clicked");
            }

        }

        // coordinates inside mainland China are converted from GCJ-02 to WGS-84
        private double[] parseCoordinates (String latlng){
            // A string without a comma throws here; the caller catches it.
            String latlngArr[] = latlng.split(",");

            double lat = StringUtils.convertToDouble(latlngArr[0], 0);

            double lng = StringUtils.convertToDouble(latlngArr[1], 0);

            // The point is passed as (lat, lng) into PointF x and y, so the polygon must use the
            // same order.
            if(MapUtils.pointInPolygon(new PointF(
                    (float)lat,
                    (float)lng), MapUtils.getChinaAreaPolygon())){
                double[] coordinates = GPSUtil.gcj02_To_Gps84(lat,lng);
                return coordinates;
            }

            return new double[]{lat,lng};
        }
    }
}
