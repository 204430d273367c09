package org.solrinix.imagemodule.params;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Options for one ImageLoaderUtils.loadImage call, built with {@link Builder}. The option type
 * picks how the image is loaded:
 * <ul>
 * <li>0 (or any other value): plain load into the view;</li>
 * <li>2: cropped to the view and drawn with the rounded corners;</li>
 * <li>3: decoded at width x height;</li>
 * <li>4: loaded as a bitmap, put into the view and handed to the {@link ImgRequest};</li>
 * <li>5: decoded at width x height, cropped and drawn with the rounded corners.</li>
 * </ul>
 * The placeholder, when set, shows while loading and stays if the load fails.
 */
public class ImgParams {

    private final int optiontype;
    private final int placeHolder;
    private final RoundedCornersTransformation roundedCornersTransformation;
    private final int width;
    private final int height;
    private final ImgRequest imgRequest;

    private ImgParams(Builder builder) {
        this.optiontype = builder.optiontype;
        this.placeHolder = builder.placeHolder;
        this.roundedCornersTransformation = builder.roundedCornersTransformation;
        this.width = builder.width;
        this.height = builder.height;
        this.imgRequest = builder.imgRequest;
    }

    public int getOptiontype() {
        return optiontype;
    }

    /**
     * Drawable resource id, or 0 for none.
     */
    public int getPlaceHolder() {
        return placeHolder;
    }

    public RoundedCornersTransformation getRoundedCornersTransformation() {
        return roundedCornersTransformation;
    }

    /**
     * Target width in pixels, or 0 when not set.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Target height in pixels, or 0 when not set.
     */
    public int getHeight() {
        return height;
    }

    public ImgRequest getImgRequest() {
        return imgRequest;
    }

    public static class Builder {
        private int optiontype;
        private int placeHolder;
        private RoundedCornersTransformation roundedCornersTransformation;
        private int width;
        private int height;
        private ImgRequest imgRequest;

        public Builder setOptiontype(int optiontype) {
            this.optiontype = optiontype;
            return this;
        }

        public Builder setPlaceHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public Builder setRoundedCornersTransformation(RoundedCornersTransformation transformation) {
            this.roundedCornersTransformation = transformation;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setImgRequest(ImgRequest imgRequest) {
            this.imgRequest = imgRequest;
            return this;
        }

        public ImgParams build() {
            return new ImgParams(this);
        }
    }
}
