/*
 * Rebuilds parcelable objects of many different types from an Android Parcel, with one creator
 * instance per type selected by the int kind given at construction. Both newArray and
 * createFromParcel switch on kind, and each value maps to the same type in both. Any value outside
 * 0 to 28 falls through to PortEntry in both methods. Kinds 0 to 10 and 12 to 15 hand the parcel
 * to the type's own constructor, and kind 11 reads three plain values in a fixed order. Kind 16
 * and every later kind, the default included, read a tagged list of fields up to an end position
 * and then pass the collected values to a constructor.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

/**
 * Implements the raw Parcelable.Creator, so both methods return Object and callers must cast to
 * the type that kind selects.
 */
public final class ParcelCreatorDispatch implements Parcelable.Creator {

    // Selects which parcelable type this creator builds.
    public final int kind;

    /**
     * Accepts any int with no range check, so an unlisted value behaves exactly like the PortEntry
     * kind.
     */
    public ParcelCreatorDispatch(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object[] newArray(int n) {
        // Returns an array of n nulls whose element type matches what createFromParcel builds for
        // the same kind; a negative n makes the array creation throw NegativeArraySizeException. A
        // new kind must go into this switch and into createFromParcel together, or arrays and
        // objects disagree.
        switch (kind) {
            case 0:    return new Kind0Parcelable[n];
            case 1:    return new Kind1Parcelable[n];
            case 2:    return new Kind2Parcelable[n];
            case 3:    return new Kind3Parcelable[n];
            case 4:    return new Kind4Parcelable[n];
            case 5:    return new Kind5Parcelable[n];
            case 6:    return new Kind6Parcelable[n];
            case 7:    return new Kind7Parcelable[n];
            case 8:    return new Kind8Parcelable[n];
            case 9:    return new Kind9Parcelable[n];
            case 10:   return new Kind10Parcelable[n];
            case 11:   return new LabeledStringList[n];
            case 12:   return new Kind12Parcelable[n];
            case 13:   return new Kind13Parcelable[n];
            case 14:   return new Kind14Parcelable[n];
            case 15:   return new Kind15Parcelable[n];
            case 16:   return new CaptureSettings[n];
            case 17:   return new BundleHolder[n];
            case 18:   return new ParcelFileDescriptorHolder[n];
            case 19:   return new EventRecord[n];
            case 20:   return new yh[n];
            case 21:   return new Status[n];
            case 22:   return new ComponentDescriptor[n];
            case 23:   return new BundleWrapper[n];
            case 24:   return new MessageCode[n];
            case 25:   return new EventParams[n];
            case 26:   return new LaunchStats[n];
            case 27:   return new StringArrayHolder[n];
            case 28:   return new LogPayload[n];
            // Kind 29 and any other unlisted value land here, matching the default branch of
            // createFromParcel.
            default:   return new PortEntry[n];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads from the parcel's current data position onward, so each branch must consume
        // exactly its own object's bytes to leave the position right for whatever the caller reads
        // next.
        switch (kind) {

            case 0: {
                // Kinds 0 to 10 leave all reading to the target type's Parcel constructor, so
                // their field layout is defined by those classes, not here.
                return new Kind0Parcelable(parcel);
            }
            case 1: {
                return new Kind1Parcelable(parcel);
            }
            case 2: {
                return new Kind2Parcelable(parcel);
            }
            case 3: {
                return new Kind3Parcelable(parcel);
            }
            case 4: {
                return new Kind4Parcelable(parcel);
            }
            case 5: {
                return new Kind5Parcelable(parcel);
            }
            case 6: {
                return new Kind6Parcelable(parcel);
            }
            case 7: {
                return new Kind7Parcelable(parcel);
            }
            case 8: {
                return new Kind8Parcelable(parcel);
            }
            case 9: {
                return new Kind9Parcelable(parcel);
            }
            case 10: {
                return new Kind10Parcelable(parcel);
            }

            case 11: {
                // Kind 11 uses an untagged layout: a string, a second string, then a string array,
                // read strictly in that order with no field numbers or end position, so the writer
                // must emit exactly this sequence.
                String name = parcel.readString();
                // A null name throws NullPointerException and aborts the read; the second string
                // is not checked and may arrive as null.
                Objects.requireNonNull(name);
                String comment = parcel.readString();
                String[] members = parcel.createStringArray();
                // The member array must be present; an empty array passes, only null throws.
                Objects.requireNonNull(members);
                // The members are converted through PackageSets.ofArray, so LabeledStringList
                // receives that OutputArray rather than the raw String array.
                OutputArray sources = PackageSets.ofArray(members);
                return new LabeledStringList(name, comment, sources);
            }

            case 12: {
                return new Kind12Parcelable(parcel);
            }
            case 13: {
                return new Kind13Parcelable(parcel);
            }
            case 14: {
                return new Kind14Parcelable(parcel);
            }
            case 15: {
                return new Kind15Parcelable(parcel);
            }

            case 16: {
                // readObjectEnd yields the position where this object's data ends, and the loop
                // reads field headers until dataPosition reaches it. Kinds 17 to 28 and the
                // default branch repeat this same pattern with their own field numbers.
                int header = CollectionWrappers.readObjectEnd(parcel);
                // Each local starts at its zero value, which the object keeps when the writer
                // omitted that field; if the end is already reached, the loop never runs and
                // CaptureSettings gets (0, false, false, 0, 0).
                int maxFrames = 0;
                boolean autoExposureLocked = false;
                boolean autoFocusLocked = false;
                int session = 0;
                int flags = 0;
                // The loop stops as soon as dataPosition is no longer below the end, so reading
                // continues until the position reaches or passes it.
                while (parcel.dataPosition() < header) {
                    int field = parcel.readInt();
                    // The whole header int goes to the reader methods, but the switch casts it to
                    // char and so keeps only the low 16 bits as the field number: a header of
                    // 0x00080003 selects case 3.
                    switch ((char) field) {
                        case 1:
                            // A field that appears twice is read both times and the later value
                            // wins, since each case just overwrites its local.
                            maxFrames = CollectionWrappers.readInt(parcel, field);
                            break;
                        case 2:
                            autoExposureLocked = CollectionWrappers.readBoolean(parcel, field);
                            break;
                        case 3:
                            autoFocusLocked = CollectionWrappers.readBoolean(parcel, field);
                            break;
                        case 4:
                            session = CollectionWrappers.readInt(parcel, field);
                            break;
                        case 5:
                            flags = CollectionWrappers.readInt(parcel, field);
                            break;
                        default:
                            // Field numbers with no case, here 0 or 6 and above, go to skipField
                            // instead of ending the loop.
                            CollectionWrappers.skipField(parcel, field);
                    }
                }
                // checkAtEnd runs with the same end position once the loop has stopped, and only
                // then is the object built, so every field is known before construction.
                CollectionWrappers.checkAtEnd(parcel, header);
                // Arguments follow field numbers 1 to 5 in order.
                return new CaptureSettings(maxFrames, autoExposureLocked, autoFocusLocked, session, flags);
            }

            case 17: {
                int header = CollectionWrappers.readObjectEnd(parcel);
                // The bundle is field 1 here, while kind 23 reads its bundle from field 2, so the
                // two layouts are not interchangeable; without field 1 the BundleHolder gets null.
                Bundle data = null;
                while (parcel.dataPosition() < header) {
                    int field = parcel.readInt();
                    switch ((char) field) {
                        case 1:
                            data = CollectionWrappers.readBundle(parcel, field);
                            break;
                        default:
                            CollectionWrappers.skipField(parcel, field);
                    }
                }
                CollectionWrappers.checkAtEnd(parcel, header);
                return new BundleHolder(data);
            }

            case 18: {
                int header = CollectionWrappers.readObjectEnd(parcel);
                boolean isError = false;
                // There is no case for field 1, so it is skipped if present; the constructor takes
                // fd (field 2) first, then fields 3 to 6 in field-number order.
                ParcelFileDescriptor fd = null;
                boolean isDone = false;
                long verifier = 0L;
                boolean isReady = false;
                while (parcel.dataPosition() < header) {
                    int field = parcel.readInt();
                    switch ((char) field) {
                        case 2:
                            // The descriptor is rebuilt through ParcelFileDescriptor.CREATOR and
                            // cast; it stays null when field 2 is absent.
                            fd = (ParcelFileDescriptor) CollectionWrappers.readParcelable(parcel, field, ParcelFileDescriptor.CREATOR);
                            break;
                        case 3:
                            isError = CollectionWrappers.readBoolean(parcel, field);
                            break;
                        case 4:
                            isDone = CollectionWrappers.readBoolean(parcel, field);
                            break;
                        case 5:
                            // verifier is the only long here and stays 0L when field 5 is absent.
                            verifier = CollectionWrappers.readLong(parcel, field);
                            break;
                        case 6:
                            isReady = CollectionWrappers.readBoolean(parcel, field);
                            break;
                        default:
                            CollectionWrappers.skipField(parcel, field);
                    }
                }
                CollectionWrappers.checkAtEnd(parcel, header);
                return new ParcelFileDescriptorHolder(fd, isError, isDone, verifier, isReady);
            }

            case 19: {
                int header = CollectionWrappers.readObjectEnd(parcel);
                // Fields 2 to 11 are handled and field 1 is skipped; the constructor takes them in
                // field-number order, not declaration order, so eventCode, declared first, is the
                // second argument because it is field 3.
                long eventCode = 0L;
                String name = null;
                String category = null;
                String origin = null;
                Bundle data = null;
                boolean isActive = false;
                String publicName = null;
                long activeOrigin = 0L;
                String lifecycleEvents = null;
                int triggeredTimeoutMs = 0;
                while (parcel.dataPosition() < header) {
                    int field = parcel.readInt();
                    switch ((char) field) {
                        case 2:
                            name = CollectionWrappers.readString(parcel, field);
                            break;
                        case 3:
                            eventCode = CollectionWrappers.readLong(parcel, field);
                            break;
                        case 4:
                            category = CollectionWrappers.readString(parcel, field);
                            break;
                        case 5:
                            origin = CollectionWrappers.readString(parcel, field);
                            break;
                        case 6:
                            publicName = CollectionWrappers.readString(parcel, field);
                            break;
                        case 7:
                            data = CollectionWrappers.readBundle(parcel, field);
                            break;
                        case 8:
                            isActive = CollectionWrappers.readBoolean(parcel, field);
                            break;
                        case 9:
                            activeOrigin = CollectionWrappers.readLong(parcel, field);
                            break;
                        case 10:
                            lifecycleEvents = CollectionWrappers.readString(parcel, field);
                            break;
                        case 11:
                            triggeredTimeoutMs = CollectionWrappers.readInt(parcel, field);
                            break;
                        default:
                            CollectionWrappers.skipField(parcel, field);
                    }
                }
                CollectionWrappers.checkAtEnd(parcel, header);
                return new EventRecord(name, eventCode, category, origin, publicName, data, isActive, activeOrigin, lifecycleEvents, triggeredTimeoutMs);
            }

            case 20: {
                // Builds yh from fields 1 to 4 in field-number order: two ints, then a
                // PendingIntent, then a string.
                int header = CollectionWrappers.readObjectEnd(parcel);
                int statusCode = 0;
                PendingIntent pendingIntent = null;
                int resolution = 0;
                String message = null;
                while (parcel.dataPosition() < header) {
                    int field = parcel.readInt();
                    switch ((char) field) {
                        case 1:
                            statusCode = CollectionWrappers.readInt(parcel, field);
                            break;
                        case 2:
                            resolution = CollectionWrappers.readInt(parcel, field);
                            break;
                        case 3:
                            // The PendingIntent is read through its own CREATOR and cast; without
                            // field 3 it stays null.
                            pendingIntent = (PendingIntent) CollectionWrappers.readParcelable(parcel, field, PendingIntent.CREATOR);
                            break;
                        case 4:
                            message = CollectionWrappers.readString(parcel, field);
                            break;
                        default:
                            CollectionWrappers.skipField(parcel, field);
                    }
                }
                CollectionWrappers.checkAtEnd(parcel, header);
                return new yh(statusCode, resolution, pendingIntent, message);
            }

            case 21: {
                // Status combines fields 1 to 4 with field 1000, and its constructor takes field
                // 1000 first, followed by fields 1, 2, 3 and 4.
                int header = CollectionWrappers.readObjectEnd(parcel);
                yh result = null;
                PendingIntent pendingIntent = null;
                String message = null;
                int statusCode = 0;
                int resolution = 0;
                while (parcel.dataPosition() < header) {
                    int field = parcel.readInt();
                    switch ((char) field) {
                        case 1:
                            statusCode = CollectionWrappers.readInt(parcel, field);
                            break;
                        case 2:
                            message = CollectionWrappers.readString(parcel, field);
                            break;
                        case 3:
                            pendingIntent = (PendingIntent) CollectionWrappers.readParcelable(parcel, field, PendingIntent.CREATOR);
                            break;
                        case 4:
                            // Field 4 holds a nested yh read through yh.CREATOR and cast; it stays
                            // null when absent.
                            result = (yh) CollectionWrappers.readParcelable(parcel, field, yh.CREATOR);
                            break;
                        // The comparison is on the char value, so this case matches whenever the
                        // header's low 16 bits equal 1000.
                        case 1000:
                            resolution = CollectionWrappers.readInt(parcel, field);
                            break;
                        default:
                            CollectionWrappers.skipField(parcel, field);
                    }
                }
                CollectionWrappers.checkAtEnd(parcel, header);
                return new Status(resolution, statusCode, message, pendingIntent, result);
            }

            case 22: {
                // Ten fields, 2 to 11, map one to one onto the constructor arguments in order;
                // field 1 has no case and is skipped.
                int header = CollectionWrappers.readObjectEnd(parcel);
                String componentName = null;
                String appName = null;
                String name = null;
                String description = null;
                String iconId = null;
                String screenshotResId = null;
                String configActivity = null;
                Intent previewIntent = null;
                IBinder menuIcon = null;
                boolean isDefault = false;
                while (parcel.dataPosition() < header) {
                    int field = parcel.readInt();
                    switch ((char) field) {
                        case 2:
                            componentName = CollectionWrappers.readString(parcel, field);
                            break;
                        case 3:
                            appName = CollectionWrappers.readString(parcel, field);
                            break;
                        case 4:
                            name = CollectionWrappers.readString(parcel, field);
                            break;
                        case 5:
                            description = CollectionWrappers.readString(parcel, field);
                            break;
                        case 6:
                            iconId = CollectionWrappers.readString(parcel, field);
                            break;
                        case 7:
                            screenshotResId = CollectionWrappers.readString(parcel, field);
                            break;
                        case 8:
                            configActivity = CollectionWrappers.readString(parcel, field);
                            break;
                        case 9:
                            // The preview Intent is rebuilt through Intent.CREATOR.
                            previewIntent = (Intent) CollectionWrappers.readParcelable(parcel, field, Intent.CREATOR);
                            break;
                        case 10:
                            // Field 10 is a raw IBinder read with readBinder rather than a
                            // parcelable, so no CREATOR is involved.
                            menuIcon = CollectionWrappers.readBinder(parcel, field);
                            break;
                        case 11:
                            isDefault = CollectionWrappers.readBoolean(parcel, field);
                            break;
                        default:
                            CollectionWrappers.skipField(parcel, field);
                    }
                }
                CollectionWrappers.checkAtEnd(parcel, header);
                return new ComponentDescriptor(componentName, appName, name, description, iconId, screenshotResId, configActivity, previewIntent, menuIcon, isDefault);
            }

            case 23: {
                // Only field 2 is read, into a Bundle; any other field, field 1 included, is
                // skipped, and an object without field 2 yields BundleWrapper(null).
                int header = CollectionWrappers.readObjectEnd(parcel);
                Bundle data = null;
                while (parcel.dataPosition() < header) {
                    int field = parcel.readInt();
                    switch ((char) field) {
                        case 2:
                            data = CollectionWrappers.readBundle(parcel, field);
                            break;
                        default:
                            CollectionWrappers.skipField(parcel, field);
                    }
                }
                CollectionWrappers.checkAtEnd(parcel, header);
                return new BundleWrapper(data);
            }

            case 24: {
                // Field 1 is the string and field 2 the int, and the constructor takes them in
                // that order.
                int header = CollectionWrappers.readObjectEnd(parcel);
                String message = null;
                int id = 0;
                while (parcel.dataPosition() < header) {
                    int field = parcel.readInt();
                    switch ((char) field) {
                        case 1:
                            message = CollectionWrappers.readString(parcel, field);
                            break;
                        case 2:
                            id = CollectionWrappers.readInt(parcel, field);
                            break;
                        default:
                            CollectionWrappers.skipField(parcel, field);
                    }
                }
                CollectionWrappers.checkAtEnd(parcel, header);
                return new MessageCode(message, id);
            }

            case 25: {
                // Fields 2 to 5 go to the constructor in field-number order, and a missing
                // timestamp in field 5 stays 0L.
                int header = CollectionWrappers.readObjectEnd(parcel);
                String origin = null;
                BundleWrapper extras = null;
                String name = null;
                long timestamp = 0L;
                while (parcel.dataPosition() < header) {
                    int field = parcel.readInt();
                    switch ((char) field) {
                        case 2:
                            origin = CollectionWrappers.readString(parcel, field);
                            break;
                        case 3:
                            // Field 3 is a nested BundleWrapper read through
                            // BundleWrapper.CREATOR, so its bytes follow whatever layout that
                            // creator reads.
                            extras = (BundleWrapper) CollectionWrappers.readParcelable(parcel, field, BundleWrapper.CREATOR);
                            break;
                        case 4:
                            name = CollectionWrappers.readString(parcel, field);
                            break;
                        case 5:
                            timestamp = CollectionWrappers.readLong(parcel, field);
                            break;
                        default:
                            CollectionWrappers.skipField(parcel, field);
                    }
                }
                CollectionWrappers.checkAtEnd(parcel, header);
                return new EventParams(origin, extras, name, timestamp);
            }

            case 26: {
                // Eleven fields, 1 to 11, go to LaunchStats in field-number order, which differs
                // from the order the locals are declared in; when changing this, match arguments
                // by field number, not by declaration position.
                int header = CollectionWrappers.readObjectEnd(parcel);
                int lastOpenTimeSec = 0;
                boolean hasInstance = false;
                int elapsedDays = 0;
                boolean neverOpened = false;
                int interactionCount = 0;
                EventTimestamps eventTimestamps = null;
                boolean hasStickyEvents = false;
                int autoInstallApk = 0;
                boolean isColdLaunch = false;
                int impressionCount = 0;
                int launchCount = 0;
                while (parcel.dataPosition() < header) {
                    int field = parcel.readInt();
                    switch ((char) field) {
                        case 1:
                            autoInstallApk = CollectionWrappers.readInt(parcel, field);
                            break;
                        case 2:
                            isColdLaunch = CollectionWrappers.readBoolean(parcel, field);
                            break;
                        case 3:
                            interactionCount = CollectionWrappers.readInt(parcel, field);
                            break;
                        case 4:
                            neverOpened = CollectionWrappers.readBoolean(parcel, field);
                            break;
                        case 5:
                            elapsedDays = CollectionWrappers.readInt(parcel, field);
                            break;
                        case 6:
                            // Field 6 is the only nested object, read through
                            // EventTimestamps.CREATOR; it is null when absent, while the int and
                            // boolean fields default to 0 and false.
                            eventTimestamps = (EventTimestamps) CollectionWrappers.readParcelable(parcel, field, EventTimestamps.CREATOR);
                            break;
                        case 7:
                            hasInstance = CollectionWrappers.readBoolean(parcel, field);
                            break;
                        case 8:
                            impressionCount = CollectionWrappers.readInt(parcel, field);
                            break;
                        case 9:
                            lastOpenTimeSec = CollectionWrappers.readInt(parcel, field);
                            break;
                        case 10:
                            hasStickyEvents = CollectionWrappers.readBoolean(parcel, field);
                            break;
                        case 11:
                            launchCount = CollectionWrappers.readInt(parcel, field);
                            break;
                        default:
                            CollectionWrappers.skipField(parcel, field);
                    }
                }
                CollectionWrappers.checkAtEnd(parcel, header);
                return new LaunchStats(autoInstallApk, isColdLaunch, interactionCount, neverOpened, elapsedDays, eventTimestamps, hasInstance, impressionCount, lastOpenTimeSec, hasStickyEvents, launchCount);
            }

            case 27: {
                // Fields 2 and 3 each carry a string array, and each stays null, not empty, when
                // its field is missing.
                int header = CollectionWrappers.readObjectEnd(parcel);
                String name = null;
                String[] priorityList = null;
                String[] orderedList = null;
                while (parcel.dataPosition() < header) {
                    int field = parcel.readInt();
                    switch ((char) field) {
                        case 1:
                            name = CollectionWrappers.readString(parcel, field);
                            break;
                        case 2:
                            priorityList = CollectionWrappers.readStringArray(parcel, field);
                            break;
                        case 3:
                            orderedList = CollectionWrappers.readStringArray(parcel, field);
                            break;
                        default:
                            CollectionWrappers.skipField(parcel, field);
                    }
                }
                CollectionWrappers.checkAtEnd(parcel, header);
                return new StringArrayHolder(name, priorityList, orderedList);
            }

            case 28: {
                // Eight fields, 1 to 8, go to LogPayload in field-number order; field 4 is a byte
                // array and fields 5 and 6 are string arrays, all null when absent.
                int header = CollectionWrappers.readObjectEnd(parcel);
                boolean validated = false;
                String logSource = null;
                int logSourceId = 0;
                byte[] trackingPayload = null;
                String[] experimentIds = null;
                String[] activeExperimentIds = null;
                boolean useMmaAccountId = false;
                long defaultVersionCode = 0L;
                while (parcel.dataPosition() < header) {
                    int field = parcel.readInt();
                    switch ((char) field) {
                        case 1:
                            validated = CollectionWrappers.readBoolean(parcel, field);
                            break;
                        case 2:
                            logSource = CollectionWrappers.readString(parcel, field);
                            break;
                        case 3:
                            logSourceId = CollectionWrappers.readInt(parcel, field);
                            break;
                        case 4:
                            trackingPayload = CollectionWrappers.readByteArray(parcel, field);
                            break;
                        case 5:
                            experimentIds = CollectionWrappers.readStringArray(parcel, field);
                            break;
                        case 6:
                            activeExperimentIds = CollectionWrappers.readStringArray(parcel, field);
                            break;
                        case 7:
                            useMmaAccountId = CollectionWrappers.readBoolean(parcel, field);
                            break;
                        case 8:
                            defaultVersionCode = CollectionWrappers.readLong(parcel, field);
                            break;
                        default:
                            CollectionWrappers.skipField(parcel, field);
                    }
                }
                CollectionWrappers.checkAtEnd(parcel, header);
                return new LogPayload(validated, logSource, logSourceId, trackingPayload, experimentIds, activeExperimentIds, useMmaAccountId, defaultVersionCode);
            }

            default: {
                // Reached for kind 29 and every other value outside 0 to 28, matching the default
                // of newArray.
                int header = CollectionWrappers.readObjectEnd(parcel);
                String name = null;
                String portUrl = null;
                int flags = 0;
                boolean masterDetail = false;
                while (parcel.dataPosition() < header) {
                    int field = parcel.readInt();
                    switch ((char) field) {
                        case 1:
                            name = CollectionWrappers.readString(parcel, field);
                            break;
                        case 2:
                            masterDetail = CollectionWrappers.readBoolean(parcel, field);
                            break;
                        case 3:
                            flags = CollectionWrappers.readInt(parcel, field);
                            break;
                        case 4:
                            portUrl = CollectionWrappers.readString(parcel, field);
                            break;
                        default:
                            CollectionWrappers.skipField(parcel, field);
                    }
                }
                CollectionWrappers.checkAtEnd(parcel, header);
                // PortEntry takes field 1, then field 3, then field 4, then field 2, so argument
                // order is not field order and masterDetail comes last.
                return new PortEntry(name, flags, portUrl, masterDetail);
            }
        }
    }
}
