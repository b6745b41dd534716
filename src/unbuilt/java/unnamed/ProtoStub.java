/*
 * Template whose starting instance is ScheduleProto's default instance; it adds nothing else.
 */
package unnamed;

public final class ProtoStub extends BaseKeyTemplate {
    public ProtoStub() {
        super(ScheduleProto.getDefaultInstance());
    }
}
