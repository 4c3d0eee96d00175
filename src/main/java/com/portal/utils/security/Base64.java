/*
 * Encodes and decodes byte arrays with the JDK's basic Base64 codec, with padding.
 */
package com.portal.utils.security;

/**
 * <p>Base64编码，交由java.util.Base64完成</p>
 */
public final class Base64 {
    private Base64() {
    }

    public static byte[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }

    public static byte[] decode(byte[] data) {
        return java.util.Base64.getDecoder().decode(data);
    }
}
