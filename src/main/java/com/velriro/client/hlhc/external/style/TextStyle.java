/*
 * Holds an immutable set of text-view style values built by the nested Builder. The private
 * constructor copies every Builder field into a final field, so a built TextStyle never changes,
 * and toString prints them all. The Builder has one setter, for the background color value, so
 * apart from that value every style gets the Builder's defaults. The three shared presets differ
 * only in that value.
 */
package com.velriro.client.hlhc.external.style;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

public class TextStyle {
    /**
     * Static presets made through the same Builder path; being immutable, they can be shared by
     * any caller.
     */
    public static final TextStyle STYLE_RED = new Builder().setBackgroundColorValue(0xffff4444).build();
    public static final TextStyle STYLE_GREEN = new Builder().setBackgroundColorValue(0xff99cc00).build();
    public static final TextStyle STYLE_BLUE = new Builder().setBackgroundColorValue(0xff33b5e5).build();
    public final int backgroundColorValue;
    /**
     * The Builder has no setter for the font fields, so they keep null and 0.
     */
    final String fontName;
    final int fontNameResId;

    /**
     * Reached only through Builder.build; each field takes the Builder value as it stands at that
     * call, and imageDrawable refers to the same Drawable object the Builder held.
     */
    private TextStyle(Builder builder) {
        configuration = builder.configuration;
        backgroundColorResourceId = builder.backgroundColorResourceId;
        backgroundDrawableResourceId = builder.backgroundDrawableResourceId;
        isTileEnabled = builder.isTileEnabled;

        textColorResourceId = builder.textColorResourceId;
        textColorValue = builder.textColorValue;
        heightInPixels = builder.heightInPixels;
        heightDimensionResId = builder.heightDimensionResId;
        widthInPixels = builder.widthInPixels;
        widthDimensionResId = builder.widthDimensionResId;
        gravity = builder.gravity;
        imageDrawable = builder.imageDrawable;
        textSize = builder.textSize;

        textShadowColorResId = builder.textShadowColorResId;
        textShadowRadius = builder.textShadowRadius;
        textShadowDx = builder.textShadowDx;
        textShadowDy = builder.textShadowDy;
        textAppearanceResId = builder.textAppearanceResId;
        imageResId = builder.imageResId;
        imageScaleType = builder.imageScaleType;

        paddingInPixels = builder.paddingInPixels;
        paddingDimensionResId = builder.paddingDimensionResId;
        backgroundColorValue = builder.backgroundColorValue;
        fontName = builder.fontName;
        fontNameResId = builder.fontNameResId;
    }

    /**
     * The configuration for this style.
     */
    public final DialogConfig configuration;
    /**
     * The background color resource id.
     */
    final int backgroundColorResourceId;
    /**
     * the background drawable res id
     */
    final int backgroundDrawableResourceId;
    /**
     * the background should be tiled.
     */
    final boolean isTileEnabled;
    /**
     * The color resource id of the text.
     */
    final int textColorResourceId;
    /**
     * The color value of the text.
     */
    public final int textColorValue;
    /**
     * The height in pixels.
     */
    public final int heightInPixels;
    /**
     * Dimension resource id for the height.
     */
    final int heightDimensionResId;
    /**
     * The width in pixels.
     */
    public final int widthInPixels;
    /**
     * Dimension resource id for the width.
     */
    final int widthDimensionResId;
    /**
     * TextView gravity.
     */
    public final int gravity;
    /**
     * image drawable
     */
    final Drawable imageDrawable;
    /**
     * image resourceId
     */
    final int imageResId;

    /**
     * Defaults to FIT_XY in the Builder.
     */
    final ImageView.ScaleType imageScaleType;

    /**
     * TextView size.
     */
    public final int textSize;

    /**
     * TextView shadow color resource id.
     */
    final int textShadowColorResId;

    /**
     * TextView shadow radius.
     */
    final float textShadowRadius;

    /**
     * TextView shadow dx value.
     */
    final float textShadowDx;

    /**
     * TextView shadow dy value.
     */
    final float textShadowDy;

