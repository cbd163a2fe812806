/*
 * Flags for how a conversation is shown: three-dot disabled, subtype, default.
 */
package app.messaging.model;

public enum ConversationOption {
    DISABLE_THREE_DOT,
    CONVERSATION_SUB_TYPE,
    DEFAULT
}
