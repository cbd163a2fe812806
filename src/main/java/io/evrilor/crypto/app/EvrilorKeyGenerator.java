/*
 * Turns JCA secp256k1 keys into the program's Base64 string keys, delegating curve arithmetic and
 * key decoding to ECKeyGenerator. A private scalar becomes 32 big-endian bytes framed by a 0x80
 * prefix and four checksum bytes, the same layout ECKeyGenerator strips again. A public point
 * becomes a parity byte (2 for even y, 3 for odd) followed by its x bytes. Key-pair creation, ECDH
 * shared secrets and HMAC-SHA256 hashing are also offered, each built on these conversions.
 */
package io.evrilor.crypto.app;

import io.evrilor.crypto.common.key.EvrilorKeyPair;
import io.evrilor.crypto.common.key.EvrilorPrivateKey;
import io.evrilor.crypto.common.key.EvrilorPublicKey;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPoint;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.SecretKey;

public final class EvrilorKeyGenerator {
    private static final EvrilorKeyGenerator instance = new EvrilorKeyGenerator();
    private static final ECKeyGenerator ecKeyGenerator = ECKeyGenerator.getInstance();

    /**
     * adds a prefix and a four-byte double SHA-256 checksum to the private value
     */
    private byte[] addPrefixAndChecksumToPrivateValue(byte[] s) throws NoSuchAlgorithmException {
        byte[] secret = s;
        byte[] prefix = new byte[]{(byte) 0x80}; /* private value prefix */
        byte[] privateValueWithPrefix = new byte[1 + secret.length];
        System.arraycopy(prefix, 0, privateValueWithPrefix, 0, 1);
        System.arraycopy(secret, 0, privateValueWithPrefix, 1, secret.length);
        byte[] privateValueWithPrefixAndChecksum = privateValueWithPrefix;
        // Only the prefix and scalar are hashed, so 32 scalar bytes give 33 hashed bytes and a
        // 37-byte result.
        byte[] checkSum = Utils.sha256(Utils.sha256(privateValueWithPrefixAndChecksum));
        byte[] checkSumFirst4Bytes = Arrays.copyOfRange(checkSum, 0, 4);
        privateValueWithPrefixAndChecksum =
                new byte[privateValueWithPrefix.length + checkSumFirst4Bytes.length];

        System.arraycopy(privateValueWithPrefix, 0,
                privateValueWithPrefixAndChecksum, 0, privateValueWithPrefix.length);

        System.arraycopy(checkSumFirst4Bytes, 0,
                privateValueWithPrefixAndChecksum, privateValueWithPrefix.length,
                checkSumFirst4Bytes.length);
        return privateValueWithPrefixAndChecksum;
    }

    /**
     * Shorter input is copied to the right end of a zeroed 32-byte array, so 31 bytes land at
     * offsets 1 to 31 behind one zero byte. Input of 32 or more bytes is returned as the same
     * array.
     */
    private static byte[] leftPad32(byte[] b) {
        if (b.length >= 32) return b;
        byte[] padded = new byte[32];
        System.arraycopy(b, 0, padded, 32 - b.length, b.length);
        return padded;
    }

    private EvrilorPrivateKey generatePrivateKey(PrivateKey privateKey) throws NoSuchAlgorithmException {
        if (privateKey == null)
            return null;
        byte[] sBytes = ((ECPrivateKey) privateKey).getS().toByteArray();
        // toByteArray adds a zero sign byte when the top bit of a 32-byte value is set, giving 33
        // bytes, and can give fewer than 32 bytes for a small scalar. Dropping the sign byte and
        // padding always yields 32 scalar bytes.
        if (sBytes.length == 33) { /* java keys first byte of zero for few private keys */
            if (sBytes[0] == 0)
                sBytes = Arrays.copyOfRange(sBytes, 1, sBytes.length);
        }
        sBytes = addPrefixAndChecksumToPrivateValue(leftPad32(sBytes));
        return new EvrilorPrivateKey(Utils.encodeKey(sBytes));
    }

    /**
     * compression handler
     */
    private EvrilorPublicKey generatePublicKey(PublicKey publicKey) {
        if (publicKey == null)
            return null;
        ECPoint point = ((ECPublicKey) publicKey).getW();

        /* point compression algorithm */
        byte[] xBytes = point.getAffineX().toByteArray();
        // This is the same sign-byte removal as for the private scalar, leaving 32 bytes for a
        // full-width x.
        if (xBytes.length == 33) { /* java keys first byte of zero for few keys */
            if (xBytes[0] == 0)
                xBytes = Arrays.copyOfRange(xBytes, 1, xBytes.length);
        }

        byte[] compressionPrefix;
        // ECKeyGenerator.generatePublicKey reads prefix 3 as odd y and picks the matching square
        // root when it rebuilds the point.
        if (point.getAffineY().mod(BigInteger.valueOf(2)).equals(BigInteger.ZERO))
            compressionPrefix = new byte[]{(byte) 0x2};  /* y is even */
        else {
            compressionPrefix = new byte[]{(byte) 0x3};
        }

        byte[] compressedXBytes = new byte[xBytes.length + 1];

        System.arraycopy(compressionPrefix, 0, compressedXBytes, 0, 1);
        System.arraycopy(xBytes, 0, compressedXBytes, 1, xBytes.length);

        return new EvrilorPublicKey((
                Utils.encodeKey(compressedXBytes)
        ));
    }

    public static EvrilorKeyGenerator getInstance() {
        return instance;
    }

    public String generateHash(SecretKey key, String str) throws NoSuchAlgorithmException, InvalidKeyException {
        // 2 step process to first initiate the mac which is the basis of HMAC and then
        // use it to produce a keyed hash
        Mac mac = Mac.getInstance("HMACSHA256");
        mac.init(key);
        // The text is encoded with the platform default charset before hashing; the 32-byte
        // HMAC-SHA256 tag comes back as 44 Base64 characters.
        byte[] hashedValue = mac.doFinal(str.getBytes());
        return Utils.encodeKey(hashedValue);
    }

    public EvrilorKeyPair generateKeyPair(
    ) throws InvalidAlgorithmParameterException,
            NoSuchAlgorithmException, NoSuchProviderException {
        KeyPair keyPair = ecKeyGenerator.generateKeyPair();
        return generateKeyPair(keyPair);
    }

    public SecretKey generateSharedSecretKey(
            EvrilorPublicKey publicKey,
            EvrilorPrivateKey privateKey
    ) throws NoSuchAlgorithmException, NoSuchProviderException,
            InvalidKeySpecException, InvalidKeyException {
        // This method takes the public key first, while ECKeyGenerator.generateSecretKey takes the
        // private key first.
        return ecKeyGenerator.generateSecretKey(privateKey, publicKey);
    }

    private EvrilorKeyPair generateKeyPair(KeyPair keyPair) throws NoSuchAlgorithmException {
        if (keyPair == null) return null;
        EvrilorPrivateKey privateKey = generatePrivateKey(keyPair.getPrivate());
        EvrilorPublicKey publicKey = generatePublicKey(keyPair.getPublic());
        return new EvrilorKeyPair(publicKey, privateKey);
    }

    public EvrilorPublicKey generatePublicKey(
            EvrilorPrivateKey evrilorPrivateKey
    ) throws InvalidKeySpecException, NoSuchAlgorithmException, NoSuchProviderException {
        // The private key is decoded to a scalar, multiplied by the generator point and
        // compressed, which gives the same string form as the public half of the pair this private
        // key came from.
        return generatePublicKey(ecKeyGenerator.generatePublicKey(ecKeyGenerator.generatePrivateKey(evrilorPrivateKey)));
    }
}
