/*
 * Supplies a Random kept per thread in thread-local storage, checking the stored value is not null
 * before returning it.
 */
package unnamed;

import java.util.Random;

public final class ThreadRandomProvider extends RandomIntSource {
    public final IndexedThreadLocal storage = new IndexedThreadLocal(0);

    @Override
    public final Random getImpl() {
        Random random = (Random) this.storage.get();
        ArgChecks.checkNotNullValue(random, "implStorage.get()");
        return random;
    }
}
