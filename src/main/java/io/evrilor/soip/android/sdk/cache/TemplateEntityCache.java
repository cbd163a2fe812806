package io.evrilor.soip.android.sdk.cache;

import com.fasterxml.jackson.core.type.TypeReference;

import io.evrilor.soip.android.sdk.impl.Global;
import io.evrilor.soip.android.sdk.models.CardBaseData;
import io.evrilor.soip.android.sdk.models.EntityData;
import io.evrilor.soip.android.sdk.util.FileUtil;
import io.evrilor.soip.android.sdk.visualization.LogUtility;

import java.util.HashMap;
import java.util.Map;

/**
 * The entities of each card, from templates.json in Global.fileDir: an object of card id to
 * {"type": ..., "entities": [{"name": ..., "validate": [...], "regexes": [...]}]}, where
 * validate and regexes name keys of entity_regex.json (RegexUtils.isValid).
 */
public class TemplateEntityCache {

    private static TemplateEntityCache instance;
    private Map<String, CardBaseData> cards = new HashMap<>();

    public static synchronized TemplateEntityCache getInstance() {
        if (instance == null) {
            instance = new TemplateEntityCache();
        }
        return instance;
    }

    /**
     * Reads templates.json again; a missing or unreadable file leaves no cards.
     */
    public void init() {
        cards = new HashMap<>();
        try {
            byte[] data = FileUtil.readFileData(Global.fileDir + "templates.json");
            if (data != null) {
                cards = Global.mapper.readValue(data, new TypeReference<Map<String, CardBaseData>>() {
                });
            }
        } catch (Exception e) {
            LogUtility.printStackTrace(e);
        }
    }

    public CardBaseData getCardBaseById(String card) {
        return cards.get(card);
    }

    /**
     * The entity of that name on the card, or null.
     */
    public EntityData getEntityInfoByName(String entity, String card) {
        CardBaseData cardBaseData = cards.get(card);
        if (cardBaseData != null) {
            for (EntityData entityData : cardBaseData.getEntities()) {
                if (entity.equals(entityData.getName())) {
                    return entityData;
                }
            }
        }
        return null;
    }
}
