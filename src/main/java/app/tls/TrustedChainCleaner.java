package app.tls;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.TrustRootIndex;

/**
 * A certificate chain cleaner that follows the issuers of the peer's certificates, asking the trust
 * root finder for a trusted signer first and falling back to the rest of the peer's chain.
 */
public final class TrustedChainCleaner extends CertificateChainCleaner {
  public final TrustRootIndex trustRootFinder;

  public TrustedChainCleaner(TrustRootIndex trustRootFinder) {
    this.trustRootFinder = trustRootFinder;
  }

  @Override public List<Certificate> clean(List<Certificate> chain, String hostname)
      throws SSLPeerUnverifiedException {
    Deque<Certificate> queue = new ArrayDeque<>(chain); // Copy the chain to a mutable queue.
    List<Certificate> result = new ArrayList<>();
    // The leaf always stays first in the result. An empty chain makes removeFirst throw
    // NoSuchElementException.
    result.add(queue.removeFirst());
    boolean foundTrustedCertificate = false;

    // At most 9 signers are followed.
    followIssuerChain:
    for (int c = 0; c < 9; c++) {
      // Each pass checks the cert appended last. If 9 passes end without reaching a self-signed
      // trusted cert, the loop falls through to the too-long error.
      X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);

      // If this cert has been signed by a trusted cert, use that and return.
      X509Certificate trustedCert = trustRootFinder.findByIssuerAndSignature(toVerify);
      if (trustedCert != null) {
        // If the trusted cert isn't the last cert in the chain, append it.
        if (result.size() > 1 || !toVerify.equals(trustedCert)) {
          // A single-cert chain whose leaf is itself trusted is not listed twice.
          result.add(trustedCert);
        }

        // If it's the root certificate then we're done. Otherwise continue as it was short-circuited.
        if (isSignedBy(trustedCert, trustedCert)) {
          return result;
        }
        // This is a trusted intermediate. Keep going so the next pass looks for its issuer, and
        // remember it so a later dead end still returns the chain.
        foundTrustedCertificate = true;
        continue;
      }

      // Otherwise look for the certificate that signed it in the rest of the peer's chain.
      for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
        X509Certificate signingCert = (X509Certificate) i.next();
        if (isSignedBy(toVerify, signingCert)) {
          // Removing the match keeps one peer cert from being appended twice.
          i.remove();
          result.add(signingCert);
          continue followIssuerChain;
        }
      }

      // We've reached the end of the chain we found. As a last-ditch effort return the chain as long
      // as it contained at least one trusted certificate.
      if (foundTrustedCertificate) {
        return result;
      }
      throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
    }

    throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
  }

  public final boolean isSignedBy(X509Certificate toVerify, X509Certificate signingCert) {
    // The name check is cheap and runs first. Any verification failure, including a wrong key,
    // counts as not signed.
    if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
      return false;
    }

    try {
      toVerify.verify(signingCert.getPublicKey());
      return true;
    } catch (GeneralSecurityException verifyFailed) {
      return false;
    }
  }

  @Override public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    return other instanceof TrustedChainCleaner
        && ((TrustedChainCleaner) other).trustRootFinder.equals(trustRootFinder);
  }

  @Override public int hashCode() {
    return trustRootFinder.hashCode();
  }
}
