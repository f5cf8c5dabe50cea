/*
 * LayoutProvider that returns the list_square_title_subtitle_01 layout resource, fixed in its
 * constructor.
 */
package com.mivorio.dev518376.app490322;

public final class SquareTitleSubtitleLayout implements LayoutProvider {
  protected final int layoutResId;

  public SquareTitleSubtitleLayout() {
    layoutResId = R.layout.list_square_title_subtitle_01;
  }

  @Override
  public int getLayoutResId() {
    return layoutResId;
  }
}
