/*
 * Element-wise and matrix arithmetic on primitive double arrays, used by the model code for dot
 * products, gate sums and slicing. Each method allocates a new result array sized from its first
 * argument, so the other arguments must be at least that long.
 */
package io.evrilor.soip.android.sdk.util;

public class NArray {
    /**
     * Four-way element-wise sum, sized by a, used to combine the two products and two biases of an
     * LSTM gate.
     */
    public static double[] add(double[] a, double[] b, double[] c, double[] d) {
        double[] add = new double[a.length];
        for (int i = 0; i < a.length; i++) {
            add[i] = (a[i] + b[i] + c[i] + d[i]);
        }
        return add;
    }

    public static double[] append(double[] a, double[] b) {
        double[] append = new double[a.length + b.length];
        for (int i = 0; i < a.length; i++) {
            append[i] = a[i];
        }
        for (int i = 0; i < b.length; i++) {
            append[a.length + i] = b[i];
        }
        return append;
    }

    /**
     * Matrix-vector product. Only the first min(row length, vector length) columns are used, so a
     * 2x3 matrix with a 2-element vector ignores the third column. Row length is taken from row 0.
     */
    public static double[] dot(double[][] mat, double[] other) {
        int max_i = mat.length;
        int max_j = Math.min(mat[0].length, other.length);
        double[] prod = new double[max_i];
        for (int i = 0; i < max_i; i++) {
            prod[i] = 0;
            for (int j = 0; j < max_j; j++) {
                prod[i] += mat[i][j] * other[j];
            }
        }
        return prod;
    }

    public static double[] multiply(double[] a, double[] b) {
        double[] multiply = new double[a.length];
        for (int i = 0; i < a.length; i++) {
            multiply[i] = a[i] * b[i];
        }
        return multiply;
    }

    /**
     * Returns rows from up to min(to, row count). The result holds references to the source rows,
     * so writing into it changes mat. A from beyond the clamped end gives a negative size and
     * throws.
     */
    public static double[][] subCopy(double[][] mat, int from, int to) {
        int max_j = mat.length;
        int max_k = mat[0].length;
        int max_i = Math.min(to, max_j) - from;
        double[][] sub = new double[max_i][max_k];
        for (int i = from; i < from + max_i; i++) {
            sub[i - from] = mat[i];
        }
        return sub;
    }

    /**
     * Java zero-fills new arrays, so this is an all-zero vector, such as an initial hidden or cell
     * state.
     */
    public static double[] zeros(int size) {
        return new double[size];
    }

    public static double[] add(double[] a, double[] b) {
        double[] add = new double[a.length];
        for (int i = 0; i < a.length; i++) {
            add[i] = (a[i] + b[i]);
        }
        return add;
    }

    /**
     * Standard matrix product: a's column count is taken from its row 0 and must not exceed b's
     * row count.
     */
    public static double[][] multiply(double[][] a, double[][] b) {
        int max_i = a.length;
        int max_j = a[0].length;
        int max_k = b[0].length;
        double[][] mul = new double[max_i][max_k];
        for (int i = 0; i < max_i; i++) {
            for (int k = 0; k < max_k; k++) {
                mul[i][k] = 0;
                for (int j = 0; j < max_j; j++) {
                    mul[i][k] += a[i][j] * b[j][k];
                }
            }
        }
        return mul;
    }

    /**
     * Copies elements from up to min(to, length). For a length-5 array, from 1 and to 10 copy 4
     * elements.
     */
    public static double[] subCopy(double[] mat, int from, int to) {
        int max_j = mat.length;
        int max_i = Math.min(to, max_j) - from;
        double[] sub = new double[max_i];
        for (int i = from; i < from + max_i; i++) {
            sub[i - from] = mat[i];
        }
        return sub;
    }

    public static double[][] add(double[][] a, double[][] b) {
        int max_i = a.length;
        int max_j = a[0].length;
        int max_k = b[0].length;
        double[][] add = new double[max_i][max_j];
        for (int i = 0; i < max_i; i++) {
            for (int j = 0; j < max_k; j++) {
                for (int k = 0; k < max_j; k++) {
                    add[i][j] = (a[i][j] + b[i][j]);
                }
            }
        }
        return add;
    }
}
