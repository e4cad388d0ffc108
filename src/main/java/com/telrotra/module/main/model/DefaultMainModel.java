package com.telrotra.module.main.model;

/**
 * Empty implementation of PlainModelMarker that declares no members.
 */
public class DefaultMainModel implements PlainModelMarker {
}
