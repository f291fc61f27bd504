/*
 * An Epoxy model for a voucher page's contact section. It holds a localized title, an optional
 * list of dial-in phone rows, a list of local operator phones and emails, and buttons that open an
 * in-app help route or online chat. The constructor splits semicolon-separated phone and email
 * strings into LocalContact entries. bind then fills the holder views, rebuilds the phone rows and
 * attaches a fresh ContactLocalAdapter over localContacts. Language and currency drive both the
 * localized strings and isChinaLocale, which gates the phone list and a notice.
 */
package com.ralvonex.adapter.VouncherDetail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.common.bean.ContactUsPhoneBean;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.router.Cable;
import com.ralvonex.R;
import com.ralvonex.activity.ChatServiceActivity;
import com.ralvonex.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 凭证详情 联系我们 模块
 */
public class ContactUsModel extends EpoxyModelWithHolder<ContactUsModel.MyViewHolder> {

    /**
     * A type of 0 marks a phone and 1 marks an email. ContactLocalAdapter uses it to choose
     * between a dial intent and a mail intent.
     */
    public class LocalContact{
        public String contactInfo;
        public int type;
    }

    public Context context;
    /**
     * An untyped list of LocalContact holding phones first, then emails, each group in input
     * order. The adapter casts items back when it reads them.
     */
    public ArrayList localContacts;
    public String language;
    public boolean phonesAdded;
    public String orderNo;
    public String bookingReferenceNo;
    public String currency;
    /**
     * phones and emails may be null or empty, which adds nothing. Each piece is tested after
     * trimming but stored untrimmed. For example, "a; b;" yields "a" and " b", because split drops
     * the trailing empty piece.
     */
    public ContactUsModel(Context context,String phones,String emails, String language, String orderNo, String bookingReferenceNo,String currency){
        this.language = language;
        this.context = context;
        this.orderNo = orderNo;
        this.bookingReferenceNo = bookingReferenceNo;
        this.localContacts = new ArrayList();
        this.currency = currency;
        if(!TextUtils.isEmpty(phones)){
            String[] phoneArr = phones.trim().split(";");
            for(String phone:phoneArr){
                if(!TextUtils.isEmpty(phone.trim())){
                    LocalContact localContact = new LocalContact();
                    localContact.contactInfo = phone;
                    localContact.type = 0;
                    localContacts.add(localContact);
                }
            }
        }

        // Same loop as for phones, with type 1. It runs after all phones, so emails always follow
        // them in the list.
        if(!TextUtils.isEmpty(emails)) {
            String[] emailsArr = emails.trim().split(";");
            for(String email:emailsArr){
                if(!TextUtils.isEmpty(email.trim())){
                    LocalContact localContact = new LocalContact();
                    localContact.contactInfo = email;
                    localContact.type = 1;
                    localContacts.add(localContact);
                }
            }
        }
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_vouncher_contact_us;
    }

    @Override
    public MyViewHolder createNewHolder(ViewParent parent) {
        return new MyViewHolder();
    }

