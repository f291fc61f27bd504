/*
 * Checks that a width of 300 inserts a scale transformation right after the first "/upload/"
 * segment of the URL. A later "upload" inside the file name is left as it was.
 */
package com.ralvonex.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CloudinaryImageBuilderTest {

    /** A file name holding the word "upload" keeps the whole path after the transformation. */
    @Test
    public void fileNameWithUploadKeepsTheRestOfThePath() {
        String url = new CloudinaryImageBuilder("https://res.tripnest.example/image/upload/v1/upload_banner.jpg")
                .width(300)
                .build();
        // "w_300" comes from width(300), and "c_scale" comes with it although no crop mode was
        // set.
        assertEquals("https://res.tripnest.example/image/upload/c_scale,w_300/v1/upload_banner.jpg", url);
    }
}
