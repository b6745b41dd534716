/*
 * A dialog fragment that handles its dialog's dismissal once: the first onDismiss sets both flags,
 * and later calls return early. A non-negative backStackId is reset to -1. Otherwise a Transaction
 * on the state container is built with a commit callback wrapping this fragment and allowed to
 * lose state. onCancel does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

public class DismissableDialogFragment extends FragmentBase implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
  public boolean dismissed;
  public boolean dismissing;
  public final OwnerDismissListener lifecycleCallbacks;
  public final boolean showsDialog;
  public int backStackId;

  public DismissableDialogFragment() {
    new TaskRunner(this, 6);
    new DialogCancelListener(this, 0);
    this.lifecycleCallbacks = new OwnerDismissListener(this);
    this.showsDialog = true;
    // -1 means no back-stack id; onDismiss treats any value of 0 or more as an id.
    this.backStackId = -1;
    new MultiFunctionHelper(this);
  }

  public void onCancel(DialogInterface dialogInterface) {
  }

  @Override // android.content.DialogInterface.OnDismissListener
  public final void onDismiss(DialogInterface dialogInterface) {
    // Both flags are set before any other work, so a nested or repeated onDismiss returns here or
    // at the dismissing check.
    if (this.dismissed) {
      return;
    }
    if (Log.isLoggable("FragmentManager", 3)) {
      Log.d("FragmentManager", "onDismiss called for DialogFragment " + this);
    }
    if (this.dismissing) {
      return;
    }
    this.dismissing = true;
    this.dismissed = true;
    int i = this.backStackId;
    if (i >= 0) {
      StateContainer stateContainer = getStateContainer();
      // The field is read again; a negative value at this point throws IllegalArgumentException
      // with the id in the message.
      int i2 = this.backStackId;
      if (i2 >= 0) {
        synchronized (stateContainer.firstSource) {
        }
        this.backStackId = -1;
        return;
      }
      throw new IllegalArgumentException(StringConcat.concatStringAndInt("Bad id: ", i2));
    }
    StateContainer stateContainer2 = getStateContainer();
    Transaction transaction = new Transaction(stateContainer2);
    transaction.runOnCommit(new FrameSlot(3, this));
    transaction.setAllowingStateLoss(true);
  }
}
