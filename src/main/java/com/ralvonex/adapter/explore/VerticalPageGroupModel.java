/*
 * Builds one home-screen row that shows vertical entrance cards in a horizontal Carousel. The
 * constructor fixes one card width from the screen width and the entry count. The holder's
 * bindView pads and spaces the carousel to match that width, and bind rebuilds one card model per
 * entry each time the row binds. Every card gets a click listener subclass that runs the inherited
 * click handling and then sends analytics events.
 */
package com.ralvonex.adapter.explore;

import android.view.ViewParent;
import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.R;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.category.common.VerticalEntranceClickListenerImpl;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;

import java.util.ArrayList;
import java.util.List;

public class VerticalPageGroupModel extends EpoxyModelWithHolder<VerticalPageGroupModel.ViewHolder> {
    private Context mContext;
    private List<VerticalPageEntranceModel> mEntranceModels;

    private final List<VerticalEntranceBean> mEntranceBeans;
    private final int mCardWidth;

    public VerticalPageGroupModel(Context context, List<VerticalEntranceBean> entranceBeans) {
        mContext = context;
        // Clears the global default snap helper factory, which in Epoxy turns off snapping for
        // every Carousel created afterwards, not only this row's.
        Carousel.setDefaultGlobalSnapHelperFactory(null);
        mEntranceModels = new ArrayList<>();
        mEntranceBeans = entranceBeans;
        // With more than three entries, three cards share the visible width; otherwise all entries do
        int horPad = 72;
        if (mEntranceBeans.size() > 3) {
            mCardWidth = (ScreenUtil.getScreenWidth(mContext) - CommonUtil.dip2px(mContext, horPad)) / 3;
        }else{
            // The padding is 16 dp on each side plus 8 dp for each gap between cards, the same
            // values bindView applies. For three entries that is 32 + 16 = 48 dp, so each card is
            // (screen width − 48 dp) / 3.
            horPad = 32 + 8 * (mEntranceBeans.size() - 1);
            mCardWidth = (ScreenUtil.getScreenWidth(mContext) - CommonUtil.dip2px(mContext, horPad)) / mEntranceBeans.size();

        }
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // Child models are rebuilt from mEntranceBeans on every bind. The loop index is each
        // card's id, so ids stay stable only while the entry order does.
        holder.mCarousel.buildModelsWith(new EpoxyRecyclerView.ModelBuilderCallback() {
            @Override
            public void buildModels(@NonNull EpoxyController controller) {
                for (int i = 0; i < mEntranceBeans.size(); i++) {
                    new VerticalPageEntranceModel_()
                            .id(i)
                            .mContext(mContext)
                            .mEntranceBean(mEntranceBeans.get(i))
                            .mOnClickListener(new VerticalEntranceClickListenerImpl(mContext) {
                                @Override
                                public void onClick(VerticalEntranceBean bean) {
                                    // The inherited handling runs first; the events below add
                                    // tracking on top of it.
                                    super.onClick(bean);
                                    if(TextUtils.equals(bean.type ,"things_to_do")){
                                        GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Things To Do Clicked (planB)");
                                    }

                                    if(VerticalEntranceConstant.isTravelService(bean.type)){
                                        GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Travel Service Clicked (planB)", GTMBiz.getGaTravelServiceLable(bean.type));
                                    }
                                    String type = MixpanelUtil.getVerticalType(bean.type);
                                    // The Mixpanel event is sent only when the entry type maps to
                                    // a non-empty vertical type name.
                                    if (!TextUtils.isEmpty(type)){
                                        MixpanelUtil.trackVerticalPage("Home Page Search Section Vertical Entries Clicked", type);
                                    }
                                }
                            })
                            .mWidth(mCardWidth)
                            .addTo(controller);
                }
            }
        });
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_vertical_page_group;
    }

    /**
     * The holder is an inner (non-static) class so that bindView can use the outer model's
     * mContext for dp conversion.
     */
    class ViewHolder extends EpoxyHolder {
        Carousel mCarousel;

        @Override
        protected void bindView(@NonNull View itemView) {
            mCarousel = (Carousel)itemView.findViewById(R.id.recycler_view);
            mCarousel.setInitialPrefetchItemCount(4);
            mCarousel.setItemSpacingDp(8);
            // These 16 dp sides and the 8 dp spacing above are the amounts the constructor
            // subtracts when computing mCardWidth, so changing one means changing the other.
            mCarousel.setPadding(CommonUtil.dip2px(mContext, 16), CommonUtil.dip2px(mContext, 14), CommonUtil.dip2px(mContext, 16), 0);
        }
    }
}
