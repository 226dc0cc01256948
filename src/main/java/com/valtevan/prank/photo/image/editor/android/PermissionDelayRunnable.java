/*
 * Runnable posted by showPermissionDialog two seconds after requesting permission; run does
 * nothing.
 */
package com.valtevan.prank.photo.image.editor.android;

public final class PermissionDelayRunnable implements Runnable {
    public PermissionDelayRunnable() {
    }

    @Override
    public final void run() {
    }
}
