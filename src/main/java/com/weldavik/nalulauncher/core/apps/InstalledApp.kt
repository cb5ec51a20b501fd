/*
 * Describes one launchable activity by package and activity name, with its label, optional icon
 * and click count from search, and starts it as a new task. Placeholder entries are recognized by
 * a package-name prefix and have an empty activity name and label.
 */
package com.weldavik.nalulauncher.core.apps

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import com.weldavik.nalulauncher.R
import com.weldavik.ui.showToast

data class InstalledApp(val packageName: String,
                        val activityName: String,
                        val label: String,
                        val icon: Bitmap? = null,
                        val clicksOnSearch: Int = 0) {

   val section: String
      get() {
         // The first character in upper case, so "maps" gives "M"; an empty label gives "".
         return if (label.isEmpty()) "" else label.substring(0, 1).toUpperCase()
      }

   fun isSameComponent(packageName: String, activityName: String)
      = this.packageName == packageName && this.activityName == activityName

   fun launch(activity: Activity) =
      try {
         activity.startActivity(
            Intent().setComponent(ComponentName(packageName, activityName))
               .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
         )
         // Returns true once startActivity returns without throwing.
         true
      } catch (e: Exception) {
         activity
            .showToast(activity.getString(R.string.app_not_found, label))

         // Any exception shows a toast with the label and returns false.
         false
      }

   val isPlaceholder
      get() = packageName.startsWith("_placeholder_")

   val componentString
      get() = "${packageName}_$activityName"

   companion object {
      /**
       * createPlaceholder(3) gives package "_placeholder_3", which isPlaceholder reports as true.
       */
      fun createPlaceholder(id: Int) = InstalledApp("_placeholder_$id", "", "")
   }
}
