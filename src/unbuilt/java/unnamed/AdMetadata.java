/*
 * Binder-facing interface exposing a native ad's text fields, image list, extras bundle and video
 * controller.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface AdMetadata extends IInterface {
    Bundle getExtras();

    String getCallToAction();

    String getBody();

    String getHeadline();

    SessionParcel getVideoController();

    List getImages();
}
