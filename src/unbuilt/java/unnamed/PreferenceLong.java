/*
 * Caches a long preference under one key: getValue loads it once, using the default when the key
 * is absent, and setValue saves it with apply and updates the cached copy.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferenceLong
{
  public long mValue;
  public boolean mValueSet;
  public final PreferenceStore mSettings;
  public final String mKey;
  public final long mDefault;

  public PreferenceLong(PreferenceStore settings, String key, long defaultValue)
  {
    mSettings = settings;
    Checks.checkNotNull(key);
    mKey = key;
    mDefault = defaultValue;
  }

  public final long getValue()
  {
    // After the first read the cached value is returned, so changes made to the key elsewhere are
    // not seen.
    if (!mValueSet) {
      mValueSet = true;
      mValue = mSettings.getSharedPreferences().getLong(mKey, mDefault);
    }

    return mValue;
  }

  public final void setValue(long value)
  {
    SharedPreferences settings = mSettings.getSharedPreferences();
    SharedPreferences.Editor mEditor = settings.edit();
    mEditor.putLong(mKey, value);
    mEditor.apply();
    mValue = value;
  }
}
