/*
 * Epoxy row for one numbered step of the how-it-works section, drawn from model_process_style.
 * bind shows the bean's index, title and content, and hides the left connecting line on the last
 * step. The index and isLast values are set by MyYSimCardAdapter before it creates the model.
 */
package com.ralvonex.adapter.myKsimcard;

import android.view.ViewParent;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.bean.ProcessBean;

/**
 * function: 流程说明
 */
public class ProcessStyleModel extends EpoxyModelWithHolder<ProcessStyleModel.ViewHolder> {

    private Context mContext;
    private ProcessBean mProcessBean;

    public ProcessStyleModel(Context context, ProcessBean processBean) {
        mContext = context;
        mProcessBean = processBean;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.mIndexTv.setText(String.valueOf(mProcessBean.index));
        holder.mTitleTv.setText((mProcessBean.title));
        holder.mContentTv.setText(mProcessBean.content);
        // Only the step flagged isLast loses its connector, so the line stops at the final step.
        holder.mLeftLine.setVisibility(mProcessBean.isLast ? View.GONE : View.VISIBLE);
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_process_style;
    }

    class ViewHolder extends EpoxyHolder {

        TextView mIndexTv;
        TextView mTitleTv;
        TextView mContentTv;
        View mLeftLine;

        @Override
        protected void bindView(View itemView) {
            // The views are looked up by id once per holder and reused by every later bind.
            mIndexTv = (TextView) itemView.findViewById(R.id.index_tv);
            mTitleTv = (TextView) itemView.findViewById(R.id.title_tv);
            mContentTv = (TextView) itemView.findViewById(R.id.content_tv);
            mLeftLine = itemView.findViewById(R.id.left_line);
        }
    }
}
