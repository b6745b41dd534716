/*
 * Fills a Bundle with facts about one installed package when it is used as a value callback. The
 * package name always goes under pn. The version code and version name go under vc and vnm only
 * when a PackageInfo is present and the value is non-null. The display label goes under dl, looked
 * up through the PackageManager of the Context held by TypedHolder. As a provider, it reports type
 * 29 and yields itself wrapped in a FutureValue.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class PackageDetails implements ProviderFactory7, ValueCallback3 {
  public final ApplicationInfo appInfo;
  public final PackageInfo packageInfo;
  public final Context context;

  public PackageDetails(ApplicationInfo applicationInfo, PackageInfo packageInfo, Context context) {
    this.appInfo = applicationInfo;
    this.packageInfo = packageInfo;
    this.context = context;
  }

  @Override
  public final void onValue(Object obj) {
    Bundle bundle = (Bundle) obj;
    ApplicationInfo applicationInfo = this.appInfo;
    String str = applicationInfo.packageName;
    PackageInfo packageInfo = this.packageInfo;
    // The primitive versionCode is boxed so that a missing PackageInfo can be represented as null
    // and its key skipped.
    Integer num = packageInfo == null ? null : packageInfo.versionCode;
    bundle.putString("pn", str);
    if (num != null) {
      bundle.putInt("vc", num.intValue());
    }
    PackageInfo packageInfo2 = this.packageInfo;
    String str2 = packageInfo2 == null ? null : packageInfo2.versionName;
    if (str2 != null) {
      bundle.putString("vnm", str2);
    }
    try {
      Context context = this.context;
      String str3 = applicationInfo.packageName;
      PolicyRef policy = PolicyChecker.INSTANCE;
      Context application = TypedHolder.getInstance(context).type;
      PackageManager packageManager = application.getPackageManager();
      PackageManager packageManager2 = application.getPackageManager();
      // The label needs a fresh ApplicationInfo looked up by package name through the held
      // context's PackageManager, not the appInfo passed to the constructor.
      ApplicationInfo applicationInfo2 = packageManager2.getApplicationInfo(str3, 0);
      bundle.putString("dl", String.valueOf(packageManager.getApplicationLabel(applicationInfo2)));
    } catch (PackageManager.NameNotFoundException unused) {
    }
  }

  @Override
  public final int getType() {
    return 29;
  }

  @Override
  public final FutureValue create() {
    // The provider's result is this object itself, so consumers receive the same instance that
    // fills bundles.
    return MediaBoxParser.wrapNullable(this);
  }
}
