/*
 * Caches the output of a draw block and replays it. On the first draw after a reset, it clears
 * drawCache.result, runs the block under read observation through a CacheLambda, and requires that
 * the block left a DrawResult in the cache. Later draws reuse that result until reset runs, which
 * happens on detach, a measure-result change, a density change, a node reset or a change in
 * observed reads; reset also requests a redraw. Density, size and layout direction are read from
 * the attached layout node and coordinator for the block to use.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class DrawingNode extends ModifierNode implements DrawNode, DrawCacheParams, LayoutCallback {
    public final DrawCache drawCache;
    public BooleanCallback drawBlock;
    public boolean drawn;

    public DrawingNode(DrawCache drawCache, BooleanCallback block) {
        this.drawCache = drawCache;
        this.drawBlock = block;
        drawCache.owner = this;
    }

    @Override
    public final void onAttach() {

    }

    @Override
    public final void onDetach() {
        this.reset();
    }

    @Override
    public final void onMeasureResultChanged() {
        this.reset();
    }

    /**
     * Clearing both the flag and the cached result forces the next draw to run the block again.
     */
    public final void reset() {
        this.drawn = false;
        this.drawCache.result = null;
        DrawInvalidation.invalidateDraw(this);
    }

    @Override
    public final void draw(ContentDrawScope contentDrawScope) {
        boolean cached = this.drawn;
        DrawCache drawResult = this.drawCache;
        Object drawResult1;
        if (!cached) {
            drawResult.result = null;
            ObserverNodes.observeReads(this, new CacheLambda(this, drawResult, (byte) 11));
            drawResult1 = drawResult.result;
            if (drawResult1 == null) {
                throw Helpers.illegalState("DrawResult not defined, did you forget to call onDraw?");
            } else {
                this.drawn = true;
            }
        } else {
            drawResult1 = drawResult.result;
            // getClass throws if the result is null while drawn is still set.
            drawResult1.getClass();
        }

        BooleanCallback block = ((DrawResult) drawResult1).block;
        block.invoke(contentDrawScope);
    }

    @Override
    public final void onDensityChanged() {
        this.reset();
    }

    @Override
    public final Density getDensity() {
        Density density = NodeUtils.requireLayoutNode(this).density;
        return density;
    }

    @Override
    public final long getSize() {
        long size = IntSizes.toSize(NodeUtils.requireCoordinator(this, 4).size);
        return size;
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        LayoutDirection direction = NodeUtils.requireLayoutNode(this).layoutDirection;
        return direction;
    }

    @Override
    public final void onReset() {
        this.reset();
    }

    @Override
    public final void onObservedReadsChanged() {
        this.reset();
    }
}
