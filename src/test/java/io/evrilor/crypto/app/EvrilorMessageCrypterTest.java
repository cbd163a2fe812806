package io.evrilor.crypto.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import io.evrilor.crypto.common.key.EvrilorKeyPair;
import io.evrilor.crypto.common.key.EvrilorPrivateKey;
import io.evrilor.crypto.common.key.EvrilorPublicKey;
import io.evrilor.crypto.common.message.EvrilorMessage;
import io.evrilor.crypto.common.message.MessageType;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.io.InvalidClassException;
import java.util.Date;

import javax.crypto.AEADBadTagException;

import org.junit.Test;

/**
 * Keys travel as strings, as the app keeps them: SimUtils stores toString() of the generated pair,
 * DataMessageService rebuilds the own private key and the peer's public key from those strings.
 */
public class EvrilorMessageCrypterTest {
    private final EvrilorKeyGenerator keyGenerator = EvrilorKeyGenerator.getInstance();
    private final EvrilorMessageCrypter crypter = EvrilorMessageCrypter.getInstance();

    private String encryptFor(EvrilorKeyPair sender, EvrilorKeyPair receiver, String text) throws Exception {
        return crypter.encrypt(new EvrilorTextMessage(text),
                new EvrilorPrivateKey(sender.getPrivateKey().toString()),
                new EvrilorPublicKey(receiver.getPublicKey().toString()));
    }

    @Test
    public void peerDecryptsTextEncryptedForItsPublicKey() throws Exception {
        EvrilorKeyPair alice = keyGenerator.generateKeyPair();
        EvrilorKeyPair bob = keyGenerator.generateKeyPair();

        String encrypted = encryptFor(alice, bob, "hello bob");
        EvrilorMessage received = crypter.decrypt(encrypted, new EvrilorPrivateKey(bob.getPrivateKey().toString()));

        assertEquals(MessageType.TEXT, received.getType());
        assertEquals("hello bob", ((EvrilorTextMessage) received).getText());
    }

    @Test
    public void thirdPartyKeyCannotDecrypt() throws Exception {
        EvrilorKeyPair alice = keyGenerator.generateKeyPair();
        EvrilorKeyPair bob = keyGenerator.generateKeyPair();
        EvrilorKeyPair eve = keyGenerator.generateKeyPair();

        String encrypted = encryptFor(alice, bob, "hello bob");
        try {
            crypter.decrypt(encrypted, eve.getPrivateKey());
            fail("a key that is neither sender nor receiver must not decrypt");
        } catch (AEADBadTagException expected) {
            // GCM tag check fails with the wrong shared secret
        }
    }

    /** Received bytes that hold anything but a message are refused, none of it read as an object. */
    @Test(expected = InvalidClassException.class)
    public void receivedBytesThatAreNoMessageAreRefused() throws Exception {
        crypter.decrypt(Utils.base64Encode(Utils.serialize(new Date())), keyGenerator.generateKeyPair().getPrivateKey());
    }
}
