/*
 * Application class that opens the app's SQLite database on startup and holds the DAO session made
 * from it for the rest of the process. fromContext resolves any Context to this application so
 * callers can reach getRepository, which returns null until onCreate has run.
 */
package net.pelvavio.android;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.innovattic.font.TypefaceManager;

import de.bradator.android.Logger;

import java.lang.reflect.Method;

import net.pelvavio.android.model.DownloadDaoMaster;
import net.pelvavio.android.model.DownloadSession;
import net.pelvavio.android.model.DownloadSqliteUpgradeHelper;

public class PelvavioApp extends Application {
  //~ Instance fields ------------------------------------------------------------------------------

  private DownloadSession repository;

  //~ Methods --------------------------------------------------------------------------------------

  @SuppressWarnings("all")
  public static PelvavioApp fromContext(Context target) {
    // The checks run in this order on each step of the walk. For example, a ContextWrapper around
    // an Activity fails every check and is unwrapped, and the next pass returns the Activity's
    // application.
    while (target != null) {
      if (target instanceof PelvavioApp) {
        return (PelvavioApp) target;
      }

      if (target instanceof Activity) {
        // Activities and services reach the application directly. The cast fails if that
        // application is not a PelvavioApp.
        return (PelvavioApp) ((Activity) target).getApplication();
      }

      if (target instanceof Service) {
        return (PelvavioApp) ((Service) target).getApplication();
      }

      try {
        // getMethod finds only public methods. A context without one throws, the empty catch
        // ignores it, and the walk goes on.
        Method m = target.getClass().getMethod("getApplication");

        if (m != null) {
          Object r = m.invoke(target);

          // A result that is not a PelvavioApp is ignored.
          if ((r != null) && (r instanceof PelvavioApp)) {
            return (PelvavioApp) r;
          }
        }
      } catch (Exception e) { }

      if (target instanceof ContextWrapper) {
        // walk down to the wrapped context
        target = ((ContextWrapper) target).getBaseContext();
      } else {
        // A context that matches no check and is not a wrapper ends the walk with a logged
        // IllegalStateException.
        final String msg =
            "Can't use context of class " + target.getClass().getCanonicalName() + "!";

        Logger.error(msg);

        throw new IllegalStateException(msg);
      }
    }

    // Reached when target is null at the start or a wrapper's base context is null.
    throw new IllegalArgumentException(PelvavioApp.class.getSimpleName()
                                       + ".get given either null as context parameter, or a context with null"
                                       + " as base context!");
  }

  public final DownloadSession getRepository() {
    return repository;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    String version = "?";

    try {
      PackageInfo pi = getPackageManager().getPackageInfo("net.pelvavio.android", 0);

      // For example, versionName 1.2 and versionCode 12 give "1.2 (build 12)"; if the lookup
      // fails, the log shows ? instead.
      version = pi.versionName + " (build " + pi.versionCode + ")";
    } catch (PackageManager.NameNotFoundException e) {
      Logger.log("Caught exception: ", e);
    }

    Logger.log("Pelvavio v" + version, " starting up.");

    DownloadSqliteUpgradeHelper helper = new DownloadSqliteUpgradeHelper(this, "pelvavio-db");

    // Opens or creates "pelvavio-db" on the calling thread before the session is made.
    repository = new DownloadDaoMaster(helper.getWritableDatabase()).newSession();

    TypefaceManager.init(this);
  }
}
