/*
 * Marker interface that declares no methods.
 */
package com.telrotra.module.main.view.activity.callback;

public interface EmptyCallback {
}
