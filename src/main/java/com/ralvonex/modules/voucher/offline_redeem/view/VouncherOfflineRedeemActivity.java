/*
 * Lets the user choose how many remaining units of each voucher item to redeem offline, then
 * passes that choice to a reconfirm dialog. goOfflineRedeem packs the item list, token and two
 * language codes into an Intent, and initView reads them back, builds the adapter and makes the
 * labels in one or two languages. bindEvent wires the buttons to views that initView looks up, so
 * initView must run first. The adapter keeps a map from sku_id to chosen count; each stepper
 * change calls selectCountListener, which syncs the select-all toggle and the confirm button. An
 * OfflineUnitRedeemedCompleted event on EventBus closes the screen.
 */
package com.ralvonex.modules.voucher.offline_redeem.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.ralvonex.R;
import com.ralvonex.entity.OfflineRedeemUnitEntity;
import com.ralvonex.net.netbeans.order.PriceListBean;
import com.ralvonex.utils.StringUtils;
import com.ralvonex.view.dialog.OfflineVouncherReconfirmDialog;
import com.ralvonex.view.viewpage.AddAndSubView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 离线兑换团.
 */
public class VouncherOfflineRedeemActivity extends BaseActivity {

    /**
     * Intent extra keys: goOfflineRedeem writes and initView reads with these same keys, so both
     * sides must keep them in step.
     */
    private static final String INTENT_DATA_REDEEM_LIST = "intent_data_redeem_list";
    private static final String INTENT_DATA_VOUCHER_TOKEN = "intent_data_voucher_token";
    private static final String INTENT_DATA_TICKET_LANGUAGE = "intent_data_ticket_language";
    private static final String INTENT_DATA_LOCAL_LANGUAGE = "intent_data_local_language";

    private RecyclerView recyclerView;
    private RedeemAdapter adapter;
    private RadioButton selectAllButton;
    private FrameLayout confirmLayout;
    private ImageButton confirmButton;
    private TextView selectAllText;
    private TextView contactStaffText;
    /**
     * Filled once in initView and read later through toString(): MyViewHolder uses redeemedLabel
     * and updateRemainText uses remainLabel.
     */
    private StringBuilder selectAllLabel;
    private StringBuilder undoSelectLabel;
    private StringBuilder redeemedLabel;
    private StringBuilder remainLabel;
    /**
     * The same list object is given to the adapter and later to the reconfirm dialog.
     */
    private List<OfflineRedeemUnitEntity> redeemList;
    private String voucherToken;
    private String ticketLanguage;

    /**
     * Taken from the Intent, and set to ticketLanguage in initView when that extra is empty.
     */
    private String localLanguage;

    /**
     * Called by the row stepper listener after each count change. The select-all click does not
     * call it directly.
     */
    private SelectCountChangeItf selectCountListener = new SelectCountChangeItf() {
        @Override
        public void onSelectCountChange() {
            // When every row with units left is at its maximum, the toggle shows the undo label,
            // so the next click clears the choice.
            if (adapter.isAllSelect()) {
                selectAllButton.setChecked(true);
                selectAllText.setText(undoSelectLabel.toString());
            } else {
                selectAllButton.setChecked(false);
                selectAllText.setText(selectAllLabel.toString());
            }

            // Confirm is enabled only when some row has a positive count. For a null or empty list
            // isAllUnselect returns false, so this branch would enable it.
            if (adapter.isAllUnselect()) {
                confirmLayout.setEnabled(false);
                confirmButton.setClickable(false);
            } else {
                confirmLayout.setEnabled(true);
                confirmButton.setClickable(true);
            }
        }
    };

