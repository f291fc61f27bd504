/*
 * Epoxy row for an add-on package: a title holding the package name and a content line listing
 * each price item as a quantity and a name. One StringBuilder is reused by both builder methods,
 * and each clears it first and returns a String. Because of that, the two calls in bind run one
 * after the other and must not overlap. The constructor decides once, from the language string,
 * whether only English names appear or local names followed by English ones.
 */
package com.ralvonex.adapter.VouncherDetail;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.VoucherDetailBean;

public class VoucherAddonPackageModel extends EpoxyModelWithHolder<VoucherAddonPackageModel.ViewHolder> {

    /**
     * Shared scratch buffer, cleared with setLength(0) at the start of each builder method.
     */
    public StringBuilder textBuilder;

    public VoucherDetailBean.AddOnPackage addOnPackage;

    public boolean isEnglish = false;


    public VoucherAddonPackageModel(VoucherDetailBean.AddOnPackage addonPackge, String language) {
        isEnglish = LanguageUtils.isEnLanguage(language);
        textBuilder = new StringBuilder();
        this.addOnPackage = addonPackge;
    }


    @Override
    public VoucherAddonPackageModel.ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new VoucherAddonPackageModel.ViewHolder();
    }

    /**
     * Joins the items with ", " but puts nothing after the last one. Example: in English mode,
     * quantities 2 and 1 with names Adult and Child give "2 x Adult, 1 x Child". In other
     * languages each item is quantity, " x ", local name, two spaces and the English name. Null
     * package_prices gives an empty string.
     */
    public final String buildPriceText(VoucherDetailBean.AddOnPackage aop) {
        textBuilder.setLength(0);
        if (aop.package_prices != null) {
            int size = aop.package_prices.size();
            for (int i = 0; i < size; i++) {
                VoucherDetailBean.PackagePrice priceItem = aop.package_prices.get(i);

                if (isEnglish) {
                    textBuilder.append(priceItem.quantity).append(" x ").append(priceItem.price_name_en);
                } else {
                    textBuilder.append(priceItem.quantity).append(" x ").append(priceItem.price_name).append("  ").append(priceItem.price_name_en);
                }

                if (i < size - 1) {
                    textBuilder.append(", ");
                }
            }
        }
        return textBuilder.toString();
    }

    /**
     * English mode shows only the English name; other languages show the local name, a space, then
     * the English name.
     */
    public final String buildPackageName(VoucherDetailBean.AddOnPackage aop) {
        textBuilder.setLength(0);
        if (isEnglish) {
            textBuilder.append(aop.package_name_en);
        } else {
            textBuilder.append(aop.package_name).append(" ").append(aop.package_name_en);
        }
        return textBuilder.toString();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_voucher_wifi_addon_package;
    }

    @Override
    public void bind(@NonNull VoucherAddonPackageModel.ViewHolder holder) {
        super.bind(holder);
        holder.titleView.setText(buildPackageName(addOnPackage));
        holder.contentView.setText(buildPriceText(addOnPackage));
    }


    public class ViewHolder extends EpoxyHolder {
        public KTextView titleView;
        public KTextView contentView;

        @Override
        public void bindView(@NonNull View itemView) {
            titleView = itemView.findViewById(R.id.titleNameKtv);
            contentView = itemView.findViewById(R.id.contentKtv);
        }
    }
}
