/*
 * Shows a price-guarantee label that opens an explanatory dialog when tapped. The model carries no
 * data and does not override bind, so all behaviour is set up once in the holder's bindView. The
 * click listener builds a DravoroMaterialDialog from string resources and FontFacade typefaces and
 * shows it.
 */
package com.ralvonex.modules.fnb_module.view.widget.recycler_model;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;

import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public class FnbEventDetailsPriceGuaranteeModel extends EpoxyModelWithHolder<FnbEventDetailsPriceGuaranteeModel.Hodel> {
    @Override
    protected Hodel createNewHolder(@NonNull ViewParent parent) {
        return new Hodel();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_fnb_event_details_price_guarantee;
    }

    class Hodel extends EpoxyHolder{


        private KTextView mGuarantee;

        @Override
        protected void bindView(@NonNull View itemView) {
            mGuarantee = itemView.findViewById(R.id.price_guarantee);
            // The dialog is built with the label's own context, so it opens over whichever screen
            // hosts the row. No callback is passed for the positive button.
            mGuarantee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DravoroMaterialDialog.Builder(mGuarantee.getContext()).title(R.string.activity_s_price_guarantee)
                            .content(R.string.activity_s_price_guarantee_content)
                            .positiveButton(mGuarantee.getContext().getString(R.string.make_sure), null)
                            .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                            .build().show();
                }
            });
        }

    }

}
