/*
 * Lets a user pick how many of each still-unredeemed voucher unit to redeem offline, then opens a
 * reconfirm dialog with those picks. goOfflineRedeem packs the unit list, voucher token and two
 * language codes into Intent extras; initView reads them back, builds the adapter and fills one-
 * or two-language labels depending on showTwoLanguage. RedeemAdapter keeps a sku_id-to-count map
 * shared by its rows, select-all, unselect-all and the confirm dialog. Each row count change calls
 * selectCountListener to resync the select-all toggle, its label and the confirm button. bindEvent
 * dereferences views assigned in initView, so initView must run first, and an
 * OfflineUnitRedeemedEvent on the default EventBus closes the screen.
 */
package com.ralvonex.userinfo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.entity.OfflineRedeemUnitEntity;
import com.ralvonex.net.netbeans.order.PriceListBean;
import com.ralvonex.utils.StringUtils;
import com.ralvonex.view.dialog.OfflineVouncherReconfirmDialog;
import com.ralvonex.view.viewpage.AddAndSubView;

import com.dravoro.multilanguage.external.util.LanguageUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VouncherOfflineRedeemActivity extends BaseActivity {
    private RecyclerView redeemRecyclerView;
    private RedeemAdapter adapter;
    private RadioButton selectAllButton;
    private FrameLayout confirmLayout;
    private ImageButton confirmButton;
    private TextView selectAllText;
    private List<OfflineRedeemUnitEntity> redeemList;
    private String voucherToken;
    private String ticketLanguage;
    private String localLanguage;
    private StringBuilder selectAllTextBuilder;
    private StringBuilder undoSelectTextBuilder;
    private StringBuilder redeemedTextBuilder;
    private StringBuilder remainTextBuilder;
    private TextView contactStaffText;

    /**
     * Static entry point; with a null or empty list it returns without starting anything. The list
     * is put in the Intent through a cast to Serializable, so its runtime class must implement
     * Serializable or the cast throws ClassCastException.
     */
    public static void goOfflineRedeem(Context context,
                                       List<OfflineRedeemUnitEntity> redeemList,
                                       String voucherToken,
                                       String ticketLanguage,
                                       String localLanguage) {
        if (null == redeemList || redeemList.isEmpty()) {
            return;
        }

        Intent intent = new Intent(context, VouncherOfflineRedeemActivity.class);
        intent.putExtra("intent_data_redeem_list", (Serializable) redeemList);
        intent.putExtra("intent_data_voucher_token", voucherToken);
        intent.putExtra("intent_data_ticket_language", ticketLanguage);
        intent.putExtra("intent_data_local_language", localLanguage);

        context.startActivity(intent);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        // Registration here pairs with the unregister in onDestroy; while registered,
        // onOfflineUnitRedeemedEvent can finish this screen.
        EventBus.getDefault().register(this);

        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice goes by the adapter's selection map, not by the button's checked
                // state, so a click toggles between full selection and none.
                if (adapter.isAllSelect()) {
                    adapter.unselectALl();
                } else {
                    adapter.selectAll();
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog receives the full unit list plus the adapter's live selection map,
                // not a copy, along with the token and both language codes.
                OfflineVouncherReconfirmDialog
                        .getInstance(redeemList,
                                adapter.getSelectInfo(),
                                voucherToken,
                                ticketLanguage,
                                localLanguage)
                        .show(getSupportFragmentManager(), "");
            }
        });

        confirmLayout.setEnabled(false);
        confirmButton.setClickable(false);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_offline_redeem);

        redeemRecyclerView = findViewById(R.id.vouncher_rv_offline_redeem);
        redeemRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Raw cast of the Serializable extra; a missing extra leaves redeemList null, which the
        // adapter treats as zero rows.
        redeemList = (List) getIntent().getSerializableExtra("intent_data_redeem_list");
        voucherToken = getIntent().getStringExtra("intent_data_voucher_token");
        ticketLanguage = getIntent().getStringExtra("intent_data_ticket_language");
        localLanguage = getIntent().getStringExtra("intent_data_local_language");
        // This fallback fills an empty value with the ticket language, so the screen stays
        // single-language.
        if (TextUtils.isEmpty(localLanguage)) {
            localLanguage = ticketLanguage;
        }

        // selectCountListener is a field initializer, so it already exists here even though its
        // callback reads views assigned further down.
        adapter = new RedeemAdapter(redeemList, selectCountListener);
        redeemRecyclerView.setAdapter(adapter);

        selectAllButton = findViewById(R.id.vouncher_rbtn_select_all);
        // With an empty map this is true only when every unit has nothing left to redeem, since
        // isAllSelect skips such units.
        if (adapter.isAllSelect()) {
            selectAllButton.setChecked(true);
        } else {
            selectAllButton.setChecked(false);
        }

        confirmLayout = findViewById(R.id.vouncher_fl_confirm);
        confirmButton = findViewById(R.id.vouncher_ibtn_confirm);
        selectAllText = findViewById(R.id.vouncher_tv_select_all);
        contactStaffText = findViewById(R.id.contact_staff_tv);

        // Confirm starts disabled because no count is selected yet; selectCountListener enables it
        // once any count is above zero.
        confirmLayout.setEnabled(false);
        confirmButton.setClickable(false);

        DravoroTitleView dravoroTitleView = findViewById(R.id.vouncher_redeem_title);
        selectAllTextBuilder = new StringBuilder();
        undoSelectTextBuilder = new StringBuilder();
        redeemedTextBuilder = new StringBuilder();
        remainTextBuilder = new StringBuilder();
        // In the bilingual branch most labels stack the ticket-language text over the
        // local-language one with a newline, while the title uses only the local language.
        if (showTwoLanguage(ticketLanguage, localLanguage)) {
            // 当票根语言和购买语言不一致时，双语
            selectAllTextBuilder.append(StringUtils.getStringByLanguage(this, ticketLanguage, R.string.voucher_offline_redeem_select_all));
            selectAllTextBuilder.append("\n");
            selectAllTextBuilder.append(StringUtils.getStringByLanguage(this, localLanguage, R.string.voucher_offline_redeem_select_all));

            undoSelectTextBuilder.append(StringUtils.getStringByLanguage(this, ticketLanguage, R.string.voucher_offline_redeem_undo_select));
            undoSelectTextBuilder.append("\n");
            undoSelectTextBuilder.append(StringUtils.getStringByLanguage(this, localLanguage, R.string.voucher_offline_redeem_undo_select));

            redeemedTextBuilder.append(StringUtils.getStringByLanguage(this, ticketLanguage, R.string.voucher_offline_redeem_redeemed));
            redeemedTextBuilder.append("\n");
            redeemedTextBuilder.append(StringUtils.getStringByLanguage(this, localLanguage, R.string.voucher_offline_redeem_redeemed));

            // In the bilingual case this reads "<ticket remain>/<local remain>: ". updateLeftText
            // then appends the number after the separator, so with 3 left the text ends in
            // "...remain: 3".
            remainTextBuilder.append(StringUtils.getStringByLanguage(this, ticketLanguage, R.string.voucher_offline_redeem_remain));
            remainTextBuilder.append("/");
            remainTextBuilder.append(StringUtils.getStringByLanguage(this, localLanguage, R.string.voucher_offline_redeem_remain)).append(": ");

            dravoroTitleView.setTitleName(StringUtils.getStringByLanguage(this, localLanguage, R.string.voucher_offline_redeem_title));
            String ticketContactStr = StringUtils.getStringByLanguage(this, ticketLanguage, R.string.contract_staff_member_to_redeem);
            String localContactStr = StringUtils.getStringByLanguage(this, localLanguage, R.string.contract_staff_member_to_redeem);
            contactStaffText.setText(ticketContactStr + "\n" + localContactStr);
        } else {
            selectAllTextBuilder.append(StringUtils.getStringByLanguage(this, ticketLanguage, R.string.voucher_offline_redeem_select_all));
            undoSelectTextBuilder.append(StringUtils.getStringByLanguage(this, ticketLanguage, R.string.voucher_offline_redeem_undo_select));
            redeemedTextBuilder.append(StringUtils.getStringByLanguage(this, ticketLanguage, R.string.voucher_offline_redeem_redeemed));
            remainTextBuilder.append(StringUtils.getStringByLanguage(this, ticketLanguage, R.string.voucher_offline_redeem_remain)).append(": ");
            dravoroTitleView.setTitleName(StringUtils.getStringByLanguage(this, ticketLanguage, R.string.voucher_offline_redeem_title));
            // Single-language contact text comes from getString, the app's current locale, not
            // from ticketLanguage like the other labels in this branch.
            contactStaffText.setText(getString(R.string.contract_staff_member_to_redeem));
        }

        // Only the select-all label is set here; selectCountListener later swaps it for the undo
        // label when everything is selected.
        selectAllText.setText(selectAllTextBuilder.toString());
    }

    /**
     * Result is true only when localLanguage is non-empty, the two codes differ, and
     * LanguageUtils.isEnLanguage does not report both as English. Two different codes that are
     * both reported as English stay single-language, while two different codes with at least one
     * not reported as English give two languages. An empty localLanguage always yields false.
     */
    public static boolean showTwoLanguage(String ticketLanguage, String localLanguage) {
        // 当票根语言和购买语言不一致时，双语
        return !TextUtils.isEmpty(localLanguage)
                && ((!LanguageUtils.isEnLanguage(localLanguage) || !LanguageUtils.isEnLanguage(ticketLanguage))
                && !TextUtils.equals(localLanguage, ticketLanguage));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in bindEvent so the bus holds no reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by rows after every accepted count change; it derives the toggle, its label and the
     * confirm state from the adapter's map, not from the row that changed.
     */
    private SelectCountListener selectCountListener = new SelectCountListener() {
        @Override
        public void onSelectCountChange() {
            if (adapter.isAllSelect()) {
                selectAllButton.setChecked(true);
                selectAllText.setText(undoSelectTextBuilder.toString());
            } else {
                selectAllButton.setChecked(false);
                selectAllText.setText(selectAllTextBuilder.toString());
            }

            // Confirm is enabled as soon as any unit with something left has a positive count in
            // the map.
            if (adapter.isAllUnselect()) {
                confirmLayout.setEnabled(false);
                confirmButton.setClickable(false);
            } else {
                confirmLayout.setEnabled(true);
                confirmButton.setClickable(true);
            }
        }
    };

    private interface SelectCountListener {
        void onSelectCountChange();
    }

    private class RedeemAdapter extends RecyclerView.Adapter<RedeemAdapter.RedeemViewHolder> {
        // 选择个数的记录map，用于确认兑换时传递
        private HashMap<String, Integer> selectedCounts = new HashMap<>();
        private List<OfflineRedeemUnitEntity> entities;
        private SelectCountListener listener;

        public RedeemAdapter(List<OfflineRedeemUnitEntity> entities, SelectCountListener listener) {
            this.entities = entities;
            this.listener = listener;
        }

        /**
         * Returns the adapter's own map, so later row edits are visible to whoever holds it.
         */
        public HashMap<String, Integer> getSelectInfo() {
            return selectedCounts;
        }

        /**
         * False for a null or empty list; otherwise every unit with a remaining count must have at
         * least that count in the map. Example: count 4 and redeemedCount 1 give 3 redeemable, so
         * a stored 2 makes this false and a stored 3 passes. Fully redeemed units are ignored.
         */
        public boolean isAllSelect() {
            if (entities == null || entities.isEmpty()) {
                return false;
            }

            for (OfflineRedeemUnitEntity entity : entities) {
                int canRedeemCount = entity.count - entity.redeemedCount;
                if (canRedeemCount > 0
                        && (!selectedCounts.containsKey(entity.sku_id)
                        || (selectedCounts.containsKey(entity.sku_id)
                        && selectedCounts.get(entity.sku_id) < canRedeemCount))) {
                    return false;
                }
            }

            return true;
        }

        /**
         * Also false for a null or empty list; otherwise true unless some unit with a remaining
         * count has a positive entry in the map.
         */
        public boolean isAllUnselect() {
            if (entities == null || entities.isEmpty()) {
                return false;
            }

            for (OfflineRedeemUnitEntity entity : entities) {
                int canRedeemCount = entity.count - entity.redeemedCount;
                if (canRedeemCount > 0
                        && selectedCounts.containsKey(entity.sku_id)
                        && selectedCounts.get(entity.sku_id) > 0) {
                    return false;
                }
            }

            return true;
        }

        /**
         * Fills the map with each unit's full remaining count, skipping fully redeemed units, then
         * rebinds every row so each shows the new number.
         */
        public void selectAll() {
            if (entities == null || entities.isEmpty()) {
                return;
            }

            for (OfflineRedeemUnitEntity entity : entities) {
                int canRedeemCount = entity.count - entity.redeemedCount;
                if (canRedeemCount > 0) {
                    selectedCounts.put(entity.sku_id, canRedeemCount);
                }
            }

            notifyDataSetChanged();
        }

        /**
         * Clears every entry, not just those of visible rows, then rebinds so each row shows zero.
         */
        public void unselectALl() {
            if (entities == null || entities.isEmpty()) {
                return;
            }

            selectedCounts.clear();

            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return null == entities ? 0 : entities.size();
        }

        @Override
        public void onBindViewHolder(RedeemViewHolder holder, int position) {
            // unit is fixed at bind time for the name and remain text, while the listeners below
            // look up the entity again through the bound position.
            final OfflineRedeemUnitEntity unit = entities.get(position);

            StringBuilder nameBuilder = new StringBuilder();
            if (showTwoLanguage(ticketLanguage, localLanguage)) {
                nameBuilder.append(unit.price_name);
                nameBuilder.append("\n");
                nameBuilder.append(unit.price_local_name);
            } else {
                nameBuilder.append(unit.price_name);
            }
            holder.nameText.setText(nameBuilder.toString());

            // Rows whose units are fully redeemed hide the counter and show the redeemed label set
            // in the view holder.
            if (unit.redeemedCount == unit.count) {
                // 如果当前玩项已全部兑换，则展示已兑换文案
                holder.redeemedText.setVisibility(View.VISIBLE);
                holder.redeemLayout.setVisibility(View.GONE);
            } else {
                holder.redeemedText.setVisibility(View.GONE);
                holder.redeemLayout.setVisibility(View.VISIBLE);
            }
            holder.addSubView.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
                @Override
                public void onNumChange(View view, int val, PriceListBean.Price price) {
                    // 当数量小于1，从map中删除对应子玩项数据
                    if (val < 1) {
                        // Dropping the key instead of storing zero keeps isAllUnselect and the
                        // confirmation data free of zero entries.
                        selectedCounts.remove(entities.get(position).sku_id);
                    } else {
                        selectedCounts.put(entities.get(position).sku_id, val);
                    }

                    if (null != listener) {
                        listener.onSelectCountChange();
                    }

                    updateLeftText(holder, unit, val);
                }
            });

            holder.addSubView.setBeforeNumChangeListener(new AddAndSubView.BeforeNumChangeListener() {
                @Override
                public boolean beforeNumChange(View view, int val, PriceListBean.Price price) {
                    // Rejects a value above the unit's remaining count or below zero. Example:
                    // count 5, redeemedCount 2 allows 0 to 3, so 4 returns false. Only accepted
                    // values refresh the button styles.
                    if (val > entities.get(position).count - entities.get(position).redeemedCount) {
                        return false;
                    }

                    if (val < 0) {
                        return false;
                    }

                    // 添加加减按钮的可用状态
                    updateButtonStyles(val, holder, position);
                    return true;
                }
            });

            // Restores the row's count from the map so recycled views and rebinds after select-all
            // or unselect-all show the stored selection.
            int existCount = 0;
            if (selectedCounts.containsKey(entities.get(position).sku_id)) {
                existCount = selectedCounts.get(entities.get(position).sku_id);
            }

            // 添加加减按钮的可用状态
            updateButtonStyles(existCount, holder, position);

            // 添加数字
            holder.addSubView.init(false, 0);
            // Passes null for the price argument, matching the listeners here, which ignore it.
            holder.addSubView.setNum(existCount, null);

            updateLeftText(holder, unit, existCount);
        }

        @Override
        public RedeemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.item_offline_redeem, parent, false);
            return new RedeemViewHolder(itemView);
        }

        class RedeemViewHolder extends RecyclerView.ViewHolder {
            private AddAndSubView addSubView;
            private TextView nameText;
            private TextView leftText;
            private LinearLayout redeemLayout;
            private TextView redeemedText;

            public RedeemViewHolder(View itemView) {
                super(itemView);

                addSubView = itemView.findViewById(R.id.offline_redeem_addsub);
                nameText = itemView.findViewById(R.id.offline_redeem_tv_name);
                redeemLayout = itemView.findViewById(R.id.offline_redeem_ll_redeem);
                redeemedText = itemView.findViewById(R.id.offline_redeem_tv_redeemed);
                leftText = itemView.findViewById(R.id.offline_redeem_tv_left);

                // Set once per holder because the label text does not depend on the bound unit.
                redeemedText.setText(redeemedTextBuilder.toString());
            }
        }

        // 剩余数量展示
        private void updateLeftText(RedeemViewHolder holder, OfflineRedeemUnitEntity unit, int selectCount) {
            // Remaining count after this row's current pick. Example: count 5, redeemedCount 2,
            // picked 1 gives 2, shown as the remain prefix with its ": " separator followed by 2.
            int left = unit.count - unit.redeemedCount - selectCount;
            holder.leftText.setText(remainTextBuilder.toString() + left);
        }

        // 添加加减按钮的可用状态
        private void updateButtonStyles(int selectCount, RedeemViewHolder holder, int position) {
            // 添加减按钮的可用状态
            int canRedeemCount = entities.get(position).count - entities.get(position).redeemedCount;
            // The cap check comes first, so a unit with nothing left and a count of zero gets add
            // disabled and subtract enabled rather than the zero case.
            if (selectCount == canRedeemCount) {
                // 添加按钮不可用
                holder.addSubView.updateAddBtnStyle(false);
                // 减按钮可用
                holder.addSubView.updateSubBtnStyle(true);
            } else if (selectCount == 0) {
                // 添加按钮可用
                holder.addSubView.updateAddBtnStyle(true);
                // 减按钮不可用
                holder.addSubView.updateSubBtnStyle(false);
            } else {
                holder.addSubView.updateAddBtnStyle(true);
                holder.addSubView.updateSubBtnStyle(true);
            }

            // The number turns to the highlight color only when the pick equals the remaining
            // count; any lower pick uses the dark text color.
            if (selectCount == canRedeemCount) {
                holder.addSubView.setNumTextColor(getResources().getColor(R.color.dialog_choice_icon_color));
            } else {
                holder.addSubView.setNumTextColor(getResources().getColor(R.color.use_coupon_dark_text_color));
            }
        }
    }

    @Subscribe
    public void onOfflineUnitRedeemedCompleted(OfflineUnitRedeemedEvent event) {
        finish();
    }

    /**
     * Carries no data; its type alone selects the subscriber.
     */
    public static class OfflineUnitRedeemedEvent {
    }
}
