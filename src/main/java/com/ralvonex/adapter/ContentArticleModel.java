/*
 * Epoxy model that passes a list of content items, its type and an optional title to a
 * ContentArticleModelView, with an optional background color and horizontal padding. bind
 * registers the view on the event bus before filling it and unbind unregisters it, so the
 * registration lasts only while the view is bound.
 */
package com.ralvonex.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.net.netbeans.ContentItem;
import com.ralvonex.R;
import com.ralvonex.view.ContentArticleModelView;

import java.util.List;

/**
 * The model analog to the {@link ContentArticleModelView}
 */
public class ContentArticleModel extends EpoxyModel<ContentArticleModelView> {

    public String title ;
    public List contentList;
    /**
     * -1 means unset and bind then leaves the background alone. Because -1 as an ARGB int is
     * opaque white, white cannot be applied through this field.
     */
    public int backgroundColor  = -1;
    /**
     * bind applies the margins only when both differ from -1. They become left and right padding,
     * with top and bottom padding set to 0.
     */
    public int marginLeft = -1;
    public int marginRight = -1;
    public int type;

    /**
     * Defaults to true; only the four-argument constructor can turn the title off.
     */
    public boolean showTitle = true;

    public ContentArticleModel(List<ContentItem> contentList, int type , String title ) {

        this.contentList = contentList;
        this.type = type ;
        this.title = title ;
    }

    public ContentArticleModel(List<ContentItem> contentList, int type, boolean showTitle , String title) {
        this.contentList = contentList;
        this.type = type ;
        this.showTitle = showTitle ;
        this.title = title ;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setMarginLeftAndRight(int marginLeft, int marginRight) {
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_content_article ;
    }
    @Override
    public void bind(ContentArticleModelView view) {
        super.bind(view);
        view.regieterEventBus();
        view.bindDataOnView(contentList,type, showTitle ,title);
        if(backgroundColor != -1)
            view.setBackgroundColor(backgroundColor);
        if(marginLeft !=-1&& marginRight != -1)
        {
            view.setPadding(marginLeft,0,marginRight,0);
        }
    }

    @Override
    public void unbind(ContentArticleModelView view) {
        super.unbind(view);
        view.unregisterEventBus();
    }


}
