package unnamed;

/** What an OkHttp socket adapter is to one SSL socket (its Android SocketAdapter). */
public interface SocketHandler {
}
