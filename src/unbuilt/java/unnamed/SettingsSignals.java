/*
 * Provides type code 46 signals built from device info gathered once in the constructor; create
 * returns DefaultSignal.value when the SETTINGS_SIGNAL_DISABLED flag is true, and otherwise a
 * SettingsSignalTask over this instance, each wrapped by wrapNullable.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class SettingsSignals implements TypeCodeProvider {
   public final JSONObject settings;

   public SettingsSignals(Context callback) {
      this.settings = Scope3.buildDeviceInfo(callback);
   }

   @Override
   public final int getType() {
      return 46;
   }

   @Override
   public final DescriptorResult create() {
      ConfigKey provider = ConfigKeys.SETTINGS_SIGNAL_DISABLED;
      FlagRegistry callback = FlagRegistry.instance;
      if ((Boolean) callback.store.get(provider)) {
         return MediaBoxParser.wrapNullable(DefaultSignal.value);
      } else {
         return MediaBoxParser.wrapNullable(new SettingsSignalTask(this, 4));
      }
   }
}
