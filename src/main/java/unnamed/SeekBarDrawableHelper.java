package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsSeekBar;

/**
 * Helper class that converts the indeterminate and progress drawables of a seek bar,
 * turning bitmaps into tiled rounded shapes
 */

public class SeekBarDrawableHelper {

	/**
	 * The order of these attributes gives the indexes used in applyAttributes: 0 for the
	 * indeterminate drawable and 1 for the progress drawable.
	 */
	public static final int[] DRAWABLE_ATTRS =
		{
			android.R.attr.indeterminateDrawable,
			android.R.attr.progressDrawable,
		};

	public final AbsSeekBar seekBar;
	/**
	 * Holds the first bitmap convertDrawable finds; later bitmaps never replace it.
	 */
	public Bitmap tileBitmap;

	public SeekBarDrawableHelper(AbsSeekBar seekBar) {
		this.seekBar = seekBar;
	}

	/**
	 * Reads both drawables from the styled attributes, converts them and installs them on the seek
	 * bar. A drawable that is missing leaves the bar's current one unchanged.
	 */
	public void applyAttributes(AttributeSet attrs, int defStyle) {
		TypedArrayCompat ta = TypedArrayCompat.obtain(defStyle, 0, this.seekBar.getContext(), attrs, DRAWABLE_ATTRS);

		Drawable indeterminateDrawable = ta.getDrawable(0);
		if (indeterminateDrawable != null) {
			// An animation is rebuilt frame by frame. Each frame is converted with clipping on and
			// set to level 10000, the top of the drawable level range, so a clipped frame shows at
			// full width.
			if (indeterminateDrawable instanceof AnimationDrawable) {
				AnimationDrawable animationDrawable = (AnimationDrawable) indeterminateDrawable;
				int N = animationDrawable.getNumberOfFrames();
				AnimationDrawable converted = new AnimationDrawable();
				converted.setOneShot(animationDrawable.isOneShot());
				for (int i = 0; i < N; i++) {
					Drawable frame = this.convertDrawable(animationDrawable.getFrame(i), true);
					frame.setLevel(10000);
					converted.addFrame(frame, animationDrawable.getDuration(i));
				}
				converted.setLevel(10000);
				indeterminateDrawable = converted;
			}
			this.seekBar.setIndeterminateDrawable(indeterminateDrawable);
		}

		Drawable progressDrawable = ta.getDrawable(1);
		if (progressDrawable != null) {
			// The top-level progress drawable is not clipped. Only its progress and
			// secondaryProgress layers are clipped, in the layer branch below.
			this.seekBar.setProgressDrawable(this.convertDrawable(progressDrawable, false));
		}

		// Recycled only after both drawables have been read, since getDrawable needs the array to
		// still be live.
		ta.recycle();
	}

	/**
	 * Works recursively. Wrappers and layers are walked down to bitmap leaves, each bitmap becomes
	 * a rounded shape painted with a tiling shader, and any other drawable comes back unchanged.
	 */
	public final Drawable convertDrawable(Drawable drawable, boolean clip) {

		// unwrap wrapped drawables and rewrap the converted drawable
		if (drawable instanceof WrappingDrawable) {
			WrappingDrawable drawableWrapper = (WrappingDrawable) drawable;
			Drawable childDrawable = drawableWrapper.getWrappedDrawable();
			// If the wrapper has no child, control falls through to the end and returns the
			// wrapper untouched.
			if (childDrawable != null) {
				childDrawable = this.convertDrawable(childDrawable, clip);
				drawableWrapper.setWrappedDrawable(childDrawable);
				return drawable;
			}
		} else if (drawable instanceof LayerDrawable) {
			LayerDrawable layerDrawable = (LayerDrawable) drawable;
			int N = layerDrawable.getNumberOfLayers();
			Drawable[] drawables = new Drawable[N];
			for (int i = 0; i < N; i++) {
				int id = layerDrawable.getId(i);
				drawables[i] = this.convertDrawable(
					layerDrawable.getDrawable(i),
					id == android.R.id.progress || id == android.R.id.secondaryProgress);
			}
			// The constructor takes only the drawables, so ids, gravity, sizes and insets are
			// copied afterwards layer by layer to keep the layout.
			LayerDrawable converted = new LayerDrawable(drawables);
			for (int i = 0; i < N; i++) {
				converted.setId(i, layerDrawable.getId(i));
				converted.setLayerGravity(i, layerDrawable.getLayerGravity(i));
				converted.setLayerWidth(i, layerDrawable.getLayerWidth(i));
				converted.setLayerHeight(i, layerDrawable.getLayerHeight(i));
				converted.setLayerInsetLeft(i, layerDrawable.getLayerInsetLeft(i));
				converted.setLayerInsetRight(i, layerDrawable.getLayerInsetRight(i));
				converted.setLayerInsetTop(i, layerDrawable.getLayerInsetTop(i));
				converted.setLayerInsetBottom(i, layerDrawable.getLayerInsetBottom(i));
				converted.setLayerInsetStart(i, layerDrawable.getLayerInsetStart(i));
				converted.setLayerInsetEnd(i, layerDrawable.getLayerInsetEnd(i));
			}
			return converted;
		} else if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			Bitmap bitmap = bitmapDrawable.getBitmap();
			if (this.tileBitmap == null) {
				this.tileBitmap = bitmap;
			}

			// Eight radii give an x and a y radius for each of the four corners, so every corner
			// is rounded by 5.
			float[] roundRectCorners = new float[]{5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f};
			ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(roundRectCorners, null, null));
			// The bitmap repeats across the width and its edge pixels are stretched down the
			// height, so a narrow slice fills a track of any length.
			BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
			shapeDrawable.getPaint().setShader(bitmapShader);
			shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());

			if (clip) {
				// A horizontal clip from the left shows a share of the width set by the drawable
				// level; for example, level 5000 of 10000 shows the left half.
				return new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
			}
			return shapeDrawable;
		}
		return drawable;
	}
}
