package com.mivorio.dev518376.app490322;

import com.bumptech.glide.f.b_2;

/**
 * Stores the Glide request for a target; TargetBase reads and writes it through this.
 */
public interface RequestHolder {
  b_2 getRequest();
  void setRequest(b_2 request);
}
