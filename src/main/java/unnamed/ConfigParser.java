/*
 * parse can be called more than once and keeps adding to lines and remotes. build then wraps both
 * in an OvpnConfig that shares the same lines list.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Reads an OpenVPN client config line by line: "remote host port" lines become remotes.
 */
public class ConfigParser {
    public final ArrayList<String> lines = new ArrayList<String>();
    public final ArrayList<OvpnConfig.Remote> remotes = new ArrayList<OvpnConfig.Remote>();

    public void parse(Reader reader) throws IOException {
        BufferedReader in = new BufferedReader(reader);
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            // Only exactly three words count as a remote. For example, "remote a.example.com 443"
            // becomes a Remote, while "remote host" or "remote host port proto" stay plain lines.
            if (words.length == 3 && words[0].equals("remote")) {
                remotes.add(new OvpnConfig.Remote(words[1], words[2]));
            } else {
                // Other lines are kept untrimmed and in their original order.
                lines.add(line);
            }
        }
    }

    public OvpnConfig build() {
        return new OvpnConfig(lines, remotes.toArray(new OvpnConfig.Remote[0]));
    }
}
