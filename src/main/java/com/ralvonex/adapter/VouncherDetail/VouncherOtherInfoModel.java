/*
 * Epoxy list item that shows one block of extra order information: supplier information when type
 * is -1, or a numbered traveler heading for any other type. For supplier information, the
 * description is rendered as markdown off the main thread. Alongside it goes either a title and
 * content pair or, for type_flag 5, a switch labelled by type_name. bind first hides every child
 * view and cancels any pending markdown parse on the recycled holder, then shows only what the
 * current data needs. The subscription is stored on the holder so that a parse started for one
 * bind can be cancelled by the next.
 */
package com.ralvonex.adapter.VouncherDetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.widget.MaxHeightView;
import com.ralvonex.R;
import com.ralvonex.init.RxMDInitializer;
import com.ralvonex.net.paybean.PayGeneralOtherInfo;
import com.yydcdut.rxmarkdown.RxMDTextView;
import com.yydcdut.rxmarkdown.RxMarkdown;
import com.yydcdut.rxmarkdown.factory.TextFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc:供应商其他信息或者乘客信息
 */
public class VouncherOtherInfoModel extends EpoxyModelWithHolder<VouncherOtherInfoModel.MyViewHolder> {
    public Context context;
    public PayGeneralOtherInfo otherInfo;
    //默认是-1，表示供应商的其他信息；其他是乘客或者游客信息，值对应游客信息序号
    public int type;
    public String language;

    /**
     * 构造函数
     *
     * @param otherInfo          每一个订单里面的其他信息（供应商 or 联系人 or 乘客信息）
     * @param type 信息类型 供应商-1 联系人或者乘客记录1-n
     */
    public VouncherOtherInfoModel(Context context, PayGeneralOtherInfo otherInfo, int type,String language) {
        this.context = context;
        this.otherInfo = otherInfo;
        this.type = type;
        this.language=language;
    }

    @Override
    public MyViewHolder createNewHolder(ViewParent parent) {
        return new MyViewHolder();
    }

    /**
     * Null or empty markdown does nothing, so the markdown container stays as bind left it, which
     * is hidden.
     */
    public final void renderMarkdown(MyViewHolder holder, String markdown) {
        if (!TextUtils.isEmpty(markdown)) {
            // Cancelling the holder's earlier parse first means that only the most recent call for
            // this holder can write its text.
            if (holder.markdownSubscription != null) {
                holder.markdownSubscription.unsubscribe();
            }
            // The text is trimmed and parsed on the computation scheduler, and the result is
            // delivered on the main thread. The container becomes visible only when a result
            // arrives.
            holder.markdownSubscription = RxMarkdown.with(StringUtils.trimStr(markdown), context)
                    .config(RxMDInitializer.rxMDConfiguration)
                    .factory(TextFactory.create())
                    .intoObservable()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CharSequence>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // When parsing fails, only a log entry is written, and the container
                            // stays hidden.
                            LogUtil.e("MarkDown", "格式化数据失败：\n" + e.getMessage());
                        }

                        @Override
                        public void onNext(CharSequence charSequence) {
                            LogUtil.d("MarkDown", "格式化后的数据：\n" + charSequence);
                            holder.maxMarkdownView.setVisibility(View.VISIBLE);
                            // The holder is captured at call time. An earlier parse for this holder
                            // is cancelled on rebind or on a newer render, so only the latest lands.
                            holder.markdownView.setText(charSequence, TextView.BufferType.SPANNABLE);
                        }
                    });
        }
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_vouncher_other_info;
    }

    @Override
    public void bind(MyViewHolder holder) {
        super.bind(holder);
        // Holders are reused across items, so every optional view is reset to GONE before the
        // current data decides what to show.
        holder.titleText.setVisibility(View.GONE);
        holder.contentText.setVisibility(View.GONE);
        holder.switchView.setVisibility(View.GONE);
        holder.maxMarkdownView.setVisibility(View.GONE);
        holder.dividerView.setVisibility(View.GONE);
        holder.travelerIndexText.setVisibility(View.GONE);
        // Cancelling here keeps a parse started for a previous item from writing into this
        // recycled holder.
        if (holder.markdownSubscription != null) {
            holder.markdownSubscription.unsubscribe();
            holder.markdownSubscription = null;
        }

        if (type == -1) {
            // When type_flag is 5 but the hint is empty, this description parse stays active and
            // is the text that appears.
            renderMarkdown(holder, otherInfo.desc);

            // Any flag other than 5 shows the title and content texts; flag 5 shows the switch
            // instead.
            if (otherInfo.type_flag != 5) {
                holder.titleText.setVisibility(View.VISIBLE);
                holder.contentText.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.contentText.setText(otherInfo.content);
                holder.titleText.setText(otherInfo.type_name);
            } else {
                holder.switchView.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.VISIBLE);

                holder.switchView.setText(otherInfo.type_name);
                // This hint is rendered into the same markdown view as the description. A
                // non-empty hint cancels the description's parse and is the one displayed.
                renderMarkdown(holder, otherInfo.type_hint);
            }
        } else {
            holder.travelerIndexText.setVisibility(View.VISIBLE);
            // The heading is the localized label followed directly by the number, so type 2
            // appends "2" with no separator.
            holder.travelerIndexText.setText(com.ralvonex.utils.StringUtils.getStringByLanguage(context, language,R.string.confirmotherinfo_rl_tv1) + type);
        }
    }

    public class MyViewHolder extends EpoxyHolder {
        //供应商信息title
        public KTextView titleText;
        //content  title
        public KTextView contentText;
        //switch
        public SwitchCompat switchView;
        //其他信息 markdown
        public MaxHeightView maxMarkdownView;
        public RxMDTextView markdownView;
        //divider
        public View dividerView;
        //游客信息序号
        public KTextView travelerIndexText;
        /**
         * Holds the markdown parse started for this holder; bind sets it to null before starting a
         * new one.
         */
        public Subscription markdownSubscription;

        @Override
        public void bindView(@NonNull View itemView) {
            titleText = itemView.findViewById(R.id.vouncher_other_info_tv_title);
            contentText = itemView.findViewById(R.id.vouncher_other_info_tv_content);
            switchView = itemView.findViewById(R.id.vouncher_other_info_switch);
            // The typeface is applied once, when the holder's views are first looked up, and is
            // not reset on each bind.
            switchView.setTypeface(FontFacade.get45STypeface());
            maxMarkdownView = itemView.findViewById(R.id.vouncher_other_info_max_markdown);
            markdownView = itemView.findViewById(R.id.vouncher_other_info_markdown);
            markdownView.setTypeface(FontFacade.get45STypeface());
            dividerView = itemView.findViewById(R.id.vouncher_other_info_divider);
            travelerIndexText = itemView.findViewById(R.id.vouncher_other_info_tv_traveler_index);
        }
    }
}
