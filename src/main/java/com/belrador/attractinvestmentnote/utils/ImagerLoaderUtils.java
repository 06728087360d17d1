/*
 * Displays images from URLs through the process-wide Universal Image Loader with memory and disk
 * caching. The first getInstance call initialises that loader with a default configuration from
 * the application context, and later calls return the same wrapper. Both display methods start
 * from the shared base options; the second copies them to add placeholders and an optional circle.
 */
package com.belrador.attractinvestmentnote.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * Loads network images into ImageViews through Universal Image Loader, initialising it on first
 * use.
 */
public class ImagerLoaderUtils {

	/**
	 * Created lazily in getInstance; it keeps no Context, only the loader and the options.
	 */
	private static ImagerLoaderUtils instance;
	private final ImageLoader imageLoader;
	private final DisplayImageOptions options;

	private ImagerLoaderUtils(Context context) {
		imageLoader = ImageLoader.getInstance();
		// The loader is shared by the whole process, so init runs only when nothing has
		// initialised it yet.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}

	/**
	 * synchronized so two threads cannot both construct; only the first caller's context is ever
	 * used.
	 */
	public static synchronized ImagerLoaderUtils getInstance(Context context) {
		if (instance == null) {
			instance = new ImagerLoaderUtils(context);
		}
		return instance;
	}

	/** Shows the image at url in imageView. */
	public void loaderIamge(String url, ImageView imageView) {
		imageLoader.displayImage(url, imageView, options);
	}

	/**
	 * Shows the image at url in imageView, cut to a circle when circle is true, with defaultRes
	 * shown while loading, for an empty url and when loading fails.
	 */
	public void loaderIamge(String url, ImageView imageView, boolean circle, int defaultRes) {
		// A fresh builder per call leaves the shared options unchanged; cloneFrom carries over the
		// caching settings.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.cloneFrom(options)
				.showImageOnLoading(defaultRes)
				.showImageForEmptyUri(defaultRes)
				.showImageOnFail(defaultRes);
		if (circle) {
			builder.displayer(new CircleBitmapDisplayer());
		}
		imageLoader.displayImage(url, imageView, builder.build());
	}
}
