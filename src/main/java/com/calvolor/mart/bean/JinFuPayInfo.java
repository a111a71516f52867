/*
 * Holds a single URL string, read through its getter; it has no setter.
 */
package com.calvolor.mart.bean;

public class JinFuPayInfo {
    private String ohepayUrl;

    public String getOhepayUrl() {
        return ohepayUrl;
    }

}
