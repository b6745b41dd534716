/*
 * Runnable with two modes: mode 0 calls the owner's dispatch with position minus one and count, so
 * position 5 dispatches index 4; any other mode posts a mode-0 copy of itself to the owner's
 * executor so the dispatch runs there.
 */
package unnamed;

public final class DispatchTask implements Runnable
{

	// unnamed.ProviderFactory

	public final ProviderFactory owner;

	public final int position, count, mode;

	public DispatchTask(ProviderFactory owner, int position, int count, int mode){
		this.owner=owner;
		this.position=position;
		this.count=count;
		this.mode=mode;
	}



	@Override
	public final void run(){
		switch(this.mode){
			case 0:{
				this.owner.dispatch(this.position-1, this.count);
			}break;

			default:{
				DispatchTask task=new DispatchTask(
					this.owner, this.position, this.count, 0
				);
				this.owner.executor.execute(task);
			}break;
		}
	}

}
