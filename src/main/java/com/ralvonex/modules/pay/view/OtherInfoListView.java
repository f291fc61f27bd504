/*
 * A scrolling view that inflates a layout with a RecyclerView and fills it with other-info entries
 * through an OtherInfoAdapter. It then passes validation, data reads, the input check and freeze
 * requests on to that adapter. Until bindDataOnView has run there is no adapter: checkInput
 * returns true, getInputData returns null, haveInputAnything returns false and setFrozen does
 * nothing.
 */
package com.ralvonex.modules.pay.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvonex.R;
import com.ralvonex.adapter.OtherInfoAdapter;
import com.ralvonex.bean.OtherInfoShowEntity;

import java.util.List;

public class OtherInfoListView extends NestedScrollView {

    public RecyclerView recyclerView;
    public OtherInfoAdapter adapter;

    public OtherInfoListView(@NonNull Context context) {
        this(context, null);
    }

    public OtherInfoListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with attachToRoot set to true adds the layout's views as children of this view,
     * which lets onFinishInflate find other_info_rv by id.
     */
    public OtherInfoListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //xml加载布局
        LayoutInflater.from(context).inflate(R.layout.view_other_info, this, true);
    }

    /**
     * recyclerView is assigned only here, so it stays null, and bindDataOnView would throw, if
     * this method never runs.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = (RecyclerView) findViewById(R.id.other_info_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Each call builds a new adapter and replaces any earlier one, along with whatever that
     * adapter held.
     */
    public void bindDataOnView(List<OtherInfoShowEntity> otherInfoListDatas, boolean isNeedInsurance, Activity activity) {
        adapter = new OtherInfoAdapter(activity, otherInfoListDatas, isNeedInsurance);
        recyclerView.setAdapter(adapter);
    }

    public boolean checkInput() {
        if (adapter != null) {
            return adapter.checkInput();
        }
        return true;
    }

    /**
     * The adapter's save() is called before getData() is read. Returns null, not an empty list,
     * when nothing is bound.
     */
    public List<OtherInfoShowEntity> getInputData() {
        if (adapter != null) {
            adapter.save();
            return adapter.getData();
        }
        return null;
    }

    /**
     * 是否有输入内容
     *
     * @return ture：有输入，false：没有任何输入
     */
    public boolean haveInputAnything() {
        if (adapter != null) {
            return adapter.haveInputAnything();
        }
        return false;
    }

    public void setFrozen(boolean isFrozen){
        if(adapter != null){
            adapter.setFrozen(isFrozen);
        }
    }
}
