/*
 * Loading the class sets DEFAULT_INDEX to 0 and, through the constructor, passes
 * OutputArray.EMPTY_OUTPUT to PackageSets.setOutput.
 */
package unnamed;

public final class Utils2 {

  public static final int DEFAULT_INDEX;

  private static final int ZERO = 0;
  private static final int ONE = 1;

  public Utils2(OutputArray output) {
    PackageSets.setOutput(output);
  }

  static {
    DEFAULT_INDEX = 0;
    PackageSet emptySet = PackageSets.EMPTY;
    new Utils2(OutputArray.EMPTY_OUTPUT);
    Integer.toString(ZERO, 36);
    Integer.toString(ONE, 36);
  }
}
