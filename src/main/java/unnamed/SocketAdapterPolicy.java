/*
 * Decides whether an SSL socket is handled, and configures it.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterPolicy {
    boolean isSupported(SSLSocket socket);

    SocketHandler configureSocket(SSLSocket socket) throws NoSuchMethodException;
}
