/*
 * Epoxy model for a section header with a left title and an optional right-hand text that works as
 * a show-more toggle. The right text comes from a RightTitleController when one is set, otherwise
 * from the fixed constructor string. Each click flips mIsShowMore and reports the new value
 * through RightTextViewClickedListener.
 */
package com.ralvonex.modules.main_destinations.recycler_model;

import android.view.ViewParent;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class AreaTitleModel extends EpoxyModelWithHolder<AreaTitleModel.ViewHolder> {

    private Context mContext;
    private final String mLeftTitle;

    private final String mRightTitle;
    private boolean mRightTitleVisible;
    /**
     * The toggle state lives in the model, not the holder, so reusing a holder does not reset it;
     * it starts false.
     */
    private boolean mIsShowMore = false;
    private RightTextViewClickedListener mRightTextViewClickedListener;

    private RightTitleController mRightTitleController;

    public AreaTitleModel(Context context,String leftTitle, String rightTitle,boolean rightTitleVisible) {
        mContext = context;
        mLeftTitle = leftTitle;
        mRightTitle = rightTitle;
        mRightTitleVisible = rightTitleVisible;

    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }


    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.mTitleTv.setText(mLeftTitle);
        // The controller is asked again on every bind, so the text can follow state changes made
        // between binds.
        holder.mRightTv.setText(mRightTitleController != null ? mRightTitleController.generateRightTitleString() : mRightTitle);
        holder.mRightTv.setVisibility(mRightTitleVisible ? View.VISIBLE : View.GONE);
        holder.mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click does nothing and the toggle state stays as it is.
                if (mRightTextViewClickedListener != null) {
                    mIsShowMore = !mIsShowMore;
                    mRightTextViewClickedListener.rightClicked(v,mIsShowMore);
                }

            }
        });

    }

    /**
     * The listener is read when a click happens, so setting it after bind still takes effect.
     */
    public void setRightTextViewClickedListener(RightTextViewClickedListener listener) {
        mRightTextViewClickedListener = listener;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_main_destinations_area_title;
    }

    /**
     * The controller is read only during bind, so one set later shows up on the next bind.
     */
    public void setRightTitleController(RightTitleController rightTitleController) {
        mRightTitleController = rightTitleController;
    }

    @Override
    public int getSpanSize(int totalSpanSize, int position, int itemCount) {
        return totalSpanSize;
    }

    public class ViewHolder extends EpoxyHolder {

        private TextView mTitleTv;
        private TextView mRightTv;

        @Override
        protected void bindView(View itemView) {
            mTitleTv = itemView.findViewById(R.id.titleTv);
            mRightTv = itemView.findViewById(R.id.rightTv);
        }
    }

    public interface RightTextViewClickedListener {
        void rightClicked(View view, boolean isShowMore);
    }

    public interface RightTitleController {
        String generateRightTitleString();
    }
}
