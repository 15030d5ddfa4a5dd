package net.openvpn.ovpn3;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Stand-in for the native OpenVPN 3 core, which is not served here. Its crypto self test runs one
 * known-answer check with the JDK's crypto: SHA-256 of "abc".
 */
public class ClientAPI_OpenVPNClientHelper {
    public static final String SHA256_ABC = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad";

    /** "" when the check holds, a failure text otherwise. */
    public String crypto_self_test() {
        try {
            String digest = String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest("abc".getBytes("UTF-8"))));
            return digest.equals(SHA256_ABC) ? "" : "SHA-256 known-answer test failed: " + digest;
        } catch (Exception e) {
            return "SHA-256 unavailable: " + e;
        }
    }
}
