package io.evrilor.soip.android.sdk.tagging;

import io.evrilor.soip.android.sdk.util.ModelUtils;

public class TagUtils {

    /**
     * The softmax probability of scores[index] (ModelUtils.getScore).
     */
    public static double getScore(double[] scores, int index) {
        return ModelUtils.getScore(scores, index);
    }
}
