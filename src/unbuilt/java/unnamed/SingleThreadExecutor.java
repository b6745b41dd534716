/*
 * Executor backed by a pool of exactly one thread and an unbounded queue, so queued tasks run one
 * at a time in submission order; a task submitted from the thread held in executingThread runs
 * inline instead.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class SingleThreadExecutor implements Executor
{

	// unnamed.SingleThreadExecutor

	public final ThreadPoolExecutor executor;

	public final AtomicInteger pendingCount=new AtomicInteger(1);

	public WeakReference executingThread=new WeakReference(null);

	public SingleThreadExecutor(){
		ThreadFactory threadFactory=new SerialThreadFactory(this, 0);
		this.executor=new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS,
			new LinkedBlockingQueue(), threadFactory);
		this.executor.allowCoreThreadTimeOut(true);
	}



	// java.util.concurrent.Executor

	@Override
	public final void execute(Runnable command){
		// executingThread starts empty, and since the current thread is never null, nothing runs
		// inline until some thread is recorded there.
		if(Thread.currentThread()==(Thread)this.executingThread.get()){
			command.run();
		}else{
			this.executor.execute(command);
		}
	}

}
