/*
 * Checks that a ReopenBean written to an Android Parcel and read back through its CREATOR keeps
 * both of its reminder texts; Robolectric supplies the Parcel implementation on the JVM.
 */
package com.ralvonex.net.netbeans;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SpecifcActivityBean2Test {

    /** A reopen notice keeps its temporary reminder through a parcel. */
    @Test
    public void reopenKeepsTemporaryReminderThroughParcel() {
        SpecifcActivityBean2.ReopenBean reopen = new SpecifcActivityBean2.ReopenBean();
        reopen.tag = 3;
        reopen.date = "2024-05-01";
        reopen.remind = "Reopens in May";
        reopen.temporaryRemind = "Closed for renovation";
        Parcel parcel = Parcel.obtain();
        reopen.writeToParcel(parcel, 0);
        // Rewinding lets createFromParcel read the fields from the start, in the order
        // writeToParcel wrote them.
        parcel.setDataPosition(0);
        SpecifcActivityBean2.ReopenBean copy = SpecifcActivityBean2.ReopenBean.CREATOR.createFromParcel(parcel);
        // The copy has already been read out, so the parcel can go back to the pool.
        parcel.recycle();
        assertEquals("Closed for renovation", copy.temporaryRemind);
        assertEquals("Reopens in May", copy.remind);
    }
}
