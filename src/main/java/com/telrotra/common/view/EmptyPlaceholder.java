/*
 * Package-private class with no fields or methods of its own.
 */
package com.telrotra.common.view;

class EmptyPlaceholder{
}
