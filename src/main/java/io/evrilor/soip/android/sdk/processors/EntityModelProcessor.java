package io.evrilor.soip.android.sdk.processors;

import io.evrilor.soip.android.sdk.cache.DictionaryCache;
import io.evrilor.soip.android.sdk.cache.TemplateEntityCache;
import io.evrilor.soip.android.sdk.impl.DefaultSDK;
import io.evrilor.soip.android.sdk.models.CardBaseData;
import io.evrilor.soip.android.sdk.models.EntityData;
import io.evrilor.soip.android.sdk.models.WordIndexes;
import io.evrilor.soip.android.sdk.ontology.EntityModel;
import io.evrilor.soip.android.sdk.util.ModelUtils;
import io.evrilor.soip.android.sdk.util.NArray;
import io.evrilor.soip.android.sdk.util.RegexUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tags the words of a message with an EntityModel and names the tagged words after the card's
 * entities. A word whose best tag is not the first ("no entity") one, with a softmax probability
 * of at least the SDK's entity threshold when softmax is on, goes to the first entity of the card
 * not yet given whose regex match covers it (the match is the value); when none covers it, to the
 * first entity not yet given, with the word as its value (a later regex match for that entity
 * replaces it). Words inside a value taken are skipped.
 */
public class EntityModelProcessor {

    private String message;
    private EntityModel model;
    private String card;
    private List<WordIndexes> words;
    private List<List<Integer>> sequences;
    private final List<double[]> scores = new ArrayList<>();
    private boolean softMax;

    public EntityModelProcessor message(String message) {
        this.message = message;
        return this;
    }

    public EntityModelProcessor model(EntityModel model) {
        this.model = model;
        return this;
    }

    public EntityModelProcessor card(String card) {
        this.card = card;
        return this;
    }

    public EntityModelProcessor wordIndex(List<WordIndexes> words) {
        this.words = words;
        return this;
    }

    /**
     * The character ids of each word.
     */
    public EntityModelProcessor carSequence() {
        sequences = ModelUtils.prepare_car_sequence(words, DictionaryCache.getInstance().getEntityDictionary(model.getName()));
        return this;
    }

    /**
     * Runs the LSTM cell over each word's characters and scores the tags from its last state.
     */
    public EntityModelProcessor tagScore() {
        int inputSize = model.getCell().W_ii[0].length;
        for (List<Integer> sequence : sequences) {
            double[] hidden = NArray.zeros(model.getHiddenSize());
            double[] state = NArray.zeros(model.getHiddenSize());
            for (int id : sequence) {
                double[] x = NArray.zeros(inputSize);
                if (id < inputSize) {
                    x[id] = 1;
                }
                Object[] next = ModelUtils.forward(x, hidden, state, model.getCell());
                state = (double[]) next[0];
                hidden = (double[]) next[1];
            }
            scores.add(NArray.add(NArray.dot(model.getOutWeights(), hidden), model.getOutBias()));
        }
        return this;
    }

    public EntityModelProcessor softmax(boolean softMax) {
        this.softMax = softMax;
        return this;
    }

    public Map<String, String> result() {
        Map<String, String> entities = new LinkedHashMap<>();
        CardBaseData cardBaseData = TemplateEntityCache.getInstance().getCardBaseById(card);
        if (cardBaseData == null) {
            return entities;
        }
        // the end of the last regex match taken: its other words are part of that value
        int covered = 0;
        // entities given a word no regex covered; a later regex match replaces it
        Set<String> guessed = new HashSet<>();
        for (int w = 0; w < words.size(); w++) {
            double[] tagScores = scores.get(w);
            int tag = ModelUtils.get_index_of_max(tagScores);
            if (tag == 0 || (softMax && ModelUtils.getScore(tagScores, tag) < DefaultSDK.instance().getEntityThreshold())) {
                continue;
            }
            WordIndexes word = words.get(w);
            if (word.getStart() < covered) {
                continue;
            }
            String firstFree = null;
            for (EntityData entity : cardBaseData.getEntities()) {
                if (entities.containsKey(entity.getName()) && !guessed.contains(entity.getName())) {
                    continue;
                }
                if (firstFree == null && !entities.containsKey(entity.getName())) {
                    firstFree = entity.getName();
                }
                String value = RegexUtils.validateEntityByRegex(message, Collections.singletonList(entity.getName()), null, word.getStart(), word.getEnd());
                if (value != null) {
                    entities.put(entity.getName(), value);
                    guessed.remove(entity.getName());
                    covered = message.lastIndexOf(value, word.getStart()) + value.length();
                    firstFree = null;
                    break;
                }
            }
            if (firstFree != null) {
                entities.put(firstFree, word.getWord());
                guessed.add(firstFree);
            }
        }
        return entities;
    }
}
