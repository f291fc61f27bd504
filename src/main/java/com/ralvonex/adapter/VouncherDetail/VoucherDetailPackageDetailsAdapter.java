/*
 * Flattens a voucher's sale attributes and extra info into one list of typed rows and shows them
 * in a RecyclerView. Each sale attribute yields a title row, an attribute row and one markdown row
 * per tip, and each extra-info entry whose position is 1 yields a title row and an attribute row.
 * The constructor calls initItems once to fill the list. getItemViewType reads each row's type,
 * onCreateViewHolder picks the layout from that type, and onBindViewHolder sets either
 * English-only text or local text followed by English. A single StringBuilder is shared by all
 * binds to build the two-language strings.
 */
package com.ralvonex.adapter.VouncherDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.base.business.widget.markdownview.CommonLinkClickableSpanClickedListener;
import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.VoucherDetailBean;
import com.ralvonex.net.paybean.PayGeneralOtherInfo;

import java.util.ArrayList;
import java.util.List;

public class VoucherDetailPackageDetailsAdapter extends RecyclerView.Adapter {
    /**
     * Raw list of ItemEntity rows in display order; getItemViewType and onBindViewHolder cast each
     * element back to ItemEntity.
     */
    public List items;
    public final Context context;
    public LayoutInflater inflater;
    /**
     * When true, title and attribute rows show only their English fields.
     */
    public boolean isEnLanguage = false;
    /**
     * Shared by every bind and emptied with setLength(0) before each use, so text from the
     * previous row is not carried into the next.
     */
    public StringBuilder textBuilder;

