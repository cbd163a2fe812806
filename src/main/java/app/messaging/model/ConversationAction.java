package app.messaging.model;

/**
 * Actions the user applies to selected conversations or messages.
 */
public enum ConversationAction {
    MUTE,
    UN_MUTE,
    ARCHIVE,
    UN_ARCHIVE,
    BLOCKED,
    UN_BLOCK,
    MOVE,
    DELETE,
    ADD_TO_CONTACT,
    MARK_AS_READ,
    COPY,
    SHARE,
    FORWARD,
    INFO
}
