/*
 * Checks that a review block reused for another restaurant is drawn for the new one, not left as
 * it was. Each test inflates the model's layout, creates a holder and hands it the block the way
 * Epoxy would. It then binds a first model, rebinds the same holder to a second, and reads
 * visibility, line counts or heights. The second test also lays out and draws the block at a fixed
 * 400 px width so text wrapping actually happens.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.view.LineNotifyTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FnbEventDetailsReviewsModelTest {

    /**
     * Builds a ResultBean from JSON with Gson, so each test states only review_count and
     * latest_best_review_v2.
     */
    private static SpecifcActivityBean2.ResultBean restaurant(String json) {
        return new Gson().fromJson(json, SpecifcActivityBean2.ResultBean.class);
    }

    @Test
    public void aBlockReusedForARestaurantWithOneReviewShowsThatReviewAndItsReadMoreLine() {
        // Wraps the application context in the app's theme so the layout inflates under it.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The first restaurant lists two reviews with review_count 0. The second lists one review
        // with review_count 3, so its counted total is larger than what is shown.
        FnbEventDetailsReviewsModel first = new FnbEventDetailsReviewsModel(context, restaurant("{\"review_count\":0,\"latest_best_review_v2\":["
                + "{\"author\":\"Aki\",\"date\":\"2024-05-01\",\"rating\":100,\"content\":\"Fresh fish\"},{\"author\":\"Ben\",\"date\":\"2024-05-01\",\"rating\":80,\"content\":\"Good rice\"}]}"), false, null);
        FnbEventDetailsReviewsModel second = new FnbEventDetailsReviewsModel(context, restaurant("{\"review_count\":3,\"latest_best_review_v2\":["
                + "{\"author\":\"Cai\",\"date\":\"2024-05-01\",\"rating\":100,\"content\":\"Rich broth\"}]}"), false, null);
        View block = LayoutInflater.from(context).inflate(first.getDefaultLayout(), null);
        // The holder receives the inflated block through bindView before any bind. No parent is
        // passed.
        FnbEventDetailsReviewsModel.Hodel holder = first.createNewHolder(null);
        holder.bindView(block);
        first.bind(holder);

        // The block is rebound to a restaurant with one review and three counted
        second.bind(holder);
        // The second review slot left over from the first bind must be hidden, and the read-more
        // line shown.
        assertEquals(View.GONE, block.findViewById(R.id.review_another).getVisibility());
        assertEquals(View.VISIBLE, block.findViewById(R.id.line).getVisibility());
    }

    private static void showOnScreen(View block) {
        // Drawing collapses the package line, which asks for a new layout, so the block is laid out and drawn again.
        for (int i = 0; i < 3; i++) {
            // Width is fixed at 400 px exactly, and height is left unspecified so the block takes
            // its content height.
            block.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            block.layout(0, 0, 400, block.getMeasuredHeight());
            // Math.max keeps the bitmap height at least 1, since Bitmap.createBitmap rejects a
            // height of zero.
            block.draw(new Canvas(Bitmap.createBitmap(400, Math.max(1, block.getMeasuredHeight()), Bitmap.Config.ARGB_8888)));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBlockReusedForAReviewOfAShortPackageShowsThePackageOnOneLine() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Long enough to wrap past one line at 400 px, which is what makes the view-more control
        // appear after the first bind.
        String longPackage = "Chef's tasting menu for two with sake pairing, seasonal sashimi, grilled wagyu, "
                + "tempura of the day, miso soup, rice, pickles and a dessert of matcha ice cream with red bean, "
                + "served at the counter on weekday evenings only, with a window seat on request";
        FnbEventDetailsReviewsModel first = new FnbEventDetailsReviewsModel(context, restaurant("{\"review_count\":1,\"latest_best_review_v2\":["
                + "{\"author\":\"Aki\",\"date\":\"2024-05-01\",\"rating\":100,\"content\":\"Fresh fish\",\"package_name\":\"" + longPackage + "\"}]}"), false, null);
        FnbEventDetailsReviewsModel second = new FnbEventDetailsReviewsModel(context, restaurant("{\"review_count\":1,\"latest_best_review_v2\":["
                + "{\"author\":\"Cai\",\"date\":\"2024-05-01\",\"rating\":100,\"content\":\"Rich broth\",\"package_name\":\"Lunch set\"}]}"), false, null);
        View block = LayoutInflater.from(context).inflate(first.getDefaultLayout(), null);
        FnbEventDetailsReviewsModel.Hodel holder = first.createNewHolder(null);
        holder.bindView(block);
        first.bind(holder);
        showOnScreen(block);
        LineNotifyTextView packageLine = holder.reviewHolder.moreTextLayout.mPackageNameTv;
        // Height of the package line while it holds the long name, kept to compare with the height
        // after rebinding.
        int twoLines = packageLine.getHeight();
        assertEquals(View.VISIBLE, holder.reviewHolder.moreTextLayout.mViewMoreTv.getVisibility());

        // The block is rebound to a review whose package name fits on one line
        second.bind(holder);
        showOnScreen(block);
        // After rebinding, the short name takes one line, the view-more control is hidden, and the
        // line must be shorter than before rather than keep the earlier height.
        assertEquals(1, packageLine.getLineCount());
        assertEquals(View.GONE, holder.reviewHolder.moreTextLayout.mViewMoreTv.getVisibility());
        assertTrue("package line " + packageLine.getHeight() + " px, two lines " + twoLines + " px", packageLine.getHeight() < twoLines);
    }
}
