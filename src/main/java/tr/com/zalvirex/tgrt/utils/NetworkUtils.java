/*
 * Finds a device IP address by walking each network interface, and each address on it, in the
 * order the system lists them.
 */
package tr.com.zalvirex.tgrt.utils;

import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import org.apache.http.conn.util.InetAddressUtils;

public final class NetworkUtils {

	// Returns the first non-loopback IPv4 address, or an empty string
	public static String getLocalIpAddress() {
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
				for (InetAddress addr : addrs) {
					if (!addr.isLoopbackAddress()) {
						String sAddr = addr.getHostAddress().toUpperCase();
						// IPv6 addresses fail this check and are skipped, so a device with only
						// IPv6 addresses gets the empty string.
						boolean isIPv4 = InetAddressUtils.isIPv4Address(sAddr);
						if (isIPv4) {
							return sAddr;
						}
					}
				}
			}
		} catch (Exception ex) { Log.e("Utils", ex.toString()); }
		// Also reached after any exception, which is logged under the Utils tag.
		return "";
	}
}
