/*
 * Abstract random-access list base that passes false to AbstractProtoList's constructor.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableProtoList extends AbstractProtoList implements RandomAccess, ProtoListMarker {
    protected ImmutableProtoList() {
        super(false);
    }
}
