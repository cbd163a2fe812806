package io.evrilor.crypto.common.message;

public enum MessageType {
    TEXT
}
