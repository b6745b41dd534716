/*
 * Writes a build-id mapping as three named fields (arch, library name and build id) through the
 * given writer. The field descriptors are created once in the static block and shared by the
 * single INSTANCE.
 */
package unnamed;

import java.io.IOException;

public final class NativeLibraryEncoder implements dc0 {
    public static final NativeLibraryEncoder INSTANCE = new NativeLibraryEncoder();

    public static final du ARCH;

    public static final du LIBRARY_NAME;

    public static final du BUILD_ID;

    static {
        ARCH = du.if__2("arch");
        LIBRARY_NAME = du.if__2("libraryName");
        BUILD_ID = du.if__2("buildId");
    }

    @Override
    public final void if__2(Object value, Object context) throws IOException {
        BuildIdMapping mapping = (BuildIdMapping)value;
        ValueWriter writer = (ValueWriter)context;
        final BuildIdMappingValue mappingValue = (BuildIdMappingValue)(mapping);
        // Fields are written in this fixed order; the casts throw ClassCastException if the value
        // or the context has another class.
        writer.writeObject(ARCH, mappingValue.arch);
        writer.writeObject(LIBRARY_NAME, mappingValue.libraryName);
        writer.writeObject(BUILD_ID, mappingValue.buildId);
    }
}
