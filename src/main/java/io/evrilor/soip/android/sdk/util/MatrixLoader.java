package io.evrilor.soip.android.sdk.util;

import java.nio.charset.StandardCharsets;

/**
 * Reads a matrix as the Matrixes table stores it (wValue, iValue): UTF-8 text, one row a line,
 * the values of a row separated by commas, e.g. "1,0\n0,1" for the 2x2 identity.
 */
public class MatrixLoader {

    public double[][] load(byte[] data) {
        String[] lines = new String(data, StandardCharsets.UTF_8).trim().split("\n");
        double[][] matrix = new double[lines.length][];
        for (int row = 0; row < lines.length; row++) {
            String[] values = lines[row].split(",");
            matrix[row] = new double[values.length];
            for (int column = 0; column < values.length; column++) {
                matrix[row][column] = Double.parseDouble(values[column].trim());
            }
        }
        return matrix;
    }
}
