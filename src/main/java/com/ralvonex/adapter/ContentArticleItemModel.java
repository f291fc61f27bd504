/*
 * Epoxy model that binds one ContentItem into a ContentArticlesItemView and uses itemType to
 * choose between the view's two setters.
 */
package com.ralvonex.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.net.netbeans.ContentItem;
import com.ralvonex.R;
import com.ralvonex.view.ContentArticlesItemView;

public class ContentArticleItemModel extends EpoxyModel<ContentArticlesItemView> {
    public ContentItem item;
    public boolean compact;
    public int itemType;

    public ContentArticleItemModel(ContentItem item, boolean compact, int itemType) {
        this.item = item;
        this.compact = compact;
        this.itemType = itemType;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_content_article_model ;
    }
    @Override
    public void bind(ContentArticlesItemView view) {
        super.bind(view);
        // itemType 1, 3 and 4 go to setJRPassItem; any other value, such as 0 or 2, goes to
        // setCityItem. compact and itemType are passed on unchanged.
        if(itemType == 1  || itemType == 3 || itemType == 4 ) {
            view.setJRPassItem(item,compact,itemType);
        }else{
            view.setCityItem(item,compact,itemType);
        }
    }
}
