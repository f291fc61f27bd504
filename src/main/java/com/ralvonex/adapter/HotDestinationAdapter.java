/*
 * RecyclerView adapter for a grid or list of popular destinations followed by one footer view that
 * the caller supplies. getItemCount adds one slot past the data, and getItemViewType marks that
 * last slot as type 0. onCreateViewHolder wraps the caller's footer view for it and inflates a
 * card for every other slot. Each card shows the destination name and image, and its click
 * listener logs analytics and starts the screen that JRPassBiz chooses for the destination id.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.net.netbeans.destination.HotDestinationsBean;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.biz.JRPassBiz;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.utils.AnalyticDecorator;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;

import java.util.List;

/**
 * 热门城市列表
 *
 */
public class HotDestinationAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<HotDestinationsBean.PopularDestination> mDataList;
    /**
     * A single View instance, used as is for the footer row.
     */
    private View mFootView;

    public HotDestinationAdapter(Context context, List<HotDestinationsBean.PopularDestination> dataList, View footView) {
        mContext = context;
        mDataList = dataList;
        mFootView = footView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 0 is the footer
        if (viewType == 0) {
            return new FootViewHolder(mFootView);
        }
        // Inflated with no parent, so the root's layout_ attributes are not turned into layout
        // params during inflation.
        return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hot_destination, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to bind, so only content rows are filled.
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder recommendHolder = (ContentViewHolder) holder;
            HotDestinationsBean.PopularDestination destination = mDataList.get(position);
            recommendHolder.mTvCityName.setText(destination.name);
            ImageLoaderWrapper.displayImage(destination.image_url, recommendHolder.mImvCover);
            // A new listener is created on each bind and captures the current position and item,
            // so recycled rows never keep an old destination.
            recommendHolder.mShadow.setOnClickListener(new HotCityClickListener(destination, recommendHolder.mImvCover, position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index size. With 5 destinations, positions 0 to 4 are cards and
        // position 5 is the footer.
        if (position == mDataList.size()) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the footer. Otherwise the count is the data
        // size plus one for the footer.
        return mDataList == null ? 0 : mDataList.size() + 1;
    }

    private class HotCityClickListener implements View.OnClickListener{

        private HotDestinationsBean.PopularDestination entity;
        private ImageView imvCover;
        private int index;

        public HotCityClickListener(HotDestinationsBean.PopularDestination entity, ImageView imvCover, int index) {
            this.entity=entity;
            this.imvCover=imvCover;
            // Stored 1-based: adapter position 0 becomes 1.
            this.index=index+1;
        }

        @Override
        public void onClick(View view) {
            // The label joins the 1-based index and the destination id, so the third card with id
            // 42 sends "3-42".
            AnalyticDecorator.sendActivityEvent("Destination","Hot.City",index+"-"+entity.id,null);
            GTMUtils.pushEvent(ScreenConstant.ALL_DESTINATION_SCREEN,"Popular Destination Clicked",entity.id);
            GTMUtils.pushEvent(ScreenConstant.JR_PASS,"Search or Select Destinations Bar Clicked");
            MixpanelUtil.saveEntrancePath("Navigation Bar Popular Destinations");
            // JRPassBiz decides from the id which screen the intent opens.
            Intent intent = JRPassBiz.jumpCityViewOrJRPass(mContext, entity.id);
            mContext.startActivity(intent);
        }
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImvCover;
        public View mShadow;
        public KTextView mTvCityName;

        public ContentViewHolder(View itemView) {
            super(itemView);
            mImvCover = (ImageView) itemView.findViewById(R.id.hot_destination_imv_cover);
            mShadow = itemView.findViewById(R.id.hot_destination_shadow);
            mTvCityName = (KTextView) itemView.findViewById(R.id.hot_destination_tv_cityname);
        }
    }

    private class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }
}
