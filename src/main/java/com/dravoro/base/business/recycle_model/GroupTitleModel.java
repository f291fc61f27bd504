/*
 * Builds a full-width section header with a left title, an optional right title and an optional
 * extra view placed in the row's root layout. Chained setters only record state on the model. bind
 * then resolves each text and colour by a fixed precedence, hooks the right title's click to the
 * stored callback and, when a tracking name is set, registers exposure and click tracking. The
 * holder saves each text view's layout colours once, so a reused row bound by a model with no
 * colour gets those colours back. unbind detaches the extra view so a later bind can attach it
 * again.
 */
package com.dravoro.base.business.recycle_model;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.R;
import com.dravoro.tracker.external.KTracker;

public class GroupTitleModel extends EpoxyModelWithHolder<GroupTitleModel.GroupHolder> {

    private int mLeftTitleRes;
    private String mLeftTitle;
    private String mRightTitle;
    private int mRightTitleRes;
    private OnRightClick mOnRightClick;
    private int mLeftTitleColorRes;
    private int mLeftTitleColor;
    private int mRightTitleColor;
    private int mRightTitleColorRes;
    private String mRightButtonName;
    private View mRightTitleView;
    private LinearLayout.LayoutParams mRightTitleViewParams;

    /**
     * A resource id of zero counts as unset, so bind falls back to the string title.
     */
    public GroupTitleModel(@StringRes int leftTitleRes) {
        mLeftTitleRes = leftTitleRes;
    }

    /**
     * Leaves mLeftTitleRes at zero, which makes bind show this string.
     */
    public GroupTitleModel(String leftTitle) {
        mLeftTitle = leftTitle;
    }

    public GroupTitleModel rightTitle(String title) {
        mRightTitle = title;
        return this;
    }

    /**
     * A non-zero resource id wins over a string given to rightTitle(String), in whichever order
     * the two are called.
     */
    public GroupTitleModel rightTitle(@StringRes int rightTitleRes) {
        mRightTitleRes = rightTitleRes;
        return this;
    }

    public GroupTitleModel onRightClick(OnRightClick onRightClick) {
        mOnRightClick = onRightClick;
        return this;
    }

    public GroupTitleModel leftTitleColorRes(@ColorRes int colorRes) {
        // Stored apart from leftTitleColor and resolved as a resource id at bind time.
        mLeftTitleColorRes = colorRes;
        return this;
    }

    public GroupTitleModel leftTitleColor(int color) {
        mLeftTitleColor = color;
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

    /**
     * Stores the name passed to KTracker in bind. Tracking is attached only when this name is
     * non-empty and the right title is shown.
     */
    public GroupTitleModel trackRightClick(String page_name) {
        mRightButtonName = page_name;
        return this;
    }

    /**
     * The same view instance is used on every bind, and a view has only one parent, so bind moves
     * it into whichever holder is being bound.
     */
    public GroupTitleModel rightTitleView(View view,LinearLayout.LayoutParams params){
        mRightTitleView = view;
        mRightTitleViewParams = params;
        return this;
    }

    @Override
    public GroupHolder createNewHolder(@NonNull ViewParent parent) {
        return new GroupHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_city_group_title;
    }

    @Override
    public void bind(GroupHolder holder) {
        super.bind(holder);


        // Zero means no resource was given. For example, new GroupTitleModel("Hot") leaves the id
        // at 0, so the row shows "Hot".
        if (mLeftTitleRes == 0) {
            holder.mTvLeft.setText(mLeftTitle);
        } else {
            holder.mTvLeft.setText(mLeftTitleRes);
        }

        // The right title is hidden only when both sources are unset, for example a null or empty
        // string together with resource id 0.
        if (TextUtils.isEmpty(mRightTitle) && mRightTitleRes == 0) {
            holder.mTvRight.setVisibility(View.GONE);
        } else {
            holder.mTvRight.setVisibility(View.VISIBLE);
            if (mRightTitleRes == 0) {
                holder.mTvRight.setText(mRightTitle);
            } else {
                holder.mTvRight.setText(mRightTitleRes);
            }

            if (!TextUtils.isEmpty(mRightButtonName)) {
                KTracker.trackModule(holder.mTvRight, mRightButtonName)
                        .trackExposure()
                        .trackClick();
            }
        }

        // The listener is set whether or not the right title is visible. It reads the callback
        // through getOnRightClick at tap time, so a null callback turns the tap into a no-op.
        holder.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnRightClick(GroupTitleModel.this) != null) {
                    getOnRightClick(GroupTitleModel.this).onRightClick(v);
                }
            }
        });

        // A direct colour takes precedence over the resource value; zero in both restores the
        // layout's colour. The resource value is resolved before use.
        if (mLeftTitleColor != 0) {
            holder.mTvLeft.setTextColor(mLeftTitleColor);
        } else {
            if (mLeftTitleColorRes != 0) {
                holder.mTvLeft.setTextColor(holder.mTvLeft.getResources().getColor(mLeftTitleColorRes));
            } else {
                holder.mTvLeft.setTextColor(holder.mLeftDefaultColors);
            }
        }

        // Same precedence as the left title. Because 0 means unset, a colour value of 0 passed to
        // rightTitleColor falls through to the resource or the layout colour.
        if (mRightTitleColor != 0) {
            holder.mTvRight.setTextColor(mRightTitleColor);
        } else if (mRightTitleColorRes != 0) {
            holder.mTvRight.setTextColor(holder.mTvRight.getResources().getColor(mRightTitleColorRes));
        } else {
            holder.mTvRight.setTextColor(holder.mRightDefaultColors);
        }

        // The parent check stops adding the same view twice on rebind, since a view can have only
        // one parent; a view left in another root is moved into this holder's root.
        if (mRightTitleView != null && mRightTitleView.getParent() != holder.mLlRoot){
            ViewParent oldParent = mRightTitleView.getParent();
            if (oldParent instanceof ViewGroup) {
                ((ViewGroup) oldParent).removeView(mRightTitleView);
            }
            holder.mLlRoot.addView(mRightTitleView,mRightTitleViewParams);
        }

    }

    @Override
    public void unbind(@NonNull GroupHolder holder) {
        super.unbind(holder);
        // Removes the view only if it is still in this holder's root, so a view that a later bind
        // has moved into another row stays there.
        if (mRightTitleView != null && mRightTitleView.getParent() == holder.mLlRoot) {
            holder.mLlRoot.removeView(mRightTitleView);
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span so the header fills a whole row in a grid.
        return totalSpanCount;
    }

    public static class GroupHolder extends EpoxyHolder {
        TextView mTvLeft;
        TextView mTvRight;
        public LinearLayout mLlRoot;
        /**
         * Read from the freshly inflated views before any bind changes them. bind uses them as the
         * fallback when the model sets no colour.
         */
        ColorStateList mLeftDefaultColors;
        ColorStateList mRightDefaultColors;

        @Override
        public void bindView(View itemView) {
            mTvLeft = itemView.findViewById(R.id.group_title_tv_left);
            mTvRight = itemView.findViewById(R.id.group_title_tv_right);
            mLeftDefaultColors = mTvLeft.getTextColors();
            mRightDefaultColors = mTvRight.getTextColors();
            mLlRoot = itemView.findViewById(R.id.group_title_ll_root);
        }
    }

    public interface OnRightClick {
        void onRightClick(View view);
    }


    /**
     * A static accessor for the stored callback, used by the click listener set up in bind.
     */
    public static OnRightClick getOnRightClick(GroupTitleModel model) {
        return model.mOnRightClick;
    }
}
