/*
 * Inflates a layout with two titles and a horizontal RecyclerView and fills them from a
 * HomeBean.FnbInfo. The left title gets title, the right title gets trimmed display_text, and each
 * entry of fnb_card_list becomes an Epoxy model in the inner adapter. The listener passed to
 * bindDataOnView sits in a field that both the right-title click and every card click read when
 * tapped. unbind drops the models the adapter holds.
 */
package com.ralvonex.modules.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.R;
import com.ralvonex.bean.HomeBean;
import com.ralvonex.view.rangeseekbar.Utils;

import java.util.List;

public class HomeFnbHorizontalView extends RelativeLayout {

    private RecyclerView recyclerView;
    private FnbCardAdapter adapter;
    /**
     * Replaced on every non-null bind; the inner adapter reads it at click time, so card taps
     * reach the most recently bound listener.
     */
    private FnbClickListener listener;
    TextView leftTitle;
    TextView rightTitle;

    public HomeFnbHorizontalView(Context context) {
        this(context, null);
    }

    public HomeFnbHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeFnbHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_home_fnb_horizontal, this, true);
        initViews();
        setupRecyclerView(context);
    }

    private void initViews() {
        leftTitle = findViewById(R.id.fnb_tv_left_title);
        rightTitle = findViewById(R.id.fnb_tv_right_title);
        recyclerView = findViewById(R.id.fnb_recycleView);
    }

    private void setupRecyclerView(Context context) {
        // Cards run left to right, with the item_decoration_12 drawable drawn between neighbouring
        // cards.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        DividerItemDecoration decor = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.HORIZONTAL);
        decor.setDrawable(recyclerView.getResources().getDrawable(R.drawable.item_decoration_12));
        recyclerView.addItemDecoration(decor);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * A null fnbInfo returns before anything changes, so the earlier content and listener stay.
     */
    public void bindDataOnView(HomeBean.FnbInfo fnbInfo, FnbClickListener listener) {
        if (fnbInfo == null) {
            return;
        }

        this.listener = listener;
        // The adapter is built only once, from the first FnbInfo's card list. Later calls reuse
        // it with the new fnb_card_list.
        if (this.adapter == null) {
            this.adapter = new FnbCardAdapter(fnbInfo.fnb_card_list);
            recyclerView.setAdapter(adapter);
        } else {
            this.adapter.items = fnbInfo.fnb_card_list;
        }

        // bindData adds one model per card on top of any the adapter already holds; models from an
        // earlier bind remain until unbind clears them.
        adapter.bindData();

        leftTitle.setText(fnbInfo.title);
        rightTitle.setText(fnbInfo.display_text.trim());
        // A null listener removes any click handler set by an earlier bind on the right title.
        if (this.listener != null) {
            rightTitle.setOnClickListener(view -> handleDeeplinkClick(view));
        } else {
            rightTitle.setOnClickListener(null);
        }
    }

    /**
     * marginLeft and marginRight are used as pixels; only the fixed 28 and 2 are converted from
     * dp. For marginLeft 16 the left title gets margins (16, 28dp, 0, 0), and the list gets left
     * padding 16 and top padding 2dp.
     */
    public void setCityPagerMargin(int marginLeft, int marginRight) {
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) this.leftTitle.getLayoutParams();
        llp.setMargins(marginLeft, Utils.dp2px(getContext(), 28), 0, 0);
        this.leftTitle.setLayoutParams(llp);
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) this.rightTitle.getLayoutParams();
        rlp.setMargins(0, 0, marginRight, 0);
        this.rightTitle.setLayoutParams(rlp);
        this.recyclerView.setPadding(marginLeft, Utils.dp2px(getContext(), 2), 0, 0);
    }

    /**
     * Only reachable after a bind with a non-null listener, because bindDataOnView removes the
     * handler otherwise.
     */
    private void handleDeeplinkClick(View view) {
        listener.onDeeplinkClick();
    }

    /**
     * Removes every card model but keeps the adapter and listener for the next bind.
     */
    public void unbind() {
        if (adapter != null) {
            adapter.clearAll();
        }
    }


    public interface FnbClickListener {
        void onFnbCardClick(int position);

        void onDeeplinkClick();
    }


    /**
     * As an inner class it reads the enclosing view's listener field directly.
     */
    public class FnbCardAdapter extends EpoxyAdapter {

        List<HomeBean.FnbInfo.FnbListBean> items;

        public FnbCardAdapter(List<HomeBean.FnbInfo.FnbListBean> items) {
            this.items = items;
        }

        /**
         * Taps are dropped while no listener is set; v is not used.
         */
        private void onCardClick(int position, View v) {
            if (listener != null) {
                listener.onFnbCardClick(position);
            }
        }

        public void bindData() {
            if (items == null || items.size() == 0) {
                return;
            }
            // The index is copied into a final local so each lambda reports its own card, e.g. the
            // third card reports 2.
            for (int i = 0; i < items.size(); i++) {
                final int position = i;
                FnbCardModel model = new FnbCardModel(items.get(i), "UTC", view1 -> onCardClick(position, view1));
                addModel(model);
            }
        }

        public void clearAll() {
            removeAllModels();
        }
    }

}
