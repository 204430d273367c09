/*
 * A filter tab contract covering its text, colours and icons, plus doShow and doClose to switch
 * between the selected and normal look.
 */
package com.solrinix.simplefilter;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

public interface IFilterItem {
   void setShape(Drawable shapeSelect, Drawable shapeNormal);

   void setCurrentText(String text);

   void setTextSize(float fontSize);

   void setTextColor(@ColorInt int normalColor, @ColorInt int selectColor);

   void setDrawableIcon(Drawable normal, Drawable select, float mDrawablePadding);

   void doShow();

   void doClose();
}
