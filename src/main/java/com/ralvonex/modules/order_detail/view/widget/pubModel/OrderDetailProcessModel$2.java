/*
 * A clickable text span whose tap replaces the bound holder's security description with firstPart
 * followed by secondPart; its empty draw-state override leaves the span text unstyled.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class OrderDetailProcessModel$2 extends ClickableSpan {
    public OrderDetailProcessModel.ViewHolder holder;
    public String firstPart;
    public String secondPart;

    public void onClick(View widget) {
        this.holder.securityConfirmDescTv.setText(this.firstPart + this.secondPart);
    }

    public void updateDrawState(TextPaint ds) {
    }
}
