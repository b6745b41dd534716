/*
 * Decides whether a click should open a browser and routes a URL either to a threat listener or to
 * configured URL templates. shouldLaunchBrowser and openUrl read the same state: the listener's
 * active config flag, the enabled flag of urlConfig and hasPendingAction. openUrl does nothing
 * unless the listener config is active or urlConfig is enabled.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public final class AdClickHandler {
   public final Context context;
   public boolean hasPendingAction;
   public final ThreatListener listener;
   public final ItemListResult urlConfig = new ItemListResult(Collections.emptyList(), false);

   public AdClickHandler(Context context, ThreatListener listener) {
      this.context = context;
      this.listener = listener;
   }

   /**
    * Is true when a pending action exists, or when neither the listener config is active nor
    * urlConfig is enabled.
    */
   public final boolean shouldLaunchBrowser() {
      ThreatListener listener = this.listener;
      return (listener == null || !((SafeBrowsingManager) listener).config.active) && !this.urlConfig.enabled || this.hasPendingAction;
   }

   public final void openUrl(String url) {
      ItemListResult config = this.urlConfig;
      ThreatListener listener = this.listener;
      if (listener != null && ((SafeBrowsingManager) listener).config.active || config.enabled) {
         if (url == null) {
            url = "";
         }

         // A non-null listener always takes the report, even when only config.enabled let control
         // in here, so templates run only when no listener exists.
         if (listener != null) {
            ((SafeBrowsingManager) listener).addReport(url, null, 3);
         } else if (config.enabled) {
            List items = config.items;
            if (items != null) {
               for (String template : (List<String>) items) {
                  if (!TextUtils.isEmpty(template)) {
                     // Each non-empty template is launched separately with the encoded URL in
                     // place of the placeholder: "a b" becomes "a%20b".
                     String target = template.replace("{NAVIGATION_URL}", Uri.encode(url));
                     BrowserLauncher launcher = DependencyRegistry.INSTANCE.runLoop;
                     BrowserLauncher.launch(this.context, "", target);
                  }
               }
            }
         }

      }
   }
}
