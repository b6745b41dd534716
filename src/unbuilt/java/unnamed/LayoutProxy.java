/*
 * Wraps a ProtoMessage5 built by createDefault in BaseSettings. Reads of items, count, title and
 * size go straight to the message, and items() hands out a read-only view. Both add methods call
 * checkMutable before inserting through insertItem.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class LayoutProxy extends BaseSettings
{

    public LayoutProxy()
    {
        super(ProtoMessage5.createDefault());
    }

    public final ProtoFieldFactory itemAt(int i)
    {
        return ((ProtoMessage5)message).getItem(i);
    }

    public final long elementCount()
    {
        return ((ProtoMessage5)message).getCount();
    }

    public final String getName()
    {
        return ((ProtoMessage5)message).getTitle();
    }

    public final List items()
    {
        return Collections.unmodifiableList(((ProtoMessage5)message).getItems());
    }

    /**
     * The carrier's payload is cast to ProtoFieldFactory, so any other payload type throws
     * ClassCastException.
     */
    public final void addWrappedItem(StateCarrier stateCarrier)
    {
        checkMutable();
        ProtoMessage5.insertItem((ProtoMessage5)message, (ProtoFieldFactory)stateCarrier.getPayload());
    }

    public final void addItem(ProtoFieldFactory protofieldfactory)
    {
        checkMutable();
        ProtoMessage5.insertItem((ProtoMessage5)message, protofieldfactory);
    }

    public final long getTotal()
    {
        return ((ProtoMessage5)message).getSize();
    }
}
