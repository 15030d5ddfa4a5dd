/*
 * Holds the lines that ConfigParser kept plus its remotes. buildConfig writes all other lines
 * first and the remotes last, so the remote lines do not keep their original positions.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * An OpenVPN client config: its remotes, and every other line as it was read.
 */
public class OvpnConfig {
    public static class Remote {
        public String host;
        public String port;
        /**
         * New remotes start enabled; clearing this flag drops the remote from buildConfig's
         * output.
         */
        public boolean enabled = true;

        public Remote(String host, String port) {
            this.host = host;
            this.port = port;
        }
    }

    public final List<String> lines;
    public Remote[] remotes;

    public OvpnConfig(List<String> lines, Remote[] remotes) {
        this.lines = lines;
        this.remotes = remotes;
    }

    /** The other lines, then, when withRemotes, one "remote host port" line for each enabled remote. */
    public String buildConfig(Context context, boolean withRemotes) {
        // context is never used, so null is accepted, as the test passes it.
        StringBuilder config = new StringBuilder();
        for (String line : lines) {
            config.append(line).append('\n');
        }
        // When withRemotes is false the loop does not run. Example: lines client and verb 3, with
        // remote a disabled and b on 1194, give "client\nverb 3\nremote b 1194\n".
        for (int i = 0; withRemotes && i < remotes.length; i++) {
            if (remotes[i].enabled) {
                config.append("remote ").append(remotes[i].host).append(' ').append(remotes[i].port).append('\n');
            }
        }
        return config.toString();
    }
}
