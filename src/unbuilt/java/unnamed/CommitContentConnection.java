/*
 * Wraps an input connection so committed rich content is first offered to a listener, falling back
 * to the wrapped connection's handling only when the listener returns false.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class CommitContentConnection extends InputConnectionWrapper
{
  public final CommitListener listener;

  public CommitContentConnection(InputConnection connection, CommitListener listener)
  {
    super(connection, false);
    this.listener = listener;
  }

  @Override
  public final boolean commitContent(InputContentInfo info, int flags, Bundle opts)
  {
    MultiFunctionHelper contentInfo = null;
    // Content info is wrapped only on API 25 and above; otherwise, or for null info, the listener
    // receives null.
    if ((info != null) && (Build.VERSION.SDK_INT >= 25))
      contentInfo = new MultiFunctionHelper(new InputContentInfoWrapper(info));
    if (this.listener.onCommitContent(contentInfo, flags, opts))
      return true;
    return super.commitContent(info, flags, opts);
  }
}
