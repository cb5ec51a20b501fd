package com.weldavik.prefs;

public final class R {
}
