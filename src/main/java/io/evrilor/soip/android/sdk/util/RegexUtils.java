/*
 * Keeps a shared map from entity name to value regex, filled from entity_regex.json under
 * Global.fileDir. It also checks or extracts entity values in text with those patterns.
 * loadEntityRegex must run before isValid or validateEntityByRegex, otherwise every entity lacks a
 * pattern. emptyEntityRegex replaces the map, while loading only adds to it, so a key that is
 * loaded again overwrites its earlier pattern. The remaining helpers pull fixed words and
 * named-group names out of a regex string.
 */
package io.evrilor.soip.android.sdk.util;

import io.evrilor.soip.android.sdk.impl.Global;
import io.evrilor.soip.android.sdk.visualization.LogUtility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RegexUtils {


    /**
     * Entity name to regex. It is read by both validators and written only by loadEntityRegex and
     * emptyEntityRegex.
     */
    private static Map<String, String> entityKeyRegex = new HashMap<>();

    public static void emptyEntityRegex() {
        entityKeyRegex = new HashMap<>();
    }


    /**
     * Tokenizes a regex into its fixed words, skipping named groups and words shorter than 3 characters.
     */
    public static List<String> getFixedWords(String allRegex, boolean isNer) {
        Set<String> groupNames = getNamedGroupCandidates(allRegex);

        // First drops parenthesised groups made only of word characters, ':', '[', ']', '+', '\',
        // '-' or '=', such as "(\d+)". Then it turns each literal "\s+" into a space. Named groups
        // survive because '?' and '<' are outside that set. For "book\s+(?<city>\w+)" the words
        // are book, city and w. city is a group name and w is too short, leaving only book unless
        // SDKUtils.stopWord rejects it.
        String cleaned = allRegex.replaceAll("\\([\\w\\d\\:\\[\\]\\+\\\\\\-=]+\\)", "").replaceAll("\\\\s\\+", " ");

        Pattern wordPattern = Pattern.compile("\\w+");
        Matcher matcher = wordPattern.matcher(cleaned);
        List<String> tokenList = new ArrayList<>();
        while (matcher.find()) {
            String matchedValue = matcher.group(0);
            if (matchedValue != null && matchedValue.trim().length() >= 3 && !groupNames.contains(matchedValue)) {
                if (isNer || !SDKUtils.stopWord(matchedValue)) {
                    tokenList.add(matcher.group(0));
                }
            }
        }

        return tokenList;
    }

    /**
     * Keeps named groups in order of appearance, duplicates included. Names must start with a
     * letter and contain only letters and digits.
     */
    public static List<String> getNamedGroupCandidateList(String regex) {
        List<String> groups = new ArrayList<>();
        String namedGroupPattern = "\\(\\?<([a-zA-Z][a-zA-Z0-9]*)>";
        Matcher m = Pattern.compile(namedGroupPattern).matcher(regex);
        while (m.find()) {
            groups.add(m.group(1));
        }
        return groups;
    }

    public static Set<String> getNamedGroupCandidates(String regex) {
        // TreeSet drops duplicate group names and keeps them sorted.
        Set<String> namedGroups = new TreeSet<String>();
        String namedGroupPattern = "\\(\\?<([a-zA-Z][a-zA-Z0-9]*)>";
        Matcher m = Pattern.compile(namedGroupPattern).matcher(regex);

        while (m.find()) {
            namedGroups.add(m.group(1));
        }
        return namedGroups;
    }

    /**
     * Check if the string is valid with specific entity regex
     */
    public static boolean isValid(List<String> entityKeys, String sample) {

        // No entities means no constraint, so any sample passes.
        if (entityKeys == null || entityKeys.size() == 0) {
            return true;
        }
        for (String entity : entityKeys) {
            String valueRegex = entityKeyRegex.get(entity);
            if (valueRegex != null && !valueRegex.isEmpty()) {

                // Case-insensitive and compiled on every call. A match anywhere in the sample for
                // any listed entity is enough, and entities without a pattern never match.
                Pattern pattern = Pattern.compile(valueRegex, Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(sample);

                if (matcher.find()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void loadEntityRegex() {

        // Lines in this JSON object become pattern entries, and a read or parse failure is only
        // logged, leaving any entries already added.
        String regexFile = Global.fileDir + "entity_regex.json";

        File regexFileJson = new File(regexFile);


        try {
            String json = new String(FileUtils.readFileToByteArray(regexFileJson));
            JSONObject jObject = new JSONObject(json);
            Iterator<String> keys = jObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                entityKeyRegex.put(key, jObject.getString(key));
            }
        } catch (IOException | JSONException jsonException) {
            LogUtility.printStackTrace(jsonException);
        }

    }

    /**
     * Returns the first match of a listed entity's pattern in message whose span, ends included,
     * contains start. If none matches, previousValue is returned. For "pay 500 now" with pattern
     * \d+, start 4 and end 7, the match 4..7 contains 4 and "500" is returned.
     */
    public static String validateEntityByRegex(String message, List<String> entities, String previousValue, int start, int end) {

        if (entities != null && entities.size() != 0) {
            String matchedValue = null;

            for (String entity : entities) {
                String valueRegex = entityKeyRegex.get(entity);
                if (valueRegex == null || valueRegex.isEmpty()) {
                    continue;
                }

                Pattern pattern = Pattern.compile(valueRegex, Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(message);

                boolean found = false;
                while (matcher.find()) {
                    if (start >= matcher.start() && start <= matcher.end()) {
                        if (end >= matcher.start()) {
                            matchedValue = matcher.group();
                            found = true;
                            break;
                        }
                    }
                }

                // Stops at the first entity with a qualifying match, so the order of entities
                // decides between overlapping patterns.
                if (found) {
                    break;
                }
            }
            return matchedValue == null ? previousValue : matchedValue;
        } else {
            return previousValue;
        }
    }
}
