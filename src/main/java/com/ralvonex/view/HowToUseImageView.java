/*
 * Shows a box of how-to-use images as a horizontal list built from Epoxy models. bindDataOnView
 * hides both titles, installs a horizontal layout manager that scrolls only for more than two
 * images, fills a new adapter with one model per image, and sets padding by image count. The view
 * must sit inside a RecyclerView, since it casts its own layout params to
 * RecyclerView.LayoutParams.
 */
package com.ralvonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.modules.activity_detail.view.recycler_model.HowToUseImageItemModel;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal list of how-to-use images
 * HowToUseImageView
 *
 */

public class HowToUseImageView extends RelativeLayout {


    public KTextView titleLeft;
    public KTextView titleRight;
    public RecyclerView recyclerView;

    public HowToUseImageView(Context context) {
        this(context, null);
    }

    public HowToUseImageView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HowToUseImageView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_horizontal_image, this, true);
        // Uses the activity-info background drawable behind the list.
        setBackgroundDrawable(getResources().getDrawable(R.drawable.activity_info_bg));
        titleLeft = (KTextView) findViewById(R.id.groups_tv_left_title);
        titleRight = (KTextView) findViewById(R.id.groups_tv_right_title);
        recyclerView = (RecyclerView) findViewById(R.id.viewpager);
    }



    /**
     * 更新布局内容
     *
     * @param images
     * @param operationListener
     */
    /** Binds without an image click listener (the item models ignore clicks then). */
    public void bindDataOnView(List<SpecifcActivityBean2.ResultBean.ImagesBean> images) {
        bindDataOnView(images, null);
    }

    /**
     * images must be non-null. Each call installs a new layout manager and adapter, replacing the
     * previous ones.
     */
    public void bindDataOnView(final List<SpecifcActivityBean2.ResultBean.ImagesBean> images, HowToUseImageItemModel.OperationListener operationListener) {

        titleLeft.setVisibility(GONE);
        titleRight.setVisibility(GONE);


        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                // Reads the captured list on every check. For example, two images do not scroll
                // and three do.
                return images.size() > 2;
            }
        });

        HowToUseItemAdapter howToUseItemAdapter = new HowToUseItemAdapter(operationListener);
        howToUseItemAdapter.addAll(images);
        recyclerView.setAdapter(howToUseItemAdapter);

        // This cast fails unless the view is a RecyclerView item.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(layoutParams);

        updatePadding(getContext(),images);
    }

    public final void updatePadding(Context context, List<SpecifcActivityBean2.ResultBean.ImagesBean> images) {

        // One or two images get 16dp padding on both sides. Any other count, including zero, gets
        // 16dp on the left and 8dp on the right.
        if(images.size() == 1    ||   images.size() == 2) {
            recyclerView.setPadding(CommonUtil.dip2px(context, 16.0F), 0, CommonUtil.dip2px(context, 16.0F), 0);
        } else {
            recyclerView.setPadding(CommonUtil.dip2px(context, 16.0F), 0, CommonUtil.dip2px(context, 8.0F), 0);
        }
    }

    public class HowToUseItemAdapter    extends EpoxyAdapter {
        /**
         * May be null when bound through the single-argument bindDataOnView.
         */
        public HowToUseImageItemModel.OperationListener listener;

        public HowToUseItemAdapter( HowToUseImageItemModel.OperationListener operationListener) {

            this.listener = operationListener;
        }

        public void addAll(List<SpecifcActivityBean2.ResultBean.ImagesBean> bannerImages) {


            List<HowToUseImageItemModel> items  = new ArrayList<>();
            for(int i = 0; i< bannerImages.size(); i++) {
                // Each model receives the whole image list, its own index and the shared listener.
                HowToUseImageItemModel model = new HowToUseImageItemModel(bannerImages, HowToUseImageView.this.getContext(),i,listener);
                items.add(model);
            }

            addModels(items);
        }
    }


}
