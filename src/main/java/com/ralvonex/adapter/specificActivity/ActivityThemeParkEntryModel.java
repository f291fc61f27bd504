/*
 * Renders one row that leads into a theme park entrance for the activity held in the result bean.
 * When the entrance has cards, the row shows a title and fills a nested Epoxy list with one item
 * model per card. Otherwise the row hides the title and clears the nested list. Tapping the
 * content area opens the entrance URL in the in-app webview route and pushes a tracking event. The
 * entrance is read from the result bean once, in the constructor, and is reused on every bind.
 */
package com.ralvonex.adapter.specificActivity;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.net.netbeans.ThemeParkEntranceInfoBean;

import java.util.HashMap;
import java.util.Map;

@EpoxyModelClass
public class ActivityThemeParkEntryModel extends EpoxyModelWithHolder<ActivityThemeParkEntryModel.MyViewHolder> {
    /**
     * Taken from resultBean.theme_park_entrance when the model is built, and dereferenced on every
     * bind.
     */
    private ThemeParkEntranceInfoBean.ThemeParkEntrance themeParkEntrance;
    /**
     * Passed on to each card item model.
     */
    private SpecifcActivityBean2.ResultBean resultBean;
    /**
     * Used only to look up string resources while binding.
     */
    private FragmentActivity activity;

    public ActivityThemeParkEntryModel(@NonNull SpecifcActivityBean2.ResultBean resultBean, FragmentActivity activity){
        this.resultBean = resultBean;
        this.themeParkEntrance = resultBean.theme_park_entrance;
        this.activity = activity;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_activity_theme_park_entry;
    }

    @Override
    protected MyViewHolder createNewHolder(ViewParent parent) {
        return new MyViewHolder();
    }

    @Override
    public void bind(@NonNull MyViewHolder holder) {
        super.bind(holder);
        // A fresh inner holder is created, so the setup reads this model's entrance even when
        // Epoxy reuses a holder that an earlier model created; only the views under the given
        // itemView are touched.
        new MyViewHolder().bindView(holder.itemView);
    }


    /**
     * All view setup happens in bindView, which Epoxy calls once when the holder is created.
     * The model's bind repeats that setup for the bound model, so a reused holder shows its entrance.
     */
    public class MyViewHolder extends EpoxyHolder {
        /**
         * The root view last given to bindView.
         */
        private View itemView;

        @Override
        public void bindView(View itemView) {
            this.itemView = itemView;
            View contentLayout = itemView.findViewById(R.id.contentLl);
            EpoxyRecyclerView themRv = itemView.findViewById(R.id.rv_theme_park);
            TextView tvPlanGuide =  itemView.findViewById(R.id.reviewsTitleKtv);
            TextView guideTv =  itemView.findViewById(R.id.tv_guide);
            // A null or empty card list takes the else branch, so the title stays hidden.
            if(themeParkEntrance.cards!=null&&themeParkEntrance.cards.size()>0){
                tvPlanGuide.setVisibility(View.VISIBLE);
                tvPlanGuide.setText(activity.getResources().getString(R.string.theme_park_assistant));
                guideTv.setText(activity.getResources().getString(R.string.theme_park_plan));
                // A new adapter is built on every bind, so cards from a previous binding never
                // remain in the nested list.
                ThemeParkListAdapter themeParkListAdapter = new ThemeParkListAdapter();
                themRv.setAdapter(themeParkListAdapter);
                // The adapter is attached first and then filled, adding one item model per card in
                // list order.
                themeParkListAdapter.bindView(themeParkEntrance);
            }else {
                // Detaching the adapter clears cards that a recycled row may still show.
                themRv.setAdapter(null);
                tvPlanGuide.setVisibility(View.GONE);
                // With no cards, the guide line shows the assistant text instead of the plan text.
                guideTv.setText(activity.getResources().getString(R.string.theme_park_assistant));
            }
            // The listener is replaced on each bind, and it reads the entrance URL at click time.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterRequest.Builder builder = new RouterRequest.Builder(v.getContext(), "dravoro-h5://webview");
                    Map<String, Object> extraParams = new HashMap<>();
                    extraParams.put("url", themeParkEntrance.url);
                    // Passed as a string, not a boolean, so the webview opens without its title
                    // bar.
                    extraParams.put("title_visible", "false");
                    builder.extraParams(extraParams);
                    Cable.get().openInternal(builder.build());
                    // The tracking event is pushed after the route opens, on every tap.
                    GTMUtils.pushEvent("Entry point clicked","Activity Page Entrance Clicked");
                }
            });

        }

        private class ThemeParkListAdapter extends EpoxyAdapter {
            private void bindView(ThemeParkEntranceInfoBean.ThemeParkEntrance bean){
                boolean contentDisplay = bean.cards != null & bean.cards.size()>0;
                if(!contentDisplay){
                    return;
                }
                // Every card shares the same entrance and result bean, and only its own card
                // differs.
                for(ThemeParkEntranceInfoBean.ThemeParkEntrance.Card item:bean.cards){
                    addModel(new ActivityThemeParkItemModel(item,bean,resultBean));
                }
            }

        }
    }
}
