/*
 * One static ThreadLocal shared by every user; each thread sees its own value.
 */
package unnamed;

public abstract class ThreadLocalHolder {
   public static final ThreadLocal current = new ThreadLocal();
}
