/*
 * Extends SSLSocketFactory and overrides every abstract method plus the no-argument createSocket,
 * all as final. Each body is throw null, which raises a NullPointerException, so no call returns a
 * socket or a cipher-suite list.
 */
package se.tv4.tv4play.app.networking;

import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

public class TLS12SocketFactory extends SSLSocketFactory {
    @Override // javax.net.ssl.SSLSocketFactory
    public final Socket createSocket() {
        throw null;
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final String[] getDefaultCipherSuites() {
        throw null;
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final String[] getSupportedCipherSuites() {
        throw null;
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) {
        throw null;
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final Socket createSocket(String host, int port) {
        throw null;
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final Socket createSocket(String host, int port, InetAddress localAddress, int localPort) {
        throw null;
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final Socket createSocket(InetAddress address, int port) {
        throw null;
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) {
        throw null;
    }
}
