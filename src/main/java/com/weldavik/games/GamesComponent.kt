/*
 * Component interface whose nested Builder yields an instance through build.
 */
package com.weldavik.games

interface GamesComponent {
    interface Builder {
        fun build(): GamesComponent
    }
}
