/*
 * Keeps three parallel lists whose entries at the same index belong together: labels, primary
 * values and secondary values. insertSorted keeps them ordered by primary then secondary value.
 * getExperimentIds collects non-empty config values for the secondary list plus fixed sources, and
 * getAllExperimentIds appends the primary list's values and one more flag.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

public final class SortedTrackList {

    public final ArrayList labels;

    public final ArrayList secondaryValues;

    public final ArrayList primaryValues;

    public SortedTrackList(int i) {
        switch (i) {
            case 1:
                this.labels = new ArrayList();
                this.secondaryValues = new ArrayList();
                this.primaryValues = new ArrayList();
                return;
            default:
                this.labels = new ArrayList();
                this.secondaryValues = new ArrayList();
                this.primaryValues = new ArrayList();
                return;
        }
    }

    /**
     * Scans for the first index whose primary value is greater than d, or equal with a secondary
     * value greater than d2, then inserts into all three lists there so they stay aligned; ties on
     * both values, and NaN, go after existing entries. Example: primaries [1, 2, 2] with
     * secondaries [0, 1, 5]; inserting (2, 3) stops at index 2, the first entry with 2 and 5 > 3.
     */
    public final void insertSorted(String str, double d, double d2) {
        int size = this.labels.size();
        ArrayList arrayList = this.secondaryValues;
        ArrayList arrayList2 = this.primaryValues;
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            double doubleValue = ((Double) arrayList2.get(i)).doubleValue();
            double doubleValue2 = ((Double) arrayList.get(i)).doubleValue();
            if (d < doubleValue) {
                break;
            } else if (doubleValue == d && d2 < doubleValue2) {
                break;
            } else {
                i++;
            }
        }
        this.labels.add(i, str);
        arrayList2.add(i, Double.valueOf(d));
        arrayList.add(i, Double.valueOf(d2));
    }

    /**
     * Collects the non-empty config values, then the non-empty values of a system property and a
     * fixed run of SDK flags, in that order; each call returns a fresh list.
     */
    public final ArrayList getExperimentIds() {
        ArrayList result = new ArrayList();
        for (Flag flag : (ArrayList<Flag>) this.secondaryValues) {
            String str = (String) ConfigManager.instance.registry.getValue(flag);
            if (!TextUtils.isEmpty(str)) {
                result.add(str);
            }
        }
        // A separate list gathers the fixed sources so they are appended after all config-derived
        // values.
        ArrayList arrayList = new ArrayList();
        Utils.addIfNotEmpty(arrayList, SystemProperty.get("gad:dynamite_module:experiment_id", ""));
        Utils.addIfNotEmpty(arrayList, SdkFlags.flagOne);
        Utils.addIfNotEmpty(arrayList, SdkFlags.flagTwo);
        Utils.addIfNotEmpty(arrayList, SdkFlags.flagThree);
        Utils.addIfNotEmpty(arrayList, SdkFlags.flagFour);
        Utils.addIfNotEmpty(arrayList, SdkFlags.flagFive);
        Utils.addIfNotEmpty(arrayList, SdkFlags.flagSix);
        Utils.addIfNotEmpty(arrayList, SdkFlags.flagSeven);
        Utils.addIfNotEmpty(arrayList, SdkFlags.flagEight);
        Utils.addIfNotEmpty(arrayList, SdkFlags.flagNine);
        Utils.addIfNotEmpty(arrayList, SdkFlags.flagTen);
        Utils.addIfNotEmpty(arrayList, SdkFlags.flagEleven);
        Utils.addIfNotEmpty(arrayList, SdkFlags.flagTwelve);
        Utils.addIfNotEmpty(arrayList, SdkFlags.flagThirteen);
        Utils.addIfNotEmpty(arrayList, SdkFlags.flagFourteen);
        Utils.addIfNotEmpty(arrayList, SdkFlags.flagFifteen);
        Utils.addIfNotEmpty(arrayList, SdkFlags.flagSixteen);
        Utils.addIfNotEmpty(arrayList, SdkFlags.flagSeventeen);
        Utils.addIfNotEmpty(arrayList, SdkFlags.flagEighteen);
        Utils.addIfNotEmpty(arrayList, SdkFlags.flagNineteen);
        Utils.addIfNotEmpty(arrayList, SdkFlags.flagTwenty);
        Utils.addIfNotEmpty(arrayList, SdkFlags.flagTwentyOne);
        result.addAll(arrayList);
        return result;
    }

    /**
     * Extends the getExperimentIds list with non-empty config values for the primary list, then
     * one more fixed flag, keeping that order.
     */
    public final ArrayList getAllExperimentIds() {
        ArrayList result = getExperimentIds();
        for (Flag flag : (ArrayList<Flag>) this.primaryValues) {
            String str = (String) ConfigManager.instance.registry.getValue(flag);
            if (!TextUtils.isEmpty(str)) {
                result.add(str);
            }
        }
        ArrayList arrayList = new ArrayList();
        Utils.addIfNotEmpty(arrayList, PanExperimentConfig.experimentFlag);
        result.addAll(arrayList);
        return result;
    }
}
