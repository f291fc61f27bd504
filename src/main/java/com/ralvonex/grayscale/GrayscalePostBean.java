package com.ralvonex.grayscale;

import androidx.annotation.Keep;

import java.util.Arrays;
import java.util.List;

@Keep
public class GrayscalePostBean {

    /**
     * Each request asks for exactly the names in GrayscaleFeatures.CURRENT_FEATURES.
     */
    private List<String> feature_name_list = Arrays.asList(GrayscaleFeatures.CURRENT_FEATURES);
}
