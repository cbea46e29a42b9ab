/*
 * Lowercase string codes naming content providers, plus two metadata constants giving this type's
 * declared name and version.
 */
package com.obmebex.quiddity.generated.enums;

public abstract interface ProviderType {

  public static final String SPINN3R = "spinn3r";
  public static final String DATASIFT = "datasift";
  public static final String OMGILI = "omgili";
  public static final String BOARD_READER = "boardreader";
  public static final String GNIP = "gnip";
  public static final String ASSOCIATED_PRESS = "ap";
  public static final String TRIBUNE = "tribune";
  public static final String NLA_ECLIPS = "nlaeclips";
  public static final String OBMEBEX = "mw";
  public static final String UNKNOWN = "unknown";

  /**
   * Unlike the constants above, these describe the type itself rather than a provider code.
   */
  public static final String _declaredType = "enums.ProviderType";
  public static final String _declaredVersion = "1.2";
}
