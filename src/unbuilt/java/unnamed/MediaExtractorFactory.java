/*
 * Builds the ordered list of media extractors for a URI. The type implied by the first
 * Content-Type value goes first, then the type implied by the path's extension, then every other
 * type in a fixed fallback order, with each type code added at most once. An integer type code
 * links the three stages, and addExtractor turns each code into zero, one or two extractor
 * objects. The lazily filled timestampAdjuster is the only state kept between calls, and every
 * MPEG-TS extractor this factory makes shares it.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Creates extractors for a URI, ordered by content type, file extension and a fixed priority.
 */
public final class MediaExtractorFactory implements ExtractorFactory {

  /**
   * Fallback order of type codes. It lists each code from 0 to 20 once except 13, so code 13 can
   * only come from the Content-Type or extension steps, and addExtractor has no case for it.
   */
  public static final int[] PRIORITY_ORDER = {5, 4, 12, 8, 3, 10, 9, 11, 6, 2, 0, 1, 7, 16, 15, 14, 17, 18, 19, 20};

  /**
   * Optional external providers whose createExtractor may return null. Type 4 then substitutes
   * FlacExtractor, while type 15 adds nothing.
   */
  public static final Dispatcher2 FLAC_FACTORY =
      new Dispatcher2(TaggedFactory.kindTwentyOne);
  public static final Dispatcher2 SECONDARY_FACTORY =
      new Dispatcher2(TaggedFactory.kindTwentyTwo);

  /**
   * Filled on the first MPEG-TS request and reused on later calls. Calls that arrive through
   * createExtractors hold the factory's lock while they assign it.
   */
  public AssetIds timestampAdjuster;

