/*
 * Serializes object graphs to JSON through an Android JsonWriter. Field-level calls write a name
 * and then a value. writeValue picks an encoding from the value's runtime type and recurses
 * through arrays, collections and maps. Classes with a registered object encoder, and unmatched
 * types, are wrapped in a JSON object that the encoder fills by calling back into this writer;
 * registered value encoders write a bare value instead.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements ValueWriter, StructuredWriter {
    /**
     * Keyed by exact runtime class, so a subclass of a registered class is not found here.
     */
    public final Map objectEncoders;
    public final boolean open = true;
    public final ObjectEncoder fallbackEncoder;
    public final JsonWriter writer;
    public final boolean serializeNulls;
    public final Map valueEncoders;
    
   /**
    * Given a null value under the name "a", nothing at all is written when serializeNulls is true,
    * and "a":null is written when it is false; non-null values go through writeValue either way.
    */
   public final JsonValueWriter addNamedValue(Object obj, String name) throws IOException {
      if (serializeNulls) {
         if (obj != null) {
            ensureOpen();
            writer.name(name);
            writeValue(obj);
         }
      } else {
         ensureOpen();
         writer.name(name);
         if (obj == null) {
            writer.nullValue();
         } else {
            writeValue(obj);
         }
      }

      return this;
   }

    public JsonValueWriter(Writer w, HashMap objectEncoders, HashMap valueEncoders, EncoderConfigBuilder builder, boolean serializeNulls) {
        this.writer = new JsonWriter(w);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = builder;
        this.serializeNulls = serializeNulls;
    }

    @Override
    public final ValueWriter writeDouble(FieldDescriptor field, double value) throws IOException {
        String name = field.name;
        this.ensureOpen();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        this.ensureOpen();
        // JsonWriter rejects NaN and infinite doubles with IllegalArgumentException unless it is
        // lenient.
        jsonWriter.value(value);
        return this;
    }

   /**
    * Throws IllegalStateException when open is false; the field writers call it both before the
    * name and before the value.
    */
   public final void ensureOpen() {
      if (!open) {
         throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
      }
   }

    @Override
    public final ValueWriter writeLong(FieldDescriptor field, long value) throws IOException {
        String name = field.name;
        this.ensureOpen();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        this.ensureOpen();
        jsonWriter.value(value);
        return this;
    }

    /**
     * Writes a bare value with no name, so it is valid only where JsonWriter expects a value, such
     * as inside an array or right after a name.
     */
    @Override
    public final StructuredWriter writeBoolean(boolean value) throws IOException {
        this.ensureOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public final ValueWriter writeObject(FieldDescriptor field, Object value) throws IOException {
        this.addNamedValue(value, field.name);
        return this;
    }

    @Override
    public final StructuredWriter writeString(String value) throws IOException {
        this.ensureOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public final ValueWriter writeBoolean(FieldDescriptor field, boolean value) throws IOException {
        String name = field.name;
        this.ensureOpen();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        this.ensureOpen();
        jsonWriter.value(value);
        return this;
    }

   /**
    * Dispatch order matters: null, Number, arrays, collections and maps are tested before any
    * registered encoder, so an encoder registered for a Number or Collection class is never
    * consulted. Registered encoders take precedence over the enum default.
    */
   public final JsonValueWriter writeValue(Object val) throws IOException {
      JsonWriter jsonWriter = writer;
      if (val == null) {
         jsonWriter.nullValue();
         return this;
      }
      if (val instanceof Number) {
         jsonWriter.value((Number)val);
         return this;
      }
      if (val.getClass().isArray()) {
         // Byte arrays become one Base64 string without line breaks rather than a JSON array of
         // numbers.
         if (val instanceof byte[]) {
            byte[] bytes = (byte[])val;
            this.ensureOpen();
            jsonWriter.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
            return this;
         }

         // Other arrays become JSON arrays. Primitive elements are written directly, while boxed
         // and object elements recurse through writeValue, so nested arrays, maps and nulls are
         // handled.
         jsonWriter.beginArray();
         if (val instanceof int[]) {
            int[] ints = (int[])val;
            for (int i = 0; i < ints.length; ++i) {
               jsonWriter.value(ints[i]);
            }
         } else if (val instanceof long[]) {
            long[] longs = (long[])val;
            for (int i = 0; i < longs.length; ++i) {
               long l = longs[i];
               this.ensureOpen();
               jsonWriter.value(l);
            }
         } else if (val instanceof double[]) {
            double[] doubles = (double[])val;
            for (int i = 0; i < doubles.length; ++i) {
               jsonWriter.value(doubles[i]);
            }
         } else if (val instanceof boolean[]) {
            boolean[] booleans = (boolean[])val;
            for (int i = 0; i < booleans.length; ++i) {
               jsonWriter.value(booleans[i]);
            }
         } else if (val instanceof Number[]) {
            Number[] numbers = (Number[])val;
            for (int i = 0; i < numbers.length; ++i) {
               this.writeValue(numbers[i]);
            }
         } else {
            Object[] values = (Object[])val;
            for (int i = 0; i < values.length; ++i) {
               this.writeValue(values[i]);
            }
         }

         jsonWriter.endArray();
         return this;
      }
      if (val instanceof Collection) {
         jsonWriter.beginArray();
         for (Object obj : (Collection<?>)val) {
            this.writeValue(obj);
         }

         jsonWriter.endArray();
         return this;
      }
      if (val instanceof Map) {
         Map map = (Map)val;
         jsonWriter.beginObject();
         // Each entry goes through addNamedValue, so the serializeNulls rule also applies to map
         // values; for example {"a": null} becomes {} when it is true.
         for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
            Object key = entry.getKey();
            try {
               this.addNamedValue(entry.getValue(), (String)key);
            } catch (ClassCastException e) {
               String message = String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass());
               throw new EncodingException(message, e);
            }
         }

         jsonWriter.endObject();
         return this;
      }
      ObjectEncoder objectEncoder = (ObjectEncoder)objectEncoders.get(val.getClass());
      if (objectEncoder != null) {
         jsonWriter.beginObject();
         objectEncoder.encode(val, this);
         jsonWriter.endObject();
         return this;
      }
      Class<?> key = val.getClass();
      ValueEncoder encoder = (ValueEncoder)valueEncoders.get(key);
      if (encoder != null) {
         encoder.encode(val, this);
         return this;
      }
      if (val instanceof Enum) {
         // Enums implementing IntValued are written as their getValue number, and other enums by
         // constant name.
         if (val instanceof IntValued) {
            int intValue = ((IntValued)val).getValue();
            this.ensureOpen();
            jsonWriter.value(intValue);
         } else {
            String name = ((Enum)val).name();
            ensureOpen();
            jsonWriter.value(name);
         }

         return this;
      }
      // Any remaining type is handed to the fallback encoder inside a JSON object, so an
      // unregistered class yields an object unless that encoder throws.
      jsonWriter.beginObject();
      this.fallbackEncoder.encode(val, this);
      jsonWriter.endObject();
      return this;
   }

    @Override
    public final ValueWriter writeInt(FieldDescriptor field, int value) throws IOException {
        String name = field.name;
        this.ensureOpen();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        this.ensureOpen();
        jsonWriter.value((long)value);
        return this;
    }
}
