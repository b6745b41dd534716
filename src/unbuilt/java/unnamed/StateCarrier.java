/*
 * Editable settings built on a fresh ProtoFieldFactory schema. Each setter calls ensureEditable
 * before it writes the deadline, tag or description into the underlying value, so the check always
 * comes before the write.
 */
package unnamed;

public final class StateCarrier extends BaseSettings {
    public StateCarrier() {
        super(ProtoFieldFactory.createSchema());
    }

    public final void setDeadline(long deadline) {
        this.ensureEditable();
        ProtoFieldFactory.setLongValue((ProtoFieldFactory)this.value, deadline);
    }

    public final void setTag(String tag) {
        this.ensureEditable();
        ProtoFieldFactory.setTagValue((ProtoFieldFactory)this.value, tag);
    }

    public final void setDescription(String description) {
        this.ensureEditable();
        ProtoFieldFactory.setDescriptionValue((ProtoFieldFactory)this.value, description);
    }
}
