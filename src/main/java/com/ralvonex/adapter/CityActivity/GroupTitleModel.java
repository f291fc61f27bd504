/*
 * Builds a full-width section header row with a left title and an optional right title,
 * right-click callback and extra right-side view. The fluent setters store options on the model
 * before it is added to an adapter; bind then applies them to a recycled GroupHolder and sets
 * every text, visibility, listener and colour again, so settings from an earlier model do not
 * carry over. Text resource ids win over strings, direct colours win over colour resources, and
 * the holder's captured default colours are the last fallback.
 */
package com.ralvonex.adapter.CityActivity;

import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.view.ViewParent;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class GroupTitleModel extends EpoxyModelWithHolder<GroupTitleModel.GroupHolder> {

    /**
     * Each constructor sets one of the string or the resource id; a resource id of 0 counts as
     * unset, so bind then uses the string.
     */
    private String mLeftTitle;
    private int mLeftTitleRes;

    /**
     * A colour value of 0 counts as unset, so a fully transparent colour cannot be chosen through
     * leftTitleColor or rightTitleColor; the matching resource id is tried next.
     */
    private int mLeftTitleColorRes;
    private int mLeftTitleColor;

    private int mRightTitleColor;
    private int mRightTitleColorRes;
    private String mRightTitle;
    private int mRightTitleRes;

    private OnRightClick mOnRightClick;

    private View mRightTitleView;
    private LinearLayout.LayoutParams mRightTitleViewParams;


    public GroupTitleModel(String leftTitle) {
        mLeftTitle = leftTitle;
    }

    public GroupTitleModel(@StringRes int leftTitleRes) {
        mLeftTitleRes = leftTitleRes;
    }

    /**
     * The same View instance is attached on each bind and detached in unbind; the params are used
     * when it is added to the holder's root LinearLayout.
     */
    public GroupTitleModel rightTitleView(View rightTitleView, LinearLayout.LayoutParams viewParams) {
        mRightTitleView = rightTitleView;
        mRightTitleViewParams = viewParams;
        return this;
    }

    public GroupTitleModel leftTitleColor(int color) {
        mLeftTitleColor = color;
        return this;
    }

    public GroupTitleModel leftTitleColorRes(@ColorRes int colorRes) {
        mLeftTitleColorRes = colorRes;
        return this;
    }

    public GroupTitleModel rightTitleColor(int color) {
        mRightTitleColor = color;
        return this;
    }

    public GroupTitleModel rightTitleColorRes(@ColorRes int colorRes) {
        mRightTitleColorRes = colorRes;
        return this;
    }

    public GroupTitleModel rightTitle(String rightTitle) {
        mRightTitle = rightTitle;
        return this;
    }

    public GroupTitleModel rightTitle(@StringRes int rightTitleRes) {
        mRightTitleRes = rightTitleRes;
        return this;
    }

    public GroupTitleModel onRightClick(OnRightClick onRightClick) {
        mOnRightClick = onRightClick;
        return this;
    }

    @Override
    protected GroupHolder createNewHolder(ViewParent parent) {
        return new GroupHolder();
    }

    @Override
    public void bind(GroupHolder holder) {
        super.bind(holder);
        if (mLeftTitleRes == 0) {
            holder.mTvLeft.setText(mLeftTitle);
        } else {
            holder.mTvLeft.setText(mLeftTitleRes);
        }
        // The right title is hidden only when there is neither a non-empty string nor a resource
        // id; for example, rightTitle("") alone leaves it GONE.
        if (TextUtils.isEmpty(mRightTitle) && mRightTitleRes == 0) {
            holder.mTvRight.setVisibility(View.GONE);
        } else {
            holder.mTvRight.setVisibility(View.VISIBLE);
            if (mRightTitleRes == 0) {
                holder.mTvRight.setText(mRightTitle);
            } else {
                holder.mTvRight.setText(mRightTitleRes);
            }

        }
        // The listener is replaced on every bind and checks the callback at click time, so for a
        // model without onRightClick a tap does nothing instead of running the previous model's
        // action.
        holder.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnRightClick != null) {
                    mOnRightClick.onRightClick(view);
                }
            }
        });

        // Every branch sets a colour, including the fallback, because a recycled TextView would
        // otherwise keep the colour of the last model bound to it.
        if (mLeftTitleColor != 0) {
            holder.mTvLeft.setTextColor(mLeftTitleColor);
        } else if(mLeftTitleColorRes != 0) {
            holder.mTvLeft.setTextColor(holder.mTvLeft.getResources().getColor(mLeftTitleColorRes));
        } else {
            holder.mTvLeft.setTextColor(holder.mLeftDefaultColors);
        }
        if (mRightTitleColor != 0) {
            holder.mTvRight.setTextColor(mRightTitleColor);
        } else if(mRightTitleColorRes != 0) {
            holder.mTvRight.setTextColor(holder.mTvRight.getResources().getColor(mRightTitleColorRes));
        } else {
            holder.mTvRight.setTextColor(holder.mRightDefaultColors);
        }

        // The extra view is one instance held by the model, so it is moved out of any other
        // parent into this holder; a holder bound before keeps it and it is not added twice.
        if (mRightTitleView != null && mRightTitleView.getParent() != holder.mLlRoot) {
            if (mRightTitleView.getParent() != null) {
                ((ViewGroup) mRightTitleView.getParent()).removeView(mRightTitleView);
            }
            holder.mLlRoot.addView(mRightTitleView, mRightTitleViewParams);
        }
    }

    @Override
    public void unbind(GroupHolder holder) {
        super.unbind(holder);
        // The view is removed only while it is still attached to this holder's root; if another
        // holder has taken it since, this unbind leaves it there.
        if (mRightTitleView != null && mRightTitleView.getParent() == holder.mLlRoot) {
            holder.mLlRoot.removeView(mRightTitleView);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_city_group_title;
    }

    /**
     * Returning the total span count makes the header fill a whole row when the list uses a grid.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public static class GroupHolder extends EpoxyHolder {

        TextView mTvLeft;
        TextView mTvRight;

        LinearLayout mLlRoot;
        ColorStateList mLeftDefaultColors;
        ColorStateList mRightDefaultColors;
        @Override
        protected void bindView(View itemView) {
            mTvLeft = (TextView) itemView.findViewById(R.id.group_title_tv_left);
            mTvRight = (TextView) itemView.findViewById(R.id.group_title_tv_right);
            // These colours are read right after lookup, before any bind changes them, so they
            // hold the layout's own colours that bind falls back to.
            mLeftDefaultColors = mTvLeft.getTextColors();
            mRightDefaultColors = mTvRight.getTextColors();
            mLlRoot = (LinearLayout) itemView.findViewById(R.id.group_title_ll_root);
        }
    }

    /**
     * Receives the tapped right-title view; it is set through onRightClick.
     */
    public interface OnRightClick{
        void onRightClick(View v);
    }


}
