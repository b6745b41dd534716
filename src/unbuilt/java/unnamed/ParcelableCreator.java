/*
 * A single Parcelable.ClassLoaderCreator whose kind field picks which saved-state type it builds,
 * so one class serves as the creator for several types. Both createFromParcel overloads and
 * newArray switch on the same values: 0 to 5 name specific types, and any other value falls to
 * DefaultSavedState. The overload without a loader passes null to the same constructors, so the
 * two overloads must be kept in step when a kind is added.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
   /**
    * Fixed at construction, so each instance always builds the same type.
    */
   public final int kind;

   public ParcelableCreator(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
      switch (this.kind) {
         case 0:
            // Kind 0 reads one parcelable that must be null and then returns the shared EMPTY
            // instance rather than a new object. A non-null value throws IllegalStateException.
            Parcelable superState = parcel.readParcelable(loader);
            if (superState != null) {
               throw new IllegalStateException("superState must be null");
            } else {
               return SavedStateBase.EMPTY;
            }
         case 1:
            return new ClassLoaderSavedState(parcel, loader);
         case 2:
            return new NestedSavedState(parcel, loader);
         case 3:
            return new ParcelSavedState(parcel, loader);
         case 4:
            return new RestoredState(parcel, loader);
         case 5:
            return new ViewStateRecord(parcel, loader);
         default:
            return new DefaultSavedState(parcel, loader);
      }
   }

   @Override
   public final Object[] newArray(int size) {
      // The element type follows kind exactly as in createFromParcel; for example, kind 3 gives a
      // ParcelSavedState array of the requested size.
      switch (this.kind) {
         case 0:
            return new SavedStateBase[size];
         case 1:
            return new ClassLoaderSavedState[size];
         case 2:
            return new NestedSavedState[size];
         case 3:
            return new ParcelSavedState[size];
         case 4:
            return new RestoredState[size];
         case 5:
            return new ViewStateRecord[size];
         default:
            return new DefaultSavedState[size];
      }
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      switch (this.kind) {
         case 0:
            // Same as the loader overload, but the nested read and every constructor get a null
            // loader.
            Parcelable superState = parcel.readParcelable(null);
            if (superState != null) {
               throw new IllegalStateException("superState must be null");
            } else {
               return SavedStateBase.EMPTY;
            }
         case 1:
            return new ClassLoaderSavedState(parcel, null);
         case 2:
            return new NestedSavedState(parcel, null);
         case 3:
            return new ParcelSavedState(parcel, null);
         case 4:
            return new RestoredState(parcel, null);
         case 5:
            return new ViewStateRecord(parcel, null);
         default:
            return new DefaultSavedState(parcel, null);
      }
   }
}
