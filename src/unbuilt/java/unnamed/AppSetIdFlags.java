/*
 * Two flags: whether app set ID lookups time out (default off) and the timeout, default 2000 ms.
 */
package unnamed;

public abstract class AppSetIdFlags {
    public static final Flag appSetIdTimeoutEnabled = Flag.boolFlag("gads:timeout_for_app_set_id_info_gmscore:enabled", false);
    public static final Flag appSetIdTimeoutMillis = Flag.longFlag("gads:timeout_for_app_set_id_info_gmscore:millis", 2000L);
}
