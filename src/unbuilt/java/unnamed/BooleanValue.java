/*
 * Wraps one primitive boolean as a Value that converts to Boolean, number and string forms,
 * answers only a toString call, and compares and hashes by the flag alone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class BooleanValue implements Value {
   public final boolean value;

   public BooleanValue(Boolean initial) {
      // A null Boolean becomes false, so the field always holds a definite flag and no converter
      // needs a null check.
      if (initial == null) {
         this.value = false;
      } else {
         this.value = (boolean) initial;
      }

   }

   @Override
   public final Boolean asBoolean() {
      return this.value;
   }

   @Override
   public final Double asNumber() {
      double number;
      // true converts to 1.0 and false to 0.0.
      if (this.value) {
         number = 1.0;
      } else {
         number = 0.0;
      }

      return number;
   }

   @Override
   public final String asString() {
      return Boolean.toString(this.value);
   }

   @Override
   public final Value getPrototype() {
      // The prototype is a new BooleanValue with the same flag, so it is equal to this one under
      // equals.
      return new BooleanValue(this.value);
   }

   @Override
   public final Iterator propertyKeys() {
      return null;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BooleanValue)) {
         return false;
      } else {
         BooleanValue that = (BooleanValue)other;
         return this.value == that.value;
      }
   }

   @Override
   public final int hashCode() {
      return Boolean.valueOf(this.value).hashCode();
   }

   @Override
   public final Value invoke(String name, Scope3 scope, ArrayList args) {
      // Only "toString" can be invoked; any other name, null included, throws with a message such
      // as "true.foo is not a function."
      if ("toString".equals(name)) {
         return new ProcessName(Boolean.toString(this.value));
      } else {
         throw new IllegalArgumentException(Boolean.toString(this.value) + "." + name + " is not a function.");
      }
   }

   @Override
   public final String toString() {
      return String.valueOf(this.value);
   }
}
