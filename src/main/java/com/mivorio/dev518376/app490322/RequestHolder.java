/*
 * Holds a Glide Request that targets can read and replace.
 */
package com.mivorio.dev518376.app490322;

import com.bumptech.glide.request.Request;

public interface RequestHolder {
  Request getRequest();
  void setRequest(Request request);
}