    @Override
    public void bind(final MyViewHolder holder) {
        super.bind(holder);
        holder.dravoroTitleTv.setText(
                StringUtils.getStringByLanguage(context, language, R.string.vouncher_contact_us_dravoro_title));
        List<ContactUsPhoneBean.ContactUsTelephone>  contactUsTelephones = buildPhoneList();
        // The phone rows are rebuilt on every bind, so whichever holder is bound shows this
        // model's rows. phonesAdded records that rows have been added at least once.
        if (contactUsTelephones != null) {
            // Cleared first so rows from an earlier bind are not duplicated. Outside isChinaLocale
            // the list is empty, so this only clears the layout.
            holder.contactLayout.removeAllViews();
            for (int i = 0; i < contactUsTelephones.size(); i++) {
                final ContactUsPhoneBean.ContactUsTelephone phoneBean = contactUsTelephones.get(i);
                // Inflated without a parent, so addView below gives the row contactLayout's
                // default layout params.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_contact_us_phone, null);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user.
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phoneBean.phone));
                        AppUtil.startActivityCheckIntent(context, intent);
                    }
                });
                // The label is the phone followed by the country in parentheses, for example phone
                // P and country C show as "P (C)".
                tv.setText(phoneBean.phone + " (" + phoneBean.country + ")");
                holder.contactLayout.addView(tv);
            }
            phonesAdded = true;
        }

        if (isChinaLocale()){
            holder.cnNoticeTv.setVisibility(View.VISIBLE);
        }else {
            holder.cnNoticeTv.setVisibility(View.GONE);
        }

        // With no local contacts, the divider, title and list are all hidden. Otherwise all three
        // are shown, and a new adapter reads localContacts directly.
        if (localContacts.size() < 1) {
            holder.divider.setVisibility(View.GONE);
            holder.localTitleTv.setVisibility(View.GONE);
            holder.localRecycler.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            holder.localTitleTv.setVisibility(View.VISIBLE);
            holder.localRecycler.setVisibility(View.VISIBLE);
            holder.localTitleTv.setText(
                    StringUtils.getStringByLanguage(context, language, R.string.vouncher_contact_us_local_operator));
            // A new adapter is made on each bind. The layout manager it needs was set once in
            // MyViewHolder.bindView.
            ContactLocalAdapter adapter = new ContactLocalAdapter();
            holder.localRecycler.setAdapter(adapter);
        }

        // Passes orderNo and bookingReferenceNo as route parameters through Cable. Either value is
        // passed as stored by the constructor.
        holder.askDravoroClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,String> params = new HashMap<>();
                params.put("order_no",orderNo);
                params.put("booking_reference_no",bookingReferenceNo);
                Cable.get().openInternal(context,"dravoro-native://common/ask_dravoro",params);
            }
        });

        // Chat opens the fixed service URL without any order details.
        holder.chatClick.setOnClickListener(v -> ChatServiceActivity.start(context,ChatServiceActivity.CHAT_SERVICE_URL));
    }

    /**
     * True only when language is exactly "zh_CN" and currency is exactly "CNY". TextUtils.equals
     * accepts null on either side, so a null value just gives false.
     */
    public final boolean isChinaLocale(){
        return TextUtils.equals("zh_CN", language) && TextUtils.equals(currency,"CNY");
    }


    /**
     * Returns a new list on each call. It holds one fixed entry when isChinaLocale is true and is
     * empty otherwise.
     */
    public final List<ContactUsPhoneBean.ContactUsTelephone> buildPhoneList(){
        List list = new ArrayList<ContactUsPhoneBean.ContactUsTelephone>();
        if(isChinaLocale()){
            ContactUsPhoneBean.ContactUsTelephone telephone = new ContactUsPhoneBean.ContactUsTelephone();
            telephone.phone = "0755-12345678";
            telephone.country = "中国内地";
            list.add(telephone);
        }

        return list;
    }



    /**
     * Finds the item views once per inflated item. The four static texts set in bindView are not
     * set again by bind. They use the context and language of the model whose createNewHolder
     * built this holder.
     */
    public class MyViewHolder extends EpoxyHolder {
        public KTextView dravoroTitleTv;
        public KTextView support24TitleTv;
        public KTextView localTitleTv;
        public KTextView askDravoroClick;
        public KTextView askDravoroTv;
        public KTextView cnNoticeTv;
        public KTextView askDravoroDescTv;
        public KTextView chatTv;
        public KTextView chatClick;
        public RecyclerView localRecycler;
        public View divider;
        public LinearLayout contactLayout;
        @Override
        public void bindView(View itemView) {
            dravoroTitleTv = (KTextView) itemView.findViewById(R.id.vouncher_tv_contact_us_dravoro_title);
            support24TitleTv = (KTextView) itemView.findViewById(R.id.vouncher_tv_contact_us_24_support_title);
            localTitleTv = (KTextView) itemView.findViewById(R.id.vouncher_tv_contact_tv_local);
            askDravoroClick = (KTextView) itemView.findViewById(R.id.ask_dravoro_click);
            askDravoroTv = (KTextView) itemView.findViewById(R.id.ask_dravoro_tv);
            askDravoroDescTv = (KTextView) itemView.findViewById(R.id.ask_dravoro_voucher_desc);
            localRecycler = (RecyclerView) itemView.findViewById(R.id.vouncher_tv_contact_rv_local);
            divider = itemView.findViewById(R.id.vouncher_tv_contact_us_divider);
            cnNoticeTv = (KTextView) itemView.findViewById(R.id.vouncher_tv_contact_us_cn_notice);
            contactLayout = (LinearLayout) itemView.findViewById(R.id.contact_us_layout);
            chatTv = (KTextView) itemView.findViewById(R.id.chat_tv);
            chatClick = (KTextView) itemView.findViewById(R.id.chat_click);
            // The layout manager is set only here. bind only swaps adapters.
            localRecycler.setLayoutManager(new LinearLayoutManager(context));
            support24TitleTv.setText(
                    StringUtils.getStringByLanguage(context, language, R.string.vouncher_contact_us_24_hour_support));
            askDravoroTv.setText(
                    StringUtils.getStringByLanguage(context, language, R.string.ask_dravoro_title));
            chatTv.setText(
                    StringUtils.getStringByLanguage(context, language, R.string.chat_online_btn_title));
            askDravoroDescTv.setText(
                    StringUtils.getStringByLanguage(context, language, R.string.ask_dravoro_voucher_desc));
        }
    }

    public class ContactLocalViewHolder extends RecyclerView.ViewHolder {

        public KTextView contactTv;

        public ContactLocalViewHolder(View v) {
            super(v);
            contactTv = (KTextView) v;
        }
    }

    /**
     * Shows one row per LocalContact, reading the enclosing model's localContacts on each call. A
     * tap opens the dialer or an email composer according to the entry's type.
     */
    public class ContactLocalAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ContactLocalViewHolder holder = new ContactLocalViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_contact_us_local, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ContactLocalViewHolder contactLocalViewHolder = (ContactLocalViewHolder) holder;
            contactLocalViewHolder.contactTv.setText(((LocalContact)(localContacts.get(position))).contactInfo);
            contactLocalViewHolder.contactTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 opens the dialer. Any other type sends to the address as a mailto URI
                    // with ACTION_SENDTO.
                    if( ((LocalContact)(localContacts.get(position))).type == 0){
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + ((LocalContact)(localContacts.get(position))).contactInfo));
                        AppUtil.startActivityCheckIntent(v.getContext(), intent);
                    }else {
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse("mailto:"+((LocalContact)(localContacts.get(position))).contactInfo));
                        AppUtil.startActivityCheckIntent(v.getContext(), intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return localContacts.size();
        }
    }

}
