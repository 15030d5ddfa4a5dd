/*
 * An empty Application subclass that adds nothing to the framework's own behaviour.
 */
package renz.javacodez.v2ray;

import android.app.Application;

public class V2RAYApp extends Application {
}
