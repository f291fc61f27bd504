/*
 * Holds the Epoxy models for a RecyclerView and makes the adapter's protected add, remove, clear
 * and position calls public for outside callers. When a rebind carries payloads, the first payload
 * is cast to a login-way mapping bean and passed to the refreshStatus method of an email, phone or
 * social-media status model. Those rows can then update their status without going through the
 * plain bind path.
 */
package com.ralvonex.modules.account_module.register.view.adapter;

import android.content.Context;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.ralvonex.modules.account_module.account_security.view.widget.recycler_model.EmailBindStatusModel;
import com.ralvonex.modules.account_module.account_security.view.widget.recycler_model.PhoneBindStatusModel;
import com.ralvonex.modules.account_module.account_security.view.widget.recycler_model.SocialMediaModel;
import com.ralvonex.modules.account_module.common.bean.UserLoginWaysResultBean;

import java.util.List;

public class LinkAdapter extends EpoxyAdapter {
    private Context mContext;

    public LinkAdapter(Context context) {
        mContext = context;
    }

    public void addItem(EpoxyModel model) {
        addModel(model);
    }

    /**
     * Null or empty payloads go to the superclass hook. Otherwise only the first payload is read,
     * and it must be a UserLoginWaysResultBean.ResultBean.UserMappingBean or the cast throws.
     * Models of any other type get nothing from this branch.
     */
    @Override
    protected void onModelBound(EpoxyViewHolder payload, EpoxyModel<?> model, int position,
            @Nullable List<Object> payloads) {

        if (payloads == null || payloads.isEmpty()) {
            super.onModelBound(payload, model, position, payloads);
        } else if (model instanceof EmailBindStatusModel) {
            ((EmailBindStatusModel) model).refreshStatus(
                    (UserLoginWaysResultBean.ResultBean.UserMappingBean) payloads.get(0));
        } else if (model instanceof PhoneBindStatusModel) {
            ((PhoneBindStatusModel) model).refreshStatus(
                    (UserLoginWaysResultBean.ResultBean.UserMappingBean) payloads.get(0));
        } else if (model instanceof SocialMediaModel) {
            ((SocialMediaModel) model).refreshStatus(
                    (UserLoginWaysResultBean.ResultBean.UserMappingBean) payloads.get(0));
        }
    }

    public void removeItem(EpoxyModel model) {
        removeModel(model);
    }

    public void clearAllModel() {
        removeAllModels();
    }

    public int modelPosition(EpoxyModel model){
        return getModelPosition(model);
    }
}
