/*
 * Declares callbacks that apply a count, a flag or an origin to a data request.
 */
package unnamed;

public interface Applier {
    void applyCount(DataRequest request, boolean flag, int count);

    void applyFlag(DataRequest request, boolean flag);

    void applySource(DataOrigin origin, DataRequest request, boolean flag);
}
