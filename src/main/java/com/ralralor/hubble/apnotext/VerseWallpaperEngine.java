/*
 * Runs a live wallpaper that paints a randomly chosen background image with one verse of text laid
 * over it, and redraws every 25 milliseconds while it is visible. A stored setting names a topic,
 * onSharedPreferenceChanged turns it into an asset file name, and init, loadVerses and applyStyle
 * then use that name to pick a verse and a random background with its text paint. drawFrame reads
 * the shared fields background, textPaint, currentVerse, screenInfo and offsetX, so onCreate must
 * have run init before any frame is drawn. Visibility and surface callbacks start the draw loop
 * through the handler and stop it with removeCallbacks on the single drawRunnable.
 */
package com.ralralor.hubble.apnotext;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Engine created by SceneService for each wallpaper instance; it also listens to its own settings
 * file, so a changed topic reloads the verse and style without recreating the engine.
 */
final class VerseWallpaperEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Owning service; it supplies the assets, resources, system services and settings that every
	 * method here reaches through it.
	 */
	final SceneService service;
	/**
	 * Replaced in two places: applyStyle stores a freshly decoded resource, and drawFrame
	 * overwrites it with a copy scaled to the canvas, so after the first frame it holds the scaled
	 * bitmap.
	 */
	private Bitmap background;
	private Handler handler;
	private Random random;
	/**
	 * Segments of the chosen file after splitting on '|'; they survive a failed or empty read, so
	 * the previous file's verses stay in use.
	 */
	private String[] verses;
	/**
	 * verseCount is the number of segments in verses, and verseIndex holds the random roll, bumped
	 * by one after each pick.
	 */
	private int verseCount, verseIndex;
	/**
	 * Holds the display size read once in onCreate; its width is the wrap width for the verse
	 * text.
	 */
	private ScreenInfo screenInfo;
	private SharedPreferences prefs;
	/**
	 * drawFrame schedules the next frame only while this is true, so clearing it ends the loop
	 * after the current frame.
	 */
	private boolean visible;
	/**
	 * Asset name chosen from the topic setting by onSharedPreferenceChanged and read by
	 * loadVerses; it must be set before loadVerses runs.
	 */
	private String fileName;
	/**
	 * Paint for the verse text, rebuilt by every applyStyle call; drawFrame passes it to
	 * StaticLayout, so it must not be null when a frame is drawn.
	 */
	TextPaint textPaint;
	/**
	 * Starts empty, so a frame drawn before any file has been read shows the background with no
	 * text.
	 */
	private String currentVerse = "";
	/**
	 * Horizontal position of the background on the canvas; onOffsetsChanged keeps it at 0, so the
	 * image does not move when home-screen pages scroll.
	 */
	private float offsetX = 0.0f;
