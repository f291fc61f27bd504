/*
 * Shows the claim's submit button and keeps its enabled state in step with a SubmitClickListener.
 * On bind the state is read from onClickable and the model registers on the event bus, so later
 * SubmitEnable events toggle the bound holder's views until unbind unregisters it. Clicks go
 * through a handler created once per holder that calls whichever listener was attached at the last
 * bind.
 */
package com.ralvonex.modules.insurance_claim.view.widget;

import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.EventBusHelper;
import com.ralvonex.R;

import org.greenrobot.eventbus.Subscribe;

public class SubmitButtonModel extends EpoxyModelWithHolder<SubmitButtonModel.ViewHolder> {

    public SubmitClickListener clickListener;
    /**
     * Last holder passed to bind, used by the event handler to reach the views; it stays null
     * until the first bind.
     */
    public ViewHolder mHolder;

    public SubmitButtonModel(SubmitClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_submit_button;
    }

    public class ViewHolder extends EpoxyHolder {

        public TextView submitTextView;
        public FrameLayout submitLayout;

        /**
         * Set on each bind so the click handler created in bindView always calls the current
         * model's listener.
         */
        private SubmitClickListener boundListener;

        @Override
        public void bindView(View itemView) {
            submitTextView = itemView.findViewById(R.id.submit_button);
            submitLayout = itemView.findViewById(R.id.submit_layout);
            // The layout starts disabled; bind then sets the real state from onClickable.
            submitLayout.setEnabled(false);
            submitTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (boundListener != null)
                        boundListener.onSubmitClick();
                }
            });
        }
    }

    public interface SubmitClickListener {
        void onSubmitClick();

        boolean onClickable();
    }

    /**
     * Posted on the event bus to turn the submit button on or off after the list is built.
     */
    public static class SubmitEnable {
        public boolean enable;
    }

    /**
     * Ignored until a holder has been bound; otherwise enabled drives the layout's enabled state
     * and the text view's clickability together.
     */
    @Subscribe
    public void setButtenStatus(SubmitEnable event) {
        if (mHolder != null && event != null) {
            mHolder.submitLayout.setEnabled(event.enable);
            mHolder.submitTextView.setClickable(event.enable);
        }
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        this.mHolder = holder;
        holder.boundListener = clickListener;
        // Registration lasts from bind to unbind, so SubmitEnable events reach this model only
        // while it is bound.
        EventBusHelper.register(this);
        // clickListener must be non-null here; onClickable is called once for each of the two
        // views.
        holder.submitLayout.setEnabled(clickListener.onClickable());
        holder.submitTextView.setClickable(clickListener.onClickable());
    }

    @Override
    public void unbind(@NonNull ViewHolder holder) {
        super.unbind(holder);
        EventBusHelper.unRegister(this);
    }
}
