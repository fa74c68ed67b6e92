package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.net.InetAddresses;
import com.google.common.net.InternetDomainName;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.net.HostAndPort;

import java.net.InetAddress;
import java.text.ParseException;

import javax.annotation.CheckForNull;

/**
 * Represents a specifier for an Internet host: either an IP address or a domain name with a
 * recognized public suffix.
 */
@ElementTypesAreNonnullByDefault
@Beta
@GwtIncompatible
public final class HostSpecifier {
  private final String value;

  private HostSpecifier(String value) {
    this.value = value;
  }

  /**
   * Determines whether the given string represents a host specifier that is either an Internet
   * Protocol (IP) address or a domain name.
   */
  public static boolean isValid(String specifier) {
    try {
      fromString(specifier);
      return true;
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  /**
   * Returns a host specifier from a string that represents an IP address or a domain name.
   *
   * @throws IllegalArgumentException if the specifier is not valid i.e. it is not an IP address, or
   *     does not have a valid public suffix
   */
  public static HostSpecifier fromString(String specifier) {
    HostAndPort parsedHost = HostAndPort.fromString(specifier);
    Preconditions.checkArgument(!parsedHost.hasPort());
    String host = parsedHost.getHost();

    InetAddress addr = null;
    try {
      addr = InetAddresses.forString(host);
    } catch (IllegalArgumentException e) {
      // Ignore exception if it is not an IP address
    }
    if (addr != null) {
      return new HostSpecifier(InetAddresses.toUriString(addr));
    }
    InternetDomainName domain = InternetDomainName.from(host);
    if (!domain.hasPublicSuffix()) {
      throw new IllegalArgumentException(
          "Domain name does not have a recognized public suffix: " + host);
    }
    return new HostSpecifier(domain.toString());
  }

  /**
   * Returns a host specifier from a string that represents an IP address or a domain name.
   *
   * @throws ParseException if the host specifier is not valid i.e. it is not an IP address, or does
   *     not have a valid public suffix
   */
  public static HostSpecifier parse(String specifier) throws ParseException {
    try {
      return fromString(specifier);
    } catch (IllegalArgumentException e) {
      ParseException parseException =
          new ParseException("Invalid host specifier: " + specifier, 0);
      parseException.initCause(e);
      throw parseException;
    }
  }

  @Override
  public boolean equals(@CheckForNull Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof HostSpecifier) {
      HostSpecifier that = (HostSpecifier) obj;
      return this.value.equals(that.value);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  /** Returns a string representation of this {@code HostSpecifier}. */
  @Override
  public String toString() {
    return value;
  }
}
