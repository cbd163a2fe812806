/*
 * Splits a string value from the data object by a regular expression and stores the non-empty
 * pieces as a JSON array under another key.
 */
package io.evrilor.soip.android.sdk.commands;

import android.text.TextUtils;

import io.evrilor.soip.android.sdk.Command;
import io.evrilor.soip.android.sdk.visualization.LogUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringSplitCommand implements Command {
    private String input;
    private String output;
    private String regex;

    public StringSplitCommand(String commandLine) {
        init(commandLine);
    }

    private void init(String commandLine) {
        String[] splitValues = commandLine.split(Pattern.quote(" "));

        if (splitValues.length < 3) {
            return;
        }

        input = splitValues[1];
        output = splitValues[2];

        // The command line itself is split on spaces, so the pattern token can never contain a
        // space; leaving it out is the only way to split on single spaces.
        if (splitValues.length > 3) {
            regex = splitValues[3];
        } else {
            regex = " ";
        }
    }

    @Override
    public void execute(JSONObject base) {
        if (base.has(input)) {
            try {
                String inputString = base.getString(input);
                // Example: "a,,b" split by "," gives "a", "" and "b"; the empty piece is dropped,
                // so ["a","b"] is stored.
                String[] inputList = inputString.split(regex);
                List<String> finalList = new ArrayList<String>();
                for (String str : inputList) {
                    if (!TextUtils.isEmpty(str)) //avoiding empty strings
                        finalList.add(str);
                }
                base.put(output, new JSONArray(finalList));
            } catch (JSONException e) {
                LogUtility.printStackTrace(e);
            }
        }
    }
}
