/*
 * SSLSocketFactory that hands socket creation to the platform default factory. Each new socket
 * then goes through trackSocket, which applies the configured receive buffer size and adds the
 * socket to the list in SocketConfig. Cipher-suite queries are forwarded unchanged.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.ssl.SSLSocketFactory;

/**
 * SocketFactory that tracks the sockets it has created.
 */
public final class TrackingSocketFactory extends SSLSocketFactory {

  public final SocketConfig config;
  public final SSLSocketFactory delegate;

  public TrackingSocketFactory(SocketConfig config) {
    // The default factory is fetched once at construction, and all five createSocket overloads
    // reuse it.
    this.delegate = (SSLSocketFactory) SSLSocketFactory.getDefault();
    this.config = config;
  }

  @Override
  public Socket createSocket(String host, int port) throws IOException {
    Socket socket = delegate.createSocket(host, port);
    trackSocket(socket);
    return socket;
  }

  @Override
  public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
      throws IOException {
    Socket socket = delegate.createSocket(host, port, localHost, localPort);
    trackSocket(socket);
    return socket;
  }

  @Override
  public Socket createSocket(InetAddress host, int port) throws IOException {
    Socket socket = delegate.createSocket(host, port);
    trackSocket(socket);
    return socket;
  }

  @Override
  public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
      throws IOException {
    Socket socket = delegate.createSocket(address, port, localAddress, localPort);
    trackSocket(socket);
    return socket;
  }

  @Override
  public Socket createSocket(Socket s, String host, int port, boolean autoClose)
      throws IOException {
    // This overload layers over an existing socket s; the socket returned by the delegate, not s,
    // is the one tracked.
    Socket socket = delegate.createSocket(s, host, port, autoClose);
    trackSocket(socket);
    return socket;
  }

  @Override
  public String[] getDefaultCipherSuites() {
    return delegate.getDefaultCipherSuites();
  }

  @Override
  public String[] getSupportedCipherSuites() {
    return delegate.getSupportedCipherSuites();
  }

  /**
   * If setting the buffer size throws, the exception leaves createSocket before the socket is
   * added to the list.
   */
  public void trackSocket(Socket socket) throws SocketException {
    SocketConfig config = this.config;
    int receiveBufferSize = config.receiveBufferSize;
    // Zero or a negative size leaves the socket's receive buffer size as it is.
    if (receiveBufferSize > 0) {
      socket.setReceiveBufferSize(receiveBufferSize);
    }
    // Every socket this factory creates that gets this far is appended to the SocketConfig list;
    // nothing here removes any of them.
    config.sockets.add(socket);
  }
}
