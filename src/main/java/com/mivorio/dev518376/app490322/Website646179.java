/*
 * Hosts one WebView page and routes its navigation. onCreate sets up scripting, storage, cookies
 * and zoom, then loads one of three things: an asset path from the intent, the saved WebView
 * state, or the start page from resources. AppWebViewClient sends every navigation through
 * handleUrl, which gives special schemes to other apps and lets ordinary URLs load. handleUrl
 * records lastUrl so a later about:blank can be redirected back to it. onPageStarted and
 * onPageFinished keep currentUrl and loading current for the refresh item and the connection-error
 * dialog. AppChromeClient parks a pending location callback in fields that
 * onRequestPermissionsResult answers and then clears.
 */
package com.mivorio.dev518376.app490322;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Website646179 extends MivorioActivity {
	/**
	 * -1 means not yet resolved; onCreate fills it from the theme only while it still holds this
	 * value.
	 */
	int customColor = -1;
	WebView webView;
	private int pendingCode = -1;
	/**
	 * When true, handleUrl opens every non-local link in another app, and sms links no longer take
	 * the scheme branch.
	 */
	private boolean handleExternally = false;
	/**
	 * Set on page start and cleared on page finish; onCreateOptionsMenu reads it so a menu built
	 * during a load still gets updateRefreshItem.
	 */
	private boolean loading = false;
	MenuItem refreshItem;
	/**
	 * Controls both the WebView geolocation setting and whether location prompts are considered at
	 * all; when false every prompt is refused.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Requested together under request code 1, the same code onRequestPermissionsResult checks
	 * for.
	 */
	private static String locationPermissions[] = { Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION };
	/**
	 * Set together with locationOrigin when a prompt needs a permission request, and cleared once
	 * answered; a new prompt before then replaces both.
	 */
	private GeolocationPermissions.Callback locationCallback = null;
	private String locationOrigin = null;

	/**
	 * Calls a public no-argument WebView method by name through reflection; a missing method or
	 * one that throws is ignored. Nothing happens once webView is null after the render process
	 * has gone.
	 */
	private void invokeWebView(String methodName) {
		if(webView != null) {
			try {
				WebView.class.getMethod(methodName).invoke(webView);
			} catch(NoSuchMethodException ignored) {
			} catch(IllegalAccessException ignored) {
			} catch(InvocationTargetException ignored) {
			}
		}
	}

	/**
	 * Does nothing until onCreateOptionsMenu has stored refreshItem; onPageStarted calls it on
	 * every load start.
	 */
	protected final void updateRefreshItem() {
		if(refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website646179_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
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
		return false;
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The -1 check keeps any colour already assigned before onCreate.
		if(customColor == -1) {
			customColor = ThemeResolver.resolveColor(this);
		}

		setToolbarTitle(R.string.Website646179_activity_title);

		// Must run before onResume, onPause and onPageFinished call CookieSyncManager.getInstance.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new AppChromeClient());
		if(geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new AppWebViewClient());
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLightTouchEnabled(true);
		settings.setDatabaseEnabled(true);
		// Web databases go under the app's own data directory, built from the package name.
		settings.setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		settings.setDomStorageEnabled(true);
		CookieManager instance = CookieManager.getInstance();
		instance.setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// API 21 and later only: mixed content runs in compatibility mode and third-party cookies
		// are accepted for this WebView.
		if(Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if(Build.VERSION.SDK_INT > 7) {
			settings.setPluginState(WebSettings.PluginState.ON);
		}

		// zoomEnabled turns on pinch zoom, overview mode and the wide viewport together, while the
		// on-screen zoom buttons stay hidden.
		settings.setBuiltInZoomControls(zoomEnabled);

		settings.setDisplayZoomControls(false);

		settings.setSupportZoom(zoomEnabled);

		settings.setLoadWithOverviewMode(zoomEnabled);
		settings.setUseWideViewPort(zoomEnabled);
		// A download is offered to any app that views the URL with its MIME type. If no app can,
		// FeatureFlags.openExternally is tried with the bare URL instead.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try {
					Website646179.this.startActivity(intent);
				} catch(ActivityNotFoundException e) {
					FeatureFlags.openExternally(Website646179.this.webView.getContext(), url);
				}
			}
		});

		String url = "";

		Intent intent = getIntent();
		if(intent != null) {
			// getStringExtra gives null when the extra is absent, which the next check treats like
			// an empty string.
			url = intent.getStringExtra("com.mivorio.dev518376.app490322.NAVIGATION_PAGE");
		}

		// Without an asset path, saved WebView history wins over the start page, so rotation keeps
		// the current page.
		if(url == null || url.equals("")) {
			if(savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Website646179_webview_content));
			}
		} else {
			url = "file:///android_asset/Website646179" + url;
			webView.loadUrl(url);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);

		refreshItem = menu.findItem(R.id.refresh);

		// A load may already be in progress when the menu is built, so the loading state is
		// applied here as well.
		if(loading) {
			updateRefreshItem();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks WebView history; the activity handles the key only when there is none.
		if(keyCode == KeyEvent.KEYCODE_BACK && this.webView != null && this.webView.canGoBack()) {
			this.webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			case R.id.refresh:
				if(webView != null) {
					// Loads currentUrl, the last non-blank page that started, rather than the
					// current entry. This fetches a page again after showConnectionError has
					// replaced it with about:blank; reload is used only before any page has
					// started.
					if(currentUrl != null) {
						webView.loadUrl(currentUrl);
					} else {
						webView.reload();
					}
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		invokeWebView("onPause");
		// Pauses the WebView, stops cookie sync and clears resumed, which showConnectionError
		// checks before building a dialog.
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 1 with both pending fields set is handled here; any other result goes
		// to the superclass.
		if(requestCode != 1 || locationCallback == null || locationOrigin == null) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		} else {

			// An empty result array counts as refused; otherwise a single denied entry refuses the
			// whole request.
			boolean allGranted = false;

			if(grantResults.length > 0) {
				allGranted = true;
				for(int grantResult : grantResults) {
					if(grantResult != PackageManager.PERMISSION_GRANTED) {
						allGranted = false;
						break;
					}
				}
			}

			// The final false tells the WebView not to remember the answer, so the page will
			// prompt again next time.
			locationCallback.invoke(locationOrigin, allGranted, false);

			// Clearing both fields sends any later code-1 result to the superclass.
			locationCallback = null;
			locationOrigin = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		invokeWebView("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if(webView != null) {
			// Only WebView history goes into the bundle; onCreate restores it when no asset path
			// is requested.
			webView.saveState(outState);
		}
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
		setContentView(R.layout.webview_main);
	}

	/**
	 * Reports page progress and load errors back to the activity and decides per URL whether the
	 * WebView loads it.
	 */
	final class AppWebViewClient extends WebViewClient {
		/**
		 * Starts empty; updated by every handled URL so a navigation to about:blank can be
		 * redirected back.
		 */
		String lastUrl = "";

		private void showConnectionError(final WebView view, String errorUrl) {
			// Acts only when the failing URL is the main page in currentUrl, so a failed image or
			// script with another URL is ignored. The page is swapped for about:blank, whose
			// finish then clears history.
			if(currentUrl != null && currentUrl.equals(errorUrl)) {
				view.loadUrl("about:blank");
				// No dialog is built while the activity is paused or finishing.
				if(resumed && !isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(Website646179.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialog, int which) {
							// Retry reads currentUrl when pressed, not when the dialog was built.
							if(currentUrl != null) {
								view.loadUrl(currentUrl);
							}
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
				}
			}
		}

		/**
		 * Records the URI as lastUrl before trying. Any failure while building or starting the
		 * intent shows a toast and returns false, which callers ignore.
		 */
		private boolean startSchemeIntent(Uri uri, String urlScheme) {
			lastUrl = uri.toString();
			try {
				Intent intent = FeatureFlags.createIntent(uri, urlScheme);
				Website646179.this.startActivity(intent);
				return true;
			} catch(Exception e) {
				Toast.makeText(Website646179.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		/**
		 * Returns true when this client has dealt with the URL and the WebView must not load it,
		 * and false to let it load. App URIs, tel, sms or smsto (unless handleExternally), mailto,
		 * geo, market and vnd.youtube are checked in that order. Everything else goes external,
		 * loads in place, or triggers the about:blank recovery.
		 */
		private boolean handleUrl(WebView view, Uri url) {
			String scheme = url.getScheme();
			String urlString = url.toString();
			if(UriUtils.isAppUri(url)) {
				if(!FeatureFlags.handleAppUri(Website646179.this, url)) {
					// A failed app URI still returns true, so the WebView never tries to load it.
					Toast.makeText(Website646179.this.getApplicationContext(), Website646179.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(url)), Toast.LENGTH_SHORT).show();
				}

				lastUrl = url.toString();
				return true;
			}
			if("tel".equals(scheme)) {
				// DIAL puts the number in the dialer without placing a call.
				startActionIntent("android.intent.action.DIAL",
					UriTransformer.transform(UriUtils.toDialUri(url), 5432), R.string.dialer_not_available);
				return true;
			}
			if(!Website646179.this.handleExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				startSchemeIntent(UriTransformer.transform(url, 5432), scheme);
				return true;
			}
			if("mailto".equals(scheme)) {
				startActionIntent("android.intent.action.VIEW",
					UriTransformer.transform(url, 5418), R.string.no_email_clients_configured);
				return true;
			}
			if("geo".equals(scheme)) {
				startActionIntent("android.intent.action.VIEW",
					UriTransformer.transform(url, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}
			if("market".equals(scheme)) {
				startActionIntent("android.intent.action.VIEW",
					UriTransformer.transform(url, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}
			if("vnd.youtube".equals(scheme)) {
				startActionIntent("android.intent.action.VIEW",
					UriTransformer.transform(url, 5383), R.string.no_app_found_to_open_url);
				return true;
			}
			if(Website646179.this.handleExternally) {
				String externalUrl = null;
				Uri externalUri = null;
				boolean bException = false;
				try {
					// Local URIs still load in the WebView even in external mode.
					if(UriUtils.isLocalUri(url)) {
						lastUrl = urlString;
						return false;
					}
					externalUri = UriTransformer.toExternalUri(url);
					externalUrl = externalUri.toString();
				} catch(Exception e) {
					// A failure converting the URI skips the open attempt and falls through to the
					// failure toast below.
					bException = true;
				}
				if(!bException) {
					try {
						try {
							FeatureFlags.openExternally(view.getContext(), externalUrl);
						} catch(ActivityNotFoundException e) {
							Toast.makeText(Website646179.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
						}
						lastUrl = externalUrl;
						return true;
					} catch(Exception ignored) {
					}
				}
				// Opening failed: report the URL that could not be opened
				Context applicationContext;
				Object obj;
				// Chooses the text for the failure toast: a local URI formatted for display, else
				// the converted external URI if one was made, else the raw URL.
				if(UriUtils.isLocalUri(url)) {
					applicationContext = Website646179.this.getApplicationContext();
					obj = UriUtils.formatDisplayString(UriUtils.toDisplayString(url));
				} else if(externalUri != null) {
					Toast.makeText(Website646179.this.getApplicationContext(), Website646179.this.getString(R.string.failed_to_open_url,
						UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
					lastUrl = externalUrl;
					return true;
				} else {
					applicationContext = Website646179.this.getApplicationContext();
					obj = UriUtils.toDisplayString(url);
				}
				Toast.makeText(applicationContext, Website646179.this.getString(R.string.failed_to_open_url, obj), Toast.LENGTH_SHORT).show();
				lastUrl = urlString;
				return true;
			} else if("file:///android_asset/webkit/".equals(urlString)) {
				// This exact asset URL loads in place and leaves lastUrl unchanged.
				return false;
			} else {
				// about:blank is never loaded here. If lastUrl has one of the handled schemes it
				// is dispatched again; otherwise lastUrl is loaded instead. For example, lastUrl
				// "tel:123" reopens the dialer, while an http lastUrl is reloaded.
				if("about:blank".equalsIgnoreCase(urlString)) {
					boolean isHandledScheme = false;
					url = Uri.parse(lastUrl);
					if(url != null) {
						scheme = url.getScheme();
						if("mivorio".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) || "geo".equals(scheme)
								|| "market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme)) {
							isHandledScheme = true;
						}
					}
					if(isHandledScheme) {
						handleUrl(view, url);
					} else {
						view.loadUrl(lastUrl);
					}
					return true;
				}
			}
			lastUrl = urlString;
			return false;
		}

		/**
		 * Records lastUrl, then starts an intent with the given action. On any failure it toasts
		 * string resource messageResId unless it is 0 and returns false, which every caller
		 * ignores.
		 */
		private boolean startActionIntent(String action, Uri uri, int messageResId) {
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				Website646179.this.startActivity(intent);
				return true;
			} catch(Exception e) {
				if(messageResId != 0) {
					Toast.makeText(Website646179.this.getApplicationContext(), messageResId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		@Override
		public final void onLoadResource(WebView view, String url) {
		}

		@Override
		public final void onPageFinished(WebView view, String url) {
			loading = false;
			if(refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}
			// Cookies are synced after each page so the session persists.
			CookieSyncManager.getInstance().sync();
			if(url.equals("about:blank")) {
				// Once the blank error page has loaded, back history is cleared so the back key no
				// longer returns to earlier pages.
				view.clearHistory();
			}
		}

		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is never stored in currentUrl, so retry and refresh still target the
			// page that failed.
			if(!url.equals("about:blank")) {
				currentUrl = url;
			}
			loading = true;
			updateRefreshItem();
		}

		@Override
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showConnectionError(view, failingUrl);
		}

		@TargetApi(24)
		@Override
		public final void onReceivedError(final WebView view, WebResourceRequest request,
				WebResourceError error) {
			error.getErrorCode();
			// This overload also reports failed sub-resources; showConnectionError filters them
			// out by comparing against currentUrl.
			showConnectionError(view, request.getUrl().toString());
		}

		@Override
		public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
			// The dead WebView is destroyed and dropped. Returning true keeps the app process
			// alive, so later code must cope with a null webView.
			if(Website646179.this.webView != null) {
				Website646179.this.webView.destroy();
				Website646179.this.webView = null;
			}
			return true;
		}

		@Override
		public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			WebResourceResponse response = super.shouldInterceptRequest(view, url);
			return response;
		}

		@TargetApi(24)
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Both overloads go through handleUrl; the string version first handles a null or
			// empty URL.
			return handleUrl(view, request.getUrl());
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			if(url != null && !url.equals("")) {
				return handleUrl(view, Uri.parse(url));
			}
			// A null or empty URL is recorded and consumed without loading.
			lastUrl = url;
			return true;
		}
	}

	private String currentUrl;
	private boolean resumed;
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

	final class AppChromeClient extends WebChromeClient {
		@Override
		public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize,
				long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimate without asking, so an estimate of 5 MB yields a 10 MB
			// quota.
			quotaUpdater.updateQuota(2*estimatedDatabaseSize);
		}

		@Override
		public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// With both location permissions already granted the page is allowed at once.
			// Otherwise the callback is parked, and either the system request or the explanation
			// dialog comes first.
			if(geolocationEnabled) {
				boolean alreadyHaveRequiredPermissionsFlag = true;

				if(ContextCompat.checkSelfPermission(Website646179.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					alreadyHaveRequiredPermissionsFlag = false;
				}

				if(ContextCompat.checkSelfPermission(Website646179.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					alreadyHaveRequiredPermissionsFlag = false;
				}

				if(alreadyHaveRequiredPermissionsFlag) {
					callback.invoke(origin, true, false);
				} else {
					locationCallback = callback;
					locationOrigin = origin;

					// Check if user has refused the permission before:
					boolean bAnyShouldShowRationaleFlag = false;

					if(ActivityCompat.shouldShowRequestPermissionRationale(Website646179.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
						bAnyShouldShowRationaleFlag = true;
					}

					// Coarse is only checked when fine needs no rationale; either one showing a
					// rationale is enough for the dialog.
					if(!bAnyShouldShowRationaleFlag && ActivityCompat.shouldShowRequestPermissionRationale(Website646179.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						bAnyShouldShowRationaleFlag = true;
					}

					if(!bAnyShouldShowRationaleFlag) {
						ActivityCompat.requestPermissions(Website646179.this, locationPermissions, 1);
					} else {
						String message = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								// Positive starts the system request, whose result reaches
								// onRequestPermissionsResult; negative refuses the pending prompt.
								switch(i) {
									case Dialog.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Website646179.this, locationPermissions, 1);
										break;

									case Dialog.BUTTON_NEGATIVE:
										locationCallback.invoke(locationOrigin, false, false);
										break;
								}
							}
						};
						// Cancelling the dialog refuses just as the negative button does.
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialogInterface) {
								locationCallback.invoke(locationOrigin, false, false);
							}
						};

						AlertDialog.Builder dlg = new AlertDialog.Builder(Website646179.this)
							.setMessage(message)
							.setPositiveButton(android.R.string.ok, clickListener)
							.setNegativeButton(android.R.string.cancel, clickListener);
						dlg.setOnCancelListener(cancelListener);
						dlg.create().show();
					}
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}
	}
}
