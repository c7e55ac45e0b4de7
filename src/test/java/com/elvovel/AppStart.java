/*
 * Runs the shared harness once: startHome boots to the first screen, then print walks the visible
 * view tree to list texts and button labels. The window is then measured, laid out and drawn at a
 * fixed 480 by 800 into a PNG. The output path is relative to the working directory, so the target
 * folder must exist.
 */
package com.elvovel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not a test: its name keeps it out of the test run). Boots App and
 * the launcher activity against the webservice stand-in, lets start-up run, prints the screen then
 * showing and writes it to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

	@Test
	public void start() throws Exception {
		System.out.println("webservice stand-in: " + server.baseUrl());
		Activity screen = startHome();
		System.out.println("screen: " + screen.getClass().getName());
		print(screen.getWindow().getDecorView());

		View root = screen.getWindow().getDecorView();
		// Laying out at the bitmap's own size makes the drawing fill the 480 by 800 picture
		// exactly.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: target/start-screen.png");
	}

	private static void print(View view) {
		// Returns before recursing, so nothing under a hidden parent is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Buttons are TextViews too, so the instanceof Button check picks the label prefix.
			System.out.println((view instanceof Button ? "  [button] " : "  text: ") + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
