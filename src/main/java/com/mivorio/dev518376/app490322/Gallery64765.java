/*
 * Shows a grid of photo thumbnails bundled as app assets, opens a detail activity when one is
 * tapped, and offers a long-press menu to set a photo as wallpaper or to share it. Setting a
 * wallpaper first gets write-storage permission. It then copies the asset into the public Pictures
 * folder, registers the copy with MediaStore and offers an ATTACH_DATA chooser; it writes the
 * asset straight to WallpaperManager below Gingerbread or when no chooser target exists. Adapter
 * positions serve as menu item ids and as indices into the photo file array. A receiver,
 * registered in onCreate and removed in onDestroy, toasts success while wallpaperPending is set.
 */
package com.mivorio.dev518376.app490322;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery64765 extends MivorioActivity
  implements IndexChangeListener {

  /**
   * Static so the nested static PhotoViewHolder can read it; when false, no wallpaper menu entry
   * is added and each wallpaper method returns without acting.
   */
  private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
  private static boolean shareEnabled = true;

  private static MivorioActivity.ParentChecker navigationHelper = new MivorioActivity.ParentChecker();

  protected RecyclerView recyclerView;
  protected RecyclerView.LayoutManager layoutManager;
  PhotoAdapter adapter;
  /**
   * -1 means the theme is not resolved yet; onCreate fills it from ThemeResolver.
   */
  int themeId = -1;
  private int selectedPosition = -1;
  /**
   * Raised just before a direct WallpaperManager write and cleared on failure or by
   * WallpaperSetReceiver, so the success toast appears only for changes this activity started that
   * way.
   */
  private boolean wallpaperPending = false;
  private final BroadcastReceiver wallpaperSetReceiver = new WallpaperSetReceiver();
  /**
   * Derived in onCreate from the display size; see the worked example there.
   */
  private int thumbnailSize = 0;
  private int spanCount = 0;
  /**
   * 0 selects a list and 1 a grid with spacing; any other value falls back to a list.
   */
  private int layoutType = 1;
  /**
   * Set to 2 before storage permission is requested; WriteStoragePermissionListener reads it, so
   * the dialog path and the direct path both reach the case 2 branch of
   * onRequestPermissionsResult.
   */
  int permissionRequestCode;
  /**
   * Adapter position of the photo awaiting permission, used by onRequestPermissionsResult once
   * access is granted.
   */
  private int pendingItemId;

  private Uri copyAssetToPictures(int itemId, boolean usePublicStorage) {
    Uri localUri = null;
    File systemFile = null;

    String asset_file_location = getPhotoPath(itemId);
    if (asset_file_location != "") {
      Uri fullUri = Uri.parse(asset_file_location);
      if (fullUri != null) {
        String photo_long_name = fullUri.getLastPathSegment();
        String file_name = photo_long_name;
        String extension = photo_long_name.substring(photo_long_name.lastIndexOf("."));
        if (usePublicStorage) {
          if (photo_long_name != null && !"".equals(photo_long_name)) {
            extension = photo_long_name.substring(photo_long_name.lastIndexOf("."));
            file_name = "wallpaper";
          } else {
            file_name = "wallpaper";
            extension = ".jpg";
          }
        } else {
          if (photo_long_name == null || "".equals(photo_long_name)) {
            file_name = "image";
            extension = ".jpg";
          }
        }

        File picturesDir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
          // Below Froyo the public Pictures API does not exist, so the same path is built by hand
          // under the external storage root.
          picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "I Love You Wallpapers");
        } else {
          picturesDir = new File(Environment.getExternalStorageDirectory() +
                  File.separator + "Pictures" + File.separator + "I Love You Wallpapers");
        }
        // mkdirs also creates any missing parent folders on first use.
        if (!picturesDir.exists()) {
          picturesDir.mkdirs();
        }

        String base_path = picturesDir.getAbsolutePath();
        String full_path = null;
        if (base_path != null) {
          // Picks a name that does not yet exist in the folder, so earlier copies are kept rather
          // than overwritten.
          full_path = buildUniqueFileUri(base_path, file_name, extension);
        }

        if (full_path != null) {
          localUri = Uri.parse(full_path);
          if (localUri != null) {
            systemFile = new File(localUri.getPath());
          }
        }

        if (systemFile != null) {
          try {
            // openFd needs the asset stored uncompressed in the APK; any IOException here or
            // during the copy makes the method return null.
            AssetFileDescriptor afd = getResources().getAssets().openFd(asset_file_location);
            copyAsset(afd, systemFile);
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri));
          } catch (IOException ioe) {
            ioe.printStackTrace();
            localUri = null;
          }
        }
      }
    }
    return localUri;
  }

  /**
   * Maps a file on disk to a MediaStore content Uri. A row whose DATA column equals the absolute
   * path is reused; otherwise a new row is inserted if the file exists, and null is returned if it
   * does not. The cursor is closed by try-with-resources on every path.
   */
  private static Uri findOrInsertMediaUri(Context context, File file) {
    String path = file.getAbsolutePath();
    try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
            MediaStore.Images.Media._ID
    }, MediaStore.Images.Media.DATA + "=? ",
            new String[]{path}, null)) {
      if (cursor != null && cursor.moveToFirst()) {
        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
      } else if (file.exists()) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      } else {
        return null;
      }
    }
  }
  private final static String buildUniqueFileUri(String base_path, String file_name, String extension) {
    String path = null;
    File systemFile = null;

    path = file_name + extension;
    systemFile = new File(base_path, path);

    int n = 0;
    while (systemFile.exists()) {
      n++;
      path = file_name + n + extension;
      systemFile = new File(base_path, path);
    }

    return "file://" + base_path + File.separator + path;
  }

  /**
   * Streams the asset into dest through an 8 KB buffer until read returns -1, then closes both
   * streams in finally. IOExceptions are printed and rethrown so copyAssetToPictures can report
   * the failure.
   */
  private static final void copyAsset(AssetFileDescriptor asset, File dest) throws IOException {
    InputStream in = null;
    OutputStream out = null;
    try {
      byte[] buffer = new byte[8192];
      in = new BufferedInputStream(asset.createInputStream());
      out = new BufferedOutputStream(new FileOutputStream(dest));
      while (true) {
        int length = in.read(buffer);
        if (length == -1) {
          break;
        }
        out.write(buffer, 0, length);
      }
    } catch (IOException ioe) {
      ioe.printStackTrace();
      throw ioe;
    } finally {
      try {
        if (in != null) {
          in.close();
        }
        if (out != null) {
          out.close();
        }
      } catch (IOException ioe2) {
        ioe2.printStackTrace();
        throw ioe2;
      }
    }
  }

  /**
   * Maps an item index to an asset path under Gallery64765/gallery_0/; an empty array entry yields
   * an empty string, which callers treat as no photo. itemId must be a valid index into the array.
   */
  private String getPhotoPath(int itemId) {
    String[] photo_application_files = getResources().getStringArray(R.array.Gallery64765_photo_files);
    if (!photo_application_files[itemId].equals("")) {
      String base_path = "Gallery64765/gallery_0/";
      return base_path + photo_application_files[itemId];
    }
    return "";
  }

  /**
   * Chooses between the chooser-based setPictureAs and writing the asset straight to
   * WallpaperManager; the direct write runs only below Gingerbread when
   * FallbackHelper.useChooser() is false. The pending flag is raised before setStream so the
   * change broadcast finds it set.
   */
  private void setAsWallpaper(int itemId) {
    if (wallpaperEnabled) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || FallbackHelper.useChooser()) {
        setPictureAs(itemId);
      } else {
        String asset_file_location = getPhotoPath(itemId);
        if (asset_file_location != "") {
          try {
            wallpaperPending = true;
            try (InputStream in = getResources().getAssets().open(asset_file_location)) {
              WallpaperManager.getInstance(this).setStream(in);
            }
            getActivityTitleForAnalytics();
            AnalyticsTracker.trackEvent("Photo", "Set as wallpaper", asset_file_location);
            AnalyticsTracker.trackAction("Photo", "Set as wallpaper");
          } catch (IOException e) {
            wallpaperPending = false;
            Toast.makeText(Gallery64765.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          }
        }
      }
    }
  }

  /**
   * Copies the photo to public storage, resolves a MediaStore Uri for the copy and offers it
   * through an ATTACH_DATA chooser, so the user picks the app that applies it. If no activity
   * accepts the chooser, FallbackHelper's fallback is shown when one exists; otherwise the asset
   * is written directly to WallpaperManager, as in setAsWallpaper.
   */
  private void setPictureAs(int itemId) {
    if (wallpaperEnabled) {
      String asset_file_location = getPhotoPath(itemId);
      if (asset_file_location != "") {
        Uri localUri = copyAssetToPictures(itemId, wallpaperEnabled);
        if (localUri == null) {
          Toast.makeText(Gallery64765.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          return;
        }
        File file = new File(localUri.getPath());
        Context context = this;
        Uri uri = findOrInsertMediaUri(context, file);

        if(uri != null) {
          Intent creationIntent = new Intent("android.intent.action.ATTACH_DATA");
          String mime_type = "image/*";
          creationIntent.setDataAndType(uri, mime_type);
          creationIntent.putExtra("mimeType", mime_type);
          // Lets the app the user picks read and write the MediaStore entry behind the Uri.
          creationIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
          Intent chooserIntent = Intent.createChooser(creationIntent, getString(R.string.set_as_chooser_title));
          chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

          getActivityTitleForAnalytics();
          AnalyticsTracker.trackEvent("Photo", "Set picture as", asset_file_location);
          AnalyticsTracker.trackAction("Photo", "Set picture as");

          try {
            startActivity(chooserIntent);
          } catch (ActivityNotFoundException anfe) {
            if (FallbackHelper.hasFallback()) {
              FallbackHelper.showFallback(this);
            } else {
              try {
                if (asset_file_location != "") {
                  try {
                    wallpaperPending = true;
                    try (InputStream in = getResources().getAssets().open(asset_file_location)) {
                      WallpaperManager.getInstance(Gallery64765.this).setStream(in);
                    }
                    getActivityTitleForAnalytics();
                    AnalyticsTracker.trackEvent("Photo", "Set as wallpaper", asset_file_location);
                    AnalyticsTracker.trackAction("Photo", "Set as wallpaper");
                  } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(Gallery64765.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                  }
                }
              } catch (NullPointerException e) {
                // just skip it
              }
            }
          }
        }
      }
    }
  }

  private Intent createShareIntent(int itemId) {
    if (shareEnabled) {
      Intent sendIntent = new Intent("android.intent.action.SEND");
      sendIntent.setType("image/jpeg");
      String asset_file_location = getPhotoPath(itemId);
      if (asset_file_location != "") {
        // Photos are shared from the assets through the app's content provider
        sendIntent.putExtra("android.intent.extra.STREAM",
                Uri.parse("content://com.mivorio.dev518376.app490322.provider.FileAssetProvider/"
                        .concat(String.valueOf(asset_file_location))));
        return Intent.createChooser(sendIntent, getString(R.string.share_using));
      }
    }
    return null;
  }

  @Override
  public final void onIndexChanged(int position) {
    try {
      Class contentActivityClass = Class.forName("com.mivorio.dev518376.app490322.Gallery64765_Content");
      Intent intent = new Intent(Gallery64765.this, contentActivityClass);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("index_position", position);
      ActivityLauncher.launch(Gallery64765.this, intent);
    } catch (ClassNotFoundException e) {
      // The content class for this item isn't included in this build
    }
  }
  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Gallery64765_activity_title);
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    return "Photo Index";
  }

  @Override
  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  @Override
  public String[] getParentClassNamesArray() {
    return getResources().
        getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected boolean isDetailActivity() {
    return false;
  }

  /**
   * Delegates to the shared static ParentChecker with the material UI mode.
   */
  @Override
  protected boolean isParentReachable() {
    String uiMode = "material";
    return navigationHelper.isReachable(this, uiMode);
  }

  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    boolean handled = true;
    int itemId = -1;

    itemId = item.getItemId();
    if (itemId != -1) {
      switch (item.getGroupId()) {
        case 1:
          if (wallpaperEnabled) {
            // Both are stored first because the dialog and the direct request finish later in
            // onRequestPermissionsResult, which reads them back.
            permissionRequestCode = 2;
            pendingItemId = itemId;
            WriteStoragePermissionListener listener;
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
              // After an earlier denial the rationale dialog is shown first; its OK button issues
              // the request through WriteStoragePermissionListener, and Cancel drops it.
              if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String rationale = getString(R.string.file_save_permission_request);
                listener = new WriteStoragePermissionListener(this);
                new AlertDialog.Builder(this)
                        .setMessage(rationale)
                        .setPositiveButton(android.R.string.ok, listener)
                        .setNegativeButton(android.R.string.cancel, listener)
                        .create()
                        .show();
              } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
              }
            } else {
              setAsWallpaper(pendingItemId);
              handled = true;
            }
          }
          break;
        // Consumed here without action instead of being passed to the superclass.
        case 2:
          break;
        case 3:
          if (shareEnabled) {
            Intent shareIntent = null;
            shareIntent = createShareIntent(itemId);
            if (shareIntent != null) {
              startActivity(shareIntent);
            }
          }
          break;
        default:
          handled = super.onContextItemSelected(item);
          break;
      }
    } else {
      handled = super.onContextItemSelected(item);
    }
    return handled;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Register a BroadcastReceiver to toast a notification when the wallpaper was changed
    registerReceiver(wallpaperSetReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    // Resolved only on the first onCreate of this instance.
    if (themeId == -1) {
      themeId = ThemeResolver.getThemeId(this);
    }

    setToolbarTitle(R.string.Gallery64765_activity_title);

    recyclerView = (RecyclerView) findViewById(R.id.recycler);
    if (recyclerView != null) {

      WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
      Display display = wm.getDefaultDisplay();

      // Takes a third of the shorter display side, then widens thumbnails to fill each row
      // exactly. For 1080x1920, 360 gives 3 columns of 360. For 1000x2000, 333 fits 3 columns with
      // a remainder, so spanCount rises to 4 and thumbnails become 250.
      thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
      spanCount = display.getWidth() / thumbnailSize;
      if (spanCount < (double) display.getWidth() / (double)thumbnailSize) {
        spanCount++;
      }
      thumbnailSize = display.getWidth() / spanCount;

      // Item sizes do not depend on content, so RecyclerView can skip re-measuring itself when the
      // adapter changes.
      recyclerView.setHasFixedSize(true);

      switch (layoutType) {
        case 0: // list
          layoutManager = new LinearLayoutManager(this);
          break;
        case 1: // grid
          layoutManager = new GridLayoutManager(this, spanCount);
          break;
        default: // assume list
          layoutManager = new LinearLayoutManager(this);
          break;
      }

      recyclerView.setLayoutManager(layoutManager);

      // The activity is both the context and the click listener, so taps arrive in onIndexChanged.
      adapter = new PhotoAdapter(this, thumbnailSize, this);

      if (layoutType == 1) {
        recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0F));
      }

      recyclerView.setAdapter(adapter);
    }

    // onDelayedAdLoad later issues the same banner request into the same layout.
    AdLoader.loadBanner(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Download and display ads after a delay to allow
   * for the rest of the UI to finish initializing.
   */
  @Override
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();
    AdLoader.loadBanner(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with registerReceiver in onCreate; unregistering a receiver that was never registered
    // throws IllegalArgumentException.
    unregisterReceiver(wallpaperSetReceiver);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case 2:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          setAsWallpaper(pendingItemId);
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.photo_index_main);
  }

  /**
   * Supplies square thumbnails from the photo_index_files array. Its positions must line up with
   * the photo_files array that getPhotoPath indexes, because the activity resolves menu actions by
   * adapter position.
   */
  public static final class PhotoAdapter extends RecyclerView.Adapter {

    String[] photoFiles;
    Resources resources;

    private final LayoutInflater inflater;
    int photoFilesArrayRes = R.array.Gallery64765_photo_index_files;
    private ImageCache bitmapLoader = null;
    private int thumbnailSize;
    private IndexChangeListener itemClickListener;

    public PhotoAdapter(Context context, int thumbnailSize, IndexChangeListener listener) {
      inflater = LayoutInflater.from(context);
      bitmapLoader = ImageCache.getInstance(context);
      resources = context.getResources();
      photoFiles = resources.getStringArray(photoFilesArrayRes);
      this.thumbnailSize = thumbnailSize;
      itemClickListener = listener;
    }

    @Override
    public final int getItemCount() {
      return photoFiles.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
      PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
      if (viewHolder != null && viewHolder.thumbnail != null) {

        String base_path = "Gallery64765/gallery_0/";
        String photo_application_file = base_path + photoFiles[i];

        // Attempt to load the thumbnail
        ImageLoadTask task = new ImageLoadTask(viewHolder.thumbnail, photo_application_file);
        viewHolder.thumbnail.setTag(photo_application_file);
        BitmapDrawable drawable = bitmapLoader.getDrawable(photo_application_file, task);

        if (drawable != null) {
          viewHolder.thumbnail.setImageDrawable(drawable);
          viewHolder.thumbnail.setTag(null);
        }
      }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.index_grid_entry, parent, false);

      return new PhotoViewHolder(itemView, thumbnailSize, itemClickListener);
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnCreateContextMenuListener {

      ImageView thumbnail = null;
      private IndexChangeListener clickListener;

      /**
       * Forces the thumbnail into a thumbnailSize square; the long-press listener is attached only
       * when at least one menu entry can appear.
       */
      public PhotoViewHolder(View itemView, int thumbnailSize, IndexChangeListener listener) {
        super(itemView);
        clickListener = listener;

        itemView.setOnClickListener(this);
        if(wallpaperEnabled || shareEnabled) {
          itemView.setOnCreateContextMenuListener(this);
        }
        thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
        if (thumbnail != null) {
          thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
        }
      }

      @Override
      public final void onClick(View v) {
        if (clickListener != null) {
          // getAdapterPosition returns NO_POSITION (-1) while the adapter is updating, and that
          // value is passed on unchanged.
          int position = getAdapterPosition();
          clickListener.onIndexChanged(position);
        }
      }

      @Override
      public final void onCreateContextMenu(ContextMenu menu, View v,
                                      ContextMenu.ContextMenuInfo menuInfo) {
        int position = getAdapterPosition();
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
          menu.add(Menu.FIRST, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
          menu.add(Menu.FIRST + 2, position, Menu.NONE, R.string.photo_context_menu_share);
        }
      }
    }
  }

  /**
   * An inner class so it can read and clear the activity's wallpaperPending flag. Any wallpaper
   * change broadcast while the flag is up counts as success, and the reset keeps later changes
   * silent.
   */
  final class WallpaperSetReceiver extends BroadcastReceiver {

    private WallpaperSetReceiver() {
      super();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
      if (wallpaperPending) {
        Toast.makeText(context, R.string.wallpaper_set_successfully,
                Toast.LENGTH_LONG).show();
        wallpaperPending = false;
      }
    }
  }
}