    public static void goOfflineRedeem(Context context,
                                       List<OfflineRedeemUnitEntity> redeemList,
                                       String voucherToken,
                                       String ticketLanguage,
                                       String localLanguage) {
        // With a null or empty list no screen is opened.
        if (redeemList == null || redeemList.isEmpty()) return;

        Intent intent = new Intent(context, VouncherOfflineRedeemActivity.class);
        // The cast throws ClassCastException if the given List implementation is not Serializable.
        intent.putExtra(INTENT_DATA_REDEEM_LIST, (Serializable) redeemList);
        intent.putExtra(INTENT_DATA_VOUCHER_TOKEN, voucherToken);
        intent.putExtra(INTENT_DATA_TICKET_LANGUAGE, ticketLanguage);
        intent.putExtra(INTENT_DATA_LOCAL_LANGUAGE, localLanguage);
        context.startActivity(intent);
    }

    @Override
    public void bindEvent() {
        // Paired with the unregister in onDestroy; without it the completed event would never
        // close this screen.
        EventBus.getDefault().register(this);
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts as a toggle: a full selection is cleared; otherwise each row is set to its
                // maximum.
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
                // Passes the adapter's own selection map, the same object it keeps editing, not a
                // snapshot.
                OfflineVouncherReconfirmDialog.getInstance(redeemList
                        , adapter.getSelectInfo(),
                        voucherToken,
                        ticketLanguage, localLanguage).show(getSupportFragmentManager(), "");
            }
        });
        // Confirm starts disabled, because nothing is selected yet.
        confirmLayout.setEnabled(false);
        confirmButton.setClickable(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_offline_redeem);
        recyclerView = (RecyclerView) findViewById(R.id.vouncher_rv_offline_redeem);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Unchecked cast of what goOfflineRedeem stored under the same key.
        redeemList = (List<OfflineRedeemUnitEntity>) getIntent().getSerializableExtra(INTENT_DATA_REDEEM_LIST);
        voucherToken = getIntent().getStringExtra(INTENT_DATA_VOUCHER_TOKEN);
        ticketLanguage = getIntent().getStringExtra(INTENT_DATA_TICKET_LANGUAGE);

        localLanguage = getIntent().getStringExtra(INTENT_DATA_LOCAL_LANGUAGE);
        // Without a local language, the ticket language is used, so the screen stays
        // single-language.
        if (TextUtils.isEmpty(localLanguage)) {
            localLanguage = ticketLanguage;
        }
        // The adapter starts with an empty map, so isAllSelect below is true only when no row has
        // units left. For example, count 2 and redeemedCount 2 on every row gives true.
        adapter = new RedeemAdapter(redeemList, selectCountListener);
        recyclerView.setAdapter(adapter);
        selectAllButton = (RadioButton) findViewById(R.id.vouncher_rbtn_select_all);
        if (adapter.isAllSelect()) {
            selectAllButton.setChecked(true);
        } else {
            selectAllButton.setChecked(false);
        }
        confirmLayout = (FrameLayout) findViewById(R.id.vouncher_fl_confirm);
        confirmButton = (ImageButton) findViewById(R.id.vouncher_ibtn_confirm);
        selectAllText = (TextView) findViewById(R.id.vouncher_tv_select_all);
        contactStaffText = (TextView) findViewById(R.id.contact_staff_tv);
        // Disabled again here so the screen starts with confirm off even before bindEvent runs.
        confirmLayout.setEnabled(false);
        confirmButton.setClickable(false);
        DravoroTitleView titelView = (DravoroTitleView) findViewById(R.id.vouncher_redeem_title);
        selectAllLabel = new StringBuilder();
        undoSelectLabel = new StringBuilder();
        redeemedLabel = new StringBuilder();
        remainLabel = new StringBuilder();
        // In two-language mode, each label shows the ticket language on the first line and the
        // local language on the second. The remain label is joined with "/" instead. The count is
        // added to its end, for example "Remain/Remain: 3".
        if (showTwoLanguage(ticketLanguage, localLanguage)) {
            selectAllLabel.append(StringUtils.getStringByLanguage(this, ticketLanguage, R.string.voucher_offline_redeem_select_all));
            selectAllLabel.append("\n");
            selectAllLabel.append(StringUtils.getStringByLanguage(this, localLanguage, R.string.voucher_offline_redeem_select_all));
            undoSelectLabel.append(StringUtils.getStringByLanguage(this, ticketLanguage, R.string.voucher_offline_redeem_undo_select));
            undoSelectLabel.append("\n");
            undoSelectLabel.append(StringUtils.getStringByLanguage(this, localLanguage, R.string.voucher_offline_redeem_undo_select));
            redeemedLabel.append(StringUtils.getStringByLanguage(this, ticketLanguage, R.string.voucher_offline_redeem_redeemed));
            redeemedLabel.append("\n");
            redeemedLabel.append(StringUtils.getStringByLanguage(this, localLanguage, R.string.voucher_offline_redeem_redeemed));
            remainLabel.append(StringUtils.getStringByLanguage(this, ticketLanguage, R.string.voucher_offline_redeem_remain));
            remainLabel.append("/");
            remainLabel.append(StringUtils.getStringByLanguage(this, localLanguage, R.string.voucher_offline_redeem_remain))
                    .append(": ");
            // In two-language mode the title uses only the local language.
            titelView.setTitleName(StringUtils.getStringByLanguage(this, localLanguage, R.string.voucher_offline_redeem_title));
            String message1 = StringUtils.getStringByLanguage(this, ticketLanguage, R.string.contract_staff_member_to_redeem);
            String message2 = StringUtils.getStringByLanguage(this, localLanguage, R.string.contract_staff_member_to_redeem);
            contactStaffText.setText(message1 + "\n" + message2);
        } else {
            selectAllLabel.append(StringUtils.getStringByLanguage(this, ticketLanguage, R.string.voucher_offline_redeem_select_all));
            undoSelectLabel.append(StringUtils.getStringByLanguage(this, ticketLanguage, R.string.voucher_offline_redeem_undo_select));
            redeemedLabel.append(StringUtils.getStringByLanguage(this, ticketLanguage, R.string.voucher_offline_redeem_redeemed));
            remainLabel.append(StringUtils.getStringByLanguage(this, ticketLanguage, R.string.voucher_offline_redeem_remain))
                    .append(": ");
            titelView.setTitleName(StringUtils.getStringByLanguage(this, ticketLanguage, R.string.voucher_offline_redeem_title));
            // The single-language message comes from the app's current resources through
            // getString, not from ticketLanguage.
            contactStaffText.setText(getString(R.string.contract_staff_member_to_redeem));
        }
        // After this, the text changes only through selectCountListener.
        selectAllText.setText(selectAllLabel.toString());
    }

    /**
     * Decides the two-language layout used by initView and by every row bind. An empty local
     * language, both codes English, or equal strings all give false. For example, ticket "en" with
     * local "ja" gives true, and "ja" with "ja" gives false.
     */
    public static boolean showTwoLanguage(String ticketLanguage, String localLanguage) {
        if (TextUtils.isEmpty(localLanguage)) return false;
        if (LanguageUtils.isEnLanguage(localLanguage) && LanguageUtils.isEnLanguage(ticketLanguage)) {
            return false;
        }
        if (TextUtils.equals(localLanguage, ticketLanguage)) {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops delivering events to this finished screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onOfflineUnitRedeemedCompleted(OfflineUnitRedeemedCompleted event) {
        finish();
    }

    /**
     * Callback that lets the adapter tell the activity its selection changed.
     */
    public interface SelectCountChangeItf {
        void onSelectCountChange();
    }

    /**
     * An inner class, so it reads the activity's language codes and label builders directly.
     */
    public class RedeemAdapter extends RecyclerView.Adapter<RedeemAdapter.MyViewHolder> {
        private List<OfflineRedeemUnitEntity> mEntities;
        /**
         * Keyed by sku_id, so rows that share a sku_id share one count. Stepper changes remove a
         * key once its count drops below 1.
         */
        private HashMap<String, Integer> selectCountMap;
        private SelectCountChangeItf listener;

        public RedeemAdapter(List<OfflineRedeemUnitEntity> entities, SelectCountChangeItf listener) {
            selectCountMap = new HashMap<>();
            this.mEntities = entities;
            this.listener = listener;
        }


        @Override
        public int getItemCount() {
            return mEntities == null ? 0 : mEntities.size();
        }

        public HashMap<String, Integer> getSelectInfo() {
            return selectCountMap;
        }

        /**
         * Rows with no units left are skipped. For count 5 and redeemedCount 2, the map must hold
         * at least 3 for that sku_id. A null or empty list gives false.
         */
        public boolean isAllSelect() {

            if (mEntities == null || mEntities.isEmpty()) return false;
            boolean result = true;
            for (OfflineRedeemUnitEntity entity : mEntities) {
                int canRedeemCount = entity.count - entity.redeemedCount;
                if (canRedeemCount > 0) {
                    if (!selectCountMap.containsKey(entity.sku_id)) {
                        return false;
                    } else if (selectCountMap.containsKey(entity.sku_id) && selectCountMap.get(entity.sku_id) < canRedeemCount) {
                        return false;
                    }
                }
            }
            return result;
        }

        /**
         * True when no row that still has units left holds a positive count in the map. A null or
         * empty list gives false.
         */
        public boolean isAllUnselect() {
            if (mEntities == null || mEntities.isEmpty()) return false;
            boolean result = true;
            for (OfflineRedeemUnitEntity entity : mEntities) {
                if (entity.count - entity.redeemedCount > 0) {
                    if (selectCountMap.containsKey(entity.sku_id) && selectCountMap.get(entity.sku_id) > 0) {
                        result = false;
                        break;
                    }
                }
            }
            return result;
        }

        /**
         * Sets each row with units left to its maximum and leaves fully redeemed rows out of the
         * map. notifyDataSetChanged then rebinds the rows so their steppers show the new counts.
         */
        public void selectAll() {
            if (mEntities == null || mEntities.isEmpty()) return;
            for (OfflineRedeemUnitEntity entity : mEntities) {
                int canRedeemCount = entity.count - entity.redeemedCount;
                if (canRedeemCount > 0) {
                    selectCountMap.put(entity.sku_id, canRedeemCount);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Clears every selection and rebinds so each stepper shows 0 again.
         */
        public void unselectALl() {
            if (mEntities == null || mEntities.isEmpty()) return;
            selectCountMap.clear();
            notifyDataSetChanged();

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline_redeem, parent, false));
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // entity is captured for this bind; the listeners below also read mEntities at the
            // position given when the row was bound.
            final OfflineRedeemUnitEntity entity = mEntities.get(position);
            StringBuilder builder = new StringBuilder();
            if(showTwoLanguage(ticketLanguage,localLanguage)){
                builder.append(entity.price_name);
                builder.append("\n");
                builder.append(entity.price_local_name);
            }else{
                builder.append(entity.price_name);
            }
            holder.nameText.setText(builder.toString());
            // Only exact equality hides the stepper; a fully redeemed row shows the redeemed label
            // instead.
            if (entity.redeemedCount == entity.count) {
                holder.redeemedText.setVisibility(View.VISIBLE);
                holder.redeemLayout.setVisibility(View.GONE);
            } else {
                holder.redeemedText.setVisibility(View.GONE);
                holder.redeemLayout.setVisibility(View.VISIBLE);
            }
            holder.addSubView.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
                @Override
                public void onNumChange(View v, int newNum, PriceListBean.Price price) {
                    // Removing the key instead of storing 0 keeps zero entries out of the map that
                    // goes to the dialog.
                    if (newNum < 1) {
                        selectCountMap.remove(mEntities.get(position).sku_id);
                    } else {
                        selectCountMap.put(mEntities.get(position).sku_id, newNum);
                    }
                    // The listener is notified before the remain text is updated, so the toggle
                    // and confirm button follow each single step.
                    if (listener != null) listener.onSelectCountChange();
                    updateRemainText(holder, entity, newNum);
                }
            });

            holder.addSubView.setBeforeNumChangeListener(new AddAndSubView.BeforeNumChangeListener() {
                @Override
                public boolean beforeNumChange(View v, int newNum, PriceListBean.Price price) {
                    // Vetoes any value above the units left or below zero. For count 4 and
                    // redeemedCount 1, 4 is refused and 3 is accepted. Button styles are updated
                    // before the change is allowed.
                    if (newNum > mEntities.get(position).count - mEntities.get(position).redeemedCount) {
                        return false;
                    } else if (newNum < 0) {
                        return false;
                    } else {
                        updateCountStyle(newNum, holder, position);
                        return true;
                    }
                }
            });
            // Holders are recycled, so the count is restored from the map; a missing key means 0.
            int selectCount = 0;
            if (selectCountMap.containsKey(mEntities.get(position).sku_id)) {
                selectCount = selectCountMap.get(mEntities.get(position).sku_id);
            }
            updateCountStyle(selectCount, holder, position);
            // The stepper is reset first, then given the stored count, so a recycled holder
            // doesn't keep another row's number.
            holder.addSubView.init(false, 0);
            holder.addSubView.setNum(selectCount, null);
            updateRemainText(holder, entity, selectCount);
        }

        /**
         * At the maximum the add button gets the disabled look and the number is coloured; at 0
         * the subtract button gets it. When no units are left, 0 equals the maximum, so the first
         * branch wins.
         */
        private void updateCountStyle(int newNum, MyViewHolder holder, int position) {
            int canRedeemCount = mEntities.get(position).count - mEntities.get(position).redeemedCount;
            if (newNum == canRedeemCount) {
                holder.addSubView.updateAddBtnStyle(false);
                holder.addSubView.updateSubBtnStyle(true);
            } else if (newNum == 0) {
                holder.addSubView.updateAddBtnStyle(true);
                holder.addSubView.updateSubBtnStyle(false);
            } else {
                holder.addSubView.updateAddBtnStyle(true);
                holder.addSubView.updateSubBtnStyle(true);
            }
            if (newNum == canRedeemCount) {
                holder.addSubView.setNumTextColor(getResources().getColor(R.color.dialog_choice_icon_color));
            } else {
                holder.addSubView.setNumTextColor(getResources().getColor(R.color.use_coupon_dark_text_color));
            }
        }

        /**
         * For example, count 5, redeemedCount 1 and 2 selected show the remain label followed by
         * 3.
         */
        private void updateRemainText(MyViewHolder holder, OfflineRedeemUnitEntity entity, int selectCount) {
            int left = entity.count - entity.redeemedCount - selectCount;
            holder.leftText.setText(remainLabel.toString() + left);
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            private AddAndSubView addSubView;
            private TextView nameText;
            private LinearLayout redeemLayout;
            private TextView redeemedText;
            private TextView leftText;

            public MyViewHolder(View view) {
                super(view);
                addSubView = (AddAndSubView) view.findViewById(R.id.offline_redeem_addsub);
                nameText = (TextView) view.findViewById(R.id.offline_redeem_tv_name);
                redeemLayout = (LinearLayout) view.findViewById(R.id.offline_redeem_ll_redeem);
                redeemedText = (TextView) view.findViewById(R.id.offline_redeem_tv_redeemed);
                leftText = (TextView) view.findViewById(R.id.offline_redeem_tv_left);
                // Set once per holder, because this label does not change from row to row.
                redeemedText.setText(redeemedLabel.toString());
            }
        }
    }

    /**
     * 兑换完毕.
     */
    public static class OfflineUnitRedeemedCompleted {
    }
}
