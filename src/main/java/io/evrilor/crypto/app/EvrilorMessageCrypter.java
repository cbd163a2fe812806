/*
 * Encrypts and decrypts messages between two key holders with AES-GCM, keyed by the ECDH secret of
 * one side's private key and the other side's public key. encrypt serialises the message and
 * encrypts it under a fresh IV. It then wraps sender key, recipient key, IV and ciphertext in an
 * EncryptedEvrilorMessage and Base64-encodes the serialised wrapper; decrypt reverses each step.
 * Because ECDH gives both parties the same secret, either the sender or the recipient can decrypt.
 */
package io.evrilor.crypto.app;

import io.evrilor.crypto.common.key.EvrilorPrivateKey;
import io.evrilor.crypto.common.key.EvrilorPublicKey;
import io.evrilor.crypto.common.message.EncryptedEvrilorMessage;
import io.evrilor.crypto.common.message.EvrilorMessage;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class EvrilorMessageCrypter {
    private static final EvrilorMessageCrypter instance = new EvrilorMessageCrypter();
    private static final EvrilorKeyGenerator evrilorKeyGenerator = EvrilorKeyGenerator.getInstance();
    private static final ECKeyGenerator ecKeyGenerator = ECKeyGenerator.getInstance();

    public static EvrilorMessageCrypter getInstance() {
        return EvrilorMessageCrypter.instance;
    }

    public EvrilorMessage decrypt(
            String encryptedMessageBase64,
            EvrilorPrivateKey privateKey
    ) throws IOException, ClassNotFoundException, NoSuchProviderException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException {
        EncryptedEvrilorMessage encryptedMessage = (EncryptedEvrilorMessage) Utils.deserialize(Utils.base64Decode(encryptedMessageBase64));
        // If the caller's own public key equals the recipient, the peer is the sender; otherwise
        // the peer is taken to be the recipient, which lets a sender read its own sent message.
        EvrilorPublicKey peerPublicKey = evrilorKeyGenerator.generatePublicKey(privateKey).equals(encryptedMessage.getTo()) ? encryptedMessage.getFrom() : encryptedMessage.getTo();
        SecretKey secretKey = ecKeyGenerator.generateSecretKey(privateKey, peerPublicKey);
        // The 128-bit tag length must match encrypt, and the IV is read from the message.
        GCMParameterSpec nonce = new GCMParameterSpec(128, encryptedMessage.getNonce()); /* use nonce as iv */
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, nonce);
        // If the key, IV or data do not match, doFinal fails the GCM tag check and throws
        // AEADBadTagException, a subclass of BadPaddingException.
        return (EvrilorMessage) Utils.deserialize(cipher.doFinal(encryptedMessage.getEncryptedMessage()));
    }

    public String encrypt(
            EvrilorMessage message,
            EvrilorPrivateKey privateKey,
            EvrilorPublicKey to
    ) throws NoSuchProviderException, InvalidKeySpecException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidAlgorithmParameterException, BadPaddingException,
            IllegalBlockSizeException, IOException {
        byte[] bytes = Utils.serialize(message); /* convert to byte stream */

        SecretKey secretKey = ecKeyGenerator.generateSecretKey(privateKey, to);
        // The IV is the 36 bytes of a random UUID's text form. A new IV on each call matters
        // because the same two keys always produce the same AES key.
        GCMParameterSpec nonce = new GCMParameterSpec(128, UUID.randomUUID().toString().getBytes()); /* use nonce as iv */

        final Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, secretKey, nonce);
        byte[] encryptedMessage = cipher.doFinal(bytes);

        // The sender key is derived from privateKey, so decrypt can find the peer key from either
        // side.
        EncryptedEvrilorMessage encryptedEvrilorMessage = new EncryptedEvrilorMessage(
                evrilorKeyGenerator.generatePublicKey(privateKey),
                to,
                nonce.getIV(),
                encryptedMessage
        );
        bytes = Utils.serialize(encryptedEvrilorMessage); /* convert to byte stream */
        return Utils.base64Encode(bytes);
    }
}
