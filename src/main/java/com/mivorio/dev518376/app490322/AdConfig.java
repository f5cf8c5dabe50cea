package com.mivorio.dev518376.app490322;

/**
 * Where ads are shown, each place with its handler. No ad network exists in this build.
 */
public final class AdConfig {
  private AdConfig() {}

  public enum Placement {
    CONTENT(new NoOpAdHandler());

    final AdHandler handler;

    Placement(AdHandler handler) {
      this.handler = handler;
    }
  }
}
