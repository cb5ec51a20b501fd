/*
 * Data-binding adapters that turn floating items, contacts, apps and flags into what views show:
 * images, top compound drawables, styled text, fonts, alpha, scale and rotation. Contact photos go
 * through Glide with a custom stream loader that looks up the photo blob for a contact id in the
 * contacts provider. One loading helper hands the bitmap to callbacks for text views, and the
 * other rounds it straight into an ImageView; both show a user placeholder while loading and on
 * failure. The scale and rotation adapters receive the previous and current value and only animate
 * when the two differ.
 */
package com.weldavik.nalulauncher.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.databinding.BindingAdapter
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.ContactsContract
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.stream.StreamModelLoader
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.ViewTarget
import com.weldavik.klib.compoundDrawableTop
import com.weldavik.klib.setCompoundDrawableResourceTop
import com.weldavik.klib.setRoundedBitmap
import com.weldavik.klib.toRoundedDrawable
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.core.apps.InstalledApp
import com.weldavik.nalulauncher.core.contacts.data.Contact
import com.weldavik.nalulauncher.floating.AppFloatingItem
import com.weldavik.nalulauncher.floating.ContactFloatingItem
import com.weldavik.nalulauncher.floating.EmptyAppFloatingItem
import com.weldavik.nalulauncher.floating.EmptyContactFloatingItem
import com.weldavik.nalulauncher.floating.FavoriteContactFloatingItem
import com.weldavik.nalulauncher.floating.FloatingItem
import com.weldavik.nalulauncher.floating.SelectableFloatingItem
import com.weldavik.nalulauncher.wizard.OverlayStatus

import java.io.ByteArrayInputStream
import java.io.InputStream

@BindingAdapter("bindPhoto")
fun bindContactPhoto(view: ImageView, item: FloatingItem?) {
    // Branches are tested top to bottom, so the first matching type wins; an item that matches
    // none of them leaves the image unchanged.
    when {
        item == null -> view.setImageBitmap(null)
        // A favourite item carries its contact id on the nested contact, while a plain contact
        // item has its own id that is widened to Long.
        item is FavoriteContactFloatingItem -> { view.loadContactPictureInImageView(item.contact.id) }
        item is ContactFloatingItem -> { view.loadContactPictureInImageView(item.id.toLong()) }
        item is AppFloatingItem -> { view.setImageBitmap(item.icon) }
        item is EmptyContactFloatingItem -> { view.setImageResource(R.drawable.unselected_user) }
        item is EmptyAppFloatingItem -> { view.setImageResource(R.drawable.unselected_app) }
    }
}

@BindingAdapter("bindPhoto")
fun bindContactPhoto(view: TextView, item: FloatingItem?) {
    // Same dispatch as the ImageView overload, but the image goes into the top compound drawable;
    // contact photos arrive asynchronously and are rounded before being set.
    when {
        item == null -> view.compoundDrawableTop = null
        item is FavoriteContactFloatingItem -> {
            view.loadContactPicture(
                    id = item.contact.id,
                    onSuccess = {
                        bitmap -> view.apply { compoundDrawableTop = bitmap.toRoundedDrawable(context) }
                    },
                    onError = { })
        }
        item is ContactFloatingItem -> {
            view.loadContactPicture(
                    id = item.id.toLong(),
                    onSuccess = {
                        bitmap -> view.apply { compoundDrawableTop = bitmap.toRoundedDrawable(context) }
                    },
                    onError = { })
        }
        item is AppFloatingItem -> { view.compoundDrawableTop = BitmapDrawable(item.icon) }
        item is EmptyContactFloatingItem -> { view.setCompoundDrawableResourceTop(R.drawable.unselected_user) }
        item is EmptyAppFloatingItem -> { view.setCompoundDrawableResourceTop(R.drawable.unselected_app) }
    }
}

@BindingAdapter("bindPhoto")
fun bindContactPhoto(view: ImageView, contact: Contact?) {
    // The placeholder flag is read through a safe call, so a null contact skips it and falls
    // through to the Glide placeholder load.
    when {
        contact?.isPlaceholder == true -> view.setImageResource(R.drawable.unselected_user_no_plus)
        contact != null -> view.loadContactPictureInImageView(contact.id)
        else -> Glide.with(view.context)
                 .load(R.drawable.user_placeholder)
                 .into(view)
    }
}

/**
 * Runs the contact-photo request and reports through callbacks instead of touching the view; the
 * ViewTarget ties the request to this view, so a newer load on the same view supersedes the older
 * one.
 */
