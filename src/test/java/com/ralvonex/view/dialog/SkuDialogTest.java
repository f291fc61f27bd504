/*
 * Checks that SkuDialog keeps its package list when it reads its arguments a second time. The test
 * parses one spec with one attribute and one package tied to that attribute from JSON. It builds
 * the dialog with them through the Builder, shows it in an activity's fragment manager and drains
 * the looper. It then calls readArguments again, as a recreated view would, and expects packages
 * to equal the list the dialog was built with.
 */
package com.ralvonex.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dravoro.di.KDi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvonex.R;
import com.ralvonex.myApp;
import com.ralvonex.net.netbeans.booking.SkuEntity;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = myApp.class)
public class SkuDialogTest {

    @Test
    public void aRecreatedViewKeepsThePackagesToBook() {
        // A TypeToken keeps the generic list type, so Gson produces SkuEntity elements instead of
        // plain maps.
        List<SkuEntity> spec = new Gson().fromJson("[{\"id\":1,\"name\":\"Ticket\",\"text_type\":0,"
                + "\"attr\":[{\"id\":11,\"name\":\"Adult\"}]}]", new TypeToken<List<SkuEntity>>() {}.getType());
        // The package's spec_attr_id 11 matches attribute id 11 in spec, which ties the package to
        // the only option.
        List<ActivityPackagesBean.Package> packages = new Gson().fromJson("[{\"package_id\":\"101\",\"spec_attr_id\":[11],\"has_stocks\":true}]",
                new TypeToken<List<ActivityPackagesBean.Package>>() {}.getType());
        MMKV.initialize(RuntimeEnvironment.getApplication().getFilesDir() + "/kv_cache");
        // MMKV and the KDi container are set up before the activity and the dialog are created.
        KDi.Companion.init(true);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        SkuDialog dialog = new SkuDialog.Builder().activityId("1").templateId(1).spec(spec).packages(packages).build();
        // show with a tag commits a fragment transaction, and the idle runs it so the dialog has
        // started before readArguments is called.
        dialog.show(activity.getSupportFragmentManager(), "sku");
        shadowOf(Looper.getMainLooper()).idle();

        // The view is created again (e.g. after a configuration change) and reads its arguments again
        dialog.readArguments();

        // The lists are compared with List.equals against the list given to the Builder.
        assertEquals(packages, dialog.packages);
    }
}
