package com.telrotra.common;

/**
 * Marker for classes whose names and members must survive obfuscation (models, JavaScript
 * interfaces).
 */
public interface NonProguard {
}
