package io.evrilor.soip.android.sdk.util;

/**
 * The matrix product and sum of the intent model layers, through NArray.
 */
public class MatrixMultiplication {

    public double[][] multiplyMatrix(double[][] a, double[][] b) {
        return NArray.multiply(a, b);
    }

    public double[][] addMatrix(double[][] a, double[][] b) {
        return NArray.add(a, b);
    }
}
