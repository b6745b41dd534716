package unnamed;

import java.util.ArrayList;
import java.util.Collections;

// Weighted median of recent samples; the oldest samples are trimmed so that the total count stays at most 2000.
public final class PercentileTracker {
    public final ArrayList samples = new ArrayList();
    /**
     * Recycles up to five removed Measurement objects to limit allocation. Removed entries beyond
     * five are dropped.
     */
    public final Measurement[] samplePool = new Measurement[5];
    public int poolSize;
    public int totalWeight;
    public int sortMode = -1; // -1=unsorted, 0=by weight, 1=by sequence
    public int nextSequence;

    public final void addSample(int count, float weight) {
        // Sequence order is restored first so that trimming at index 0 starts from the earliest
        // sample.
        if (sortMode != 1) {
            Collections.sort(samples, SortKeyComparator.BY_SEQUENCE);
            sortMode = 1;
        }

        Measurement measurement;
        if (poolSize > 0) {
            measurement = samplePool[--poolSize];
        } else {
            measurement = new Measurement();
        }
        measurement.index = nextSequence++;
        measurement.count = count;
        measurement.weight = weight;
        samples.add(measurement);
        totalWeight += count;

        // Trim oldest entries exceeding 2000 weight budget
        while (totalWeight > 2000) {
            int overflow = totalWeight - 2000;
            Measurement oldest = (Measurement) samples.get(0);
            if (oldest.count <= overflow) {
                totalWeight -= oldest.count;
                samples.remove(0);
                if (poolSize < 5) {
                    samplePool[poolSize++] = oldest;
                }
            } else {
                oldest.count -= overflow;
                totalWeight -= overflow;
            }
        }
    }

    /**
     * Sorts with BY_VALUE, then walks the samples, adding counts until half of totalWeight is
     * reached. For samples (weight 1, count 2) and (weight 5, count 3), the target is 2.5, the
     * running total reaches 5 at the second sample, and 5 is returned.
     */
    public final float getPercentile() {
        if (sortMode != 0) {
            Collections.sort(samples, SortKeyComparator.BY_VALUE);
            sortMode = 0;
        }

        float target = 0.5F * (float) totalWeight;
        int accumulated = 0;
        for (int i = 0; i < samples.size(); i++) {
            Measurement measurement = (Measurement) samples.get(i);
            accumulated += measurement.count;
            if ((float) accumulated >= target) {
                return measurement.weight;
            }
        }
        // With no samples the loop never runs, so the result is NaN.
        return samples.isEmpty() ? Float.NaN : ((Measurement) samples.get(samples.size() - 1)).weight;
    }
}
