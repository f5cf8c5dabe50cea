/*
 * Adds no behavior and is FileProvider under its own class name.
 */
package com.mivorio.dev518376.app490322;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider
{

}
