/*
 * AppManager keeps the launcher's current app list in a BehaviorSubject. The bind callbacks
 * rebuild that list on each change, and onClickInSearch bumps click counts that are stored in
 * SharedPreferences. getInstalledApps returns the subject once it holds apps; otherwise it scans
 * LauncherApps across every user profile and then relays later subject updates. Recent apps come
 * from usage events, looked up in the subject's list before PackageManager. Methods that change
 * the subject are synchronized, so each read, change and emit finishes before the next starts.
 */
package com.weldavik.nalulauncher.core.apps

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.UserManager
import android.util.DisplayMetrics

import com.android.launcher3.LauncherAppState
import com.android.launcher3.Utilities
import com.android.launcher3.compat.UserHandleCompat

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import org.jetbrains.anko.coroutines.experimental.bg

/**
 * The defaulted parameters let callers inject the system services and the icon source; iconCache
 * defaults to the launcher's shared icon cache for the current user.
 */
class AppManager(
  private val app: Context,
  private val prefs: SharedPreferences,
  private val packageManager: PackageManager = app.packageManager,
  private val usageStatsManager: UsageStatsManager = app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager,
  private val userManager: UserManager = app.getSystemService(Context.USER_SERVICE) as UserManager,
  private val launcherApps: LauncherApps = app.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps,
  private val density: Int = app.resources.displayMetrics.densityDpi,
  private val iconCache: (String, String) -> Bitmap = { packageName: String, className: String ->
    LauncherAppState.getInstance().iconCache.getIcon(Intent().setComponent(ComponentName(packageName, className)), UserHandleCompat.myUserHandle())
  }
) {

  // Used only when gathering recent apps, so these packages never appear in that result.
  private val ignoredApps = setOf("android", "com.weldavik.nalulauncher", "com.google.android.googlequicksearchbox", "com.android.systemui")

  // An empty value means not yet loaded: both getInstalled methods then scan LauncherApps instead
  // of using the subject.
  private val subject: BehaviorSubject<List<InstalledApp>> = BehaviorSubject.createDefault(listOf())

  fun getInstalledApps(): Observable<List<InstalledApp>> {
    return if (subject.value!!.isNotEmpty()) {
      subject
    } else {
      Observable.fromCallable {
        val all = userManager.userProfiles.map { launcherApps.getActivityList(null, it) }.flatten()
        all.map {
          InstalledApp(it.componentName.packageName, it.componentName.className, it.label.toString(), it.getIcon(density).run { this?.toBitmap() })
        }
      } .concatWith(subject.skip(1)) // the subject's current value is the empty list replaced above
    }
  }

  // The scan path emits each activity with an empty label and a low-density icon. The loaded path
  // emits the items of the current list once and then completes.
  fun getInstalledAppsNoLabel(): Observable<InstalledApp> {
    return if (subject.value!!.isNotEmpty()) {
      subject.firstOrError().flattenAsObservable { it }
    } else {
      Observable.create {
        val all = userManager.userProfiles.map { launcherApps.getActivityList(null, it) }.flatten()
        all.forEach { pkg ->
          val icon = pkg.getIcon(DisplayMetrics.DENSITY_LOW).run { this?.toBitmap() }
          it.onNext(InstalledApp(pkg.componentName.packageName, pkg.componentName.className, "", icon))
        }
        it.onComplete()
      }
    }
  }

  // Runs on a background thread. Any exception from iconCache falls back to PackageManager, and an
  // exception thrown there reaches the awaiting caller.
  suspend fun getIcon(packageName: String, activity: String): Bitmap = bg {
    try {
      iconCache(packageName, activity)
    } catch (e: Exception) {
      val componentName = ComponentName(packageName, activity)
      loadBitmapUsingPackageManager(componentName)
    }
  }.await()

  private fun loadBitmapUsingPackageManager(componentName: ComponentName) =
    packageManager.getActivityIcon(componentName).toBitmap()

  private fun Drawable.toBitmap() = Utilities.createIconBitmap(this, app)

  // Widens the lookback window by one hour per pass until enough apps are found or 50 passes are done
  suspend fun getRecentAppsUsingEvents(maxSize: Int, packagesToExclude: Collection<String>): List<InstalledApp> = bg {
    var recentApps: List<InstalledApp> = listOf()
    var hoursFrom = 1
    var hoursTo = 0
    var i = 0
    // For example, with maxSize 5, if pass one finds 3 apps, pass two asks for only 2 more.
    while (recentApps.size < maxSize && i < 50) {
      recentApps += getRecentApps(hoursFrom, hoursTo,
        ignoredApps + packagesToExclude + recentApps.map { it.packageName }, maxSize - recentApps.size)
      hoursFrom += 1
      hoursTo++
      i++
    }
    recentApps
  }.await()

  private fun getRecentApps(hoursFrom: Int, hoursTo: Int, excluded: Set<String>, maxSize: Int): List<InstalledApp> {
    val time = System.currentTimeMillis()
    // The window runs from hoursFrom hours ago to hoursTo hours ago. For example, on the third pass
    // hoursFrom=3 and hoursTo=2, so only events between 3h and 2h ago are read. Even at 50 hours,
    // 50*3,600,000 = 180,000,000 fits in an Int.
    val usageEvents = usageStatsManager.queryEvents(time - hoursFrom * 60 * 60 * 1000, time - 1000 * 60 * 60 * hoursTo)
    val events = mutableMapOf<String, Long>()
    val event = UsageEvents.Event()
    while (usageEvents.hasNextEvent()) {
      usageEvents.getNextEvent(event)
      val packageName = event.packageName

      // Only resume events count, and each package keeps its latest resume time in this window.
      if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED && packageName !in excluded) {
        val timeStamp = events.getOrPut(packageName) { event.timeStamp }
        if (event.timeStamp > timeStamp) {
          events[packageName] = event.timeStamp
        }
      }
    }
    // Sorting newest first happens before lookup, and take runs after mapNotNull, so packages with
    // no launch intent don't use up slots.
    return events.entries.sortedBy { -it.value }.asSequence()
      .mapNotNull { searchApp(it.key) }
      .take(maxSize)
      .toList()
  }

  // Returns null when the package has no launch intent or the intent carries no package. Otherwise
  // the loaded list is checked before PackageManager.
  private fun searchApp(packageName: String): InstalledApp? {
    val appInfo = packageManager.getLaunchIntentForPackage(packageName)
      ?: return null
    if (appInfo.`package` == null)
      return null
    val fromCache = searchInstalledAppInCache(appInfo)
    return if (fromCache != null) {
      fromCache
    } else {
      searchAppUsingPackageManager(appInfo)
    }
  }

  private fun searchAppUsingPackageManager(appInfo: Intent) =
    InstalledApp(appInfo.`package`!!, appInfo.component!!.className, packageManager.getActivityInfo(appInfo.component, 0).loadLabel(packageManager).toString(),
      loadBitmapUsingPackageManager(appInfo.component!!))

  // A cache hit needs both the package and the launch activity's class to match.
  private fun searchInstalledAppInCache(appInfo: Intent) =
    subject.value!!.firstOrNull { app -> app.packageName == appInfo.`package` && app.activityName == appInfo.component!!.className }

  @Synchronized
  fun bindAllApplications(apps: List<AppInfoWrapper>?) {
    apps ?: return
    subject.onNext(apps.map {
      installedApp(it)
    })
  }

  @Synchronized
  fun bindAppsAdded(apps: List<AppInfoWrapper>?) {
    apps ?: return
    val currentValue = subject.value!!
    // New entries are deduplicated by package name only, so a further activity of a package
    // already listed is not added.
    subject.onNext(currentValue + apps.filter { app -> currentValue.none { it.packageName == app.packageName }  }.map {
      installedApp(it)
    })
  }

  // clicksOnSearch is restored from preferences and defaults to 0 when the key was never written.
  private fun installedApp(it: AppInfoWrapper) = InstalledApp(it.packageName, it.activityName, it.label,
    iconCache(it.packageName, it.activityName),
    prefs.getInt(key(it.packageName, it.activityName), 0))

  @Synchronized
  fun bindAppInfosRemoved(apps: List<AppInfoWrapper>?) {
    apps ?: return
    val currentValue = subject.value!!
    // Removal matches the package and activity together, so other activities of the same package
    // stay.
    subject.onNext(currentValue.filter { app -> apps.none { app.isSameComponent(it.packageName, it.activityName) } })
  }

  @Synchronized
  fun bindAppsUpdated(apps: List<AppInfoWrapper>?) {
    apps ?: return
    val currentValue = subject.value!!
    // Matching entries are rebuilt in place and keep their order; updated apps not already in the
    // list are ignored.
    subject.onNext(currentValue.map { app ->
      apps.firstOrNull { app.isSameComponent(it.packageName, it.activityName) }?.let { installedApp(it) } ?: app
    })
  }

  @Synchronized
  fun onClickInSearch(packageName: String, activityName: String) {
    // The new count is written to preferences first, so a later rebuild through installedApp reads
    // the same value.
    val incr = prefs.incr(key(packageName, activityName))
    subject.onNext(subject.value!!.map {
      if (it.isSameComponent(packageName, activityName))
        it.copy(clicksOnSearch = incr)
      else
        it
    })
  }

  // apply writes asynchronously, but getInt sees the new value straight away, so back-to-back
  // clicks still count up.
  fun SharedPreferences.incr(key: String, default: Int = 0): Int {
    val count: Int = getInt(key, default) + 1
    edit().putInt(key, count).apply()
    return count
  }

  // For example, package com.example with class com.example.Main gives
  // "com.example_com.example.Main".
  private fun key(it: String, className: String) = "${it}_${className}"

}
