package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessBase extends AbstractProtoList implements RandomAccess, ProtoListMarker
{
    protected RandomAccessBase() {
        super(false);
    }
}
