/*
 * Value object holding five long fields that describe where a motion photo's photo and video parts
 * lie, with field-by-field equality, a matching hash and Parcel serialization. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so any change to
 * one side must be mirrored on the other. populateMediaMetadata leaves the builder untouched.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MotionPhotoMetadata implements Metadata
{

	// android.os.Parcelable

	public static final Parcelable.Creator<MotionPhotoMetadata> CREATOR=
	new CreatorFactory2(13);



	// unnamed.MotionPhotoMetadata

	public final long photoStartPosition, photoSize, photoPresentationTimestampUs,
	                  videoStartPosition, videoSize;

	public MotionPhotoMetadata(long photoStartPosition, long photoSize,
		long photoPresentationTimestampUs, long videoStartPosition, long videoSize){
		this.photoStartPosition=photoStartPosition;
		this.photoSize=photoSize;
		this.photoPresentationTimestampUs=photoPresentationTimestampUs;
		this.videoStartPosition=videoStartPosition;
		this.videoSize=videoSize;
	}

	/**
	 * Reading out of order would silently swap values between fields, because every field is a
	 * plain long with no tag.
	 */
	public MotionPhotoMetadata(Parcel parcel){
		this.photoStartPosition=parcel.readLong();
		this.photoSize=parcel.readLong();
		this.photoPresentationTimestampUs=parcel.readLong();
		this.videoStartPosition=parcel.readLong();
		this.videoSize=parcel.readLong();
	}



	// unnamed.Metadata

	@Override
	public final void populateMediaMetadata(MetadataBuilder builder){}



	// android.os.Parcelable

	@Override
	public final int describeContents(){
		// Zero, since only plain longs are written and no file descriptors are involved.
		return 0;
	}

	@Override
	public final boolean equals(Object o){
		if(this==o)
			return true;
		if(o==null||MotionPhotoMetadata.class!=o.getClass())
			return false;
		MotionPhotoMetadata other=(MotionPhotoMetadata)o;
		return this.photoStartPosition==other.photoStartPosition
				&&this.photoSize==other.photoSize
				&&this.photoPresentationTimestampUs==other.photoPresentationTimestampUs
				&&this.videoStartPosition==other.videoStartPosition
				&&this.videoSize==other.videoSize;
	}

	@Override
	public final int hashCode(){
		// Each long is folded to an int by XOR-ing its upper and lower 32 bits; the hash starts as
		// 527 plus the first folded value and becomes 31*h+value for each next one, so all five
		// fields zero give 527*31^4 = 486695567.
		return 31*(
			31*(
				31*(
					31*(
						527
						+(int)(this.photoStartPosition^this.photoStartPosition>>>32)
					)
					+(int)(this.photoSize^this.photoSize>>>32)
				)
				+(int)(this.photoPresentationTimestampUs
					^this.photoPresentationTimestampUs>>>32)
			)
			+(int)(this.videoStartPosition^this.videoStartPosition>>>32)
		)
		+(int)(this.videoSize^this.videoSize>>>32);
	}

	@Override
	public final String toString(){
		return new StringBuilder()
		.append("Motion photo metadata: photoStartPosition=")
		.append(this.photoStartPosition)
		.append(", photoSize=")
		.append(this.photoSize)
		.append(", photoPresentationTimestampUs=")
		.append(this.photoPresentationTimestampUs)
		.append(", videoStartPosition=")
		.append(this.videoStartPosition)
		.append(", videoSize=")
		.append(this.videoSize)
		.toString();
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags){
		parcel.writeLong(this.photoStartPosition);
		parcel.writeLong(this.photoSize);
		parcel.writeLong(this.photoPresentationTimestampUs);
		parcel.writeLong(this.videoStartPosition);
		parcel.writeLong(this.videoSize);
	}

}
