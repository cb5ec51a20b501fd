/*
 * Creates fragments through a FragmentCreator's factory and attaches one parameter, which is a
 * Parcelable, a Parcelable array or a String, as a fresh arguments Bundle under the PARAM key. The
 * matching getParam reads that value back from the fragment's arguments.
 */
package com.weldavik.launcher

import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment

inline operator fun <T: Parcelable, F: Fragment> FragmentCreator<T, out F>.invoke(param: T): F {
    return factory().apply {
            // A new Bundle replaces any arguments the factory set, leaving PARAM as its only
            // entry.
            arguments = Bundle().apply {
                putParcelable(PARAM, param)
            }
        }
}

inline operator fun <T: Parcelable, F: Fragment> FragmentCreator<Array<T>, out F>.invoke(param: Array<T>): F {
    return factory().apply {
            arguments = Bundle().apply {
                putParcelableArray(PARAM, param)
            }
        }
}

/**
 * arguments!! throws when the fragment was not given arguments, for example when it was not
 * created through one of the invoke functions here.
 */
inline  fun <T: Parcelable> FragmentCreator<T, *>.getParam(fragment: Fragment): T = fragment.arguments!!.getParcelable<T>(PARAM)
/**
 * The stored array comes back as Parcelable[] once the arguments were restored, so its items are
 * copied into an array of T.
 */
inline  fun <reified T: Parcelable> FragmentCreator<Array<T>, *>.getParam(fragment: Fragment) = fragment.arguments!!.getParcelableArray(PARAM).map { it as T }.toTypedArray()

operator fun FragmentCreator<String, *>.invoke(param: String): Fragment {
    return factory().apply {
            arguments = Bundle().apply {
                putString(PARAM, param)
            }
        }
}

inline  fun FragmentCreator<String, *>.getParam(fragment: Fragment): String = fragment.arguments!!.getString(PARAM)
