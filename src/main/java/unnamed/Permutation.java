/*
 * Holds an integer permutation together with its inverse and the Random used to extend it; grow
 * builds a new, longer Permutation rather than changing mapping, and seeds the child's Random from
 * this one's.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public final class Permutation {
    public final int[] mapping;
    public final Random random;
    public final int[] inverse;

    public Permutation() {
        this(new Random());
    }

    /**
     * Inserts n new values 0..n-1, shuffled inside-out Fisher–Yates style, at sorted random
     * positions, and shifts each old non-negative value up by n. Example: mapping [0,1], n=1,
     * added [1], indices [0] gives [1,0,2].
     */
    public final Permutation grow(int n) {
        int value;
        int[] added = new int[n];
        int[] indices = new int[n];
        for (int k = 0; k < n; k++) {
            added[k] = this.random.nextInt(this.mapping.length + 1);
            int next = this.random.nextInt(k + 1);
            indices[k] = indices[next];
            indices[next] = k;
        }
        Arrays.sort(added);
        int[] result = new int[this.mapping.length + n];
        int index = 0;
        int addedIndex = 0;
        for (int position = 0; position < this.mapping.length + n; position++) {
            if (index < n && addedIndex == added[index]) {
                value = indices[index];
                index++;
            } else {
                value = this.mapping[addedIndex];
                addedIndex++;
                if (value >= 0) {
                    value = value + n;
                }
            }
            result[position] = value;
        }
        return new Permutation(result, new Random(this.random.nextLong()));
    }

    public Permutation(Random random) {
        this(new int[0], random);
    }

    /**
     * Building the inverse needs each mapping value within 0..length-1, or the index is out of
     * bounds.
     */
    public Permutation(int[] mapping, Random random) {
        this.mapping = mapping;
        this.random = random;
        this.inverse = new int[mapping.length];
        for (int i = 0; i < mapping.length; i++) {
            this.inverse[mapping[i]] = i;
        }
    }
}
