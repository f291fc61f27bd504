/*
 * CardView that suggests email domain completions. The constructor inflates a RecyclerView and
 * loads the suffix list once from the JSON asset "email_suffix.txt". The caller passes each input
 * change to onEmailInputChange. That method splits at the first "@", filters suffixes by what was
 * typed after it, shows or hides the card and refreshes the adapter. Tapping a row sends the full
 * address to the OnEmailSuffixSelectListener.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.entity.EmailSuffixsList;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 邮箱后缀自动填充显示布局
 *
 */
public class EmailSuffixSuggestView extends CardView {

    private static final String TAG = EmailSuffixSuggestView.class.getSimpleName();

    public EmailSuffixSuggestView(Context context) {
        this(context, null);
    }

    private RecyclerView suggestionList;
    private List<String> suffixList;
    private SuffixAdapter suffixAdapter;

    private OnEmailSuffixSelectListener suffixSelectListener;

    public EmailSuffixSuggestView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, androidx.cardview.R.attr.cardViewStyle);
    }

    public EmailSuffixSuggestView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated layout's views become children of this card and
        // findViewById can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_email_suffix_suggest, this, true);
        suggestionList = findViewById(R.id.email_suffix_suggest_rv);
        suggestionList.setLayoutManager(new LinearLayoutManager(getContext()));
        suffixAdapter = new SuffixAdapter();
        suggestionList.setAdapter(suffixAdapter);
        getEmailSuffixList();
    }

    /**
     * Lines are joined without separators and parsed by Gson. An empty asset makes fromJson return
     * null, which throws here and leaves an empty list. A missing asset or bad JSON also falls
     * back to an empty list, so no suggestions ever show.
     */
    private void getEmailSuffixList() {
        InputStream inputStream;
        InputStreamReader inputStreamReader;
        BufferedReader bufferedReader;
        StringBuffer stringBuffer;
        try {
            //asset下读取后缀名列表
            inputStream = getContext().getAssets().open("email_suffix.txt");
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String line = "";
            stringBuffer = new StringBuffer("");
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
            Gson gson = new Gson();
            EmailSuffixsList suffixsList;
            suffixsList = gson.fromJson(stringBuffer.toString(), EmailSuffixsList.class);

            //解析完后，其余文件流关闭
            bufferedReader.close();
            inputStream.close();

            // If the JSON lacks the list field, suffixList is set to null. filterSuffixes then
            // throws, and onEmailInputChange catches it and hides the card.
            suffixList = suffixsList.emailSuffixList;
        } catch (Exception e) {
            suffixList = new ArrayList<>();
        }
    }

    /**
     * inputEmail must not be null, because contains runs outside the try. Example: "tom@gm" gives
     * prefix "tom" and suffix "gm", listing entries that start with "gm".
     */
    public void onEmailInputChange(String inputEmail) {
        if (inputEmail.contains("@")) {
            //邮箱输入中已含@，显示可联想的邮箱后缀
            try {
                // Only the first "@" splits the input, so "a@b@c" searches with the suffix "b@c".
                int atIndex = inputEmail.indexOf("@");
                String prefix = inputEmail.substring(0, atIndex);
                String surffix = inputEmail.substring(atIndex + 1, inputEmail.length());
                List<String> filterSuffixList = filterSuffixes(surffix);//获取可联想邮箱后缀
                // An empty or blank part after "@" hides the card, even though every suffix would
                // match it.
                if (filterSuffixList != null && !filterSuffixList.isEmpty() && surffix.trim().length() != 0) {
                    setVisibility(VISIBLE);
                    suffixAdapter.notifyUpdate(prefix, filterSuffixList);
                } else {
                    setVisibility(GONE);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e);
                setVisibility(GONE);
            }

        } else {
            setVisibility(GONE);
        }
    }

    /**
     * 筛选后缀前缀
     *
     * @param surffix 后缀
     * @return 返回筛选后的后缀列表
     */
    private List<String> filterSuffixes(String surffix) {
        // Matching is case-insensitive. An exact match on any entry returns an empty list, even if
        // earlier entries were already collected, so a fully typed domain like "gmail.com" hides
        // the card.
        List<String> filterSuffixes = new ArrayList<>();
        for (String item : suffixList) {
            if (TextUtils.equals(item.toLowerCase(), surffix.toLowerCase())) {
                filterSuffixes.clear();
                return filterSuffixes;
            } else if (item.toLowerCase().startsWith(surffix.toLowerCase())) {
                filterSuffixes.add(item);
            }
        }
        return filterSuffixes;
    }

    private class SuffixAdapter extends RecyclerView.Adapter<SuffixViewHolder> {

        private String prefix;
        private List<String> suffixes;

        /**
         * Replaces the whole data set. The single prefix is shared by every row.
         */
        public void notifyUpdate(String prefix, List<String> subSuffixes) {
            this.prefix = prefix;
            this.suffixes = subSuffixes;
            notifyDataSetChanged();
        }

        @Override
        public SuffixViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SuffixViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_email_suffix, parent, false));
        }

        @Override
        public void onBindViewHolder(SuffixViewHolder holder, int position) {
            holder.prefixText.setText(prefix);
            // The row shows "@" plus the suffix, so joining the two texts gives the full address.
            holder.suffixText.setText("@" + suffixes.get(position));
        }

        @Override
        public int getItemCount() {
            return suffixes == null ? 0 : suffixes.size();
        }
    }

    private class SuffixViewHolder extends RecyclerView.ViewHolder implements OnClickListener {

        KTextView prefixText;
        KTextView suffixText;

        public SuffixViewHolder(View itemView) {
            super(itemView);
            prefixText = itemView.findViewById(R.id.item_email_tv_prefix);
            suffixText = itemView.findViewById(R.id.item_email_tv_surffix);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (suffixSelectListener != null) {
                suffixSelectListener.onEmailSuffixSelect(prefixText.getText().toString() + suffixText.getText().toString());
            }
        }
    }


    /**
     * 设置联想邮箱后缀的方向是否从下到上,从下到上即：item5,item4,item3,item2,item1
     * @param reverseLayout 是否从下到上
     */
    public void setLayoutReverse(boolean reverseLayout) {
        // Only switches to a reversed manager. Passing false keeps the current one, so a reversed
        // list cannot be switched back this way.
        if (reverseLayout) {
            suggestionList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        }
    }

    public void setOnEmailSuffixSelect(OnEmailSuffixSelectListener suffixSelectListener) {
        this.suffixSelectListener = suffixSelectListener;
    }

    /**
     * 选择邮箱后缀事件监听接口
     */
    public interface OnEmailSuffixSelectListener {
        /**
         * 邮箱后缀选择事件
         *
         * @param emailAddress 填充地址
         */
        void onEmailSuffixSelect(String emailAddress);
    }
}
