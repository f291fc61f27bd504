/*
 * Shows a hint row giving the minimum number of units for a package refund, with the number
 * highlighted, and can flash the row to an error background. updateBackground animates the row
 * from white to the error colour and then applies the error drawable. The backgroundUpdated flag
 * lets later binds restore the error colour without animating. mHolder tracks the currently bound
 * holder, so animation callbacks stop touching views once the row is unbound.
 */
package com.ralvonex.adapter.applyRefund;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;

public class SubUnitCountHintModel extends EpoxyModelWithHolder<SubUnitCountHintModel.ViewHolder> {
    public int count;
    public Context context;
    public ViewHolder mHolder;
    /**
     * Once true it stays true for this model, and bind then paints the error colour instead of
     * white.
     */
    public boolean backgroundUpdated = false;
    /**
     * Set by the first bind; until then updateBackground leaves backgroundUpdated false.
     */
    public boolean boundOnce = false;

    public SubUnitCountHintModel(int count, Context context) {
        this.count = count;
        this.context = context;
    }

    @Override
    public SubUnitCountHintModel.ViewHolder createNewHolder(ViewParent parent) {
        return new SubUnitCountHintModel.ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_sub_unit_count_hint;
    }

    /**
     * Does nothing until the row has been bound at least once. While the row is unbound, mHolder is
     * null and only the flag is set, so the next bind shows the error colour.
     */
    public void updateBackground() {
        if (boundOnce) {
            backgroundUpdated = true;
        }
        if (mHolder != null) {
            // Fades from white to the error colour over 450 ms, slowing near the end, and sets the
            // background colour on each frame.
            ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.package_min_pax_error_bg_color));
            valueAnimator.setDuration(450);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatedValue = (int) animation.getAnimatedValue();
                    if (mHolder != null) {
                        mHolder.limitBgLayout.setBackgroundColor(animatedValue);
                    }
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the colour fade ends, the error drawable replaces the flat colour,
                    // unless the row was unbound during the 450 ms.
                    if (mHolder != null) {
                        mHolder.limitBgLayout.setBackgroundResource(R.drawable.unsatisfy_package_min_bg);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            valueAnimator.start();
        }
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        mHolder = holder;
        boundOnce = true;
        // Fills the "unit no." placeholder with count; for count 3 the placeholder becomes 3, and
        // the next line draws the substring "3" in bold with colour #ffa628.
        String minStr = StringUtils.getStringByPlaceHolder(context, R.string.partial_refund_package_min_number_title, new String[]{"unit no."}, new Object[]{count});
        holder.limitCountTv.setText(StringUtils.getColorBoldString(minStr, count + "", "#ffa628"));
        // A rebind uses the flat error colour resource, not the drawable the animation ends on,
        // and does not replay the animation.
        if (backgroundUpdated) {
            holder.limitBgLayout.setBackgroundResource(R.color.package_min_pax_error_bg_color);
        } else {
            holder.limitBgLayout.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public void unbind(@NonNull ViewHolder holder) {
        super.unbind(holder);
        // Cleared so the animator listeners, which check for null, stop writing to a recycled
        // view.
        mHolder = null;
    }

    public class ViewHolder extends EpoxyHolder {
        public TextView limitCountTv;
        public LinearLayout limitBgLayout;

        @Override
        public void bindView(View itemView) {
            limitBgLayout = (LinearLayout) itemView.findViewById(R.id.package_limit_bg_layout);
            limitCountTv = (TextView) itemView.findViewById(R.id.limit_count_tv);
        }
    }
}
