/*
 * Draws a vector image tree through a VectorRenderer, using the alpha and color filter set by the
 * caller. Drawing uses the caller's filter if one was set, and otherwise the renderer's intrinsic
 * filter. It mirrors the canvas horizontally about its center when the flip flag is on and the
 * layout is right-to-left, then records the frame value in lastFrame.
 */
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;

public final class VectorPainter extends Painter {
	public final VectorRenderer vectorState;
	public TintFilter colorFilter;
	public float alpha;
	public final NavigationCallback size$delegate = androidx.compose.runtime.b.j(new SizeValue(0L));
	public final NavigationCallback flipForRtl$delegate = androidx.compose.runtime.b.j(false);
	public final IntState frame$delegate = androidx.compose.runtime.b.g(0);
	public int lastFrame = -1;

	public VectorPainter(GroupNode root) {
		alpha = 1.0F;
		VectorRenderer vectorState = new VectorRenderer(root);
		@SuppressWarnings("UnnecessaryLocalVariable")
		VectorPainter vectorPainter = this;
		vectorState.invalidateCallback = new ArrayFlow(vectorPainter, 2);
		this.vectorState = vectorState;
	}

	@Override
	public final boolean d(float f) {
		alpha = f;
		return true;
	}

	@Override
	public final boolean e(TintFilter filter) {
		colorFilter = filter;
		return true;
	}

	@Override
	public final long h() {
		return ((SizeValue)size$delegate.getValue()).packed;
	}

	@Override
	public final void i(DrawingScope scope) {
		TintFilter intValue = colorFilter;
		if (intValue == null) {
			intValue = (TintFilter)vectorState.intrinsicFilter.getValue();
		}

		if (((Boolean)flipForRtl$delegate.getValue()).booleanValue() && scope.getLayoutDirection() == LayoutDirection2.Rtl) {
			long center = scope.getCenter();
			DrawContextHolder drawContext = scope.getDrawContext();
			long previousSize = drawContext.getSize();
			drawContext.getCanvas().save();

			try {
				((CanvasTransform)drawContext.transform).scale(-1.0F, 1.0F, center);
				this.vectorState.draw(scope, alpha, intValue);
			} finally {
				StaticHelpers.flushAndSetLong(drawContext, previousSize);
			}
		} else {
			this.vectorState.draw(scope, alpha, intValue);
		}

		lastFrame = frame$delegate.getIntValue();
	}
}
