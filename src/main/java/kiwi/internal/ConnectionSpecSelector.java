package kiwi.internal;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.UnknownServiceException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;

/**
 * Handles the connection to the server based on connection modes, deciding if a
 * second try with another connection spec is possible if a first one failed.
 */
public final class ConnectionSpecSelector {
	
	private final List<ConnectionSpec> connectionSpecs;
	
	/**
	 * Index of the first spec not yet tried; it only moves forward.
	 */
	private int nextModeIndex = 0;
	
	private boolean isFallbackPossible;
	
	private boolean isFallback;
	
	public ConnectionSpecSelector(final List<ConnectionSpec> connectionSpecs) {
		this.connectionSpecs = connectionSpecs;
	}
	
	/**
	 * Verify if there is any remaining ConnectionSpec which can be used to
	 * configure this connection
	 */
	private boolean isCompatible(final SSLSocket socket) {
		for(int i = nextModeIndex; i < connectionSpecs.size(); i++) {
			if(connectionSpecs.get(i).matches(socket)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Configures a ConnectionSpec to be used in the connection
	 */
	public ConnectionSpec configureSecureSocket(final SSLSocket socket) throws IOException {
		ConnectionSpec tlsConfiguration = null;
		// Takes the first spec from nextModeIndex on that matches the socket. Moving past it means
		// a retry can only choose a later spec.
		for(int i = nextModeIndex, size = connectionSpecs.size(); i < size; i++) {
			final ConnectionSpec connectionSpec = connectionSpecs.get(i);
			if(connectionSpec.matches(socket)) {
				tlsConfiguration = connectionSpec;
				nextModeIndex = i + 1;
				break;
			}
		}
		
		if(tlsConfiguration == null) {
			// None of the remaining specs is compatible with the socket.
			throw new UnknownServiceException("Unable to find acceptable protocols. isFallback=" + isFallback + ", modes=" + connectionSpecs
					+ ", supported protocols=" + Arrays.toString(socket.getEnabledProtocols()));
		}
		
		// Computed after advancing, so it asks whether any later spec could still match this
		// socket.
		isFallbackPossible = isCompatible(socket);

		// isFallback is false on the first attempt and true on any attempt made after
		// connectionFailed.
		TlsConfigurer.instance.apply(tlsConfiguration, socket, isFallback);

		return tlsConfiguration;
	}
	
	/**
	 * Returns true only if another spec could match and the error was an SSL handshake or protocol
	 * failure. Certificate failures, an unverified peer, protocol errors and interruptions never
	 * retry. isFallback is set even when this returns false.
	 */
	public boolean connectionFailed(final IOException e) {
		isFallback = true;
		
		// No fallback possible, don't bother trying another spec.
		if(!isFallbackPossible) {
			return false;
		}
		
		if(e instanceof ProtocolException) {
			return false;
		}
		if(e instanceof InterruptedIOException) {
			return false;
		}
		if(e instanceof SSLHandshakeException && e.getCause() instanceof CertificateException) {
			return false;
		}
		if(e instanceof SSLPeerUnverifiedException) {
			return false;
		}
		return e instanceof SSLHandshakeException || e instanceof SSLProtocolException;
	}
}
