/*
 * A titled horizontal strip of food cards. The constructor inflates the layout into this view and
 * configures a horizontal RecyclerView with a divider. bindDataOnView sets the titles, stores the
 * listener and feeds card data to an Epoxy adapter that emits one FnbCardModel per card. Taps on a
 * card or on the right title are forwarded to the stored listener, and unbind removes the
 * adapter's models.
 */
package com.ralvonex.adapter;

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
import com.ralvonex.modules.home.view.FnbCardModel;

import java.util.List;

public class CityFnbHorizontalView extends RelativeLayout {

    public interface FnbClickListener {
        void onDeeplinkClick();

        void onFnbCardClick(int index);
    }

    private FnbCardAdapter fnbAdapter;

    TextView leftTitle;
    TextView rightTitle;
    private RecyclerView recyclerView;
    private FnbClickListener listener;

    public CityFnbHorizontalView(Context context) {
        this(context, null);
    }

    public CityFnbHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so inflation and setup always happen once per
     * instance.
     */
    public CityFnbHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the child views exist inside this layout before initViews looks
        // them up.
        LayoutInflater.from(context).inflate(R.layout.view_city_fnb_horizontal, this, true);
        initViews();
        setUpRecyclerView(context);
    }

    private void initViews() {
        leftTitle = findViewById(R.id.fnb_tv_left_title);
        rightTitle = findViewById(R.id.fnb_tv_right_title);
        recyclerView = findViewById(R.id.fnb_recycleView);
    }

    private void setUpRecyclerView(Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The divider is oriented horizontally to match the layout manager and uses the 12-unit
        // decoration drawable between cards.
        DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL);
        divider.setDrawable(recyclerView.getResources().getDrawable(R.drawable.item_decoration_12));
        recyclerView.addItemDecoration(divider);
        // Declares that adapter changes do not alter the RecyclerView's own size, so item updates
        // skip relayout of the view itself.
        recyclerView.setHasFixedSize(true);
    }

    private void handleDeeplinkClick(View view) {
        // Only attached when a listener was present, so listener is non-null here.
        listener.onDeeplinkClick();
    }

    /**
     * A null info is ignored entirely, leaving titles, listener and cards as they were. A non-null
     * info always replaces the stored listener, even with null.
     */
    public void bindDataOnView(HomeBean.FnbInfo info, FnbClickListener listener) {
        if (info != null) {
            this.listener = listener;

            // The adapter is created once with the first card list; later calls reuse it with
            // the new info.fnb_card_list.
            if (fnbAdapter == null) {
                fnbAdapter = new FnbCardAdapter(info.fnb_card_list);
                recyclerView.setAdapter(fnbAdapter);
            } else {
                fnbAdapter.cards = info.fnb_card_list;
            }

            // bindData appends one model per card on top of any models already present; unbind()
            // is what removes them.
            fnbAdapter.bindData();

            leftTitle.setText(info.title);
            rightTitle.setText(info.display_text.trim());
            if (this.listener != null) {
                // With a null listener the earlier click handler is removed.
                rightTitle.setOnClickListener(view -> handleDeeplinkClick(view));
            } else {
                rightTitle.setOnClickListener(null);
            }

        }
    }

    public void unbind() {
        if (fnbAdapter != null) {
            fnbAdapter.clearAll();
        }
    }


    /**
     * Non-static so card clicks can read the enclosing view's current listener at tap time, not
     * the one present when the models were built.
     */
    public class FnbCardAdapter extends EpoxyAdapter {
        List<HomeBean.FnbInfo.FnbListBean> cards;

        public FnbCardAdapter(List<HomeBean.FnbInfo.FnbListBean> city_gourmets) {
            this.cards = city_gourmets;
        }

        /**
         * Clicks are dropped when no listener is set. The index is the card's position in the list
         * it was built from.
         */
        private void onCardClick(int index, View view) {
            if (listener != null) {
                listener.onFnbCardClick(index);
            }
        }

        public void bindData() {
            // A null or empty card list adds nothing, so the strip shows no cards for that bind.
            if (cards == null || cards.size() == 0) {
                return;
            }
            for (int i = 0; i < cards.size(); i++) {
                // Each lambda needs its own final copy of the index; with three cards the
                // callbacks report 0, 1 and 2.
                final int position = i;
                FnbCardModel fnbCardModel = new FnbCardModel(cards.get(i), "UTC", view -> onCardClick(position, view));
                addModel(fnbCardModel);
            }
        }

        /**
         * Removes every model so the RecyclerView shows no cards until bindData runs again.
         */
        public void clearAll() {
            removeAllModels();
        }
    }
}
