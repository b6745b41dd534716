package unnamed;

import java.io.IOException;

/** Thrown when data could not be read because it is malformed. */
public class MalformedDataException extends IOException {

  /** Whether the error refers to the content of the data. */
  public final boolean contentIsMalformed;

  /** The type of the malformed data. */
  public final int dataType;

  public MalformedDataException(String message, RuntimeException cause, boolean contentIsMalformed, int dataType) {
    super(message, cause);
    this.contentIsMalformed = contentIsMalformed;
    this.dataType = dataType;
  }

  /**
   * For malformed data with no cause: contentIsMalformed is false and dataType is 1.
   */
  public static MalformedDataException withMessage(String message) {
    return new MalformedDataException(message, null, false, 1);
  }

  /**
   * For an out-of-bounds read inside the data, so the content itself is marked malformed.
   */
  public static MalformedDataException withCause(String message, ArrayIndexOutOfBoundsException cause) {
    return new MalformedDataException(message, cause, true, 1);
  }

  @Override
  public final String getMessage() {
    // Appends both fields, e.g. "bad{contentIsMalformed=true, dataType=1}".
    return super.getMessage() + "{contentIsMalformed=" + contentIsMalformed + ", dataType=" + dataType + "}";
  }
}
