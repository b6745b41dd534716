/*
 * Declares what a dismissable, cancellable controller with a ListViewBase result provides.
 */
package unnamed;

public interface DismissableController {

	/**
	 * Dismiss the controller.
	 */
    void dismiss();

    boolean isVisible();

    ListViewBase getResult();

    void onCancel();

}
