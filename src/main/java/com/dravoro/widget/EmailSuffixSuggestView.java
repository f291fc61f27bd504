/*
 * A card that suggests email domain completions. At construction it inflates a RecyclerView layout
 * and loads a domain list from the JSON asset email_suffix.txt. The caller passes each input to
 * onEmailInputChange, which splits the input at the first '@' and filters domains by
 * case-insensitive prefix. The card is shown with the matches, or hidden when there are none.
 * Tapping a row joins the displayed name and domain and passes the full address to the listener.
 */
package com.dravoro.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_platform.log.LogUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class EmailSuffixSuggestView extends CardView {
    private static final String TAG = "EmailSuffixSuggestView";
    private RecyclerView mRvSuggest;
    private SuggestAdapter mSuggestAdapter;

    /**
     * Loaded once in the constructor; it becomes an empty list if reading or parsing fails.
     */
    private List<String> mEmailSuffixList;

    private OnEmailSuffixSelect mOnEmailSuffixSelect;

    public EmailSuffixSuggestView(Context context) {
        this(context, null);
    }

    public EmailSuffixSuggestView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, androidx.cardview.R.attr.cardViewStyle);
    }

    public EmailSuffixSuggestView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_email_suffix_suggest, this, true);
        mRvSuggest = findViewById(R.id.email_suffix_suggest_rv);
        mRvSuggest.setLayoutManager(new LinearLayoutManager(getContext()));
        mSuggestAdapter = new SuggestAdapter();
        mRvSuggest.setAdapter(mSuggestAdapter);
        // Runs during construction, so the list is in place before any onEmailInputChange call.
        getEmailSuffixList();
    }

    private void getEmailSuffixList() {
        InputStream fis = null;
        InputStreamReader isr = null;
        try {
            AssetManager am = getContext().getAssets();
            fis = am.open("email_suffix.txt");
            isr = new InputStreamReader(fis);
            BufferedReader br = new BufferedReader(isr);
            String tempString = "";
            StringBuffer sb = new StringBuffer("");
            // readLine drops the line breaks, so a JSON document spread over several lines is
            // joined into one string before parsing.
            while ((tempString = br.readLine()) != null) {
                sb.append(tempString);
            }
            // Gson maps the JSON key emailSuffixList onto the public field of EmailSuffixsList.
            EmailSuffixsList emailSuffixsList = new Gson().fromJson(sb.toString(), EmailSuffixsList.class);
            br.close();
            fis.close();
            mEmailSuffixList = emailSuffixsList.emailSuffixList;
        } catch (Exception e) {
            // Any failure, such as a missing asset or unparsable JSON, leaves an empty list.
            // Filtering then finds nothing, and the card stays hidden.
            mEmailSuffixList = new ArrayList<>();
        }
    }

    public class SuggestAdapter extends RecyclerView.Adapter<SuggestHolder> {
        private List<String> mEmailSurffixList;
        private String mEmailPrefix;

        @Override
        public int getItemCount() {
            // Reports zero rows until the first notifyUpdate.
            return mEmailSurffixList == null ? 0 : mEmailSurffixList.size();
        }

        /**
         * Replaces the prefix and the list together and redraws every row. The given list
         * reference is stored.
         */
        public void notifyUpdate(String prefix, List<String> sufixList) {
            mEmailPrefix = prefix;
            mEmailSurffixList = sufixList;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull SuggestHolder suggestHolder, int i) {
            suggestHolder.mTvEmailPreffix.setText(mEmailPrefix);
            // Every row shows the same prefix, and '@' is prepended to the domain, so "bob" and
            // "mail.com" display as "bob" and "@mail.com".
            suggestHolder.mTvEmailSurffix.setText("@" + mEmailSurffixList.get(i));
        }

        @NonNull
        @Override
        public SuggestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SuggestHolder(LayoutInflater.from(parent.getContext()).inflate(R.
                    layout.item_email_suffix, parent, false));
        }
    }

    public class SuggestHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        KTextView mTvEmailPreffix;
        KTextView mTvEmailSurffix;

        public SuggestHolder(@NonNull View itemView) {
            super(itemView);
            mTvEmailPreffix = itemView.findViewById(R.id.item_email_tv_prefix);
            mTvEmailSurffix = itemView.findViewById(R.id.item_email_tv_surffix);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnEmailSuffixSelect != null) {
                mOnEmailSuffixSelect.onEmailSuffixSelect(mTvEmailPreffix.getText().toString() + mTvEmailSurffix.getText().toString());
            }
        }
    }

    /**
     * Matches case-insensitively by prefix: typing "Ma" keeps "mail.com" and "mars.net". An exact
     * match, such as typing "mail.com", returns an empty list at once, so no suggestion appears
     * when the domain is already complete.
     */
    private List<String> getFilterEmailSurffix(String emailSurffix) {
        List<String> returnList = new ArrayList<>();
        for (String emailSuffix : mEmailSuffixList) {
            if (TextUtils.equals(emailSuffix.toLowerCase(), emailSurffix.toLowerCase())) {
                returnList.clear();
                return returnList;
            } else if (emailSuffix.toLowerCase().startsWith(emailSurffix.toLowerCase())) {
                returnList.add(emailSuffix);
            }
        }
        return returnList;
    }

    public void onEmailInputChange(@NonNull String emailInput) {
        // Splits at the first '@': "a@b@c" gives the prefix "a" and the suffix "b@c".
        if (emailInput.contains("@")) {
            try {
                int index = emailInput.indexOf("@");
                String emailPrefix = emailInput.substring(0, index);
                String emailSuffix = emailInput.substring(index + 1, emailInput.length());
                List<String> filterSuffixList = getFilterEmailSurffix(emailSuffix);
                // A blank suffix also hides the card. For "bob@", the empty suffix matches every
                // domain through startsWith(""), but nothing is shown.
                if (filterSuffixList == null || filterSuffixList.isEmpty() || emailSuffix.trim().length() == 0) {
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                    mSuggestAdapter.notifyUpdate(emailPrefix, filterSuffixList);
                }
            } catch (Exception e) {
                // Any exception during splitting or filtering is logged and hides the card.
                LogUtil.e(TAG, e);
                setVisibility(GONE);
            }
        } else {
            setVisibility(GONE);
        }
    }

    public void setLayoutReverse(boolean layoutReverse) {
        // Only true replaces the manager, with one that stacks rows from the bottom; false keeps
        // the current manager.
        if (layoutReverse) {
            mRvSuggest.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        }
    }

    public void setOnEmailSuffixSelect(OnEmailSuffixSelect onEmailSuffixSelect) {
        mOnEmailSuffixSelect = onEmailSuffixSelect;
    }

    public interface OnEmailSuffixSelect {
        void onEmailSuffixSelect(String email);
    }

    /**
     * Target type for Gson when parsing the asset; the list is read from the JSON key
     * emailSuffixList.
     */
    public static class EmailSuffixsList {

        public List<String> emailSuffixList;

    }
}
