package com.ralvonex.modules.activity_detail.view.widget.status;

import androidx.annotation.StringRes;

import com.ralvonex.R;

/**
 * 此状态用来显示空态，表现只有Buy Now 按钮
 */
public class BookShow extends BaseShow {


    /**
     * A string resource id, where 0 means unset and getBookText then substitutes the buy-now
     * string.
     */
    public int bookText;

    public BookShow(@StringRes int bookText, int operationType) {
        super(operationType);
        this.bookText = bookText;
    }

    /**
     * Passes 0 for both values, so the book button falls back to the default text.
     */
    public static BookShow getInstance() {
        return new BookShow(0, 0);
    }

    public static BookShow getInstance(@StringRes int bookText, int operationType) {
        return new BookShow(bookText, operationType);
    }

    @Override
    public int getAddCartText() {
        return 0;
    }

    @Override
    public int getBookText() {
        // A caller-supplied resource id wins; 0 selects order_submit_buy_now instead.
        return bookText == 0 ? R.string.order_submit_buy_now : bookText;
    }

    @Override
    public int getUnableText() {
        // Returns 0, the same value this class treats as unset, so this status supplies no
        // unable-state text.
        return 0;
    }

    @Override
    public int getViewStatus() {
        return 2;
    }
}
