package com.nearme.themespace.aidl;

/** The font service (action com.nearme.themespace.aidl.service) that switches the system font. */
interface AidlService {
    void applyFont(String packageName);
}
