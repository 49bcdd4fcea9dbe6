/*
 * An SSLSocketFactory that hands every socket request to the platform's default HTTPS factory.
 * Before returning each socket, it removes SSLv3 from the socket's enabled protocols. Every
 * createSocket variant runs this same filter, so sockets made through this factory never offer
 * SSLv3. Cipher suite queries pass straight through to the default factory.
 */
package app.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * The delegate is static, so each construction replaces it for all instances; it is set only
     * in the constructor.
     */
    private static SSLSocketFactory delegate;

    public TlsSocketFactory() {
        delegate = HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    private Socket disableSsl3(Socket s) {
        // Non-SSL sockets are returned untouched.
        if (s instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket)s;
            String enabledProtocols[] = sslSocket.getEnabledProtocols();
            List protocolArray = new ArrayList();
            for (String enabledProtocol : enabledProtocols) {
                // Matching is exact and case-sensitive. For example, enabled TLSv1.2, TLSv1.3 and
                // SSLv3 leave TLSv1.2 and TLSv1.3.
                if (!enabledProtocol.equals("SSLv3")) {
                    protocolArray.add(enabledProtocol);
                }
            }

            // The filtered list replaces the enabled set. If SSLv3 was the only protocol, the
            // socket is left with none enabled.
            sslSocket.setEnabledProtocols((String[])protocolArray.toArray(new String[protocolArray.size()]));
        }
        return s;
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
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an existing socket; autoClose decides whether closing this socket also
        // closes the underlying one.
        return disableSsl3(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return disableSsl3(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return disableSsl3(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return disableSsl3(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return disableSsl3(delegate.createSocket(address, port, localAddress, localPort));
    }
}
