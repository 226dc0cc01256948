/*
 * Empty AdMarker implementation; showAdIfAvailable creates one on each call.
 */
package com.valtevan.prank.photo.image.editor.android;

public final class DefaultAdMarker implements MyApplication.AdMarker {
    public DefaultAdMarker() {
    }
}
