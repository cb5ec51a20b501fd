/*
 * Builds the floating panel's items from favorite contacts, favorite apps and recent apps.
 * loadItems loads contacts and favorite apps concurrently, pads favorite apps to four slots, then
 * fetches recent apps while excluding favorite packages. Contacts are padded to four slots, and
 * the result is ordered: contacts, contact placeholders, favorite apps, recent apps.
 */
package com.weldavik.nalulauncher.floating

import com.weldavik.nalulauncher.core.FavoriteItemsManager
import com.weldavik.nalulauncher.core.apps.AppManager
import com.weldavik.nalulauncher.core.apps.InstalledApp
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.await

@Singleton
class FloatingItemsLoader @Inject constructor(
        private val appManager: AppManager,
        private val favoriteItemsManager: FavoriteItemsManager
) {
    suspend fun loadItems(): List<FloatingItem> {
        val favoriteAppsDeferred = GlobalScope.async { loadFavoriteApps() }
        val favoriteContactsDeferred = GlobalScope.async { loadFavoriteContacts() }
        // Pads to four slots but never truncates, so more than four favorites stay in the list.
        val favoriteApps = addEmptyItems(favoriteAppsDeferred.await(), 4)
        // Placeholders are filtered out so that only real favorite packages are excluded from the
        // recent apps.
        val favoriteAppsPackages = favoriteApps.filterIsInstance<AppFloatingItem>().map { it.app.packageName }
        val recentApps = appManager.getRecentAppsUsingEvents(4, favoriteAppsPackages).map { AppFloatingItem(it) }
        val favoriteContacts = favoriteContactsDeferred.await()
        // Pad the contacts up to four slots with empty placeholders
        val emptyContacts = (favoriteContacts.size..3).map { EmptyContactFloatingItem(it) }
        return favoriteContacts + emptyContacts + favoriteApps + recentApps
    }

    suspend fun loadRecentApps(limit: Int): List<AppFloatingItem> =
            appManager.getRecentAppsUsingEvents(limit, emptyList()).map { AppFloatingItem(it) }

    suspend fun loadFavoriteContacts(): List<FavoriteContactFloatingItem> =
            favoriteItemsManager.loadContacts().map { FavoriteContactFloatingItem(it) }

    suspend fun loadFavoriteApps(): List<AppFloatingItem> =
            favoriteItemsManager.loadApps().mapNotNull { toAppFloatingItemWithIcon(it.packageName, it.activityName, it.label) }

    suspend fun loadAllApps(limit: Int): List<AppFloatingItem> {
        // Uses only the first emission of the installed-apps stream and fails if the stream
        // completes without emitting.
        val allApps = appManager.getInstalledApps().firstOrError().await()
        // Applies the limit before the icon filter, so apps without an icon can leave fewer than
        // limit items.
        return allApps.take(limit).mapNotNull { toAppFloatingItemWithIcon(it.packageName, it.activityName, it.label) }
    }

    private suspend fun toAppFloatingItemWithIcon(
            packageName: String,
            activityName: String,
            label: String
    ): AppFloatingItem? {
        // An app whose icon lookup returns null is dropped by the callers' mapNotNull.
        val icon = appManager.getIcon(packageName, activityName)
        return if (icon != null) {
            AppFloatingItem(InstalledApp(
                    packageName = packageName,
                    activityName = activityName,
                    label = label,
                    icon = icon
            ))
        } else {
            null
        }
    }

    private fun addEmptyItems(items: List<FloatingItem>, maxSize: Int): List<FloatingItem> {
        val currentSize = items.size
        // For example, two items with maxSize 4 gain placeholders with indices 2 and 3.
        return items + (currentSize until maxSize).map { EmptyAppFloatingItem(it) }
    }
}
