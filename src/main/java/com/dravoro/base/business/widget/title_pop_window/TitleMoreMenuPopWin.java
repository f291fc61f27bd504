/*
 * Shows a focusable drop-down list of text rows, each optionally with a leading icon, and reports
 * the tapped row to the caller's OnItemClickListener. The constructors inflate the popup layout,
 * attach the inner adapter to its ListView and size the window. The adapter reads the outer
 * class's items, icons and listener directly, so those fields drive every row. A tap on a row
 * first dismisses the window and then forwards the row's position. setCheck and getCheck pass
 * through to the adapter, which draws one row in a highlight colour.
 */
package com.dravoro.base.business.widget.title_pop_window;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.dravoro.base.business.R;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.image.ResProxy;

public class TitleMoreMenuPopWin extends PopupWindow {

    private Context mContext;
    private String[] mItems;
    private TitleMoreMenuAdapter mAdapter;
    private ListView mListView;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Icon resource ids, one for each entry of mItems at the same index; null means the rows show
     * text only.
     */
    private Integer[] mItemImage;

    /**
     * Loads the row labels from a string-array resource and hands off to the array constructor.
     */
    public TitleMoreMenuPopWin(Context context, int idRes, OnItemClickListener onItemClickListener) {
        this(context, context.getResources().getStringArray(idRes), onItemClickListener);
    }

    public TitleMoreMenuPopWin(Context context, String[] items,
                               OnItemClickListener onItemClickListener) {
        super(context);
        this.mItems = items;
        mContext = context;
        mOnItemClickListener = onItemClickListener;
        // Inflated without a parent, so the layout's root size params are not applied; the
        // window's own width and height set below govern.
        View view = LayoutInflater.from(context).inflate(R.layout.popwin_title_more_menu, null);
        mListView = (ListView) view.findViewById(R.id.listview);
        mAdapter = new TitleMoreMenuAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setSelector(R.color.trans);
        // A fixed width of 152 dp, converted to pixels for the device; the height follows the
        // list's content.
        setWidth(CommonUtil.dip2px(context, 152));

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background, together with focusable and outside-touchable, lets a tap outside
        // the window or the back key close it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        update();
    }

    /**
     * Icon variant: it runs the plain constructor, then stores the icons and widens the window to
     * 180 dp to fit them. The icon array needs at least as many entries as items, because getView
     * indexes it by row position.
     */
    public TitleMoreMenuPopWin(Context context, String[] items,
                               Integer[] drawable, OnItemClickListener onItemClickListener) {
        this(context, items, onItemClickListener);
        mItemImage = drawable;
        setWidth(CommonUtil.dip2px(context, 180));
    }

    /**
     * Builds the standard two-entry menu, with the review label and the help label each paired
     * with the icon at the same index.
     */
    public static TitleMoreMenuPopWin getPopWinMenu(Context context,
                                                    OnItemClickListener onItemClickListener) {
        String[] menuItems = new String[]{
                context.getString(R.string.user_review),
                context.getString(R.string.user_help)
        };
        Integer[] menuItemImage = {
                R.drawable.icon_social_favorite_m_color_gray_800,
                R.drawable.icon_tips_question_m_color_gray_800
        };
        TitleMoreMenuPopWin menuPopWin = new TitleMoreMenuPopWin(context, menuItems, menuItemImage, onItemClickListener);
        return menuPopWin;
    }

    public int getCheck() {
        return mAdapter.getCheck();
    }

    public void setCheck(int check) {
        mAdapter.setCheck(check);
    }

    /**
     * A non-static inner class, so getView can reach the enclosing window's mItems, mItemImage,
     * mContext, mListView and listener.
     */
    public class TitleMoreMenuAdapter extends BaseAdapter {
        /**
         * -1 matches no row, because positions start at 0, so no row is highlighted until setCheck
         * is called.
         */
        private int mCheckPosition = -1;

        private TitleMoreMenuAdapter() {
        }

        @Override
        public int getCount() {
            // A null label array gives an empty list rather than a crash.
            return mItems == null ? 0 : mItems.length;
        }

        @Override
        public Object getItem(int position) {
            return mItems == null ? null : mItems[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public int getCheck() {
            return mCheckPosition;
        }

        public void setCheck(int check) {
            this.mCheckPosition = check;
            // Redraws the visible rows so the highlight moves at once.
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused, so each row
            // gets its own click listener bound to its final position.
            final View finalConvertView = LayoutInflater.from(mContext).inflate(R.layout.item_popwin_title_more_menu, null);
            KTextView item = (KTextView) finalConvertView.findViewById(R.id.textview);
            item.setText(mItems[position]);
            if (mItemImage != null) {
                item.setCompoundDrawablesWithIntrinsicBounds(ResProxy.getDrawable(mItemImage[position]), null, null, null);
                item.setCompoundDrawablePadding(CommonUtil.dip2px(mContext, 10));
            }
            // For example, after setCheck(1) the second row is drawn orange and every other row
            // uses the default colour.
            if (mCheckPosition == position) {
                item.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            } else {
                item.setTextColor(ContextCompat.getColor(mContext, R.color.discovertitle));
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The window closes before the listener runs, so the listener sees it already
                    // dismissed.
                    dismiss();
                    if (mOnItemClickListener != null) {
                        // The ListView stands in as the parent, and the position doubles as the
                        // id, matching getItemId.
                        mOnItemClickListener.onItemClick(mListView, finalConvertView, position, position);
                    }
                }
            });
            return finalConvertView;
        }
    }
}
