package tr.com.zalvirex.tgrt.core;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.dijitalvarliklar.netgazete.R;
import com.gemius.sdk.Config;
import com.gemius.sdk.audience.AudienceConfig;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OneSignal;
import com.parse.Parse;

import io.fabric.sdk.android.Fabric;

/**
 * Uygulama sınıfı
 */
public class CoreApplication extends Application {
  /**
   * Set in onCreate, so getInstance returns null for anything that runs before the application is
   * created.
   */
  private static CoreApplication instance;
  /** Google analytics tracker */
  private Tracker tracker;
  /** Google analytics title detail */
  private String title, subtitle, detail;
  private int counter;

  /**
   * Google analytics tracker'ını verir, yoksa oluşturur
   * @return Google analytics tracker
   */
  public final synchronized Tracker getTracker() {
    // The tracker is created on the first call. The method is synchronized so that concurrent
    // first callers share one tracker.
    if (tracker == null) {
      tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.app_tracker);
    }
    return tracker;
  }

  /**
   * Uygulamayı başlatır
   */
  @Override
  public void onCreate() {
    super.onCreate();
    // Crash reporting starts before the other SDKs so that failures in the calls below can be
    // reported.
    Fabric.with(this, new Crashlytics());
    // From here on getInstance returns this object.
    instance = this;
    OneSignal.startInit(this)
        .init();
    Parse.initialize(this);

    Config.setLoggingEnabled(true);
    AudienceConfig.getSingleton().setHitCollectorHost("main.hit.gemius.pl");
    AudienceConfig.getSingleton().setScriptIdentifier(getString(R.string.gemius_home));
  }

  /**
   * aktif aplikasinin contextini degistirir. multidex icin
   * @param context yeni context
   */
  @Override protected void attachBaseContext(Context context) {
    super.attachBaseContext(context);
    // MultiDex has to be installed here, after super and before onCreate, so classes from
    // secondary dex files can load.
    MultiDex.install(this);
  }

  /**
   * uygulama instance'ını verir
   * @return uygulama instance
   */
  public static CoreApplication getInstance() {
    return instance;
  }

  /**
   * Google analytics için title ve subtitle toplayarak başlığı verir
   * @return Google analytics icin uygun formata uygun ana basliklar
   */
  public final String getTitle() {
    // Gives title plus subtitle. For example, "A" and "B" give "A - B". When title is empty the
    // result begins with the separator, as in " - B".
    StringBuilder result = new StringBuilder();
    if (!TextUtils.isEmpty(title)) {
      result.append(title);
    }
    appendPart(result, subtitle);
    return result.toString();
  }

  /**
   * Google analytics için tüm 3 baslığı birleştirerek verir.
   * @return Google analytics icin uygun formata uygun tam baslik
   */
  public final String getFullTitle() {
    // Null or empty parts are skipped. For example, "A", null and "C" give "A - C".
    StringBuilder result = new StringBuilder();
    if (!TextUtils.isEmpty(title)) {
      result.append(title);
    }
    appendPart(result, subtitle);
    appendPart(result, detail);
    return result.toString();
  }

  /**
   * boş olmayan parçayı " - " ile ekler
   * @param result birleştirilen metin
   * @param part işlenen parça
   */
  private static void appendPart(StringBuilder result, String part) {
    // TextUtils.isEmpty treats null and "" alike, so neither one adds a separator.
    if (!TextUtils.isEmpty(part)){
      result.append(" - ");
      result.append(part);
    }
  }


  /***
   * anahtar methodlar. get.. / set..
   *
   * @param detailScr detay basligini koyar
   */
  public final void setDetail(String detailScr) {
    detail = detailScr;
  }
  public final void setTitle(String title) {
    this.title = title;
  }
  public final void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }
  public final int getCounter() {
    return counter;
  }
}
