package app.tls;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.internal.Util;

/**
 * A utility class for performing hostname verification against the subject alternative names of
 * the peer's certificate.
 */
public final class HostnameMatcher implements HostnameVerifier {

    /**
     * The singleton instance of HostnameMatcher
     */
    public static final HostnameMatcher INSTANCE = new HostnameMatcher();

  /**
   * Returns a list of all the subject alternative names (DNS names and IP addresses) from
   * {@code certificate}.
   */
  public static List<String> getSubjectAltNames(X509Certificate certificate) {
    // In X509Certificate's subject alternative name encoding, type 7 is an IP address and type 2 a
    // DNS name. IP addresses come first in the result.
    List<String> altIpaNames = getSubjectAltNamesOfType(certificate, 7);
    List<String> altDnsNames = getSubjectAltNamesOfType(certificate, 2);
    List<String> result = new ArrayList<>(altIpaNames.size() + altDnsNames.size());
    result.addAll(altIpaNames);
    result.addAll(altDnsNames);
    return result;
  }

  /**
   * Returns all the subject alternative names that are of the specified type (DNS name or IP
   * address).
   */
  public static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
    List<String> result = new ArrayList<String>();
    try {
      Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
      // Null means the certificate has no subject alternative name extension. The empty list
      // returned here and on a parse failure is immutable, unlike the normal result.
      if (subjectAltNames == null) {
        return Collections.emptyList();
      }
      for (List<?> subjectAltName : subjectAltNames) {
        // Each entry is [type, value], and anything shorter is skipped.
        if (subjectAltName == null || subjectAltName.size() < 2) {
          continue;
        }
        Integer altNameType = (Integer) subjectAltName.get(0);
        if (altNameType == null || altNameType != type) {
          continue;
        }
        String altName = (String) subjectAltName.get(1);
        if (altName != null) {
          result.add(altName);
        }
      }
      return result;
    } catch (CertificateParsingException e) {
      // A certificate whose names can't be parsed matches no host instead of throwing.
      return Collections.emptyList();
    }
  }

  /**
   * Returns true if {@code certificate} matches {@code hostname}.
   */
  public boolean matches(String hostname, X509Certificate certificate) {
      // An IP literal is compared only with IP address names, and a host name only with DNS names.
      if (Util.verifyAsIpAddress(hostname)) {
          return matchesIpAddresses(hostname, certificate);
      }
      return matchesDnsNames(hostname, certificate);
  }

  /**
   * Returns true iff {@code hostName} matches the domain name {@code pattern}.
   *
   * @param hostName lower-case host name.
   * @param pattern domain name pattern from certificate. may be a wildcard pattern such as {@code *.android.com}.
   */
  public boolean matchesDomain(final String hostName, final String pattern) {
    // Basic sanity checks
    if (hostName == null || hostName.length() == 0  || hostName.startsWith(".") || hostName.endsWith("..")) {
      // Invalid domain name
      return false;
    }
    if (pattern == null || pattern.length() == 0 || pattern.startsWith(".") || pattern.endsWith("..")) {
      // Invalid pattern/domain name
      return false;
    }

    // Normalize hostName and pattern by turning them into absolute domain names if they are not
    // yet absolute.
    final String hostNameFixed = hostName.endsWith(".") ? hostName : hostName + '.';
    // Both sides get a trailing dot, so "example.com" and "example.com." compare equal.
    String patternFixed = pattern.endsWith(".") ? pattern : pattern + '.';
    patternFixed = patternFixed.toLowerCase(Locale.US); // hostName is already lower-case; normalize the pattern as well.

    if (!patternFixed.contains("*")) {
      // Pattern does not contain a wildcard. Straight equality comparison.
      return hostNameFixed.equals(patternFixed);
    }

    if (!patternFixed.startsWith("*.")) {
      // Patterns in the form of "*example.com" are not supported.
      return false;
    }

    // Searching from index 1 skips the leading asterisk already checked.
    if (patternFixed.indexOf('*', 1) != -1) {
      // Multiple wildcards are not supported.
      return false;
    }

    // Optimization: check whether hostName is too short to match the pattern. hostName must be at
    // least as long as the pattern because asterisk must match at least one character.
    if (hostNameFixed.length() < patternFixed.length()) {
      // For example, "*.a.com." has 8 characters, so "a.com." (6) can't match.
      return false;
    }

    if ("*.".equals(patternFixed)) {
      // A wildcard on its own is not permitted.
      return false;
    }

    final String patternSuffix = patternFixed.substring(1);
    if (!hostNameFixed.endsWith(patternSuffix)) {
      // hostName does not end with the part of the pattern after the wildcard.
      return false;
    }

    // The part of hostName matched by the wildcard must not contain a dot.
    final int prefixEndIndex = hostNameFixed.length() - patternSuffix.length();
    if (prefixEndIndex > 0) {
      if (hostNameFixed.lastIndexOf('.', prefixEndIndex - 1) != -1) {
        // Wildcard cannot match multiple domain name labels.
        return false;
      }
    }

    return true;
  }

  /**
   * Returns {@code true} if {@code certificate} matches {@code hostname}.
   */
  public final boolean matchesDnsNames(String hostname, X509Certificate certificate) {
    // Check if there's any "Subject Alternative Name" (SAN) of type "DNS" which matches hostname.
    // The Common Name (CN) field is not used.

    final String lowerCasedHostname = hostname.toLowerCase(Locale.US);
    List<String> subjectAlts = getSubjectAltNamesOfType(certificate, 2);

    for (String subjectAlt : subjectAlts) {
      if (matchesDomain(lowerCasedHostname, subjectAlt)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns true if {@code certificate} matches {@code ipAddress}.
   */
  public final boolean matchesIpAddresses(String ipAddress, X509Certificate certificate) {
    // Check if there's any "Subject Alternative Name" (SAN) of type "IP Address" which matches
    // ipAddress.

    final List<String> subjectAltNames = getSubjectAltNamesOfType(certificate, 7);
    final int subjectAltNameCount = subjectAltNames.size();
    for (int i = 0; i < subjectAltNameCount; i++) {
      // The comparison is on the text and ignores case, so hex digits in IPv6 forms may differ in
      // case.
      if (ipAddress.equalsIgnoreCase(subjectAltNames.get(i))) {
        return true;
      }
    }

    return false;
  }

  @Override
  public boolean verify(String host, SSLSession session) {
    try {
      Certificate[] certificates = session.getPeerCertificates();
      // Only the leaf certificate is checked. SSLPeerUnverifiedException is an SSLException, so an
      // unverified peer yields false.
      return matches(host, (X509Certificate) certificates[0]);
    } catch (SSLException e) {
      return false;
    }
  }
}
