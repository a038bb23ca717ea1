/*
 * Gives every screen a start and an end for its loading state.
 */
package com.welmerel.bild.base;

/**
 * View side of MVP: every screen can show and hide a loading state.
 */
public interface IView {

    void startLoading();

    void endLoading();
}
