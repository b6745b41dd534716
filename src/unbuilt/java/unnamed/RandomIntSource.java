/*
 * Reports as its level a full-range int drawn from the Random a subclass supplies.
 */
package unnamed;

import java.util.Random;

public abstract class RandomIntSource extends RandomBase {

    @Override
    public final int getLevel() {
        return random().nextInt();
    }

    public abstract Random random();
}
