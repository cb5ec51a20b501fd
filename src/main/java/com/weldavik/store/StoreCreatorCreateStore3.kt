package com.weldavik.store

import com.google.gson.reflect.TypeToken

/**
 * Type token of a store's parsed type. Callers subclass it where T is reified, so that Gson sees
 * the full generic type.
 */
open class StoreCreatorCreateStore3<T> : TypeToken<T>()
