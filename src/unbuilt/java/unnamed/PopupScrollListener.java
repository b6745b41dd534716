/*
 * Scroll listener for the host popup's list: when a touch scroll begins and the popup neither
 * needs the input method nor lacks a content view, it cancels any queued run of the host's show
 * task and runs that task at once.
 */
package unnamed;

import android.os.Handler;
import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener
{

	// unnamed.BasePopupWindow

	public final BasePopupWindow host;

	public PopupScrollListener(BasePopupWindow host){
		this.host=host;
	}



	// android.widget.AbsListView.OnScrollListener

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState){
		if(scrollState==SCROLL_STATE_TOUCH_SCROLL){
			BasePopupWindow host=this.host;
			if(host.popupWindow.getInputMethodMode()!=PopupWindow.INPUT_METHOD_NEEDED
					&&host.popupWindow.getContentView()!=null){
				Handler handler=host.handler;
				Runnable showTask=host.showTask;
				// Removing first keeps a copy already posted to the handler from running a second
				// time after this direct call.
				handler.removeCallbacks(showTask);
				showTask.run();
			}
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){}

}
