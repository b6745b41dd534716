/*
 * Rebuilds one of thirty value types from an Android Parcel, with the type fixed by the integer
 * kind given at construction. For every kind except 0x0d, createFromParcel reads a header that
 * yields an end offset, then reads tagged fields one by one until the cursor reaches that offset.
 * Each field id is sent to a ParcelReader helper that matches its value type, and ids a branch
 * does not list are skipped. Collected values start at defaults, so a field missing from the
 * parcel keeps zero, false, null or, in one branch, minus one. After the end check the values go
 * to the target constructor, and newArray uses the same kind-to-type mapping so that single
 * objects and arrays agree.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One creator class serves many types: both methods switch on kind, and each instance is bound to
 * one target type. Every kind from 0x00 to 0x1c has its own branch, and any other value, negative
 * ones included, lands on the default branch that builds ServiceRequestMessage. Adding a type
 * means adding a matching case, with the same kind number, to both createFromParcel and newArray.
 */
public final class TypedParcelCreator
        implements Parcelable.Creator {

    // Selects which parcelable type this creator reads and allocates.
    public final int kind;

    /**
     * The kind is stored without a range check, so an unlisted value is not rejected here; it
     * routes both methods to their default branch. Because the field is final, an instance keeps
     * the same target type for its whole life.
     */
    public TypedParcelCreator(int k) {
        this.kind = k;
    }

    /**
     * Expects p to be positioned at the first byte of an object written in the layout this kind
     * reads. When the field loop exits, the cursor is no longer below the end offset from the
     * header, so a caller can go on reading whatever follows the object in the same parcel.
     */
    @Override
    public final Object createFromParcel(Parcel p) {
        // All branches except 0x0d follow one pattern: read the header to get the end offset,
        // default every local, loop over tagged fields, run the end check, then call the
        // constructor. The comments on this first branch explain the shared steps once.
        switch (kind) {
            case 0x00: {
                // readHeader must run before any field is read, because the offset it returns is
                // absolute within the parcel and is the only bound the loop below uses.
                int end = ParcelReader.readHeader(p);
                Bundle bundle = null;
                String text = null;
                // An object with no fields, where the end offset equals the cursor right after the
                // header, skips the loop entirely, and every local keeps its default.
                while (p.dataPosition() < end) {
                    // Each field opens with one int header, which is passed whole to the helper so
                    // the helper can use the parts above the id.
                    int header = p.readInt();
                    // The char cast keeps only the low 16 bits of the header as the field id, so
                    // the upper bits never affect which case is chosen. For example, a header of
                    // 0x12340001 gives id 0x0001.
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0001:
                            // When an id appears twice, the second read overwrites the first, so
                            // the last occurrence wins. This holds for every case in every branch.
                            text = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0002:
                            bundle = ParcelReader.readBundleField(p, header);
                            break;
                        default:
                            // Ids that no case lists are handed to skipUnknownField along with
                            // their header, so the helper can move past the field and decoding of
                            // later fields goes on.
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                // checkEnd receives the end offset after the loop so it can compare it with the
                // final cursor. A last field that runs past the boundary leaves the cursor above
                // end, which this loop condition alone does not notice.
                ParcelReader.checkEnd(p, end);
                // The constructor takes the bundle first and the text second, the reverse of their
                // wire ids, 2 and 1.
                return new BundleStringParcel(bundle, text);
            }
            // Kind 0x01 reads three ints and a string. Id 0x03e8 is decimal 1000, so its ids are
            // not contiguous, and any id from 4 to 999 goes to the default skip.
            case 0x01: {
                int end = ParcelReader.readHeader(p);
                // Locals are declared in the order the constructor wants them, not in id order.
                // Unset ints default to 0 and the string to null.
                int intField1000 = 0;
                String text = null;
                int intField1 = 0;
                int intField3 = 0;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0001:
                            intField1 = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0002:
                            text = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0003:
                            intField3 = ParcelReader.readIntField(p, header);
                            break;
                        // Only this exact id fills intField1000; a field with a nearby id such as
                        // 0x03e9 is skipped like any other unknown id.
                        case 0x03e8:
                            intField1000 = ParcelReader.readIntField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                // The argument order is id 1000, id 1, id 3, then the text from id 2. Three of
                // these arguments are ints, so a swap would still compile; reordering them needs
                // the constructor checked.
                return new ParcelableIntsAndText(intField1000, intField1, intField3, text);
            }
            // Kind 0x02 reads three ints with ids 1, 2 and 3 and passes them to IntTriple2 in id
            // order. Any other id is skipped.
            case 0x02: {
                int end = ParcelReader.readHeader(p);
                int intField1 = 0;
                int intField2 = 0;
                int intField3 = 0;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0001:
                            intField1 = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0002:
                            intField2 = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0003:
                            intField3 = ParcelReader.readIntField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                // An object whose parcel holds none of the three ids still yields an IntTriple2,
                // with all three values at 0.
                return new IntTriple2(intField1, intField2, intField3);
            }
            // Kind 0x03 reads two binder references; a missing id leaves its binder null, and
            // ViewMapParcelable receives the two in id order.
            case 0x03: {
                int end = ParcelReader.readHeader(p);
                IBinder binderField1 = null;
                IBinder binderField2 = null;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0001:
                            // readBinderField returns the IBinder written at this position, which
                            // can be a live reference into another process rather than a copied
                            // value.
                            binderField1 = ParcelReader.readBinderField(p, header);
                            break;
                        case 0x0002:
                            binderField2 = ParcelReader.readBinderField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                return new ViewMapParcelable(binderField1, binderField2);
            }
            // Kind 0x04 is the largest branch, with ids from 0x0001 to 0x0041. The gaps 0x0011,
            // 0x0016 to 0x0018, 0x0020, 0x0026 and 0x003e, and any id above 0x0041, are skipped by
            // the default case.
            case 0x04: {
                int end = ParcelReader.readHeader(p);
                // The two longs default to 0L here, unlike the long in kind 0x0e, which starts at
                // minus one. Floats start at 0.0f and booleans at false.
                long longField25 = 0L;
                long longField31 = 0L;
                int intField1 = 0;
                Bundle bundleField2 = null;
                AdRequestParcel adRequest = null;
                SearchRequest searchRequest = null;
                String stringField5 = null;
                ApplicationInfo applicationInfo = null;
                PackageInfo packageInfo = null;
                String stringField8 = null;
                String stringField9 = null;
                String stringField10 = null;
                AdSdkVersion sdkVersion = null;
                Bundle bundleField12 = null;
                int intField13 = 0;
                ArrayList listField14 = null;
                Bundle bundleField15 = null;
                boolean boolField16 = false;
                int intField18 = 0;
                int intField19 = 0;
                float floatField20 = 0.0f;
                String stringField21 = null;
                String stringField26 = null;
                ArrayList listField27 = null;
                String stringField28 = null;
                RequestOptionsParcel requestOptions = null;
                ArrayList listField30 = null;
                String stringField33 = null;
                float floatField34 = 0.0f;
                boolean boolField40 = false;
                int intField35 = 0;
                int intField36 = 0;
                boolean boolField37 = false;
                String stringField39 = null;
                String stringField41 = null;
                boolean boolField42 = false;
                int intField43 = 0;
                Bundle bundleField44 = null;
                String stringField45 = null;
                // Nested parcelable locals stay null unless their id appears, so the constructor
                // has to accept null for any of them.
                ParcelableSingleInt singleIntParcel = null;
                boolean boolField47 = false;
                Bundle bundleField48 = null;
                String stringField49 = null;
                String stringField50 = null;
                String stringField51 = null;
                boolean boolField52 = false;
                ArrayList listField53 = null;
                String stringField54 = null;
                ArrayList listField55 = null;
                int intField56 = 0;
                boolean boolField57 = false;
                boolean boolField58 = false;
                boolean boolField59 = false;
                ArrayList listField60 = null;
                String stringField61 = null;
                ParcelableIntsAndText intsAndText = null;
                String stringField64 = null;
                Bundle bundleField65 = null;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0001:
                            intField1 = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0002:
                            bundleField2 = ParcelReader.readBundleField(p, header);
                            break;
                        case 0x0003:
                            // Nested objects are decoded by the CREATOR passed to
                            // readParcelableField, and the result comes back as Object. The cast
                            // throws ClassCastException if the creator yields a different type.
                            adRequest = (AdRequestParcel) ParcelReader.readParcelableField(p, header,
                                    AdRequestParcel.CREATOR);
                            break;
                        case 0x0004:
                            searchRequest = (SearchRequest) ParcelReader.readParcelableField(p, header,
                                    SearchRequest.CREATOR);
                            break;
                        case 0x0005:
                            stringField5 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0006:
                            // ApplicationInfo and PackageInfo are platform classes read through
                            // their own public CREATOR fields, in the same way as this program's
                            // own types.
                            applicationInfo = (ApplicationInfo) ParcelReader.readParcelableField(p, header,
                                    ApplicationInfo.CREATOR);
                            break;
                        case 0x0007:
                            packageInfo = (PackageInfo) ParcelReader.readParcelableField(p, header,
                                    PackageInfo.CREATOR);
                            break;
                        case 0x0008:
                            stringField8 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0009:
                            stringField9 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x000a:
                            stringField10 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x000b:
                            sdkVersion = (AdSdkVersion) ParcelReader.readParcelableField(p, header,
                                    AdSdkVersion.CREATOR);
                            break;
                        case 0x000c:
                            bundleField12 = ParcelReader.readBundleField(p, header);
                            break;
                        case 0x000d:
                            intField13 = ParcelReader.readIntField(p, header);
                            break;
                        case 0x000e:
                            // readTypedListField returns a raw ArrayList. The element type is
                            // decided inside the helper, not by anything in this branch.
                            listField14 = ParcelReader.readTypedListField(p, header);
                            break;
                        case 0x000f:
                            bundleField15 = ParcelReader.readBundleField(p, header);
                            break;
                        case 0x0010:
                            boolField16 = ParcelReader.readBooleanField(p, header);
                            break;
                        case 0x0012:
                            intField18 = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0013:
                            intField19 = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0014:
                            // Floats have no reader helper here, so the size check against a
                            // 4-byte payload has to run first; readFloat consumes four bytes
                            // whatever size the header declares.
                            ParcelReader.assertFieldSize(p, header, 0x00000004);
                            floatField20 = p.readFloat();
                            break;
                        case 0x0015:
                            stringField21 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0019:
                            // Id 0x0019 is read as a long, so this field takes eight bytes where
                            // the int fields around it take four.
                            longField25 = ParcelReader.readLongField(p, header);
                            break;
                        case 0x001a:
                            stringField26 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x001b:
                            listField27 = ParcelReader.readTypedListField(p, header);
                            break;
                        case 0x001c:
                            stringField28 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x001d:
                            requestOptions = (RequestOptionsParcel) ParcelReader.readParcelableField(p, header,
                                    RequestOptionsParcel.CREATOR);
                            break;
                        case 0x001e:
                            listField30 = ParcelReader.readTypedListField(p, header);
                            break;
                        case 0x001f:
                            longField31 = ParcelReader.readLongField(p, header);
                            break;
                        case 0x0021:
                            stringField33 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0022:
                            // Id 0x0022 uses the same two-step float read as id 0x0014: size check
                            // first, then readFloat.
                            ParcelReader.assertFieldSize(p, header, 0x00000004);
                            floatField34 = p.readFloat();
                            break;
                        case 0x0023:
                            intField35 = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0024:
                            intField36 = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0025:
                            boolField37 = ParcelReader.readBooleanField(p, header);
                            break;
                        case 0x0027:
                            stringField39 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0028:
                            boolField40 = ParcelReader.readBooleanField(p, header);
                            break;
                        case 0x0029:
                            stringField41 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x002a:
                            boolField42 = ParcelReader.readBooleanField(p, header);
                            break;
                        case 0x002b:
                            intField43 = ParcelReader.readIntField(p, header);
                            break;
                        case 0x002c:
                            bundleField44 = ParcelReader.readBundleField(p, header);
                            break;
                        case 0x002d:
                            stringField45 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x002e:
                            singleIntParcel = (ParcelableSingleInt) ParcelReader.readParcelableField(p, header,
                                    ParcelableSingleInt.CREATOR);
                            break;
                        case 0x002f:
                            boolField47 = ParcelReader.readBooleanField(p, header);
                            break;
                        case 0x0030:
                            bundleField48 = ParcelReader.readBundleField(p, header);
                            break;
                        case 0x0031:
                            stringField49 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0032:
                            stringField50 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0033:
                            stringField51 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0034:
                            boolField52 = ParcelReader.readBooleanField(p, header);
                            break;
                        case 0x0035:
                            // Integer list: size-prefixed block holding a count followed by the values
                            int size = ParcelReader.readListSizeField(p, header);
                            // The position is captured after the size has been read, so position +
                            // size is the first byte past this block.
                            int position = p.dataPosition();
                            // A zero-size block yields a null list, not an empty one. Nothing else
                            // in the block is read and no repositioning is needed, because the
                            // block has no body.
                            if (size == 0) {
                                listField53 = null;
                            } else {
                                listField53 = new ArrayList();
                                // The element count is the first int inside the block, and the
                                // loop then reads that many ints and boxes each one with
                                // Integer.valueOf.
                                int count = p.readInt();
                                for (int index = 0; index < count; index++) {
                                    listField53.add(Integer.valueOf(p.readInt()));
                                }
                                // The cursor is moved to position + size instead of relying on
                                // where the loop stopped, so it lands at the block end even if
                                // size and count disagree. With size 12 and count 2, the loop
                                // reads 4 + 2 × 4 = 12 bytes, and the jump target equals the
                                // cursor.
                                p.setDataPosition(position + size);
                            }
                            break;
                        case 0x0036:
                            stringField54 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0037:
                            listField55 = ParcelReader.readTypedListField(p, header);
                            break;
                        case 0x0038:
                            intField56 = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0039:
                            boolField57 = ParcelReader.readBooleanField(p, header);
                            break;
                        case 0x003a:
                            boolField58 = ParcelReader.readBooleanField(p, header);
                            break;
                        case 0x003b:
                            boolField59 = ParcelReader.readBooleanField(p, header);
                            break;
                        case 0x003c:
                            listField60 = ParcelReader.readTypedListField(p, header);
                            break;
                        case 0x003d:
                            stringField61 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x003f:
                            intsAndText = (ParcelableIntsAndText) ParcelReader.readParcelableField(p, header,
                                    ParcelableIntsAndText.CREATOR);
                            break;
                        case 0x0040:
                            stringField64 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0041:
                            bundleField65 = ParcelReader.readBundleField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                // The arguments mostly follow id order, but longField25 comes after stringField21,
                // longField31 after listField30, and boolField40 sits between floatField34 and
                // intField35. Many neighbors share a type, so a swap would compile silently; the
                // order must match AppResponseParcel's constructor.
                return new AppResponseParcel(intField1, bundleField2, adRequest,
                        searchRequest, stringField5, applicationInfo,
                        packageInfo, stringField8, stringField9,
                        stringField10, sdkVersion, bundleField12,
                        intField13, listField14, bundleField15,
                        boolField16, intField18, intField19,
                        floatField20, stringField21, longField25,
                        stringField26, listField27, stringField28,
                        requestOptions, listField30, longField31,
                        stringField33, floatField34, boolField40,
                        intField35, intField36, boolField37,
                        stringField39, stringField41, boolField42,
                        intField43, bundleField44, stringField45,
                        singleIntParcel, boolField47, bundleField48,
                        stringField49, stringField50, stringField51,
                        boolField52, listField53, stringField54,
                        listField55, intField56, boolField57,
                        boolField58, boolField59, listField60,
                        stringField61, intsAndText, stringField64,
                        bundleField65);
            }
            // Kind 0x05 reads ids 1 to 9 with no gaps. The locals are declared in a different
            // order, but the constructor receives the values in id order.
            case 0x05: {
                int end = ParcelReader.readHeader(p);
                ApplicationInfo applicationInfo = null;
                String stringField2 = null;
                PackageInfo packageInfo = null;
                String stringField4 = null;
                String stringField6 = null;
                ArrayList listField7 = null;
                int intField5 = 0;
                boolean boolField8 = false;
                boolean boolField9 = false;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0001:
                            // Field 1 is a nested ApplicationInfo and field 3 a nested
                            // PackageInfo, each decoded by its platform CREATOR.
                            applicationInfo = (ApplicationInfo) ParcelReader.readParcelableField(p, header,
                                    ApplicationInfo.CREATOR);
                            break;
                        case 0x0002:
                            stringField2 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0003:
                            packageInfo = (PackageInfo) ParcelReader.readParcelableField(p, header,
                                    PackageInfo.CREATOR);
                            break;
                        case 0x0004:
                            stringField4 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0005:
                            intField5 = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0006:
                            stringField6 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0007:
                            listField7 = ParcelReader.readTypedListField(p, header);
                            break;
                        case 0x0008:
                            boolField8 = ParcelReader.readBooleanField(p, header);
                            break;
                        case 0x0009:
                            boolField9 = ParcelReader.readBooleanField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                // intField5 is passed fifth and stringField6 sixth, matching ids 5 and 6 despite
                // their declaration order.
                return new AppInfoParcel(applicationInfo, stringField2, packageInfo,
                        stringField4, intField5, stringField6,
                        listField7, boolField8, boolField9);
            }
            // Kind 0x06 reads only ids 2 and 3. Id 1, if present, is skipped, and an absent list
            // arrives at the constructor as null.
            case 0x06: {
                int end = ParcelReader.readHeader(p);
                ArrayList items = null;
                boolean flag = false;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0002:
                            flag = ParcelReader.readBooleanField(p, header);
                            break;
                        case 0x0003:
                            items = ParcelReader.readTypedListField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                // ItemListResult takes the list from id 3 first and the flag from id 2 second, the
                // reverse of wire order.
                return new ItemListResult(items, flag);
            }
            // Kind 0x07 reads seven fields with ids 1 to 7, including a bundle and a raw byte
            // array, and passes them in id order.
            case 0x07: {
                int end = ParcelReader.readHeader(p);
                String stringField1 = null;
                Bundle bundle = null;
                byte[] bytes = null;
                String stringField6 = null;
                String stringField7 = null;
                int intField2 = 0;
                boolean boolField5 = false;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0001:
                            stringField1 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0002:
                            intField2 = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0003:
                            bundle = ParcelReader.readBundleField(p, header);
                            break;
                        case 0x0004:
                            // readByteArrayField returns the array stored in the field. If id 4
                            // never appears, the array stays null and is passed as null.
                            bytes = ParcelReader.readByteArrayField(p, header);
                            break;
                        case 0x0005:
                            boolField5 = ParcelReader.readBooleanField(p, header);
                            break;
                        case 0x0006:
                            stringField6 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0007:
                            stringField7 = ParcelReader.readStringField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                return new AppEventParcel(stringField1, intField2, bundle,
                        bytes, boolField5, stringField6,
                        stringField7);
            }
            // Kind 0x08 reads ids 1 to 7 and 9 to 13. Id 8 has no case, so it is skipped like any
            // unknown id.
            case 0x08: {
                int end = ParcelReader.readHeader(p);
                Bundle bundle = null;
                AdSdkVersion sdkVersion = null;
                ApplicationInfo applicationInfo = null;
                String stringField4 = null;
                ArrayList listField5 = null;
                PackageInfo packageInfo = null;
                String stringField7 = null;
                String stringField9 = null;
                CacheSettings cacheSettings = null;
                String stringField11 = null;
                boolean boolField12 = false;
                boolean boolField13 = false;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0001:
                            bundle = ParcelReader.readBundleField(p, header);
                            break;
                        case 0x0002:
                            sdkVersion = (AdSdkVersion) ParcelReader.readParcelableField(p, header,
                                    AdSdkVersion.CREATOR);
                            break;
                        case 0x0003:
                            applicationInfo = (ApplicationInfo) ParcelReader.readParcelableField(p, header,
                                    ApplicationInfo.CREATOR);
                            break;
                        case 0x0004:
                            stringField4 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0005:
                            listField5 = ParcelReader.readTypedListField(p, header);
                            break;
                        case 0x0006:
                            packageInfo = (PackageInfo) ParcelReader.readParcelableField(p, header,
                                    PackageInfo.CREATOR);
                            break;
                        case 0x0007:
                            stringField7 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0009:
                            stringField9 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x000a:
                            // CacheSettings arrives as a nested object through its own CREATOR,
                            // and the cast applies the same type check as every other nested read.
                            cacheSettings = (CacheSettings) ParcelReader.readParcelableField(p, header,
                                    CacheSettings.CREATOR);
                            break;
                        case 0x000b:
                            stringField11 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x000c:
                            boolField12 = ParcelReader.readBooleanField(p, header);
                            break;
                        case 0x000d:
                            boolField13 = ParcelReader.readBooleanField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                // The arguments follow id order, with id 8 left out because it is never read.
                return new ParcelableAppInfo(bundle, sdkVersion, applicationInfo,
                        stringField4, listField5, packageInfo,
                        stringField7, stringField9, cacheSettings,
                        stringField11, boolField12, boolField13);
            }
            // Kind 0x09 reads a nested AdRequestParcel at id 2 and a string at id 3. Id 1 is
            // skipped.
            case 0x09: {
                int end = ParcelReader.readHeader(p);
                AdRequestParcel adRequest = null;
                String text = null;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0002:
                            adRequest = (AdRequestParcel) ParcelReader.readParcelableField(p, header,
                                    AdRequestParcel.CREATOR);
                            break;
                        case 0x0003:
                            text = ParcelReader.readStringField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                // NamedParcelable takes the text first and the request second, the reverse of
                // their ids.
                return new NamedParcelable(text, adRequest);
            }
            // Kind 0x0a reads a string at id 2 and an int at id 3. Id 1 is skipped, and a missing
            // int stays 0.
            case 0x0a: {
                int end = ParcelReader.readHeader(p);
                int number = 0;
                String text = null;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0002:
                            text = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0003:
                            number = ParcelReader.readIntField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                return new ParcelableStringInt(text, number);
            }
            // Kind 0x0b reads two strings at ids 1 and 2. Kind 0x12 reads the same layout but
            // builds a different type, so the kind, not the bytes, decides the result.
            case 0x0b: {
                int end = ParcelReader.readHeader(p);
                String first = null;
                String second = null;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0001:
                            first = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0002:
                            second = ParcelReader.readStringField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                return new ParcelableStringPair(first, second);
            }
            // Kind 0x0c reads ids 2 to 9: two strings, four booleans and two typed lists. Id 1 is
            // skipped.
            case 0x0c: {
                int end = ParcelReader.readHeader(p);
                String stringField2 = null;
                String stringField3 = null;
                ArrayList listField6 = null;
                ArrayList listField9 = null;
                boolean boolField4 = false;
                boolean boolField5 = false;
                boolean boolField7 = false;
                boolean boolField8 = false;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0002:
                            stringField2 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0003:
                            stringField3 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0004:
                            boolField4 = ParcelReader.readBooleanField(p, header);
                            break;
                        case 0x0005:
                            boolField5 = ParcelReader.readBooleanField(p, header);
                            break;
                        case 0x0006:
                            listField6 = ParcelReader.readTypedListField(p, header);
                            break;
                        case 0x0007:
                            boolField7 = ParcelReader.readBooleanField(p, header);
                            break;
                        case 0x0008:
                            boolField8 = ParcelReader.readBooleanField(p, header);
                            break;
                        case 0x0009:
                            listField9 = ParcelReader.readTypedListField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                // The constructor interleaves booleans and lists in id order: ids 2 and 3, then 4
                // and 5, list 6, booleans 7 and 8, and list 9.
                return new SafeBrowsingConfig(stringField2, stringField3, boolField4,
                        boolField5, listField6, boolField7,
                        boolField8, listField9);
            }
            // Kind 0x0d reads no header and runs no field loop or end check in this method.
            // ParcelableRaw's constructor reads from p itself, so where the cursor ends up depends
            // on that constructor.
            case 0x0d:
                return new ParcelableRaw(p);
            // Kind 0x0e reads a string, an int and a long at ids 1 to 3.
            case 0x0e: {
                int end = ParcelReader.readHeader(p);
                // The long starts at minus one, so an object whose parcel lacks id 3 gets minus
                // one rather than 0.
                long longValue = -1;
                int number = 0;
                String text = null;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0001:
                            text = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0002:
                            number = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0003:
                            longValue = ParcelReader.readLongField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                // FeatureInfo takes the int from id 2, the long from id 3 and then the string from
                // id 1, which is not wire order.
                return new FeatureInfo(number, longValue, text);
            }
            // Kind 0x0f reads a flag at id 1 and a binder at id 2; a missing binder is passed as
            // null.
            case 0x0f: {
                int end = ParcelReader.readHeader(p);
                IBinder binder = null;
                boolean flag = false;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0001:
                            flag = ParcelReader.readBooleanField(p, header);
                            break;
                        case 0x0002:
                            binder = ParcelReader.readBinderField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                return new ParcelableBinder(flag, binder);
            }
            // Kind 0x10 reads two strings and two nested requests, each decoded by its own
            // creator. The constructor order matches ids 1 to 4.
            case 0x10: {
                int end = ParcelReader.readHeader(p);
                String first = null;
                String second = null;
                SearchRequest searchRequest = null;
                AdRequestParcel adRequest = null;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0001:
                            first = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0002:
                            second = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0003:
                            searchRequest = (SearchRequest) ParcelReader.readParcelableField(p, header,
                                    SearchRequest.CREATOR);
                            break;
                        case 0x0004:
                            adRequest = (AdRequestParcel) ParcelReader.readParcelableField(p, header,
                                    AdRequestParcel.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                return new QueryParcel(first, second, searchRequest,
                        adRequest);
            }
            // Kind 0x11 reads ids 2 to 6 and builds AdSdkVersion directly. Id 1 is skipped.
            case 0x11: {
                int end = ParcelReader.readHeader(p);
                String text = null;
                int intField3 = 0;
                int intField4 = 0;
                boolean boolField5 = false;
                boolean boolField6 = false;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0002:
                            text = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0003:
                            intField3 = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0004:
                            intField4 = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0005:
                            boolField5 = ParcelReader.readBooleanField(p, header);
                            break;
                        case 0x0006:
                            boolField6 = ParcelReader.readBooleanField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                // The arguments follow id order: the text from id 2, the ints from ids 3 and 4,
                // then the booleans from ids 5 and 6.
                return new AdSdkVersion(text, intField3, intField4,
                        boolField5, boolField6);
            }
            // Kind 0x12 has the same two-string layout as kind 0x0b but yields
            // ParcelableNamedPair.
            case 0x12: {
                int end = ParcelReader.readHeader(p);
                String first = null;
                String second = null;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0001:
                            first = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0002:
                            second = ParcelReader.readStringField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                return new ParcelableNamedPair(first, second);
            }
            // Kind 0x13 reads a string at id 1 and an int at id 2, which defaults to 0 when
            // absent.
            case 0x13: {
                int end = ParcelReader.readHeader(p);
                String text = null;
                int count = 0;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0001:
                            text = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0002:
                            count = ParcelReader.readIntField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                return new ParcelableTextAndCount(text, count);
            }
            // Kind 0x14 reads two longs, a boolean, four strings and a bundle at ids 1 to 8. The
            // constructor takes them in id order even though the boolean is declared last.
            case 0x14: {
                int end = ParcelReader.readHeader(p);
                long longField1 = 0;
                long longField2 = 0;
                String stringField4 = null;
                String stringField5 = null;
                String stringField6 = null;
                Bundle bundle = null;
                String stringField8 = null;
                boolean boolField3 = false;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0001:
                            longField1 = ParcelReader.readLongField(p, header);
                            break;
                        case 0x0002:
                            longField2 = ParcelReader.readLongField(p, header);
                            break;
                        case 0x0003:
                            boolField3 = ParcelReader.readBooleanField(p, header);
                            break;
                        case 0x0004:
                            stringField4 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0005:
                            stringField5 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0006:
                            stringField6 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0007:
                            bundle = ParcelReader.readBundleField(p, header);
                            break;
                        case 0x0008:
                            stringField8 = ParcelReader.readStringField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                return new StateParcel(longField1, longField2, boolField3,
                        stringField4, stringField5, stringField6,
                        bundle, stringField8);
            }
            // Kind 0x15 reads only id 2. Every other id, including id 1, is skipped, so a parcel
            // without id 2 gives ParcelableSingleInt a value of 0.
            case 0x15: {
                int end = ParcelReader.readHeader(p);
                int number = 0;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0002:
                            number = ParcelReader.readIntField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                return new ParcelableSingleInt(number);
            }
            // Kind 0x16 reads two ints at ids 1 and 2 and a string at id 3, passed in id order.
            case 0x16: {
                int end = ParcelReader.readHeader(p);
                int intField1 = 0;
                int intField2 = 0;
                String text = null;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0001:
                            intField1 = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0002:
                            intField2 = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0003:
                            text = ParcelReader.readStringField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                return new ParcelableResult(intField1, intField2, text);
            }
            // Kind 0x17 reads a flag at id 1 and two binders at ids 2 and 3. Either binder may be
            // null when its id is absent.
            case 0x17: {
                int end = ParcelReader.readHeader(p);
                boolean flag = false;
                IBinder binderField2 = null;
                IBinder binderField3 = null;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0001:
                            flag = ParcelReader.readBooleanField(p, header);
                            break;
                        case 0x0002:
                            binderField2 = ParcelReader.readBinderField(p, header);
                            break;
                        case 0x0003:
                            binderField3 = ParcelReader.readBinderField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                return new ParcelableFlagBinders(flag, binderField2, binderField3);
            }
            // Kind 0x18 reads an int, two strings, a nested object of this same type and a binder.
            // The nested read goes through AdResponseInfoParcelable.CREATOR, so a chain of nested
            // objects is decoded one level per nested read.
            case 0x18: {
                int end = ParcelReader.readHeader(p);
                String stringField2 = null;
                AdResponseInfoParcelable nested = null;
                String stringField3 = null;
                int number = 0;
                IBinder binder = null;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0001:
                            number = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0002:
                            stringField2 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0003:
                            stringField3 = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0004:
                            nested = (AdResponseInfoParcelable) ParcelReader.readParcelableField(p, header,
                                    AdResponseInfoParcelable.CREATOR);
                            break;
                        case 0x0005:
                            binder = ParcelReader.readBinderField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                // The arguments follow id order: the int from id 1, the strings from ids 2 and 3,
                // the nested object from id 4 and the binder from id 5.
                return new AdResponseInfoParcelable(number, stringField2, stringField3,
                        nested, binder);
            }
            // Kind 0x19 reads two ints at ids 1 and 2, each defaulting to 0.
            case 0x19: {
                int end = ParcelReader.readHeader(p);
                int first = 0;
                int second = 0;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0001:
                            first = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0002:
                            second = ParcelReader.readIntField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                return new ParcelableIntPair(first, second);
            }
            // Kind 0x1a reads six ints and one string, with the string at id 5 between ints 4 and
            // 6. The constructor receives all seven in id order.
            case 0x1a: {
                int end = ParcelReader.readHeader(p);
                String text = null;
                int intField1 = 0;
                int intField2 = 0;
                int intField3 = 0;
                int intField4 = 0;
                int intField6 = 0;
                int intField7 = 0;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0001:
                            intField1 = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0002:
                            intField2 = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0003:
                            intField3 = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0004:
                            intField4 = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0005:
                            text = ParcelReader.readStringField(p, header);
                            break;
                        case 0x0006:
                            intField6 = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0007:
                            intField7 = ParcelReader.readIntField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                return new CacheSettings(intField1, intField2, intField3,
                        intField4, text, intField6,
                        intField7);
            }
            // Kind 0x1b reads only id 0x000f. Every lower id, and every other id, is skipped, so
            // an object without that id yields a null text.
            case 0x1b: {
                int end = ParcelReader.readHeader(p);
                String text = null;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x000f:
                            text = ParcelReader.readStringField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                return new ReferrerParcelable(text);
            }
            // Kind 0x1c reads three booleans at ids 2 to 4. Id 1 is skipped, and each missing flag
            // stays false.
            case 0x1c: {
                int end = ParcelReader.readHeader(p);
                boolean boolField2 = false;
                boolean boolField3 = false;
                boolean boolField4 = false;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0002:
                            boolField2 = ParcelReader.readBooleanField(p, header);
                            break;
                        case 0x0003:
                            boolField3 = ParcelReader.readBooleanField(p, header);
                            break;
                        case 0x0004:
                            boolField4 = ParcelReader.readBooleanField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                return new FlagTripleParcel(boolField2, boolField3, boolField4);
            }
            // Any kind not matched above, whether negative or above 0x1c, is decoded here as an
            // int at id 1 and a byte array at id 2.
            default: {
                int end = ParcelReader.readHeader(p);
                int number = 0;
                byte[] bytes = null;
                while (p.dataPosition() < end) {
                    int header = p.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 0x0001:
                            number = ParcelReader.readIntField(p, header);
                            break;
                        case 0x0002:
                            bytes = ParcelReader.readByteArrayField(p, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(p, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(p, end);
                return new ServiceRequestMessage(number, bytes);
            }
        }
    }

    /**
     * Array readers call newArray to get a typed array of the requested length before filling it.
     * Its element type must match what createFromParcel returns for the same kind, or storing an
     * element throws ArrayStoreException.
     */
    @Override
    public final Object[] newArray(int size) {
        // The cases mirror createFromParcel one for one, so a kind added or changed there has to
        // be changed here too.
        switch (kind) {
            case 0x00:
                return new BundleStringParcel[size];
            case 0x01:
                return new ParcelableIntsAndText[size];
            case 0x02:
                return new IntTriple2[size];
            case 0x03:
                return new ViewMapParcelable[size];
            case 0x04:
                return new AppResponseParcel[size];
            case 0x05:
                return new AppInfoParcel[size];
            case 0x06:
                return new ItemListResult[size];
            case 0x07:
                return new AppEventParcel[size];
            case 0x08:
                return new ParcelableAppInfo[size];
            case 0x09:
                return new NamedParcelable[size];
            case 0x0a:
                return new ParcelableStringInt[size];
            case 0x0b:
                return new ParcelableStringPair[size];
            case 0x0c:
                return new SafeBrowsingConfig[size];
            case 0x0d:
                return new ParcelableRaw[size];
            case 0x0e:
                return new FeatureInfo[size];
            case 0x0f:
                return new ParcelableBinder[size];
            case 0x10:
                return new QueryParcel[size];
            case 0x11:
                return new AdSdkVersion[size];
            case 0x12:
                return new ParcelableNamedPair[size];
            case 0x13:
                return new ParcelableTextAndCount[size];
            case 0x14:
                return new StateParcel[size];
            case 0x15:
                return new ParcelableSingleInt[size];
            case 0x16:
                return new ParcelableResult[size];
            case 0x17:
                return new ParcelableFlagBinders[size];
            case 0x18:
                return new AdResponseInfoParcelable[size];
            case 0x19:
                return new ParcelableIntPair[size];
            case 0x1a:
                return new CacheSettings[size];
            case 0x1b:
                return new ReferrerParcelable[size];
            case 0x1c:
                return new FlagTripleParcel[size];
            // The default mirrors createFromParcel's default, so an unlisted kind yields
            // ServiceRequestMessage both as a single object and as an array.
            default:
                return new ServiceRequestMessage[size];
        }
    }

}
