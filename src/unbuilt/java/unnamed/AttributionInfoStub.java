/*
 * Binder stub that answers two transaction codes by reading fields of the TabSection it is cast
 * to, and turns an IBinder into a MediaViewBinder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.ArrayList;

public abstract class AttributionInfoStub extends AidlStub implements MediaViewBinder {
	
  public AttributionInfoStub() {
   super("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
  }
  	/**
  	 * Code 2 replies with title and code 3 with visibleItems, each after writeNoException. Both
  	 * casts to TabSection throw ClassCastException on any other subclass. Other codes return
  	 * false.
  	 */
  	@Override
  public final boolean dispatchTransact(int code, Parcel data, Parcel reply) {
      switch (code) {
      case 2: {
		TabSection tab = (TabSection) this;
          reply.writeNoException();
          reply.writeString(tab.title);
          return true;
      }
      case 3: {
            ArrayList entries = ((TabSection) this).visibleItems;
	reply.writeNoException();
        reply.writeList(entries);
        return true;
      }
		default: return false;
      }
  }
  

  /**
   * A null binder gives null. An object living in the same process is returned as it is; otherwise
   * the binder is wrapped in an AttributionInfoProxy.
   */
  public static MediaViewBinder asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
    if (iInterface instanceof MediaViewBinder) {
      return (MediaViewBinder) iInterface;
    } else {
            return new AttributionInfoProxy(binder);
    }
  }
}
