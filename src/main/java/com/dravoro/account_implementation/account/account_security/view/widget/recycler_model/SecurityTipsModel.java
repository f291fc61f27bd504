package com.dravoro.account_implementation.account.account_security.view.widget.recycler_model;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.databinding.ModelAccountSecurityHeaderBindAlertBinding;

/**
 * The tip on top of the page for accounts that can't prove themselves (no password, no phone):
 * link an email or phone. Its close button runs the given listener.
 */
public class SecurityTipsModel extends EpoxyModelWithHolder<SecurityTipsModel.Holder> {
    private final View.OnClickListener mCloseListener;

    public SecurityTipsModel(View.OnClickListener closeListener) {
        mCloseListener = closeListener;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_account_security_header_bind_alert;
    }

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        holder.binding.closeIv.setOnClickListener(mCloseListener);
    }

    public static class Holder extends EpoxyHolder {
        ModelAccountSecurityHeaderBindAlertBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ModelAccountSecurityHeaderBindAlertBinding.bind(itemView);
        }
    }
}
