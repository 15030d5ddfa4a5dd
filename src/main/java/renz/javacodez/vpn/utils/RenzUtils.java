/*
 * Converts between the config's Base64 text and UTF-8 strings in both directions. readServer
 * ignores its Context and decodes exactly as readPayload does.
 */
package renz.javacodez.vpn.utils;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The config's text fields are Base64 (UTF-8, no wrap).
 */
public class RenzUtils {

    public static String readPayload(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public static String writeServer(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String readServer(Context context, String text) {
        return readPayload(text);
    }
}
