/*
 * Checks that the event score row puts the participants text into its counts view exactly as
 * given. The helper builds a result bean, binds it through the model's holder onto a freshly
 * inflated row and reads the text back. The test runs it once with a percent sign in the text and
 * once with zero reviews.
 */
package com.ralvonex.modules.fnb_module.view.widget.recycler_model;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FnbEventDetailsScoreModelTest {

    /**
     * Returns what the counts view shows after one full bind. The holder is attached to the
     * inflated row with bindView before bind runs, so the text read back is the one bind wrote
     * into that row.
     */
    private static String participantsShown(Context context, int reviews, String participants) {
        SpecifcActivityBean2.ResultBean result = new SpecifcActivityBean2.ResultBean();
        result.review_count = reviews;
        result.participants_format = participants;
        FnbEventDetailsScoreModel model = new FnbEventDetailsScoreModel(context, result, null);
        View row = LayoutInflater.from(context).inflate(R.layout.model_fnb_event_details_reviews_score, null);
        FnbEventDetailsScoreModel.Hodel holder = model.createNewHolder(null);
        holder.bindView(row);
        model.bind(holder);
        return ((TextView) row.findViewById(R.id.review_watch_counts_tv)).getText().toString();
    }

    @Test
    public void theParticipantsTextShows() {
        // The application context is wrapped in AppTheme so the inflated layout's themed
        // attributes resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // A participants text with a percent sign shows as it is, rather than crashing the row
        assertEquals("98% recommend", participantsShown(context, 12, "98% recommend"));
        // With no reviews the participants text still shows
        assertEquals("1,234 booked", participantsShown(context, 0, "1,234 booked"));
    }
}
