/*
 * Contract for registering a FitSystemWindowsListener through one setter.
 */
package unnamed;

public interface OnFitSystemWindowsProvider {
    void setOnFitSystemWindowsListener(FitSystemWindowsListener listener);
}
