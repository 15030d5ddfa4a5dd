/*
 * Walks every network interface and its addresses in the order the system lists them, and returns
 * the first non-loopback match. The family test compares instanceof Inet4Address with the flag, so
 * false selects any address that is not IPv4.
 */
package unnamed;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetworkUtils {

    /** The first address of this device that is not a loopback one, IPv4 or IPv6 as asked; "" if none. */
    public static String getIpAddress(boolean useIPv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == useIPv4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
        }
        // A SocketException while listing the interfaces is swallowed and also ends here.
        return "";
    }
}
