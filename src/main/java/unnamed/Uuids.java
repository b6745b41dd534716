/*
 * Five fixed UUID constants: one with both 64-bit halves zero, and four built from fixed pairs of
 * most- and least-significant halves.
 */
package unnamed;

import java.util.UUID;

public abstract class Uuids {

    public static final UUID ZERO_UUID   = new UUID(0L, 0L);
    public static final UUID UUID_ONE    = new UUID(1186680826959645954L, -5988876978535335093L);
    public static final UUID UUID_TWO    = new UUID(-2129748144642739255L, 8654423357094679310L);
    public static final UUID UUID_THREE  = new UUID(-1301668207276963122L, -6645017420763422227L);
    public static final UUID UUID_FOUR   = new UUID(-7348484286925749626L, -6083546864340672619L);
}
