/*
 * Message holder created around the shared VisibilityOptions instance.
 */
package unnamed;

public final class DefaultJobOptions extends ProtoMessage10 {

  public DefaultJobOptions() {
    super(VisibilityOptions.getSharedInstance());
  }
}
