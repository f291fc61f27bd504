/*
 * Epoxy model for one refund reason row in a two-level list. A reason with child_refund_reason is
 * a parent row: tapping it rotates the arrow, toggles the bottom line and reports the expansion
 * through the listener. A reason without children is a leaf row with a radio button: tapping it
 * flips selected and reports the reason through onSelect. The holder keeps the model that bind
 * last attached, so the single click listener set in bindView acts on that model.
 */
package com.ralvonex.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.refund.RefundTicketBean;

public class ChooseRefundReasonModel extends EpoxyModelWithHolder<ChooseRefundReasonModel.ViewHolder> {


    public RefundTicketBean.ReasonMessagesMultiLevelBean reason;
    /**
     * selected and expanded are kept on the model rather than on the view, so bind can reapply
     * them to a recycled view.
     */
    public boolean selected;
    public boolean expanded;
    /**
     * When sub-item selection is off, bind compares this with reason.reason_code to decide whether
     * the row shows as checked.
     */
    public final int reasonCode;
    public final boolean mSelectSubItem;

    public RefundReasonAdapter.SelectListener listener;

    /**
     * With selectSubItem true the row starts out expanded.
     */
    public ChooseRefundReasonModel(RefundReasonAdapter .SelectListener listener , RefundTicketBean.ReasonMessagesMultiLevelBean reason, int reasonCode, boolean selectSubItem) {
        this.listener = listener;
        this.reason = reason;
        this.reasonCode = reasonCode;
        mSelectSubItem = selectSubItem;
        if(selectSubItem) expanded=true;
    }

    public class ViewHolder extends EpoxyHolder {

        public TextView title ;
        public AppCompatRadioButton checkBox ;
        public ImageView expandImage ;
        public View bottomLine ;
        /**
         * Reassigned on every bind, so the click listener installed once in bindView reads the
         * current model instead of one captured when the listener was created.
         */
        ChooseRefundReasonModel bound ;

        @Override
        public void bindView(final View itemView) {
            title = itemView.findViewById(R.id.reason_item_tv);
            checkBox = itemView.findViewById(R.id.checkbox);
            expandImage = itemView.findViewById(R.id.expand_more_image);
            bottomLine = itemView.findViewById(R.id.bottom_line);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ChooseRefundReasonModel model = bound;
                    //一级节点
                    if(model.reason.child_refund_reason != null)
                    {
                        if (!model.expanded) {
                            // Rotating about the X axis from 0 to 180 degrees flips the arrow
                            // over; the other branch flips it back from 180 to 0.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(expandImage, "rotationX",0.0f,180.0f);
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    bottomLine.setVisibility(View.GONE);
                                    if(model.listener!= null)
                                        model.listener.onExpand(!model.expanded,model.reason,model);
                                }
                            });
                            animator.setDuration(300).start();
                        } else {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(expandImage, "rotationX",180.0f,0.0f);
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    bottomLine.setVisibility(View.VISIBLE);
                                    if(model.listener!= null)
                                        model.listener.onExpand(!model.expanded,model.reason,model);
                                }
                            });
                            animator.setDuration(300).start();
                        }
                        // Toggled right after the animation is started, so a later bind restores
                        // the arrow angle from expanded.
                        model.expanded = !model.expanded;
                    }
                    //二级节点
                    else
                    {
                        // The radio button is set directly and selected is flipped to match, so a
                        // later bind with sub-item selection on shows the same state.
                        checkBox.setChecked(!model.selected);
                        model.selected = !model.selected ;
                        if(model.listener!=null)
                        {
                            model.listener.onSelect(model.reason);
                        }
                    }

                }
            });

        }
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_choose_refund_reason;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        holder.bound = this;
        holder.title.setText(reason.title);
        // Parent rows show the arrow and hide the radio button; leaf rows do the opposite.
        holder.checkBox.setVisibility( reason.child_refund_reason!=null ? View.GONE : View.VISIBLE);
        holder.expandImage.setVisibility(reason.child_refund_reason!=null ? View.VISIBLE : View.GONE);
        // When sub-item selection is active, the checked state follows selected. Otherwise it
        // reflects whether this reason matches reasonCode.
        if(!mSelectSubItem)
        {
            holder.checkBox.setChecked(reason.reason_code ==reasonCode);
        }
        else
        {
            holder.checkBox.setChecked(selected);
        }
        if(expanded)
        {
            // A zero-duration animation sets the arrow angle at once, so a recycled view shows the
            // angle that matches expanded without a visible turn.
            holder.expandImage.animate().rotationX(180.0f).setDuration(0).start();
        }else
        {
            holder.expandImage.animate().rotationX(0.0f).setDuration(0).start();
        }
    }



}
