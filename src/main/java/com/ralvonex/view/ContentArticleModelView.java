/*
 * Shows a titled horizontal carousel of content articles. The constructor sets up a horizontal
 * RecyclerView with item dividers and a pager snap that aligns each item to the start edge.
 * bindDataOnView sets the titles and, on the first bind with a non-empty list, creates an Epoxy
 * adapter holding one ContentArticleItemModel per article. The four-argument bind also chooses the
 * list's left padding from itemType, and two helpers register and unregister this view with the
 * default EventBus.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.airbnb.epoxy.EpoxyAdapter;
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.ContentItem;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.R;
import com.ralvonex.adapter.ContentArticleItemModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContentArticleModelView extends RelativeLayout {

    public static final String TAG = "ContentArticleModelView";
    public KTextView leftTitleView;
    public KTextView rightTitleView;
    public RecyclerView viewPager ;

    public ContentAdapter mContentAdapter;

    public ContentArticleModelView(Context context) {
        this(context, null);
    }

    public ContentArticleModelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentArticleModelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_content_article_group, this, true);
        leftTitleView = (KTextView) findViewById(R.id.groups_tv_left_title);
        rightTitleView = (KTextView) findViewById(R.id.groups_tv_right_title);
        viewPager = (RecyclerView) findViewById(R.id.groups_viewpager);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        viewPager.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that adapter content changes do not change its own size.
        viewPager.setHasFixedSize(true);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.content_article_item_divider));
        viewPager.addItemDecoration(dividerItemDecoration);

        // Gravity.START pager snapping ends each fling with one item aligned to the start edge.
        SnapHelper snapHelper = new GravityPagerSnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(viewPager);
    }


    public final int dipToPx(int dip) {
        return CommonUtil.dip2px(getContext(), dip);
    }

    public final boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }


    public void bindDataOnView(List<ContentItem> data, int itemType, boolean hasLeftTitle, String leftText) {
        // This branch only hides the left title, and nothing in this class makes it visible again.
        if (!hasLeftTitle) {
            leftTitleView.setVisibility(GONE);
        }
        bindDataOnView(data, itemType, leftText);
        // Types 1 and 3 get 16dp left padding and all other types 10dp; every type gets 3dp top
        // and bottom and 4dp right.
        if (itemType == 1 || itemType == 3) {
            viewPager.setPadding(dipToPx(16), dipToPx(3), dipToPx(4), dipToPx(3));
        } else {
            viewPager.setPadding(dipToPx(10), dipToPx(3), dipToPx(4), dipToPx(3));
        }

    }

    public void bindDataOnView(List<ContentItem> data, int itemType, String text) {
        rightTitleView.setVisibility(GONE);
        // A null or empty text leaves the previous left title text in place.
        if(hasText(text)){
            leftTitleView.setText(text);
        }
        // Models are added only once. The adapter is created on the first bind with data, later
        // binds only log and keep the first list, and an empty list creates nothing.
        if(data.size()>0){
            if(mContentAdapter== null){
                mContentAdapter = new ContentAdapter();
                viewPager.setAdapter(mContentAdapter);
                mContentAdapter.addAll(data,itemType);
            }else{
                LogUtil.i(TAG, "adapter not null");
            }
        }
    }

    public class ContentAdapter extends EpoxyAdapter {

        public void addAll(List<ContentItem> data,int itemType) {
            List<ContentArticleItemModel> epoxyModels = new ArrayList<>();
            int dataSize = data.size();
            // isSingle is true for a list of zero or one article and is passed to every model
            // together with itemType.
            boolean isSingle = dataSize>1?false:true;
            for(int i = 0; i < data.size();i++){
                epoxyModels.add(new ContentArticleItemModel(data.get(i),isSingle,itemType));
            }
            addModels(epoxyModels);
        }
    }


    /**
     * Any exception from registration is caught and discarded, so a failed call gives no signal;
     * unregisterEventBus handles errors the same way.
     */
    public void regieterEventBus(){
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    public void unregisterEventBus(){
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }
}
