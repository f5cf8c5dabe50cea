/*
 * Contract for objects that report a single layout resource id.
 */
package com.mivorio.dev518376.app490322;

public interface LayoutProvider {
  int getLayoutResId();
}
