package com.velnodex.admanagement.util;

/**
 * This class is a comparable representation of a semantic version.
 */
public class Version implements Comparable<Version> {

  /**
   * Weights for major, minor, revision used by hashCode().
   */
  public static final int[] weights = { 2, 3, 5 };

  /**
   * The main version.
   */
  public final String version;

  /**
   * This constructor provides the main version.
   *
   * @param aVersion the main version. 
   * @throws IllegalArgumentException if aVersion is null or it does not follow the format.
   */
  public Version(final String aVersion) {
    if (aVersion == null) {
      throw new IllegalArgumentException("Version can not be null");
    }
    // Accepts one to three dot-separated parts of up to three digits, for example "1", "1.2" or
    // "10.0.300".
    if (!aVersion.matches("^\\d{1,3}(\\.\\d{1,3}){0,2}$")) {
      throw new IllegalArgumentException("Invalid version format");
    }
    version = aVersion;
  }

  /**
   * This method compares this object with anotherVersion, part by part.
   * <p>
   * Missing parts count as zero. A {@code null} argument is treated as less recent.
   *
   * @param anotherVersion  the object to compare this version object to.
   * @return zero if this object represents the same version as the parameter <code>anotherVersion</code>, a value
   *          less than zero if this version is less recent than the parameter, and a value greater than zero if this
   *          version is more recent than the parameter.
   */
  @Override
  public final int compareTo(final Version anotherVersion) {
    if (anotherVersion == null) {
      return 1;
    }
    String[] thisVer = version.split("\\.");
    String[] anotherVer = anotherVersion.version.split("\\.");

    int max = Math.max( thisVer.length, anotherVer.length );
    for(int i=0; i<max; ++i) {
      // Missing parts count as 0, so "1.2" and "1.2.0" compare equal.
      int thisVal    = ( i < thisVer.length    ? Integer.parseInt( thisVer[i] )    : 0 );
      int anotherVal = ( i < anotherVer.length ? Integer.parseInt( anotherVer[i] ) : 0 );
      if(thisVal < anotherVal) return -1;
      else if(thisVal > anotherVal) return 1;
    }
    return 0;
  }

  /**
   * This method indicates whether some other object is "equal to" this one.
   * <p/>
   * Two Version objects are equal when compareTo() returns zero; missing parts count as zero.
   * 
   * @param anObject  the reference object with which to compare.
   * @return          {@code true} if this object is the same as the anObject argument; {@code false} otherwise.
   */
  @Override
  public final boolean equals(Object anObject) {
    if (this == anObject) {
      return true;
    }
    if (anObject == null) {
      return false;
    }
    if (getClass() != anObject.getClass()) {
      return false;
    }
    Version anotherVersion = (Version) anObject;
    // Equality follows compareTo, so "1.0" equals "1".
    return (this.compareTo(anotherVersion) == 0);
  }

  /**
   * This method returns the hash code value for this object.
   *
   * @return the hash code value for this object.
   */
  @Override
  public final int hashCode() {
    String[] tokens = version.split("\\.");
    int hashcode = 0;

    for(int idx = 0; idx < tokens.length; ++idx) {
      int val = Integer.parseInt( tokens[idx] );
      // ignore zero(value)
      if ( val > 0 ) {
        // ^ is bitwise XOR, not a power: "1.2" gives (2^1)+(3^2) = 3+1 = 4.
        hashcode += weights[idx]^val;
      }
    }

    return hashcode;
  }

}
