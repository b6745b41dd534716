/*
 * Log event that carries one content string and is compared and hashed by that string alone.
 */
package unnamed;

public final class LogContent extends LogEvent {

  public final String content;

  public LogContent(String content) {
    // There is no null check here, so a null content makes hashCode, and equals called on this
    // instance, throw NullPointerException.
    this.content = content;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof LogContent) {
      String thatContent = ((LogContent) o).content;
      return this.content.equals(thatContent);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= content.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Log{"
        + "content=" + content
        + "}";
  }
}
