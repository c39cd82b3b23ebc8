package unnamed;

/** The socket adapter for sockets of a Conscrypt-style TLS provider (TlsSocketPolicy). */
public final class ConscryptSocketAdapter implements SocketHandler {
}
