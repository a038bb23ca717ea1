/*
 * Lets a presenter bind to a view of type T and release it again.
 */
package com.welmerel.bild.base;

/**
 * Presenter side of MVP, bound to its view between attachView and detachView.
 */
public interface IPresenter<T extends IView> {

    void attachView(T view);

    void detachView();
}
