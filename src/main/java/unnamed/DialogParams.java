/*
 * Holds the inputs gathered for building a dialog in public fields that callers fill in one by
 * one: a themed context, a layout inflater taken from that context, and the icon, message, custom
 * view, list adapter, listeners, cancel flag and checked-item index.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class DialogParams {
   public final Context context;
   public final LayoutInflater inflater;
   /**
    * Starts at -1, which is outside any valid adapter position, until a caller sets an index.
    */
   public int checkedItem = -1;
   public Drawable icon;
   public boolean cancelable;
   public DialogInterface.OnKeyListener onKeyListener;
   public ListAdapter adapter;
   public DialogInterface.OnClickListener onClickListener;
   public View customView;
   public CharSequence message;

   public DialogParams(ContextThemeWrapper context) {
      this.context = context;
      // The inflater is requested from the themed context that was passed in, so views it inflates
      // use that theme.
      Object service = context.getSystemService("layout_inflater");
      this.inflater = (LayoutInflater) service;
   }
}
