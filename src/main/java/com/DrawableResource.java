package com;

import android.graphics.drawable.Drawable;

/**
 * A base resource that hands out a new drawable from the wrapped drawable's constant state.
 */
public abstract class DrawableResource<T extends Drawable> implements ResourceHandle<T> {

  public final T drawable;

  public DrawableResource(T drawable) {
    if (drawable == null) {
        throw new NullPointerException("Drawable must not be null!");
    }
    this.drawable = drawable;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final T get() {
    // Each call returns a new drawable instance built from the shared constant state; a drawable
    // without a constant state is handed out itself.
    Drawable.ConstantState state = drawable.getConstantState();
    return state == null ? drawable : (T) state.newDrawable();
  }
}
