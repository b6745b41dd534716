/*
 * Click listener whose behavior is fixed by an action code given at construction. Code 0 opens
 * this app's store listing, code 1 shows an info dialog, and any other value opens a tutorial web
 * page. Every branch uses the host dialog's activity as its context.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import pop.bubble.bezier.R;

public final class InfoMenuClickListener implements View.OnClickListener {
	public final int action;
	public final DocumentSizeDialog host;

	public InfoMenuClickListener(DocumentSizeDialog dialog, int actionType) {
		this.action = actionType;
		this.host = dialog;
	}

	@Override
	public final void onClick(View view) {
		switch (this.action) {
			case 0:
				Context context = host.activity;
				// The store link is built from the running package name, so it always refers to
				// this app.
				Uri marketFragmentUri = Uri.parse("market://details?id=" + context.getPackageName());
				Intent marketIntent = new Intent("android.intent.action.VIEW", marketFragmentUri);
				marketIntent.addFlags(1208483840);
				try {
					context.startActivity(marketIntent);
				} catch (ActivityNotFoundException exception1) {
					Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
					context.startActivity(webIntent);
				}
				return;

			case 1:
				Dialog dialog = new Dialog(host.activity);
				dialog.setCanceledOnTouchOutside(true);
				// A color drawable with value 0 makes the window background transparent, so only
				// the layout's own content is drawn.
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				dialog.setContentView(R.layout.infodesplazamientopointermenu);
				dialog.show();
				return;

			default:
				DocumentSizeDialog parent = host;
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.drawing-tutorials.example/tutorial.html"));
				intent.addFlags(268435456);
				// One browser package is tried first; when it can't handle the intent, clearing
				// the package below lets any handler open the page.
				intent.setPackage("com.android.chrome");
				try {
					parent.activity.startActivity(intent);
				} catch (ActivityNotFoundException exception2) {
					intent.setPackage(null);
					parent.activity.startActivity(intent);
				}
		}
	}
}