private fun View.loadContactPicture(
        id: Long,
        onSuccess: (Bitmap) -> Unit,
        onError: (Int) -> Unit) {
    Glide.with(context)
            .using(contactPhotoLoader(context))
            .load(id)
            .asBitmap()
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.user_placeholder)
            .error(R.drawable.user_placeholder)
            .into(object : ViewTarget<View, Bitmap>(this) {
                override fun onLoadStarted(drawable: Drawable?) {
                    // onError also fires when every load starts, so callers should treat it as
                    // "show the placeholder" rather than as a final failure.
                    onError(R.drawable.user_placeholder)
                }

                override fun onLoadFailed(e : Exception?, drawable: Drawable?) {
                    onError(R.drawable.user_placeholder)
                }

                override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                    if (resource != null) {
                        onSuccess(resource)
                    } else {
                        onError(R.drawable.user_placeholder)
                    }
                }
            })
}

/**
 * Loads the photo of the contact with the given id from the contacts provider
 */
private fun contactPhotoLoader(context: Context) = object : StreamModelLoader<Long> {
    // The two size arguments are ignored; the fetcher always reads the full stored photo for the
    // contact id.
    @SuppressLint("Recycle")
    override fun getResourceFetcher(id: Long, arg1: Int, arg2: Int)
            : DataFetcher<InputStream> = object : DataFetcher<InputStream> {
        // Builds the contact's photo URI (contact URI plus the photo directory), queries its PHOTO
        // column and wraps the first row's blob in a stream; a cursor with no rows yields null,
        // and use closes the cursor afterwards.
        override fun loadData(priority: Priority): InputStream? {
            return Uri.withAppendedPath(
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id),
                    ContactsContract.Contacts.Photo.CONTENT_DIRECTORY
            ).let { uri -> context.contentResolver.query(uri, arrayOf(ContactsContract.CommonDataKinds.Photo.PHOTO), null, null, null) }
             .use { cursor -> if (cursor.moveToFirst()) ByteArrayInputStream(cursor.getBlob(0)) else null }
        }

        // Nothing to release, because the cursor is already closed inside loadData and the byte
        // stream holds no resources.
        override fun cleanup() { }

        override fun cancel() { }

        // Glide builds its cache key from this id, so cached photos are keyed by contact id alone.
        override fun getId(): String = id.toString()
    }
}

@BindingAdapter("bindApp")
fun bindAppIcon(view: ImageView, app: InstalledApp?) {
    when {
        app == null -> view.setImageBitmap(null)
        // Package names containing this marker stand for placeholder entries and get the
        // unselected icon without a plus.
        app.packageName.contains("_placeholder_") -> view.setImageResource(R.drawable.unselected_app_no_plus)
        else -> {
            view.setImageBitmap(app.icon)
        }
    }
}

@BindingAdapter("alphaSelected")
fun bindAlphaSelected(view: View, isSelected: Boolean) {
    // Unselected views are dimmed to 40% opacity.
    view.alpha = if (isSelected) 1f else 0.4f
}

@BindingAdapter("textChanged")
fun bindTextChanged(v: TextView, listener: OnTextChangedListener?) {
    v.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(text: Editable?) { }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // Only onTextChanged forwards, passing the whole current text as a String; a null
            // listener still installs a watcher that does nothing.
            listener?.onTextChanged(text.toString())
        }
    })
}

@BindingAdapter("bind:translationYPercent", "bind:translationYPercentMeasuredHeight")
fun bindTranslationYPercent(view: View, measuredHeight: Int?, percent: Float?) {
    // Multiplies the two values and divides by 100, so 25 and 400 give a shift of 100 px; a
    // missing value counts as zero and gives 0.
    view.translationY = (percent ?: 0f) * (measuredHeight ?: 0) / 100
}

