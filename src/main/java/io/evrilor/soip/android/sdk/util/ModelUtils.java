/*
 * Static helpers for a small text model: they load vocabularies and index maps from bytes or
 * resources, and turn text into tokens, n-grams and fixed-width character-id rows. They also run
 * one LSTM cell step with element-wise activations. Tokens from splitWithIndex feed
 * prepare_car_sequence. forward combines NArray products with sigmoid and tanh, and the caller
 * carries the returned cell and hidden state into the next step. The only shared state is the
 * precompiled token pattern, which is never reassigned.
 */
package io.evrilor.soip.android.sdk.util;

import com.fasterxml.jackson.core.type.TypeReference;

import io.evrilor.soip.android.sdk.impl.Global;
import io.evrilor.soip.android.sdk.models.WordIndexes;
import io.evrilor.soip.android.sdk.tagging.ComponentModels;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelUtils {

    /**
     * Matches either a run of word characters or one character that is not a word character, not
     * whitespace and not '^' (the second '^' inside the class is literal), so punctuation becomes
     * a token of its own.
     */
    static private Pattern pattern = Pattern.compile("(\\w+)|([^\\w^\\s])");

    /**
     * Expects lines of comma-separated "key:value" pairs, for example "a:1, b:2" gives {a=1, b=2}.
     * Keys and values are trimmed, and a repeated key keeps its last value. Bytes are decoded with
     * the platform default charset.
     */
    public static Map<String, Integer> createDictionary(byte[] resolveInputStream) throws IOException {
        Map<String, Integer> dictionary = new HashMap<String, Integer>();
        InputStream is = new ByteArrayInputStream(resolveInputStream);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String tempLine;
        while ((tempLine = reader.readLine()) != null) {
            String[] valueLayer = tempLine.split(",");
            for (String valueGroup : valueLayer) {
                String[] valueArray = valueGroup.split(":");
                // A blank line or a pair without ':' throws ArrayIndexOutOfBoundsException, and a
                // non-integer value throws NumberFormatException, so the whole load fails rather
                // than skipping the entry.
                dictionary.put(valueArray[0].trim(), Integer.parseInt(valueArray[1].trim()));
            }
        }
        return dictionary;
    }

    // One LSTM cell step; returns {cell state, hidden state}.
    public static Object[] forward(double[] x, double[] hPrev, double[] cPrev, ComponentModels intentModels) {
        // Each gate is an activation of W_input·x + b_input + W_hidden·hPrev + b_hidden. Input,
        // forget and output gates use sigmoid, and the candidate g uses tanh. NArray.dot only uses
        // as many columns as the shorter of the row and the vector.
        double[] i_1 = NArray.dot(intentModels.W_ii, x);
        double[] i_3 = NArray.dot(intentModels.W_hi, hPrev);
        double[] i_4 = NArray.add(i_1, intentModels.b_ii, i_3, intentModels.b_hi);
        double[] i = sigmoid(i_4);

        i_1 = NArray.dot(intentModels.W_if, x);
        i_3 = NArray.dot(intentModels.W_hf, hPrev);
        i_4 = NArray.add(i_1, intentModels.b_if, i_3, intentModels.b_hf);
        double[] f = sigmoid(i_4);

        i_1 = NArray.dot(intentModels.W_ig, x);
        i_3 = NArray.dot(intentModels.W_hg, hPrev);
        i_4 = NArray.add(i_1, intentModels.b_ig, i_3, intentModels.b_hg);
        double[] g = tanh(i_4);

        i_1 = NArray.dot(intentModels.W_io, x);
        i_3 = NArray.dot(intentModels.W_ho, hPrev);
        i_4 = NArray.add(i_1, intentModels.b_io, i_3, intentModels.b_ho);
        double[] o = sigmoid(i_4);

        // New cell state is f*cPrev + i*g and new hidden state is o*tanh(c), all element-wise. The
        // array holds c first and h second, so callers must cast in that order.
        double[] c = NArray.add(NArray.multiply(cPrev, f), NArray.multiply(i, g));
        double[] h = NArray.multiply(tanh(c), o);
        Object[] ret = {c, h};
        return ret;
    }


    /**
     * Builds every n-gram of length 1 to number, grouped by length and each string prefixed with a
     * space. For ["a","b"] and number 2 this gives " a", " b", " a b". Lengths larger than the
     * list add nothing.
     */
    public static List<String> generateNGrams(List<String> original, int number) {
        List<String> ngrams = new ArrayList<>();
        int size = original.size();
        for (int i = 0; i < number; i++) {
            for (int j = 0; j < size - i; j++) {
                String subString = "";
                for (int k = 0; k <= i; k++) {
                    subString += (" " + original.get(j + k));
                }
                ngrams.add(subString);
            }
        }
        return ngrams;
    }

    /**
     * Computes exp(scores[index]) divided by the sum of exp over all scores, a softmax
     * probability. For scores {0, ln 3} and index 1 the values are 1 and 3, giving 0.75.
     */
    public static double getScore(double[] scores, int index) {
        double[] probab = softMax(scores);
        return Math.exp(scores[index]) / MatrixUtils.getSum(probab);
    }

    /**
     * Splits on single spaces only, so consecutive spaces yield empty tokens. It masks
     * numeric-looking tokens, then returns all 1- to 4-grams, each prefixed with a space.
     */
    public static List<String> getSplitString(String textString) {
        String stringList[] = textString.split(Pattern.quote(" "));
        List<String> stringArray = new ArrayList<>();
        for (int i = 0; i < stringList.length; i++) {
            if (stringList[i] != null) {
                String lowerCaseString = stringList[i].toLowerCase();
                // A token that contains 'x' and parses as an int once every 'x' is removed becomes
                // "xxxx". For example "12x4" becomes "124", which parses, so the token becomes
                // "xxxx". "x" alone becomes "", which fails to parse and stays as is, and so does
                // a value too large for int.
                if (lowerCaseString.contains("x")) {
                    String ignoreStringForDigits = lowerCaseString.replaceAll("x", "");
                    try {
                        Integer.parseInt(ignoreStringForDigits);
                        stringList[i] = "xxxx";
                    } catch (NumberFormatException noDigits) {
                        //not a digit
                    }
                }
            }
        }
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < stringList.length - i; j++) {
                String subString = "";
                for (int k = 0; k <= i; k++) {
                    subString += (" " + stringList[j + k]);
                }
                stringArray.add(subString);
            }
        }
        return stringArray;
    }

    /**
     * Returns the first index holding the largest value, so ties keep the earlier index. An empty
     * array returns 0, and NaN entries never win a comparison.
     */
    public static int get_index_of_max(double[] mylist) {
        int index = 0;
        for (int i = 0; i < mylist.length; i++) {
            if (mylist[i] > mylist[index]) {
                index = i;
            }
        }
        return index;
    }

    public static Map<String, Integer> loadDictionary(String location, String source, String fileName) throws IOException {
        return createDictionary(SDKUtils.resolveAndReadResource(location, source, fileName));
    }

    /**
     * Deserialises a JSON object with string keys and integer values through the shared
     * Global.mapper.
     */
    public static Map<String, Integer> loadPkl(byte[] lineSplit) throws Exception {
        return (Map) Global.mapper.readValue(lineSplit, new TypeReference<Map<String, Integer>>() {
        });
    }

    /**
     * Same as loadPkl with the key and value types swapped: the JSON object's keys are read as
     * integers and its values as strings.
     */
    public static Map<Integer, String> loadPklR(byte[] resolveInputStream) throws Exception {
        return (Map) Global.mapper.readValue(resolveInputStream, new TypeReference<Map<Integer, String>>() {
        });
    }

    /**
     * Gives each word exactly 20 character ids. Each character is looked up as a one-character
     * string, and characters missing from entityDict use the id of "~". With h→5, i→6 and ~→0,
     * "hi" becomes [5, 6] followed by eighteen 0s.
     */
    public static List<List<Integer>> prepare_car_sequence(List<WordIndexes> text, Map<String, Integer> entityDict) {
        List<List<Integer>> tempArray = new LinkedList<>();
        // entityDict must contain "~", otherwise unboxing the null lookup throws
        // NullPointerException.
        int unknown = entityDict.get("~");
        int maxWordLength = text.size();
        int sequenceLength = 20;
        int index = 0;
        for (WordIndexes wordForChar : text) {
            String word = wordForChar.getWord();
            if (index > maxWordLength) {
                break;
            }
            index++;
            List<Integer> charVector = new LinkedList<>();
            char[] charArray = word.toCharArray();
            int charIndex = 0;
            for (char character : charArray) {
                // Characters past the 20th are dropped.
                if (charIndex >= sequenceLength) {
                    break;
                }
                charIndex++;
                Integer charToInt = entityDict.get(character + "");
                charVector.add(charToInt == null ? unknown : charToInt);
            }
            // Shorter words are padded with the unknown id up to the fixed length.
            while (charIndex < sequenceLength) {
                charIndex++;
                charVector.add(unknown);
            }
            tempArray.add(charVector);
        }
        while (index < maxWordLength) {
            index++;
            tempArray.add(Collections.nCopies(sequenceLength, unknown));
        }
        return tempArray;
    }

    /**
     * Inverts a JSON object of name to integer into integer to name, for example {"greet": 0}
     * gives {0: "greet"}. When two names share an integer, whichever key the iterator yields last
     * wins.
     */
    public static Map<Integer, String> readClassIndexes(String location, String source, String filename) throws IOException {
        Map<Integer, String> classIndexes = new HashMap<>();
        String json = new String(SDKUtils.resolveAndReadResource(location, source, filename));
        JSONObject jObject = null;
        try {
            jObject = new JSONObject(json);
            Iterator<String> keys = jObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                classIndexes.put(jObject.getInt(key), key);
            }
        } catch (JSONException e) {
            // On malformed JSON or a non-integer value, the error is only printed and the entries
            // read so far are returned.
            e.printStackTrace();
        }
        return classIndexes;
    }

    public static double[] sigmoid(double[] inputArray) {
        double[] outputArray = new double[inputArray.length];
        for (int i = 0; i < inputArray.length; i++) {
            // Logistic function per element, for example 0 maps to 0.5.
            outputArray[i] = 1.0 / (1.0 + Math.exp(-inputArray[i]));
        }
        return outputArray;
    }

    /**
     * Only exponentiates each element and does not divide by their sum; getScore performs that
     * division itself.
     */
    public static double[] softMax(double[] inputArray) {
        double[] outputArray = new double[inputArray.length];
        for (int i = 0; i < inputArray.length; i++) {
            outputArray[i] = Math.exp(inputArray[i]);
        }
        return outputArray;
    }

    /**
     * Tokenises with the shared pattern, recording each token with its start and exclusive end
     * offset. "Hi, you!" gives Hi(0,2), ","(2,3), you(4,7) and "!"(7,8).
     */
    public static List<WordIndexes> splitWithIndex(String textString) {
        Matcher matcher = pattern.matcher(textString);
        List<WordIndexes> stringArray = new LinkedList<>();
        while (matcher.find()) {
            WordIndexes wordIndexes = new WordIndexes();
            wordIndexes.setWord(matcher.group());
            wordIndexes.setStart(matcher.start());
            wordIndexes.setEnd(matcher.end());
            stringArray.add(wordIndexes);
        }
        return stringArray;
    }

    public static double[] tanh(double[] inputArray) {
        double[] outputArray = new double[inputArray.length];
        for (int i = 0; i < inputArray.length; i++) {
            outputArray[i] = Math.tanh(inputArray[i]);
        }
        return outputArray;
    }

    public static List<WordIndexes> splitWithIndex(String regex, String textString) {

        // The regex is compiled on every call, and invalid syntax throws PatternSyntaxException.
        Pattern pn = Pattern.compile(regex);
        Matcher matcher = pn.matcher(textString);
        List<WordIndexes> stringArray = new LinkedList<>();
        while (matcher.find()) {
            WordIndexes wordIndexes = new WordIndexes();
            wordIndexes.setWord(matcher.group());
            wordIndexes.setStart(matcher.start());
            wordIndexes.setEnd(matcher.end());
            stringArray.add(wordIndexes);
        }
        return stringArray;
    }
}
