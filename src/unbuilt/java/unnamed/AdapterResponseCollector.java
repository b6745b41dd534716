/*
 * Collects per-adapter response entries, keyed by a key derived from the config and kept in an
 * ordered list, and tracks which entry is current. addEntry creates one entry per key at a
 * requested position, and updateEntry stamps it with a time and a response and may make it
 * current. selectEntry moves the current entry and clears every entry after it. Runtime flags read
 * through ConfigManager decide which key is used, whether ad unit details are copied and whether
 * updates select. The map and list are synchronized collections, but only addEntry holds the
 * object lock.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public final class AdapterResponseCollector {
	/**
	 * Maps each key to its entry; an entry put here may be missing from the list if inserting it
	 * at its position failed.
	 */
	public final Map entriesByKey;
	public final List entries;
	public final String name;
	/**
	 * Tracks the first config that was ever updated; updateEntry sets it once and never replaces
	 * it.
	 */
	public AdSlotInfo pendingRequest;
	public ConsentConfig firstRequest;
	public SessionParcel currentEntry;

	public AdapterResponseCollector(String adapterName) {
		entriesByKey = Collections.synchronizedMap(new HashMap());
		entries = Collections.synchronizedList(new ArrayList());
		pendingRequest = null;
		firstRequest = null;
		currentEntry = null;
		name = adapterName;
	}

	/**
	 * Returns the dynamic key when the useDynamicKey flag is applied and the static key otherwise,
	 * so a config maps to the same entry only while that flag keeps the same value.
	 */
	public static String keyFor(ConsentConfig config) {
		Flag useDynamicKeyFlag = ConfigKeys.useDynamicKey;
		ConfigManager configManagerInstance = ConfigManager.instance;
		return ((Boolean) configManagerInstance.isApplied.read(useDynamicKeyFlag)).booleanValue() ?
				config.dynamicKey :
				config.staticKey;
	}

	public final void selectEntry(ConsentConfig config) {
		String key = keyFor(config);
		// An unknown key makes get return null, and indexOf then returns -1 because the list holds
		// only entries.
		int index = entries.indexOf(entriesByKey.get(key));
		// Falls back to the current entry when the key has no entry in the list or its index is
		// not below the map's size.
		boolean needFallback = index < 0 || index >= entriesByKey.size();
		if (needFallback) {
			index = entries.indexOf(currentEntry);
		}
		if (index >= 0 && index < entriesByKey.size()) {
			currentEntry = (SessionParcel) entries.get(index);
			// Every entry after the chosen one is reset to time 0 with no response; for example,
			// with five entries and index 1, entries 2 to 4 are cleared.
			for (int i = index + 1; i < entries.size(); i++) {
				SessionParcel entry = (SessionParcel) entries.get(i);
				entry.timeMillis = 0L;
				entry.request = null;
			}
		}
	}

	public final synchronized void addEntry(ConsentConfig config, int order) {
		Map map = entriesByKey;
		String key = keyFor(config);
		// A duplicate key is ignored, so the first config registered under a key keeps its entry.
		if (!map.containsKey(key)) {
			Bundle cloneBundle = new Bundle();
			Iterator keysIterator = config.extras.keys();
			while (keysIterator.hasNext()) {
				String currentKey = (String) keysIterator.next();
				try {
					// Extras are copied as strings, and a key whose value can't be read as a
					// string is skipped.
					cloneBundle.putString(currentKey, config.extras.getString(currentKey));
				} catch (JSONException ignored) {
				}
			}
			Flag includeAdUnitInfoFlag = ConfigKeys.includeAdUnitInfo;
			ConfigManager configManagerInstance = ConfigManager.instance;
			String adUnitId;
			String adFormat;
			String signalKey;
			String signalValue;
			// Without the includeAdUnitInfo flag, the ad unit fields are stored blank.
			if (((Boolean) configManagerInstance.isApplied.read(includeAdUnitInfoFlag)).booleanValue()) {
				adUnitId = config.adUnitId;
				adFormat = config.adFormat;
				signalKey = config.signalKey;
				signalValue = config.signalValue;
			} else {
				adUnitId = "";
				adFormat = "";
				signalKey = "";
				signalValue = "";
			}
			SessionParcel sessionParcel = new SessionParcel(config.sessionId, 0L, null, cloneBundle, adUnitId, adFormat, signalKey, signalValue);
			try {
				// An order past the list's end throws; the failure is logged and the entry is
				// still put in the map below, so it can be found by key but not by position.
				entries.add(order, sessionParcel);
			} catch (IndexOutOfBoundsException indexOutOfBoundsException) {
				DependencyRegistry.instance.exceptionReporter.logException("AdapterResponseInfoCollector.addAdapterResponseInfoEntryAtLocation", indexOutOfBoundsException);
			}
			entriesByKey.put(key, sessionParcel);
		}
	}

	public final void updateEntry(ConsentConfig config, long timeMillis, AdResponseInfoParcelable adapterResponseInfo, boolean shouldSelectEntry) {
		String key = keyFor(config);
		Map entriesByKeyMap = entriesByKey;
		boolean alreadyUpdated = entriesByKeyMap.containsKey(key);
		// Configs that were never added are ignored, and nothing is recorded for them.
		if (!alreadyUpdated) {
			return;
		}
		if (firstRequest == null) {
			firstRequest = config;
		}
		SessionParcel sessionParcel = (SessionParcel) entriesByKeyMap.get(key);
		sessionParcel.timeMillis = timeMillis;
		sessionParcel.request = adapterResponseInfo;
		Flag selectOnUpdateFlag = ConfigKeys.selectOnUpdate;
		ConfigManager configManagerInstance = ConfigManager.instance;
		Boolean selectOnUpdate = (Boolean) configManagerInstance.isApplied.read(selectOnUpdateFlag);
		// The entry becomes current only when the caller asks for it and the selectOnUpdate flag
		// is applied.
		boolean canSelect = shouldSelectEntry && selectOnUpdate.booleanValue();
		if (canSelect) {
			currentEntry = sessionParcel;
		}
	}
}
