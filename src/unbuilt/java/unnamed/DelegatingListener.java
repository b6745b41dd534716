/*
 * Fans five listener interfaces out to separately settable delegates, one per interface. Every
 * callback and the setter are synchronized on this object, so a delegate swap cannot interleave
 * with a dispatch. A callback whose delegate is null is silently dropped, which makes calls before
 * setDelegates or after clearing with nulls no-ops. One delegate, mainListener, receives all six
 * page events.
 */
package unnamed;

import android.os.Bundle;

public class DelegatingListener
    implements AnimationCallback, BundleWriter, PageListener, ResultCallback6, FinishListener {

  public AnimationCallback createListener;

  public BundleWriter eventListener;

  public PageListener mainListener;

  public ResultCallback6 dataListener;

  public FinishListener finishListener;

  /**
   * Replaces all five delegates at once; passing null for any of them turns its callbacks into
   * no-ops.
   */
  public final synchronized void setDelegates(
      AnimationCallback createListener,
      BundleWriter eventListener,
      PageListener mainListener,
      ResultCallback6 dataListener,
      FinishListener finishListener) {
    this.createListener = createListener;
    this.eventListener = eventListener;
    this.mainListener = mainListener;
    this.dataListener = dataListener;
    this.finishListener = finishListener;
  }

  @Override
  public final synchronized void onStop() {
    // Delegates are invoked while holding this object's lock, so a delegate that blocks holds up
    // every other callback on this instance.
    if (createListener != null) {
      createListener.onStop();
    }
  }

  @Override
  public final synchronized void putString(Bundle extras, String message) {
    if (eventListener != null) {
      eventListener.putString(extras, message);
    }
  }

  /**
   * Page events all route to mainListener.
   */
  @Override
  public final synchronized void onPageChanged(int pageNumber) {
    if (mainListener != null) {
      mainListener.onPageChanged(pageNumber);
    }
  }

  @Override
  public final synchronized void onResult(String payload, String error) {
    if (dataListener != null) {
      dataListener.onResult(payload, error);
    }
  }

  @Override
  public final synchronized void onFinish() {
    if (finishListener != null) {
      finishListener.onFinish();
    }
  }

  @Override
  public final synchronized void onPageLoaded() {
    if (mainListener != null) {
      mainListener.onPageLoaded();
    }
  }

  @Override
  public final synchronized void onPageError() {
    if (mainListener != null) {
      mainListener.onPageError();
    }
  }

  @Override
  public final synchronized void onPageReset() {
    if (mainListener != null) {
      mainListener.onPageReset();
    }
  }

  @Override
  public final synchronized void onPageStart() {
    if (mainListener != null) {
      mainListener.onPageStart();
    }
  }

  @Override
  public final synchronized void onPageEnd() {
    if (mainListener != null) {
      mainListener.onPageEnd();
    }
  }
}
