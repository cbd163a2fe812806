/*
 * Converts this program's string keys into JCA elliptic-curve keys on the secp256k1 curve and runs
 * ECDH to get an AES key. Private keys are Base64-decoded, their leading prefix byte and four
 * trailing checksum bytes are dropped, and the rest is read as an unsigned scalar. Public keys are
 * rebuilt from a parity byte plus the x coordinate by solving the curve equation for y. Every
 * lookup names the "SC" provider, which the static block registers before the single shared
 * instance is built, so that block runs before any method here.
 */
package io.evrilor.crypto.app;

import io.evrilor.crypto.common.key.EvrilorKeyPair;
import io.evrilor.crypto.common.key.EvrilorPrivateKey;
import io.evrilor.crypto.common.key.EvrilorPublicKey;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;

import org.spongycastle.jce.ECNamedCurveTable;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.jce.spec.ECNamedCurveParameterSpec;
import org.spongycastle.jce.spec.ECParameterSpec;
import org.spongycastle.jce.spec.ECPrivateKeySpec;
import org.spongycastle.jce.spec.ECPublicKeySpec;
import org.spongycastle.math.ec.ECCurve;
import org.spongycastle.math.ec.ECFieldElement;
import org.spongycastle.math.ec.ECPoint;

final class ECKeyGenerator {
    /**
     * Every KeyPairGenerator, KeyFactory and KeyAgreement lookup uses this name, so it must match
     * the name the provider added below registers under, or the lookup throws
     * NoSuchProviderException.
     */
    private static final String PROVIDER = "SC";

    private static final ECKeyGenerator instance;

    static {
        Security.addProvider(new BouncyCastleProvider());
        // This is set during class initialisation, before any cipher or key here is created.
        Security.setProperty("crypto.policy", "unlimited");
        instance = new ECKeyGenerator();
    }

    public static ECKeyGenerator getInstance() {
        return ECKeyGenerator.instance;
    }

    private byte[] removePrefixAndChecksumFromPrivateValue(byte[] s) {
        // Keeps bytes 1 through length-5, so a decoded 37-byte value (1 prefix byte, 32 scalar
        // bytes, 4 checksum bytes) yields the 32 scalar bytes; input shorter than 5 bytes makes
        // copyOfRange throw.
        s = Arrays.copyOfRange(s, 1, s.length - 4); /* remove prefix and checksum */
        return s;
    }

    public KeyPair generateKeyPair() throws InvalidAlgorithmParameterException,
            NoSuchProviderException,
            NoSuchAlgorithmException {
        ECNamedCurveParameterSpec ecNamedCurveParameterSpec = ECNamedCurveTable.getParameterSpec("secp256k1");
        KeyPairGenerator keyGen = KeyPairGenerator.getInstance("EC", PROVIDER);
        keyGen.initialize(ecNamedCurveParameterSpec);
        return keyGen.generateKeyPair();
    }

    /**
     * to input to AES algorithm
     */
    public PrivateKey generatePrivateKey(EvrilorPrivateKey privateKey) throws InvalidKeySpecException, NoSuchProviderException, NoSuchAlgorithmException {
        if (privateKey == null)
            return null;
        byte[] s = Utils.decodeKey(privateKey.toString());
        s = removePrefixAndChecksumFromPrivateValue(s);
        ECNamedCurveParameterSpec ecNamedCurveParameterSpec = ECNamedCurveTable.getParameterSpec("secp256k1");
        // Signum 1 reads the bytes as an unsigned big-endian number, so a first byte of 0x80 or
        // more still gives a positive scalar.
        BigInteger prvBigInt = new BigInteger(1, s);
        ECPrivateKeySpec privateKeySpec = new ECPrivateKeySpec(prvBigInt, ecNamedCurveParameterSpec);
        KeyFactory kf = KeyFactory.getInstance("ECDSA", PROVIDER);
        return kf.generatePrivate(privateKeySpec);
    }

