package com.weldavik.nalulauncher.util

import android.view.ViewGroup
import com.weldavik.nalulauncher.databinding.EmptyCellBinding
import com.weldavik.recycle.DbBaseViewHolder

/**
 * Filler cell of a row that has fewer items than columns.
 */
class EmptyCellViewHolder(parent: ViewGroup) : DbBaseViewHolder<Int, EmptyCellBinding>(parent, EmptyCellBinding::inflate)
