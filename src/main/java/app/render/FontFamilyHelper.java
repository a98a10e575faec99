/*
 * Static one-call wrappers that create a FontFamily.Builder, set a RenderNode's camera distance
 * and outline clipping, and save styleable attribute data for a RecyclerView.
 */
package app.render;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public final class FontFamilyHelper {
    public static FontFamily.Builder createFontFamilyBuilder(Font font) {
        return new FontFamily.Builder(font);
    }

    public static void setCameraDistance(RenderNode renderNode, float distance) {
        renderNode.setCameraDistance(distance);
    }

    public static void setClipToOutline(RenderNode renderNode, boolean clipToOutline) {
        renderNode.setClipToOutline(clipToOutline);
    }

    public static void saveStyleableAttributes(RecyclerView recyclerView, Context context, int[] attrs, AttributeSet set, TypedArray values, int defStyleAttr) {
        // The trailing 0 is the defStyleRes argument, so only defStyleAttr identifies a default
        // style.
        recyclerView.saveAttributeDataForStyleable(context, attrs, set, values, defStyleAttr, 0);
    }
}
