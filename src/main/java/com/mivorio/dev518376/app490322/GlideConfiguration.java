package com.mivorio.dev518376.app490322;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a_2 {
    
    @Override
    public final void a(final f_2 builder) {
        // Images are decoded as ARGB_8888, which costs more memory than RGB_565 but keeps full
        // colour and alpha.
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }

}
