/*
 * A colouring canvas that stacks a fixed background, a chosen picture and a transparent painting
 * layer, zoomed on screen and also exportable as a JPEG. The host context must implement
 * DisegnaGesture: it supplies the current colour and is told when the view gets its size.
 * onSizeChanged sets the size, paints and target rectangle. setCurrentBitmap must come after it,
 * because it builds the painting layer at that size. addPoint paints circles onto the layer,
 * removeFrame clears squares of it, and onDraw and saveImageBitmap both draw the three layers into
 * tableRect.
 */
package sincro.bioparco.game.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import sincro.bioparco.R;

public class ColoraView extends View {

    // DRAW ----------------------------------------------------------------------------------------

    public volatile Path drawPath;
    private Paint drawPaint;
    public List<Path> pathList;
    public Canvas c;
    public int pathCounter = 0;
    public Rect tableRect;
    public int width;
    public int height;

    // COLOR ---------------------------------------------------------------------------------------

    public List<Integer> colorList;
    private Paint colorPaint;

    // IMG -----------------------------------------------------------------------------------------

    private Bitmap saveBitmap;
    private Bitmap sfondo;
    private Bitmap background;

    // ZOOM ----------------------------------------------------------------------------------------

    public int zoomLevel;
    public int xScale;
    public int yScale;

    //----------------------------------------------------------------------------------------------

    private Resources res;

    //----------------------------------------------------------------------------------------------

    private DisegnaGesture listener;

    /**
     * getColor is read on each size change, in setCurrentBitmap and on every addPoint, so a colour
     * change in the host shows up on the next dot.
     */
    public interface DisegnaGesture {
        int getColor();
        void onSizeChanged();
    }

    //----------------------------------------------------------------------------------------------

    public ColoraView(Context context) {
        super(context);
        try {
            // Every constructor makes the same cast, so placing this view in any context that
            // lacks DisegnaGesture fails as soon as it is created.
            listener = (DisegnaGesture)context;
        } catch (ClassCastException c) {
            throw new ClassCastException("Solo GameDisegnoActivity può usare questa view");
        }
        res = context.getResources();
    }

