/*
 * Holds the build's version code as a compile-time integer constant.
 */
package unnamed;

public final class BuildConstants {

  public static final int VERSION_CODE = 9683000;

}
