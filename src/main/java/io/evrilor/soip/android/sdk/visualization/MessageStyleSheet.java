package io.evrilor.soip.android.sdk.visualization;

import android.graphics.drawable.Drawable;

import io.evrilor.soip.android.sdk.VisualizationActions;

import org.json.JSONArray;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One row of a card template as the renderer parsed it: the view's id and place (top, left,
 * height and width in percent of the card area), its style, its data (text, image or action) and
 * the conditions under which it shows. gravity and maxLines are -1 when the row sets none.
 */
@Getter
@Setter
public class MessageStyleSheet {

    private int viewId;
    private int top;
    private int left;
    private int height;
    private int width;
    private String styleString;
    private String style;
    private String messageData;
    private String imageString;
    private boolean image;
    private Drawable imageDrawable;
    private String fontFace;
    private int fontSize;
    private String fontColour;
    private String fontAlignment;
    private String backgroundColour;
    private String themeColour;
    private int gravity = -1;
    private int maxLines = -1;
    private boolean dataBold;
    private boolean dataItalic;
    private boolean dataUnderlined;
    private boolean dataEllipsed;
    private VisualizationActions visualizationActions;
    private List<VisualizationActions> optionActions;
    private Separator separator;
    private JSONArray conditionalEntityVisibility;
    private String conditionalKeyword;
}
