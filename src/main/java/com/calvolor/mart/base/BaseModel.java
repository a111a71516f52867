/*
 * Marker interface that bounds the model type of BasePresenter; it declares no methods.
 */
package com.calvolor.mart.base;

public interface BaseModel {
}
