/*
 * Mutable x, y pair changed in place by set, setX, setY and incr, so every holder of one instance
 * sees its moves.
 */
package com.wellalio.slip;

/**
 * A position in world units.
 */
public class Vector {

    private float x, y;

    public Vector(float x, float y) {
        set(x, y);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void incr(float dx, float dy) {
        x += dx;
        y += dy;
    }
}
