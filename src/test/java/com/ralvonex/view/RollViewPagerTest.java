package com.ralvonex.view;

import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;

import com.ralvonex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Job: the banner pager that rolls through its pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RollViewPagerTest {

    /** A banner with no pictures starts without crashing and shows no pages. */
    @Test
    public void bannerWithoutPicturesStartsEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        app.setTheme(R.style.AppTheme);
        RollViewPager pager = new RollViewPager(app, new ArrayList<View>());
        pager.setImageUrlLists(new ArrayList<String>(), null);
        pager.startRoll();
        assertNull(pager.getAdapter());
    }
}
