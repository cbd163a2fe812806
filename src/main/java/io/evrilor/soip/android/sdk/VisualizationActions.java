/*
 * Constants for visual actions: numeric action codes, action name strings and regular-expression
 * patterns for action markup. It also holds a mutable record of one action's id, title, type,
 * value and message data.
 */
package io.evrilor.soip.android.sdk;

public class VisualizationActions {

    public static final int SMS_ACTION = 5;
    public static final int TRACK_ACTION = 4;
    public static final int SHARE_ACTION = 8;
    public static final int VIEW_TICKET_ACTION = 9;
    public static final int PAY_ACTION = 3;
    public static final int SHOW_MESSAGE_ACTION = 6;
    public static final int COPY_ACTION = 2;
    public static final int CALL_ACTION = 1;
    public static final int MESSAGE_ACTION = 7;
    public static final String ACTION_OTP = "otp";
    public static final String ACTION_TEXT_REPLY = "text_reply";
    public static final String ACTION_SHOW_MESSAGE = "showMessage";
    public static final String ACTION_CALL = "call";
    public static final String ACTION_REDIRECT = "redirect";
    public static final String ACTION_MESSAGE = "message";
    public static final String ACTION_SHARE = "share";
    /**
     * Template with {title}, {action}, {value} and {id} placeholders; each double backslash leaves
     * one backslash, so the brackets, braces and hyphen match literally.
     */
    public static String ACTION_PATTERN = "btn_{title}_btn\\[\\[{action}-\\{\\{{value}\\}\\}\\-{id}\\]\\]";
    /**
     * In "Due {{AUTO_UPDATE_x}}", group 1 is "Due ", group 2 is "AUTO_UPDATE_" (the name plus any
     * one character) and group 3 is "x".
     */
    public static String ACTION_UPDATE_PATTERN = "(.*)\\{\\{(AUTO_UPDATE.)(.*)\\}\\}";
    public static String ACTION_URL_PATTERN = "\\{\\{value\\}\\}";

    /**
     * Group 1 is an svg element ending at the first closing tag; group 2 is the text after the ","
     * separator up to and including the last quote.
     */
    public static final String OPTIONS_WITH_SVG = "(<\\s*svg[^>]*>.*?<\\s*\\/\\s*svg>)\",\"(.+\")";
    /**
     * Group 1 is the text between <png> and </png>; group 2 is the text after "," up to, but not
     * including, the last quote.
     */
    public static final String OPTIONS_WITH_PNG = "<png>(.+)<\\/png>\",\"(.+)\"";

    private int actionId;
    private String actionTitle;
    private String actionType;
    private String actionValue;
    private String messageData;

    public int getActionId() {
        return actionId;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionValue() {
        return actionValue;
    }

    public String getMessageData() {
        return messageData;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }

    public void setMessageData(String messageData) {
        this.messageData = messageData;
    }
}
