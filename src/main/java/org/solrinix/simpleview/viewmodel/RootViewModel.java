/*
 * Empty abstract subclass of StatusVM that shares its status LiveData.
 */
package org.solrinix.simpleview.viewmodel;

public abstract class RootViewModel extends StatusVM {
}