    /**
     * to input to AES algorithm
     */
    public PublicKey generatePublicKey(EvrilorPublicKey publicKey) throws NoSuchProviderException, NoSuchAlgorithmException,
            InvalidKeySpecException {
        if (publicKey == null)
            return null;
        byte[] bytes = Utils.decodeKey(publicKey.toString());
        // Byte 0 is the parity prefix and the rest is the big-endian x coordinate, so a 33-byte
        // key gives a 32-byte x.
        byte[] xBytes = Arrays.copyOfRange(bytes, 1, bytes.length);  /* remove compression handler */
        boolean yBit;  /* short form point compression - true for 3, false for 2 */
        // Only a prefix of 3 selects odd y; 2 or any other value selects even y.
        yBit = bytes[0] == 3;

        ECParameterSpec ecNamedCurveParameterSpec = ECNamedCurveTable.getParameterSpec("secp256k1");
        ECCurve c = ecNamedCurveParameterSpec.getCurve();
        ECFieldElement x = c.fromBigInteger(new BigInteger(1, xBytes));

        /*
         * Recover the y value from the x value
         */
        ECFieldElement alpha = x.square().add(c.getA()).multiply(x).add(c.getB());
        // A null root means x is not on the curve.
        ECFieldElement beta = alpha.sqrt();
        if (beta == null)
            throw new IllegalArgumentException("Invalid point compression");

        /*
         * We have the coordinates - we need to check if they imply the correct y bit.
         * If it looks wrong, correct with the complementary solution.
         */
        ECFieldElement y = beta.testBitZero() != yBit ? beta.negate() : beta;

        ECPoint w = c.createPoint((x.toBigInteger()), (y.toBigInteger()));
        ECPublicKeySpec publicKeySpec = new ECPublicKeySpec(w, ecNamedCurveParameterSpec);
        KeyFactory kf = KeyFactory.getInstance("ECDSA", PROVIDER);
        return kf.generatePublic(publicKeySpec);
    }

    public SecretKey generateSecretKey(
            PrivateKey privateKey,
            PublicKey publicKey
    ) throws NoSuchProviderException, NoSuchAlgorithmException,
            InvalidKeyException {
        // Both parties get the same secret because d_A·Q_B = d_B·Q_A; lastPhase true ends the
        // single two-party round.
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH", PROVIDER);
        agreement.init(privateKey);
        agreement.doPhase(publicKey, true);
        // The raw shared-secret bytes are wrapped as a key whose algorithm is AES, for use by
        // Cipher.
        return agreement.generateSecret("AES");
    }

    public KeyPair generateKeyPair(
            EvrilorKeyPair keyPair
    ) throws NoSuchProviderException, NoSuchAlgorithmException,
            InvalidKeySpecException {
        // Null halves pass through as null, because each converter returns null for null input.
        if (keyPair == null) return null;
        PrivateKey privateKey = generatePrivateKey(keyPair.getPrivateKey());
        PublicKey publicKey = generatePublicKey(keyPair.getPublicKey());
        return new KeyPair(publicKey, privateKey);
    }

    public SecretKey generateSecretKey(
            EvrilorPrivateKey privateKey,
            EvrilorPublicKey publicKey
    ) throws NoSuchProviderException, NoSuchAlgorithmException,
            InvalidKeySpecException, InvalidKeyException {
        return generateSecretKey(
                generatePrivateKey(privateKey),
                generatePublicKey(publicKey)
        );
    }

    public PublicKey generatePublicKey(PrivateKey privateKey) throws NoSuchProviderException, NoSuchAlgorithmException,
            InvalidKeySpecException {
        ECParameterSpec ecNamedCurveParameterSpec = ECNamedCurveTable.getParameterSpec("secp256k1");
        // The public point is the generator G times the private scalar; an argument that is not an
        // ECPrivateKey makes the cast throw ClassCastException.
        ECPoint w = ecNamedCurveParameterSpec.getG().multiply(((ECPrivateKey) privateKey).getS());
        ECPublicKeySpec publicKeySpec = new ECPublicKeySpec(w, ecNamedCurveParameterSpec);
        KeyFactory kf = KeyFactory.getInstance("ECDSA", PROVIDER);
        return kf.generatePublic(publicKeySpec);
    }
}
