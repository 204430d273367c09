package org.solrinix.simpleview.model;

/**
 * Marker for the model layer behind a view model; models such as HomeModel implement it.
 */
public interface RootModel {
}
