/*
 * Builds one photo page from its arguments bundle and asks the shared ImageCache for the photo. On
 * a hit the photo is shown at once; on a miss the loading is left to the callback. The caption
 * area's visibility lives in captionsVisible. newInstance seeds it, onSaveInstanceState keeps it
 * across recreation, and setCaptionVisibility changes it whether or not the view exists yet.
 */
package com.mivorio.dev518376.app490322;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the photo pager: the photo, under a caption area with its title and caption.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_FILE = "file";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";
    private static final long FADE_MS = 300;

    /**
     * Set directly by newInstance, so it is lost when the system recreates the fragment; onCreate
     * then falls back to the app's shared cache.
     */
    private ImageCache imageCache;
    private boolean captionsVisible;
    private View captionArea;

    public static PhotoViewerFragment newInstance(String file, String title, String caption,
            boolean captionsVisible, ImageCache imageCache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FILE, file);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved state wins so that a toggle made after creation survives a rotation; both
        // bundles use the same key.
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        captionsVisible = state.getBoolean(ARG_CAPTIONS_VISIBLE);
        if (imageCache == null) {
            imageCache = ImageCache.getInstance(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.photo_viewer_page, container, false);
        Bundle args = getArguments();
        String file = args.getString(ARG_FILE);
        ((TextView) root.findViewById(R.id.photo_title)).setText(args.getString(ARG_TITLE));
        ((TextView) root.findViewById(R.id.photo_caption)).setText(args.getString(ARG_CAPTION));
        captionArea = root.findViewById(R.id.caption_area);
        captionArea.setBackground(GradientDrawables.getShadowDrawable());
        captionArea.setVisibility(captionsVisible ? View.VISIBLE : View.GONE);

        PhotoView photoView = (PhotoView) root.findViewById(R.id.photo);
        // The tag marks the path this view still waits for, and it is set before the request so
        // that a late load can be matched against it.
        photoView.setTag(file);
        BitmapDrawable cached = imageCache.getDrawable(file, new TagCheckingPhotoTarget(photoView, file));
        // On a hit getDrawable returns the image and never calls the callback, so the image is set
        // here and the tag cleared as a finished load would.
        if (cached != null) {
            photoView.setImageDrawable(cached);
            photoView.setTag(null);
        }
        // The photo's long press opens the activity's context menu.
        registerForContextMenu(photoView);
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key as the argument so that onCreate reads either bundle alike.
        outState.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
    }

    /** Shows or hides the caption area, fading it when animate is set. */
    public void setCaptionVisibility(boolean visible, boolean animate) {
        captionsVisible = visible;
        // Before onCreateView only the flag is kept; onCreateView applies it when it builds the
        // area.
        if (captionArea == null) {
            return;
        }
        // Stops a fade that is still running so the new state starts from a settled view.
        captionArea.clearAnimation();
        if (!animate) {
            captionArea.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else if (visible) {
            // Made visible first, or the fade-in would draw nothing.
            captionArea.setVisibility(View.VISIBLE);
            Animation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(FADE_MS);
            captionArea.startAnimation(fadeIn);
        } else {
            Animation fadeOut = new AlphaAnimation(1f, 0f);
            fadeOut.setDuration(FADE_MS);
            // The area stays visible while it fades out; the listener is handed the area for the
            // fade's end.
            fadeOut.setAnimationListener(new GoneOnAnimationEndListener(captionArea));
            captionArea.startAnimation(fadeOut);
        }
    }
}