  /**
   * Returns a new array on each call, and its length varies because type 8 adds two extractors and
   * some codes add none. Example: Content-Type "video/mp4" with path "clip.ts" gives Mp4Extractor,
   * Mp4MetadataExtractor and TsExtractor, followed by FLV, FLAC, WAV and the rest of
   * PRIORITY_ORDER without 8 and 11.
   */
  @Override
  public synchronized MediaVisitor[] createExtractors(Uri uri, Map responseHeaders) {
    ArrayList<MediaVisitor> extractors = new ArrayList<>(PRIORITY_ORDER.length);

    // Generate a preferred extractor if possible.
    int preferredExtractor = -1;
    // The header map holds lists of values, and only the first Content-Type value is read. A
    // missing or empty list leaves preferredExtractor at -1.
    List<String> preferredMimeType = (List<String>) responseHeaders.get("Content-Type");
    String mimeString = null;
    if (preferredMimeType != null && !preferredMimeType.isEmpty()) {
      mimeString = preferredMimeType.get(0);
    }
    if (mimeString != null) {
      ArrayList customTypes = MimeTypes.customTypes;

      // Normalize alternative MIME types.
      switch (mimeString) {
        // Aliases are rewritten first so the next switch needs only canonical names; for example
        // "audio/x-flac" becomes "audio/flac" and then maps to type 4.
        case "audio/x-flac":
          mimeString = "audio/flac";
          break;
        case "audio/mp3":
          mimeString = "audio/mpeg";
          break;
        case "audio/x-wav":
          mimeString = "audio/wav";
          break;
        default:
          break;
      }
      // Matching is on the whole string and is case-sensitive, so "video/mp4; codecs=avc1" or any
      // unlisted type leaves the code at -1. Type 2 has no MIME entry here and comes only from the
      // extension or the fallback order.
      switch (mimeString) {
        case "audio/ac3":
        case "audio/eac3":
        case "audio/eac3-joc":
          preferredExtractor = 0;
          break;
        case "audio/ac4":
          preferredExtractor = 1;
          break;
        case "audio/amr":
        case "audio/3gpp":
        case "audio/amr-wb":
          preferredExtractor = 3;
          break;
        case "audio/flac":
          preferredExtractor = 4;
          break;
        case "video/x-flv":
          preferredExtractor = 5;
          break;
        case "audio/midi":
          preferredExtractor = 15;
          break;
        case "video/x-matroska":
        case "audio/x-matroska":
        case "video/webm":
        case "audio/webm":
        case "application/webm":
          preferredExtractor = 6;
          break;
        case "audio/mpeg":
          preferredExtractor = 7;
          break;
        case "video/mp4":
        case "audio/mp4":
        case "application/mp4":
          preferredExtractor = 8;
          break;
        case "audio/ogg":
          preferredExtractor = 9;
          break;
        case "video/mp2p":
          preferredExtractor = 10;
          break;
        case "video/mp2t":
          preferredExtractor = 11;
          break;
        case "audio/wav":
          preferredExtractor = 12;
          break;
        case "text/vtt":
          preferredExtractor = 13;
          break;
        case "image/jpeg":
          preferredExtractor = 14;
          break;
        case "video/x-msvideo":
          preferredExtractor = 16;
          break;
        case "image/png":
          preferredExtractor = 17;
          break;
        case "image/webp":
          preferredExtractor = 18;
          break;
        case "image/bmp":
          preferredExtractor = 19;
          break;
        case "image/heif":
          preferredExtractor = 20;
          break;
        default:
          break;
      }
    }
    if (preferredExtractor != -1) {
      addExtractor(preferredExtractor, extractors);
    }

    // Generate a preferred extractor based on the sniffed file extension, if we have one.
    int sniffedExtractor = -1;
    // getLastPathSegment gives null when the URI has no path segments, and then sniffing is
    // skipped. The checks are case-sensitive and tried in order, and the first match wins, so
    // "CLIP.MP4" matches nothing.
    String lastPathSegment = uri.getLastPathSegment();
    if (lastPathSegment != null) {
      // startsWith(prefix, length - n) tests the last n characters, so ".mk" at length - 4 matches
      // any four-character extension starting with ".mk", such as "movie.mkv". For a name shorter
      // than n the offset is negative and startsWith returns false instead of throwing.
      if (lastPathSegment.endsWith(".ac3") || lastPathSegment.endsWith(".ec3")) {
        sniffedExtractor = 0;
      } else if (lastPathSegment.endsWith(".ac4")) {
        sniffedExtractor = 1;
      } else if (lastPathSegment.endsWith(".adts") || lastPathSegment.endsWith(".aac")) {
        sniffedExtractor = 2;
      } else if (lastPathSegment.endsWith(".amr")) {
        sniffedExtractor = 3;
      } else if (lastPathSegment.endsWith(".flac")) {
        sniffedExtractor = 4;
      } else if (lastPathSegment.endsWith(".flv")) {
        sniffedExtractor = 5;
      } else if (lastPathSegment.endsWith(".mid")
          || lastPathSegment.endsWith(".midi")
          || lastPathSegment.endsWith(".smf")) {
        sniffedExtractor = 15;
      } else if (lastPathSegment.startsWith(".mk", (lastPathSegment.length() - 4))
          || lastPathSegment.endsWith(".webm")) {
        sniffedExtractor = 6;
      } else if (lastPathSegment.endsWith(".mp3")) {
        sniffedExtractor = 7;
      } else if (lastPathSegment.endsWith(".mp4")
          || lastPathSegment.startsWith(".m4", (lastPathSegment.length() - 4))
          || lastPathSegment.startsWith(".mp4", (lastPathSegment.length() - 5))
          || lastPathSegment.startsWith(".cmf", (lastPathSegment.length() - 5))) {
        // Besides ".mp4", this branch takes four-character ".m4" extensions and five-character
        // ".mp4" or ".cmf" ones. Example: "track.m4a" has length 9, offset 5 gives ".m4a", so the
        // code is 8.
        sniffedExtractor = 8;
      } else if (lastPathSegment.startsWith(".og", (lastPathSegment.length() - 4))
          || lastPathSegment.endsWith(".opus")) {
        sniffedExtractor = 9;
      } else if (lastPathSegment.endsWith(".ps")
          || lastPathSegment.endsWith(".mpeg")
          || lastPathSegment.endsWith(".mpg")
          || lastPathSegment.endsWith(".m2p")) {
        sniffedExtractor = 10;
      } else if (lastPathSegment.endsWith(".ts")
          || lastPathSegment.startsWith(".ts", (lastPathSegment.length() - 4))) {
        sniffedExtractor = 11;
      } else if (lastPathSegment.endsWith(".wav") || lastPathSegment.endsWith(".wave")) {
        sniffedExtractor = 12;
      } else if (lastPathSegment.endsWith(".vtt") || lastPathSegment.endsWith(".webvtt")) {
        sniffedExtractor = 13;
      } else if (lastPathSegment.endsWith(".jpg") || lastPathSegment.endsWith(".jpeg")) {
        sniffedExtractor = 14;
      } else if (lastPathSegment.endsWith(".avi")) {
        sniffedExtractor = 16;
      } else if (lastPathSegment.endsWith(".png")) {
        sniffedExtractor = 17;
      } else if (lastPathSegment.endsWith(".webp")) {
        sniffedExtractor = 18;
      } else if (lastPathSegment.endsWith(".bmp") || lastPathSegment.endsWith(".dib")) {
        sniffedExtractor = 19;
      } else if (lastPathSegment.endsWith(".heic")) {
        sniffedExtractor = 20;
      }
    }
    // Skipped when it equals the MIME choice, so the same extractors are not built twice. A
    // preferred value of -1 never blocks a sniffed one.
    if (sniffedExtractor != -1 && sniffedExtractor != preferredExtractor) {
      addExtractor(sniffedExtractor, extractors);
    }

    // Generate the rest in order
    for (int i = 0; i < PRIORITY_ORDER.length; i++) {
      int fileType = PRIORITY_ORDER[i];
      // Leaves out the codes added above. PRIORITY_ORDER never holds -1, so when one step found
      // nothing, the filter removes only the other step's code.
      if (fileType != preferredExtractor && fileType != sniffedExtractor) {
        addExtractor(fileType, extractors);
      }
    }

    // The array is sized from the list rather than from PRIORITY_ORDER, because the number of
    // extractors per type code varies.
    MediaVisitor[] extractorArray = new MediaVisitor[extractors.size()];
    for (int i = 0; i < extractors.size(); i++) {
      extractorArray[i] = extractors.get(i);
    }
    return extractorArray;
  }

