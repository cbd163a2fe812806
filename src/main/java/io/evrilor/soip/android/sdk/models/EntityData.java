package io.evrilor.soip.android.sdk.models;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * An entity of a card: its name and the entity_regex.json keys its value must match ("validate",
 * else "regexes").
 */
@Getter
@Setter
public class EntityData {

    private String name;
    private List<String> validate;
    private List<String> regexes;
}
