/*
 * Supplies the value held by a TaskOwner, checked non-null and cast to AdRequestInfo; getConst and
 * get both read the same field on every call.
 */
package unnamed;

public final class ConstSupplier implements Provider4 {
  public final TaskOwner taskOwner;

  public ConstSupplier(TaskOwner taskOwner) {
    this.taskOwner = taskOwner;
  }

  public final AdRequestInfo getConst() {
    Object obj = this.taskOwner.value;
    AppUtils.checkNotNull(obj);
    return (AdRequestInfo) obj;
  }

  @Override
  public final Object get() {
    Object obj = this.taskOwner.value;
    AppUtils.checkNotNull(obj);
    return (AdRequestInfo) obj;
  }
}
