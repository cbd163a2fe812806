package io.evrilor.soip.android.sdk.tagging;

/**
 * The weights of an LSTM cell as ModelUtils.forward reads them: W_i* (hidden x input) and W_h*
 * (hidden x hidden) with the biases b_i*, b_h* of the input (i), forget (f), cell (g) and output
 * (o) gates.
 */
public class ComponentModels {

    public double[][] W_ii, W_hi, W_if, W_hf, W_ig, W_hg, W_io, W_ho;
    public double[] b_ii, b_hi, b_if, b_hf, b_ig, b_hg, b_io, b_ho;
}
