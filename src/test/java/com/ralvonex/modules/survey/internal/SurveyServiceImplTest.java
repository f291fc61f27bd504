package com.ralvonex.modules.survey.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.WorkManager;

import com.dravoro.base_platform.router.KRouter;
import com.dravoro.router.util.ParamsUtilsKt;
import com.ralvonex.R;
import com.ralvonex.modules.dialog_webview.DialogTransparentActivity;
import com.ralvonex.modules.survey.external.ISurveyService;
import com.ralvonex.modules.survey.external.SurveyParam;
import com.ralvonex.modules.survey.external.SurveyView;
import com.ralvonex.testing.ScreenCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** The survey banner shows its question (title, subtitle and Start apart, with its picture and close); tapping its button opens the survey page in the web dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SurveyServiceImplTest {

    @Test
    public void tappingTheSurveyBannerOpensTheSurveyInTheWebDialog() {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        String link = "https://www.example.org/survey/after-trip?survey_primary_id=6167";
        SurveyParam param = new SurveyParam("How was your trip?", "Tell us in one minute", link, true, "6167", "Start");

        SurveyView banner = KRouter.get().getService(ISurveyService.class, ISurveyService.DEFAULT_KEY).getSurveyView(param, host);
        assertEquals("How was your trip?", ((TextView) banner.findViewById(R.id.title)).getText().toString());
        Button go = banner.findViewById(R.id.go_survey);
        assertEquals("Start", go.getText().toString());
        // what the user sees of the banner on a page: title, subtitle and Start apart, Start with a size, the picture and close
        LinearLayout page = new LinearLayout(host);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        host.setContentView(page);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> overlaps = ScreenCheck.overlappingTexts(banner);
        assertTrue(overlaps.toString(), overlaps.isEmpty());
        assertNull(ScreenCheck.unusable(go));
        for (int id : new int[] {R.id.image, R.id.close}) {
            assertNull(ScreenCheck.unusable(banner.findViewById(id)));
            assertNotNull(((ImageView) banner.findViewById(id)).getDrawable());
        }

        go.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        if (opened == null) opened = shadowOf(host).getNextStartedActivity();
        assertEquals(DialogTransparentActivity.class.getName(), opened.getComponent().getClassName());
        Map<String, Object> params = ParamsUtilsKt.getPageStartParams(opened);
        assertEquals(link, ParamsUtilsKt.stringValueOfKey(params, "url", ""));

        // While the survey loads, its sheet shows a thin bar across its width with the page's load percentage (the web
        // view reports its progress as a page loads).
        DialogTransparentActivity sheetHost = Robolectric.buildActivity(DialogTransparentActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet's host page is see-through, so the page the survey came from shows above the sheet.
        assertEquals(1, ScreenCheck.seeThrough(sheetHost.getWindow().getDecorView()), 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        WebView survey = sheet.findViewById(R.id.webview);
        shadowOf(survey).getWebChromeClient().onProgressChanged(survey, 40);
        shadowOf(Looper.getMainLooper()).idle();
        ProgressBar bar = sheet.findViewById(R.id.progressBar);
        int width = ((ViewGroup) survey.getParent()).getWidth();
        assertNull(ScreenCheck.unusable(bar));
        assertTrue(bar.getWidth() + "x" + bar.getHeight() + (bar.isIndeterminate() ? " spinner" : " bar at " + bar.getProgress()) + " on a "
                + width + " px sheet", !bar.isIndeterminate() && bar.getProgress() == 40 && bar.getWidth() == width && bar.getHeight() * 10 < width);
    }
}
