/*
 * Binder interface that returns a creative's headline, body, call to action, advertiser, store,
 * price, star rating, images, icon, media and video binders, scale and extras, and offers
 * trackViews and untrackView, which take ObjectWrapper arguments.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface ShareService extends IInterface {
   String getAdvertiser();

   void onInit(ObjectWrapper wrapper);

   List getImages();

   String getHeadline();

   String getBody();

   ImageBinder getIcon();

   String getCallToAction();

   double getPrice();

   String getStore();

   VideoControllerBinder getController();

   MediaViewBinder getMediaView();

   String getPlatform();

   float getStarRating();

   Bundle getBundle();

   boolean isReady();

   void destroy();

   void trackViews(ObjectWrapper container, ObjectWrapper clickables, ObjectWrapper nonClickables);

   void untrackView(ObjectWrapper wrapper);

   ObjectWrapper getAdChoicesContent();

   float getMediaAspectRatio();

   ObjectWrapper getMediaWrapper();

   ObjectWrapper getExtrasWrapper();

   boolean getOverrideClickHandling();

   float getScale();
}
