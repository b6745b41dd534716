/*
 * Iterator adapter that wraps each String from another iterator in a new ProcessName; remove keeps
 * the Iterator default and is unsupported.
 */
package unnamed;

import java.util.Iterator;

public final class ProcessNameIterator implements Iterator {

  public final Iterator delegate;

  public ProcessNameIterator(Iterator delegate) {
    this.delegate = delegate;
  }

  @Override
  public boolean hasNext() {
    return delegate.hasNext();
  }

  @Override
  public Object next() {
    return new ProcessName((String) delegate.next());
  }
}
