/*
 * Epoxy model for a banner that offers to switch the app language. The constructor loads the
 * language list once. Each bind wires a change button that opens SettingActivity and a close
 * button that calls back to the host, then fills in a prompt that names the language matched to
 * the phone locale.
 */
package com.ralvonex.adapter;

import android.view.ViewParent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.entity.LanguageEntity;
import com.ralvonex.R;
import com.ralvonex.biz.LanguageBiz;
import com.ralvonex.userinfo.SettingActivity;

import java.util.List;

public class ChangeLanguageModel extends EpoxyModelWithHolder<ChangeLanguageModel.MyViewHolder> {
    /**
     * Callback the host implements to react when the banner's close button is tapped.
     */
    public interface HidenChangeLanguage {
        public void onHiden();
    }

    private HidenChangeLanguage mHidenChangeLanguage;
    private List<LanguageEntity> mLanguageList;

    public ChangeLanguageModel(Context context, HidenChangeLanguage hidenChangeLanguage) {
        mHidenChangeLanguage = hidenChangeLanguage;
        // Loaded once per model and reused by every bind to look up the display name.
        mLanguageList = LanguageBiz.getLanguageList(context);
    }

    @Override
    protected ChangeLanguageModel.MyViewHolder createNewHolder(ViewParent parent) {
        return new ChangeLanguageModel.MyViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_change_language;
    }

    public class MyViewHolder extends EpoxyHolder {

        @Override
        protected void bindView(View itemView) {
            itemView.findViewById(R.id.change_language_tv_change).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), SettingActivity.class);
                    v.getContext().startActivity(intent);
                }
            });
            itemView.findViewById(R.id.change_language_ibtn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener may be null, in which case tapping close does nothing.
                    if (mHidenChangeLanguage != null) {
                        mHidenChangeLanguage.onHiden();
                    }
                }
            });
            TextView tv_change_message = (TextView) itemView.findViewById(R.id.change_language_tv_content);
            String langName = "";
            // Maps the phone locale to a language symbol, then finds the matching entry in the
            // cached list; if none matches, langName stays empty and both slots in the prompt are
            // left blank.
            LanguageEntity languageEntity = LanguageBiz.getLanguageName(LanguageBiz.getLanguageSymbol(LanguageBiz.phoneLocal),mLanguageList);
            if(languageEntity != null){
                langName = languageEntity.getDisplayLableName();
            }
            tv_change_message.setText(String.format("%s is already available on our site. Would you like to view this page in %s instead?", langName, langName));
        }
    }
}