    public ColoraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            listener = (DisegnaGesture)context;
        } catch (ClassCastException c) {
            throw new ClassCastException("Solo GameDisegnoActivity può usare questa view");
        }
        res = context.getResources();
    }

    public ColoraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        try {
            listener = (DisegnaGesture)context;
        } catch (ClassCastException c) {
            throw new ClassCastException("Solo GameDisegnoActivity può usare questa view");
        }
        res = context.getResources();
    }

    //----------------------------------------------------------------------------------------------

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Both paints are rebuilt on each size change; colorPaint starts with the host's current
        // colour.
        drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        colorPaint = new Paint();
        colorPaint.setColor(listener.getColor());
        colorPaint.setStyle(Paint.Style.FILL);

        // Every layer is stretched into this full-view rectangle, both on screen and on export.
        tableRect = new Rect(0,0,width,height);

        // The host is notified last, so a callback that calls setCurrentBitmap already sees the
        // new width and height.
        listener.onSizeChanged();
    }

    //----------------------------------------------------------------------------------------------

    public void setCurrentBitmap(int resourceId) {
        background = BitmapFactory.decodeResource(res, R.drawable.bkg_colora);
        sfondo = BitmapFactory.decodeResource(res, resourceId);

        // Bitmap.createBitmap rejects a zero width or height, so this needs onSizeChanged to have
        // run first.
        saveBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Dropping the cached canvas makes the next addPoint wrap the new layer instead of the old
        // one.
        currCBitmap = null;
        drawPath = new Path();
        pathList = new ArrayList<>();
        // Each list starts with one entry at index 0 while pathCounter is 0, so setNewColor always
        // finds a slot.
        pathList.add(new Path());
        colorList = new ArrayList<>();
        colorList.add(listener.getColor());
        zoomLevel = 1;
        xScale = 0;
        yScale = 0;
        pathCounter = 0;
        invalidate();
    }

    //----------------------------------------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        c = canvas;
        // The scale pivots on (xScale, yScale): with zoomLevel 2 and pivot 0,0 the top-left
        // quarter fills the view.
        c.scale(zoomLevel, zoomLevel,xScale,yScale);
        c.drawBitmap(background, null, tableRect, drawPaint);
        c.drawBitmap(sfondo, null, tableRect, drawPaint);
        c.drawBitmap(saveBitmap, null, tableRect, drawPaint);
    }

    public void loadFrame() {

    }

    //----------------------------------------------------------------------------------------------

    private Canvas currCBitmap;

    public void addPoint(int clickX, int clickY, int Radius){
        // The canvas over saveBitmap is created once on first use and then reused.
        if(currCBitmap==null)
            currCBitmap = new Canvas(saveBitmap);
        colorPaint.setColor(listener.getColor());
        currCBitmap.drawCircle(clickX,clickY,Radius,colorPaint);
    }

    public void removeFrame(int clickX, int clickY, int Radius){
        // The square around the touch is clamped to the layer's bounds, and the loops stop before
        // the end values. For example, clickX 5 with Radius 10 on a 100-pixel-wide layer gives
        // wInit -5 clamped to 0 and wFinish 15, so columns 0 to 14 are cleared.
        int zInit = (clickY-Radius);
        int zFinish = (clickY+Radius);
        int wInit = (clickX-Radius);
        int wFinish = (clickX+Radius);

        if(zInit<0) zInit=0;
        if(zInit>saveBitmap.getHeight()) zInit=saveBitmap.getHeight();
        if(zFinish<0) zFinish=0;
        if(zFinish>saveBitmap.getHeight()) zFinish=saveBitmap.getHeight();
        if(wInit<0) wInit=0;
        if(wInit>saveBitmap.getWidth()) wInit=saveBitmap.getWidth();
        if(wFinish<0) wFinish=0;
        if(wFinish>saveBitmap.getWidth()) wFinish=saveBitmap.getWidth();

        for(int z = zInit;z<zFinish;z++) {
            for (int w = wInit; w < wFinish; w++) {
                // A zero pixel is fully transparent, so the picture below shows through again.
                saveBitmap.setPixel(w, z, 0);
            }
        }
    }

    public void saveBitmap(){

    }

    //----------------------------------------------------------------------------------------------

    public void setNewColor(int color) {
        // Replaces the colour stored for the entry at pathCounter.
        colorList.set(pathCounter, color);
    }

    public void backFunction() {
        // Removes the last path and its colour together so the two lists keep the same length; at
        // 0 nothing is removed, but the view is still redrawn.
        if(pathCounter > 0) {
            pathList.remove(pathCounter - 1);
            colorList.remove(pathCounter -1);
            --pathCounter;
        }
        invalidate();
    }

    //----------------------------------------------------------------------------------------------

    public void zoomPlus() {
        // Zoom stays within 1 to 3, stepping by one.
        if(zoomLevel < 3) ++zoomLevel;
        invalidate();
    }

    public void zoomMin() {
        if(zoomLevel > 1) --zoomLevel;
        invalidate();
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    //----------------------------------------------------------------------------------------------

    public boolean saveImageBitmap(File imgFile) {
        // The export uses a new bitmap at view size with the same layers as onDraw but no zoom,
        // then draws the first pathCounter paths in their stored colours.
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawBitmap(background, null, tableRect, drawPaint);
        c.drawBitmap(sfondo, null, tableRect, drawPaint);
        c.drawBitmap(saveBitmap, null, tableRect, drawPaint);
        for(int i=0; i<pathCounter; i++) {
            colorPaint.setColor(colorList.get(i));
            c.drawPath(pathList.get(i), colorPaint);
        }
        try {
            // The outcome of createNewFile does not affect the result; only the compress step
            // below decides it.
            imgFile.createNewFile();
        } catch (IOException e) {}
        boolean toReturn = false;
        try (FileOutputStream output = new FileOutputStream(imgFile.getAbsolutePath())) {
            // This returns false if the stream cannot be opened or compression fails; JPEG quality
            // is set to 100.
            toReturn = b.compress(Bitmap.CompressFormat.JPEG, 100, output);
        } catch (IOException e) {}
        // The exported bitmap is not used after writing, so its pixel memory is freed here.
        b.recycle();
        return toReturn;
    }

}
