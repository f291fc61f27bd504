/*
 * Bottom-anchored dialog that lists, in a horizontal snapping list, the restaurants behind one
 * overlapping map locality. The constructor indexes the map response's activities by id through
 * setDataChanged. onCreate then builds the window and the list, and refreshData finds the
 * locality, maps its activity ids to items through that index, and updates the count text and the
 * adapter. setDataChanged must run before refreshData, because refreshData reads the response and
 * the index it sets.
 */
package com.ralvonex.activity.fnb;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.adapter.fnb.FnbMapActivityAdapter;
import com.ralvonex.bean.FnbMapBean;
import com.ralvonex.bean.FnbMapBean.LocalityList;
import com.ralvonex.utils.CustomPagerSnapHelper;
import com.ralvonex.view.recycler_divider.IgnoreFirstDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 重叠餐厅弹窗
 */
public class FnbOverlappingShopsDialog extends Dialog {
    private RecyclerView mOverlapShopsRecyclerView;
    private ImageView mCloseIv;
    private FnbMapActivityAdapter mAdapter;
    private FnbMapBean mFnbMapBean;
    private TextView mOverlappingShopNumTv;
    /**
     * Activity id to item, rebuilt by setDataChanged and read by refreshData.
     */
    private SparseArray<GroupItem> mActivitySparseArray;
    /**
     * Matched by reference in refreshData, so it must be the same instance held in the response's
     * locality_list.
     */
    private LocalityList mLocalityList;
    private final Context mContext;


    public FnbOverlappingShopsDialog(@NonNull Context context, LocalityList localityList,@NonNull FnbMapBean fnbMapBean) {
        super(context, R.style.dialog_transparent_background);
        mContext = context;
        mLocalityList = localityList;
        // Builds the id index before onCreate, so the first refreshData can resolve ids.
        setDataChanged(fnbMapBean);
        mAdapter = new FnbMapActivityAdapter();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views refreshData writes to are bound only here.
        initViewAndData(mLocalityList);
    }

    private void initViewAndData(LocalityList localityList) {
        setContentView(R.layout.fragment_fnb_map_overlapping_shops);
        mOverlapShopsRecyclerView = (RecyclerView) CommonUtil.requireNonNull(getWindow()).findViewById(R.id.overlapShopsViewPager);
        mOverlappingShopNumTv = (TextView) getWindow().findViewById(R.id.overlappingShopNumTv);
        mCloseIv = (ImageView) getWindow().findViewById(R.id.closeIv);
        //设置宽度
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Stretches the dialog to the full display width.
        p.width = getContext().getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(p);
        getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        getWindow().setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);

        mOverlapShopsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        IgnoreFirstDividerItemDecoration dividerItemDecoration = new IgnoreFirstDividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.fnb_map_activity_item_divider);
        // The divider drawable is applied only when it resolves. Otherwise the decoration keeps
        // its own default.
        if(drawable!=null){
            dividerItemDecoration.setDrawable(drawable);
        }
        mOverlapShopsRecyclerView.addItemDecoration(dividerItemDecoration);
        mOverlapShopsRecyclerView.setAdapter(mAdapter);
        CustomPagerSnapHelper snapHelper = new CustomPagerSnapHelper();
        snapHelper.attachToRecyclerView(mOverlapShopsRecyclerView);

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        refreshData(localityList);
    }

    /**
     * Uses the first locality that is the same object as the argument. Ids missing from the index
     * are skipped: ids [3, 7, 9] with 7 unknown give 2 items, and the text shows 2. With no match,
     * the text is left unchanged and the adapter receives an empty list.
     */
    public void refreshData(LocalityList localityList) {
        List<GroupItem> groupItems = new ArrayList<>();
        //更新店铺数量显示
        for (LocalityList bean : mFnbMapBean.result.locality_list) {
            //查找地址匹配项，匹配上找出对应的activity
            if(localityList == bean){
                for(int id: bean.activity_id_list){
                    if(mActivitySparseArray.indexOfKey(id)>=0) {
                        GroupItem tmp = mActivitySparseArray.get(id);
                        groupItems.add(tmp);
                    }
                }
                mOverlappingShopNumTv.setText(StringUtils.getStringByPlaceHolder(mContext,
                        R.string.fnb_map_overlapping_prompt_desc,
                        new String[]{"0"}, new Object[]{groupItems.size()}));
                break;
            }
        }
        mAdapter.bindDataOnView(groupItems);

    }

    /**
     * Replaces the response and rebuilds the index. A repeated id keeps the last item, because
     * SparseArray.put overwrites. Views are not refreshed here, so refreshData has to follow.
     */
    public void setDataChanged(FnbMapBean fnbMapBean) {
        mFnbMapBean = fnbMapBean;
        mActivitySparseArray = new SparseArray<>();
        for (GroupItem bean : fnbMapBean.result.activities) {
            mActivitySparseArray.put(bean.id, bean);
        }
    }
}
