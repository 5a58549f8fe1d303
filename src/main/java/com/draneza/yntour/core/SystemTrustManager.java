/*
 * X509 trust manager whose server-certificate checks and accepted issuers come from the platform's
 * default trust manager, which the constructor builds once from the default algorithm and the
 * system key store.
 */
package com.draneza.yntour.core;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class SystemTrustManager implements X509TrustManager
{
	final SystemTrustSocketFactory factory;
	/**
	 * 系统默认的证书校验
	 */
	private final X509TrustManager defaultManager;

	SystemTrustManager(SystemTrustSocketFactory factory) throws NoSuchAlgorithmException, KeyStoreException
	{
		this.factory = factory;
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// Passing a null KeyStore makes the factory use the platform's default trust store.
		tmf.init((KeyStore) null);
		this.defaultManager = (X509TrustManager) tmf.getTrustManagers()[0];
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType)
	{
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		// Throws CertificateException when the default manager rejects the chain, which fails the
		// TLS handshake.
		defaultManager.checkServerTrusted(chain, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers()
	{
		return defaultManager.getAcceptedIssuers();
	}

}
