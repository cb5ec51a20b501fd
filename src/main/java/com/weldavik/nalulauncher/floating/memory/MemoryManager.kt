/*
 * Reads system memory figures from `ActivityManager` and frees memory by killing other apps'
 * background processes. Each getter fills a fresh `MemoryInfo`, so separate calls may disagree.
 * `freeMemory` defers all work until subscription, leaving the thread choice to the caller.
 */
package com.weldavik.nalulauncher.floating.memory

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MemoryManager @Inject constructor(
        app: Application) {
    private val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    private val packageManager = app.packageManager
    private val packageName = app.packageName

    fun getAvailableMemoryPercent(): Int {
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // Truncates, e.g. 1.5 GB of 4 GB is 37.5, which gives 37.
        return (memoryInfo.availMem / memoryInfo.totalMem.toDouble() * 100).toInt()
    }


    fun getAvailableMemoryMb(): Int {
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // Long division by 1024 twice, truncating, e.g. 1,610,612,736 bytes gives 1536.
        return (memoryInfo.availMem / 1024 / 1024).toInt()
    }

    fun getTotalMemoryGb(): Double {
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // Double division keeps the fraction, e.g. 4,000,000,000 bytes gives about 3.73.
        return memoryInfo.totalMem.toDouble() / 1024 /1024 / 1024
    }

    // Kills background processes of all non-system apps except this one, then reports the available memory percent
    fun freeMemory(): Single<Int> {
        return Single.fromCallable {
            val packages = packageManager.getInstalledApplications(0)
                    .filterNot { it.flags and ApplicationInfo.FLAG_SYSTEM == ApplicationInfo.FLAG_SYSTEM }
                    .filterNot { it.packageName == packageName }
            // `killBackgroundProcesses` needs the `KILL_BACKGROUND_PROCESSES` permission; the
            // percent is read only after every kill request.
            packages.forEach { activityManager.killBackgroundProcesses(it.packageName) }
            getAvailableMemoryPercent()
        }
    }
}
