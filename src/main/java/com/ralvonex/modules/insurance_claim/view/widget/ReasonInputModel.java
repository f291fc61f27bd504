/*
 * Ties an EditText to a text listener. The model carries the listener given at construction, bind
 * copies it onto the holder, and the watcher added in bindView reads the holder's current listener
 * on every edit. A recycled holder therefore reports to whichever model bound it last, and edits
 * made before any bind reach no one.
 */
package com.ralvonex.modules.insurance_claim.view.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

/**
 * The free-text reason of an insurance claim; every edit is passed to the listener.
 */
public class ReasonInputModel extends EpoxyModelWithHolder<ReasonInputModel.ViewHolder> {

    public TextChangeListener textChangeListener;

    public ReasonInputModel(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_reason_input;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // Only the listener is set here; the EditText's text is never written, so the field keeps
        // whatever that view already shows.
        holder.boundListener = textChangeListener;
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to the model instance that
     * created it.
     */
    public class ViewHolder extends EpoxyHolder {

        public EditText reasonEditText;

        private TextChangeListener boundListener;

        @Override
        public void bindView(@NonNull View itemView) {
            reasonEditText = itemView.findViewById(R.id.other_desc_et);
            // The watcher is added once per holder, so a rebind does not stack listeners.
            reasonEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The listener stays null until the first bind, and until then a change is
                    // dropped. The whole current text is sent rather than the change: typing "ab"
                    // reports "a" and then "ab".
                    if (boundListener != null) {
                        boundListener.onTextChange(s.toString());
                    }
                }
            });
        }
    }

    public interface TextChangeListener {
        void onTextChange(String text);
    }
}
