/*
 * Turns a type code into a reported type number and a TypeDescriptor task submitted on the
 * delegate executor. Both switches handle codes 0 to 6 one by one and send anything else to the
 * default branch, so a code's getType value and its create task come from matching branches.
 */
package unnamed;

public final class TypeCodeDescriptor implements ProviderFactory7 {

    /**
     * Declared as LightExecutor but set only from the constructor's Executor2 parameter, which is
     * why the casts in create hold.
     */
    public final LightExecutor delegate;
    public final int typeCode;

    public TypeCodeDescriptor(Executor2 delegate, int typeCode) {
        this.typeCode = typeCode;
        this.delegate = delegate;
    }

    @Override
    public final int getType() {
        // Example: typeCode 2 returns 19; a negative code or 7 falls to the default 51.
        switch (typeCode) {
            case 0: {
                return 54;
            }
            case 1: {
                return 55;
            }
            case 2: {
                return 19;
            }
            case 3: {
                return 20;
            }
            case 4: {
                return 24;
            }
            case 5: {
                return 42;
            }
            case 6: {
                return 45;
            }

            default: {
                return 51;
            }
        }
    }

    @Override
    public final ListenableFuture create() {
        // Codes 0, 3, 4 and the default submit shared TypeDescriptor constants; codes 1, 2, 5 and
        // 6 build a new descriptor on each call, with arguments 7, 8, 9 and 10.
        switch (typeCode) {
            case 0: {
                TypeDescriptor task = TypeDescriptor.TYPE_54;
                return ((Executor2) delegate).submit(task);
            }
            case 1: {
                TypeDescriptor task = new TypeDescriptor(7);
                return ((Executor2) delegate).submit(task);
            }
            case 2: {
                TypeDescriptor task = new TypeDescriptor(8);
                return ((Executor2) delegate).submit(task);
            }
            case 3: {
                TypeDescriptor task = TypeDescriptor.TYPE_20;
                return ((Executor2) delegate).submit(task);
            }
            case 4: {
                TypeDescriptor task = TypeDescriptor.TYPE_24;
                return ((Executor2) delegate).submit(task);
            }
            case 5: {
                TypeDescriptor task = new TypeDescriptor(9);
                return ((Executor2) delegate).submit(task);
            }
            case 6: {
                TypeDescriptor task = new TypeDescriptor(10);
                return ((Executor2) delegate).submit(task);
            }

            default: {
                TypeDescriptor task = TypeDescriptor.TYPE_51;
                return ((Executor2) delegate).submit(task);
            }
        }
    }
}
