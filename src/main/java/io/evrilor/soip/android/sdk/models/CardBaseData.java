package io.evrilor.soip.android.sdk.models;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A card's entity definition: its type ("template" cards skip validation) and its entities.
 */
@Getter
@Setter
public class CardBaseData {

    private String type;
    private List<EntityData> entities = new ArrayList<>();
}
