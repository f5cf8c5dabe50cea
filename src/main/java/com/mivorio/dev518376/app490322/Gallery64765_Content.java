/*
 * Shows a swipeable gallery of bundled photo assets, with one PhotoViewerFragment per entry of the
 * photo files, titles and captions string arrays, and lets the user toggle captions, share a photo
 * or set it as wallpaper. Page-change callbacks and the captions menu item push the shared
 * captionsVisible flag into live fragments, through updateFragment and the adapter's map of weak
 * fragment references. Sharing copies the asset into app-private storage and exposes it through a
 * FileProvider URI. Setting a wallpaper first checks write-storage permission, then either streams
 * the asset to WallpaperManager or copies it to public Pictures and offers an ATTACH_DATA chooser.
 * A receiver registered in onCreate and unregistered in onDestroy shows a success toast after a
 * direct wallpaper set.
 */
package com.mivorio.dev518376.app490322;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery64765_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {

    /**
     * Request code for the storage permission; onRequestPermissionsResult only resumes the
     * wallpaper flow for this value and passes other codes to the superclass.
     */
    private static final int PERMISSION_REQUEST_SET_WALLPAPER = 2;
    /**
     * Menu group ids, not item ids: both context items are added with item id 0, so
     * onContextItemSelected tells them apart by getGroupId.
     */
    private static final int CONTEXT_MENU_WALLPAPER = 1;
    private static final int CONTEXT_MENU_SHARE = 3;
    /**
     * Bundle key for caption visibility; onCreate and onRestoreInstanceState fall back to true
     * when it is absent from a saved state.
     */
    private static final String CAPTION_STATE_KEY = "CaptionState";
    private static final String POSITION_KEY = "index_position";
    /**
     * Appended to the package name to form the FileProvider authority used by buildShareIntent.
     */
    private static final String FILE_PROVIDER_SUFFIX = ".provider";

    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    /**
     * Request code passed from the rationale dialog's listener; checkPermissionAndSet assigns it
     * before showing the dialog, so it matches PERMISSION_REQUEST_SET_WALLPAPER.
     */
    private int permissionRequestCode;

    int themeId = -1;
    private boolean restorePosition = true;

	/**
	 * Read once when the activity is constructed; it gates the menu entries, the context-menu
	 * handler, setAsWallpaper and setPictureAs.
	 */
	private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private boolean shareEnabled = true;
	private boolean captionsDefault = false;
	
	private final BroadcastReceiver wallpaperSetReceiver = new WallpaperSetReceiver();
	/**
	 * Set just before a direct WallpaperManager.setStream call and cleared on IOException or by
	 * the receiver, so a wallpaper change started elsewhere shows no toast.
	 */
	private boolean wallpaperSetPending = false;

	/**
	 * Starts from captionsDefault, is overwritten from saved state in onCreate, and is handed to
	 * every fragment the adapter creates.
	 */
	private boolean captionsVisible = captionsDefault; 
	private ImageCache imageCache = null;
	
	final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
        	// ACTION_WALLPAPER_CHANGED fires for any wallpaper change, so the toast appears only
        	// once per pending set started here.
        	if (wallpaperSetPending) {
            	Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();    
            	wallpaperSetPending = false;
        	}
        }
	}
	
	/**
	 * Sets the current page as wallpaper when WRITE_EXTERNAL_STORAGE is already granted. Otherwise
	 * it requests the permission, showing a rationale dialog first if the platform asks for one;
	 * after a grant, onRequestPermissionsResult uses the page that is current at that moment.
	 */
	private void checkPermissionAndSet() {
    	permissionRequestCode = PERMISSION_REQUEST_SET_WALLPAPER;
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) 
				!= PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, 
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
    			showPermissionRationale(getString(R.string.file_save_permission_request), 
    					new OnClickListener() {
    				@Override public final void onClick(final DialogInterface dialog, final int which) {
    		    		// The dialog sends both buttons to this listener, so only OK requests the
    		    		// permission and Cancel ends the flow without a request.
    		    		if (which == DialogInterface.BUTTON_POSITIVE)
    		    			ActivityCompat.requestPermissions(Gallery64765_Content.this, 
    		    					new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 
    		    					permissionRequestCode);
    				}
    			});
			} else 
				ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 
    					PERMISSION_REQUEST_SET_WALLPAPER);
	    } else
	    	setAsWallpaper(viewPager.getCurrentItem());
    }

	@Override
	public void onRequestPermissionsResult(final int requestCode,
	                                       final String[] permissions, final int[] grantResults) {
	    switch (requestCode) {
	        case PERMISSION_REQUEST_SET_WALLPAPER: {
	            // An empty grantResults array means the request was cancelled, which is treated
	            // the same as a denial.
	            if (grantResults.length > 0
	                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	                setAsWallpaper(viewPager.getCurrentItem());
	            }
	            return;
	        }
	        default: {
	        	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	        }
	    }
	}

	/**
	 * Applies caption visibility to one page, ignoring indexes outside 0..getCount()-1, such as
	 * position + 1 on the last page. FragmentStatePagerAdapter.instantiateItem returns the
	 * fragment it already holds for that position, or builds one through getItem.
	 */
	private void updateFragment(final int fragmentIndex, final boolean showCaption, 
			final boolean showTransition) {
		if ((fragmentIndex >= 0) && (fragmentIndex < adapter.getCount())) {
			final PhotoViewerFragment pvf = 
					(PhotoViewerFragment)adapter.instantiateItem(viewPager, fragmentIndex);
			if (pvf != null)
				pvf.setCaptionVisibility(showCaption, showTransition);
		}
		
	}
	
	/**
	 * Pager adapter that also records each instantiated fragment under its position as a weak
	 * reference, so the captions toggle can reach off-screen pages without keeping destroyed
	 * fragments alive.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		Map<Integer, WeakReference<Fragment>> fragments =
				new HashMap<>();
		
		public PhotoPagerAdapter(final FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public final int getCount() {
			// The page count is the length of the files array; getItem indexes the titles and
			// captions arrays with the same position, so they must be at least as long.
			return getResources().getStringArray(R.array.Gallery64765_photo_files).length;
		}

		@Override
		public final Fragment getItem(final int pos) {
			PhotoViewerFragment result = null;
			final Resources res = getResources();
			if (res != null) {
				final String[] files = res.getStringArray(R.array.Gallery64765_photo_files);
				final String[] titles = res.getStringArray(R.array.Gallery64765_photo_titles);
				final String[] captions = res.getStringArray(R.array.Gallery64765_photo_captions);
				if ((files != null) && (titles != null) && (captions != null)) {
					// Same asset prefix that getPhotoPath uses; for example, an entry "a.jpg"
					// becomes "Gallery64765/gallery_0/a.jpg".
					final String file = "Gallery64765/gallery_0/" + files[pos];
					result = PhotoViewerFragment.newInstance(file, 
							titles[pos], 
							captions[pos],
							captionsVisible, 
							imageCache);
					 
				}
			}
			return result;
		}

		@Override
		public final void destroyItem(final ViewGroup container, final int position, 
				final Object object) {
			super.destroyItem(container, position, object);
			// Clearing the reference makes get() return null, so the captions loop skips a
			// destroyed page even though its map entry stays.
			final WeakReference<Fragment> fragment = fragments.get(position);
			if (fragment != null) 
				fragment.clear();
		}
				
		@Override
		public final Object instantiateItem(final ViewGroup container, final int position) {
			final Object result = super.instantiateItem(container, position);
			if (result != null) {
				final PhotoViewerFragment fragment = (PhotoViewerFragment)result;
				// Drops any earlier reference for this position before storing the current
				// fragment.
				final WeakReference<Fragment> refOfFragment = fragments.get(position);
				if (refOfFragment != null) 
					refOfFragment.clear();
				fragments.put(position, new WeakReference<Fragment>(fragment));
			}
			return result;
		}

	}
	
	@Override
	public final void onPageScrollStateChanged(final int state) {
		
	}

	@Override
	public final void onPageScrolled(final int position, final float positionOffset,
			final int positionOffsetPixels) {
        // During a swipe both the page and its right neighbour can be on screen, so both are
        // synced without an animation.
        updateFragment(position, captionsVisible, false);
        updateFragment(position + 1, captionsVisible, false);
	}

	@Override
	public final void onPageSelected(final int position) {
		viewPager.pendingTarget = null;
		updateFragment(position, captionsVisible, false);
	}

	PhotoViewPager viewPager;
    PhotoPagerAdapter adapter;
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery64765_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}
	
	@Override
	protected int getDetailOverridesResId() {
		// Turns unpinned detail styles into their pinned counterparts, so UnpinnedNoImage becomes
		// PinnedNoImage; any other style is returned unchanged.
		final int result = super.getDetailOverridesResId();
		if (result == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
			return R.style.DetailOverrides_PinnedWithBackgroundImage;
		else if (result == R.style.DetailOverrides_UnpinnedNoImage)
			return R.style.DetailOverrides_PinnedNoImage;
		else 
			return result;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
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
	public boolean onContextItemSelected(final MenuItem item) {
		// The context actions all apply to the page currently shown.
		final int position = viewPager.getCurrentItem();
		if (position != -1) {
			// Both handled groups return true even when their feature is disabled, which consumes
			// the selection; other groups go to the superclass.
			switch (item.getGroupId()) {
			case CONTEXT_MENU_WALLPAPER:
				if (wallpaperEnabled) 
					checkPermissionAndSet();
				return true;
			case 2:
				return true;
			case CONTEXT_MENU_SHARE:
				if (shareEnabled) {
					final Intent shareIntent = buildShareChooser(position);
					if (shareIntent != null)
						startActivity(shareIntent);
				}
				return true;
			}
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Gallery64765_activity_title);
		// A saved state without the key gives true, while a fresh launch uses captionsDefault.
		captionsVisible = savedInstanceState != null ? 
				savedInstanceState.getBoolean(CAPTION_STATE_KEY, true) : captionsDefault; 
		imageCache = ImageCache.getInstance(this);
		final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
	    // Must stay paired with unregisterReceiver in onDestroy, otherwise the activity's receiver
	    // leaks.
	    registerReceiver(wallpaperSetReceiver, intentFilter);
        adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager = (PhotoViewPager)findViewById(R.id.pager);
        // Converts a 16 dp gap between pages into pixels for the current screen, for example 32 px
        // at a density of 2.0.
        viewPager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        viewPager.setAdapter(adapter);
        // The activity receives page callbacks, which keep caption state in sync as pages appear.
        viewPager.setOnPageChangeListener(this);
		// Jump to the position passed in the launching intent, if any.
        if (restorePosition) {
			int currentPosition = -1;
			// The launching intent may carry a start page under POSITION_KEY; -1 means none, and a
			// given page is shown without a scroll animation.
			final Bundle b = getIntent().getExtras();
			if (b != null) 
				currentPosition = b.getInt(POSITION_KEY, -1);
			if (currentPosition != -1) 
				viewPager.setCurrentItem(currentPosition, false);
        }
        // The same banner load runs again from onDelayedAdLoad.
        AdLoader.loadBanner(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}

	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View v, 
			final ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title); 
		// Items are added only for enabled features, each in the group that onContextItemSelected
		// switches on.
		if (wallpaperEnabled) 
			menu.add(CONTEXT_MENU_WALLPAPER, 0, 0, R.string.photo_context_menu_wallpaper);
		if (shareEnabled)  
			menu.add(CONTEXT_MENU_SHARE, 0, 0, R.string.photo_context_menu_share);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
		    // captionsDefault is false and is never reassigned in this class, so the captions item
		    // is removed here.
		    if (!captionsDefault) menu.removeItem(R.id.captions);
    		if (!wallpaperEnabled) menu.removeItem(R.id.set_as_wallpaper);
        }
		if (shareEnabled) {
			// The share item is added in code instead of coming from the menu resource, and it is
			// always shown as an action with an icon.
			final MenuItem share = menu.add(Menu.NONE, R.id.share,  Menu.NONE, 
					R.string.options_menu_share);
			if (share != null) {
				share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				share.setIcon(R.drawable.ic_share_black_24dp);
			}
		}
       	return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
        AdLoader.loadBanner(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperSetReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
        final int i = item.getItemId();
    	switch(i) {
    	case R.id.set_as_wallpaper:
            checkPermissionAndSet();
    		return true;
    	case R.id.captions:
    		// Flips the flag and then syncs every live page: the current one with a transition,
    		// the others without.
    		captionsVisible = !captionsVisible;
    		final int currentPosition = viewPager.getCurrentItem();
        	updateFragment(currentPosition, captionsVisible, true);
    		final int pagerCount = adapter.getCount();
        	for (int count=0; count < pagerCount; count++) {
        		// A missing entry, or a reference cleared by destroyItem, gives null and is
        		// skipped.
        		final Fragment fragment = adapter.fragments.get(count) != null ? 
        				adapter.fragments.get(count).get() : null;
        		if (count != currentPosition) {
    				final PhotoViewerFragment pvf = (PhotoViewerFragment)fragment;
    				if (pvf != null) 
    					pvf.setCaptionVisibility(captionsVisible, false);
        		}
        	}
    		return true;
    	case R.id.share:
    		final Intent shareChooser = buildShareChooser(viewPager.getCurrentItem());
    		if (shareChooser != null)
				startActivity(shareChooser);
    		return true;
    	}
    	return super.onOptionsItemSelected(item);	
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(final Bundle inState) {
		// Restores the same flag that onCreate reads, with the same default of true.
		if (inState != null)
			captionsVisible = inState.getBoolean(CAPTION_STATE_KEY, true); 
		super.onRestoreInstanceState(inState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null)
			outState.putBoolean(CAPTION_STATE_KEY, captionsVisible);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	// Supplies the content layout for this activity.
	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}

    /**
     * Both buttons share one listener; callers tell them apart by the which argument.
     */
    private void showPermissionRationale(final String message, final OnClickListener listener) {
		final AlertDialog alertDialog = 
				new AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, listener)
				.setNegativeButton(android.R.string.cancel, listener)
				.create();
		alertDialog.show();
    }

	/**
	 * Copies the photo asset into getFilesDir under a name made of the current milliseconds plus
	 * the asset's extension (1234 and "a.jpg" give "1234.jpg"). It then attaches a FileProvider
	 * URI for that copy and grants read access. The result is null when sharing is disabled, the
	 * path is empty, or any step of the copy or URI lookup throws.
	 */
	final private Intent buildShareIntent(final int which) {
		Intent shareIntent = null;
		if (shareEnabled) {
			shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			final String file = getPhotoPath(which);
			if (file != "") {
				// The extension keeps its leading dot, for example ".png".
				final String extension = file.substring(file.lastIndexOf("."));
				final String newFileName = System.currentTimeMillis() + extension;
				final File tmpFile = new File(getFilesDir(), newFileName);
				try {
					final InputStream in = getAssets().open(file);
					final byte[] buffer = new byte[1024];
					final FileOutputStream out = new FileOutputStream(tmpFile);
					while (true) {
						// Copies in 1 KB chunks and stops on the first read that returns 0 or -1.
						final int len = in.read(buffer, 0, 1024);
						if (len > 0) {
							out.write(buffer, 0, len);
						} else {
							break;
						}
					}
					out.close();
					in.close();
					final Uri contentUri = FileProviderWrapper.getUriForFile(getApplicationContext(), 
							getPackageName() + FILE_PROVIDER_SUFFIX, tmpFile);
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
				} catch (Exception ignored) {
					shareIntent = null;
				}
			} else {
				shareIntent = null;
			}
		}
		return shareIntent;
	} 
	
	final private Intent buildShareChooser(final int which) {
		if (shareEnabled) {
			final Intent shareIntent = buildShareIntent(which);
			if (shareIntent != null)
				return Intent.createChooser(shareIntent, getString(R.string.share_using));
		}
		return null;
	}
	
	private String getPhotoPath(final int index) {
		final String[] files = getResources().getStringArray(R.array.Gallery64765_photo_files);
		// Returns an empty string for an out-of-range index or a blank entry; callers test for it
		// to abort.
		if ((index >= 0) && (index < files.length) && !files[index].equals("")) {
			return "Gallery64765/gallery_0" + "/" + files[index];
		} else {
			return "";
		}
	}

	/**
	 * When preserveFileName is true, the copy is saved as "wallpaper" plus the asset's extension,
	 * with a numeric suffix added if that name is taken. Returns null when the path is empty or the
	 * copy fails.
	 */
	final private Uri copyAssetToPictures(final int which, final boolean preserveFileName) {
		final String path = getPhotoPath(which);
		final var file = path != "" ? Uri.parse(path) : null;
		Uri localUri = null;
		if (file != null) {
			var lastPathSegment = file.getLastPathSegment();
			// The suffix keeps the asset's extension including its dot, for example ".jpg".
			var suffix = lastPathSegment.substring(lastPathSegment.lastIndexOf(".")); 
			if (preserveFileName) {
				if ((lastPathSegment != null) && (!"".equals(lastPathSegment))) {
					suffix = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
					lastPathSegment = "wallpaper";
				} else {
					lastPathSegment = "wallpaper";
					suffix = ".jpg";
				}
			} else if ((lastPathSegment == null) || "".equals(lastPathSegment)) {
				lastPathSegment = "image";
				suffix = ".jpg";
			}
			File dirFile;
			// Newer builds get the public Pictures directory from the platform API and older ones
			// build the path by hand; both use the same subfolder, which is created when it is
			// missing.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				dirFile = new File(Environment.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_PICTURES), 
						File.separator + "I Love You Wallpapers");  
			} else {
				dirFile = new File(Environment.getExternalStorageDirectory() + 
						File.separator + Environment.DIRECTORY_PICTURES + File.separator + 
						"I Love You Wallpapers");  	
			}
			if (!dirFile.exists()) 
				dirFile.mkdirs();

			String uri = dirFile.getAbsolutePath();
			if (uri != null) 
				uri = buildUniqueFileUri(uri, lastPathSegment, suffix);
			if (uri != null) 
				localUri = Uri.parse(uri);
			File newFile = null;
			if (localUri != null) 
				newFile = new File(localUri.getPath());
			if (newFile != null) 
				try {
					// openFd works only for assets stored uncompressed in the package; otherwise
					// it throws, and the catch below returns null.
					copyAsset(getResources().getAssets().openFd(path), newFile);
					// Tell the system to add the item to the gallery right now.
					sendBroadcast(new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, 
							localUri));
				} catch (IOException ioe) {
					ioe.printStackTrace();
					localUri = null;
				}
		} 
		return localUri;	
	}

	// Looks up the MediaStore entry for 'file' and inserts one if the file exists but has no entry.
	private static Uri findOrInsertMediaUri(final Context context, final File file) {
        // Looks up the image row whose DATA column equals the file's absolute path and returns its
        // _ID appended to the external images URI. With no row it inserts one when the file
        // exists, and returns null when it does not; try-with-resources closes the cursor.
        final var uriImages = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final var absolutePath = file.getAbsolutePath();
        try (final var cursor = context.getContentResolver().query(
                uriImages, new String[] { MediaStore.Images.ImageColumns._ID },
                MediaStore.Images.ImageColumns.DATA + "=? ",
                new String[] { absolutePath }, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                final var idColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                final var id = cursor.getInt(idColumnIndex);
                return Uri.withAppendedPath(uriImages, String.valueOf(id));
            } else {
                if (file.exists()) {
                    final var contentValues = new ContentValues();
                    contentValues.put(MediaStore.Images.ImageColumns.DATA, absolutePath);
                    return context.getContentResolver().insert(uriImages, contentValues);
                } else {
                    return null;
                }
            }
        }
	}

    private static String buildUniqueFileUri(final String directory, final String rootName, final String suffix) {
        var result = "";
        final var filename = rootName + suffix;
        var name = filename;
        var uniqueId = 0;
        // If a file named 'name' already exists in 'directory', append an increasing number to
        // 'rootName' until the name is unused.
        for (var candidate = new File(directory, name); candidate.exists(); candidate = new File(directory, name)) {
            uniqueId++;
            name = rootName + uniqueId + suffix;
        }
        result = "file://" + directory + File.separator + name;
        return result;
    }

	// Copies the contents of an asset to the file 'dest'.
	private static void copyAsset(final AssetFileDescriptor asset, final File dest) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		int len;
		try {
			// Copies in 8 KB chunks until read returns -1.
			final byte[] buffer = new byte[8192];
			in = new BufferedInputStream(asset.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(dest));
			while (true) {
				len = in.read(buffer);
				if (len == -1) {
					break;
				}
				out.write(buffer, 0, len);
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw ioe;
		} finally {
			// Closing the buffered output flushes the last chunk to dest; a failure on close is
			// rethrown to the caller.
			try {
				if (in != null) 
					in.close();
				if (out != null)  
					out.close();
			} catch (IOException ioe2) {
				ioe2.printStackTrace();
				throw ioe2;
			}
		}
	}

	/**
	 * Streams the asset straight into WallpaperManager only below Gingerbread when
	 * FallbackHelper.useChooser() is false; every other case goes through setPictureAs and a
	 * chooser.
	 */
	private void setAsWallpaper(final int position) {
		if (wallpaperEnabled) {
			if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && 
					!FallbackHelper.useChooser()) {
				String file;
				file = getPhotoPath(position);
				if (file != "") {
					try {
						// Set before setStream so that the wallpaper-changed broadcast finds it
						// and shows the success toast.
						wallpaperSetPending = true;
						try (final InputStream ins = getResources().getAssets().open(file)) {
							WallpaperManager.getInstance(this).setStream(ins);
						}
						getActivityTitleForAnalytics();
						AnalyticsTracker.trackEvent("Photo", "Set as wallpaper", file);
						AnalyticsTracker.trackAction("Photo", "Set as wallpaper");
					} catch (IOException ioe) {
						wallpaperSetPending = false;
						final Toast toast = Toast.makeText(this, R.string.failed_to_set_wallpaper, 
								Toast.LENGTH_LONG);
						toast.show();
					}
				}
			} else {
				setPictureAs(position);
			}
		}
	}
	
    /**
     * Copies the asset into public Pictures as a wallpaper-named file, resolves or creates its
     * MediaStore entry, and offers an ATTACH_DATA chooser with read and write grants. If no
     * activity can handle the chooser, it shows FallbackHelper's fallback when one exists,
     * otherwise it streams the asset directly as in setAsWallpaper.
     */
    private void setPictureAs(final int position) {
        if (wallpaperEnabled) {
			final String file = getPhotoPath(position);
			if (file != "") {
				final Uri localUri =
						copyAssetToPictures(position, wallpaperEnabled);
                // copyAssetToPictures returns null when the path is empty or the copy fails; the
                // non-empty check on file just above rules out the first.
                if (localUri == null) {
                    final Toast toast = Toast.makeText(this, R.string.failed_to_set_wallpaper,
                            Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }
                final Uri internalMediaUri = findOrInsertMediaUri(this, new File(localUri.getPath()));
                if (internalMediaUri != null) {
					final Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    setAsIntent.setDataAndType(internalMediaUri, "image/*");
					setAsIntent.putExtra("mimeType", "image/*");
					setAsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | 
							Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					final Intent intent = Intent.createChooser(setAsIntent, 
							getString(R.string.set_as_chooser_title));
					// NEW_TASK makes the chooser start in its own task.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivityTitleForAnalytics();
					AnalyticsTracker.trackEvent("Photo", "Set picture as", file);
					AnalyticsTracker.trackAction("Photo", "Set picture as");
	                try {
	                	startActivity(intent);
	                } catch (ActivityNotFoundException anfe) {
	                	// Reached only when the chooser cannot be started at all.
	                	if (FallbackHelper.hasFallback()) {
	                		FallbackHelper.showFallback(Gallery64765_Content.this);
	                	} else {
	    					try {
								if (file != "") {
									try {
										wallpaperSetPending = true;
										try (final InputStream ins = getResources().getAssets().open(file)) {
											WallpaperManager.getInstance(this).setStream(ins);
										}
										getActivityTitleForAnalytics();
										AnalyticsTracker.trackEvent("Photo", "Set as wallpaper", file);
										AnalyticsTracker.trackAction("Photo", "Set as wallpaper");
									} catch (IOException ioe) {
										wallpaperSetPending = false;
										final Toast toast = Toast.makeText(this, R.string.failed_to_set_wallpaper, 
												Toast.LENGTH_LONG);
										toast.show();
									}
	    						}
							} catch (NullPointerException npe) {
								// Ignore.
							}
	                	}
	                }
	            }
			}
		}
    }
}
