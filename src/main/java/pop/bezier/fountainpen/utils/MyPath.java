package pop.bezier.fountainpen.utils;

import android.graphics.Path;

public class MyPath extends Path {
}