    public class TitleViewHolder extends RecyclerView.ViewHolder{
        public TextView titleText;
        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.titleTv);
        }
    }

    public class AttrViewHolder extends RecyclerView.ViewHolder{
        public TextView attributeText;
        public AttrViewHolder(@NonNull View itemView) {
            super(itemView);
            attributeText = itemView.findViewById(R.id.attributeTv);
        }
    }

    public class MarkdownViewHolder extends RecyclerView.ViewHolder{
        public DravoroMarkdownView markdownView;
        public MarkdownViewHolder(@NonNull View itemView) {
            super(itemView);
            markdownView = itemView.findViewById(R.id.markdownView);
        }
    }

    /**
     * otherInfo may be null, in which case only sale-attribute rows are built; all rows are
     * created here before the adapter is used.
     */
    public VoucherDetailPackageDetailsAdapter(Context context, List<VoucherDetailBean.SaleAttribute> saleAttributeList, @Nullable VoucherDetailBean.OtherInfo otherInfo, boolean isEn) {
        this.context = context;
        this.isEnLanguage = isEn;
        this.textBuilder = new StringBuilder();
        this.inflater = LayoutInflater.from(this.context);
        items = new ArrayList<ItemEntity>();
        initItems(saleAttributeList, otherInfo);
    }

    /**
     * Appends to items without clearing it. Example: two sale attributes, the first with two tips
     * and the second with none, plus one general info at position 1, give 4 + 2 + 2 = 8 rows:
     * title, attr, md, md, title, attr, title, attr.
     */
    public final void initItems(List<VoucherDetailBean.SaleAttribute> saleAttributeList, VoucherDetailBean.OtherInfo otherInfo) {
        if (saleAttributeList != null) {
            for (VoucherDetailBean.SaleAttribute saleAttribute : saleAttributeList) {
                ItemEntity titleEntity = new ItemEntity();
                titleEntity.mType = ItemEntity.TITLE;
                titleEntity.spec_name = saleAttribute.spec_name;
                titleEntity.spec_name_en = saleAttribute.spec_name_en;
                items.add(titleEntity);
                ItemEntity attrEntity = new ItemEntity();
                attrEntity.mType = ItemEntity.ATTR;
                attrEntity.attr_name = saleAttribute.attr_name;
                attrEntity.attr_name_en = saleAttribute.attr_name_en;
                items.add(attrEntity);
                // A null tip list adds no markdown rows, just as an empty one does.
                if (saleAttribute.tips_render_obj != null) {
                    for (MarkdownBean markdownBean : saleAttribute.tips_render_obj) {
                        ItemEntity markDownEntity = new ItemEntity();
                        markDownEntity.mType = ItemEntity.MARKDOWN;
                        markDownEntity.mMarkdownBean = markdownBean;
                        items.add(markDownEntity);
                    }
                }
            }
        }
        if (otherInfo != null) {
            if (otherInfo.general_other_infos != null) {
                for (PayGeneralOtherInfo generalOtherInfo : otherInfo.general_other_infos) {
                    // Entries at any other position are skipped. Extra-info rows fill only the
                    // English fields and are flagged isOtherinfo, so they bind English text
                    // whatever the language.
                    if (generalOtherInfo.position == 1) {
                        ItemEntity titleEntity = new ItemEntity();
                        titleEntity.isOtherinfo = true;
                        titleEntity.mType = ItemEntity.TITLE;
                        titleEntity.spec_name_en = generalOtherInfo.type_name;
                        items.add(titleEntity);
                        ItemEntity attrEntity = new ItemEntity();
                        attrEntity.isOtherinfo = true;
                        attrEntity.mType = ItemEntity.ATTR;
                        attrEntity.attr_name_en = generalOtherInfo.content;
                        items.add(attrEntity);
                    }
                }
            }
            // A list of lists: null inner lists are skipped, and each inner entry follows the same
            // position-1 rule as the general infos.
            if (otherInfo.individual_other_infos != null) {
                for (List<PayGeneralOtherInfo> payGeneralOtherInfoList : otherInfo.individual_other_infos) {
                    if (payGeneralOtherInfoList != null) {
                        for (PayGeneralOtherInfo generalOtherInfo : payGeneralOtherInfoList) {
                            if (generalOtherInfo.position == 1) {
                                ItemEntity titleEntity = new ItemEntity();
                                titleEntity.isOtherinfo = true;
                                titleEntity.mType = ItemEntity.TITLE;
                                titleEntity.spec_name_en = generalOtherInfo.type_name;
                                items.add(titleEntity);
                                ItemEntity attrEntity = new ItemEntity();
                                attrEntity.isOtherinfo = true;
                                attrEntity.mType = ItemEntity.ATTR;
                                attrEntity.attr_name_en = generalOtherInfo.content;
                                items.add(attrEntity);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 :items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type constants 1 to 3 double as RecyclerView view types, which
        // onCreateViewHolder maps to layouts.
        return ((ItemEntity)items.get(position)).mType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemEntity itemEntity = (ItemEntity) items.get(position);
        switch (getItemViewType(position)) {
            case ItemEntity.TITLE:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                // English-only for English tickets and for extra-info rows; otherwise the local
                // name, two spaces and the English name, e.g. spec_name "A" and spec_name_en "B"
                // show as "A  B".
                if (isEnLanguage || itemEntity.isOtherinfo) {
                    titleViewHolder.titleText.setText(itemEntity.spec_name_en);
                }else {
                    textBuilder.setLength(0);
                    titleViewHolder.titleText.setText(
                            textBuilder.append(itemEntity.spec_name)
                                    .append("  ")
                                    .append(itemEntity.spec_name_en));
                }
                break;
            case ItemEntity.ATTR:
                AttrViewHolder attrViewHolder = (AttrViewHolder)holder;
                if (isEnLanguage || itemEntity.isOtherinfo) {
                    attrViewHolder.attributeText.setText(itemEntity.attr_name_en);
                }else {
                    textBuilder.setLength(0);
                    attrViewHolder.attributeText.setText(
                            textBuilder.append(itemEntity.attr_name)
                                    .append("  ")
                                    .append(itemEntity.attr_name_en));
                }
                break;
            case ItemEntity.MARKDOWN:
                MarkdownViewHolder markdownViewHolder = (MarkdownViewHolder) holder;
                markdownViewHolder.markdownView.bindDataOnView(itemEntity.mMarkdownBean);
                // Link taps inside the markdown go to a listener that is created anew on each
                // bind.
                markdownViewHolder.markdownView.setLinkClickableSpanClickedListener(new CommonLinkClickableSpanClickedListener());
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == ItemEntity.TITLE) {
            // The parent is passed so its layout params apply, while attachToRoot is false because
            // RecyclerView attaches the view itself.
            view = inflater.inflate(R.layout.item_voucher_detail_package_details_title, parent,false);
            return new TitleViewHolder(view);
        }else if (viewType == ItemEntity.ATTR) {
            view = inflater.inflate(R.layout.item_voucher_detail_package_details_attr, parent,false);
            return new AttrViewHolder(view);
        }
        // Any view type other than TITLE or ATTR falls through to the markdown layout.
        view = inflater.inflate(R.layout.item_voucher_detail_package_details_markdown, parent,false);
        return new MarkdownViewHolder(view);
    }

    /**
     * One display row: mType decides which fields are read, the spec names for TITLE, the attr
     * names for ATTR and mMarkdownBean for MARKDOWN.
     */
    public class ItemEntity {
        static final int TITLE = 1;
        static final int ATTR = 2;
        static final int MARKDOWN = 3;

        public int mType;
        String spec_name;
        String spec_name_en;
        String attr_name;
        String attr_name_en;
        MarkdownBean mMarkdownBean;
        /**
         * True for rows built from otherInfo, which hold only English text.
         */
        boolean isOtherinfo = false;
    }
}
