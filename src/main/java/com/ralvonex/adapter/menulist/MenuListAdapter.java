/*
 * Turns a MenuListBean into Epoxy rows: each category with dishes gets a DishCategoryModel header
 * followed by one MenuItemModel per dish. Two image lists, one per language type, are built first
 * and handed to every dish model with an index into them. The categories field links
 * bindDataOnView with notifyMenuLanguageChange, which rewrites the language flags in place and
 * asks for a rebind.
 */
package com.ralvonex.adapter.menulist;

import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.view.imagegallery.Image;
import com.ralvonex.modules.activity_detail.view.recycler_model.MenuItemModel;
import com.ralvonex.net.netbeans.MenuListBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import java.util.ArrayList;
import java.util.List;

public class MenuListAdapter extends EpoxyAdapter {

    /**
     * Raw list of MenuCategory; it stays null until bindDataOnView succeeds, and while null
     * notifyMenuLanguageChange does nothing.
     */
    public List categories;

    /**
     * New models are added after any already present; only addEmptyListModel clears them.
     */
    public void bindDataOnView(int languageType, MenuListBean menuListBean) {
        if (menuListBean != null && menuListBean.result != null && menuListBean.result.categories != null) {
            categories = menuListBean.result.categories;
            // Counts dishes with an image so far, so dishNumber - 1 is this dish's index in both
            // image lists. For dishes [img, none, img] the indices are 0, 0, 1, and -1 before any
            // image.
            int dishNumber = 0;
            // Runs across all categories and counts every dish, whether or not it has an image.
            int dishPosition = 0;

            // Both lists keep the same entries in the same order and differ only in their titles
            // and descriptions, so one index serves both.
            ArrayList<Image> defaultImages = collectDishImages(categories, 1);
            ArrayList<Image> localImages = collectDishImages(categories, 2);

            for (int i = 0; i < categories.size(); i++) {
                SpecifcActivityBean2.MenuCategory category = (SpecifcActivityBean2.MenuCategory) categories.get(i);
                category.languageType = languageType;
                List<SpecifcActivityBean2.MenuDish> dishes = category.dishes;
                // Categories with null or empty dishes get no header.
                if (dishes != null && !dishes.isEmpty()) {
                    DishCategoryModel dishCategoryModel = new DishCategoryModel(category);
                    addModel(dishCategoryModel);
                    for (int j = 0; j < dishes.size(); j++) {
                        SpecifcActivityBean2.MenuDish dish = dishes.get(j);
                        if (!TextUtils.isEmpty(dish.image_url)) {
                            dishNumber++;
                        }
                        dish.languageType = languageType;
                        MenuItemModel menuItemModel = new MenuItemModel(dish, defaultImages, localImages, dishNumber - 1, dishPosition++);
                        addModel(menuItemModel);
                    }

                }
            }
        }
    }

    public void addEmptyListModel() {
        removeAllModels();
        addModel(new MenuListEmptyModel());
    }

    /**
     * Returns one Image per dish with a non-empty image_url, in category then dish order.
     * categories must not be null.
     */
    public final ArrayList<Image> collectDishImages(List categories, int languageType) {
        ArrayList<Image> images = new ArrayList<>();
        // Starts at 1 and counts every dish, so titles follow menu position: for dishes [img,
        // none, img] the titles are numbered 001 and 003.
        int dishNumber = 1;
        for (int i = 0; i < categories.size(); i++) {
            SpecifcActivityBean2.MenuCategory category = (SpecifcActivityBean2.MenuCategory) categories.get(i);
            List<SpecifcActivityBean2.MenuDish> dishes = category.dishes;
            if (dishes == null) {
                continue;
            }
            for (int j = 0; j < dishes.size(); j++) {
                Image image = new Image();
                SpecifcActivityBean2.MenuDish dish = dishes.get(j);
                if (!TextUtils.isEmpty(dish.image_url)) {
                    // Type 2 uses the local text; any other value uses name and description.
                    if (languageType == 2) {
                        // Pads to three digits: 7 gives "007", 12 gives "012" and 100 gives
                        // "100".
                        image.image_title = ((dishNumber < 10) ? "00" + dishNumber : (dishNumber < 100) ? "0" + dishNumber : "" + dishNumber) + " l " + dish.local_name;
                        image.image_desc = dish.local_description;
                    } else {
                        image.image_title = ((dishNumber < 10) ? "00" + dishNumber : (dishNumber < 100) ? "0" + dishNumber : "" + dishNumber) + " l " + dish.name;
                        image.image_desc = dish.description;
                    }
                    image.image_url = dish.image_url;
                    images.add(image);
                }
                dishNumber++;
            }
        }
        return images;
    }

    /**
     * Only the languageType flags change; the models and the image lists given to them are not
     * rebuilt.
     */
    public void notifyMenuLanguageChange(int languageType) {
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                List<SpecifcActivityBean2.MenuDish> dishes = ((SpecifcActivityBean2.MenuCategory)categories.get(i)).dishes;
                if (dishes != null) {
                    for (int j = 0; j < dishes.size(); j++) {
                        SpecifcActivityBean2.MenuDish dish = dishes.get(j);
                        dish.languageType = languageType;
                    }
                }
                ((SpecifcActivityBean2.MenuCategory)categories.get(i)).languageType = languageType;
            }
            // Covers every model from 0, headers included, and passes the string as the change
            // payload.
            notifyItemRangeChanged(0, models.size(), "123");
        }

    }
}
