/*
 * Wraps another SSLSocketFactory and passes every call through to it. Each socket it returns, from
 * any of the five createSocket overloads, is adjusted by withoutSSLv3 before the caller gets it.
 * The cipher-suite queries are plain delegation.
 */
package ru.cytatix.ckey.sdk.v1;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

// SocketFactory that leaves SSLv3 out of the protocols enabled on each socket
final class __tls_NoSSLv3SocketFactory extends SSLSocketFactory {

	private final SSLSocketFactory delegate;

	public __tls_NoSSLv3SocketFactory(SSLSocketFactory delegate) {
		this.delegate = delegate;
	}

	/**
	 * Only the exact name "SSLv3" is removed, and the other protocols keep their order; a socket
	 * that is not an SSLSocket comes back untouched, and if SSLv3 wasn't enabled the same list is
	 * set again.
	 */
	private Socket withoutSSLv3(Socket socket) {
		if (socket instanceof SSLSocket) {
			SSLSocket sslSocket = (SSLSocket) socket;
			// Copied into an ArrayList because the list from Arrays.asList is fixed-size and
			// remove on it would throw UnsupportedOperationException.
			List<String> protocols = new ArrayList<>(Arrays.asList(sslSocket.getEnabledProtocols()));
			protocols.remove("SSLv3");
			sslSocket.setEnabledProtocols(protocols.toArray(new String[0]));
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
	public Socket createSocket() throws IOException {
		// The unconnected socket is adjusted now, before it connects and starts a handshake.
		return withoutSSLv3(delegate.createSocket());
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		// This overload layers TLS over an already connected socket; the result is adjusted the
		// same way.
		return withoutSSLv3(delegate.createSocket(socket, host, port, autoClose));
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return withoutSSLv3(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		return withoutSSLv3(delegate.createSocket(host, port, localHost, localPort));
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return withoutSSLv3(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		return withoutSSLv3(delegate.createSocket(address, port, localAddress, localPort));
	}
}
