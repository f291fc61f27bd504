/*
 * Checks that tapping a share target that has no text share activity closes the share sheet
 * without crashing. The test installs a package that has a label and no activities. It turns on
 * Robolectric's activity check so that starting an unresolved intent fails, as it would on a
 * device. It then opens the share dialog for a ShareEntity, finds the tile whose name matches the
 * label and clicks its content view. Afterwards the sheet must no longer be showing.
 */
package com.ralvonex.view.dialog;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base_library.entity.ShareEntity;
import com.ralvonex.R;
import com.ralvonex.myApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = myApp.class)
public class ShareDialogTest {

    @Test
    public void sharingToAnAppWithoutATextShareScreenDoesNotCrash() {
        // WhatsApp is installed but offers no text/plain send screen (e.g. it is disabled)
        PackageInfo whatsapp = new PackageInfo();
        // The package gets only its name and a label; it declares no activities, so no send intent
        // can resolve to it.
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new ApplicationInfo();
        whatsapp.applicationInfo.packageName = "com.whatsapp";
        whatsapp.applicationInfo.nonLocalizedLabel = "WhatsApp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        // With the check on, starting an intent that no installed activity handles throws instead
        // of being recorded silently.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);

        ShareEntity entity = new ShareEntity();
        entity.title = "Tokyo Disneyland";
        entity.referUrl = "https://example.com/activity/1";
        ShareDialog.showShareDialog(activity, entity, "Share");
        // The idle lets the dialog and its grid lay out, so the tiles become children of the
        // RecyclerView.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView grid = sheet.findViewById(R.id.share_recycleview);
        View whatsappTile = null;
        // Tiles are matched by their displayed name, and the test expects the installed package's
        // label to appear as one of them.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if ("WhatsApp".contentEquals(((TextView) tile.findViewById(R.id.item_share_tv_name)).getText())) {
                whatsappTile = tile;
            }
        }
        // The click goes to the tile's content view rather than to the tile itself.
        whatsappTile.findViewById(R.id.item_share_ll_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse("the share sheet closes after the tap", sheet.isShowing());
    }
}
