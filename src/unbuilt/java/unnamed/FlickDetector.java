/*
 * Watches the gyroscope and counts flicks, where a flick means the accumulated rotation has swung
 * past a threshold in both directions. Configuration flags gate both registration and processing,
 * and the window, threshold and required count are read from configuration on each sensor event.
 * When the count within one window reaches the configured number, the inspector listener is opened
 * with a gesture trigger.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Detects flick gestures from the gyroscope and calls the listener once enough flicks are detected.
 */
public final class FlickDetector implements SensorEventListener {
    public final SensorManager sensorManager;
    public final Sensor gyroscope;
    /**
     * Start of the current counting window; it is also reset whenever a flick is detected.
     */
    public long lastTimestamp;
    public int flickCount;
    /**
     * Baseline the accumulated value is compared against; it moves to the current value at each
     * threshold crossing.
     */
    public float offset = 0.0F;
    public boolean pendingLeft;
    public boolean pendingRight;
    /**
     * Running sum of the scaled gyroscope y-axis readings.
     */
    public Float smoothedValue = 0.0F;
    public AdInspectorManager listener;
    public boolean registered;

    public FlickDetector(Context context) {
        DependencyRegistry.INSTANCE.logSink.getClass();
        this.lastTimestamp = System.currentTimeMillis();
        this.flickCount = 0;
        this.pendingLeft = false;
        this.pendingRight = false;
        this.listener = null;
        this.registered = false;
        // "sensor" is the sensor service name, and type 4 is the gyroscope. Without the service,
        // no gyroscope is looked up and both stay unusable.
        this.sensorManager = (SensorManager) context.getSystemService("sensor");
        if (this.sensorManager != null) {
            this.gyroscope = this.sensorManager.getDefaultSensor(4);
            return;
        }
        this.gyroscope = null;
    }

    /**
     * Registration happens at most once while registered and only when the flick setting is on; 2
     * is the UI-rate sampling delay.
     */
    public final void startListening() {
        synchronized (this) {
            if (!(Boolean) ConfigManager.instance.store.get(ConfigKeys.flickEnabled)) {
                return;
            }
            if (!this.registered) {
                SensorManager manager = this.sensorManager;
                if (manager != null) {
                    Sensor sensor = this.gyroscope;
                    if (sensor != null) {
                        manager.registerListener(this, sensor, 2);
                        this.registered = true;
                        LogUtil.debug("Listening for flick gestures.");
                    }
                }
            }
        }
        // The warning is logged only when flicks are enabled and the manager or the gyroscope is
        // missing.
        if (this.sensorManager != null && this.gyroscope != null) {
            return;
        }
        LogUtil.warn("Flick detection failed to initialize. Failed to obtain gyroscope.");
    }

    public final void stopListening() {
        synchronized (this) {
            if (this.registered) {
                SensorManager manager = this.sensorManager;
                if (manager != null) {
                    Sensor sensor = this.gyroscope;
                    if (sensor != null) {
                        manager.unregisterListener(this, sensor);
                        this.registered = false;
                        LogUtil.debug("Stopped listening for flick gestures.");
                    }
                }
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        ConfigManager config = ConfigManager.instance;
        if ((Boolean) config.store.get(ConfigKeys.flickEnabled)) {
            DependencyRegistry.INSTANCE.logSink.getClass();
            long now = System.currentTimeMillis();
            long last = this.lastTimestamp;
            // Once the window has elapsed, the count and the direction flags are cleared and the
            // baseline moves to the current sum.
            if (last + ((Integer) config.store.get(ConfigKeys.flickWindowMillis)).intValue() < now) {
                this.flickCount = 0;
                this.lastTimestamp = now;
                this.pendingLeft = false;
                this.pendingRight = false;
                this.offset = this.smoothedValue;
            }

            float delta = event.values[1] * 4.0F;
            float sum = this.smoothedValue + delta;
            this.smoothedValue = sum;
            float previousOffset = this.offset;
            // Example with threshold 10 and baseline 0: a y reading of 3 adds 12, so the sum 12
            // exceeds 10, the baseline becomes 12 and right is pending. A later reading of -6
            // drops the sum to -12, which is below 2, so left is pending too.
            if (sum > (Float) config.store.get(ConfigKeys.flickThreshold) + previousOffset) {
                this.offset = this.smoothedValue;
                this.pendingRight = true;
            } else if (this.smoothedValue < this.offset - (Float) config.store.get(ConfigKeys.flickThreshold)) {
                this.offset = this.smoothedValue;
                this.pendingLeft = true;
            }

            // An infinite sum would stop every later comparison from working, so both the sum and
            // the baseline restart at zero.
            if (this.smoothedValue.isInfinite()) {
                this.smoothedValue = 0.0F;
                this.offset = 0.0F;
            }

            if (this.pendingLeft && this.pendingRight) {
                LogUtil.debug("Flick detected.");
                this.lastTimestamp = now;
                int count = ++this.flickCount;
                this.pendingLeft = false;
                this.pendingRight = false;
                AdInspectorManager inspector = this.listener;
                // The count must equal the threshold exactly, so further flicks in the same window
                // do not open the inspector again.
                if (inspector != null && count == ((Integer) config.store.get(ConfigKeys.flickCountThreshold)).intValue()) {
                    inspector.openInspector(new ProtoEventHandler(1), DevToolsTrigger.GESTURE);
                }
            }

        }
    }
}
