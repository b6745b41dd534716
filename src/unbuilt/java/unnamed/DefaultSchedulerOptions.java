/*
 * Message holder created around the default SchedulerOptionsProto template.
 */
package unnamed;

public final class DefaultSchedulerOptions extends ProtoMessage10 {

  public DefaultSchedulerOptions() {
    super(SchedulerOptionsProto.getDefaultTemplate());
  }
}
