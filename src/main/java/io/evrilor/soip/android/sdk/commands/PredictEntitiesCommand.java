/*
 * Runs an entity model over a token list held in a shared JSON data object and writes the
 * predicted entities back into it. The constructor turns a space-separated command line into data
 * keys once. Each execute call then resolves the model name and takes the model from
 * EntityModelCache, building it from the SDK model config on a miss. It then deserializes the
 * tokens and passes message, card, tokens and model through an EntityModelProcessor chain, whose
 * result map is stored as JSON.
 */
package io.evrilor.soip.android.sdk.commands;

import com.fasterxml.jackson.core.type.TypeReference;

import io.evrilor.soip.android.sdk.Command;
import io.evrilor.soip.android.sdk.cache.EntityModelCache;
import io.evrilor.soip.android.sdk.impl.DefaultSDK;
import io.evrilor.soip.android.sdk.impl.Global;
import io.evrilor.soip.android.sdk.models.WordIndexes;
import io.evrilor.soip.android.sdk.ontology.EntityModel;
import io.evrilor.soip.android.sdk.processors.EntityModelProcessor;
import io.evrilor.soip.android.sdk.util.SDKUtils;
import io.evrilor.soip.android.sdk.visualization.LogUtility;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PredictEntitiesCommand implements Command {
    private String input;
    private String output;
    private String message;
    private String modelName;
    private String stepName;

    public PredictEntitiesCommand(String commandLine) {
        init(commandLine);
    }

    /**
     * Token 0 is skipped; tokens 1 to 5 are the input key, step name, message key, model name and
     * output key, and the last three are optional. For example "predict tokens s1 text" sets input
     * "tokens", step "s1" and message "text", and leaves model and output null. With fewer than
     * three tokens every field stays null.
     */
    private void init(String commandLine) {
        String[] splitValues = commandLine.split(" ");

        if (splitValues.length < 3) {
            return;
        }

        input = splitValues[1];
        stepName = splitValues[2];
        if (splitValues.length > 3) {
            message = splitValues[3];
        }
        if (splitValues.length > 4) {
            modelName = splitValues[4];
        }
        if (splitValues.length > 5) {
            output = splitValues[5];
        }
    }

    /**
     * Builds and caches a model only when its config entry exists, has an "init_config" object and
     * has type "entity"; otherwise the cache is untouched and the next lookup misses again. A
     * missing "type" key throws JSONException, which is logged here rather than passed on.
     */
    private static void loadEntityModel(String name) {
        JSONObject configDetail = DefaultSDK.instance().getModelConfig().get(name);

        if (configDetail != null) {
            try {
                if (configDetail.has("init_config")) {
                    JSONObject jsonObject = configDetail.getJSONObject("init_config");

                    if (jsonObject != null && configDetail.getString("type").equals("entity")) {
                        EntityModel entityModel = new EntityModel(name);
                        entityModel.init(jsonObject);
                        EntityModelCache.getInstance().put(name, entityModel);
                    }
                }
            } catch (JSONException e) {
                LogUtility.printStackTrace(e);
            }
        }
    }

    @Override
    public void execute(JSONObject dataBase) {
        if (dataBase.has(input)) {
            try {
                // With no model name on the command line, the name is taken from "entity_model" in
                // the data. It is read again on every execution.
                String name = modelName;
                if (name == null) {
                    if (!dataBase.has("entity_model")) {
                        return;
                    }
                    name = dataBase.getString("entity_model");
                }
                EntityModel entityModel = EntityModelCache.getInstance().get(name);

                // A cache miss triggers one load attempt; if the config does not describe an
                // entity model, the second lookup is still null and the command returns without
                // writing anything.
                if (entityModel == null) {
                    loadEntityModel(name);
                    entityModel = EntityModelCache.getInstance().get(name);
                }
                if (entityModel == null) {
                    return;
                }

                // The input value is turned back into a JSON string so Jackson can map it into a
                // list of WordIndexes objects.
                List<WordIndexes> tokens = Global.mapper.readValue(dataBase.get(input).toString(), new TypeReference<List<WordIndexes>>() {
                });
                EntityModelProcessor processor = new EntityModelProcessor();
                Map<String, String> entitiesResult = processor
                        .message(dataBase.getString(message))
                        .model(entityModel)
                        .card(dataBase.getString("card"))
                        .wordIndex(tokens)
                        .carSequence()
                        .tagScore()
                        .softmax(entityModel.isSoft_max())
                        .result();

                // Without an output key the result map goes under "entities", replacing any value
                // already stored there.
                if (output != null) {
                    dataBase.put(output, SDKUtils.mapToJSON(entitiesResult));
                } else {
                    dataBase.put("entities", SDKUtils.mapToJSON(entitiesResult));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
