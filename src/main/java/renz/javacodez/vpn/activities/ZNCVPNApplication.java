/*
 * Starts the application by running several reflective checks and, if none of them returns early,
 * loads a native library, runs the OpenVPN client's crypto self-test and calls a method on a class
 * found by name. A failing check returns from onCreate and skips every later step, including
 * setting appContext. An exception inside a check is swallowed, so execution continues. The class
 * and member names come from StringDecoder.
 */
package renz.javacodez.vpn.activities;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Modifier;

import net.openvpn.ovpn3.ClientAPI_OpenVPNClientHelper;

import renz.javacodez.v2ray.V2RAYApp;

import unnamed.StringDecoder;

public class ZNCVPNApplication extends V2RAYApp {
    /**
     * Static, and set only after the checks pass, so it stays null when startup returns early.
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Reflective checks; a failed check ends startup early
        try {
            Class<?> checkedClass = Class.forName(StringDecoder.decode(-4289678645364548586L));
            Object instance = getClass().getMethod(StringDecoder.decode(-4289678795688403946L)).invoke(this);
            // Startup ends when the string field read from the reflected object lacks the expected
            // substring.
            if (!((String) checkedClass.getField(StringDecoder.decode(-4289678877292782570L)).get(instance)).contains(StringDecoder.decode(-4289678920242455530L))) {
                return;
            }
        } catch (Exception e) {
        }
        try {
            // Startup continues only if the looked-up method is declared native.
            if (!Modifier.isNative(Class.forName(StringDecoder.decode(-4289678958897161194L)).getMethod(StringDecoder.decode(-4289679109221016554L), Context.class).getModifiers())) {
                return;
            }
        } catch (Exception e) {
        }
        Context context = appContext = getApplicationContext();
        try {
            // A value is looked up by the package name on an object obtained from the context. If
            // it contains either of two strings, startup ends.
            Object handle = context.getClass().getMethod(StringDecoder.decode(-4289679165055591402L)).invoke(appContext);
            String value = (String) handle.getClass().getMethod(StringDecoder.decode(-4289679242365002730L), String.class).invoke(handle, getPackageName());
            if (value != null && (value.contains(StringDecoder.decode(-4289679345444217834L)) || value.contains(StringDecoder.decode(-4289679362624087018L)))) {
                return;
            }
        } catch (Exception e2) {
        }
        // Nothing here catches an UnsatisfiedLinkError, so a missing library ends startup with a
        // crash.
        System.loadLibrary(StringDecoder.decode(-4289679379803956202L));
        String selfTest = new ClientAPI_OpenVPNClientHelper().crypto_self_test();
        // Only non-empty self-test output is logged.
        if (selfTest.length() > 0) {
            Log.d(StringDecoder.decode(-4289679616027157482L), String.format(StringDecoder.decode(-4289679680451666922L), selfTest));
        }
        try {
            Class clazz = Class.forName(StringDecoder.decode(-4289679405573759978L));
            // Any failure of this last reflective call is swallowed.
            clazz.getMethod(StringDecoder.decode(-4289679555897615338L), Context.class).invoke(clazz, this);
        } catch (Exception e3) {
        }
    }
}
