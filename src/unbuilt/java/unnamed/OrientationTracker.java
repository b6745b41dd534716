/*
 * Turns sensor readings into a 3x3 rotation matrix aligned with the current display rotation. Each
 * nonzero event is converted and remapped in scratch arrays, transposed, then copied under a lock
 * into rotationMatrix, after which the callback is told. getRotationMatrix copies that matrix out
 * under the same lock, and stopUpdates unregisters and posts a stop task to the handler.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.WindowManager;

public final class OrientationTracker implements SensorEventListener {
    public final Display display;
    public final Object lock;
    public OrientationCallback listener;
    /**
     * Stays null until the first nonzero reading, so getRotationMatrix returns false before then.
     */
    public float[] rotationMatrix;
    public final SensorManager sensorManager;
    /**
     * Scratch buffers reused on every event; only rotationMatrix is read by other callers.
     */
    public final float[] tempMatrix;
    public final float[] remappedMatrix;
    public KindedHandler handler;

    public OrientationTracker(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService("sensor");
        this.display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        this.tempMatrix = new float[9];
        this.remappedMatrix = new float[9];
        this.lock = new Object();
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        float[] fArr = sensorEvent.values;
        // All-zero readings are ignored and leave the previous matrix in place.
        if (!(fArr[0] == 0.0f && fArr[1] == 0.0f && fArr[2] == 0.0f)) {
            synchronized (lock) {
                if (rotationMatrix == null) {
                    rotationMatrix = new float[9];
                }
            }
            SensorManager.getRotationMatrixFromVector(tempMatrix, sensorEvent.values);
            // Rotations 1 to 3 remap the axes to match the screen; 0 or any other value copies the
            // matrix unchanged.
            switch (display.getRotation()) {
                case 1:
                    SensorManager.remapCoordinateSystem(tempMatrix, 2, 129, remappedMatrix);
                    break;
                case 2:
                    SensorManager.remapCoordinateSystem(tempMatrix, 129, 130, remappedMatrix);
                    break;
                case 3:
                    SensorManager.remapCoordinateSystem(tempMatrix, 130, 1, remappedMatrix);
                    break;
                default:
                    System.arraycopy(tempMatrix, 0, remappedMatrix, 0, 9);
                    break;
            }
            // Swapping entries 1 and 3, 2 and 6, 5 and 7 transposes the row-major 3x3 matrix in
            // place, which for a rotation matrix is its inverse.
            float f = remappedMatrix[1];
            remappedMatrix[1] = remappedMatrix[3];
            remappedMatrix[3] = f;
            float f2 = remappedMatrix[2];
            remappedMatrix[2] = remappedMatrix[6];
            remappedMatrix[6] = f2;
            float f3 = remappedMatrix[5];
            remappedMatrix[5] = remappedMatrix[7];
            remappedMatrix[7] = f3;
            // Copying under the lock keeps getRotationMatrix from seeing a half-written matrix.
            synchronized (lock) {
                System.arraycopy(remappedMatrix, 0, rotationMatrix, 0, 9);
            }
            if (listener != null) {
                ((OrientationListenerImpl) listener).onOrientationChanged();
            }
        }
    }

    public final boolean getRotationMatrix(float[] fArr) {
        synchronized (lock) {
            if (this.rotationMatrix != null) {
                // The caller's array needs at least 9 elements.
                System.arraycopy(rotationMatrix, 0, fArr, 0, 9);
                return true;
            }
            return false;
        }
    }

    public final void stopUpdates() {
        // A null handler makes repeated calls return at once after the first.
        if (handler == null) {
            return;
        }
        sensorManager.unregisterListener(this);
        handler.post(new StopSensorTask(5));
        handler = null;
    }
}
