/*
 * Adapts a primitive set into a wrapper object, with typeId choosing the behaviour. Id 0 reports
 * KeysetPrimitive as both classes and wraps the set in a KeysetDecrypter. Any other id reports
 * FipsAlgorithmCheck and first requires a primary entry and checks the type of every entry before
 * returning a new FipsAlgorithmCheck.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

public final class KeyFactoryKind implements PrimitiveAdapter {

    public static final KeyFactoryKind KEY_MANAGER;
    public static final KeyFactoryKind PRIMITIVE_SET;
    public final int typeId;

    public KeyFactoryKind(int typeId) {
        this.typeId = typeId;
    }

    static {
        // KEY_MANAGER takes the id 0 branch, and PRIMITIVE_SET, like any id other than 0, takes
        // the default branch.
        KEY_MANAGER = new KeyFactoryKind(0);
        PRIMITIVE_SET = new KeyFactoryKind(1);
    }

    @Override
    public final Class getKeyClass() {
        return switch (typeId) {
            case 0 -> KeysetPrimitive.class;
            default -> FipsAlgorithmCheck.class;
        };
    }

    @Override
    public final Class getPrimitiveClass() {
        return switch (typeId) {
            case 0 -> KeysetPrimitive.class;
            default -> FipsAlgorithmCheck.class;
        };
    }

    @Override
    public final Object create(SerialExecutor2 primitiveSet) throws GeneralSecurityException {
        switch (typeId) {
            case 0:
                return new KeysetDecrypter(primitiveSet);
            default:
                // An empty set has no primary, so it fails here before any entries are scanned.
                if ((PrimitiveEntry) primitiveSet.primary == null) {
                    throw new GeneralSecurityException("no primary in primitive set");
                }

                Iterator<List<PrimitiveEntry>> itr = ((ConcurrentMap<Object, List<PrimitiveEntry>>) primitiveSet.primitives).values().iterator();

                // Each entry must hold the expected primitive type
                while(itr.hasNext()) {
                    List<PrimitiveEntry> entries = itr.next();
                    for (PrimitiveEntry entry : entries) {
                        // The cast is the check: a value of another type throws ClassCastException
                        // and create returns nothing.
                        FipsAlgorithmCheck primitive = (FipsAlgorithmCheck) entry.value;
                    }
                }

                // The result is built without referring to primitiveSet.
                return new FipsAlgorithmCheck(0);
        }
    }
}
