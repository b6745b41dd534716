/*
 * Turns each page callback into a post call inherited from BoundsCalculator. Page changes post a
 * WorkLogger built from the id and 6, and every other callback posts its matching AdState
 * constant. All six callbacks are synchronized on the instance, so their posts run one at a time.
 */
package unnamed;

import java.util.Set;

public final class SelectionSink extends BoundsCalculator implements PageListener {
  public SelectionSink(Set set) {
    super(set);
  }
  
  @Override
  public synchronized void onPageChanged(int id) {
    post(new WorkLogger(id, 6));
  }
  
  @Override
  public synchronized void onPageLoaded() {
    post(AdState.PAGE_LOADED);
  }
  
  @Override
  public synchronized void onPageError() {
    post(AdState.PAGE_ERROR);
  }
  
  @Override
  public synchronized void onPageStart() {
    post(AdState.PAGE_START);
  }
  
  @Override
  public synchronized void onPageEnd() {
    post(AdState.PAGE_END);
  }
  
  @Override
  public synchronized void onPageReset() {
    post(AdState.PAGE_RESET);
  }
}
