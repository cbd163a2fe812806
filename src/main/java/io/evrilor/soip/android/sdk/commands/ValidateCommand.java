/*
 * Filters a JSON object of extracted entities down to those whose values pass the regex rules
 * registered for the current card, and stores the survivors under an output key. Card and entity
 * definitions come from TemplateEntityCache, looked up by the card id read from the data object.
 */
package io.evrilor.soip.android.sdk.commands;

import io.evrilor.soip.android.sdk.Command;
import io.evrilor.soip.android.sdk.cache.TemplateEntityCache;
import io.evrilor.soip.android.sdk.models.CardBaseData;
import io.evrilor.soip.android.sdk.models.EntityData;
import io.evrilor.soip.android.sdk.util.RegexUtils;
import io.evrilor.soip.android.sdk.visualization.LogUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateCommand implements Command {
    private String input;
    private String output;
    private String card;

    public ValidateCommand(String commandLine) {
        init(commandLine);
    }

    /**
     * Needs four tokens: the command, input key, output key and card key; with fewer, every field
     * stays null.
     */
    private void init(String commandLine) {
        String[] splitValues = commandLine.split(" ");

        if (splitValues.length < 4) {
            return;
        }

        input = splitValues[1];
        output = splitValues[2];
        card = splitValues[3];
    }

    @Override
    public void execute(JSONObject base) {
        if (base.has(input)) {
            try {
                if (base.has(card)) {
                    CardBaseData cardBaseData = TemplateEntityCache.getInstance().getCardBaseById(base.getString(card));
                    // Cards of type "template" skip validation and clear any earlier output
                    // instead. When the card key is absent from the data, nothing is written at
                    // all.
                    if (null != cardBaseData && null != cardBaseData.getType() && cardBaseData.getType().equals("template")) {
                        base.remove(output);
                        return;
                    }

                    JSONObject entities = base.getJSONObject(input);
                    Iterator<String> iterator = entities.keys();
                    List<String> toBEDeleted = new ArrayList<>();
                    while (iterator.hasNext()) {
                        String entityName = iterator.next();
                        String entityTokens = entities.getString(entityName);
                        EntityData entityData = TemplateEntityCache.getInstance().getEntityInfoByName(entityName, base.getString(card));
                        if (null != entityData) {
                            List<String> regexPatterns = entityData.getValidate();
                            // An empty or missing validate list falls back to the entity's general
                            // regexes; entities the card does not know are always removed.
                            if (null == regexPatterns || regexPatterns.size() == 0) {
                                regexPatterns = entityData.getRegexes();
                            }
                            if (!RegexUtils.isValid(regexPatterns, entityTokens)) {
                                toBEDeleted.add(entityName);
                            }
                        } else {
                            toBEDeleted.add(entityName);
                        }
                    }

                    // Names are collected first and removed after the loop, because removing keys
                    // while iterating keys() would disturb the iterator. entities is the same
                    // object stored under the input key, so the input entry loses these names too.
                    for (String entityName : toBEDeleted) {
                        entities.remove(entityName);
                    }

                    base.put(output, entities);
                }
            } catch (JSONException e) {
                LogUtility.printStackTrace(e);
            }
        }
    }
}
