/*
 * Every createSocket variant asks the factory taken from the given SSLContext for a socket and
 * passes it through enableTLSOnSocket, so all sockets share one protocol list. Cipher suite lists
 * come unchanged from the wrapped factory.
 */
package ru.cytatix.ckey.sdk.v1;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

// SocketFactory that enables TLSv1, TLSv1.1, and TLSv1.2
final class __tls_SocketFactory extends SSLSocketFactory {

	// Contains a socket factory we're delegating to
	private final SSLSocketFactory internalSSLSocketFactory;

	/**
	 * The factory is fetched once here and reused for every socket this wrapper creates.
	 */
	public __tls_SocketFactory(SSLContext sslContext) throws KeyManagementException, NoSuchAlgorithmException {
		this.internalSSLSocketFactory = sslContext.getSocketFactory();
	}

	// Activate all TLS protocols up to TLS 1.2 on the socket
	private Socket enableTLSOnSocket(Socket socket) {
		// Non-SSL sockets pass through unchanged; setEnabledProtocols throws
		// IllegalArgumentException if the wrapped factory's sockets do not support one of these
		// names.
		if (socket instanceof SSLSocket) {
			((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1", "TLSv1.1", "TLSv1.2"});
		}
		return socket;
	}

	@Override
	public Socket createSocket() throws IOException {
		// The socket is not connected yet, so the protocol list is in place before its handshake.
		return enableTLSOnSocket(internalSSLSocketFactory.createSocket());
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return internalSSLSocketFactory.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return internalSSLSocketFactory.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket(Socket socket, String hostname, int port, boolean autoClose) throws IOException {
		// Layers TLS over an already open socket; autoClose decides whether closing the TLS socket
		// also closes the one beneath it.
		return enableTLSOnSocket(internalSSLSocketFactory.createSocket(socket, hostname, port, autoClose));
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port));
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port, localHost, localPort));
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port));
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		return enableTLSOnSocket(internalSSLSocketFactory.createSocket(address, port, localAddress, localPort));
	}

}
