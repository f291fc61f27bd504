/*
 * Shows a bottom sheet that lays out twelve fixed terms-and-conditions topics as stacked text
 * views. When the view is created, initData fills one insertion-ordered map per topic with string
 * resource ids and an item kind. initView then looks up the outer container and calls addSection
 * once per map, in topic order. addSection builds one section view per map, picks a title, sub
 * title or content layout for each entry, and appends the section to the container. initData must
 * run before initView, and containerLayout must be set before any addSection call.
 */
package com.ralvonex.modules.order_detail.view.widget.content.carrental;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ralvonex.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * It reads no arguments or saved state; everything it shows comes from the string resources listed
 * in initData.
 */
public class CarRentalNoticeBootomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Outer container that each topic's section view is appended to; it stays null until initView
     * assigns it, so addSection can only run after that.
     */
    public LinearLayout containerLayout;
    // string resource id -> item kind (1 = title, 2 = sub title, anything else = content)
    public LinkedHashMap topic1Items = new LinkedHashMap();
    /**
     * Same shape as topic1Items: LinkedHashMap keeps insertion order, and that order is the
     * on-screen order; putting a key a second time keeps its first position but takes the newer
     * kind.
     */
    public LinkedHashMap topic2Items = new LinkedHashMap();
    public LinkedHashMap topic3Items = new LinkedHashMap();
    public LinkedHashMap topic4Items = new LinkedHashMap();
    public LinkedHashMap topic5Items = new LinkedHashMap();
    public LinkedHashMap topic6Items = new LinkedHashMap();
    public LinkedHashMap topic7Items = new LinkedHashMap();
    public LinkedHashMap topic8Items = new LinkedHashMap();
    public LinkedHashMap topic9Items = new LinkedHashMap();
    public LinkedHashMap topic10Items = new LinkedHashMap();
    public LinkedHashMap topic11Items = new LinkedHashMap();
    public LinkedHashMap topic12Items = new LinkedHashMap();

    /**
     * The keys are R.string ids, so the text is resolved later in addSection through the
     * fragment's resources. onViewCreated calls this each time the view is created; the same keys
     * are put again, so a repeat call only overwrites values and the maps do not grow.
     */
    private void initData() {
        topic1Items.put(R.string.car_rental_order_detail_t_and_c_topic_1_h1,1);
        topic1Items.put(R.string.car_rental_order_detail_t_and_c_topic_1_1_h2,2);
        topic1Items.put(R.string.car_rental_order_detail_t_and_c_topic_1_1_text,3);
        topic1Items.put(R.string.car_rental_order_detail_t_and_c_topic_1_2_h2,2);
        topic1Items.put(R.string.car_rental_order_detail_t_and_c_topic_1_2_text,3);

        topic2Items.put(R.string.car_rental_order_detail_t_and_c_topic_2_h1,1);
        topic2Items.put(R.string.car_rental_order_detail_t_and_c_topic_2_1_h2,2);
        topic2Items.put(R.string.car_rental_order_detail_t_and_c_topic_2_1_text,3);
        topic2Items.put(R.string.car_rental_order_detail_t_and_c_topic_2_2_h2,2);
        topic2Items.put(R.string.car_rental_order_detail_t_and_c_topic_2_2_text,3);
        topic2Items.put(R.string.car_rental_order_detail_t_and_c_topic_2_3_h2,2);
        topic2Items.put(R.string.car_rental_order_detail_t_and_c_topic_2_3_text,3);
        topic2Items.put(R.string.car_rental_order_detail_t_and_c_topic_2_4_h2,2);
        topic2Items.put(R.string.car_rental_order_detail_t_and_c_topic_2_4_text,3);

        // Smallest topic: one title and one content entry, so addSection adds exactly two text
        // views to this section.
        topic3Items.put(R.string.car_rental_order_detail_t_and_c_topic_3_h1,1);
        topic3Items.put(R.string.car_rental_order_detail_t_and_c_topic_3_1_text,3);

        topic4Items.put(R.string.car_rental_order_detail_t_and_c_topic_4_h1,1);
        topic4Items.put(R.string.car_rental_order_detail_t_and_c_topic_4_1_h2,2);
        topic4Items.put(R.string.car_rental_order_detail_t_and_c_topic_4_1_text,3);
        // Kind 4 has no branch of its own in addSection, so this entry falls into the else branch
        // and is shown with the content layout.
        topic4Items.put(R.string.car_rental_order_detail_t_and_c_topic_4_1_tip,4);
        topic4Items.put(R.string.car_rental_order_detail_t_and_c_topic_4_2_h2,2);
        topic4Items.put(R.string.car_rental_order_detail_t_and_c_topic_4_2_text,3);
        topic4Items.put(R.string.car_rental_order_detail_t_and_c_topic_4_3_h2,2);
        topic4Items.put(R.string.car_rental_order_detail_t_and_c_topic_4_3_text,3);

        topic5Items.put(R.string.car_rental_order_detail_t_and_c_topic_5_h1,1);
        topic5Items.put(R.string.car_rental_order_detail_t_and_c_topic_5_1_h2,2);
        topic5Items.put(R.string.car_rental_order_detail_t_and_c_topic_5_1_text,3);
        topic5Items.put(R.string.car_rental_order_detail_t_and_c_topic_5_2_h2,2);
        topic5Items.put(R.string.car_rental_order_detail_t_and_c_topic_5_2_text,3);
        topic5Items.put(R.string.car_rental_order_detail_t_and_c_topic_5_3_h2,2);
        topic5Items.put(R.string.car_rental_order_detail_t_and_c_topic_5_3_text,3);
        topic5Items.put(R.string.car_rental_order_detail_t_and_c_topic_5_4_h2,2);
        topic5Items.put(R.string.car_rental_order_detail_t_and_c_topic_5_4_text,3);

        topic6Items.put(R.string.car_rental_order_detail_t_and_c_topic_6_h1,1);
        topic6Items.put(R.string.car_rental_order_detail_t_and_c_topic_6_1_text,3);
        topic6Items.put(R.string.car_rental_order_detail_t_and_c_topic_6_2_text,3);
        topic6Items.put(R.string.car_rental_order_detail_t_and_c_topic_6_3_text,3);
        topic6Items.put(R.string.car_rental_order_detail_t_and_c_topic_6_4_text,3);

        topic7Items.put(R.string.car_rental_order_detail_t_and_c_topic_7_h1,1);
        topic7Items.put(R.string.car_rental_order_detail_t_and_c_topic_7_1_text,3);
        topic7Items.put(R.string.car_rental_order_detail_t_and_c_topic_7_2_text,3);
        topic7Items.put(R.string.car_rental_order_detail_t_and_c_topic_7_3_text,3);
        topic7Items.put(R.string.car_rental_order_detail_t_and_c_topic_7_4_text,3);
        topic7Items.put(R.string.car_rental_order_detail_t_and_c_topic_7_5_text,3);
        topic7Items.put(R.string.car_rental_order_detail_t_and_c_topic_7_6_text,3);

        topic8Items.put(R.string.car_rental_order_detail_t_and_c_topic_8_h1,1);
        topic8Items.put(R.string.car_rental_order_detail_t_and_c_topic_8_1_text,3);
        topic8Items.put(R.string.car_rental_order_detail_t_and_c_topic_8_2_text,3);
        topic8Items.put(R.string.car_rental_order_detail_t_and_c_topic_8_3_text,3);
        topic8Items.put(R.string.car_rental_order_detail_t_and_c_topic_8_4_text,3);
        topic8Items.put(R.string.car_rental_order_detail_t_and_c_topic_8_5_text,3);
        topic8Items.put(R.string.car_rental_order_detail_t_and_c_topic_8_6_text,3);
        topic8Items.put(R.string.car_rental_order_detail_t_and_c_topic_8_7_text,3);
        topic8Items.put(R.string.car_rental_order_detail_t_and_c_topic_8_8_text,3);
        topic8Items.put(R.string.car_rental_order_detail_t_and_c_topic_8_9_text,3);
        topic8Items.put(R.string.car_rental_order_detail_t_and_c_topic_8_10_text,3);

        topic9Items.put(R.string.car_rental_order_detail_t_and_c_topic_9_h1,1);
        topic9Items.put(R.string.car_rental_order_detail_t_and_c_topic_9_1_h2,2);
        topic9Items.put(R.string.car_rental_order_detail_t_and_c_topic_9_1_text,3);
        topic9Items.put(R.string.car_rental_order_detail_t_and_c_topic_9_2_h2,2);
        topic9Items.put(R.string.car_rental_order_detail_t_and_c_topic_9_2_text,3);
        topic9Items.put(R.string.car_rental_order_detail_t_and_c_topic_9_3_h2,2);
        topic9Items.put(R.string.car_rental_order_detail_t_and_c_topic_9_3_text,3);
        topic9Items.put(R.string.car_rental_order_detail_t_and_c_topic_9_4_h2,2);
        topic9Items.put(R.string.car_rental_order_detail_t_and_c_topic_9_5_text,3);

        topic10Items.put(R.string.car_rental_order_detail_t_and_c_topic_10_h1,1);
        topic10Items.put(R.string.car_rental_order_detail_t_and_c_topic_10_1_h2,2);
        // Two sub title entries in a row are allowed; each becomes its own sub title view with no
        // content between them.
        topic10Items.put(R.string.car_rental_order_detail_t_and_c_topic_10_1_1_h2,2);
        topic10Items.put(R.string.car_rental_order_detail_t_and_c_topic_10_1_1_text,3);
        topic10Items.put(R.string.car_rental_order_detail_t_and_c_topic_10_1_2_h2,2);
        topic10Items.put(R.string.car_rental_order_detail_t_and_c_topic_10_1_2_text,3);
        topic10Items.put(R.string.car_rental_order_detail_t_and_c_topic_10_1_3_h2,2);
        topic10Items.put(R.string.car_rental_order_detail_t_and_c_topic_10_1_3_text,3);

        topic11Items.put(R.string.car_rental_order_detail_t_and_c_topic_11_h1,1);
        topic11Items.put(R.string.car_rental_order_detail_t_and_c_topic_11_1_h2,2);
        topic11Items.put(R.string.car_rental_order_detail_t_and_c_topic_11_1_1_text,3);
        topic11Items.put(R.string.car_rental_order_detail_t_and_c_topic_11_1_2_text,3);
        topic11Items.put(R.string.car_rental_order_detail_t_and_c_topic_11_1_3_text,3);

        topic12Items.put(R.string.car_rental_order_detail_t_and_c_topic_12_h1,1);
        topic12Items.put(R.string.car_rental_order_detail_t_and_c_topic_12_1_h2,2);
        topic12Items.put(R.string.car_rental_order_detail_t_and_c_topic_12_1_text,3);
        topic12Items.put(R.string.car_rental_order_detail_t_and_c_topic_12_2_h2,2);
        topic12Items.put(R.string.car_rental_order_detail_t_and_c_topic_12_2_text,3);
        topic12Items.put(R.string.car_rental_order_detail_t_and_c_topic_12_3_h2,2);
        topic12Items.put(R.string.car_rental_order_detail_t_and_c_topic_12_3_text,3);
        topic12Items.put(R.string.car_rental_order_detail_t_and_c_topic_12_4_h2,2);
        topic12Items.put(R.string.car_rental_order_detail_t_and_c_topic_12_4_text,3);
        topic12Items.put(R.string.car_rental_order_detail_t_and_c_topic_12_5_h2,2);
        topic12Items.put(R.string.car_rental_order_detail_t_and_c_topic_12_5_text,3);
        topic12Items.put(R.string.car_rental_order_detail_t_and_c_topic_12_6_h2,2);
        topic12Items.put(R.string.car_rental_order_detail_t_and_c_topic_12_6_text,3);
    }

    /**
     * The container is looked up first because every addSection call appends to it; the order of
     * the calls below, not the order of the fields, sets the order of topics on screen.
     */
    private void initView(View v) {
        containerLayout = v.findViewById(R.id.car_rental_ll_add_all);
        addSection(topic1Items);
        addSection(topic2Items);
        addSection(topic3Items);
        addSection(topic4Items);
        addSection(topic5Items);
        addSection(topic6Items);
        addSection(topic7Items);
        addSection(topic8Items);
        addSection(topic9Items);
        addSection(topic10Items);
        addSection(topic11Items);
        addSection(topic12Items);
    }

    /**
     * No arguments bundle is set, because the fragment needs no input to build its content.
     */
    public static CarRentalNoticeBootomSheetFragment newInstance() {
        return new CarRentalNoticeBootomSheetFragment();
    }

    /**
     * Inflates one section container, then walks the map entries in insertion order. For each
     * entry it inflates the layout that matches the kind, sets the resolved string on the TextView
     * found in it, and adds that TextView to the section's inner layout. Uses getContext(), so it
     * must run while the fragment is attached, as it does from onViewCreated. Example: topic3Items
     * yields one section holding a title view followed by one content view.
     */
    public final void addSection(LinkedHashMap map) {
        LayoutInflater topicInflater = LayoutInflater.from(getContext());
        // Inflated with no parent, so the section root is not attached here; it is attached to
        // containerLayout at the end of this method.
        View topicItemView = topicInflater.inflate(R.layout.item_car_rental_notice_dialog_content,null);
        LinearLayout linearLayout = topicItemView.findViewById(R.id.car_rental_ll_add_item);
        // The raw map's entry set is treated as Integer-to-Integer entries. This holds only
        // because initData puts int resource ids and int kinds; any other type would throw
        // ClassCastException when read in the loop.
        Set<Map.Entry<Integer,Integer>> entrySet = map.entrySet();
        for (Map.Entry<Integer, Integer> set : entrySet) {
            // The Integer value is unboxed for this comparison, so kinds are compared by number,
            // not by reference.
            if (set.getValue() == 1) {
                LayoutInflater inflaterTitle = LayoutInflater.from(getContext());
                View itemView = inflaterTitle.inflate(R.layout.item_car_rental_notice_dialog_content_tilte,null);
                TextView tvTitle = itemView.findViewById(R.id.notice_title);
                tvTitle.setText(getContext().getResources().getString(set.getKey()));
                linearLayout.addView(tvTitle);
            } else if (set.getValue() == 2) {
                LayoutInflater inflaterSubTitle = LayoutInflater.from(getContext());
                View itemView = inflaterSubTitle.inflate(R.layout.item_car_rental_notice_dialog_content_sub_tilte,null);
                TextView tvTitle = itemView.findViewById(R.id.notice_sub_title);
                tvTitle.setText(getContext().getResources().getString(set.getKey()));
                linearLayout.addView(tvTitle);
            } else  {
                LayoutInflater inflaterContent = LayoutInflater.from(getContext());
                View itemView = inflaterContent.inflate(R.layout.item_car_rental_notice_dialog_content_sub_con,null);
                TextView tvTitle = itemView.findViewById(R.id.notice_content);
                tvTitle.setText(getContext().getResources().getString(set.getKey()));
                linearLayout.addView(tvTitle);
            }
        }
        // Runs after the loop so the section is added already filled; each call appends below the
        // sections added before it.
        containerLayout.addView(topicItemView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // sits here rather than in the view callbacks.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself; the
        // sections are filled in later, in onViewCreated.
        return inflater.inflate(R.layout.dialog_car_rental_notice_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data comes before views: initView reads the maps, and running it first would add twelve
        // empty section containers.
        initData();
        initView(view);
    }

}
