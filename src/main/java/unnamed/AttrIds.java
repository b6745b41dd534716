/*
 * Groups constant int arrays by name; two arrays are empty, and ASB_SOURCE reuses the first value
 * of STATSD_DISPLAY_ATTRS.
 */
package unnamed;

public abstract class AttrIds {

    public static final int[] STATSD_DISPLAY_ATTRS = {
            16843173,
            16843551,
            16844359,
            2130968620,
            2130968863,
    };
    /**
     * Seven consecutive values in ascending order.
     */
    public static final int[] FORM_ATTRS = {
            2130968807,
            2130968808,
            2130968809,
            2130968810,
            2130968811,
            2130968812,
            2130968813,
    };
    public static final int[] AD_ATTRS = {};
    public static final int[] ASB_ATTRS = {};
    public static final int[] ASB_SOURCE = {
            16843173,
            16844052,
    };
}
