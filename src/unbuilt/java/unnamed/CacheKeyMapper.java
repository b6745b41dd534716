/*
 * Mapper whose field picks one of two ways to build a CacheKeyResult. The result is stored on the
 * AdListener3 source and also returned.
 */
package unnamed;

public final class CacheKeyMapper implements Mapper {
    public final int field;
    public final AdListener3 source;

    public CacheKeyMapper(AdListener3 adSource, int sources) {
        this.field = sources;
        this.source = adSource;
    }

    @Override
    public final Object apply(Object param) {
        // Case 0 expects a CacheKeyException: it logs the exception and falls back to the source's
        // default key factory with no token. Any other value casts param to ParcelableAppInfo and
        // keys the result by its tag.
        switch(this.field) {
            case 0: {
                Log2.log("", (CacheKeyException)param);
                Log2.warn("Failed to get a cache key, reverting to legacy flow.");
                AdListener3 adSource = this.source;
                CacheKeyResult cacheKey = new CacheKeyResult(null, adSource.getDefaultKeyFactory());
                adSource.cacheKey = cacheKey;
                return cacheKey;
            }
            default: {
                ParcelableAppInfo token = (ParcelableAppInfo)param;
                CacheKeyResult cacheKey = new CacheKeyResult(token, new LegacyKeyGenerator(token.tag));
                this.source.cacheKey = cacheKey;
                return cacheKey;
            }
        }
    }
}
