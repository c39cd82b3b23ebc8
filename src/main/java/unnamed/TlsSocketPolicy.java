package unnamed;

import javax.net.ssl.SSLSocket;

/**
 * Socket adapter policy for SSL/TLS sockets.
 */
public final class TlsSocketPolicy implements SocketAdapterPolicy {
    @Override
    public boolean isSupported(final SSLSocket socket) {
        boolean supported = TlsConfig.supported;
        // Only a socket of the Conscrypt provider on the class path is taken.
        return supported && socket.getClass().getName().startsWith("org.conscrypt.");
    }

    /**
     * Creates the handler for the given socket.
     */
    @Override
    public SocketHandler configureSocket(final SSLSocket socket) {
        return new ConscryptSocketAdapter();
    }
}
