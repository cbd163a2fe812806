/*
 * Static helpers shared by the key and message classes: Base64 conversion, Java object
 * serialisation with a class filter on reading, and SHA-256. encodeKey and decodeKey are plain
 * Base64 aliases used for key strings, so the Base64 text of an encoded key and its bytes convert
 * back and forth unchanged.
 */
package io.evrilor.crypto.app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.spongycastle.util.encoders.Base64;

public final class Utils {
    public static byte[] base64Decode(String encoded) {
        return Base64.decode(encoded);
    }

    public static String base64Encode(byte[] bytes) {
        return Base64.toBase64String(bytes);
    }

    public static byte[] decodeKey(String base64Encoded) {
        return base64Decode(base64Encoded);
    }

    /*
     * serialize/deserialize; only the message classes (and their byte arrays) are read back, as
     * the bytes come from other devices
     */
    public static Object deserialize(byte[] serializedObject) throws IOException,
            ClassNotFoundException {
        try (ByteArrayInputStream bis = new ByteArrayInputStream(serializedObject);
             ObjectInputStream in = new ObjectInputStream(bis) {
                 @Override
                 protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                     // "[B" is the JVM name of byte[]. Any class outside the two package prefixes
                     // throws InvalidClassException before it is loaded, so a java.util.HashMap in
                     // the stream stops the read.
                     if (!desc.getName().equals("[B") && !desc.getName().startsWith("io.evrilor.crypto.common.")
                             && !desc.getName().startsWith("io.evrilor.soip.sdk.message.")) {
                         throw new InvalidClassException(desc.getName(), "not a message class");
                     }
                     return super.resolveClass(desc);
                 }
             }) {
            // The result is returned as Object and callers cast it, so an allowed but unexpected
            // class fails at the caller with ClassCastException.
            return in.readObject();
        }
    }

    public static String encodeKey(byte[] key) {
        return base64Encode(key);
    }

    public static byte[] serialize(Object o) throws IOException {
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
             ObjectOutputStream out = new ObjectOutputStream(bos)) {
            out.flush();
            out.writeObject(o);
            return bos.toByteArray();
        }
    }

    public static byte[] sha256(byte[] inputBytes) throws NoSuchAlgorithmException {
        // A new MessageDigest is created on each call, so concurrent callers share no digest
        // state.
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        return sha256.digest(inputBytes);
    }
}
