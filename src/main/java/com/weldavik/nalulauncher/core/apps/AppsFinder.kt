/*
 * Loads the installed apps from AppManager, keeps those whose label passes LabelFilter.check
 * against the filter strings and whose icon colors include the selected color, then sorts and
 * truncates the result. Each app comes out paired with the character indices to highlight.
 * preloadCache walks the apps in the background and asks AppIconsColorCache for each icon's colors
 * ahead of time, so later color filtering can read from that same cache.
 */
package com.weldavik.nalulauncher.core.apps

import com.weldavik.logs.LogConsumer
import com.weldavik.nalulauncher.search.LabelFilter
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.rxkotlin.toMaybe
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**───────────────────────────────────────────────────────────────────┐
 * AppsFinder finds and sort the installed apps                       │
 * ──────────────────────────────────────────────────────────────────*/
@Singleton
class AppsFinder @Inject constructor(private val appManager: AppManager,
                                     private val cache: AppIconsColorCache) {

   /**
    * Set before the preload subscribes and cleared when it ends, so calls made while a preload is
    * running do nothing.
    */
   private var cachingIcons = false

   fun preloadCache() {
      if (!cachingIcons) {
         cachingIcons = true

         appManager.getInstalledAppsNoLabel()
            .doOnNext { if (it.icon != null) {
                     try {
                        // The returned colors are discarded; the call is made for its effect on
                        // the cache.
                        cache.getColor(it.packageName, it.activityName, it.icon)
                     } catch (e: Throwable) {
                        Timber.e(e, "Error extracting color for package ${it.packageName}")
                        // Rethrowing ends the stream: later apps are skipped, LogConsumer receives
                        // the error, and doOnTerminate still clears the flag.
                        throw e
                     }
                  }
               }
            .doOnTerminate { cachingIcons = false }
            .subscribeOn(Schedulers.io())
            .subscribe({}, LogConsumer)
      }
   }

   /**
    * Each list emitted by getInstalledApps yields a new sorted list of (app, highlight indices)
    * pairs; an empty filter list keeps every app with no highlights.
    */
   fun loadApps(
      filters: List<String>,
      selectedColor: Int?,
      maxResults: Int = Int.MAX_VALUE,
      sortByClicks: Boolean = true) = appManager
         .getInstalledApps()
         .flatMapSingle {

            // An app is dropped as soon as either filter returns an empty Maybe.
            Observable.fromIterable(it)
               .flatMapMaybe { filterAppByStrings(filters, it) }
               .map { it.first to it.second }
               .flatMapMaybe { app -> filterAppByColor(selectedColor, app.first).map { app } }
               .toList()
         }
         .map {
            val labelComparator = LabelFilter.comparator<InstalledApp>()
            // Negating the count sorts by clicks in descending order: with 5 and 2 clicks, -5 <
            // -2, so the app with 5 clicks comes first.
            val searchCountComparator = compareBy<Pair<InstalledApp, List<Int>>> { -it.first.clicksOnSearch }
            val nameComparator = compareBy<Pair<InstalledApp, List<Int>>> { it.first.label.toLowerCase() }

            // LabelFilter's order decides first, then clicks (only if sortByClicks), then the
            // lowercased label breaks any remaining ties.
            val comparator = (if (sortByClicks) labelComparator.then(searchCountComparator) else labelComparator).then(nameComparator)
            // Sorting happens before take, so maxResults keeps the best-ranked apps.
            it.sortedWith(comparator)
               .take(maxResults)
         }


   /**────────────────────────────────────────────────────────────────────┐
    * Returns a maybe that emits a pair containing:                       │
    * first: the app                                                      │
    * second: the indices of the characters that must be highlighted      │
    * ───────────────────────────────────────────────────────────────────*/
   private fun filterAppByStrings(filters: List<String>, app: InstalledApp) =
      if (filters.isEmpty()) Maybe.just(app to emptyList<Int>())
      else {

         // An empty index list means the label did not match, and the app is dropped.
         val highligths = LabelFilter.check(app.label, filters)
         if (highligths.isEmpty()) Maybe.empty()
         else Maybe.just(app to highligths)
      }

   /**
    * Apps pass unchanged when no color is selected or they have no icon.
    */
   private fun filterAppByColor(selectedColor: Int?, app: InstalledApp) =
      if (selectedColor == null || app.icon == null) Maybe.just(app)
      else {
            // A null color result becomes an empty Maybe, which drops the app.
            cache.getColor(app.packageName, app.activityName, app.icon)
               .toMaybe()
               .filter { it.contains(selectedColor) }
               .map { app }
      }

   fun onClickInSearch(packageName: String, activityName: String) =
         appManager.onClickInSearch(packageName, activityName)
}
