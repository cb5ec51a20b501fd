/*
 * Expand toggle item whose id joins both flags, e.g. appsExpand=true, expanded=false gives "true
 * false"; the label shows only expanded.
 */
package com.weldavik.nalulauncher.floating

data class ExpandFloatingItem(val appsExpand: Boolean,
                              val expanded: Boolean) : FloatingItem() {
    override val id: String
        get() = "${if (appsExpand) "true" else "false"} ${if (expanded) "true" else "false"}"

    override val label: String
        get() = expanded.toString()
}
