/*
 * Robolectric tests that open the photo editor on a generated picture and drive its panel, tool
 * buttons and galleries. open() must run first in each test, because it builds the activity and
 * caches the frameView container and its first child, the photo panel. Tools act only once every
 * panel holds an image, and the first tool tap after that locks the panel, so some tests tap a
 * tool twice.
 */
package com.solvonex.apps.photo.decorator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.android.library.utils.ViewUtil;
import com.solvonex.apps.photo.decorator.screen.BokehImageView;
import com.solvonex.apps.photo.decorator.screen.DecoratorView;
import com.solvonex.apps.photo.decorator.screen.FrameImageView;
import com.solvonex.apps.photo.decorator.screen.OverlayImageView;
import com.solvonex.apps.photo.decorator.sticker.StickerContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoScreenActivityTest {
	private EditPhotoScreenActivity editor;
	private ViewGroup frames;
	private FrameImageView panel;

	private void open() throws Exception {
		Uri photo = Uri.fromFile(Screens.picture(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"));
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EditPhotoScreenActivity.class).setData(photo);
		editor = Robolectric.buildActivity(EditPhotoScreenActivity.class, intent).setup().get();
		Screens.idle();
		frames = editor.findViewById(R.id.frameView);
		// The cast fails if anything but the photo panel is the first child of frameView.
		panel = (FrameImageView) frames.getChildAt(0);
	}

	private <T extends View> T child(Class<T> type) {
		// The search runs from the last child down, so it returns the topmost view of that type,
		// for example the newest of several stickers.
		for (int i = frames.getChildCount() - 1; i >= 0; i--) {
			if (type.isInstance(frames.getChildAt(i))) {
				return type.cast(frames.getChildAt(i));
			}
		}
		return null;
	}

	private void tool(int id) {
		editor.findViewById(id).performClick();
		Screens.idle();
	}

	private void pick(int galleryId, int position) {
		AdapterView<?> gallery = editor.findViewById(galleryId);
		// No item view and an id of 0 are passed, so the gallery's click listener may rely only on
		// the position.
		gallery.performItemClick(null, position, 0);
		Screens.idle();
	}

	private void drag(View view, int action, float x, float y) {
		view.dispatchTouchEvent(Screens.touch(action, x, y));
	}

	private static float[] values(Matrix matrix) {
		float[] v = new float[9];
		matrix.getValues(v);
		return v;
	}

	@Test
	public void panelLoadsThePhotoAndTakesDragRotateAndPinchBeforeLock() throws Exception {
		open();
		assertTrue(panel.isLoaded());
		drag(panel, MotionEvent.ACTION_DOWN, 50, 50);
		drag(panel, MotionEvent.ACTION_MOVE, 80, 70);
		drag(panel, MotionEvent.ACTION_UP, 80, 70);
		float[] moved = values(panel.getImageMatrix());
		// The finger moved by (30, 20), from (50, 50) to (80, 70), and the translation must equal
		// exactly that delta.
		assertEquals(30, moved[Matrix.MTRANS_X], 0.01f);
		assertEquals(20, moved[Matrix.MTRANS_Y], 0.01f);

		// a quarter turn clockwise of two fingers about a fixed focus
		panel.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_DOWN, 100, 150));
		panel.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 150, 200, 150));
		// The fingers go from (100,150)-(200,150), angle 0, to (150,100)-(150,200), angle 90
		// degrees, while their mean stays at (150,150), so only rotation applies. With y pointing
		// down, the x axis mapping to (0, 1) is a quarter turn clockwise on screen.
		panel.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_MOVE, 150, 100, 150, 200));
		float[] v = new float[] {1, 0};
		panel.getImageMatrix().mapVectors(v);
		assertEquals(0, v[0], 0.01f);
		assertEquals(1, v[1], 0.01f);

		// pinching far apart stops at ten times
		for (float span : new float[] {400, 1000, 4000, 8000}) {
			// Each span keeps the focus at (150,150) and the angle at 90 degrees. Starting from
			// the previous span of 200, the ratios 2, 2.5, 4 and 2 would compound to 80, but the
			// scale must stop at 10.
			panel.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_MOVE, 150, 150 - span / 2, 150, 150 + span / 2));
		}
		v = new float[] {1, 0};
		panel.getImageMatrix().mapVectors(v);
		assertEquals(10, Math.hypot(v[0], v[1]), 0.01f);
	}

	@Test
	public void photoOfThePanelsSizeLoadsOverAZoomAtThatZoom() throws Exception {
		open();
		panel.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_DOWN, 150, 100));
		panel.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 100, 150, 200));
		panel.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_MOVE, 150, 50, 150, 250));
		// The span grows from 100 to 200 and then to 400, so the zoom rises past 1.5 before the
		// reload.
		panel.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_MOVE, 150, 0, 150, 400));
		float zoom = values(panel.getImageMatrix())[Matrix.MSCALE_X];
		assertTrue(zoom > 1.5f);

		panel.setImageURI(Uri.fromFile(Screens.picture(editor.getCacheDir(), "exact.png",
				panel.getLayoutParams().width, panel.getLayoutParams().height)));
		assertFalse(((BitmapDrawable) panel.getDrawable()).getBitmap().isRecycled());
		assertEquals(zoom, values(panel.getImageMatrix())[Matrix.MSCALE_X], 0.01f);
	}

	@Test
	public void galleryThumbnailFollowsARecycledViewToItsNewPosition() throws Exception {
		open();
		AdapterView<?> gallery = editor.findViewById(R.id.sticker_gallery);
		ImageView thumb = (ImageView) gallery.getAdapter().getView(0, null, gallery);
		Bitmap first = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
		// Reusing the view of position 0 for position 1 must replace its bitmap; otherwise a
		// recycled thumbnail keeps showing the old image.
		gallery.getAdapter().getView(1, thumb, gallery);
		assertFalse(first == ((BitmapDrawable) thumb.getDrawable()).getBitmap());
	}

	@Test
	public void emptyPanelAsksForAnImageAndLoadsIt() throws Exception {
		open();
		panel.setLoaded(false);
		// Loading a missing file must leave the panel unloaded, which makes a tap ask for an
		// image.
		panel.setImageURI(Uri.fromFile(new File(editor.getCacheDir(), "missing.png")));
		assertFalse(panel.isLoaded());
		panel.performClick();
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		// The chooser lists two sources, and item 0, the gallery, leads to ACTION_PICK.
		assertEquals(2, chooser.getListView().getAdapter().getCount());
		shadowOf(chooser).clickOnItem(0);
		Intent pick = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri other = Uri.fromFile(Screens.picture(editor.getCacheDir(), "other.png"));
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(other));
		assertTrue(panel.isLoaded());
	}

	@Test
	public void toolsWaitForLoadedPanelsThenTheLockingTap() throws Exception {
		open();
		panel.setLoaded(false);
		tool(R.id.iv_sticker);
		assertEquals("Please load images in all panel before using.", ShadowToast.getTextOfLatestToast());
		panel.setLoaded(true);

		int children = frames.getChildCount();
		// While no tool is open, a gallery pick adds no layer.
		pick(R.id.sticker_gallery, 3);
		assertEquals(children, frames.getChildCount());

		// This first tap after all panels are loaded only locks the panel. The sticker layout
		// stays hidden, and dragging no longer moves the photo.
		tool(R.id.iv_sticker);
		assertTrue(panel.isLocked());
		assertEquals(View.INVISIBLE, editor.findViewById(R.id.frameSticker_Layout).getVisibility());
		drag(panel, MotionEvent.ACTION_DOWN, 50, 50);
		drag(panel, MotionEvent.ACTION_MOVE, 80, 70);
		assertEquals(0, values(panel.getImageMatrix())[Matrix.MTRANS_X], 0.01f);

		// a gallery only acts while its own tool is open
		tool(R.id.iv_frame);
		pick(R.id.sticker_gallery, 3);
		assertEquals(children, frames.getChildCount());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.frameGallery_Layout).getVisibility());
		assertEquals(View.INVISIBLE, editor.findViewById(R.id.frameSticker_Layout).getVisibility());
	}

	@Test
	public void toolsDecorateThePhotoAndDoneOpensSave() throws Exception {
		open();
		tool(R.id.iv_effect);
		// The first tap locks the panel and the second opens the effect layout.
		tool(R.id.iv_effect);
		assertEquals(View.VISIBLE, editor.findViewById(R.id.effect_Layout).getVisibility());
		BokehImageView bokeh = child(BokehImageView.class);
		pick(R.id.effect_gallery, 3);
		assertNotNull(bokeh.getBackground());
		SeekBar alpha = editor.findViewById(R.id.effect_alpha);
		shadowOf(alpha).getOnSeekBarChangeListener().onProgressChanged(alpha, 102, true);
		// Progress 102 maps to an alpha of 0.4, that is, 102 / 255.
		assertEquals(0.4f, bokeh.getAlpha(), 0.001f);

		tool(R.id.iv_frame);
		OverlayImageView overlay = child(OverlayImageView.class);
		pick(R.id.frame_gallery, 2);
		assertNotNull(overlay.getDrawable());
		pick(R.id.frame_gallery, 0);
		assertNull(((BitmapDrawable) overlay.getDrawable()).getBitmap());

		tool(R.id.iv_sticker);
		pick(R.id.sticker_gallery, 5);
		StickerContainer sticker = child(StickerContainer.class);
		Screens.idle();
		drag(sticker, MotionEvent.ACTION_DOWN, 10, 10);
		drag(sticker, MotionEvent.ACTION_MOVE, 40, 50);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
		assertEquals(EditPhotoScreenActivity.padding + 30, lp.leftMargin);
		// The drag of (30, 40) is added to the sticker's margins, which start at padding on the
		// left and at 0 on top.
		assertEquals(40, lp.topMargin);
		assertEquals(View.VISIBLE, sticker.close.getVisibility());
		sticker.close.performClick();
		assertEquals(-1, frames.indexOfChild(sticker));

		tool(R.id.iv_text);
		Intent text = shadowOf(editor).getNextStartedActivity();
		assertEquals(TextActivity.class.getName(), text.getComponent().getClassName());
		// The typed text comes back through the static TextActivity.text, not through the result
		// intent, which is null here.
		TextActivity.text = "Hello";
		shadowOf(editor).receiveResult(text, Activity.RESULT_OK, null);
		Bitmap written = ((BitmapDrawable) child(StickerContainer.class).sticker.getDrawable()).getBitmap();
		assertTrue(written.getWidth() > 0);

		tool(R.id.iv_decorator);
		pick(R.id.decorator_gallery, 4);
		DecoratorView decorator = child(DecoratorView.class);
		assertTrue(decorator.isDrawOnTouchEnabled());
		drag(decorator, MotionEvent.ACTION_DOWN, 100, 100);
		drag(decorator, MotionEvent.ACTION_MOVE, 100, 100);
		// A touch on the decorator layer must paint near the touch point, so the pixel at (116,
		// 116) is no longer transparent.
		assertFalse(Color.alpha(ViewUtil.draw(decorator).getPixel(116, 116)) == 0);

		tool(R.id.iv_doneView);
		// The render must cover the whole frameView, and the save screen's output path must be
		// handed on to the share screen before the editor closes.
		assertEquals(frames.getWidth(), EditPhotoScreenActivity.savedBitmap.getWidth());
		Intent save = shadowOf(editor).getNextStartedActivity();
		assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
		shadowOf(editor).receiveResult(save, Activity.RESULT_OK, new Intent().putExtra("output", "/saved.jpg"));
		Intent share = shadowOf(editor).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("/saved.jpg", share.getStringExtra("output"));
		assertTrue(editor.isFinishing());
	}

	@Test
	public void cancelledSaveDropsTheRenderAndBackAsksFirst() throws Exception {
		open();
		tool(R.id.iv_doneView);
		tool(R.id.iv_doneView);
		Bitmap render = EditPhotoScreenActivity.savedBitmap;
		shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		// A cancelled save must recycle the render held in the static savedBitmap.
		assertTrue(render.isRecycled());

		editor.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		assertFalse(editor.isFinishing());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertTrue(editor.isFinishing());
	}
}
