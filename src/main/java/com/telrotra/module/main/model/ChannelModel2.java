/*
 * Empty model that only implements the NoOpModelMarker interface and has no members.
 */
package com.telrotra.module.main.model;

public class ChannelModel2 implements NoOpModelMarker {
}
