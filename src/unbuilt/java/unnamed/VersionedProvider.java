/*
 * The type picks both a type code and a result. Type 0 gives code 0 and a wrapped NULL_VALUE, and
 * type 1 gives 52 and a wrapped value of 5. Any other type gives 47 and a CombinedTask over a list
 * of two completed tasks, true, the default executor and a cache task.
 */
package unnamed;

public final class VersionedProvider implements TypeCodeProvider {

    /**
     * Shared instance for type 0.
     */
    public static final VersionedProvider zeroInstance = new VersionedProvider(0);

    public final int type;

    public VersionedProvider(int type) {
        this.type = type;
    }

    @Override
    public final int getType() {
        int code;
        switch (type) {
            case 0:
                code = 0;
                break;
            case 1:
                code = 52;
                break;
            default:
                code = 47;
                break;
        }
        return code;
    }

    @Override
    public final DescriptorResult create() {
        DescriptorResult create;
        switch (type) {
            case 0:
                create = IndexChecks.wrapNullable(WrappedValue.NULL_VALUE);
                break;
            case 1:
                create = IndexChecks.wrapNullable(new WrappedValue(5));
                break;
            default:
                ConfigKey key = ConfigKeys.DEFAULT_KEY;
                // The registry value for DEFAULT_KEY is cast to Boolean and unboxed, so an entry
                // must exist for that key.
                boolean flagEnabled = (Boolean) FlagRegistry.registry.values.get(key);
                DescriptorResult[] tasks = new DescriptorResult[]{CompletedTask.INSTANCE, CompletedTask.INSTANCE};
                TaskList taskList = PackageSets.listOf(tasks);
                CacheTask cacheTask = new CacheTask(CompletedTask.INSTANCE);
                create = new CombinedTask(taskList, true, Constants.defaultExecutor, cacheTask);
                break;
        }
        return create;
    }
}
