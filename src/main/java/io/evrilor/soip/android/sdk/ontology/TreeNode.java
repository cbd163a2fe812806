package io.evrilor.soip.android.sdk.ontology;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * A node of the prediction tree: the intent model that picks the next node, and the nodes by the
 * class names it predicts. A leaf has no nodes.
 */
@Getter
@Setter
public class TreeNode {

    private String model;
    private Map<String, TreeNode> nodes = new HashMap<>();
}
