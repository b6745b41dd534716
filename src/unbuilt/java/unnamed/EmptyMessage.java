/*
 * Builder for InfoMessage, started from InfoMessage's default instance.
 */
package unnamed;

public final class EmptyMessage extends ProtoMessage10
{
    public EmptyMessage() {
        super(InfoMessage.getDefaultInstance());
    }
}
