/*
 * Walks a tree of classification models from the SDK's root node, letting each node's model pick
 * which child to descend into, and records the route as an arrow-joined path string in the data
 * object. Parsing the command line also hands the step name to ClassificationCommand, whose
 * processor factory performs each prediction.
 */
package io.evrilor.soip.android.sdk.commands;

import com.fasterxml.jackson.core.type.TypeReference;

import io.evrilor.soip.android.sdk.Command;
import io.evrilor.soip.android.sdk.impl.DefaultSDK;
import io.evrilor.soip.android.sdk.impl.Global;
import io.evrilor.soip.android.sdk.ontology.TreeNode;
import io.evrilor.soip.android.sdk.visualization.LogUtility;

import java.io.IOException;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PredictTreeCommand extends ClassificationCommand implements Command {
    private String input;
    private String output;
    private String modelName;
    private String stepName;

    public PredictTreeCommand(String commandLine) {
        init(commandLine);
    }

    /**
     * Tokens: input key, step name (also handed to the parent class), optional model name,
     * optional output key (without one the path goes under "path", where DefaultSDK reads it).
     */
    private void init(String commandLine) {
        String[] splitValues = commandLine.split(Pattern.quote(" "));

        if (splitValues.length < 3) {
            return;
        }

        input = splitValues[1];
        stepName = splitValues[2];
        super.setStepName(stepName);

        if (splitValues.length > 3) {
            modelName = splitValues[3];
        }
        if (splitValues.length > 4) {
            output = splitValues[4];
        }
    }

    @Override
    public void execute(JSONObject base) {
        if (base.has(input)) {
            try {
                List<String> tokens = Global.mapper.readValue(base.get(input).toString(), new TypeReference<List<String>>() {
                });
                TreeNode treeNode = DefaultSDK.instance().getROOT();
                String greeting = "root->";
                // Descends while the current node exists and has children. Example: root predicts
                // "finance", whose node has children and predicts "loan", a leaf, giving
                // "root->finance->loan". A predicted class with no matching child makes treeNode
                // null, so the class is appended without a trailing arrow and the loop ends; a
                // null or childless root leaves "root->".
                while (null != treeNode && 0 != treeNode.getNodes().size()) {
                    String predictedClass = getClassificationModelProcessor(treeNode.getModel(), tokens).result();
                    treeNode = treeNode.getNodes().get(predictedClass);
                    greeting = null != treeNode && 0 != treeNode.getNodes().size() ? greeting + predictedClass + "->" : greeting + predictedClass;
                }
                base.put(output != null ? output : "path", greeting);
            } catch (IOException | JSONException e) {
                LogUtility.printStackTrace(e);
            }
        }
    }
}
