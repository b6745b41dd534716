/*
 * Performs field writes and compare-and-swap steps on ResultSlot and Waiter objects through
 * sun.misc.Unsafe. It uses five field offsets resolved once in the static initializer. casState,
 * casNext and casTail each swap a different ResultSlot field, while unpark and setNext store plain
 * references into a Waiter. pollNode and getHead loop until they replace a list end with the
 * SENTINEL value, returning what was there.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

/**
 * Field updates and compare-and-swap operations backed by {@link Unsafe}.
 */
public final class UnsafeAtomics extends Utils {
  public static final Unsafe unsafe;
  public static final long waiterNextOffset;
  public static final long waiterThreadOffset;
  public static final long itemOffset;
  public static final long threadOffset;
  public static final long stateOffset;
  
  static {
    Unsafe unsafeInstance;
    try {
      // getUnsafe throws SecurityException when called from ordinary code, so the fallback obtains
      // the instance through a privileged action; a failure there ends class initialization.
      unsafeInstance = Unsafe.getUnsafe();
    } catch (SecurityException tryReflectionInstead) {
      try {
        unsafeInstance = (Unsafe) AccessController.doPrivileged(new UnsafeProvider());
      } catch (PrivilegedActionException e) {
        throw new RuntimeException("Could not initialize intrinsics", e.getCause());
      }
    }
    // Looks up each field by its declared name; a missing field becomes a RuntimeException, and
    // unsafe is assigned only after all five offsets resolve.
    try {
      waiterNextOffset = unsafeInstance.objectFieldOffset(ResultSlot.class.getDeclaredField("final"));
      waiterThreadOffset = unsafeInstance.objectFieldOffset(ResultSlot.class.getDeclaredField("const"));
      itemOffset = unsafeInstance.objectFieldOffset(ResultSlot.class.getDeclaredField("class"));
      threadOffset = unsafeInstance.objectFieldOffset(Waiter.class.getDeclaredField("if"));
      stateOffset = unsafeInstance.objectFieldOffset(Waiter.class.getDeclaredField("for"));
      unsafe = unsafeInstance;
    } catch (NoSuchFieldException ex) {
      throw new RuntimeException(ex);
    } catch (RuntimeException ex) {
      throw ex;
    }
  }
  
  @Override
  public final boolean casState(ResultSlot slot, Object expect, Object update) {
    return UnsafeCas.compareAndSwapObject(unsafe, slot, itemOffset, expect, update);
  }
  
  @Override
  public final boolean casNext(ResultSlot slot, Waiter current, Waiter next) {
    return UnsafeCas.compareAndSwapObject(unsafe, slot, waiterNextOffset, current, next);
  }
  
  @Override
  public final void unpark(Waiter lockWaiter, Thread t) {
    // A plain write of t into the Waiter at threadOffset, not a compare-and-swap.
    unsafe.putObject(lockWaiter, threadOffset, t);
  }
  
  @Override
  public final boolean casTail(ResultSlot slot, ListenerNode current, ListenerNode next) {
    return UnsafeCas.compareAndSwapObject(unsafe, slot, waiterThreadOffset, current, next);
  }
  
  /**
   * Retries until head already is SENTINEL or casNext swaps the read value for SENTINEL; the
   * returned value is SENTINEL when the list was already empty.
   */
  @Override
  public final Waiter pollNode(ResultSlot slot) {
    Waiter h;
    do {
    } while ((h = slot.head) != Waiter.SENTINEL && !casNext(slot, h, Waiter.SENTINEL));
    return h;
  }
  
  @Override
  public final void setNext(Waiter waiter, Waiter next) {
    unsafe.putObject(waiter, stateOffset, next);
  }
  
  /**
   * Same retry pattern as pollNode, applied to tail through casTail.
   */
  @Override
  public final ListenerNode getHead(ResultSlot slot) {
    ListenerNode p;
    do {
    } while ((p = slot.tail) != ListenerNode.SENTINEL && !casTail(slot, p, ListenerNode.SENTINEL));
    return p;
  }
}
