package com;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.selreno.textart.textonphoto.R;

/**
 * One sticker over the photo: a bitmap placed by a matrix. In edit it shows its border, the delete
 * handle on its top-left corner and the resize handle (scale and rotate) on its bottom-right one.
 */
public class StickerView extends View {
    public final Matrix matrix = new Matrix();
    public final Paint borderPaint = new Paint();
    public final Bitmap deleteIcon, resizeIcon;
    public Bitmap bitmap;
    public OperationListener operationListener;
    public boolean inEdit;
    /**
     * Whether the current touch drags the resize handle rather than the sticker.
     */
    public boolean resizing;
    public float lastX, lastY;

    public interface OperationListener {
        void onDeleteClick();

        /**
         * The sticker was touched.
         */
        void onEdit();

        void onTop();
    }

    public StickerView(Context context) {
        super(context);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_delete);
        resizeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_resize);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * The bitmap's corners on the view: top-left, top-right, bottom-right, bottom-left (x, y each).
     */
    public float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public boolean onHandle(float handleX, float handleY, float x, float y) {
        return inEdit && Math.hypot(x - handleX, y - handleY) <= deleteIcon.getWidth() / 2f;
    }

    public boolean onSticker(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The first layout centres the sticker, its longer side half the view's shorter side.
        if (oldw == 0) {
            float scale = Math.min(w, h) / 2f / Math.max(bitmap.getWidth(), bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] p = corners();
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], borderPaint);
            }
            float r = deleteIcon.getWidth() / 2f;
            canvas.drawBitmap(deleteIcon, p[0] - r, p[1] - r, null);
            canvas.drawBitmap(resizeIcon, p[4] - r, p[5] - r, null);
        }
    }

    /**
     * A touch that starts outside the sticker and its handles returns false, so the stickers below
     * get it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float[] p = corners();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (onHandle(p[0], p[1], x, y)) {
                operationListener.onDeleteClick();
                return true;
            }
            resizing = onHandle(p[4], p[5], x, y);
            if (!resizing) {
                if (!onSticker(x, y)) {
                    return false;
                }
                operationListener.onEdit();
                operationListener.onTop();
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (resizing) {
                float cx = (p[0] + p[4]) / 2;
                float cy = (p[1] + p[5]) / 2;
                float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
                matrix.postScale(scale, scale, cx, cy);
                matrix.postRotate((float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx)), cx, cy);
            } else {
                matrix.postTranslate(x - lastX, y - lastY);
            }
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
