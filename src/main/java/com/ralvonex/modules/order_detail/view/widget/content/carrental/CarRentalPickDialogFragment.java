/*
 * Renders one tab page of the car-rental pick-up/drop-off sheet from a shop and a list of info
 * groups passed in as arguments. onViewCreated reads both arguments back, finds the row container
 * and then builds the rows. Each inner list becomes a section: "h1" entries set the section title
 * and "text" entries add lines under it. The shop's guides are appended after the sections. A
 * single guide becomes a title/content row, and several guides become one titled section with a
 * row per guide. If either argument is missing, the page stays empty.
 */
package com.ralvonex.modules.order_detail.view.widget.content.carrental;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dravoro.order_external.order_detail.bean.CarRentalBean;
import com.ralvonex.R;

import java.io.Serializable;
import java.util.List;

public class CarRentalPickDialogFragment extends Fragment {

    /**
     * Bundle keys written by newInstance and read back in onViewCreated.
     */
    public static final String CONTENT_DATA = "content_data";
    public static final String CONTENT_DATA_SHOP_INFO_LIST = "content_data_shop_info_list";
    /**
     * Row container that initData fills. initView must assign it before initData runs.
     */
    public LinearLayout container;
    /**
     * The outer list holds sections. Each inner list holds the entries of one section, in display
     * order.
     */
    public List<List<CarRentalBean.ShopCollection.ShopInfoBean>> mShopInfoList;
    public CarRentalBean.ShopCollection.Shop mShop;

    public static CarRentalPickDialogFragment newInstance(CarRentalBean.ShopCollection.Shop shop, List<List<CarRentalBean.ShopCollection.ShopInfoBean>> shopInfoBean) {
        Bundle args = new Bundle();
        args.putSerializable(CONTENT_DATA, shop);
        // The list is stored through a cast to Serializable, so the list passed in must be
        // serializable at runtime, or the cast throws ClassCastException.
        args.putSerializable(CONTENT_DATA_SHOP_INFO_LIST, (Serializable) shopInfoBean);
        CarRentalPickDialogFragment fragment = new CarRentalPickDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.item_car_rental_pick_up_dialog_content, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mShop = (CarRentalBean.ShopCollection.Shop) getArguments().getSerializable(CONTENT_DATA);
        mShopInfoList = (List<List<CarRentalBean.ShopCollection.ShopInfoBean>>) getArguments().getSerializable(CONTENT_DATA_SHOP_INFO_LIST);
        initView(view);
        initData();
    }


    private void initData() {
        if (mShop == null || mShopInfoList == null) {
            return;
        }
        // Clearing first means a repeated call rebuilds the rows instead of appending a second
        // copy.
        container.removeAllViews();
        for (List<CarRentalBean.ShopCollection.ShopInfoBean> list : mShopInfoList) {
            // Inflating with a null parent drops the layout's own root layout params, so addView
            // gives each section the container's default params.
            View parent = LayoutInflater.from(getContext()).inflate(R.layout.item_car_rental_pick_up_dialog_add, null);
            TextView textView = (TextView) parent.findViewById(R.id.tv_pick_up_date);
            LinearLayout linearLayout = (LinearLayout) parent.findViewById(R.id.ll_pick_up_date_content_add);
            // "h1" entries set the section title, "text" entries are added as lines below it
            for (CarRentalBean.ShopCollection.ShopInfoBean shopInfo : list) {
                // If a section has several "h1" entries, the last one sets the title. Entries of
                // any other type are skipped.
                if (shopInfo.type.equals("h1")) {
                    textView.setText(shopInfo.text);
                } else if (shopInfo.type.equals("text")) {
                    linearLayout.addView(createTextItem(shopInfo.text));
                }
            }
            container.addView(parent);
        }

        // Guides are drawn only when a title and at least one guide exist. Otherwise the page ends
        // after the info sections.
        if (mShop.guides == null || mShop.guides_title == null || mShop.guides.size() <= 0) {
            return;
        }

        // With one guide, only its content is shown, under guides_title, and the guide's own title
        // is not used. With three guides, addGuideSection builds one section titled guides_title
        // that holds three title/content rows.
        if (mShop.guides.size() == 1) {
            container.addView(createInfoView(mShop.guides_title, mShop.guides.get(0).content));
        } else {
            addGuideSection();

        }

    }

    /**
     * Expects mShop.guides to be non-null and non-empty, which initData checks before calling it.
     */
    public final void addGuideSection() {
        View parent = LayoutInflater.from(getContext()).inflate(R.layout.item_car_rental_pick_up_dialog_add, null);
        TextView textView = (TextView) parent.findViewById(R.id.tv_pick_up_date);
        textView.setText(mShop.guides_title);
        LinearLayout linearLayout = (LinearLayout) parent.findViewById(R.id.ll_pick_up_date_content_add);
        for (int i = 0; i < mShop.guides.size(); i++) {
            CarRentalBean.ShopCollection.Shop.GuideInfo guideInfo = mShop.guides.get(i);
            linearLayout.addView(createGuideView(guideInfo));
        }
        container.addView(parent);
    }

    /**
     * Builds a standalone row with a title and one line of content, used for the single-guide
     * case.
     */
    public final View createInfoView(String title, String content) {
        View parent = LayoutInflater.from(getContext()).inflate(R.layout.item_car_rental_pick_up_dialog, null);
        TextView textView = (TextView) parent.findViewById(R.id.tv_pick_up_date);
        TextView time = (TextView) parent.findViewById(R.id.tv_pick_up_date_content);
        time.setText(content);
        textView.setText(title);
        return parent;
    }

    /**
     * Builds one guide row inside a section, showing the guide's own title and content.
     */
    public final View createGuideView(CarRentalBean.ShopCollection.Shop.GuideInfo guideInfo) {
        View parent = LayoutInflater.from(getContext()).inflate(R.layout.item_car_rental_pick_up_dialog_add_guide, null);
        TextView guideTitle = (TextView) parent.findViewById(R.id.tv_pick_up_guide_title);
        TextView guideContent = (TextView) parent.findViewById(R.id.tv_pick_up_guide_title_content);
        guideTitle.setText(guideInfo.title);
        guideContent.setText(guideInfo.content);
        return parent;
    }

    /**
     * Builds one plain text line for an info section.
     */
    public final View createTextItem(String string) {
        View parent = LayoutInflater.from(getContext()).inflate(R.layout.item_car_rental_pick_up_dialog_add_tv, null);
        TextView textView = (TextView) parent.findViewById(R.id.tv_pick_up_date_list_title);
        textView.setText(string);
        return parent;
    }

    private void initView(View rootView) {
        container = (LinearLayout) rootView.findViewById(R.id.ll_pick_drop_add);

    }
}
