/*
 * Carries a single float money total for the assets view.
 */
package com.zenvetor.model;

public class MyAssets {
    public float money;
}
