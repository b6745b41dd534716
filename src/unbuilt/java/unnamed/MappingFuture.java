/*
 * Fallback future whose recovery value is the mapper applied to the failure throwable. That value
 * completes this future through setValue().
 */
package unnamed;

public final class MappingFuture extends FallbackFuture {
    public MappingFuture(ListenableFuture future, Class type, Mapper mapper) {
        super(future, type, mapper);
    }

    @Override
    public final Object result(Object mapper, Throwable throwable) {
        return ((Mapper) mapper).apply(throwable);
    }

    @Override
    public final void setResult(Object result) {
        setValue(result);
    }
}
