/*
 * Popup menu that lists strings, optionally with leading icons, in a ListView and reports a tapped
 * row to the caller's OnItemClickListener after dismissing itself. The constructors build the
 * content view and the window settings. The inner adapter renders the rows and colours the checked
 * position, which setCheck and getCheck expose. The image constructor chains to the text-only one,
 * then adds icons and widens the window.
 */
package com.ralvonex.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public class TitleMoreMenuPopWin extends PopupWindow {

    private String[] mItems;
    private Integer[] mItemImage;

    private Context mContext;
    private ListView mListView;
    private TitleMoreMenuAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public TitleMoreMenuPopWin(Context context, String[] items,AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        mItems = items;
        mContext = context;
        mOnItemClickListener=onItemClickListener;
        final View inflate = LayoutInflater.from(context).inflate(R.layout.popwin_title_more_menu, null);
        mListView = (ListView) inflate.findViewById(R.id.listview);
        mAdapter = new TitleMoreMenuAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setSelector(R.color.trans);
        setWidth(CommonUtil.dip2px(context, 152));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside touch lets touches outside the popup dismiss
        // it; update applies the settings to the window.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(inflate);
        update();
    }

    public TitleMoreMenuPopWin(Context context, int ItemsRes,AdapterView.OnItemClickListener onItemClickListener) {
        this(context, context.getResources().getStringArray(ItemsRes),onItemClickListener);
    }

    /**
     * mItemImage is set after the chained constructor has attached the adapter; rows read it when
     * drawn, so it needs an entry for every item position.
     */
    public TitleMoreMenuPopWin(Context context, String[] items,Integer[] itemImage,AdapterView.OnItemClickListener onItemClickListener) {
        this(context, items, onItemClickListener);
        mItemImage = itemImage;
        setWidth(CommonUtil.dip2px(context, 180));
    }

    public void setCheck(int position) {
        mAdapter.setCheck(position);
    }

    public int getCheck(){
        return mAdapter.getCheck();
    }


    private class TitleMoreMenuAdapter extends BaseAdapter {

        /**
         * -1 marks no checked row, so every row uses the default colour.
         */
        private int mCheckPosition = -1;

        @Override
        public int getCount() {
            // A null item array yields zero rows, so getView never indexes it.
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Each row is inflated fresh; convertView is not reused.
            final View finalConvertView=LayoutInflater.from(mContext).inflate(R.layout.item_popwin_title_more_menu,null);
            KTextView kTextView=(KTextView) finalConvertView.findViewById(R.id.textview);
            kTextView.setText(mItems[position]);

            if (mItemImage != null) {
                kTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, mItemImage[position]), null, null, null);
                kTextView.setCompoundDrawablePadding(CommonUtil.dip2px(mContext, 10));
            }

            if (mCheckPosition == position) {
                kTextView.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            } else {
                kTextView.setTextColor(ContextCompat.getColor(mContext, R.color.discovertitle));
            }
            // The click is taken on the text view rather than through the ListView. The popup is
            // dismissed first, then the listener receives the list, this row and the position as
            // both position and id, matching getItemId.
            kTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                    if (mOnItemClickListener!=null) {
                        mOnItemClickListener.onItemClick(mListView,finalConvertView ,position,position);
                    }

                }
            });

            return finalConvertView;
        }

        public void setCheck(int checkPosition) {
            mCheckPosition = checkPosition;
            // notifyDataSetChanged redraws the rows so the highlight moves to the new position.
            notifyDataSetChanged();
        }

        public int getCheck() {
            return mCheckPosition;
        }
    }
}
