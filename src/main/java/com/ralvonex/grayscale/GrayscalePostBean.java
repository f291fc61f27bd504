package com.ralvonex.grayscale;

import androidx.annotation.Keep;

import java.util.Arrays;
import java.util.List;

@Keep
public class GrayscalePostBean {

    /**
     * Each request asks for exactly the names in GrayscaleConstants.CURRENT_FEATURES.
     */
    private List<String> feature_name_list = Arrays.asList(GrayscaleConstants.CURRENT_FEATURES);
}
