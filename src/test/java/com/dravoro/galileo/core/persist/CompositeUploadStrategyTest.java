/*
 * Tests CompositeUploadStrategy joining a count strategy of 3 with a 1000 ms interval strategy
 * whose clock reads the array now, which the test moves by hand.
 */
package com.dravoro.galileo.core.persist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CompositeUploadStrategyTest {

    @Test
    public void logsGoUpOnCountOrAfterTheIntervalSinceTheLastUpload() {
        long[] now = {10_000L};
        CompositeUploadStrategy<String> strategy = new CompositeUploadStrategy<>(Arrays.<UploadStrategy<String>>asList(
                new CountStrategy<String>(3),
                new TimeIntervalStrategy<String>(1_000L, () -> now[0])));
        List<String> one = Collections.singletonList("pv");

        assertFalse(strategy.shouldUpload(one));
        // Trace: at 10000 a single log is not enough; at 11000 the interval has passed, so one log
        // uploads, yet an empty list still does not.
        now[0] += 1_000L;
        assertTrue(strategy.shouldUpload(one));
        assertFalse(strategy.shouldUpload(Collections.<String>emptyList()));

        // notifyUpload restarts the interval, so one log waits again while three logs meet the
        // count; a composite with no strategies uploads nothing.
        strategy.notifyUpload();
        assertFalse(strategy.shouldUpload(one));
        assertTrue(strategy.shouldUpload(Arrays.asList("pv", "click", "exposure")));
        assertFalse(new CompositeUploadStrategy<String>(Collections.<UploadStrategy<String>>emptyList())
                .shouldUpload(Arrays.asList("pv", "click", "exposure")));
    }
}
