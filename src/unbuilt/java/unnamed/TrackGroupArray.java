/*
 * Immutable list of Track groups with value equality and a lazily cached hash; the constructor
 * copies the given groups and logs an IllegalArgumentException, without throwing, for each pair of
 * equal groups.
 */
package unnamed;

public final class TrackGroupArray
{

	public static final TrackGroupArray EMPTY=new TrackGroupArray();

	static{
		// value is computed but not kept
		Integer.toString(0, Character.MAX_RADIX);
	}



	// unnamed.TrackGroupArray

	public final int length;

	public final AssetIds trackGroups;

	public int hash;

	public TrackGroupArray(Track... trackGroups){
		this.trackGroups=ConstantsHelper.copyOf(trackGroups);
		this.length=trackGroups.length;
		int trackGroupCount=this.trackGroups.size();
		// Each pair i<j is compared once, so three identical groups log three errors, for pairs
		// 0-1, 0-2 and 1-2.
		for(int i=0, l=1; i<trackGroupCount; i=l++){
			for(int j=l; j<this.trackGroups.size(); ++j){
				if(this.trackGroups.get(i).equals(this.trackGroups.get(j))){
					String exceptionMessage="Multiple identical TrackGroups added to"
							+" one TrackGroupArray.";
					AppUtils.logError("TrackGroupArray", "", new IllegalArgumentException(
						exceptionMessage
					));
				}
			}
		}
	}

	@Override
	public final boolean equals(Object o){
		if(this==o)
			return true;
		if(o==null||TrackGroupArray.class!=o.getClass())
			return false;
		TrackGroupArray other=(TrackGroupArray)o;
		return this.length==other.length&&this.trackGroups.equals(other.trackGroups);
	}

	@Override
	public final int hashCode(){
		int hash=this.hash;
		// Zero doubles as not yet computed, so a list whose true hash is 0 recomputes it on every
		// call.
		if(hash==0){
			hash=this.trackGroups.hashCode();
			this.hash=hash;
		}
		return hash;
	}

	public final Track get(int index){
		return (Track)this.trackGroups.get(index);
	}

}
