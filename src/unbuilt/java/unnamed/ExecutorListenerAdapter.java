/*
 * Forwards a Result2 to one of several callbacks, with kind, fixed by the constructor, choosing
 * what onResult does. Kind 0 reacts only to a cancelled result, 1 to any result, 2 only to one
 * neither ready nor cancelled, 3 only to a ready one, and 4 to every result. For kinds 0 to 3, the
 * listener null check is made under lock, and the callback work is then handed to executor outside
 * the lock. Kind 4 keeps its ValueConverter in the lock field and a Result2 as the listener, which
 * onError, finish and onValue write into.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorListenerAdapter
  implements ResultListener5, ValueCallback2, ErrorCallback, Finishable
{
  public final Object lock;
  public final Executor executor;
  public final Object listener;
  public final int kind;

  public ExecutorListenerAdapter(Executor paramExecutor, ResultListener4 paramResultListener)
  {
    this.kind = 1;
    this.lock = new Object();
    this.executor = paramExecutor;
    this.listener = paramResultListener;
  }

  public ExecutorListenerAdapter(Executor paramExecutor, ErrorCallback paramErrorListener)
  {
    this.kind = 2;
    this.lock = new Object();
    this.executor = paramExecutor;
    this.listener = paramErrorListener;
  }

  public ExecutorListenerAdapter(TaskExecutor paramExecutor, Finishable paramFinishedListener)
  {
    this.kind = 0;
    this.lock = new Object();
    this.executor = paramExecutor;
    this.listener = paramFinishedListener;
  }

  public ExecutorListenerAdapter(TaskExecutor paramExecutor, ValueCallback2 paramSuccessListener)
  {
    this.kind = 3;
    this.lock = new Object();
    this.executor = paramExecutor;
    this.listener = paramSuccessListener;
  }

  public ExecutorListenerAdapter(Executor paramExecutor, ValueConverter paramObject, Result2 paramFutureResult)
  {
    this.kind = 4;
    this.executor = paramExecutor;
    this.lock = paramObject;
    this.listener = paramFutureResult;
  }

  /**
   * Requires listener to be a Result2, as the kind 4 constructor stores; for any other listener
   * the cast throws ClassCastException.
   */
  @Override
  public void onError(Exception paramException)
  {
    ((Result2)this.listener).setException(paramException);
  }

  @Override
  public void finish()
  {
    ((Result2)this.listener).complete();
  }

  private void notifyIfSucceeded(Result2 paramResult)
  {
    if (!paramResult.isReady())
    {
      return;
    }
    synchronized (this.lock)
    {
      if ((ValueCallback2) this.listener == null)
      {
        return;
      }
    }
    TaskRunner4 runnable24 = new TaskRunner4(24, this, paramResult, false);
    this.executor.execute(runnable24);
  }

  private void notifyIfFailed(Result2 paramResult)
  {
    if ((paramResult.isReady()) || (paramResult.cancelled))
    {
      return;
    }
    synchronized (this.lock)
    {
      if ((ErrorCallback) this.listener == null)
      {
        return;
      }
    }
    MeasurementTask runnable21 = new MeasurementTask(21, this, paramResult, false);
    this.executor.execute(runnable21);
  }

  private void notifyResult(Result2 paramResult)
  {
    synchronized (this.lock)
    {
      if ((ResultListener4) this.listener == null)
      {
        return;
      }
    }
    TaskRunner4 runnable15 = new TaskRunner4(15, this, paramResult, false);
    this.executor.execute(runnable15);
  }

  @Override
  public final void onResult(Result2 paramListenableFuture)
  {
    switch (this.kind)
    {
      case 0:
        if (paramListenableFuture.cancelled)
        {
          synchronized(this.lock)
          {
            if ((Finishable) this.listener == null)
            {
              return;
            }
          }
          TaskRunner3 runnable20 = new TaskRunner3(this, 20);
          this.executor.execute(runnable20);
        }
        return;
      case 1:
        notifyResult(paramListenableFuture);
        return;
      case 2:
        notifyIfFailed(paramListenableFuture);
        return;
      case 3:
        notifyIfSucceeded(paramListenableFuture);
        return;
      // Kind 4 makes no listener check and dispatches on every result, cancelled or not.
      default:
        TaskRunner4 runnable25 = new TaskRunner4(25, this, paramListenableFuture, false);
        this.executor.execute(runnable25);
        return;
    }
  }

  @Override
  public void onValue(Object param)
  {
    ((Result2)this.listener).setResult(param);
  }
}
