package io.evrilor.soip.android.sdk.util;

/**
 * Small matrix helpers of the intent models.
 */
public class MatrixUtils {

    /**
     * A one-row matrix of n zeros.
     */
    public static double[][] getMatrix(int n) {
        return new double[1][n];
    }

    public static int getMaxIndex(double[] values) {
        return ModelUtils.get_index_of_max(values);
    }

    public static double getSum(double[] values) {
        double sum = 0;
        for (double value : values) {
            sum += value;
        }
        return sum;
    }
}
