/*
 * An Epoxy model for a voucher's code area, with a toggle button and an arrow that switch a
 * VoucherCodeView between its two states. The constructor builds the code info once from the
 * voucher bean. bind sets the views to match the expanded flag, and both the button click and
 * setExpand change the flag and animate the arrow and label. The model keeps the last bound holder
 * so setExpand can update the screen from outside, and unbind releases it.
 */
package com.ralvonex.adapter.VouncherDetail;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.VoucherDetailBean;
import com.ralvonex.utils.StringUtils;

public class ExpandableMainCodeModel extends EpoxyModelWithHolder<ExpandableMainCodeModel.ViewHolder> {

    /**
     * When true, the code view is collapsed, the arrow sits at 180 degrees and the label shows
     * multi_code_redeem_all_text. When false, all three are the reverse.
     */
    public boolean expanded;
    public VoucherDetailBean.VoucherCodeInfo codeInfo;
    public VoucherDetailBean.ResultBean voucherDetail;
    /**
     * Built with no arguments, so it binds to the Looper of the thread that creates the model.
     * unbind removes every callback posted to it.
     */
    public Handler handler = new Handler();
    public Context context;
    public ExpandListener expandListener;
    public VoucherDetailAdapter.AdapterListener adapterListener;
    public ViewHolder boundHolder;

    public ExpandableMainCodeModel(Context context,ExpandListener listener,VoucherDetailBean.ResultBean voucherDetail){
        this.expandListener = listener;
        this.voucherDetail = voucherDetail;
        this.codeInfo = VoucherDetailAdapter.buildVoucherCodeInfo(voucherDetail);
        this.context = context;
    }

    /**
     * Also takes the adapter listener, which the click handler uses to turn scrolling off and back
     * on.
     */
    public ExpandableMainCodeModel(Context context,ExpandListener listener,VoucherDetailBean.ResultBean voucherDetail,VoucherDetailAdapter.AdapterListener adapterListener){
        this(context,listener,voucherDetail);
        this.context = context;
        this.adapterListener = adapterListener;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_expand_unit_voucher_title;
    }

    public boolean isExpand(){
        return expanded;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Keeps the holder so setExpand can update it from outside. It is cleared in unbind.
        boundHolder = holder;
        // Unlike setExpand and the click, bind sets the arrow rotation directly instead of
        // animating it. It also passes false to the code view's expand and collapse.
        holder.codeView.setData(codeInfo,voucherDetail.code_type,voucherDetail.ticket_language);
        if(!expanded){
            holder.codeView.expand(false);
            holder.arrowIcon.setRotationX(0);
            holder.expandClickBtn.setText(StringUtils.getStringByLanguage(context,voucherDetail.ticket_language,R.string.multi_code_redeem_per_unit_text));
        }else {
            holder.codeView.collapse(false);
            holder.arrowIcon.setRotationX(180);
            holder.expandClickBtn.setText(StringUtils.getStringByLanguage(context,voucherDetail.ticket_language,R.string.multi_code_redeem_all_text));
        }
    }


    @Override
    public void unbind(ViewHolder holder) {
        super.unbind(holder);
        handler.removeCallbacksAndMessages(null);
        // Clears the reference only when it points at this holder. Unbinding an older holder after
        // a newer bind therefore keeps the newer one.
        if(boundHolder == holder){
            boundHolder = null;
        }
    }

    /**
     * Animates the arrow from 180 back to 0 over 300 ms and shows the per-unit label. It is the
     * reverse of ViewHolder.collapseTitle.
     */
    public final void showExpandedTitle(ViewHolder holder){
        ObjectAnimator animator = ObjectAnimator.ofFloat(holder.arrowIcon,"rotationX",180, 0);
        animator.setDuration(300);
        animator.start();
        holder.expandClickBtn.setText(StringUtils.getStringByLanguage(context,voucherDetail.ticket_language,R.string.multi_code_redeem_per_unit_text));
    }

    /**
     * Stores the flag even with no bound holder, so the next bind shows the new state. With a
     * holder it runs the same animation and code view call as a click. Unlike a click, it calls
     * neither expandListener nor adapterListener.
     */
    public void setExpand(boolean expand){
        expanded = expand;
        if(boundHolder != null){
            if(expand){
                boundHolder.collapseTitle();
                boundHolder.codeView.collapse();
            }else {
                showExpandedTitle(boundHolder);
                boundHolder.codeView.expand();
            }
        }
    }


    public class ViewHolder extends EpoxyHolder {
        public TextView expandClickBtn;
        public ImageView arrowIcon;
        public VoucherCodeView codeView;
        @Override
        public void bindView(View itemView) {
            expandClickBtn = (TextView) itemView.findViewById(R.id.expand_click_btn);
            arrowIcon = itemView.findViewById(R.id.right_image);
            codeView = (VoucherCodeView) itemView.findViewById(R.id.voucher_code_view);
            expandClickBtn.setText(StringUtils.getStringByLanguage(context,voucherDetail.ticket_language,R.string.multi_code_redeem_per_unit_text));
            expandClickBtn.setOnClickListener(new View.OnClickListener() {
                   /**
                    * Called when a view has been clicked.
                    *
                    * @param v The view that was clicked.
                    */

                @Override
                public void onClick(View v) {
                    // Animates from the current state and then flips the flag, so the code view
                    // call below sees the new value. Example: starting from false, the arrow turns
                    // to 180, expanded becomes true and the code view collapses.
                    if (!expanded) {
                        collapseTitle();
                    } else {
                        showExpandedTitle(ViewHolder.this);
                    }
                    expanded = !expanded;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 200);
                    // Scrolling is turned off before the code view change and the listener call,
                    // and turned back on at the end of the same click.
                    if(adapterListener != null){
                        adapterListener.canScroll(false);
                    }
                    if (expanded) {
                        codeView.collapse();
                    } else {
                        codeView.expand();
                    }
                    // The listener receives the value of expanded after the flip.
                    if(expandListener != null){
                        expandListener.onExpand(expanded);
                    }
                    if(adapterListener != null){
                        adapterListener.canScroll(true);
                    }
                }
            });
        }

        /**
         * Rotates the arrow from 0 to 180 over 300 ms and shows the label that offers redeeming
         * all units.
         */
        public final void collapseTitle(){
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowIcon,"rotationX",0, 180);
            animator.setDuration(300);
            animator.start();
            expandClickBtn.setText(StringUtils.getStringByLanguage(context,voucherDetail.ticket_language,R.string.multi_code_redeem_all_text));
        }
    }

    public interface ExpandListener{
        void onExpand(boolean expand);
    }
}
