/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.telrotra.module.mine.view.activity;

class PlaceholderMarker {
}
