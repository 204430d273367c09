/*
 * Four directions for placing or turning an item's icon.
 */
package com.solrinix.simplefilter;

public enum IconDirection {
    LEFT,
    RIGHT,
    UP,
    DOWN
}
