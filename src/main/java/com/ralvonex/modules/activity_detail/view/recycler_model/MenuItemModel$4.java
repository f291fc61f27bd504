/*
 * Runs after layout to measure a dish name. When the name runs past 4 lines and the dish is not
 * expanded, it shortens the name: a plain ellipsis when the model is local-only, otherwise a tail
 * link that expands the text. Shorter or already expanded names are shown whole with the index
 * prefix. The model and holder fields must be set before this runs.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;

import com.dravoro.base_platform.log.LogUtil;

/**
 * 根据名称行数截断文本，或设置可点击的展开链接
 */
class MenuItemModel$4 implements Runnable {
    public MenuItemModel model;
    public MenuItemModel.ViewHolder holder;

    @Override
    public void run() {
        int lineCount = MenuItemModel.makeLayoutFor(model, MenuItemModel.getName(model), holder.nameView).getLineCount();
        LogUtil.d("Name 行数  ", "" + lineCount);

        // Building the prefixed name also sets the model's indexLabel, which the prefix strip
        // below relies on.
        SpannableStringBuilder nameBuilder = MenuItemModel.buildIndexedDescriptionFor(model, MenuItemModel.getName(model));

        if (lineCount > 4 && !MenuItemModel.getDish(model).isExpand) {//没有展开前，最多显示4行
            if (MenuItemModel.isLocalOnly(model)) {
                String ellipsize = MenuItemModel.ellipsizeFor(model,
                        nameBuilder.toString(), holder.nameView)
                        .replace(MenuItemModel.getIndexLabel(model) + " l ", "");
                SpannableStringBuilder builder = MenuItemModel.buildIndexedDescriptionFor(model, ellipsize);

                holder.nameView.setText(builder);
            } else {
                holder.nameView.setMovementMethod(LinkMovementMethod.getInstance());
                SpannableStringBuilder expandableText = MenuItemModel.buildExpandableTextFor(model, nameBuilder.toString(), holder, 1);
                holder.nameView.setText(expandableText);

            }
            MenuItemModel.setMovementEnabled(model, true);
        } else {
            holder.nameView.setText(nameBuilder);
        }
    }
}
