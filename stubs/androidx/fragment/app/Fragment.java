/*
 * Stand-in for androidx.fragment's Fragment (an AAR this build can't reach). The app only
 * extends it as a launcher object and never attaches it, so it holds just the lifecycle call
 * that the subclass makes.
 */
package androidx.fragment.app;

import android.os.Bundle;

public class Fragment {

    public Fragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
    }
}
