/*
 * Builds Typeface objects through reflection on android.graphics.FontFamily. The static block
 * looks up the class, its no-arg constructor, addFontWeightStyle and
 * Typeface.createFromFamiliesWithDefault once, at class load. Both create methods make a new
 * family, add each font as a ByteBuffer with its ttc index, weight and italic flag, then turn a
 * one-family array into a Typeface. createFromFontInfo maps font files from URIs and applies the
 * requested style at the end. createFromResourcesFontFile copies each resource font into a
 * temporary file and memory-maps it. The first font that cannot be mapped or added makes either
 * method return null at once.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

public final class TypefaceCompatApi24Impl extends TypefaceCompatBase {

  public static final Class fontFamilyClass;
  public static final Constructor fontFamilyConstructor;
  public static final Method addFontWeightStyleMethod;
  public static final Method createFromFamiliesMethod;



  public TypefaceCompatApi24Impl() {
    super(0);
  }

  /**
   * Puts the family in a one-element FontFamily array, the parameter type looked up in the static
   * block, and calls the static method with a null receiver; it returns null if the reflective
   * call fails.
   */
  public static Typeface createFromFamilies(Object obj) {
    try {
      Object families = Array.newInstance(fontFamilyClass, 1);
      Array.set(families, 0, obj);
      return (Typeface)createFromFamiliesMethod.invoke(null, families);
    } catch (IllegalAccessException | InvocationTargetException e) {
      return null;
    }
  }

  public static boolean addFontWeightStyle(Object obj, ByteBuffer byteBuffer, int i, int i2, boolean z) {
    try {
      // Arguments follow the looked-up signature (ByteBuffer, int, List, int, boolean) with null
      // as the List; the Boolean result is unboxed.
      return (Boolean)addFontWeightStyleMethod.invoke(obj, byteBuffer, i, null, i2, z);
    } catch (IllegalAccessException | InvocationTargetException e) {
      return false;
    }
  }

  @Override
  public final Typeface createFromFontInfo(Context context, FontInfo[] fontInfoArr, int i) {
    Typeface typeface = null;
    Object newFamily = null;
    try {
      newFamily = this.fontFamilyConstructor.newInstance(null);
    } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
      // Do nothing
    }
    if (newFamily == null) {
      return null;
    }
    KeyedMap fontByteBuffers = new KeyedMap(); // mapped buffers, cached per URI
    for (FontInfo fontInfo : fontInfoArr) {
      Uri uri = fontInfo.uri;
      ByteBuffer buffer;
      // When entries share a URI, such as two faces of one collection file with ttcIndex 0 and 1,
      // the file is mapped once and the buffer reused.
      ByteBuffer buffer2 = (ByteBuffer)fontByteBuffers.getOrDefault(uri, null);
      if (buffer2 == null) {
         buffer = FontFileUtils.mapFromUri(context, uri);
         fontByteBuffers.put(uri, buffer);
      } else {
        buffer = buffer2;
      }
      if (buffer == null) {
          return null;
      }
      if (!addFontWeightStyle(newFamily, buffer, fontInfo.ttcIndex, fontInfo.weight, fontInfo.italic)) {
          return null;
      }
    }
    typeface = createFromFamilies(newFamily);
    if (typeface == null) {
        return null;
    }
    // Typeface.create applies the style i to the built family, e.g. Typeface.BOLD.
    return Typeface.create(typeface, i);
  }

  @Override
  public final Typeface createFromResourcesFontFile(Context context, HandlerSet handlerSet, Resources resources, int styleOrIndex) {
    Object newFamily = null;
    try {
      newFamily = this.fontFamilyConstructor.newInstance(null);
    } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
    }

    if (newFamily == null) {
      return null;
    }

    // Each font gets a fresh temp file, which finally deletes whether or not the write or map
    // worked. A mapped buffer stays valid after its channel is closed, so the buffer outlives the
    // stream and the file.
    for (FieldDescriptor2 fieldDescriptor2 : handlerSet.handlers) {
      int resourceId = fieldDescriptor2.resourceId;
      File tempFile = FontFileUtils.createTempFile(context);
      MappedByteBuffer byteBuffer = null;
      // If no temp file could be made, byteBuffer stays null and the method returns null below.
      if (tempFile != null) {
          try {
            if (FontFileUtils.writeResourceToFile(tempFile, resources, resourceId)) {
              try (FileInputStream fileInputStream = new FileInputStream(tempFile)) {
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                byteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
              } catch (IOException e) {
                byteBuffer = null;
              }
            }
          } finally {
            tempFile.delete();
          }
      }
      if (byteBuffer == null) {
        return null;
      }
      if (!addFontWeightStyle(newFamily, byteBuffer, fieldDescriptor2.ttcIndex, fieldDescriptor2.weight, fieldDescriptor2.italic)) {
          return null;
      }
    }
    return createFromFamilies(newFamily);
  }

  static {
    Method createFromFamilies;
    Method addFontWeightStyle;
    Constructor noArgConstructor;
    Class familyClass;
    // The parameter type of createFromFamiliesWithDefault is taken from a one-element FontFamily
    // array, because FontFamily is only known at run time.
    try {
      familyClass = Class.forName("android.graphics.FontFamily");
      noArgConstructor = familyClass.getConstructor(new Class[0]);
      addFontWeightStyle = familyClass.getMethod("addFontWeightStyle", new Class[]{ByteBuffer.class, Integer.TYPE, List.class, Integer.TYPE, Boolean.TYPE});
      createFromFamilies = Typeface.class.getMethod("createFromFamiliesWithDefault", new Class[]{Array.newInstance(familyClass, 1).getClass()});
    } catch (ClassNotFoundException | NoSuchMethodException e) {
      Log.e("TypefaceCompatApi24Impl", e.getClass().getName(), e);
      createFromFamilies = null;
      noArgConstructor = null;
      familyClass = null;
      addFontWeightStyle = null;
    }
    // Assigned after the try so each final static is set exactly once on every path.
    fontFamilyConstructor = noArgConstructor;
    fontFamilyClass = familyClass;
    addFontWeightStyleMethod = addFontWeightStyle;
    createFromFamiliesMethod = createFromFamilies;
  }
}
