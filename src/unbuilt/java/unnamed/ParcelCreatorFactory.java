/*
 * Converts parcels into objects for a family of types, and ServiceRequest objects back into
 * parcels, with the target type chosen by the integer kind fixed when each instance is built. For
 * most kinds, createFromParcel takes an end position from validateObjectHeader and then loops.
 * Each pass reads one int header per field, keys on the header's low 16 bits, and stores the value
 * in a local that starts with a default; ids it does not know go to skipUnknownField. After the
 * loop it calls ensureAtEnd and then a constructor. Kinds 4, 5 and 6 instead pass the whole parcel
 * to the target type's own constructor. newArray uses the same kind numbering to allocate typed
 * arrays, and the static writeToParcel produces the ServiceRequest layout that kind 14 reads back.
 */
package unnamed;

import android.accounts.Account;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

/**
 * One instance serves a single kind, so code that needs several of these types needs one
 * ParcelCreatorFactory per kind. Because kind is final and set only in the constructor, an
 * instance never changes which type it builds or allocates.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {

    /**
     * This {@code int} specifies which implementation of {@link Parcelable.Creator}.
     */
    public final int kind;

    /**
     * No range check is made; an out-of-range kind is accepted here and only shows its effect
     * later, when both methods fall to their default branches.
     */
    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Writes request as one object block. The start position returned by beginObjectHeader is held
     * until finishHeader closes the block, so every field write must sit between those two calls.
     * Field ids match the ids case 14 of createFromParcel reads, and id 9 is neither written nor
     * read. The flags argument is only forwarded to the writers of nested parcelables and typed
     * arrays.
     */
    public static void writeToParcel(ServiceRequest request, Parcel parcel, int flags) {
        // start is the only link between the opening and the closing call, so it must stay
        // unchanged until finishHeader receives it at the end.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        int protocolVersion = request.protocolVersion;
        // Each primitive int gets an explicit field header with size 4 before the raw writeInt.
        // Strings, binders, arrays, bundles and parcelables go through ParcelWriter helpers that
        // take the field id as an argument.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(protocolVersion);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(request.clientVersion);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(request.requestedVersion);
        // packageName is written under id 4, which case 14 reads back with createString into the
        // same constructor argument.
        ParcelWriter.writeString(parcel, 4, request.packageName);
        // The accessor binder uses id 5, which the reader decodes with readIBinder.
        ParcelWriter.writeIBinder(parcel, 5, request.accountAccessorBinder);
        // Ids 6, 10 and 11 use writeTypedArray. On reading, case 14 starts these variables from
        // DEFAULT_SCOPES and DEFAULT_FEATURES, so those defaults apply only when a field is absent
        // from the parcel.
        ParcelWriter.writeTypedArray(parcel, 6, request.scopes, flags);
        ParcelWriter.writeBundle(parcel, 7, request.extras);
        // The account goes out as a nested parcelable under id 8 and comes back through
        // Account.CREATOR in case 14.
        ParcelWriter.writeParcelable(parcel, 8, request.account, flags);
        ParcelWriter.writeTypedArray(parcel, 10, request.clientFeatures, flags);
        ParcelWriter.writeTypedArray(parcel, 11, request.requestedFeatures, flags);
        ParcelWriter.writeFieldHeader(parcel, 12, 4);
        // Booleans travel as a 4-byte int, 1 for true and 0 for false. Case 14 reads them back
        // with readBoolean under the same ids, 12 and 14.
        parcel.writeInt(request.useSystemSession ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 13, 4);
        parcel.writeInt(request.authMode);
        // authenticated is converted to 1 or 0 before its header is written, while
        // useSystemSession is converted inline. Both end up as an int under a size-4 header.
        int authenticated = request.authenticated ? 1 : 0;
        ParcelWriter.writeFieldHeader(parcel, 14, 4);
        parcel.writeInt(authenticated);
        // callingAppId is the last field written, under id 15, the highest id case 14 handles.
        ParcelWriter.writeString(parcel, 15, request.callingAppId);
        // This must run last: it receives the start value from the top and is the only call here
        // that closes the block.
        ParcelWriter.finishHeader(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0: {
                // end is the position where this object's data stops. The loop below runs until
                // dataPosition reaches end, so each branch must move the position forward or the
                // loop would not finish.
                int end = CollectionWrappers.validateObjectHeader(parcel);
                String stringField2 = null;
                String stringField3 = null;
                // Locals start at null or 0, so a field missing from the parcel reaches the
                // constructed object as that default.
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    // Each field begins with an int header. The whole header is passed to the
                    // reader helpers, while only its low 16 bits choose the field.
                    int header = parcel.readInt();
                    // The char cast keeps the low 16 bits as an unsigned value from 0 to 65535; a
                    // header of 65537, for example, gives 1 and is treated as field 1. Fields may
                    // arrive in any order, and a repeated id overwrites the earlier value.
                    int field = (char) header;
                    if (field == 1) {
                        intField1 = CollectionWrappers.readInt(parcel, header);
                    } else if (field == 2) {
                        stringField2 = CollectionWrappers.createString(parcel, header);
                    } else if (field == 3) {
                        stringField3 = CollectionWrappers.createString(parcel, header);
                    } else {
                        // Ids other than 1, 2 and 3 go to skipUnknownField, so the loop continues
                        // past data this kind does not use.
                        CollectionWrappers.skipUnknownField(parcel, header);
                    }
                }
                // Runs after the loop with the same end, so the check covers the whole object
                // before anything is built from it.
                CollectionWrappers.ensureAtEnd(parcel, end);
                // Either string is null here when its id never appeared in the parcel.
                return new ParcelableRecord(intField1, stringField2, stringField3);
            }
            // Same loop shape as case 0, with an int under id 1 and a byte array under id 2. The
            // chain tests field != 2 before the byte-array read, which has the same effect as
            // testing field == 2 last.
            case 1: {
                int end = CollectionWrappers.validateObjectHeader(parcel);
                byte[] bytesField2 = null;
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    int field = (char) header;
                    if (field == 1) {
                        intField1 = CollectionWrappers.readInt(parcel, header);
                    } else if (field != 2) {
                        CollectionWrappers.skipUnknownField(parcel, header);
                    } else {
                        bytesField2 = CollectionWrappers.createByteArray(parcel, header);
                    }
                }
                CollectionWrappers.ensureAtEnd(parcel, end);
                // bytesField2 stays null when id 2 is absent, and intField1 stays 0 when id 1 is
                // absent.
                return new ParcelableBytes(intField1, bytesField2);
            }
            // Five fields: ints under ids 1, 2 and 5, and strings under ids 3 and 4.
            case 2: {
                int end = CollectionWrappers.validateObjectHeader(parcel);
                String stringField3 = null;
                String stringField4 = null;
                int intField1 = 0;
                int intField2 = 0;
                int intField5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    int field = (char) header;
                    if (field == 1) {
                        intField1 = CollectionWrappers.readInt(parcel, header);
                    } else if (field == 2) {
                        intField2 = CollectionWrappers.readInt(parcel, header);
                    } else if (field == 3) {
                        stringField3 = CollectionWrappers.createString(parcel, header);
                    } else if (field == 4) {
                        stringField4 = CollectionWrappers.createString(parcel, header);
                    } else if (field != 5) {
                        CollectionWrappers.skipUnknownField(parcel, header);
                    } else {
                        intField5 = CollectionWrappers.readInt(parcel, header);
                    }
                }
                CollectionWrappers.ensureAtEnd(parcel, end);
                // Arguments go in as ints 1, 2 and 5 and then strings 3 and 4, which is not id
                // order, so a change to the ParcelFields constructor must keep this mapping in
                // step.
                return new ParcelFields(intField1, intField2, intField5, stringField3, stringField4);
            }
            // An int under id 1, a byte array under id 2 and an int under id 3. Any other id is
            // skipped.
            case 3: {
                int end = CollectionWrappers.validateObjectHeader(parcel);
                int intField1 = 0;
                byte[] bytesField2 = null;
                int intField3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    int field = (char) header;
                    if (field == 1) {
                        intField1 = CollectionWrappers.readInt(parcel, header);
                    } else if (field == 2) {
                        bytesField2 = CollectionWrappers.createByteArray(parcel, header);
                    } else if (field != 3) {
                        CollectionWrappers.skipUnknownField(parcel, header);
                    } else {
                        intField3 = CollectionWrappers.readInt(parcel, header);
                    }
                }
                CollectionWrappers.ensureAtEnd(parcel, end);
                // The byte array from id 2 comes first and the ints from ids 1 and 3 follow, so
                // the argument order is 2, 1, 3.
                return new ParcelableBlob(bytesField2, intField1, intField3);
            }
            // Kinds 4, 5 and 6 do no header handling here. The target type's Parcel constructor
            // reads from the current position, and how far it advances the parcel is left to that
            // constructor.
            case 4: {
                return new ParcelableFlags(parcel);
            }
            // Same delegation as kind 4, with ParcelableStamp reading from the current position.
            case 5: {
                return new ParcelableStamp(parcel);
            }
            // Same delegation again, this time to ParcelableToken's Parcel constructor.
            case 6: {
                return new ParcelableToken(parcel);
            }
            // Nine fields under ids 2 to 10. Id 1 has no case and goes to the default branch like
            // any other unknown id.
            case 7: {
                int end = CollectionWrappers.validateObjectHeader(parcel);
                String stringField4 = null;
                boolean flagField2 = false;
                boolean flagField3 = false;
                boolean flagField5 = false;
                float floatField6 = 0.0f;
                int intField7 = 0;
                boolean flagField8 = false;
                boolean flagField9 = false;
                boolean flagField10 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // A switch on the low 16 bits replaces the if-chain used by the smaller kinds;
                    // the behaviour is the same, with one case per known id.
                    switch ((char) header) {
                        case 2:
                            flagField2 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 3:
                            flagField3 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 4:
                            stringField4 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 5:
                            flagField5 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 6:
                            // The field size is checked against 4 with checkFieldSize before
                            // readFloat takes the value straight from the parcel. This is the only
                            // raw primitive read in this kind.
                            CollectionWrappers.checkFieldSize(parcel, header, 4);
                            floatField6 = parcel.readFloat();
                            break;
                        case 7:
                            intField7 = CollectionWrappers.readInt(parcel, header);
                            break;
                        case 8:
                            flagField8 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 9:
                            flagField9 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 10:
                            flagField10 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        default:
                            CollectionWrappers.skipUnknownField(parcel, header);
                            break;
                    }
                }
                CollectionWrappers.ensureAtEnd(parcel, end);
                // Arguments follow id order from 2 to 10, so flagField2 comes first and
                // flagField10 last.
                return new AdSettingsParcel(flagField2, flagField3, stringField4, flagField5, floatField6, intField7,
                        flagField8, flagField9, flagField10);
            }
            // Reads a bundle under id 1, an ApiFeature array under id 2, an int under id 3 and a
            // nested ConfigParcel under id 4. ConfigParcel is the same type that kind 9 of this
            // factory constructs.
            case 8: {
                int end = CollectionWrappers.validateObjectHeader(parcel);
                Bundle bundleField1 = null;
                ApiFeature[] featuresField2 = null;
                ConfigParcel configField4 = null;
                int intField3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    int field = (char) header;
                    if (field == 1) {
                        bundleField1 = CollectionWrappers.createBundle(parcel, header);
                    } else if (field == 2) {
                        // createTypedArray returns a general type, so this cast throws
                        // ClassCastException if the array it returns is not an ApiFeature[].
                        featuresField2 = (ApiFeature[]) CollectionWrappers.createTypedArray(parcel, header, ApiFeature.CREATOR);
                    } else if (field == 3) {
                        intField3 = CollectionWrappers.readInt(parcel, header);
                    } else if (field != 4) {
                        CollectionWrappers.skipUnknownField(parcel, header);
                    } else {
                        // The nested object is decoded through ConfigParcel.CREATOR, so how it
                        // reads its data is decided there and not by this loop.
                        configField4 = (ConfigParcel) CollectionWrappers.createParcelable(parcel, header, ConfigParcel.CREATOR);
                    }
                }
                CollectionWrappers.ensureAtEnd(parcel, end);
                // Argument order is ids 1, 3 and 4 with the array from id 2 second. Any absent
                // object field arrives as null and the int as 0.
                return new ResponseHolder(bundleField1, featuresField2, intField3, configField4);
            }
            // Holds two int arrays under ids 4 and 6, which are read directly from the parcel
            // rather than through a CollectionWrappers reader.
            case 9: {
                int end = CollectionWrappers.validateObjectHeader(parcel);
                RootConfigParcel rootConfigField1 = null;
                int[] intArrayField4 = null;
                int[] intArrayField6 = null;
                boolean flagField2 = false;
                boolean flagField3 = false;
                int intField5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // The nested RootConfigParcel under id 1 is built by that type's
                            // CREATOR and cast to the concrete type.
                            rootConfigField1 = (RootConfigParcel) CollectionWrappers.createParcelable(parcel, header, RootConfigParcel.CREATOR);
                            break;
                        case 2:
                            flagField2 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 3:
                            flagField3 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 4: {
                            // size is counted in parcel positions, since it is later added to
                            // dataPosition. A size of 0 means the array is absent, so null is
                            // stored and nothing more is read.
                            int size = CollectionWrappers.readFieldSize(parcel, header);
                            // position marks the start of the field's data, so the end of the
                            // field can be computed as position + size.
                            int position = parcel.dataPosition();
                            if (size == 0) {
                                intArrayField4 = null;
                                break;
                            }
                            intArrayField4 = parcel.createIntArray();
                            // Jumping to position + size puts the parcel at the end of this field
                            // even if createIntArray consumed a different amount. For example,
                            // with position 100 and size 16 the next header is read at 116.
                            parcel.setDataPosition(position + size);
                            break;
                        }
                        case 5:
                            intField5 = CollectionWrappers.readInt(parcel, header);
                            break;
                        case 6: {
                            // Same handling as id 4: a zero size gives null; otherwise the array
                            // is read and the position is moved to the field's end.
                            int size = CollectionWrappers.readFieldSize(parcel, header);
                            int position = parcel.dataPosition();
                            if (size == 0) {
                                intArrayField6 = null;
                                break;
                            }
                            intArrayField6 = parcel.createIntArray();
                            parcel.setDataPosition(position + size);
                            break;
                        }
                        default:
                            CollectionWrappers.skipUnknownField(parcel, header);
                            break;
                    }
                }
                CollectionWrappers.ensureAtEnd(parcel, end);
                // Arguments follow id order from 1 to 6.
                return new ConfigParcel(rootConfigField1, flagField2, flagField3, intArrayField4, intField5, intArrayField6);
            }
            // A string under id 1, a long under id 2 and an int under id 3.
            case 10: {
                int end = CollectionWrappers.validateObjectHeader(parcel);
                String stringField1 = null;
                long longField2 = 0L;
                int intField3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    int field = (char) header;
                    if (field == 1) {
                        stringField1 = CollectionWrappers.createString(parcel, header);
                    } else if (field == 2) {
                        longField2 = CollectionWrappers.readLong(parcel, header);
                    } else if (field == 3) {
                        intField3 = CollectionWrappers.readInt(parcel, header);
                    } else {
                        CollectionWrappers.skipUnknownField(parcel, header);
                    }
                }
                CollectionWrappers.ensureAtEnd(parcel, end);
                // Arguments run in reverse id order: the int from id 3, the long from id 2, then
                // the string from id 1.
                return new VersionedRecord(intField3, longField2, stringField1);
            }
            // The widest decoder here, with 31 known ids. Ids 1, 17, 20 and 33 have no case and
            // fall to skipUnknownField.
            case 11: {
                int end = CollectionWrappers.validateObjectHeader(parcel);
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField8 = null;
                String stringField12 = null;
                String stringField19 = null;
                // A Boolean rather than a boolean, so field 21 can stay null when it is absent or
                // written with size 0.
                Boolean boolField21 = null;
                // A raw ArrayList that receives the list from createStringList under id 23, or
                // stays null.
                ArrayList listField23 = null;
                String stringField24 = null;
                String stringField27 = null;
                String stringField35 = null;
                long longField6 = 0L;
                long longField7 = 0L;
                long longField13 = 0L;
                long longField14 = 0L;
                long longField22 = 0L;
                long longField29 = 0L;
                long longField34 = 0L;
                // This long starts at -2147483648, Integer.MIN_VALUE widened to long, rather than
                // 0. That value survives only when id 11 is missing.
                long longField11 = -2147483648L;
                // Strings 25, 26 and 31 start as empty strings rather than null, unlike the other
                // strings in this kind; a present field replaces the default with what
                // createString returns.
                String stringField25 = "";
                String stringField26 = "";
                String stringField31 = "";
                // Flags 9 and 16 default to true, so a parcel without those ids yields true for
                // them, unlike the other flags.
                boolean flagField9 = true;
                boolean flagField10 = false;
                int intField15 = 0;
                boolean flagField16 = true;
                boolean flagField18 = false;
                boolean flagField28 = false;
                // intField30 defaults to 100 rather than 0 when id 30 is absent.
                int intField30 = 100;
                int intField32 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            stringField2 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 3:
                            stringField3 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 4:
                            stringField4 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 5:
                            stringField5 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 6:
                            longField6 = CollectionWrappers.readLong(parcel, header);
                            break;
                        case 7:
                            longField7 = CollectionWrappers.readLong(parcel, header);
                            break;
                        case 8:
                            stringField8 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 9:
                            flagField9 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 10:
                            flagField10 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 11:
                            longField11 = CollectionWrappers.readLong(parcel, header);
                            break;
                        case 12:
                            stringField12 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 13:
                            longField13 = CollectionWrappers.readLong(parcel, header);
                            break;
                        case 14:
                            longField14 = CollectionWrappers.readLong(parcel, header);
                            break;
                        case 15:
                            intField15 = CollectionWrappers.readInt(parcel, header);
                            break;
                        case 16:
                            flagField16 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 18:
                            flagField18 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 19:
                            stringField19 = CollectionWrappers.createString(parcel, header);
                            break;
                        // A size of 0 means null. Otherwise enforceFieldSize requires the size to
                        // be 4, and any nonzero int reads as true, so a stored 2 also gives true.
                        case 21: {
                            int size = CollectionWrappers.readFieldSize(parcel, header);
                            if (size == 0) {
                                boolField21 = null;
                                break;
                            }
                            CollectionWrappers.enforceFieldSize(parcel, size, 4);
                            boolField21 = parcel.readInt() != 0;
                            break;
                        }
                        case 22:
                            longField22 = CollectionWrappers.readLong(parcel, header);
                            break;
                        case 23:
                            // createStringList fills the raw list for id 23.
                            listField23 = CollectionWrappers.createStringList(parcel, header);
                            break;
                        case 24:
                            stringField24 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 25:
                            stringField25 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 26:
                            stringField26 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 27:
                            stringField27 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 28:
                            flagField28 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 29:
                            longField29 = CollectionWrappers.readLong(parcel, header);
                            break;
                        case 30:
                            intField30 = CollectionWrappers.readInt(parcel, header);
                            break;
                        case 31:
                            stringField31 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 32:
                            intField32 = CollectionWrappers.readInt(parcel, header);
                            break;
                        case 34:
                            longField34 = CollectionWrappers.readLong(parcel, header);
                            break;
                        case 35:
                            stringField35 = CollectionWrappers.createString(parcel, header);
                            break;
                        default:
                            CollectionWrappers.skipUnknownField(parcel, header);
                            break;
                    }
                }
                CollectionWrappers.ensureAtEnd(parcel, end);
                // Arguments follow ascending id order with the skipped ids left out. A new id must
                // be placed at its matching position in both the switch and this call.
                return new AppEventRequest(stringField2, stringField3, stringField4, stringField5, longField6, longField7,
                        stringField8, flagField9, flagField10, longField11, stringField12, longField13, longField14,
                        intField15, flagField16, flagField18, stringField19, boolField21, longField22, listField23,
                        stringField24, stringField25, stringField26, stringField27, flagField28, longField29, intField30,
                        stringField31, intField32, longField34, stringField35);
            }
            // Every id from 1 to 25 has a case. Nested objects under ids 10, 11 and 19 are decoded
            // by the CREATOR of their own types.
            case 12: {
                int end = CollectionWrappers.validateObjectHeader(parcel);
                Bundle bundleField3 = null;
                ArrayList listField5 = null;
                String stringField9 = null;
                ReferrerParcelable referrerField10 = null;
                // Location is a platform type, so id 11 is decoded through Location.CREATOR rather
                // than through this factory.
                Location locationField11 = null;
                String stringField12 = null;
                Bundle bundleField13 = null;
                Bundle bundleField14 = null;
                ArrayList listField15 = null;
                String stringField16 = null;
                String stringField17 = null;
                RequestExtrasParcel extrasField19 = null;
                String stringField21 = null;
                ArrayList listField22 = null;
                String stringField24 = null;
                long longField2 = 0L;
                int intField1 = 0;
                int intField4 = 0;
                boolean flagField6 = false;
                int intField7 = 0;
                boolean flagField8 = false;
                boolean flagField18 = false;
                int intField20 = 0;
                int intField23 = 0;
                int intField25 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intField1 = CollectionWrappers.readInt(parcel, header);
                            break;
                        case 2:
                            longField2 = CollectionWrappers.readLong(parcel, header);
                            break;
                        case 3:
                            bundleField3 = CollectionWrappers.createBundle(parcel, header);
                            break;
                        case 4:
                            intField4 = CollectionWrappers.readInt(parcel, header);
                            break;
                        case 5:
                            listField5 = CollectionWrappers.createStringList(parcel, header);
                            break;
                        case 6:
                            flagField6 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 7:
                            intField7 = CollectionWrappers.readInt(parcel, header);
                            break;
                        case 8:
                            flagField8 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 9:
                            stringField9 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 10:
                            // The cast throws ClassCastException if ReferrerParcelable.CREATOR
                            // returns a different type.
                            referrerField10 = (ReferrerParcelable) CollectionWrappers.createParcelable(parcel, header, ReferrerParcelable.CREATOR);
                            break;
                        case 11:
                            locationField11 = (Location) CollectionWrappers.createParcelable(parcel, header, Location.CREATOR);
                            break;
                        case 12:
                            stringField12 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 13:
                            bundleField13 = CollectionWrappers.createBundle(parcel, header);
                            break;
                        case 14:
                            bundleField14 = CollectionWrappers.createBundle(parcel, header);
                            break;
                        case 15:
                            listField15 = CollectionWrappers.createStringList(parcel, header);
                            break;
                        case 16:
                            stringField16 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 17:
                            stringField17 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 18:
                            flagField18 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 19:
                            // RequestExtrasParcel under id 19 is decoded by its own CREATOR, like
                            // the other nested objects in this kind.
                            extrasField19 = (RequestExtrasParcel) CollectionWrappers.createParcelable(parcel, header, RequestExtrasParcel.CREATOR);
                            break;
                        case 20:
                            intField20 = CollectionWrappers.readInt(parcel, header);
                            break;
                        case 21:
                            stringField21 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 22:
                            listField22 = CollectionWrappers.createStringList(parcel, header);
                            break;
                        case 23:
                            intField23 = CollectionWrappers.readInt(parcel, header);
                            break;
                        case 24:
                            stringField24 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 25:
                            intField25 = CollectionWrappers.readInt(parcel, header);
                            break;
                        default:
                            CollectionWrappers.skipUnknownField(parcel, header);
                            break;
                    }
                }
                CollectionWrappers.ensureAtEnd(parcel, end);
                // Twenty-five arguments, in id order from 1 to 25.
                return new AdRequestData(intField1, longField2, bundleField3, intField4, listField5, flagField6, intField7,
                        flagField8, stringField9, referrerField10, locationField11, stringField12, bundleField13,
                        bundleField14, listField15, stringField16, stringField17, flagField18, extrasField19, intField20,
                        stringField21, listField22, intField23, stringField24, intField25);
            }
            // Builds an AdOverlayInfoParcel, many of whose fields are IBinder references read with
            // readIBinder. Ids 1, 15 and 20 to 23 have no case.
            case 13: {
                int end = CollectionWrappers.validateObjectHeader(parcel);
                LoadRequest requestField2 = null;
                IBinder binderField3 = null;
                IBinder binderField4 = null;
                IBinder binderField5 = null;
                IBinder binderField6 = null;
                String stringField7 = null;
                String stringField9 = null;
                IBinder binderField10 = null;
                String stringField13 = null;
                AdResponse responseField14 = null;
                String stringField16 = null;
                AdSettingsParcel settingsField17 = null;
                IBinder binderField18 = null;
                String stringField19 = null;
                String stringField24 = null;
                String stringField25 = null;
                IBinder binderField26 = null;
                IBinder binderField27 = null;
                IBinder binderField28 = null;
                boolean flagField8 = false;
                int intField11 = 0;
                int intField12 = 0;
                boolean flagField29 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // LoadRequest under id 2 comes through its own CREATOR; the remaining
                            // object fields are binders, strings or further parcelables.
                            requestField2 = (LoadRequest) CollectionWrappers.createParcelable(parcel, header, LoadRequest.CREATOR);
                            break;
                        case 3:
                            binderField3 = CollectionWrappers.readIBinder(parcel, header);
                            break;
                        case 4:
                            binderField4 = CollectionWrappers.readIBinder(parcel, header);
                            break;
                        case 5:
                            binderField5 = CollectionWrappers.readIBinder(parcel, header);
                            break;
                        case 6:
                            binderField6 = CollectionWrappers.readIBinder(parcel, header);
                            break;
                        case 7:
                            stringField7 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 8:
                            flagField8 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 9:
                            stringField9 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 10:
                            binderField10 = CollectionWrappers.readIBinder(parcel, header);
                            break;
                        case 11:
                            intField11 = CollectionWrappers.readInt(parcel, header);
                            break;
                        case 12:
                            intField12 = CollectionWrappers.readInt(parcel, header);
                            break;
                        case 13:
                            stringField13 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 14:
                            // AdResponse under id 14 is decoded by AdResponse.CREATOR and cast to
                            // that type.
                            responseField14 = (AdResponse) CollectionWrappers.createParcelable(parcel, header, AdResponse.CREATOR);
                            break;
                        case 16:
                            stringField16 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 17:
                            // AdSettingsParcel under id 17 is the same type that kind 7 of this
                            // factory builds, here read through AdSettingsParcel.CREATOR.
                            settingsField17 = (AdSettingsParcel) CollectionWrappers.createParcelable(parcel, header, AdSettingsParcel.CREATOR);
                            break;
                        case 18:
                            binderField18 = CollectionWrappers.readIBinder(parcel, header);
                            break;
                        case 19:
                            stringField19 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 24:
                            stringField24 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 25:
                            stringField25 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 26:
                            binderField26 = CollectionWrappers.readIBinder(parcel, header);
                            break;
                        case 27:
                            binderField27 = CollectionWrappers.readIBinder(parcel, header);
                            break;
                        case 28:
                            binderField28 = CollectionWrappers.readIBinder(parcel, header);
                            break;
                        case 29:
                            flagField29 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        default:
                            CollectionWrappers.skipUnknownField(parcel, header);
                            break;
                    }
                }
                CollectionWrappers.ensureAtEnd(parcel, end);
                // Arguments follow ids 2 to 29 with the unhandled ids left out, 23 values in all.
                return new AdOverlayInfoParcel(requestField2, binderField3, binderField4, binderField5, binderField6,
                        stringField7, flagField8, stringField9, binderField10, intField11, intField12, stringField13,
                        responseField14, stringField16, settingsField17, binderField18, stringField19, stringField24,
                        stringField25, binderField26, binderField27, binderField28, flagField29);
            }
            // Reads back what writeToParcel writes, id for id. Unlike most other kinds, several of
            // its defaults are objects rather than null.
            case 14: {
                int end = CollectionWrappers.validateObjectHeader(parcel);
                // scopes defaults to ServiceRequest.DEFAULT_SCOPES, so a request without field 6
                // gets that shared array rather than null.
                Scope[] scopes = ServiceRequest.DEFAULT_SCOPES;
                // A new Bundle is created for every decode, so a parcel without field 7 still
                // yields a non-null extras.
                Bundle extras = new Bundle();
                ApiFeature[] clientFeatures = ServiceRequest.DEFAULT_FEATURES;
                // requestedFeatures starts as the same array reference as clientFeatures,
                // DEFAULT_FEATURES. Reading id 10 or 11 replaces only its own variable, so the two
                // can diverge.
                ApiFeature[] requestedFeatures = clientFeatures;
                String packageName = null;
                IBinder accountAccessorBinder = null;
                Account account = null;
                String callingAppId = null;
                int protocolVersion = 0;
                int clientVersion = 0;
                int requestedVersion = 0;
                boolean useSystemSession = false;
                int authMode = 0;
                boolean authenticated = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            protocolVersion = CollectionWrappers.readInt(parcel, header);
                            break;
                        case 2:
                            clientVersion = CollectionWrappers.readInt(parcel, header);
                            break;
                        case 3:
                            requestedVersion = CollectionWrappers.readInt(parcel, header);
                            break;
                        case 4:
                            packageName = CollectionWrappers.createString(parcel, header);
                            break;
                        case 5:
                            accountAccessorBinder = CollectionWrappers.readIBinder(parcel, header);
                            break;
                        case 6:
                            // The cast throws ClassCastException if the array from Scope.CREATOR
                            // is not a Scope[]. When id 6 is present, its result replaces
                            // DEFAULT_SCOPES.
                            scopes = (Scope[]) CollectionWrappers.createTypedArray(parcel, header, Scope.CREATOR);
                            break;
                        case 7:
                            // When id 7 is present, the Bundle from createBundle replaces the
                            // fresh Bundle made above.
                            extras = CollectionWrappers.createBundle(parcel, header);
                            break;
                        case 8:
                            account = (Account) CollectionWrappers.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 10:
                            clientFeatures = (ApiFeature[]) CollectionWrappers.createTypedArray(parcel, header, ApiFeature.CREATOR);
                            break;
                        case 11:
                            requestedFeatures = (ApiFeature[]) CollectionWrappers.createTypedArray(parcel, header, ApiFeature.CREATOR);
                            break;
                        case 12:
                            useSystemSession = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 13:
                            authMode = CollectionWrappers.readInt(parcel, header);
                            break;
                        case 14:
                            authenticated = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 15:
                            callingAppId = CollectionWrappers.createString(parcel, header);
                            break;
                        default:
                            CollectionWrappers.skipUnknownField(parcel, header);
                            break;
                    }
                }
                CollectionWrappers.ensureAtEnd(parcel, end);
                // Arguments follow id order from 1 to 15 without 9, matching the order
                // writeToParcel writes them.
                return new ServiceRequest(protocolVersion, clientVersion, requestedVersion, packageName,
                        accountAccessorBinder, scopes, extras, account, clientFeatures, requestedFeatures,
                        useSystemSession, authMode, authenticated, callingAppId);
            }
            // Ids 4, 5 and 8 hold nullable boxed values, while ids 1 to 3, 6 and 7 are plain ints,
            // longs and strings.
            case 15: {
                int end = CollectionWrappers.validateObjectHeader(parcel);
                String stringField2 = null;
                Long longField4 = null;
                Float floatField5 = null;
                String stringField6 = null;
                String stringField7 = null;
                Double doubleField8 = null;
                long longField3 = 0L;
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intField1 = CollectionWrappers.readInt(parcel, header);
                            break;
                        case 2:
                            stringField2 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 3:
                            longField3 = CollectionWrappers.readLong(parcel, header);
                            break;
                        // For example, a size of 0 stores null and reads nothing, while a size of
                        // 8 passes enforceFieldSize and readLong then takes the value.
                        case 4: {
                            int size = CollectionWrappers.readFieldSize(parcel, header);
                            if (size == 0) {
                                longField4 = null;
                                break;
                            }
                            CollectionWrappers.enforceFieldSize(parcel, size, 8);
                            longField4 = parcel.readLong();
                            break;
                        }
                        case 5: {
                            // Same pattern as id 4, but a Float needs a size of exactly 4 before
                            // readFloat.
                            int size = CollectionWrappers.readFieldSize(parcel, header);
                            if (size == 0) {
                                floatField5 = null;
                                break;
                            }
                            CollectionWrappers.enforceFieldSize(parcel, size, 4);
                            floatField5 = parcel.readFloat();
                            break;
                        }
                        case 6:
                            stringField6 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 7:
                            stringField7 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 8: {
                            // Same pattern again for a Double, which needs a size of 8 before
                            // readDouble.
                            int size = CollectionWrappers.readFieldSize(parcel, header);
                            if (size == 0) {
                                doubleField8 = null;
                                break;
                            }
                            CollectionWrappers.enforceFieldSize(parcel, size, 8);
                            doubleField8 = parcel.readDouble();
                            break;
                        }
                        default:
                            CollectionWrappers.skipUnknownField(parcel, header);
                            break;
                    }
                }
                CollectionWrappers.ensureAtEnd(parcel, end);
                // Arguments follow id order from 1 to 8.
                return new UserAttribute(intField1, stringField2, longField3, longField4, floatField5, stringField6,
                        stringField7, doubleField8);
            }
            // Holds a SearchRequest[] under id 8, the same type this kind returns, so a
            // SearchRequest can contain further SearchRequests to whatever depth the parcel holds.
            case 16: {
                int end = CollectionWrappers.validateObjectHeader(parcel);
                String stringField2 = null;
                SearchRequest[] nestedField8 = null;
                int intField3 = 0;
                int intField4 = 0;
                boolean flagField5 = false;
                int intField6 = 0;
                int intField7 = 0;
                boolean flagField9 = false;
                boolean flagField10 = false;
                boolean flagField11 = false;
                boolean flagField12 = false;
                boolean flagField13 = false;
                boolean flagField14 = false;
                boolean flagField15 = false;
                boolean flagField16 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            stringField2 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 3:
                            intField3 = CollectionWrappers.readInt(parcel, header);
                            break;
                        case 4:
                            intField4 = CollectionWrappers.readInt(parcel, header);
                            break;
                        case 5:
                            flagField5 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 6:
                            intField6 = CollectionWrappers.readInt(parcel, header);
                            break;
                        case 7:
                            intField7 = CollectionWrappers.readInt(parcel, header);
                            break;
                        case 8:
                            // The cast throws ClassCastException if SearchRequest.CREATOR returns
                            // an array of another type.
                            nestedField8 = (SearchRequest[]) CollectionWrappers.createTypedArray(parcel, header, SearchRequest.CREATOR);
                            break;
                        case 9:
                            flagField9 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 10:
                            flagField10 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 11:
                            flagField11 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 12:
                            flagField12 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 13:
                            flagField13 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 14:
                            flagField14 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 15:
                            flagField15 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        case 16:
                            flagField16 = CollectionWrappers.readBoolean(parcel, header);
                            break;
                        default:
                            CollectionWrappers.skipUnknownField(parcel, header);
                            break;
                    }
                }
                CollectionWrappers.ensureAtEnd(parcel, end);
                // Arguments follow id order from 2 to 16; id 1 has no case.
                return new SearchRequest(stringField2, intField3, intField4, flagField5, intField6, intField7,
                        nestedField8, flagField9, flagField10, flagField11, flagField12, flagField13, flagField14,
                        flagField15, flagField16);
            }
            // A flag under id 1, a string under id 2 and ints under ids 3 and 4.
            case 17: {
                int end = CollectionWrappers.validateObjectHeader(parcel);
                boolean flagField1 = false;
                String stringField2 = null;
                int intField3 = 0;
                int intField4 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    int field = (char) header;
                    if (field == 1) {
                        flagField1 = CollectionWrappers.readBoolean(parcel, header);
                    } else if (field == 2) {
                        stringField2 = CollectionWrappers.createString(parcel, header);
                    } else if (field == 3) {
                        intField3 = CollectionWrappers.readInt(parcel, header);
                    } else if (field != 4) {
                        CollectionWrappers.skipUnknownField(parcel, header);
                    } else {
                        intField4 = CollectionWrappers.readInt(parcel, header);
                    }
                }
                CollectionWrappers.ensureAtEnd(parcel, end);
                // Argument order is int 3, int 4, string 2, then flag 1, not id order.
                return new ParcelableFlagSet(intField3, intField4, stringField2, flagField1);
            }
            // Ints under ids 1 and 2, a string under id 3 and a long under id 4.
            case 18: {
                int end = CollectionWrappers.validateObjectHeader(parcel);
                long longField4 = 0L;
                String stringField3 = null;
                int intField1 = 0;
                int intField2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    int field = (char) header;
                    if (field == 1) {
                        intField1 = CollectionWrappers.readInt(parcel, header);
                    } else if (field == 2) {
                        intField2 = CollectionWrappers.readInt(parcel, header);
                    } else if (field == 3) {
                        stringField3 = CollectionWrappers.createString(parcel, header);
                    } else if (field != 4) {
                        CollectionWrappers.skipUnknownField(parcel, header);
                    } else {
                        longField4 = CollectionWrappers.readLong(parcel, header);
                    }
                }
                CollectionWrappers.ensureAtEnd(parcel, end);
                // Argument order is int 1, int 2, long 4, then string 3.
                return new StatusRecord(intField1, intField2, longField4, stringField3);
            }
            // An AdCallback under id 3 is built by AdCallback.CREATOR; the other fields are
            // strings, a long and a bundle.
            case 19: {
                int end = CollectionWrappers.validateObjectHeader(parcel);
                String stringField1 = null;
                AdCallback callbackField3 = null;
                Bundle bundleField4 = null;
                String stringField5 = null;
                String stringField6 = null;
                String stringField7 = null;
                String stringField8 = null;
                long longField2 = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringField1 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 2:
                            longField2 = CollectionWrappers.readLong(parcel, header);
                            break;
                        case 3:
                            callbackField3 = (AdCallback) CollectionWrappers.createParcelable(parcel, header, AdCallback.CREATOR);
                            break;
                        case 4:
                            bundleField4 = CollectionWrappers.createBundle(parcel, header);
                            break;
                        case 5:
                            stringField5 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 6:
                            stringField6 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 7:
                            stringField7 = CollectionWrappers.createString(parcel, header);
                            break;
                        case 8:
                            stringField8 = CollectionWrappers.createString(parcel, header);
                            break;
                        default:
                            CollectionWrappers.skipUnknownField(parcel, header);
                            break;
                    }
                }
                CollectionWrappers.ensureAtEnd(parcel, end);
                // Arguments follow id order from 1 to 8.
                return new SessionParcel(stringField1, longField2, callbackField3, bundleField4, stringField5,
                        stringField6, stringField7, stringField8);
            }
            // Any kind outside 0 to 19 lands here, including negative values, and reads a
            // ConsentState whose only known field has id 2. Every other id is skipped.
            default: {
                int end = CollectionWrappers.validateObjectHeader(parcel);
                int intField2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Compares the low 16 bits directly, without a local; only id 2 is read and
                    // all other ids are skipped.
                    if (((char) header) != 2) {
                        CollectionWrappers.skipUnknownField(parcel, header);
                    } else {
                        intField2 = CollectionWrappers.readInt(parcel, header);
                    }
                }
                CollectionWrappers.ensureAtEnd(parcel, end);
                // intField2 stays 0 when id 2 never appears before end.
                return new ConsentState(intField2);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0: {
                return new ParcelableRecord[size];
            }
            case 1: {
                return new ParcelableBytes[size];
            }
            case 2: {
                return new ParcelFields[size];
            }
            case 3: {
                return new ParcelableBlob[size];
            }
            case 4: {
                return new ParcelableFlags[size];
            }
            case 5: {
                return new ParcelableStamp[size];
            }
            case 6: {
                return new ParcelableToken[size];
            }
            case 7: {
                return new AdSettingsParcel[size];
            }
            case 8: {
                return new ResponseHolder[size];
            }
            case 9: {
                return new ConfigParcel[size];
            }
            case 10: {
                return new VersionedRecord[size];
            }
            case 11: {
                return new AppEventRequest[size];
            }
            case 12: {
                return new AdRequestData[size];
            }
            case 13: {
                return new AdOverlayInfoParcel[size];
            }
            case 14: {
                return new ServiceRequest[size];
            }
            case 15: {
                return new UserAttribute[size];
            }
            case 16: {
                return new SearchRequest[size];
            }
            case 17: {
                return new ParcelableFlagSet[size];
            }
            case 18: {
                return new StatusRecord[size];
            }
            case 19: {
                return new SessionParcel[size];
            }
            default: {
                // The default covers every kind outside 0 to 19, matching the ConsentState branch
                // in createFromParcel.
                return new ConsentState[size];
            }
        }
    }
}
