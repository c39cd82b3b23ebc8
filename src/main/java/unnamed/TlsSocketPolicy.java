package unnamed;

import javax.net.ssl.SSLSocket;

/**
 * Socket adapter policy for SSL/TLS sockets.
 */
public final class TlsSocketPolicy implements SocketAdapterPolicy {
    @Override
    public boolean isSupported(final SSLSocket socket) {
        boolean supported = TlsConfig.supported;
        // Always false, so this policy is never chosen for any socket.
        return false;
    }

    /**
     * Creates the handler for the given socket.
     */
    @Override
    public SocketHandler configureSocket(final SSLSocket socket) {
        return new TlsSession();
    }
}
