/*
 * Stand-in for PayPal Magnes SDK's TlsSocketFactoryProvider: the platform's TLS socket factory,
 * with its sockets limited to TLS 1.2 and later.
 */
package lib.android.paypal.com.magnessdk.network.base;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wraps the default TLS socket factory, built with default keys, trust and randomness (setup
 * failures rethrown as SSLException), and passes every created socket through modernOnly. That
 * leaves only TLSv1.2 and TLSv1.3 enabled, out of what each SSL socket supports, and returns
 * non-SSL sockets unchanged.
 */
final class TlsSocketFactoryProvider extends SSLSocketFactory {

    private final SSLSocketFactory delegate;

    private TlsSocketFactoryProvider(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    static TlsSocketFactoryProvider create() throws SSLException {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            return new TlsSocketFactoryProvider(context.getSocketFactory());
        } catch (GeneralSecurityException e) {
            throw new SSLException(e);
        }
    }

    private static Socket modernOnly(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket ssl = (SSLSocket) socket;
            List<String> protocols = new ArrayList<>();
            for (String protocol : ssl.getSupportedProtocols()) {
                if (protocol.equals("TLSv1.2") || protocol.equals("TLSv1.3")) {
                    protocols.add(protocol);
                }
            }
            ssl.setEnabledProtocols(protocols.toArray(new String[0]));
        }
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

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return modernOnly(delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return modernOnly(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return modernOnly(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return modernOnly(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return modernOnly(delegate.createSocket(address, port, localAddress, localPort));
    }
}
