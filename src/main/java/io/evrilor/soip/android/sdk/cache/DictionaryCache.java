/*
 * Lazily loads word-to-index maps from a DAO and keeps them in memory, keyed by name. One shared
 * instance comes from getInstance, and init must set the DAO before any lookup. destroy clears the
 * maps and drops the instance, so the next getInstance builds a fresh one that needs init again.
 * The common map has its own field, while the named, entity and intent maps share one cache.
 */
package io.evrilor.soip.android.sdk.cache;

import android.content.Context;

import io.evrilor.soip.android.sdk.SdkResource;
import io.evrilor.soip.android.sdk.database.DictionaryDAO;
import io.evrilor.soip.android.sdk.models.Dictionary;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class DictionaryCache implements SdkResource {
    private static DictionaryCache instance = null;
    private Map<String, Integer> commonDictionary;
    private DictionaryDAO dao;
    /**
     * Keys are stored after any prefix is added, so getIntentDictionary("common") and
     * getCommonDictionary both load "intent_common" but hold separate copies.
     */
    private Map<String, Map<String, Integer>> loadedDictionaries;


    private DictionaryCache() {
        loadedDictionaries = new HashMap<>();
    }


    public static DictionaryCache getInstance() {
        if (instance == null)
            instance = new DictionaryCache();
        return instance;
    }

    private Map<String, Integer> loadDictionary(String key) {
        try {
            // init must run first, since dao is set only there. A missing row gives an empty
            // dictionary; on an IOException null is returned to the caller.
            Dictionary dictionary = dao.getDictionary(key);
            return dictionary != null ? createDictionary(dictionary.getData()) : new HashMap<>();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses lines of comma-separated "word:index" pairs into a map.
     */
    public Map<String, Integer> createDictionary(byte[] data) throws IOException {

        Map<String, Integer> dictionary = new HashMap<>();
        InputStream is = new ByteArrayInputStream(data);
        // Bytes are decoded with the platform default charset.
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line;
        while ((line = br.readLine()) != null) {
            // A line "a:1, b:2" yields a=1 and b=2, and a repeated word keeps its last index. An
            // item with no colon or a non-numeric index throws an unchecked exception, which
            // loadDictionary does not catch.
            for (String item : line.split(",")) {
                String[] components = item.split(":");
                dictionary.put(components[0].trim(), Integer.parseInt(components[1].trim()));
            }
        }
        return dictionary;
    }


    @Override
    public void init(Context context) {
        dao = DictionaryDAO.getInstance();
    }

    @Override
    public void destroy() {
        if (commonDictionary != null)
            commonDictionary.clear();
        if (loadedDictionaries != null)
            loadedDictionaries.clear();
        instance = null;
    }

    public Map<String, Integer> getCommonDictionary() {
        // A null from a failed load leaves the field null, so the next call tries again.
        if (commonDictionary == null)
            commonDictionary = loadDictionary("intent_common");
        return commonDictionary;
    }

    public Map<String, Integer> getDictionary(String key) {
        // A null from a failed load is stored under the key, so containsKey is then true and later
        // calls return null without reloading.
        if (!loadedDictionaries.containsKey(key)) {
            Map<String, Integer> dictionary = loadDictionary(key);
            loadedDictionaries.put(key, dictionary);
        }
        return loadedDictionaries.get(key);
    }

    public Map<String, Integer> getEntityDictionary(String key){
        // For example "city" becomes "entity_city" before lookup and caching.
        key = "entity_"+key;
        if (!loadedDictionaries.containsKey(key)) {
            Map<String, Integer> dictionary = loadDictionary(key);
            loadedDictionaries.put(key, dictionary);
        }
        return loadedDictionaries.get(key);
    }

    public Map<String, Integer> getIntentDictionary(String key){
        key = "intent_"+key;
        if (!loadedDictionaries.containsKey(key)) {
            Map<String, Integer> dictionary = loadDictionary(key);
            loadedDictionaries.put(key, dictionary);
        }
        return loadedDictionaries.get(key);
    }

}
