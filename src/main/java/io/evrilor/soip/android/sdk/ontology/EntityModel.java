package io.evrilor.soip.android.sdk.ontology;

import io.evrilor.soip.android.sdk.tagging.ComponentModels;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A character-level entity tagger: an LSTM cell run over the characters of each word (their
 * ids come from the Dictionary row entity_<name>), then scores = W_out . h + b_out, one score
 * per tag. Its init_config in model_info.json is
 * {"soft_max": bool, "tags": [names, the first one "no entity"], "W_ii": [[..]], ..., "W_ho",
 * "b_ii": [..], ..., "b_ho", "W_out": [[..]], "b_out": [..]}, the gate weights as
 * ComponentModels names them.
 */
public class EntityModel {

    private final String name;
    private final ComponentModels cell = new ComponentModels();
    private final List<String> tags = new ArrayList<>();
    private double[][] outWeights;
    private double[] outBias;
    private boolean softMax;

    public EntityModel(String name) {
        this.name = name;
    }

    public void init(JSONObject config) throws JSONException {
        softMax = config.optBoolean("soft_max");
        JSONArray tagArray = config.getJSONArray("tags");
        for (int i = 0; i < tagArray.length(); i++) {
            tags.add(tagArray.getString(i));
        }
        cell.W_ii = matrix(config, "W_ii");
        cell.W_hi = matrix(config, "W_hi");
        cell.W_if = matrix(config, "W_if");
        cell.W_hf = matrix(config, "W_hf");
        cell.W_ig = matrix(config, "W_ig");
        cell.W_hg = matrix(config, "W_hg");
        cell.W_io = matrix(config, "W_io");
        cell.W_ho = matrix(config, "W_ho");
        cell.b_ii = vector(config.getJSONArray("b_ii"));
        cell.b_hi = vector(config.getJSONArray("b_hi"));
        cell.b_if = vector(config.getJSONArray("b_if"));
        cell.b_hf = vector(config.getJSONArray("b_hf"));
        cell.b_ig = vector(config.getJSONArray("b_ig"));
        cell.b_hg = vector(config.getJSONArray("b_hg"));
        cell.b_io = vector(config.getJSONArray("b_io"));
        cell.b_ho = vector(config.getJSONArray("b_ho"));
        outWeights = matrix(config, "W_out");
        outBias = vector(config.getJSONArray("b_out"));
    }

    private static double[][] matrix(JSONObject config, String key) throws JSONException {
        JSONArray rows = config.getJSONArray(key);
        double[][] matrix = new double[rows.length()][];
        for (int i = 0; i < rows.length(); i++) {
            matrix[i] = vector(rows.getJSONArray(i));
        }
        return matrix;
    }

    private static double[] vector(JSONArray values) throws JSONException {
        double[] vector = new double[values.length()];
        for (int i = 0; i < values.length(); i++) {
            vector[i] = values.getDouble(i);
        }
        return vector;
    }

    public String getName() {
        return name;
    }

    public ComponentModels getCell() {
        return cell;
    }

    public List<String> getTags() {
        return tags;
    }

    public double[][] getOutWeights() {
        return outWeights;
    }

    public double[] getOutBias() {
        return outBias;
    }

    public int getHiddenSize() {
        return cell.b_ii.length;
    }

    public boolean isSoft_max() {
        return softMax;
    }
}
