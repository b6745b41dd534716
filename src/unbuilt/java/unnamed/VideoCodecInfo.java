/*
 * Scores one video track format for decoder selection. The constructor combines the format, the
 * TrackOptions and a support bitmask. From them it derives frame-rate and dimension checks, HDR
 * and software-only bits, a rank by MIME type, and the position of the MIME type in the supported
 * list. It folds these into decoderSupportLevel of 0, 1 or 2. canReuse compares MIME type and the
 * two capability bits, and getSupportLevel reports the folded level.
 */
package unnamed;

public final class VideoCodecInfo extends CodecInfo {
   public final boolean frameRateSupported;
   public final boolean hardwareAccelerated;
   public final boolean isHdr;
   public final boolean isSoftwareOnly;
   public final boolean sizeSupported;
   public final int bitCount;
   public final int codecLevel;
   public final int codecProfile;
   public final int codecRank;
   public final int decoderSupportLevel;
   public final int listIndex;
   public final TrackOptions options;

   public VideoCodecInfo(int trackIndex, Track track, TrackOptions options, int support, boolean selected) {
      super(trackIndex, track, 0);
      byte noSupport = 0;
      this.options = options;
      byte adaptiveMask;
      // With strictMode off only bit 16 of support counts later; with it on the mask 24 also
      // accepts bit 8.
      if (true != options.strictMode) {
         adaptiveMask = 16;
      } else {
         adaptiveMask = 24;
      }

      boolean sizeOk = false;
      boolean withinMax;
      // Only a selected track can pass this check, and -1 marks an unknown frame rate, which
      // always passes.
      if (selected) {
         int width = this.format.width;
         float frameRate = this.format.frameRate;
         if (frameRate == -1.0F || frameRate <= 2.14748365E9F) {
            withinMax = true;
         } else {
            withinMax = false;
         }
      } else {
         withinMax = false;
      }

      this.frameRateSupported = withinMax;
      if (selected) {
         int width = this.format.width;
         boolean withinMin;
         // Width, height, frame rate and profile each pass when unknown (-1) or non-negative. For
         // example, width 1920, height -1 and frame rate 30 give sizeSupported true, while height
         // -5 gives false.
         if (width != -1 && width < 0) {
            withinMin = false;
         } else {
            check: {
               int height = this.format.height;
               if (height == -1 || height >= 0) {
                  float frameRate = this.format.frameRate;
                  if (frameRate == -1.0F || frameRate >= 0.0F) {
                     int profile = this.format.profile;
                     if (profile == -1 || profile >= 0) {
                        withinMin = true;
                        break check;
                     }
                  }
               }

               withinMin = false;
            }
         }

         if (withinMin) {
            sizeOk = true;
         }
      }

      this.sizeSupported = sizeOk;
      this.hardwareAccelerated = Context2.isFlagEnabled(support, false);
      this.codecProfile = this.format.profile;
      this.codecLevel = this.format.getLevel();
      this.format.getClass();
      this.bitCount = Integer.bitCount(0);
      this.format.getClass();

      int index;
      // Linear search for the format's MIME type in options.supportedNames; a null MIME type stops
      // the search at once with Integer.MAX_VALUE.
      for(index = 0; index < options.supportedNames.size(); ++index) {
         String mimeType = this.format.mimeType;
         if (mimeType == null) {
            index = Integer.MAX_VALUE;
            break;
         }

         if (mimeType.equals(options.supportedNames.get(index))) {
            break;
         }
      }

      int position = index;
      // Running past the end also yields Integer.MAX_VALUE, so an unlisted type gets a larger
      // index than any listed one; for example, "video/avc" in ["video/hevc", "video/avc"] gives
      // 1.
      if (index == options.supportedNames.size()) {
         position = Integer.MAX_VALUE;
      }

      this.listIndex = position;
      // isHdr needs bit 128 set and bit 256 clear (384 = 128 + 256): support 0x80 gives true,
      // 0x180 gives false.
      this.isHdr = (support & 384) == 128;
      this.isSoftwareOnly = (support & 64) == 64;
      String mimeType = this.format.mimeType;
      int rank;
      if (mimeType != null) {
         rank = 4;
         byte kind;
         switch (mimeType) {
            case "video/dolby-vision":
               kind = 0;
               break;
            case "video/av01":
               kind = 1;
               break;
            case "video/hevc":
               kind = 2;
               break;
            case "video/avc":
               kind = 4;
               break;
            case "video/x-vnd.on2.vp9":
               kind = 3;
               break;
            default:
               kind = -1;
         }

         // The resulting ranks are Dolby Vision 5, AV1 4 (kept from the initial value), HEVC 3,
         // VP9 2 and AVC 1; any other type, or a null MIME type, gets 0.
         if (kind == 0) {
            rank = 5;
         } else if (kind != 1) {
            if (kind == 2) {
               rank = 3;
            } else if (kind == 3) {
               rank = 2;
            } else if (kind == 4) {
               rank = 1;
            } else {
               rank = 0;
            }
         }
      } else {
         rank = 0;
      }

      this.codecRank = rank;
      int supportLevel = noSupport;
      // The level stays 0 unless isFlagEnabled accepts support under options.trimmed, and then the
      // frame rate must pass or cacheEnabled must be set. Level 2 also needs
      // isFlagEnabled(support, false), sizeSupported, a passing frame rate, a known profile and a
      // support bit under adaptiveMask; otherwise the level is 1.
      if (Context2.isFlagEnabled(support, options.trimmed)) {
         boolean maxOk = this.frameRateSupported;
         if (maxOk || options.cacheEnabled) {
            if (Context2.isFlagEnabled(support, false) && this.sizeSupported && maxOk && this.format.profile != -1 && (adaptiveMask & support) != 0) {
               supportLevel = 2;
            } else {
               supportLevel = 1;
            }
         }
      }

      this.decoderSupportLevel = supportLevel;
   }

   @Override
   public final boolean canReuse(CodecInfo other) {
      VideoCodecInfo that = (VideoCodecInfo)other;
      boolean reusable;
      // Reuse needs the same MIME type and matching isHdr and isSoftwareOnly; rank, level and the
      // size checks are ignored.
      if (ArrayUtil.equalsNullSafe(this.format.mimeType, that.format.mimeType)) {
         this.options.getClass();
         if (this.isHdr == that.isHdr && this.isSoftwareOnly == that.isSoftwareOnly) {
            reusable = true;
         } else {
            reusable = false;
         }
      } else {
         reusable = false;
      }

      return reusable;
   }

   @Override
   public final int getSupportLevel() {
      return this.decoderSupportLevel;
   }
}
