/*
 * Forwards surface events from either a SurfaceHolder or a TextureView to one Flags2 owner, mainly
 * as size updates.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class SurfaceCallbackAdapter implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
  public final Flags2 surfaceOwner;

  public SurfaceCallbackAdapter(Flags2 surfaceOwner) {
    this.surfaceOwner = surfaceOwner;
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
    Surface surface = new Surface(surfaceTexture);
    Flags2 owner = surfaceOwner;
    // The same Surface is handed to setSurface and also written straight into the owner's surface
    // field.
    owner.setSurface(surface);
    owner.surface = surface;
    owner.setSurfaceSize(width, height);
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    Flags2 owner = surfaceOwner;
    owner.setSurface(null);
    owner.setSurfaceSize(0, 0);
    // Returning true lets the TextureView release the SurfaceTexture itself after this callback.
    return true;
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    Flags2 owner = surfaceOwner;
    owner.setSurfaceSize(width, height);
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {}

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    Flags2 owner = surfaceOwner;
    owner.setSurfaceSize(width, height);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {}

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    Flags2 owner = surfaceOwner;
    // Reports a zero size but leaves the owner's surface unchanged.
    owner.setSurfaceSize(0, 0);
  }
}
