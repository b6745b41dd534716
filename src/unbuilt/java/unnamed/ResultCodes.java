/*
 * Abstract loader base that passes null to its parent and defines success as 0.
 */
package unnamed;

public abstract class ResultCodes extends BaseLoader {

  public static final int RESULT_SUCCESS = 0;

  protected ResultCodes() {
    super(null);
  }

}