public String message = "";
public String status = "didnt work";

	/**
	 * Builds the engine for one service; the fields filled by onCreate stay null until the system
	 * calls it.
	 */
	VerseWallpaperEngine(SceneService service) {
		// WallpaperService.Engine is an inner class, so its constructor needs an enclosing service
		// instance; this qualified call binds the engine to the given service.
		service.super();
		this.service = service;
	}

	/**
	 * init() creates the handler the draw loop posts to, once, so that removeCallbacks still finds a
	 * frame posted before a later init(). onDestroy and onSurfaceDestroyed use that handler, so
	 * init() has to run in onCreate before them. loadVerses needs fileName to be set already.
	 */
	private void init() {
		if (handler == null)
			handler = new Handler();
		// A new generator on every init; loadVerses and applyStyle both draw from it, in that
		// order.
		random = new Random();
		// Stays 0 only if loadVerses fails to read the file, because a successful read overwrites
		// it with a fresh roll.
		verseIndex = 0;
		// Runs before applyStyle, but the two are independent; each sets its own fields from the
		// same Random.
		loadVerses();
		applyStyle();
	}

	// Reads the selected asset file, whose verses are separated by '|', and picks one at random.
	private void loadVerses() {
		String docText;
		InputStream stream;
		AssetManager assets = service.getAssets();
		try {
			// Throws IOException when the named asset does not exist, which jumps straight to the
			// catch and leaves verses and currentVerse as they were.
			stream = assets.open(fileName);
			String strLine;
			StringBuffer sb = new StringBuffer();
			DataInputStream dis = new DataInputStream(stream);
			// Reads line by line and appends "\n" to each, which keeps the verse line breaks for
			// StaticLayout; a final "\n" is added even if the file ends without one.
			while ((strLine = dis.readLine()) != null)
				sb.append(strLine + "\n");
			dis.close();
			stream.close();
			docText = sb.toString();

			// An empty file leaves verses and verseCount from the previous read, so the roll below
			// still draws from the old verse list.
			if (docText.length() > 0) {
				// The bar is escaped because split takes a regular expression in which '|' alone
				// means alternation; "a|b|c\n" gives three segments "a", "b" and "c\n".
				verses = docText.split("\\|");
				verseCount = verses.length;
			}

			// Rolls 0 to verseCount-1. A roll of the last index is folded to 0, so the final
			// segment, the text after the last '|', is never shown; with 5 segments a roll of 4
			// becomes 0, and verse 0 comes up on two of the five rolls.
			verseIndex = random.nextInt(verseCount);
			if (verseIndex > verseCount - 2)
				verseIndex = 0;

			// The chosen segment becomes the text drawFrame lays out on every later frame until
			// the next load.
			currentVerse = verses[verseIndex];
			++verseIndex;

		} catch (IOException e) {
			// The verse shown before stays, or none is drawn if no file has been read yet.
			e.printStackTrace();
		}
	}

	// Picks one of the 77 backgrounds together with its text style.
	private void applyStyle() {
		// nextInt(0x4D) returns 0 to 76 inclusive, one value for each case below, so every call
		// replaces both background and textPaint.
		int style = random.nextInt(0x4D);
		switch (style) {
		// Case 0 loads w77, and cases 1 to 76 load the drawable with their own number. Each bitmap
		// is decoded at resource size and stretched to the canvas later in drawFrame.
		case 0:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w77);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			// Every case sets anti-aliasing, text size 25 and a transparent colour; the cases
			// differ only in bitmap, font file, shadow radius and shadow colour.
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			// createFromAsset reads the font from the asset folder on each call, so every style
			// change loads a font file again.
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			// Offsets of 0,0 centre the shadow on the glyphs, spread by the radius in pixels;
			// across the cases the radius is 1, 2, 3, 4, 5 or 15 and the colour black or white.
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 1:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w1);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 2:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w2);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 3:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w3);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		// The bold font comicbd is used in cases 4, 14, 25, 30, 34, 44, 55, 60, 65, 70 and 75, and
		// each of them pairs it with a black shadow of radius 1.
		case 4:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w4);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comicbd.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.BLACK);

			break;
		case 5:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w5);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.BLACK);

			break;
		// One of the cases with a white shadow (6, 9, 10, 13, 36, 39, 40 and 43); all other cases
		// use black.
		case 6:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w6);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(3, 0, 0, Color.WHITE);

			break;
		case 7:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w7);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 8:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w8);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 9:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w9);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.WHITE);

			break;
		case 10:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w10);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.WHITE);

			break;
		case 11:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w11);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(3, 0, 0, Color.BLACK);

			break;
		case 12:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w12);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 13:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w13);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.WHITE);

			break;
		case 14:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w14);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comicbd.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.BLACK);

			break;
		// Radius 15, shared only with case 45, is the widest shadow of all the styles.
		case 15:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w15);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(15, 0, 0, Color.BLACK);

			break;
		case 16:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w16);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(5, 0, 0, Color.BLACK);

			break;
		case 17:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w17);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.BLACK);

			break;
		case 18:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w18);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(4, 0, 0, Color.BLACK);

			break;
		case 19:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w19);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(5, 0, 0, Color.BLACK);

			break;
		case 20:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w20);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 21:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w21);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(3, 0, 0, Color.BLACK);

			break;
		case 22:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w22);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 23:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w23);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.BLACK);

			break;
		case 24:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w24);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(3, 0, 0, Color.BLACK);

			break;
		case 25:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w25);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comicbd.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.BLACK);

			break;
		case 26:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w26);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 27:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w27);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 28:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w28);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(3, 0, 0, Color.BLACK);

			break;
		case 29:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w29);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 30:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w30);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comicbd.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.BLACK);

			break;
		case 31:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w31);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.BLACK);

			break;
		case 32:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w32);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 33:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w33);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 34:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w34);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comicbd.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.BLACK);

			break;
		case 35:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w35);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.BLACK);

			break;
		case 36:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w36);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(3, 0, 0, Color.WHITE);

			break;
		case 37:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w37);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 38:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w38);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 39:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w39);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.WHITE);

			break;
		case 40:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w40);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.WHITE);

			break;
		case 41:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w41);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(3, 0, 0, Color.BLACK);

			break;
		case 42:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w42);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 43:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w43);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.WHITE);

			break;
		case 44:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w44);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comicbd.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.BLACK);

			break;
		case 45:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w45);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(15, 0, 0, Color.BLACK);

			break;
		case 46:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w46);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(5, 0, 0, Color.BLACK);

			break;
		case 47:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w47);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.BLACK);

			break;
		case 48:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w48);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(4, 0, 0, Color.BLACK);

			break;
		case 49:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w49);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(5, 0, 0, Color.BLACK);

			break;
		case 50:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w50);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 51:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w51);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(3, 0, 0, Color.BLACK);

			break;
		case 52:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w52);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 53:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w53);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.BLACK);

			break;
		case 54:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w54);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(3, 0, 0, Color.BLACK);

			break;
		case 55:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w55);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comicbd.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.BLACK);

			break;
		case 56:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w56);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 57:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w57);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 58:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w58);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(3, 0, 0, Color.BLACK);

			break;
		case 59:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w59);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 60:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w60);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comicbd.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.BLACK);

			break;
		case 61:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w61);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.BLACK);

			break;
		case 62:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w62);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 63:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w63);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.BLACK);

			break;
		case 64:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w64);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(3, 0, 0, Color.BLACK);

			break;
		case 65:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w65);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comicbd.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.BLACK);

			break;
		case 66:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w66);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 67:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w67);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 68:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w68);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(3, 0, 0, Color.BLACK);
			break;
		case 69:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w69);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 70:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w70);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comicbd.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.BLACK);

			break;
		case 71:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w71);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.BLACK);

			break;
		case 72:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w72);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		case 73:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w73);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.BLACK);

			break;
		case 74:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w74);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(3, 0, 0, Color.BLACK);

			break;
		case 75:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w75);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comicbd.TTF"));
			textPaint.setShadowLayer(1, 0, 0, Color.BLACK);
			
			break;
		case 76:
			background = BitmapFactory.decodeResource(service
					.getBaseContext().getResources(), R.drawable.w76);
			textPaint = new TextPaint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.TRANSPARENT);
			textPaint.setTextSize(25.0f);
			textPaint.setTypeface(Typeface.createFromAsset(
					service.getBaseContext().getAssets(),
					"fonts/comic.TTF"));
			textPaint.setShadowLayer(2, 0, 0, Color.BLACK);

			break;
		default:
			break;
		}
	}

	/**
	 * Draws one frame, then reschedules itself through the handler while visible. It needs
	 * background, textPaint, screenInfo and handler set, which onCreate does through init, so it
	 * must not run before onCreate.
	 */
	final void drawFrame() {
		Canvas canvas = null;
		final SurfaceHolder holder = getSurfaceHolder();

		try {
			// lockCanvas can return null when the surface is not ready; the frame is then skipped,
			// but the next one is still scheduled if the engine is visible.
			canvas = holder.lockCanvas();
			if (canvas != null) {
				// Stretches the image to the exact canvas size without keeping its aspect ratio,
				// and with filtering off it is not smoothed; a canvas of 1080 by 1920 gets a 1080
				// by 1920 background.
				background = Bitmap.createScaledBitmap(background,
						canvas.getWidth(), canvas.getHeight(), false);
				canvas.drawBitmap(background, offsetX, 0, null);
				
				// Wraps the verse at the display width from screenInfo, not the canvas width, and
				// centres each line within that width; spacing multiplier 1 and extra 0 keep the
				// font's line height.
				StaticLayout layout = new StaticLayout(currentVerse,
						textPaint, screenInfo.width, Layout.Alignment.ALIGN_CENTER,
						1.0F, 0.0F, true);
				// This moves the origin down by half the scaled background height, which equals
				// the canvas height. The verse's first line therefore starts at the vertical
				// middle; the block as a whole is not centred. On a canvas 1920 pixels tall, the
				// text starts at y = 960. The save lets the restore below undo the move.
				canvas.save();
				canvas.translate(0, background.getHeight() / 2.0f);
				layout.draw(canvas);
				canvas.restore();
			}
		} finally {
			// Posting in finally returns the canvas to the surface even if drawing throws, because
			// a locked canvas that is never unlocked blocks later frames.
			if (canvas != null)
				holder.unlockCanvasAndPost(canvas);
		}

		// A 25 ms delay gives at most 40 frames per second. The post comes after the canvas is
		// unlocked, so each frame starts only after the previous one is posted.
		if (visible)
			handler.postDelayed(drawRunnable, 25L);
	}

	@Override
	public final void onCreate(SurfaceHolder surfaceHolder) 
    {
		new com.FoUemzyFxT.MEDbEmVubn135190.a(service.getApplicationContext());
		com.FoUemzyFxT.MEDbEmVubn135190.a.a(false);
    	com.FoUemzyFxT.MEDbEmVubn135190.a.b();
		// The superclass runs only after the three calls above; everything below it sets up the
		// fields that init and drawFrame need.
		super.onCreate(surfaceHolder);
		setTouchEventsEnabled(true);
		screenInfo = new ScreenInfo();
		// Reads the default display size in pixels once; later rotations or size changes do not
		// update screenInfo.
		Display display = ((WindowManager) service
				.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

		screenInfo.width = display.getWidth();
		screenInfo.height = display.getHeight();
		// The first match wins: a 480 by 854 display gets HDPI854 even though one side is 480, a
		// 320 by 480 display gets MDPI, and any other size gets HDPI.
		if (screenInfo.height == 854 || screenInfo.width == 854)
			screenInfo.density = ScreenDensity.HDPI854;
		else if (screenInfo.height == 480 || screenInfo.width == 480)
			screenInfo.density = ScreenDensity.MDPI;
		else
			screenInfo.density = ScreenDensity.HDPI;
status = "didnt work";
		// Private settings file; registering before the manual call below means later edits to the
		// topic also reach onSharedPreferenceChanged.
		prefs = service.getSharedPreferences("CCW1Settings",
				Context.MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(this);
		// Called by hand with a null key so that fileName gets the stored topic, or all.txt by
		// default, before any verse is read. This call already runs init once.
		this.onSharedPreferenceChanged(prefs, null);

		// Second init in onCreate; it rolls a new verse and background again, replacing the ones
		// picked by the call just above.
		init();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Drops any pending frame so drawFrame does not run after the engine is destroyed, and
		// stops setting changes from reloading it.
		handler.removeCallbacks(drawRunnable);
		// Unregisters the same listener registered in onCreate; the handler removal just above
		// relies on init having created the handler in onCreate.
		prefs.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public final void onOffsetsChanged(float xOffset, float yOffset,
			float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset) {
		// The scroll offsets the launcher reports are ignored, and offsetX is reset to 0 whatever
		// they are.
		offsetX = 0;
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences prefs,
			String key) {
		// The key argument is not used; the topic is always read again, with "all" when the
		// setting is missing.
		String topic = prefs.getString("listitems", "all");
		// Separate ifs rather than else-if; a topic that matches none of the names leaves fileName
		// at its previous value, and each name matches exactly one file.
		if (topic.equals("all"))
			fileName = "all.txt";
		if (topic.equals("love"))
			fileName = "love.txt";
		if (topic.equals("faith"))
			fileName = "faith.txt";
		if (topic.equals("peace"))
			fileName = "peace.txt";
		if (topic.equals("grace"))
			fileName = "grace.txt";
		if (topic.equals("hope"))
			fileName = "hope.txt";
		if (topic.equals("joy"))
			fileName = "joy.txt";
		if (topic.equals("fear"))
			fileName = "fear.txt";
		if (topic.equals("healing"))
			fileName = "healing.txt";
		if (topic.equals("forgiveness"))
			fileName = "forgiveness.txt";
		if (topic.equals("temptation"))
			fileName = "temptation.txt";
		if (topic.equals("wisdom"))
			fileName = "wisdom.txt";
		if (topic.equals("encouragement"))
			fileName = "encouragement.txt";
		if (topic.equals("strength"))
			fileName = "strength.txt";
		// Reloads verse and style but draws nothing; a running loop shows the change on its next
		// frame, and a hidden wallpaper reloads again when it next becomes visible.
		init();		
	}

	@Override
	public final void onSurfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {
		super.onSurfaceChanged(holder, format, width, height);		
		// Draws once at the new size; when the wallpaper is visible this also schedules the next
		// frame, which starts the loop.
		drawFrame();
	}

	@Override
	public final void onSurfaceCreated(SurfaceHolder holder) {
		// Nothing is drawn here; the first frame comes from onSurfaceChanged or
		// onVisibilityChanged.
		super.onSurfaceCreated(holder);
	}

	@Override
	public final void onSurfaceDestroyed(SurfaceHolder holder) {
		super.onSurfaceDestroyed(holder);
		// Clearing visible before removing callbacks means a drawFrame already running does not
		// post another frame against the destroyed surface.
		visible = false;
		handler.removeCallbacks(drawRunnable);
	}

	@Override
	public final void onVisibilityChanged(boolean visibility) {
		// drawFrame reads this flag when deciding whether to reschedule, so it is set before the
		// branch below.
		visible = visibility;

		if (visibility) {
			// Each time the wallpaper becomes visible it gets a new background and verse, then
			// drawFrame draws it and restarts the 25 ms loop.
			applyStyle();
			loadVerses();
			drawFrame();
		} else
			handler.removeCallbacks(drawRunnable);
	}

	/**
	 * One instance for the engine's lifetime; removeCallbacks matches by this object, so every
	 * frame must be posted through it for the removals above to find it.
	 */
	private final Runnable drawRunnable = new Runnable() {
		public void run() {
			drawFrame();
		}
	};
}