@BindingAdapter("bindSelection", "bindSelectedColor")
fun bindTextSelection(t: TextView, item: SelectableFloatingItem?, selectedColor: Int?) {
    // labelSelection holds character indices; each index gets a one-character bold, coloured span,
    // so label "Anna" with [0, 2] highlights the first "A" and the second "n". A null item shows
    // empty text.
    val text = item?.let {
        when {
            it.labelSelection.isEmpty() -> it.label
            else -> SpannableString(it.label).apply {
                it.labelSelection.forEach { selection ->
                    setSpan(
                            ForegroundColorSpan(selectedColor ?: t.resources.getColor(R.color.search_selected_text)),
                            selection,
                            selection + 1,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    setSpan(StyleSpan(Typeface.BOLD), selection, selection + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
        }
    } ?: ""

    t.text = text
}

@BindingAdapter("colorSelectionTint", "isSelected")
fun bindColorSelectionTint(v: ImageView, color: Int, isSelected: Boolean) {
    // mutate gives this view its own drawable state, so the tint does not leak into other views
    // that use the same resource.
    val icon = DrawableCompat.wrap(v.resources.getDrawable(R.drawable.circle_color_selection))
            .mutate()

    DrawableCompat.setTint(
            icon,
            if (isSelected) color
            else v.resources.getColor(R.color.color_filter_disabled))

    v.setImageDrawable(icon)
}

@BindingAdapter("keyboardButtonText")
fun bindKeyboardText(v: TextView, text: String?) {
    v.text = text?.let {
        SpannableString(it).apply {
            // Enlarges only the first character by 1.4; a non-null text needs at least one
            // character, because the span covers index 0 to 1.
            setSpan(RelativeSizeSpan(1.4f), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    } ?: ""
}

@BindingAdapter("popupAnimation", "currentPopupListener", "lastPopupListener")
fun bindOverlayStatus(v: View, last: OverlayStatus?, current: OverlayStatus?) {
    if (last != current) {
        // The first open snaps straight to normal size without animating.
        if (current == OverlayStatus.FIRST_OPEN) {
            v.scaleX = 1f
            v.scaleY = 1f
        } else {
            // OVER grows the view to 1.2, OVER_OTHER shrinks it to 0.8, and any other status
            // animates it back to 1.
            val scale = when (current) {
                OverlayStatus.OVER -> 1.2f
                OverlayStatus.OVER_OTHER -> 0.8f
                else -> 1f
            }
            v.animate()
                .scaleX(scale)
                .scaleY(scale)
        }
    }
}

@BindingAdapter("wasLoading", "isLoading")
fun bindLoadingRotate(v: View, old: Boolean, current: Boolean) {
    if (old != current) {
        if (current) {
            // Loading starts with an accelerating 1.5 s half turn, after which rotate keeps
            // looping.
            v.rotate(AccelerateInterpolator(), 1500L)
        } else {
            // Stopping replaces the loop with one decelerating 750 ms turn to 180 degrees and sets
            // no follow-up action, so rotate is not called again.
            v.animate()
                .setDuration(750)
                .rotation(180f)
                .withEndAction(null)
                .interpolator = DecelerateInterpolator()
        }
    }
}

/**
 * Rotates the view by half a turn and keeps rotating it linearly until another animation replaces this one
 */
private fun View.rotate(interpolator: Interpolator, duration: Long) {
    // rotation(180f) targets an absolute angle, so resetting to 0 lets every pass turn the full
    // half circle; without it, later passes would start at 180 and not move.
    rotation = 0f
    animate()
        .rotation(180f)
        .setInterpolator(interpolator)
        .setDuration(duration)
        .withEndAction {
            // Each finished pass starts a 1 s linear pass, which keeps the spin going until
            // another rotation animation replaces it.
            rotate(LinearInterpolator(), 1000L)
        }
}

@BindingAdapter("robotoslabVariant")
fun bindFontFamily(t: TextView, variant: RobotoSlabVariant) {
    // BOLD and LIGHT get their own fonts, and every other variant uses the regular font.
    t.typeface = ResourcesCompat.getFont(t.context, when (variant) {
        RobotoSlabVariant.BOLD -> R.font.robotoslab_bold
        RobotoSlabVariant.LIGHT -> R.font.robotoslab_light
        else -> R.font.robotoslab_regular
    })
}

@BindingAdapter("boolBold")
fun bindBold(t: TextView, bold: Boolean) {
    // Passing a null typeface makes TextView pick the default typeface in that style, so a font
    // set by robotoslabVariant on the same view is replaced.
    t.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
}

/**
 * Same request as loadContactPicture, but it writes into the ImageView itself: the placeholder
 * while loading and on failure, the rounded bitmap on success.
 */
private fun ImageView.loadContactPictureInImageView(id: Long) {
    Glide.with(context)
            .using(contactPhotoLoader(context))
            .load(id)
            .asBitmap()
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.user_placeholder)
            .error(R.drawable.user_placeholder)
            .into(object : ViewTarget<View, Bitmap>(this) {
                override fun onLoadStarted(drawable: Drawable?) {
                    setImageResource(R.drawable.user_placeholder)
                }

                override fun onLoadFailed(e: Exception?, drawable: Drawable?) {
                    setImageResource(R.drawable.user_placeholder)
                }

                override fun onResourceReady(img: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                    if (img != null) {
                        setRoundedBitmap(img)
                    } else {
                        setImageResource(R.drawable.user_placeholder)
                    }
                }
            })
}
