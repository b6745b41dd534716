/*
 * Defines a fixed set of processor architecture constants and a shared lookup table from ABI name
 * strings to those constants.
 */
package unnamed;

import java.util.HashMap;

// CPU architectures; abisByName maps ABI names to them.

public enum CpuAbi {
    X86_32,
    X86_64,
    ARM_UNKNOWN,
    PPC,
    PPC64,
    ARMV6,
    ARMV7,
    UNKNOWN,
    ARMV7S,
    ARM64;


    public static final HashMap abisByName;

    CpuAbi() {
    }

    static {
        // Filled once in the static initializer, so the table is populated before any code can
        // read abisByName.
        abisByName = new HashMap(4);
        abisByName.put("armeabi-v7a", ARMV7);
        abisByName.put("armeabi", ARMV6);
        abisByName.put("", ARM64);
        abisByName.put("", X86_32);
    }
}