    /**
     * TextView style.
     */
    final int textAppearanceResId;

    /**
     * Padding measured in pixels.
     */
    public final int paddingInPixels;
    /**
     * Dimension resource ID for the padding.
     */
    final int paddingDimensionResId;

    /**
     * Prints every instance field as name=value inside "Style{...}"; a null fontName or
     * imageDrawable prints as "null".
     */
    @Override
    public String toString() {
        return "Style{" +
                "configuration=" + configuration +
                ", backgroundColorResourceId=" + backgroundColorResourceId +
                ", backgroundDrawableResourceId=" + backgroundDrawableResourceId +
                ", backgroundColorValue=" + backgroundColorValue +
                ", isTileEnabled=" + isTileEnabled +
                ", textColorResourceId=" + textColorResourceId +
                ", textColorValue=" + textColorValue +
                ", heightInPixels=" + heightInPixels +
                ", heightDimensionResId=" + heightDimensionResId +
                ", widthInPixels=" + widthInPixels +
                ", widthDimensionResId=" + widthDimensionResId +
                ", gravity=" + gravity +
                ", imageDrawable=" + imageDrawable +
                ", imageResId=" + imageResId +
                ", imageScaleType=" + imageScaleType +
                ", textSize=" + textSize +
                ", textShadowColorResId=" + textShadowColorResId +
                ", textShadowRadius=" + textShadowRadius +
                ", textShadowDy=" + textShadowDy +
                ", textShadowDx=" + textShadowDx +
                ", textAppearanceResId=" + textAppearanceResId +
                ", paddingInPixels=" + paddingInPixels +
                ", paddingDimensionResId=" + paddingDimensionResId +
                ", fontName=" + fontName +
                ", fontNameResId=" + fontNameResId +
                '}';
    }

    /**
     * Mutable collector of style values. The setter returns the Builder for chaining, and each
     * build call makes a new TextStyle from the current values, so later changes to the Builder do
     * not affect styles already built.
     */
    public static class Builder {

        private DialogConfig configuration = DialogConfig.DEFAULT;

        /**
         * Padding defaults to 10 pixels; the padding dimension resource id stays 0 because nothing
         * sets it.
         */
        private int paddingInPixels = 10;
        private int paddingDimensionResId;

        /**
         * Both a color resource id and a raw color value are kept; this class does not choose
         * between them.
         */
        private int backgroundColorResourceId = android.R.color.holo_blue_light;
        private int backgroundDrawableResourceId = 0;
        private int backgroundColorValue = 0xFFFFFFFF;
        private boolean isTileEnabled = false;

        private int textColorResourceId = android.R.color.white;
        private int textColorValue = 0xFFFFFFFF;

        // layout View属性
        private int heightInPixels = LayoutParams.WRAP_CONTENT;
        private int heightDimensionResId;
        /**
         * These defaults are LayoutParams constants, not pixel counts, so heightInPixels and
         * widthInPixels can hold MATCH_PARENT or WRAP_CONTENT rather than a size.
         */
        private int widthInPixels = LayoutParams.MATCH_PARENT;
        private int widthDimensionResId;

        private int gravity = Gravity.CENTER;
        private Drawable imageDrawable = null;
        private int imageResId = 0;
        private ImageView.ScaleType imageScaleType = ImageView.ScaleType.FIT_XY;
        /**
         * Text size, shadow and appearance fields have no setter and stay at Java's default of 0.
         */
        private int textSize;
        private int textShadowColorResId;
        private float textShadowRadius;
        private float textShadowDx;
        private float textShadowDy;
        private int textAppearanceResId;

        private String fontName = null;
        private int fontNameResId = 0;

        /**
         * Any int is accepted without checking and overwrites the default; returns this Builder.
         */
        public Builder setBackgroundColorValue(int backgroundColorValue) {
            this.backgroundColorValue = backgroundColorValue;
            return this;
        }

        /**
         * Builds a fresh TextStyle on each call.
         */
        public TextStyle build() {
            return new TextStyle(this);
        }
    }

}
