/*
 * Abstract merger that turns a list of inputs into one WorkData, with a tag from WorkLogger.
 */
package unnamed;

import java.util.ArrayList;

public abstract class InputMerger {
  public static final String TAG = WorkLogger.createTag("InputMerger");

  public abstract WorkData merge(
      ArrayList inputs);
}
