/*
 * An Epoxy model that shows one selected filter label as a full-width row with a close icon on its
 * right. The item's index and a shared click listener come in from the caller. bind puts the index
 * in the TextView's tag, so one listener can tell which item was tapped.
 */
package com.ralvonex.search.viewmodel;

import android.view.ViewParent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.search.bean.FilterTabBiz;

public class FilterSelectedItemModel extends EpoxyModelWithHolder<FilterSelectedItemModel.ViewHolder> {

    private FilterTabBiz mSelectedLab;
    private View.OnClickListener mOnClickListener;
    /**
     * Index of this item in the caller's list. It is written into the view tag so the listener can
     * map the click back to an entry.
     */
    private int mPostion;


    public FilterSelectedItemModel(FilterTabBiz filterSelectedLab,int position,View.OnClickListener onClickListener){
        mSelectedLab = filterSelectedLab;
        mOnClickListener = onClickListener;
        mPostion = position;
    }


    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        holder.mLabTv.setText(mSelectedLab.name);
        // The tag is read back as an Integer by the click listener, so it must stay an int
        // position.
        holder.mLabTv.setTag(mPostion);
        holder.mLabTv.setOnClickListener(mOnClickListener);
    }

    public class ViewHolder extends EpoxyHolder{

        public TextView mLabTv;

        @Override
        protected void bindView(View itemView) {
            mLabTv = (TextView) itemView.findViewById(R.id.selected_lab_item);
            // The icon is sized by hand because setCompoundDrawables draws nothing useful unless
            // the drawable's bounds are set first.
            Drawable drawableLeft= itemView.getContext().getResources().getDrawable(
                    R.drawable.icon_close_black);
            // A 12dp square, e.g. 33 by 33 pixels at density 2.75.
            drawableLeft.setBounds(0,0,dpToPixel(12),dpToPixel(12));
            mLabTv.setCompoundDrawables(null,null,drawableLeft,null);
        }
    }

    public static int dpToPixel(float dp){
        // The cast truncates rather than rounds, so 12dp at density 1.33 gives 15.96, which
        // becomes 15.
        int size = (int)(dp * Resources.getSystem().getDisplayMetrics().density);
        return size;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.comment_search_seleted_lab_item;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
