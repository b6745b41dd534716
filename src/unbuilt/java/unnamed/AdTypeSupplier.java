/*
 * Supplies a value derived from an OAuthError's description, with the kind fixed at construction
 * choosing the form: kind 0 maps it to an AdTypeConstants value, kind 1 returns it lower-cased,
 * and any other kind returns a new set holding that lower-cased string.
 */
package unnamed;

import java.util.HashSet;
import java.util.Locale;

public final class AdTypeSupplier implements Provider4
{

	// unnamed.AdTypeSupplier

	public final int                     kind;
	public final OAuthError info;

	public AdTypeSupplier(int kind, OAuthError info){
		this.kind=kind;
		this.info=info;
	}



	@Override
	public final Object get(){
		Object object;
		switch(this.kind){
			case 0:{
				// The string switch is case-sensitive, so only exact upper-case names match; for
				// example "banner" falls to AD_INITIATER_UNSPECIFIED, and a null description
				// throws NullPointerException.
				switch(this.info.description){
					case "NATIVE":{
						object=AdTypeConstants.AD_LOADER;
					}break;

					case "INTERSTITIAL":{
						object=AdTypeConstants.INTERSTITIAL;
					}break;

					case "REWARDED":{
						object=AdTypeConstants.REWARD_BASED_VIDEO_AD;
					}break;

					case "BANNER":{
						object=AdTypeConstants.BANNER;
					}break;

					default:{
						object=AdTypeConstants.AD_INITIATER_UNSPECIFIED;
					}break;
				}
			}break;

			case 1:{
				// Locale.ROOT keeps the lower-casing the same whatever the device locale is.
				String description=this.info.description.toLowerCase(Locale.ROOT);
				AppUtils.checkNotNull(description);
				object=description;
			}break;

			default:{
				object=new HashSet();
				((HashSet)object).add(this.info.description.toLowerCase(Locale.ROOT));
			}break;
		}
		return object;
	}

}