  /**
   * Appends the extractors for one type code to the caller's list, and codes without a case append
   * nothing. It reads timestampAdjuster and may set it.
   */
  public final void addExtractor(
      int fileType, ArrayList<MediaVisitor> extractors) {
    switch (fileType) {
      case 0: // AC-3
        // StreamExtractor serves AC-3, AC-4 and Ogg, told apart only by its int argument.
        extractors.add(new StreamExtractor(1));
        break;
      case 1: // AC-4
        extractors.add(new StreamExtractor(2));
        break;
      case 2: // ADTS
        extractors.add(new AdtsExtractor());
        break;
      case 3: // AMR
        extractors.add(new AmrExtractor());
        break;
      case 4: { // FLAC
        Object[] args = {0};
        MediaVisitor extractor = FLAC_FACTORY.createExtractor(args);
        if (extractor != null) {
          extractors.add(extractor);
        } else {
          // Fall back to the built-in FLAC extractor.
          extractors.add(new FlacExtractor());
        }
        break;
      }
      case 5: // FLV
        extractors.add(new BoxExtractor());
        break;
      case 6: // Matroska / WebM
        extractors.add(new MatroskaExtractor());
        break;
      case 7: // MP3
        extractors.add(new Mp3Extractor());
        break;
      case 8: // MP4
        extractors.add(new Mp4Extractor());
        extractors.add(new Mp4MetadataExtractor());
        break;
      case 9: // Ogg
        extractors.add(new StreamExtractor(0));
        break;
      case 10: // MPEG-PS
        extractors.add(new PsExtractor());
        break;
      case 11: { // MPEG-TS
        // The first TS request sets the field to the default from AssetIds. Later calls keep
        // whatever value is there, including one assigned from outside, since the field is public.
        if (timestampAdjuster == null) {
          EmptyListFactory emptyListFactory = EmptyLists.INSTANCE;
          timestampAdjuster = AssetIds.DEFAULT_TIMESTAMP_ADJUSTER;
        }
        // Each TsExtractor gets its own new TimestampAdjuster, while the helper wraps the shared
        // timestampAdjuster value.
        extractors.add(new TsExtractor(new TimestampAdjuster(), new MultiFunctionHelper(timestampAdjuster)));
        break;
      }
      case 12: // WAV
        extractors.add(new WavExtractor());
        break;
      case 14: // JPEG
        // ImageExtractorWrapper covers JPEG, PNG and BMP through the arguments 2, 1 and 0, and
        // WebpHeifExtractor likewise uses 1 for WebP and 0 for HEIF.
        extractors.add(new ImageExtractorWrapper(2));
        break;
      case 15: { // MIDI
        MediaVisitor extractor = SECONDARY_FACTORY.createExtractor();
        // Unlike type 4, a null here leaves the list without any MIDI extractor.
        if (extractor != null) {
          extractors.add(extractor);
        }
        break;
      }
      case 16: // AVI
        extractors.add(new AviExtractor());
        break;
      case 17: // PNG
        extractors.add(new ImageExtractorWrapper(1));
        break;
      case 18: // WebP
        extractors.add(new WebpHeifExtractor(1));
        break;
      case 19: // BMP
        extractors.add(new ImageExtractorWrapper(0));
        break;
      case 20: // HEIF
        extractors.add(new WebpHeifExtractor(0));
        break;
      default:
        break;
    }
  }

}
