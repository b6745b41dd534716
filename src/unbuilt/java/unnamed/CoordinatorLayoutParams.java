/*
 * Layout parameters for children of a CoordinatorLayout that hold gravity, anchor, keyline and
 * inset-edge settings. They also carry an optional behavior instantiated by reflection from a
 * class name in XML attributes. Constructors are cached per thread in a map keyed by the fully
 * resolved class name, and a created behavior is told it was attached to these params. The copy
 * constructors only copy the superclass margins and sizes, so behavior, anchor and the other
 * fields keep their defaults.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {

  public CoordinatorBehavior behavior;

  public boolean hasBehavior = false;


  public int gravity = Gravity.NO_GRAVITY;

  public int anchorGravity = Gravity.NO_GRAVITY;

  public int keyline = -1;

  public int anchorId = View.NO_ID;

  public int insetEdge = Gravity.NO_GRAVITY;

  public int dodgeInsetEdges = Gravity.NO_GRAVITY;

  public int offsetX;


  public int offsetY;

  public View anchorView;

  public View dependencyView;

  public boolean isHeaderScrollableCrossingTarget;

  public boolean isBlockingInteractionBelow;

  public boolean isBlockingInteractionAbove;

  public boolean isInsetApplied;

  public final Rect insetRect = new Rect();

  public CoordinatorLayoutParams() {
    // -2 is WRAP_CONTENT for both width and height.
    super(-2, -2);
  }

  public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Attributes are read by index: 0 gravity, 1 anchor id, 2 anchor gravity, 3 behavior, 4 dodge
    // edges, 5 inset edge, 6 keyline.
    final TypedArray a = context.obtainStyledAttributes(attrs, Styleables.CoordinatorLayout_Layout);
    gravity = a.getInteger(0, Gravity.NO_GRAVITY);
    anchorId = a.getResourceId(1, View.NO_ID);
    anchorGravity = a.getInteger(2, Gravity.NO_GRAVITY);
    keyline = a.getInteger(6, -1);
    insetEdge = a.getInt(5, 0);
    dodgeInsetEdges = a.getInt(4, 0);
    // An attribute present but empty leaves behavior null rather than failing.
    hasBehavior = a.hasValue(3);
    if (hasBehavior) {
      String name = a.getString(3);
      String widgetPackage = CoordinatorLayout.abstract_;
      CoordinatorBehavior parsed;
      if (TextUtils.isEmpty(name)) {
        parsed = null;
      } else {
        // A leading dot is resolved against the app package, so ".MyBehavior" in package
        // com.example.app becomes com.example.app.MyBehavior; a name with no dot gets the widget
        // package prefix only when that is non-empty.
        if (name.startsWith(".")) {
          // Relative name: prefix with the application package
          name = context.getPackageName() + name;
        } else if (name.indexOf('.') < 0) {
          // Unqualified name: prefix with the widget package if there is one
          String packageName = CoordinatorLayout.abstract_;
          if (!TextUtils.isEmpty(packageName)) {
            name = packageName + "." + name;
          }
        }
        try {
          // The map is per thread, so the lookup and put need no locking; each thread builds its
          // own cache on first use.
          ThreadLocal constructors = CoordinatorLayout.strictfp_;
          Map map = (Map) constructors.get();
          if (map == null) {
            map = new HashMap<>();
            constructors.set(map);
          }
          Constructor constructor = (Constructor) map.get(name);
          if (constructor == null) {
            // The constructor is looked up with the parameter types in
            // CoordinatorLayout.continue_, and newInstance below passes context and attrs, so a
            // behavior class must declare a matching constructor.
            constructor = context.getClassLoader().loadClass(name)
                .getConstructor(CoordinatorLayout.continue_);
            constructor.setAccessible(true);
            map.put(name, constructor);
          }
          parsed = (CoordinatorBehavior) constructor.newInstance(context, attrs);
        } catch (Exception e) {
          // Any failure, including a missing class or constructor or a wrong type from the cast,
          // is rethrown unchecked with the resolved name.
          throw new RuntimeException(TextConcat.concat("Could not inflate Behavior subclass ", name), e);
        }
      }
      behavior = parsed;
    }
    // The TypedArray is recycled before the behavior callback runs, so no attribute reads may
    // follow.
    a.recycle();

    if (behavior != null) {
      // If we have a Behavior, dispatch that it has been attached
      behavior.onAttachedToLayoutParams(this);
    }
  }


  /**
   * Only the superclass fields are copied; behavior and the other fields here are not carried over
   * from p.
   */
  public CoordinatorLayoutParams(CoordinatorLayoutParams p) {
    super(p);
  }


  public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams p) {
    super(p);
  }


  public CoordinatorLayoutParams(ViewGroup.LayoutParams p) {
    super(p);
  }

  /**
   * Type 0 reads the below flag and type 1 the above flag; any other value returns false.
   */
  public final boolean isBlockingInteraction(int type) {
    switch (type) {
      case 0:
        return isBlockingInteractionBelow;
      case 1:
        return isBlockingInteractionAbove;
      default:
        return false;
    }
  }
}
